package cn.lorvinia.lessee;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.lorvinia.lessee.ui.activity.LoginActivity;

/**
 * The start: runs the app under Robolectric (its host here) against the local server replacement.
 * Launches the launcher activity the way Android does, starts each activity the app asks for,
 * prints them, and saves a PNG of the screen that shows at the end.
 * With -Duser=NAME -Dpassword=PWD it types them on the login screen and presses log in.
 * Not a test (surefire does not pick up its name): mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println("LaunchApp: " + (r.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("LaunchApp: server replacement at " + AppDriver.server().baseUrl());
        AppDriver app = new AppDriver();
        show(app.launch());
        Activity shown = app.current();
        for (int i = 0; i < 50; i++) {
            app.idle(200);
            Activity now = app.follow();
            if (now != shown && now != null) show(now);
            shown = now;
        }
        String user = System.getProperty("user");
        if (user != null && !user.isEmpty() && shown instanceof LoginActivity) {
            AppDriver.type(shown, R.id.user_name, user);
            AppDriver.type(shown, R.id.user_pwd, System.getProperty("password", ""));
            System.out.println("LaunchApp: log in as " + user);
            AppDriver.click(shown, R.id.login_bt);
            for (int i = 0; i < 50; i++) {
                app.idle(200);
                Activity now = app.follow();
                if (now != shown && now != null) show(now);
                shown = now;
            }
        }
        View root = shown.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screenshots/launcher.png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("LaunchApp: showing " + shown.getClass().getName() + " -> " + out.getAbsolutePath());
    }

    private static void show(Activity a) {
        System.out.println("LaunchApp: activity " + a.getClass().getName());
    }
}
