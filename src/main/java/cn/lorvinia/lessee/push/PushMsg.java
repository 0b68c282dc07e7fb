package cn.lorvinia.lessee.push;

import android.text.TextUtils;

import cn.lorvinia.lessee.util.GsonUtils;
import cn.lorvinia.lessee.util.LogUtil;

import com.google.gson.JsonParseException;

/**
 * Payload of a custom push message (the "custom" JSON of the push), e.g.
 * {"passavantId":"P001","enterParkPush":false,"speakText":"请京A12345到3号车位"}.
 * MainActivity speaks speakText when voice is on for passavantId, or always when enterParkPush.
 */
public class PushMsg {
    private static final String TAG = "PushMsg";

    /**
     * True for "vehicle entered the park" pushes, which are spoken whatever the pass.
     */
    public boolean enterParkPush;
    /**
     * Pass (access card) the message is about.
     */
    public String passavantId;
    /**
     * Text to read out.
     */
    public String speakText;

    /**
     * Parses the custom JSON of a push. Returns null for empty or malformed text.
     */
    public static PushMsg parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.getGson().fromJson(json, PushMsg.class);
        } catch (JsonParseException e) {
            LogUtil.e(TAG, "bad push payload: " + json, e);
            return null;
        }
    }
}
