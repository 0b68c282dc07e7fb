/*
 * Logs out through the Mine tab's confirm dialog and checks both sides. On the server, the old
 * token no longer gets the same answer. Locally, the token, the stored secret and the saved card
 * map are cleared, and the splash then sends the user to the login screen with the name filled in.
 * serverCode calls the server over plain HTTP with the token to read its envelope code outside the
 * app's own client.
 */
package cn.lorvinia.lessee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.database.UserTable;
import cn.lorvinia.lessee.ui.activity.LoginActivity;
import cn.lorvinia.lessee.ui.activity.MainActivity;
import cn.lorvinia.lessee.ui.activity.SplashActivity;
import cn.lorvinia.lessee.util.PrefUtils;

/** Log out from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentLogoutTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void logoutDropsTheTokenOnTheServerAndClearsTheUser() throws IOException {
        MainActivity main = app.signIn("tenant01", "Lessee123");
        String token = LApp.getInstance().getCurrentUser().getToken();
        // The code answered before logout is the baseline that the check after logout compares
        // against.
        assertEquals("000000", serverCode(token));

        AppDriver.click(main, R.id.tab_my);
        app.waitFor("Mine tab", () -> main.findViewById(R.id.btn_logout), 5000);
        AppDriver.click(main, R.id.btn_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm_logout), ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // The right-hand button of the dialog confirms the logout.
        confirm.findViewById(R.id.right).performClick();

        app.waitForActivity(SplashActivity.class, 10000);
        assertTrue(main.isFinishing());
        // The same token now gets a different code, so the server has dropped it.
        assertEquals("900002", serverCode(token));
        assertNull(LApp.getInstance().getCurrentUser().getToken());
        // User row U1001 is still in the content provider, and only its secret is emptied.
        try (Cursor c = AppDriver.context().getContentResolver().query(UserTable.CONTENT_URI, null,
                UserTable.USER_ID + "=?", new String[]{"U1001"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("", c.getString(c.getColumnIndexOrThrow(UserTable.SECRET)));
        }
        assertNull(PrefUtils.getIns().getStringPreferences("where_prefs", "accessCardIdMap", null));
        // Signed out, the splash routes to the login screen with the name kept.
        LoginActivity login = app.waitForActivity(LoginActivity.class, 10000);
        assertEquals("tenant01", ((TextView) login.findViewById(R.id.user_name)).getText().toString());
    }

    /** The envelope code the server answers to a call made with this token. */
    private static String serverCode(String token) throws IOException {
        // Posts an empty JSON object with the raw token as Authorization; getInputStream throws on
        // an HTTP error status, so this only works when the server answers 2xx with the code in
        // the body.
        URL url = new URL(AppDriver.server().baseUrl() + "s-park/middle/app/v3.1/park/user/index");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().get("code").getAsString();
    }
}
