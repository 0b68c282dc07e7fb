package cn.lorvinia.lessee;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.lorvinia.lessee.config.Constants;
import cn.lorvinia.lessee.database.UserTable;
import cn.lorvinia.lessee.event.DeviceTokenReceived;
import cn.lorvinia.lessee.event.LocationEve;
import cn.lorvinia.lessee.event.PushMsgEvent;
import cn.lorvinia.lessee.net.data.ResAuthorityInfo;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.push.PushMsg;
import cn.lorvinia.lessee.util.GsonUtils;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.UmengUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds the signed-in user, starts analytics and push, and runs the location
 * requests of the screens that need one.
 * <p>
 * The user lives in memory once set by the login screen (setUser). When memory is empty (a new
 * process, or after setUser(null)) getCurrentUser() reloads it from the row of the {@code user} table
 * whose uid is {@code where_prefs/cur_user_id}, plus the pass map and the authority list cached in
 * {@code where_prefs}. A signed-out row keeps its name but has an empty token ("secret"), which is
 * what the splash and the HTTP interceptor test.
 * <p>
 * Android's Context has a hidden {@code UserHandle getUser()}, so the accessor is getCurrentUser().
 */
public class LApp extends Application {

    private static final String TAG = "LApp";

    /**
     * MainActivity reads the result of this request code.
     */
    private static final int PERMISSION_REQUEST = 1010;

    private static LApp sInstance;

    private ResUser mUser;

    private AMapLocationClient mLocationClient;

