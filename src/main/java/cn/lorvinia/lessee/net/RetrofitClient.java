package cn.lorvinia.lessee.net;

import android.os.Handler;
import android.os.Looper;

import cn.lorvinia.lessee.util.GsonUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit singleton over HttpClient's OkHttp client, answering ApiService.
 * <p>
 * The server address is a setting: the system property {@value #BASE_URL_PROPERTY}, default
 * {@value #DEFAULT_BASE_URL} (this machine). ApiService paths are relative ("s-park/..."), so the
 * address must end with "/" (added when missing). get() rebuilds the service when the setting has
 * changed since the last call, so a server started later on another port is picked up.
 */
public enum RetrofitClient {
    INSTANCE;

    public static final String BASE_URL_PROPERTY = "park.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private String mBaseUrl;
    private ApiService mApiService;

    public synchronized ApiService get() {
        String baseUrl = getBaseUrl();
        if (mApiService == null || !baseUrl.equals(mBaseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClient.INSTANCE.getClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    // answers reach the callbacks on the main thread, where the screens update their views
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            mApiService = retrofit.create(ApiService.class);
            mBaseUrl = baseUrl;
        }
        return mApiService;
    }

    /**
     * The configured server address, always ending with "/".
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
