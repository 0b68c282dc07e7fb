package cn.lorvinia.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The argument a web page passes to a JS bridge method: one flat JSON object holding the
 * method's parameters plus the names of its callbacks, e.g.
 * {"format":"yyyy-MM-dd","value":"2024-06-01","success":"onPicked","error":"onFailed"}.
 * The bridge answers through javascript:g2JsBridgeCalbck.&lt;success|error&gt;(...).
 * Missing or unreadable values give null / 0 / empty lists, never an exception.
 */
public class FuncParams {

    public static final String KEY_SUCCESS = "success";
    public static final String KEY_ERROR = "error";

    /** Whole numbers stay whole when maps are written back to JSON. */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private final JsonObject json;

    private FuncParams(JsonObject json) {
        this.json = json;
    }

    public static FuncParams createFromJson(String jsonText) {
        JsonObject object = new JsonObject();
        if (jsonText != null && jsonText.trim().length() > 0) {
            try {
                JsonElement element = JsonParser.parseString(jsonText);
                if (element.isJsonObject()) {
                    object = element.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                LogUtil.i("FuncParams: not a JSON object: " + jsonText);
            }
        }
        return new FuncParams(object);
    }

    /** Name of the page's success callback function. */
    public String getFucSuccess() {
        return getString(KEY_SUCCESS);
    }

    /** Name of the page's error callback function. */
    public String getFuncError() {
        return getString(KEY_ERROR);
    }

    /**
     * The value as text; objects and arrays as their JSON text; null when absent.
     */
    public String getString(String key) {
        JsonElement e = get(key);
        if (e == null) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number or numeric text; 0 when absent or not a number. */
    public int getInt(String key) {
        return (int) getLong(key);
    }

    /** A number or numeric text; 0 when absent or not a number. */
    public long getLong(String key) {
        JsonElement e = get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            if (e.getAsJsonPrimitive().isNumber()) {
                return e.getAsNumber().longValue();
            }
            return (long) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** A JSON object as a map (also from JSON text); null when absent. */
    public Map<String, Object> getMap(String key) {
        JsonElement e = get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                return null;
            }
        }
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        return GSON.fromJson(e, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * A JSON array as texts (also from JSON-array text; a single text gives one entry);
     * empty when absent.
     */
    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = get(key);
        if (e == null) {
            return list;
        }
        if (e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            if (text.startsWith("[")) {
                try {
                    e = JsonParser.parseString(text);
                } catch (RuntimeException ex) {
                    list.add(text);
                    return list;
                }
            } else {
                list.add(text);
                return list;
            }
        }
        if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (JsonElement item : array) {
                if (item == null || item.isJsonNull()) {
                    continue;
                }
                list.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
        }
        return list;
    }

    private JsonElement get(String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }
}
