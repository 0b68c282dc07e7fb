/*
 * Checks the Mine tab for tenant01 after a server reset: the profile and version rows, a cache
 * size computed from real files and its clearing, the version check with and without a published
 * release, the agreement and privacy pages, and the offline refusal. openMine is the shared entry
 * point and waits until the tab's rows exist. Dialogs are read through Robolectric's ShadowDialog,
 * and a dismissed dialog counts as none.
 */
package cn.lorvinia.lessee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.activity.MainActivity;
import cn.lorvinia.lessee.ui.activity.WebViewActivity;
import cn.lorvinia.lessee.util.DataCleanManager;
import cn.lorvinia.lessee.util.PrefUtils;
import parkserver.UserApi;

/** The Mine tab (profile, cache size and clearing, version row, agreement pages). */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private final AppDriver app = new AppDriver();

    /**
     * The reset keeps a release published by one test from showing up in another; the clear-cache
     * row serves as the sign that the Mine tab has been laid out.
     */
    private MainActivity openMine() {
        AppDriver.server().reset();
        MainActivity main = app.signIn("tenant01", "Lessee123");
        AppDriver.click(main, R.id.tab_my);
        app.waitFor("Mine tab", () -> main.findViewById(R.id.ll_clear_cache), 5000);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Creates the parent folders first because a cache subfolder may not exist yet, then writes
     * exactly the given number of zero bytes.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest one is dismissed, so callers
        // can also wait for a dialog to close.
        TextView tv = d == null || !d.isShowing() ? null : d.findViewById(R.id.tipTextView);
        return tv == null ? null : tv.getText().toString();
    }

    @Test
    public void showsProfileAndRealCacheSizeAndClearsTheCache() throws IOException {
        Context ctx = AppDriver.context();
        // Clearing first leaves exactly the two files written below in the cache.
        DataCleanManager.clearAllCache(ctx);
        File img = new File(ctx.getCacheDir(), "image_manager_disk_cache/a.0");
        File ext = new File(ctx.getExternalCacheDir(), "b.tmp");
        write(img, 2048);
        write(ext, 1024);
        MainActivity main = openMine();
        assertEquals("tenant01", text(main, R.id.tv_user_name));
        assertEquals("顺达物流", text(main, R.id.tv_user_org));
        assertEquals("1.9.9", text(main, R.id.tvVersion));
        // 2048 plus 1024 bytes is 3072, which divided by 1024 shows as 3.0KB.
        assertEquals("3.0KB", text(main, R.id.tv_cache));

        // Sets a value in dp_prefs so the test can see that clearing the cache also wipes that
        // preference file.
        PrefUtils.getIns().setStringPreferences("dp_prefs", "any", "x");
        AppDriver.click(main, R.id.ll_clear_cache);
        assertFalse(img.exists());
        assertFalse(ext.exists());
        assertNull(PrefUtils.getIns().getStringPreferences("dp_prefs", "any", null));
        // Once the cache is cleared, the size label is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_cache).getVisibility());
        app.waitFor("success dialog", () -> "清除成功".equals(dialogText()), 5000);
        // The success dialog closes without any tap.
        app.waitFor("success dialog closes", () -> dialogText() == null, 5000);
    }

    @Test
    public void versionRowSaysLatestOrOffersTheNewVersion() {
        MainActivity main = openMine();
        AppDriver.click(main, R.id.ll_version);
        app.waitFor("latest toast", () -> "您使用的已是最新版本".equals(AppDriver.latestToast()), 10000);

        // After a release is published on the server, the same row opens the update confirmation
        // instead of a toast.
        UserApi.publishVersion(AppDriver.server(), 200, 0, "http://download.example/lessee-2.0.0.apk", "lessee");
        AppDriver.click(main, R.id.ll_version);
        app.waitFor("update dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.content);
            return msg != null && "检测到有新版，请确认是否更新".equals(msg.getText().toString());
        }, 10000);
    }

    @Test
    public void agreementAndPrivacyRowsOpenTheirPages() {
        MainActivity main = openMine();
        AppDriver.click(main, R.id.ll_user_agreement);
        WebViewActivity web = app.waitForActivity(WebViewActivity.class, 5000);
        assertEquals("http://website.example/user-agreement/static/templates/user-agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.titleCenterTV)).getText().toString());
        web.finish();

        AppDriver.click(main, R.id.ll_privacy_policy);
        WebViewActivity privacy = app.waitForActivity(WebViewActivity.class, 5000);
        // The privacy row must start a new WebViewActivity rather than reuse the finished one.
        assertTrue(privacy != web);
        assertEquals("http://website.example/privacy/static/templates/user-agreement.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.titleCenterTV)).getText().toString());
    }

    @Test
    public void rowsRefuseWhileOffline() {
        MainActivity main = openMine();
        // Drains the starts queued during sign-in, so the null check below can only see what the
        // row click would start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* drain */ }
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.click(main, R.id.ll_setting);
        // Offline, the row shows the net_error string and starts nothing.
        assertEquals(main.getString(R.string.net_error), AppDriver.latestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