    public static LApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        UmengUtils.initUmeng(this);
        initPush();
    }

    // ---------------------------------------------------------------- user

    /**
     * Sets the signed-in user (login), or signs out with null: the stored row's token is blanked
     * first, so a reload racing with the sign-out cannot bring the old token back.
     */
    public synchronized void setUser(ResUser user) {
        if (user == null) {
            blankStoredToken();
        }
        mUser = user;
    }

    /**
     * The current user: the one in memory, else the last one stored. Null when nobody has ever
     * signed in on this device.
     */
    public synchronized ResUser getCurrentUser() {
        if (mUser == null) {
            mUser = loadStoredUser();
        }
        return mUser;
    }

    private void blankStoredToken() {
        String uid = PrefUtils.getIns().getStringPreferences(Constants.USER, Constants.KEY_CUR_USER_ID, null);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(UserTable.SECRET, "");
        try {
            getContentResolver().update(UserTable.CONTENT_URI, values, UserTable.USER_ID + "=?", new String[]{uid});
        } catch (Exception e) {
            LogUtil.e(TAG, "blank token failed", e);
        }
    }

    /**
     * Builds the user from the stored row and prefs, using the server's JSON names so that the
     * object is the same shape a login returns.
     */
    private ResUser loadStoredUser() {
        String uid = PrefUtils.getIns().getStringPreferences(Constants.USER, Constants.KEY_CUR_USER_ID, null);
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        JsonObject json = new JsonObject();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(UserTable.CONTENT_URI, null,
                    UserTable.USER_ID + "=?", new String[]{uid}, UserTable._ID + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            json.addProperty("id", uid);
            putColumn(json, cursor, "userName", UserTable.USER_NAME);
            putColumn(json, cursor, "token", UserTable.SECRET);
            putColumn(json, cursor, "orgCode", UserTable.ORG_CODE);
            putColumn(json, cursor, "orgName", UserTable.ORG_NAME);
            putColumn(json, cursor, "parkCode", UserTable.PARK_CODE);
            putColumn(json, cursor, "parkName", UserTable.PARK_NAME);
            putColumn(json, cursor, "openParkCall", UserTable.OPEN_PARK_CALL);
            putColumn(json, cursor, "mobile", UserTable.PHONE);
            putColumn(json, cursor, "email", UserTable.EMAIL);
        } catch (Exception e) {
            LogUtil.e(TAG, "load user failed", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String pwd = PrefUtils.getIns().getStringPreferences(Constants.USER, Constants.KEY_PWD, null);
        if (!TextUtils.isEmpty(pwd)) {
            json.addProperty("password", pwd);
        }

        // The passes saved at login as name -> id; they are also the login's accessCardList.
        HashMap<String, String> cardIds = null;
        String cardJson = PrefUtils.getIns().getStringPreferences(Constants.USER, Constants.KEY_ACCESS_CARD_ID_MAP, null);
        if (!TextUtils.isEmpty(cardJson) && !"null".equals(cardJson)) {
            try {
                Type mapType = new TypeToken<HashMap<String, String>>() {
                }.getType();
                cardIds = GsonUtils.getGson().fromJson(cardJson, mapType);
            } catch (Exception e) {
                LogUtil.e(TAG, "bad accessCardIdMap", e);
            }
        }
        if (cardIds != null) {
            JsonArray cards = new JsonArray();
            for (Map.Entry<String, String> entry : cardIds.entrySet()) {
                JsonObject card = new JsonObject();
                card.addProperty("name", entry.getKey());
                card.addProperty("id", entry.getValue());
                cards.add(card);
            }
            json.add("accessCardList", cards);
        }

        ResUser user = GsonUtils.getGson().fromJson(json, ResUser.class);
        if (cardIds != null) {
            user.accessCardIdMap = cardIds;
        }

        String authJson = PrefUtils.getIns().getStringPreferences(Constants.USER, Constants.KEY_AUTHORITY_RESOURCE_LIST, null);
        if (!TextUtils.isEmpty(authJson)) {
            try {
                Type listType = new TypeToken<List<ResAuthorityInfo.AuthResource>>() {
                }.getType();
                user.authResources = GsonUtils.getGson().fromJson(authJson, listType);
            } catch (Exception e) {
                LogUtil.e(TAG, "bad authorityResourceList", e);
            }
        }
        return user;
    }

    private static void putColumn(JsonObject json, Cursor cursor, String key, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        String value = cursor.getString(index);
        if (!TextUtils.isEmpty(value)) {
            json.addProperty(key, value);
        }
    }

    // ---------------------------------------------------------------- permissions

    /**
     * Asks once for the runtime permissions the app works with (location for the plate prefix,
     * phone state for the device id, storage for the update download on old Androids,
     * notifications for push on 13+). Only the missing ones are requested; the answer goes to the
     * activity's onRequestPermissionsResult with request code 1010.
     */
    public void checkPermission(Activity activity) {
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.ACCESS_FINE_LOCATION);
        wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        wanted.add(Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            wanted.add("android.permission.POST_NOTIFICATIONS");
        }
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    // ---------------------------------------------------------------- location

    /**
     * Requests a location; the first fix is posted as a LocationEve, then updates stop.
     */
    public synchronized void startLocation() {
        try {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(this);
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // Only a fix is posted; a failed attempt (no position, no permission) is not.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            mLocationClient.stopLocation();
                            EventBus.getDefault().post(new LocationEve(aMapLocation));
                        }
                    }
                });
            }
            mLocationClient.startLocation();
        } catch (Exception e) {
            LogUtil.e(TAG, "startLocation failed", e);
        }
    }

    // ---------------------------------------------------------------- push

    /**
     * Registers with the push service. The device token goes to persistent_prefs/umengDeviceToken
     * (read by MainActivity and SettingActivity) and a DeviceTokenReceived tells MainActivity to
     * bind it; each custom message becomes a PushMsgEvent.
     */
    private void initPush() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                PushMsg pushMsg = toPushMsg(msg);
                if (pushMsg != null) {
                    EventBus.getDefault().post(new PushMsgEvent(pushMsg));
                }
            }
        });
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.i(TAG, "push token: " + deviceToken);
                if (TextUtils.isEmpty(deviceToken)) {
                    return;
                }
                PrefUtils.getIns().setStringPreferences(Constants.PERSISTENT, Constants.KEY_UMENG_DEVICE_TOKEN, deviceToken);
                EventBus.getDefault().post(new DeviceTokenReceived());
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtil.e(TAG, "push register failed: " + errCode + " " + errDesc);
            }
        });
    }

    /**
     * The payload is the message's custom JSON; without one, its extra key/values. With no
     * speakText of its own, the message text is spoken.
     */
    static PushMsg toPushMsg(UMessage msg) {
        if (msg == null) {
            return null;
        }
        PushMsg pushMsg = PushMsg.parse(msg.custom);
        if (pushMsg == null && msg.extra != null && !msg.extra.isEmpty()) {
            pushMsg = new PushMsg();
            pushMsg.passavantId = msg.extra.get("passavantId");
            pushMsg.enterParkPush = Boolean.parseBoolean(msg.extra.get("enterParkPush"));
            pushMsg.speakText = msg.extra.get("speakText");
        }
        if (pushMsg == null) {
            if (TextUtils.isEmpty(msg.text)) {
                return null;
            }
            pushMsg = new PushMsg();
        }
        if (TextUtils.isEmpty(pushMsg.speakText)) {
            pushMsg.speakText = msg.text;
        }
        return pushMsg;
    }
}
