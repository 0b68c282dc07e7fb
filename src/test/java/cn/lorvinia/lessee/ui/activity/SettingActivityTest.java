/*
 * Signs in, waits for the fake server to bind the device token stored in preferences, then opens
 * settings from the Mine tab. The test checks that the voice switch shows the server's openPush
 * flag instead of the local one, that each press writes openPush and the local voice flag, and
 * that turning it on while the system blocks notifications offers the app's notification settings.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.CallModelManager;
import cn.lorvinia.lessee.util.PrefUtils;

/** The voice-broadcast / push switch of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final AppDriver app = new AppDriver();

    private static void press(Switch sw) {
        // Pressed state is held around the toggle, as a touch would leave it, instead of a bare
        // setChecked.
        sw.setPressed(true);
        sw.toggle();
        sw.setPressed(false);
    }

    @Test
    public void switchShowsAndChangesTheServersPushFlag() {
        MainActivity main = app.signIn("tenant01", "Lessee123");
        // The device token is read from the persistent preferences file; the relation row the
        // server binds is found by that token.
        String token = PrefUtils.getIns().getStringPreferences("persistent_prefs", "umengDeviceToken", null);
        JsonObject relation = app.waitFor("device bound",
                () -> AppDriver.server().find("deviceRelations", "deviceToken", token), 10000);

        AppDriver.click(main, R.id.tab_my);
        app.waitFor("Mine tab", () -> main.findViewById(R.id.ll_setting), 5000);
        AppDriver.click(main, R.id.ll_setting);
        SettingActivity setting = app.waitForActivity(SettingActivity.class, 5000);
        Switch sw = setting.findViewById(R.id.switch_voice);
        // The server's flag (push open by default) replaces the local one (off).
        app.waitFor("switch on", sw::isChecked, 10000);
        assertTrue(CallModelManager.isVoiceOpen());

        press(sw);
        app.waitFor("closed toast", () -> "关闭通知成功".equals(AppDriver.latestToast()), 10000);
        // Closing sets the server's openPush to 0 and also turns the local voice flag off.
        assertEquals(0, relation.get("openPush").getAsInt());
        assertFalse(CallModelManager.isVoiceOpen());

        // Turning it on while the system blocks notifications offers the system settings.
        NotificationManager nm = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // Drains the activities started so far so that a later read finds only the one launched
        // from the dialog.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* drain */ }
        press(sw);
        app.waitFor("opened toast", () -> "开启通知成功".equals(AppDriver.latestToast()), 10000);
        assertEquals(1, relation.get("openPush").getAsInt());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The right-hand button accepts the offer, which opens the app's own notification settings
        // page.
        dialog.findViewById(R.id.right).performClick();
        Intent settings = shadowOf(setting).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(setting.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
