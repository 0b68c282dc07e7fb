/*
 * Drives the queue's search screen end to end using helpers imported from the queue screen's test.
 * It opens the queue, taps search, filters by part of a plate, and calls one car in through its
 * confirm dialog. It then checks the toast, the row's called mark and the server entry's call
 * count. The queue activity is paused before the search screen is inspected, so only one screen
 * handles taps and dialogs.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.LineCallActivityTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** From the search screen: find a queued car by plate and call it in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LineCallSearchActivityTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void searchingByPlateShowsMatchingCarsAndCallsOneIn() {
        LineCallActivity queue = openQueue(app);
        AppDriver.click(queue, R.id.search_btn);
        LineCallSearchActivity search = app.waitForActivity(LineCallSearchActivity.class, 10000);
        // Pausing the queue screen leaves the search screen alone in front; the check for exactly
        // one showing dialog further down relies on that.
        controller(app, queue).pause();
        app.waitFor("whole queue", () -> shown(search).size() == 8, 10000);
        assertEquals(View.GONE, row(search, "沪F10001").findViewById(R.id.guo).getVisibility());

        AppDriver.type(search, R.id.search_txt, "10003");
        // The filtered list is the date header plus the single matching plate, so the digit
        // fragment "10003" is enough to match the full plate.
        app.waitFor("only 沪F10003", () -> Arrays.asList("#" + TODAY, "沪F10003").equals(shown(search)), 10000);
        assertEquals(View.GONE, search.findViewById(R.id.empty_lay).getVisibility());

        row(search, "沪F10003").findViewById(R.id.call).performClick();
        // The queue screen behind it is paused and leaves the tap to this screen.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count());
        confirm("给\"沪F10003\"的司机发送通知短信?");
        app.waitFor("toast", () -> "已成功发送短信".equals(AppDriver.latestToast()), 10000);
        app.waitFor("沪F10003 marked", () -> markedCalled(search, "沪F10003"), 10000);
        // After this single confirmed call, the server entry Q1003 must show a call count of
        // exactly 1.
        assertEquals(1, entry("Q1003").get("callNumber").getAsInt());

        // Another tenant's car is not found.
        AppDriver.type(search, R.id.search_txt, "粤H90001");
        app.waitFor("empty view", () -> search.findViewById(R.id.empty_lay).getVisibility() == View.VISIBLE
                && shown(search).isEmpty(), 10000);
    }
}
