package cn.lorvinia.lessee.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ResBase;
import cn.lorvinia.lessee.ui.activity.LoginActivity;
import cn.lorvinia.lessee.ui.activity.MainActivity;
import cn.lorvinia.lessee.ui.activity.SplashActivity;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** An expired session signs the user out; the envelope rules of SimpleCallback and CusCallback2. */
@RunWith(RobolectricTestRunner.class)
public class SimpleCallbackTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void callAnsweredExpiredSignsTheUserOutToTheLoginScreen() {
        MainActivity main = app.signIn("tenant01", "Lessee123");
        AppDriver.server().dropToken(LApp.getInstance().getCurrentUser().getToken());

        // Back on the home screen, its index call is answered 900002: the server no longer knows the token.
        ActivityController<?> screen = app.started.get(app.started.size() - 1);
        assertTrue(screen.get() == main);
        screen.pause().resume();
        app.waitForActivity(SplashActivity.class, 10000);
        assertEquals(main.getString(R.string.network_expired_login), AppDriver.latestToast());
        assertTrue(main.isFinishing());
        assertNull(LApp.getInstance().getCurrentUser().getToken());
        app.waitForActivity(LoginActivity.class, 10000);
    }

    @Test
    public void envelopeCodesReachTheRightCallback() {
        Recorder<String> cb = new Recorder<>();
        cb.onResponse(null, Response.success(envelope("000000", "操作成功", "payload")));
        cb.onResponse(null, Response.success(envelope("100001", "通行证不存在", null)));
        cb.onResponse(null, Response.success((ResBase<String>) null));
        cb.onResponse(null, Response.error(500, ResponseBody.create(MediaType.parse("application/json"), "{}")));
        String netError = LApp.getInstance().getString(R.string.net_error);
        assertEquals(List.of("ok:payload", "fail:通行证不存在",
                "fail:" + LApp.getInstance().getString(R.string.parse_data_error), "fail:" + netError), cb.calls);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // HTTP 401 and code 900002 call neither callback: they sign out and restart the splash.
        cb.onResponse(null, Response.error(401, ResponseBody.create(MediaType.parse("application/json"), "")));
        cb.onResponse(null, Response.success(envelope("900002", "登录已失效", "x")));
        assertEquals(4, cb.calls.size());
        assertSplashRestarted();
        assertSplashRestarted();

        List<String> raw = new ArrayList<>();
        CusCallback2 cus = new CusCallback2() {
            @Override
            public void onSuccess(String body) {
                raw.add(body);
            }

            @Override
            public void onFail(String errorMessage) {
                raw.add("fail:" + errorMessage);
            }
        };
        cus.onResponse(null, Response.success((ResBase) envelope("000000", "操作成功", "payload")));
        cus.onResponse(null, Response.success((ResBase) envelope("900002", "登录已失效", null)));
        cus.onResponse(null, Response.error(401, ResponseBody.create(MediaType.parse("application/json"), "")));
        assertEquals(1, raw.size());
        assertTrue(raw.get(0), raw.get(0).contains("\"code\":\"000000\"") && raw.get(0).contains("\"data\":\"payload\""));
        assertSplashRestarted();
        assertSplashRestarted();
        assertEquals(LApp.getInstance().getString(R.string.network_expired_login), AppDriver.latestToast());
    }

    private static void assertSplashRestarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                i.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private static ResBase<String> envelope(String code, String message, String data) {
        ResBase<String> r = new ResBase<>();
        r.code = code;
        r.message = message;
        r.data = data;
        return r;
    }

    private static class Recorder<T> extends SimpleCallback<T> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(T body) {
            calls.add("ok:" + body);
        }

        @Override
        public void onFail(String errorMessage) {
            calls.add("fail:" + errorMessage);
        }
    }
}
