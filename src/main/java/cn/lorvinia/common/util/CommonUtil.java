package cn.lorvinia.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * General helpers of the common module. It also keeps the application context that the
 * context-free helpers (PreferenceUtil, ToastUtil, AudioHelper, ImageUtil, NetworkUtil) use;
 * the common BaseActivity sets it in onCreate, and the application may set it earlier.
 */
public class CommonUtil {

    private static Context sAppContext;

    /**
     * Keeps the application context of the given context. Safe to call more than once; the
     * latest one is kept (a host that makes a new Application, as the tests do, is followed).
     */
    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sAppContext = app != null ? app : context;
        }
    }

    /**
     * The application context set by init, or null before the first init.
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * 16 random lower-case hex characters, the form of a 64-bit B3 trace/span id.
     */
    public static String getUUId16() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /**
     * Opens the system screen of this app's notification settings, or the app details screen
     * where the system has no such screen.
     */
    public static void toAppNotificationSetting(Context context) {
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", pkg);
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent = appDetailsIntent(pkg);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = appDetailsIntent(pkg);
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(details);
        }
    }

    private static Intent appDetailsIntent(String pkg) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", pkg, null));
        return intent;
    }
}
