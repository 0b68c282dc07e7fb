// Stand-in for Umeng push's PushAgent (the served com.umeng.umsdk:push SDK needs Umeng's servers and an app key): issues a local device token and delivers messages handed to deliver().
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;

/**
 * Push registration and message hand-over. register() issues a device token (random, kept in the app's
 * SharedPreferences so it stays the same across starts) and answers on the main thread; deliver() stands in for
 * the push service and hands a message to the registered handler on the main thread.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_TOKEN = "device_token";
    private static final String KEY_STARTS = "app_starts";
    private static final char[] TOKEN_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One agent per application (a new Application, as in a fresh test, gets a fresh agent).
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts the app's starts (the SDK reports them for its launch statistics). */
    public void onAppStart() {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(KEY_STARTS, prefs.getInt(KEY_STARTS, 0) + 1).apply();
    }

    public int getAppStartCount() {
        return prefs().getInt(KEY_STARTS, 0);
    }

    /** Issues (once per install) the device token and hands it to callback.onSuccess on the main thread. */
    public void register(final UPushRegisterCallback callback) {
        final String token = obtainToken();
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(token));
        }
    }

    private synchronized String obtainToken() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(44);
            for (int i = 0; i < 44; i++) {
                sb.append(TOKEN_CHARS[random.nextInt(TOKEN_CHARS.length)]);
            }
            token = sb.toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    /** The device token issued by register(), or "" before the first registration. */
    public String getRegistrationId() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler != null ? handler : new UmengMessageHandler();
    }

    /** Stand-in entry for the push service: hands msg to the registered handler on the main thread. */
    public void deliver(final UMessage msg) {
        mainHandler.post(() -> messageHandler.dealWithCustomMessage(context, msg));
    }
}
