/*
 * Launches the app under Robolectric and checks where the splash sends the user and how it handles
 * an update. A stored session leads to the main screen unless the last login is more than seven
 * days old, in which case the login screen opens. A published newer version raises a prompt. The
 * download is then followed through the shadowed DownloadManager and content-change notifications,
 * up to an install intent through the file provider. Download preferences are cleared before each
 * test so no earlier download id is left.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.CustomAlertDialog;
import cn.lorvinia.lessee.ui.view.ProgressDialog;
import cn.lorvinia.lessee.util.PrefUtils;
import parkserver.UserApi;

/** Starting and being routed, and updating the app from the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * This URL is published to the server and must come back unchanged on the download request.
     */
    private static final String APK_URL = "https://download.portal.example/lessee/lessee-standar-2.0.0.apk";

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // The test reads download_id from dp_prefs, so a value left by an earlier test must not
        // remain.
        PrefUtils.getIns().clearDatas("dp_prefs");
    }

    @Test
    public void storedSessionOpensMainUntilItIsSevenDaysOld() {
        app.signIn("tenant01", "Lessee123");
        app.closeAll();

        assertTrue(app.launch() instanceof SplashActivity);
        app.waitForActivity(MainActivity.class, 20000);
        app.closeAll();

        // 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms, which backdates the last login to a day past
        // the seven-day limit.
        long eightDays = 8L * 24 * 60 * 60 * 1000;
        PrefUtils.getIns().setLongPreferences("where_prefs", "login_time_out", System.currentTimeMillis() - eightDays);
        app.launch();
        LoginActivity login = app.waitForActivity(LoginActivity.class, 20000);
        // The user name is still filled in, but the password is not.
        assertEquals("tenant01", ((TextView) login.findViewById(R.id.user_name)).getText().toString());
        // The remembered password is not offered either once the last login is over 7 days old.
        assertEquals("", ((TextView) login.findViewById(R.id.user_pwd)).getText().toString());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledThroughTheFileProvider() {
        // Version 200 is published with 0 as the second argument, against 1 in the forced case of
        // the later test.
        UserApi.publishVersion(AppDriver.server(), 200, 0, APK_URL, "lessee");
        SplashActivity splash = (SplashActivity) app.launch();
        CustomAlertDialog ask = waitForDialog(CustomAlertDialog.class);
        assertEquals(splash.getString(R.string.update_app), ((TextView) ask.findViewById(R.id.content)).getText().toString());
        ask.findViewById(R.id.right).performClick();

        ProgressDialog progress = waitForDialog(ProgressDialog.class);
        // The id the app stored when it queued the download is used to fetch the matching shadow
        // request.
        long id = PrefUtils.getIns().getLongPreferences("dp_prefs", "download_id", -1);
        DownloadManager dm = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        assertEquals(APK_URL, shadowRequest.getUri().toString());
        // The destination file in the Download folder is named after the published version, 200.
        assertTrue(shadowRequest.getDestination().getPath().endsWith("/Download/lessee_200.apk"));

        // The system reports progress on content://downloads/my_downloads; the dialog follows it.
        shadowRequest.setTotalSize(1000);
        shadowRequest.setBytesSoFar(400);
        shadowRequest.setStatus(DownloadManager.STATUS_RUNNING);
        // Changing the shadow request alone does nothing. The app only reads it again once this
        // download's URI reports a change, and 400 of 1000 bytes then gives 40%.
        notifyDownloads(splash, id);
        app.waitFor("40%", () -> "40%".equals(((TextView) progress.findViewById(R.id.progressTxt)).getText().toString()), 5000);

        shadowRequest.setBytesSoFar(1000);
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        notifyDownloads(splash, id);
        CustomAlertDialog install = waitForDialog(CustomAlertDialog.class);
        assertEquals("下载已完成，请安装", ((TextView) install.findViewById(R.id.content)).getText().toString());
        install.findViewById(R.id.right).performClick();

        // Confirming the install starts a view intent for the APK through the file provider and
        // finishes the splash.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals("content://cn.lorvinia.lessee.fileProvider/download/lessee_200.apk", view.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingTheUpdateGoesOnUnlessItIsForced() {
        UserApi.publishVersion(AppDriver.server(), 200, 0, APK_URL, "lessee");
        app.launch();
        // Left is cancel. An optional update then carries on to the login screen.
        waitForDialog(CustomAlertDialog.class).findViewById(R.id.left).performClick();
        app.waitForActivity(LoginActivity.class, 10000);
        app.closeAll();

        UserApi.publishVersion(AppDriver.server(), 200, 1, APK_URL, "lessee");
        ShadowDialog.reset();
        SplashActivity splash = (SplashActivity) app.launch();
        // With the forced flag, cancel ends the splash and nothing follows.
        waitForDialog(CustomAlertDialog.class).findViewById(R.id.left).performClick();
        app.idle(3000);
        assertTrue(splash.isFinishing());
        assertNull(app.follow());
    }

    private <T extends Dialog> T waitForDialog(Class<T> cls) {
        return cls.cast(app.waitFor(cls.getSimpleName(), () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The class must match exactly, so a subclass of the requested dialog does not count,
            // and the dialog must be showing.
            return d != null && d.getClass() == cls && d.isShowing() ? d : null;
        }, 10000));
    }

    private static void notifyDownloads(Context context, long id) {
        // The download id is appended, matching the per-download URI the app watches.
        context.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
    }
}
