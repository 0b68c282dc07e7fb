/*
 * Checks what follows sign-in on the main screen. The push registration id saved in
 * "persistent_prefs" must reach the server as a device relation for the signed-in user. Incoming
 * pushes are spoken through TextToSpeech only when their pass has voice on or they report a park
 * entry. With voice on but notifications disabled, a dialog leads to the app's notification
 * settings.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.CallModelManager;
import cn.lorvinia.lessee.util.PrefUtils;
import parkserver.ParkServer;

/** The push token is bound to the user, pushes are spoken per pass, the notification-settings prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void pushTokenReachesTheServerForTheSignedInUser() {
        app.signIn("tenant01", "Lessee123");
        String token = PrefUtils.getIns().getStringPreferences("persistent_prefs", "umengDeviceToken", null);
        assertEquals(PushAgent.getInstance(AppDriver.context()).getRegistrationId(), token);
        ParkServer server = AppDriver.server();
        JsonObject relation = app.waitFor("device relation", () -> {
            // The lookup holds the server's lock while reading its tables, and waitFor repeats it
            // until a relation with this token is found or 10 s pass.
            synchronized (server) {
                return server.find("deviceRelations", "deviceToken", token);
            }
        }, 10000);
        assertEquals("U1001", relation.get("userId").getAsString());
    }

    @Test
    public void pushIsSpokenOnlyForPassesWithVoiceOnOrForParkEntry() {
        CallModelManager.saveAccessCardIdVoiceOpen("PS101", true);
        CallModelManager.saveAccessCardIdVoiceOpen("PS102", false);
        app.signIn("tenant01", "Lessee123");

        PushAgent push = PushAgent.getInstance(AppDriver.context());
        // Traced through the expected output: this PS102 push has voice off and is not an entry
        // push, so it is skipped. The entry push on PS102 is spoken because enterParkPush is true.
        // The PS101 push is spoken with its speakText rather than its body.
        push.deliver(new UMessage("叫号", "请沪A10002到出口", "{\"passavantId\":\"PS102\"}"));
        push.deliver(new UMessage("入园", "沪A10003已入园", "{\"passavantId\":\"PS102\",\"enterParkPush\":true}"));
        push.deliver(new UMessage("叫号", "请沪A10001到1号月台",
                "{\"passavantId\":\"PS101\",\"speakText\":\"请沪A10001到1号月台停靠\"}"));
        app.idle(100);
        // Texts that arrive before the engine is ready are spoken once it is.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never initialises by itself; firing onInit with SUCCESS releases the
        // queued texts, which must come out in delivery order.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(List.of("沪A10003已入园", "请沪A10001到1号月台停靠"), shadowOf(tts).getSpokenTextList());
    }

    @Test
    public void voiceOnWithNotificationsOffOffersTheNotificationSettings() {
        CallModelManager.setVoice(true);
        NotificationManager nm = (NotificationManager) AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = app.signIn("tenant01", "Lessee123");

        TextView go = null;
        // Scans every dialog shown so far, since other dialogs may be up after sign-in, and keeps
        // the confirm button of the one showing the notification warning.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.tv_message_dialog);
            if (d.isShowing() && msg != null && "没有开启通知，您可能会错过消息通知!".equals(msg.getText().toString())) {
                go = d.findViewById(R.id.tv_conform_dialog);
            }
        }
        assertNotNull("notification prompt", go);
        go.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
