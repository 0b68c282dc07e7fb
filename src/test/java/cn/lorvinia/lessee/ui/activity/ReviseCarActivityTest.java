package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.SmartScheduleActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** Correct which car is on an abnormal space. */
// a tall phone, so that the lists show all their rows without scrolling
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ReviseCarActivityTest {

    @Test
    public void searchedCarReplacesTheCarOnTheAbnormalSpace() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        ReviseCarActivity revise = openRevise(app, board);
        View list = revise.findViewById(R.id.recycler_view);
        // the pass is named by the user's lane
        assertNotNull(findText(list, "干线到达"));

        AppDriver.type(revise, R.id.edit_search, "C3000");
        app.waitFor("search", () -> findText(list, "沪C30001") != null && findText(list, "沪A10011") == null, 10000);
        assertEquals(View.VISIBLE, revise.findViewById(R.id.btn_cancel).getVisibility());
        AppDriver.type(revise, R.id.edit_search, "X9");
        app.waitFor("no match", () -> findText(list, "沪C30001") == null && settled((RecyclerView) list), 10000);
        AppDriver.click(revise, R.id.btn_cancel);
        app.waitFor("cancel shows all again", () -> findText(list, "沪A10011"), 10000);
        assertEquals("", text(revise, R.id.edit_search));

        AppDriver.type(revise, R.id.edit_search, "C30001");
        View car = app.waitFor("car", () -> findText(list, "沪C30001"), 10000);
        row(car).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认将车位C05的车辆修正为沪C30001吗？", text(confirm.findViewById(R.id.content)));
        confirm.findViewById(R.id.left).performClick();
        app.idle(300);
        assertFalse(revise.isFinishing());
        row(car).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        app.waitFor("corrected", () -> "校正成功".equals(AppDriver.latestToast()), 10000);
        assertEquals(Activity.RESULT_OK, returnTo(app, board, revise));

        // the board fetches the space again: the new car is on it and it is occupied once more
        app.waitFor("detail refreshed", () -> "沪C30001".equals(text(board, R.id.tv_car_num)), 10000);
        assertEquals(View.GONE, board.findViewById(R.id.tv_exception).getVisibility());
        assertEquals(3, space("SAC05").get("occupy").getAsInt());
        assertEquals("V2001", space("SAC05").get("inoutId").getAsString());
    }

    @Test
    public void aKeywordTypedBeforeTheLastAnswerCameShowsItsOwnCars() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        ReviseCarActivity revise = openRevise(app, board);
        View list = revise.findViewById(R.id.recycler_view);

        // a quick typist: the second keyword comes while the first one's search is still out
        AppDriver.type(revise, R.id.edit_search, "A1001");
        AppDriver.type(revise, R.id.edit_search, "C3000");
        app.waitFor("search", () -> findText(list, "沪C30001") != null && findText(list, "沪A10011") == null, 10000);
    }

    /** Opens the correction screen for the abnormal space C05 and waits for its first page. */
    private static ReviseCarActivity openRevise(AppDriver app, SmartScheduleActivity board) {
        tapSpace(app, board, EXCEPTION, "C05");
        AppDriver.click(board, R.id.btn_revise);
        ReviseCarActivity revise = app.waitForActivity(ReviseCarActivity.class, 10000);
        View list = revise.findViewById(R.id.recycler_view);
        app.waitFor("first page", () -> findText(list, "沪A10011"), 10000);
        return revise;
    }
}
