/*
 * Passes each HttpLoggingInterceptor message to LogUtil.i under the tag HttpLog.
 */
package cn.lorvinia.lessee.net;

import cn.lorvinia.lessee.util.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public  class HttpLog implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtil.i("HttpLog",message);
    }
}
