// Stand-in for Umeng push's UPushRegisterCallback (the served com.umeng.umsdk:push SDK needs Umeng's servers and an app key).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
