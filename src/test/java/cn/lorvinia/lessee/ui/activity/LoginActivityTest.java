/*
 * Exercises the real login screen against an in-process server replacement reached through
 * AppDriver. A good login is checked in three stores at once: the current user held by LApp, the
 * user row in the UserTable content provider, and the "where_prefs" preferences (current user id,
 * login timestamp, remembered password, pass map). The rejection paths run in the order the screen
 * validates them: empty name, empty password, the server's refusal, then the app's own
 * business-type refusal. Other cases are a user with combined business-type bits and the
 * forgotten-password hotline.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.database.UserTable;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.util.PrefUtils;

/** Logging in and the forgotten password on the real login screen against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void goodLoginStoresTheUserAndOpensMain() {
        // Taken before signing in so the stored login timestamp can be checked as no earlier than
        // this moment.
        long before = System.currentTimeMillis();
        app.signIn("tenant01", "Lessee123");

        ResUser user = LApp.getInstance().getCurrentUser();
        assertEquals("U1001", user.getId());
        assertEquals("ORG-T01", user.getOrgCode());
        assertFalse(user.getToken().isEmpty());

        try (Cursor c = AppDriver.context().getContentResolver().query(UserTable.CONTENT_URI, null,
                UserTable.USER_ID + "=?", new String[]{"U1001"}, null)) {
            assertTrue(c.moveToFirst());
            // The provider keeps the login token in the SECRET column, so it must equal the token
            // on the in-memory user.
            assertEquals(user.getToken(), c.getString(c.getColumnIndexOrThrow(UserTable.SECRET)));
            assertEquals("tenant01", c.getString(c.getColumnIndexOrThrow(UserTable.USER_NAME)));
            assertEquals("青浦智慧物流园", c.getString(c.getColumnIndexOrThrow(UserTable.PARK_NAME)));
        }
        PrefUtils p = PrefUtils.getIns();
        assertEquals("U1001", p.getStringPreferences("where_prefs", "cur_user_id", null));
        assertTrue(p.getLongPreferences("where_prefs", "login_time_out", 0L) >= before);
        // "auto login" is checked by default, so the password is remembered.
        assertEquals("Lessee123", p.getStringPreferences("where_prefs", "pwd_login", null));
        // The pass map is stored as a JSON string; the check only looks for the one key/value text
        // instead of parsing it.
        assertTrue(p.getStringPreferences("where_prefs", "accessCardIdMap", "").contains("\"main_arrive\":\"PS101\""));
    }

    @Test
    public void aTenantWhoseBusinessTypeHasAFurtherBitSignsIn() {
        // Park tenant (0x80) and park owner (0x20) at once.
        AppDriver.server().find("users", "userName", "tenant01").addProperty("businessType", 0x80 | 0x20);
        app.signIn("tenant01", "Lessee123");
        assertEquals("U1001", LApp.getInstance().getCurrentUser().getId());
    }

    @Test
    public void refusesEmptyInputWrongPasswordAndUsersOfOtherBusinessTypes() {
        app.launch();
        LoginActivity login = app.waitForActivity(LoginActivity.class, 20000);

        // Each click tests one validation step; the expected toasts show the empty-name check runs
        // before the empty-password check.
        AppDriver.click(login, R.id.login_bt);
        assertEquals("用户名不能为空", AppDriver.latestToast());
        AppDriver.type(login, R.id.user_name, "tenant01");
        AppDriver.click(login, R.id.login_bt);
        assertEquals("密码不能为空", AppDriver.latestToast());

        AppDriver.type(login, R.id.user_pwd, "wrong-pass");
        AppDriver.click(login, R.id.login_bt);
        app.waitFor("server's refusal", () -> "用户名或密码错误".equals(AppDriver.latestToast()), 10000);

        // driver01 signs in on the server (business type 1), but the app accepts only tenants and property staff.
        AppDriver.type(login, R.id.user_name, "driver01");
        AppDriver.type(login, R.id.user_pwd, "Lessee123");
        AppDriver.click(login, R.id.login_bt);
        app.waitFor("business-type refusal", () -> "只允许租户或物业登录".equals(AppDriver.latestToast()), 10000);

        // Gives any delayed navigation time to happen before asserting that the app stayed on the
        // login screen and stored no user.
        app.idle(500);
        assertTrue(app.follow() instanceof LoginActivity);
        assertNull(LApp.getInstance().getCurrentUser());
        assertNull(PrefUtils.getIns().getStringPreferences("where_prefs", "cur_user_id", null));
    }

    @Test
    public void forgottenPasswordDialsTheHotline() {
        app.launch();
        LoginActivity login = app.waitForActivity(LoginActivity.class, 20000);
        AppDriver.click(login, R.id.forget_pwd);
        ForgetPwdActivity forget = app.waitForActivity(ForgetPwdActivity.class, 5000);

        AppDriver.click(forget, R.id.tv_tel);
        // Robolectric records the started intent instead of opening a dialer, so the test reads it
        // back from the activity's shadow.
        Intent dial = shadowOf(forget).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + forget.getString(R.string.official_tel), dial.getDataString());
    }
}
