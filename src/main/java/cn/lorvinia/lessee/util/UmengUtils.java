/*
 * Thin static wrappers over MobclickAgent for Umeng analytics: setup, page and session timing,
 * custom events and user sign-in. onResume/onPause and onPageStart/onPageEnd are meant to be
 * called in matching pairs, so that time spent is measured between them. getDeviceInfo builds a
 * JSON string of device identifiers.
 */
package cn.lorvinia.lessee.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 友盟工具类
 */
public class UmengUtils {

    private static final String TAG = "UmengUtils";

    public static final String PUSH_UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String PUSH_UMENG_APP_MASTER_SECRET = "YOUR_UMENG_APP_MASTER_SECRET";
    public static final String PUSH_UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * 初始化友盟
     */
    public static void initUmeng(Context context) {
        //捕获友盟异常
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Sets the normal scenario type; setScenarioType below makes the same call on its own.
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 页面恢复时开始计时
     */
    public static void onResume(Context context) {
        // Must be matched by onPause for the same context, or the session timing for that page is
        // left open.
        MobclickAgent.onResume(context);
    }

    /**
     * 页面暂停时停止计时
     */
    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void setScenarioType(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 页面开始,用于自行集成页面统计时使用。
     */
    public static void onPageStart(String pageName) {
        // Pair with onPageEnd using the same page name, so the page's duration is recorded.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 页面结束,用于自行统计页面时使用。
     */
    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 设置session间隔时间
     *
     * @param sessionContinueMillis 时间间隔，单位：毫秒
     */
    public static void setSessionInterval(long sessionContinueMillis) {
        // The value is in milliseconds and sets how long the app may stay in the background before
        // a new session begins.
        MobclickAgent.setSessionContinueMillis(sessionContinueMillis);
    }

    /**
     * 自定义业务事件统计
     */
    public static void eventStatistics(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 自定义业务事件统计，(携带参数）
     */
    public static void eventStatistics(Context context, String eventId, HashMap<String, String> map) {
        // Each map entry is sent as an attribute of the event.
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 用户登录统计
     */
    public static void onProfileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    /**
     * 用户退出统计
     */
    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    //提交序列号查询结果
    public static final String 提交序列号查询 = "sn_query";
    //提交库存查询结果
    public static final String 提交库存查询 = "stock_query";
    //提交订单查询结果
    public static final String 提交订单查询 = "order_query";
    //退出登录操作
    public static final String 退出登录操作 = "logout";


    /**
     * Returns JSON with "mac" and "device_id", or null if any step throws (for example, when
     * permission is missing or a manager lookup returns null).
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = telephonyManager.getDeviceId();

            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);

            // device_id falls back in order: telephony device id, then the Wi-Fi MAC, then
            // Settings.Secure.ANDROID_ID.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            // The failure is logged and the method falls through to return null.
            LogUtil.e(TAG, "got Exception when get mac", e);
        }

        return null;
    }
}
