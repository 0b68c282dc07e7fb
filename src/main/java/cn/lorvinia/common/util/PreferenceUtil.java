package cn.lorvinia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value storage of the common module (the H5 pages' local storage, the device uuid).
 * Uses the application context kept by CommonUtil.init.
 */
public class PreferenceUtil {

    private static final String PREF_NAME = "lorvinia_common";

    private static SharedPreferences prefs() {
        Context context = CommonUtil.getAppContext();
        if (context == null) {
            throw new IllegalStateException("CommonUtil.init(Context) was not called");
        }
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
