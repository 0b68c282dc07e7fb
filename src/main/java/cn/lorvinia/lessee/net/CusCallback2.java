/*
 * Handles Retrofit responses whose body is a raw ResBase and reduces them to two outcomes:
 * onSuccess gets the whole wrapper re-serialized to JSON by Gson, and onFail gets a message. HTTP
 * 200 with the success code goes to onSuccess, and any other server code passes its message to
 * onFail. Non-200 statuses, transport failures and an empty body map to fixed string resources. A
 * 401 or the expired code instead clears user data, shows a toast and posts ClearTimerEnv, calling
 * neither onSuccess nor onFail.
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

import com.google.gson.Gson;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unchecked")
public abstract class CusCallback2 implements Callback<ResBase> {

    private static final String TAG = "CusCallback";
    public Gson gson = new Gson();

    public abstract void onSuccess(String body);

    public abstract void onFail(String errorMessage);

    @Override
    public void onResponse(Call<ResBase> call, Response<ResBase> response) {
        if (HttpURLConnection.HTTP_OK == response.code()) {
            ResBase result = response.body();
            checkCode(result);
        } else if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
            clearUserInfo();
        } else {
            onFail(LApp.getInstance().getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(Call<ResBase> call, Throwable t) {
        LogUtil.i(TAG, "onFailure-" + t.toString());
        onFail(LApp.getInstance().getString(R.string.net_error));
    }

    private void checkCode(ResBase response) {
        if (null == response) {
            onFail(LApp.getInstance().getString(R.string.parse_data_error));
        } else {
            switch (response.code) {
                case Constants.CODE_SUCCESS:
                    // The whole wrapper is serialized, code and message included, so subclasses
                    // have to parse data out of that string themselves.
                    onSuccess(gson.toJson(response));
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
        Utility.clearUserData(TAG);
        EventBus.getDefault().post(new ClearTimerEnv());
    }
}
