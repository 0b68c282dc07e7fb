package cn.lorvinia.lessee;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lorvinia.lessee.ui.activity.LoginActivity;
import cn.lorvinia.lessee.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenLoginWhenNoUserIsStored() {
        AppDriver app = new AppDriver();
        assertTrue(app.launch() instanceof SplashActivity);
        LoginActivity login = app.waitForActivity(LoginActivity.class, 20000);
        assertNotNull(login.findViewById(R.id.user_name));
        assertNotNull(login.findViewById(R.id.user_pwd));
    }
}
