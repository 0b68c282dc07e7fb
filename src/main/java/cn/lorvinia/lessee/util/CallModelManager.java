/*
 * Stores voice mode in the where_prefs preferences in two ways: a global flag under isVoiceOpen,
 * and a per-id map kept as a JSON object under accessCardIdVoiceMap. Per-id reads parse the whole
 * map and fall back to false. Per-id writes read the map, change one entry and write the whole map
 * back.
 */
package cn.lorvinia.lessee.util;

import cn.lorvinia.lessee.net.data.GrantRule;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户使用场景模式管理类
 */
public class CallModelManager {

    /**
     * 是否是语音模式
     * 
     * @return
     */
    public static boolean isVoiceOpen() {
        return PrefUtils.getIns().getBooleanPreferences(
                "where_prefs",
                "isVoiceOpen", false);
    }

    /**
     * 设置使用模式，传入true时语音模式
     * 
     * @param isVoiceOpen
     */
    public static void setVoice(boolean isVoiceOpen) {
        PrefUtils.getIns().setBooleanPreferences(
                "where_prefs",
                "isVoiceOpen", isVoiceOpen);
    }

    /**
     * 获取语音开关状态，如果为null，返回false
     * 
     * @param gr
     * @return
     */
    public static boolean isVoiceOpen(GrantRule gr) {
        // A null rule gives false without reading preferences; otherwise the lookup uses its
        // passavantId.
        if (gr == null) {
            return false;
        }
        return isVoiceOpen(gr.passavantId);
    }

    public static boolean isVoiceOpen(String passavantId) {
        boolean isVoice = false;
        String value = PrefUtils.getIns().getStringPreferences(
                "where_prefs",
                "accessCardIdVoiceMap", null);
        if (value != null) {
            // A missing stored value, a missing key or a null entry all leave the result false.
            Map<String, Boolean> map = GsonUtils.getGson().fromJson(value,
                    new TypeToken<Map<String, Boolean>>() {
                    }.getType());
            if (map != null && map.containsKey(passavantId)) {
                Boolean vo = map.get(passavantId);
                if (vo != null)
                    isVoice = vo.booleanValue();
            }
        }
        return isVoice;
    }

    /**
     * 按门禁id保存语音模式
     * 
     */
    public static void saveAccessCardIdVoiceOpen(String passavantId,
            boolean isOpen) {
        // Works as read-modify-write: with {"A":true} stored, saving B as false writes back a map
        // holding A=true and B=false, and an existing key is overwritten.
        Map<String, Boolean> map = null;
        String value = PrefUtils.getIns().getStringPreferences(
                "where_prefs",
                "accessCardIdVoiceMap", null);

        if (value != null) {
            map = GsonUtils.getGson().fromJson(value,
                    new TypeToken<Map<String, Boolean>>() {
                    }.getType());
        }
        if (map == null) {
            map = new HashMap<String, Boolean>();
        }
        map.put(passavantId, isOpen);
        PrefUtils.getIns().setStringPreferences(
                "where_prefs",
                "accessCardIdVoiceMap",
                GsonUtils.objectTojson(map));
    }
}
