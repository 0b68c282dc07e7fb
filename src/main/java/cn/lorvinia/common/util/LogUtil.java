package cn.lorvinia.common.util;

import android.util.Log;

/**
 * Logging of the common module under one tag.
 */
public class LogUtil {

    private static final String TAG = "LorviniaCommon";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
