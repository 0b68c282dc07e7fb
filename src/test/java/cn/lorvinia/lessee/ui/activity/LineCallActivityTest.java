/*
 * Robolectric tests of the online call queue as tenant01 sees it. They run on a tall
 * w360dp-h1400dp screen so that every row becomes a laid-out child of the expandable list. Static
 * helpers open the queue from its home tile after resetting the server's seed data, and optionally
 * editing it. They also read the visible rows as date headers and plates, find a row by plate, and
 * read queue entries back from the server. The tests cover ordering by date, the filter popup over
 * passes and carriers, calling a car in by SMS, refreshing with a pull, and skipping the first car
 * with a remark.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.HomeGridItem;
import cn.lorvinia.lessee.ui.adapter.HomeGridAdapter;
import cn.lorvinia.lessee.ui.view.RemarkDialog;

/** The online call queue (排队叫号) as tenant01 sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LineCallActivityTest {

    /**
     * LocalDate.toString gives yyyy-MM-dd, the form the date headers are compared in; both values
     * come from the device clock when the class loads.
     */
    static final String TODAY = LocalDate.now().toString(), TOMORROW = LocalDate.now().plusDays(1).toString();

    private final AppDriver app = new AppDriver();

    /** Signs in, taps the 排队叫号 tile and waits for the queue. */
    static LineCallActivity openQueue(AppDriver app) {
        // An empty setup leaves the seed data exactly as reset left it.
        return openQueue(app, () -> { });
    }

    /** Same, with the server's seed data changed by setup first. */
    static LineCallActivity openQueue(AppDriver app, Runnable setup) {
        AppDriver.server().reset();
        // setup runs after the reset and before sign-in, so the queue's first load already sees
        // the changed data.
        setup.run();
        MainActivity main = app.signIn("tenant01", "Lessee123");
        RecyclerView tiles = main.findViewById(R.id.recycler_view);
        // The tile is found by its type (4), not by its position; the longer limit allows for the
        // home grid to load.
        int pos = app.waitFor("queue tile", () -> {
            List<HomeGridItem> d = ((HomeGridAdapter) tiles.getAdapter()).getData();
            for (int i = 0; i < d.size(); i++) if (d.get(i).type == 4) return i;
            return null;
        }, 20000);
        // The view holder is polled as well, since the tile may not be laid out as soon as its
        // data arrives.
        app.waitFor("tile view", () -> tiles.findViewHolderForAdapterPosition(pos), 5000).itemView.performClick();
        LineCallActivity queue = app.waitForActivity(LineCallActivity.class, 10000);
        // Returns once at least one row is visible.
        app.waitFor("queue rows", () -> !shown(queue).isEmpty(), 10000);
        return queue;
    }

    /** What the list shows, top down: "#date" for a date row, the plate for a car. */
    static List<String> shown(Activity a) {
        // Only laid-out children are read, which is why the tall screen qualifier matters.
        ExpandableListView lv = ((PullToRefreshExpandableListView) a.findViewById(R.id.list)).getRefreshableView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View c = lv.getChildAt(i);
            TextView date = c.findViewById(R.id.date), plate = c.findViewById(R.id.vehicleNo);
            if (date != null) out.add("#" + date.getText());
            // Only the text before the first space is kept, which is the plate.
            if (plate != null) out.add(plate.getText().toString().split(" ")[0]);
        }
        return out;
    }

    /** The list row of a car. */
    static View row(Activity a, String plate) {
        ExpandableListView lv = ((PullToRefreshExpandableListView) a.findViewById(R.id.list)).getRefreshableView();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView t = lv.getChildAt(i).findViewById(R.id.vehicleNo);
            // Requiring the space after the plate stops one plate from matching another that
            // starts with it.
            if (t != null && t.getText().toString().startsWith(plate + " ")) return lv.getChildAt(i);
        }
        throw new AssertionError(plate + " not shown in " + shown(a));
    }

    static boolean markedCalled(Activity a, String plate) {
        ImageView mark = row(a, plate).findViewById(R.id.callStatus);
        // The row counts as called when its status image was created from icons_ytx.
        return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.icons_ytx;
    }

    /** Checks that the latest dialog shows the text, then presses its right button. */
    static void confirm(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(text, ((TextView) d.findViewById(R.id.content)).getText().toString());
        // The right button is the one that goes ahead.
        d.findViewById(R.id.right).performClick();
    }

    /** The controller of a started screen (to pause or resume it as Android would). */
    static ActivityController<?> controller(AppDriver app, Activity a) {
        // app.started holds the controllers of the screens started in this test.
        for (ActivityController<?> c : app.started) if (c.get() == a) return c;
        throw new AssertionError("not started: " + a);
    }

    static JsonObject entry(String inoutId) {
        return AppDriver.server().find("queueEntries", "inoutId", inoutId);
    }

    static void pick(AppDriver app, GridView grid, String label) {
        // The grid is polled for the label because the carrier list reloads after a pass is
        // picked.
        int i = app.waitFor("grid item " + label, () -> {
            for (int p = 0; p < grid.getAdapter().getCount(); p++) if (label.equals(grid.getAdapter().getItem(p))) return p;
            return null;
        }, 10000);
        grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
    }

    @Test
    public void queueShowsTheTenantsCarsByDateAndFiltersByPassAndCarrier() {
        LineCallActivity queue = openQueue(app);
        // Today's header comes first, then its five cars in queue order, then tomorrow's header
        // and car.
        assertEquals(Arrays.asList("#" + TODAY, "沪F10001", "沪F10002", "沪F10003", "沪F10004", "苏F10005",
                "#" + TOMORROW, "沪F10006"), shown(queue));
        // The seeded number is shown as "001". A later test shows that the one-character number
        // "7" is not padded.
        assertEquals("001", ((TextView) row(queue, "沪F10001").findViewById(R.id.queuingNumber)).getText().toString());
        assertTrue(markedCalled(queue, "沪F10004"));
        assertFalse(markedCalled(queue, "沪F10001"));

        // Filter: pass 主道离场证 (PS102) only; its carriers replace the carrier grid.
        AppDriver.click(queue, R.id.titleRightTV);
        // The filter opens as a PopupWindow; its two grids are read from its content view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView passes = pop.getContentView().findViewById(R.id.grid0);
        GridView carriers = pop.getContentView().findViewById(R.id.grid);
        // The first entry of each grid is the "all" option.
        assertEquals("全部通行证", passes.getAdapter().getItem(0));
        pick(app, passes, "主道离场证");
        // For PS102 the carrier grid holds 3 entries: "全部运营商" and two carriers. With all passes it
        // holds 5 entries.
        app.waitFor("carriers of PS102", () -> carriers.getAdapter().getCount() == 3, 10000);
        assertEquals("全部运营商", carriers.getAdapter().getItem(0));
        pop.getContentView().findViewById(R.id.ok_btn).performClick();
        assertFalse(pop.isShowing());
        // Only 沪F10002 queues under PS102, so only today's header is shown.
        app.waitFor("PS102 queue", () -> Arrays.asList("#" + TODAY, "沪F10002").equals(shown(queue)), 10000);

        // Filter: all passes, carrier 德邦物流.
        AppDriver.click(queue, R.id.titleRightTV);
        pick(app, passes, "全部通行证");
        app.waitFor("all carriers", () -> carriers.getAdapter().getCount() == 5, 10000);
        pick(app, carriers, "德邦物流");
        pop.getContentView().findViewById(R.id.ok_btn).performClick();
        // Each day's header appears only when that day has a matching car.
        app.waitFor("德邦物流 queue", () -> Arrays.asList("#" + TODAY, "沪F10001", "沪F10003", "#" + TOMORROW, "沪F10006")
                .equals(shown(queue)), 10000);
    }

    @Test
    public void aQueueNumberOfFewerThanThreeCharactersIsShownWhole() {
        // The setup edits the seed entry in place before sign-in.
        LineCallActivity queue = openQueue(app, () -> entry("Q1001").addProperty("queuingNumber", "7"));
        assertEquals("7", ((TextView) row(queue, "沪F10001").findViewById(R.id.queuingNumber)).getText().toString());
    }

    @Test
    public void callingACarInSendsTheSmsAndMarksItCalled() {
        LineCallActivity queue = openQueue(app);

        // Not yet called, space known: confirm, then the call is counted and the row is marked.
        row(queue, "沪F10003").findViewById(R.id.call).performClick();
        confirm("给\"沪F10003\"的司机发送通知短信?");
        app.waitFor("toast", () -> "已成功发送短信".equals(AppDriver.latestToast()), 10000);
        app.waitFor("沪F10003 marked", () -> markedCalled(queue, "沪F10003"), 10000);
        // A confirmed call sets callNumber to 1 and callStatus to "1" on the server's entry.
        assertEquals(1, entry("Q1003").get("callNumber").getAsInt());
        assertEquals("1", entry("Q1003").get("callStatus").getAsString());

        // Already called: asks before calling again.
        row(queue, "沪F10004").findViewById(R.id.call).performClick();
        // 沪F10004 is already marked as called, so a different question is asked; confirming raises
        // its callNumber to 2.
        confirm("再次通知车辆入园？");
        app.waitFor("second call", () -> entry("Q1004").get("callNumber").getAsInt() == 2, 10000);

        // Called from elsewhere: a pull on the list brings the new state.
        entry("Q1001").addProperty("callStatus", "1");
        View list = queue.findViewById(R.id.list);
        long t = android.os.SystemClock.uptimeMillis();
        // Dragging from y=100 down to 900 in 50-pixel steps pulls the list from its top, which
        // refreshes it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        app.waitFor("沪F10001 marked after the pull", () -> markedCalled(queue, "沪F10001"), 10000);
        // A refresh changes the marks but keeps the order.
        assertEquals(Arrays.asList("#" + TODAY, "沪F10001", "沪F10002", "沪F10003", "沪F10004", "苏F10005",
                "#" + TOMORROW, "沪F10006"), shown(queue));
    }

    @Test
    public void skippingTheFirstCarWithARemarkMovesItToTheEndOfItsDay() {
        LineCallActivity queue = openQueue(app);
        // Only the first car of the first day can be skipped.
        assertEquals(View.VISIBLE, row(queue, "沪F10001").findViewById(R.id.guo).getVisibility());
        assertEquals(View.GONE, row(queue, "沪F10002").findViewById(R.id.guo).getVisibility());
        assertEquals(View.GONE, row(queue, "沪F10006").findViewById(R.id.guo).getVisibility());

        row(queue, "沪F10001").findViewById(R.id.guo).performClick();
        RemarkDialog remark = (RemarkDialog) ShadowDialog.getLatestDialog();
        EditText text = remark.findViewById(R.id.remark3);
        TextView size = remark.findViewById(R.id.txt_size), warning = remark.findViewById(R.id.txt_warning);
        // new char[50] holds 50 NUL characters, each replaced with '很', so the remark is at its
        // limit: the counter reads 50/50 and the warning shows.
        text.setText(new String(new char[50]).replace('\0', '很'));
        assertEquals("50/50", size.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());
        text.setText("已电话联系，");
        assertEquals(View.GONE, warning.getVisibility());
        // The preset "车辆未到场" (5 characters) is appended to the 6 already typed, giving 11/50.
        remark.findViewById(R.id.remark1).performClick(); // the preset is appended
        assertEquals("已电话联系，车辆未到场", remark.getRemark());
        assertEquals("11/50", size.getText().toString());
        remark.findViewById(R.id.right).performClick();

        app.waitFor("toast", () -> "已成功过号".equals(AppDriver.latestToast()), 10000);
        // The skipped car moves to the end of today's cars, still ahead of tomorrow's header.
        app.waitFor("new order", () -> Arrays.asList("#" + TODAY, "沪F10002", "沪F10003", "沪F10004", "苏F10005", "沪F10001",
                "#" + TOMORROW, "沪F10006").equals(shown(queue)), 10000);
        assertEquals("已电话联系，车辆未到场", entry("Q1001").get("remark").getAsString());
        // The skip button moves to the new first car of the day.
        assertEquals(View.VISIBLE, row(queue, "沪F10002").findViewById(R.id.guo).getVisibility());
        assertEquals(View.GONE, row(queue, "沪F10001").findViewById(R.id.guo).getVisibility());
    }
}
