/*
 * Builds one shared OkHttpClient in the enum's instance initializer when INSTANCE is first used,
 * and getClient hands it out. Its interceptor rewrites every request with a device id, a
 * User-Agent, and fixed source, version, language and system-code headers, plus one id used as
 * both the span and trace id. When the current user has a non-empty token, the request also gets
 * that token as Authorization, and curly braces in its URL are percent-encoded. Failed connections
 * are retried, connects and reads time out after 20 seconds, and hostnames are checked by the
 * platform's default verifier.
 */
package cn.lorvinia.lessee.net;

import android.text.TextUtils;

import cn.lorvinia.common.util.CommonUtil;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.net.data.ResUser;

import com.ta.utdid2.device.UTDevice;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okHttp 封装
 */
public enum HttpClient {
    INSTANCE;

    private static final int TIMEOUT_CONNECTION = 20;
    private static final int TIMEOUT_READ = 20;// 读写超时

    private final OkHttpClient okHttpClient;

    {
        //interceptor
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("DEVICEID", UTDevice.getUtdid(LApp.getInstance()));
                requestBuilder.header("DEVICESOURCE", "app");
                requestBuilder.header("APP-VERSION", "v1.9.9");
                requestBuilder.header("Lang", "zh-CN");
                requestBuilder.header("SYSCODE", "smartpark");
                // Called once per request, so the span and trace headers of a request always carry
                // the same value.
                String id16 = CommonUtil.getUUId16();
                requestBuilder.header("X-B3-Spanid", id16);
                requestBuilder.header("X-B3-Traceid", id16);
                ResUser info = LApp.getInstance().getCurrentUser();
                if (info == null || TextUtils.isEmpty(info.getToken())) {
                    requestBuilder.header("User-Agent", String.format("%s %s/%s/%s", "android", "cn.lorvinia.lessee", "standar", "v1.9.9"));
                    Request build = requestBuilder.method(request.method(), request.body()).build();
                    return chain.proceed(build);
                } else {
                    // Braces are escaped by hand before the URL is parsed again; for example, a
                    // query value {a} becomes %7Ba%7D. The no-token branch leaves the URL as it
                    // was.
                    String pureUrl = request.url().toString().replace("}", "%7D").replace("{", "%7B");
                    requestBuilder.header("Authorization", info.getToken());
                    requestBuilder.header("User-Agent", String.format("%s %s/%s/%s", "android", "cn.lorvinia.lessee", "standar", "v1.9.9"));
                    Request build = requestBuilder.method(request.method(), request.body()).url(pureUrl).build();
                    return chain.proceed(build);
                }
            }
        });
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);// 读写超时
        builder.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);// 超时时长
        // 使用系统默认的主机名校验
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        okHttpClient = builder.build();
    }


    public OkHttpClient getClient() {
        return okHttpClient;
    }
}
