/*
 * Static helpers shared across the app, grouped around a few flows. Request signing sorts
 * parameters, wraps them in the secret and hashes them through the MD5 helper. The screen-size
 * methods all write into one shared DisplayMetrics. Logout blanks the stored user secret, posts
 * events and restarts at the splash screen. Device identification prefers the telephony id and
 * falls back to the wlan0 hardware address; the other helpers cover pull-to-refresh labels, dp/px
 * conversion, camera and permission checks, package info, APK install and string conversion.
 */
package cn.lorvinia.lessee.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.database.UserTable;
import cn.lorvinia.lessee.event.ClearTimerEnv;
import cn.lorvinia.lessee.event.ExitActEve;
import cn.lorvinia.lessee.ui.activity.SplashActivity;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 一些常用方法
 */
public abstract class Utility {

    private static final String TAG = "Utility";
    /**
     * Equals 16; a byte below this gives a single hex digit, so getMd5Value pads it with a leading
     * zero.
     */
    private static final int VALUE_COMPARE = 0X10;
    /**
     * Equals 256; adding it to a negative byte maps it onto the unsigned range 0..255.
     */
    private static final int VALUE_OCCUPY = 0X100;
    /**
     * Both bounds are inclusive, so the latitude may be exactly ±90 and the longitude exactly
     * ±180.
     */
    private static final double MAX_ABS_LATITUDE = 90;
    private static final double MAS_ABS_LONGITUDE = 180;
    private static final String MD5_SECRET_VALUE = "MD5";
    private static final String UTF_ENCODED = "UTF-8";
    /**
     * Width and height fallbacks are returned when the context is not an Activity.
     */
    private static final int DEFAULT_SCREEN_WIDTH = 480;
    private static final int DEFAULT_SCREEN_HEIGHT = 800;
    /**
     * Every screen-metrics call overwrites this one shared instance and reads a field from it
     * right away, so no value survives between calls.
     */
    private static DisplayMetrics sDms = new DisplayMetrics();


