/*
 * Typed counterpart of CusCallback2: onResponse and onFailure send each Retrofit result either to
 * onSuccess with the unwrapped ResBase data or to onFail with a message. HTTP 200 with the success
 * code delivers data, and any other server code delivers the server's message. Non-200 statuses,
 * transport errors and a null body deliver fixed string resources. A 401 or the expired code
 * clears user data, shows a toast and posts ClearTimerEnv without calling either callback.
 */
package cn.lorvinia.lessee.net;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.config.Constants;
import cn.lorvinia.lessee.event.ClearTimerEnv;
import cn.lorvinia.lessee.net.data.ResBase;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unchecked")
public abstract class SimpleCallback<T> implements Callback<ResBase<T>> {
    private static final String TAG = "SimpleCallback";

    public abstract void onSuccess(T body);

    public abstract void onFail(String errorMessage);

    @Override
    public void onResponse(Call<ResBase<T>> call, Response<ResBase<T>> response) {
        if (HttpURLConnection.HTTP_OK == response.code()) {
            ResBase<T> result = response.body();
            checkCode(result);
        } else if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
            clearUserInfo();
        } else {
            onFail(LApp.getInstance().getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(Call<ResBase<T>> call, Throwable t) {
        LogUtil.e(TAG, "onFailure-" + t.toString());
        onFail(LApp.getInstance().getString(R.string.net_error));
    }

    private void checkCode(ResBase<T> response) {
        if (null == response) {
            onFail(LApp.getInstance().getString(R.string.parse_data_error));
        } else {
            switch (response.code) {
                case Constants.CODE_SUCCESS:
                    try {
                        // data may be null even on success. Anything onSuccess throws is printed
                        // and swallowed, and onFail is not called.
                        onSuccess(response.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Constants.CODE_EXPIRED:
                    clearUserInfo();
                    break;
                default:
                    onFail(response.message);
                    break;
            }
        }
    }

    private void clearUserInfo() {
        ToastUtil.showCustomerToast(LApp.getInstance(), R.string.network_expired_login);
        // The tag passed here is CusCallback's, not this class's TAG.
        Utility.clearUserData("CusCallback");
        EventBus.getDefault().post(new ClearTimerEnv());
    }
}
