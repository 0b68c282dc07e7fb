// Stand-in for Umeng push's UmengMessageHandler (the served com.umeng.umsdk:push SDK needs Umeng's servers and an app key).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Receives pushed messages on the main thread; apps override what they handle.
 */
public class UmengMessageHandler {

    /** A custom (pass-through) message; by default ignored. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
