package cn.lorvinia.common.util;

import com.google.gson.Gson;

/**
 * JSON text of objects, for the JS bridge's callbacks and page parameters.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String objectTojson(Object object) {
        return GSON.toJson(object);
    }
}