    /**
     * 验证地理位置的有效性
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static boolean isValidLocation(double latitude, double longitude) {
        // For example, (90, -180) passes, while (90.1, 0) fails.
        if (Math.abs(latitude) > MAX_ABS_LATITUDE
                || Math.abs(longitude) > MAS_ABS_LONGITUDE) {
            return false;
        }
        return true;
    }


    /**
     * 判断字符串是否为空（忽略空格）
     */
    public static boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str))
            return true;
        // Only ASCII spaces are stripped, so "   " counts as empty but "\t" does not.
        return str.replace(" ", "").length() < 1;
    }


    /**
     * 按参数名排序拼接参数，首尾加上密钥后取MD5大写值作为签名
     */
    public static String createSign(Map<String, String> reqParams, String secret) {
        // The secret both opens and closes the signed text.
        String content = secret;
        if (null != reqParams && !reqParams.isEmpty()) {
            // The TreeMap orders keys by String.compareTo, so the signature does not depend on the
            // caller's map order.
            Map<String, String> requestParams = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            requestParams.putAll(reqParams);
            for (Map.Entry<String, String> item : requestParams.entrySet()) {
                // Entries with an empty key or a null value are left out, while an empty-string
                // value still adds its key.
                if (TextUtils.isEmpty(item.getKey()) || item.getValue() == null)
                    continue;
                // For example, secret "s" with {b=2, a=1} builds "sa1b2s".
                content += item.getKey() + item.getValue();
            }
        }
        content += secret;
        // If hashing fails, getMd5Value returns an empty string, and so does this method.
        return getMd5Value(content).toUpperCase();
    }


    /**
     * 获取屏幕像素密度
     */
    public static float getDensity(Context context) {
        // A non-Activity context yields density 0, so callers that multiply by it get 0.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(sDms);
            return sDms.density;
        } else {
            return 0;
        }
    }


    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(sDms);
            return sDms.heightPixels;
        } else {
            return DEFAULT_SCREEN_HEIGHT;
        }
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(sDms);
            return sDms.widthPixels;
        } else {
            return DEFAULT_SCREEN_WIDTH;
        }
    }


    /**
     * 判断某个Intent是否可用在手机上
     */
    public static boolean isAppSupport(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities in CATEGORY_DEFAULT, which is the set
        // startActivity can resolve an implicit intent to.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return null != resolveInfos && resolveInfos.size() > 0;

    }


    /**
     * 根据原始的字符串生成MD5值
     */
    public static String getMd5Value(String value) {
        StringBuilder sbValue = new StringBuilder();
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(MD5_SECRET_VALUE);
            // MD5 yields 16 bytes, which the loop turns into 32 lowercase hex characters.
            byte[] byteValues = digest.digest(value.getBytes(UTF_ENCODED));

            int temp = 0;
            for (int index = 0; index < byteValues.length; index++) {
                // Java bytes are signed, so -1 becomes 255 ("ff") and 10 becomes "0a" after
                // padding.
                temp = byteValues[index];
                if (temp < 0) {
                    temp += VALUE_OCCUPY;
                }
                if (temp < VALUE_COMPARE) {
                    sbValue.append("0");
                }
                sbValue.append(Integer.toHexString(temp));
            }
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "got NoSuchAlgorithmException when gen MD5"
                    + " string", e);
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "got NoSuchAlgorithmException when gen MD5"
                    + " string", e);
        }

        // Both caught exceptions are thrown before any hex is appended, so failure returns an
        // empty string.
        return sbValue.toString();
    }


    /**
     * 下拉刷新列表头部初始化
     */
    public static void setStartLabel(Context context, PullToRefreshAdapterViewBase mPullRefreshListView) {
        // (true, false) selects the header (pull-down) layouts only, and the empty labels leave
        // just the spinner drawable showing.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        /**
         * 下拉
         */
        startLabels.setPullLabel("");
        /**
         * 放开
         */
        startLabels.setReleaseLabel("");
        /**
         * 刷新中
         */
        startLabels.setRefreshingLabel("");
        startLabels.setLoadingDrawable(context.getDrawable(R.mipmap.icons_spinner_small));
    }


    /**
     * Sets up the footer (pull-up) layouts; hasMore picks between a spinner and a fixed
     * end-of-list image with fixed text.
     */
    public static void setEndLabel(Context context, boolean hasMore, PullToRefreshAdapterViewBase mPullRefreshListView) {
        // (false, true) selects only the footer loading layouts.
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        if (hasMore) {
            endLabels.setLoadingDrawable(context.getDrawable(R.mipmap.icons_spinner_small));
            // A transparent fixed image hides the end-of-list icon left from an earlier
            // hasMore=false call.
            endLabels.setFixedImage(context.getDrawable(R.color.transparent));
            /**
             * 上拉
             */
            endLabels.setPullLabel("");
            /**
             * 放开
             */
            endLabels.setReleaseLabel("");
            /**
             * 刷新中
             */
            endLabels.setRefreshingLabel("");
        } else {
            endLabels.setFixedImage(context.getDrawable(R.mipmap.icon_out_emoji));
            // Making the loading drawable transparent hides the spinner, so only the fixed image
            // and end text show.
            endLabels.setLoadingDrawable(context.getDrawable(R.color.transparent));
            /**
             * 上拉
             */
            endLabels.setPullLabel("已经到底啦~");
            /**
             * 放开
             */
            endLabels.setReleaseLabel("已经到底啦~");
            /**
             * 刷新中
             */
            endLabels.setRefreshingLabel("已经到底啦~");

        }

    }


    /**
     * dip转px
     */
    public static int dip2px(Context context, int dip) {
        final float SCALE = context.getResources().getDisplayMetrics().density;
        // The sign-dependent offset rounds half away from zero, because the cast truncates toward
        // zero. At density 1.5, 3 dip gives 4.5+0.5 → 5 and -3 gives -5.
        return (int) (dip * SCALE + ((dip >= 0) ? 0.5f : -0.5f));
    }

    /**
     * px转dip
     */
    public static int px2dip(Context context, int px) {
        final float SCALE = context.getResources().getDisplayMetrics().density;
        // At density 1.5, 5 px gives 3.33+0.5 → 3.
        return (int) (px / SCALE + ((px >= 0) ? 0.5f : -0.5f));
    }


    /**
     * 判断摄像头是否可用
     */
    public static boolean isCameraAble(Activity activity) {
        boolean isAble = true;
        // Below API 23 there are no runtime permissions, so the camera is actually opened. Any
        // failure counts as unavailable, including a null from Camera.open when no back camera
        // exists.
        if (Build.VERSION.SDK_INT < 23) {
            Camera camera = null;
            try {
                camera = Camera.open();
                Camera.Parameters params = camera.getParameters();
                camera.stopPreview();
                camera.setPreviewCallback(null);
                // Releasing at once frees the device so other code can open it.
                camera.release();
                camera = null;
            } catch (Exception e) {
                LogUtil.e(TAG, "got Exception when open camera", e);
                isAble = false;
                if (camera != null) {
                    camera.release();
                }
            }
        } else {
            // From API 23 on, only the granted permission is checked, not whether the hardware is
            // free.
            isAble = checkPermission(activity, Manifest.permission.CAMERA);
        }
        return isAble;
    }

    /**
     * 判断是否已获得某项权限
     */
    public static boolean checkPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 去掉文本中的尖括号（防网页标签）
     */
    public static String noHtmlKeyCharString(String text) {
        if (text != null) {
            // replaceAll takes a regex, but "<" and ">" are literal there, so every occurrence is
            // removed; null input returns null.
            return text.replaceAll("<", "").replaceAll(">", "");
        }
        return null;
    }

    /**
     * 清空登录信息
     */
    public static void clearUserData(String content) {
        // The id is read before the in-memory user is cleared and selects which row's secret is
        // blanked.
        String uid = PrefUtils.getIns().getStringPreferences("where_prefs", "cur_user_id", null);
        LApp.getInstance().setUser(null);
        ContentValues values = new ContentValues();
        // The user row is kept and only its secret is emptied.
        values.put("secret", "");
        String where = "uid=?";
        try {
            LApp.getInstance().getContentResolver().update(UserTable.CONTENT_URI, values, where, new String[]{String.valueOf(uid)});
        } catch (Exception e) {
            LogUtil.e(TAG, "got SQLException where clearLoginData-", e);
        }
        // ExitActEve carries the caller's content to subscribers before the splash screen is
        // launched.
        EventBus.getDefault().post(new ExitActEve(content));
        Intent intent = new Intent(LApp.getInstance(), SplashActivity.class);
        // NEW_TASK is required because the start comes from the application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LApp.getInstance().startActivity(intent);
        EventBus.getDefault().post(new ClearTimerEnv());
        PrefUtils.getIns().remove("where_prefs", "accessCardIdMap");
    }

    /**
     * 隐藏键盘
     */
    public static void hiddenInput(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token is used so hiding works whichever view has focus.
            imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * 获取程序 版本名
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }


    public static String getImei(Context mContext) {
        String imei = "";
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        //IMEI（imei）
        try {
            // Without the phone-state permission this can throw, and the MAC address is used
            // instead.
            imei = manager.getDeviceId();
        } catch (Exception e) {
            imei = Utility.getLocalMacAddressFromWifiInfo();
        }
        // An empty id is returned as is, while an id containing "000000" is replaced by the MAC
        // address.
        imei = (!TextUtils.isEmpty(imei) && imei.contains("000000")) ? Utility.getLocalMacAddressFromWifiInfo() : imei;
        return imei;
    }

    /**
     * 获取设备的mac地址
     */
    public static String getLocalMacAddressFromWifiInfo() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0 (any case) is read, and the first match returns.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        // An interface with no hardware address gives an empty string rather than
                        // the fallback constant.
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, and negative
                        // bytes print unsigned (-1 → "FF").
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        // Drops the trailing colon left by the loop.
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
        }
        // Returned when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * 给字符串赋予默认值
     */
    public static String null2Str(String str) {
        // Null or empty input returns the fixed placeholder text.
        return TextUtils.isEmpty(str) ? "无" : str;
    }

    /**
     * 字符串转int
     */
    public static int str2int(String str) {
        // Only null or "" map to 0; other non-numeric text such as " 1" throws
        // NumberFormatException.
        return TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
    }


    /**
     * 字符串转float
     */
    public static float str2float(String str) {
        // Float.parseFloat trims surrounding whitespace, so " 1.5" parses, but "" returns 0 before
        // parsing.
        return TextUtils.isEmpty(str) ? 0 : Float.parseFloat(str);
    }

    /**
     * 安装Apk
     */
    public static void installAPK(Context context, String manage_uri, long downloadId) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = null;
            if (!TextUtils.isEmpty(manage_uri)) {
                Uri mUri = Uri.parse(manage_uri);
                file = new File(mUri.getPath());
                LogUtil.i("installAPK", "file-exists=" + file.exists());
            }
            // The authority string must match the FileProvider declared in the app manifest.
            uri = FileProvider.getUriForFile(context, "cn.lorvinia.lessee.fileProvider", file);
            //授予目录临时共享权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //获取下载文件的Uri
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Before N, the download's own URI is looked up by its DownloadManager id.
            uri = manager.getUriForDownloadedFile(downloadId);
        }
        // This MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 转成list
     */
    public static ArrayList<String> toStringArrayList(String[] str) {
        ArrayList<String> values = new ArrayList<String>();
        // A null array yields an empty list.
        if (null != str) {
            for (String value : str) {
                values.add(value);
            }
        }
        return values;
    }

    /**
     * 复制文本
     */
    public static void copyToClipboard(Context context, String title, String info) {

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(title, info);
        // The clip is set only when the clipboard service is available.
        if (cmb != null) {
            cmb.setPrimaryClip(mClipData);
        }
    }

}
