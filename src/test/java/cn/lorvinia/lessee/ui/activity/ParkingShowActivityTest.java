/*
 * Drives the parking-space screen that opens from the queue. openSpaces taps a queued car's call
 * button, waits for ParkingShowActivity and pauses the queue screen beneath it. grid, spaces and
 * own then read the pager's two space grids and the screen's views outside the pager.
 * informAndReturn sends the car in, accepts the success dialog and resumes the queue. The tests
 * cover the header fields, filtering by area, refusing an occupied space, a space taken on the
 * server after it was shown, a car with no parking areas, and a server answer that arrives before
 * the pages exist. After each send, the fake server's queue entry and space rows are checked.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.LineCallActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.adapter.FragmentAdapter;

/** Choose a parking space for a queued car and tell it to enter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ParkingShowActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /** Taps the call button of a car that has no space yet: the app opens the space screen. */
    static ParkingShowActivity openSpaces(AppDriver app, LineCallActivity queue, String plate) {
        row(queue, plate).findViewById(R.id.call).performClick();
        ParkingShowActivity spaces = app.waitForActivity(ParkingShowActivity.class, 10000);
        // The queue screen is paused once the new screen is up, and informAndReturn resumes it
        // later, so the two calls pair up as when one screen covers another.
        controller(app, queue).pause();
        return spaces;
    }

    /** The space grid of a page (0 free, 1 occupied), or null before the page is built. */
    static RecyclerView grid(ParkingShowActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Reads the adapter's fragment list directly; getView stays null until that fragment's
        // view has been created, which is the null case the doc describes.
        View root = ((FragmentAdapter) pager.getAdapter()).mFragments.get(page).getView();
        return root == null ? null : root.findViewById(R.id.recycler_view);
    }

    /** The space numbers a page shows. */
    static List<String> spaces(ParkingShowActivity a, int page) {
        RecyclerView rv = grid(a, page);
        List<String> out = new ArrayList<>();
        // A missing grid or a grid that is not VISIBLE gives an empty list instead of failing, so
        // waitFor callers can poll until the page is built and shown. Only laid-out children are
        // counted, which is why the class runs on a 1400dp-tall window that fits every cell.
        for (int i = 0; rv != null && rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_parking_number)).getText().toString());
        }
        return out;
    }

    static void tapSpace(ParkingShowActivity a, int page, String no) {
        // A child's position matches the order spaces returns, so the number's index picks its
        // cell; the number must be on the page for there to be a child to click.
        grid(a, page).getChildAt(spaces(a, page).indexOf(no)).performClick();
    }

    /** A view of the screen itself (the pages hold views with the same ids). */
    static View own(ParkingShowActivity a, int id) {
        View v = own(a.getWindow().getDecorView(), id);
        assertNotNull(v);
        return v;
    }

    /**
     * Depth-first search that returns the first match in child order and never enters a ViewPager,
     * so same-id views inside the pages are skipped.
     */
    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        if (!(v instanceof ViewGroup) || v instanceof ViewPager) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = own(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** Waits until a view of the screen is drawn wholly inside the window. */
    static void onScreen(AppDriver app, ParkingShowActivity a, int id) {
        View v = own(a, id);
        Rect r = new Rect();
        // Passes only when the global visible rect is as large as the view itself, meaning no part
        // is cut off by the window edge. The Rect is reused on every poll.
        app.waitFor(a.getResources().getResourceEntryName(id) + " on screen", () -> v.isShown() && v.getGlobalVisibleRect(r)
                && r.width() == v.getWidth() && r.height() == v.getHeight(), 5000);
    }

    static String text(ParkingShowActivity a, int id) {
        return ((TextView) own(a, id)).getText().toString();
    }

    /** Sends the car in and closes the screen; the queue, shown again, no longer holds it. */
    static void informAndReturn(AppDriver app, LineCallActivity queue, ParkingShowActivity a, String question) {
        own(a, R.id.btn_inform).performClick();
        // A null question means no confirmation is expected, as when a space has already been
        // chosen.
        if (question != null) confirm(question);
        // The latest dialog can still be the confirmation just answered, or a dialog with no
        // content view, so it counts only once it is showing with the success text.
        app.waitFor("success dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d.findViewById(R.id.content);
            return d.isShowing() && t != null && "已成功发送短信通知".equals(t.getText().toString());
        }, 10000);
        confirm("已成功发送短信通知");
        // Dismissing the success dialog must also close the screen before the queue is brought
        // back.
        assertTrue(a.isFinishing());
        controller(app, queue).resume();
    }

    @Test
    public void choosingAFreeSpaceSendsTheCarInAndItLeavesTheQueue() {
        LineCallActivity queue = openQueue(app);
        ParkingShowActivity a = openSpaces(app, queue, "沪F10001");
        // The header is filled from the tapped queue row: queue number, plate with vehicle type,
        // and carrier.
        assertEquals("001", text(a, R.id.tv_queuing_number));
        assertEquals("沪F10001  |  货车", text(a, R.id.tv_plate_number));
        assertEquals("德邦物流", text(a, R.id.tv_carrier_name));
        // PS101 trucks: 1号装卸区 and 2号装卸区, truck spaces only.
        app.waitFor("free spaces", () -> Arrays.asList("Q101", "Q102", "Q104", "Q106", "Q201").equals(spaces(a, 0)), 10000);
        // Page 1 holds the occupied spaces of the same areas and is built along with page 0.
        assertEquals(Arrays.asList("Q103", "Q105", "Q202"), spaces(a, 1));

        // Area 2号装卸区 only.
        own(a, R.id.tv_area_operation).performClick();
        // Polls for the newest popup that shows the area grid and returns that popup once it
        // appears, not a boolean.
        PopupWindow pop = app.waitFor("area popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.pop_grid) != null ? p : null;
        }, 10000);
        GridView areas = pop.getContentView().findViewById(R.id.pop_grid);
        assertEquals("全部区域", areas.getAdapter().getItem(0));
        pick(app, areas, "2号装卸区");
        // Picking an area closes the popup before the grid reloads.
        assertFalse(pop.isShowing());
        app.waitFor("area spaces", () -> Arrays.asList("Q201").equals(spaces(a, 0)), 10000);

        tapSpace(a, 0, "Q201");
        // Tapping a free space shows the choice bar with the space number and its area.
        assertEquals(View.VISIBLE, own(a, R.id.ll_choose).getVisibility());
        assertEquals("Q201", text(a, R.id.tv_parking_number));
        assertEquals("2号装卸区", text(a, R.id.tv_area_name));
        // An occupied space can't be chosen.
        own(a, R.id.rb_unusable).performClick();
        // The occupied radio button switches the pager to page 1, and its grid still has to be
        // laid out before it can be read.
        app.waitFor("occupied page", () -> ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem() == 1, 5000);
        app.waitFor("occupied spaces", () -> spaces(a, 1).contains("Q202"), 5000);
        tapSpace(a, 1, "Q202");
        // Tapping an occupied space leaves the earlier choice Q201 in place.
        assertEquals("Q201", text(a, R.id.tv_parking_number));

        informAndReturn(app, queue, a, null);
        // The server now records the car as sent in with Q201, and Q201 as occupied.
        assertEquals("sentIn", entry("Q1001").get("state").getAsString());
        assertEquals("Q201", entry("Q1001").get("sonareaNo").getAsString());
        assertEquals(1, AppDriver.server().find("queueSpaces", "sonareaNo", "Q201").get("occupy").getAsInt());
        // The remaining plates keep their order under today's and tomorrow's headers.
        app.waitFor("queue without 沪F10001", () -> Arrays.asList("#" + TODAY, "沪F10002", "沪F10003", "沪F10004", "苏F10005",
                "#" + TOMORROW, "沪F10006").equals(shown(queue)), 10000);
    }

    @Test
    public void aQueueNumberShorterThanThreeIsShownWhole() {
        // The setup callback edits the server entry before the queue loads, so the screen receives
        // a one-digit queue number and shows it without padding.
        LineCallActivity queue = openQueue(app, () -> entry("Q1001").addProperty("queuingNumber", "7"));
        ParkingShowActivity a = openSpaces(app, queue, "沪F10001");
        assertEquals("7", text(a, R.id.tv_queuing_number));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone: "通知" must be on screen
    public void aSpaceTakenMeanwhileIsRefusedAndNoChoiceAsksFirst() {
        LineCallActivity queue = openQueue(app);
        ParkingShowActivity a = openSpaces(app, queue, "沪F10002");
        app.waitFor("free spaces", () -> spaces(a, 0).contains("Q101"), 10000);
        // The space is occupied on the server only after the page lists it as free, so the
        // screen's view of it is stale when the car is sent.
        AppDriver.server().find("queueSpaces", "sonareaNo", "Q101").addProperty("occupy", 1);
        tapSpace(a, 0, "Q101");
        // On this 640dp phone the button has to be wholly visible before the tap stands for a real
        // one.
        onScreen(app, a, R.id.btn_inform);
        own(a, R.id.btn_inform).performClick();
        app.waitFor("refusal", () -> "车位Q101已被占用，请重新选择".equals(AppDriver.latestToast()), 10000);
        // After the refusal the screen fetches the spaces again, and Q101 moves from the free page
        // to the occupied page.
        app.waitFor("Q101 occupied", () -> spaces(a, 1).contains("Q101") && !spaces(a, 0).contains("Q101"), 10000);
        // The refused choice is cleared, so the next send has no space chosen.
        assertEquals(View.GONE, own(a, R.id.ll_choose).getVisibility());
        onScreen(app, a, R.id.btn_inform);

        // With no space chosen, sending first asks for confirmation.
        informAndReturn(app, queue, a, "您还未选择车位\n确认通知车辆入园？");
        assertEquals("sentIn", entry("Q1002").get("state").getAsString());
        // No space is stored: the field is either absent or a JSON null.
        assertFalse(entry("Q1002").has("sonareaNo") && !entry("Q1002").get("sonareaNo").isJsonNull());
        app.waitFor("queue without 沪F10002", () -> !shown(queue).contains("沪F10002"), 10000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone: back arrow and "通知" must be on screen
    public void aCarWithNoParkingAreaShowsNoSpacesAndIsSentInAfterAsking() {
        // Removes every row of the address table in place before the queue opens, so the car has
        // no parking area at all.
        LineCallActivity queue = openQueue(app, () -> {
            JsonArray areas = AppDriver.server().table("queueAddresses");
            while (areas.size() > 0) areas.remove(0);
        });
        ParkingShowActivity a = openSpaces(app, queue, "沪F10001");
        // With no areas the screen shows its empty view, hides the space header and never gives
        // the pager an adapter.
        assertEquals(View.VISIBLE, own(a, R.id.nes_scroll_empty).getVisibility());
        assertEquals(View.GONE, own(a, R.id.ll_header).getVisibility());
        assertNull(((ViewPager) a.findViewById(R.id.view_pager)).getAdapter());
        onScreen(app, a, R.id.titleBackBtn);
        onScreen(app, a, R.id.btn_inform);

        informAndReturn(app, queue, a, "暂无空闲车位\n确认通知车辆入园？");
        assertEquals("sentIn", entry("Q1001").get("state").getAsString());
        app.waitFor("queue without 沪F10001", () -> !shown(queue).contains("沪F10001"), 10000);
    }

    @Test
    public void spacesAnsweredBeforeThePagesAreBuiltShowWhenTheyAre() {
        LineCallActivity queue = openQueue(app);
        // The started activity is launched by hand instead of through waitForActivity, so its
        // lifecycle can be stopped after create.
        row(queue, "沪F10001").findViewById(R.id.call).performClick();
        Intent next;
        // Skips any intents started earlier until the one for ParkingShowActivity comes up.
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(ParkingShowActivity.class.getName()));
        ActivityController<ParkingShowActivity> c = Robolectric.buildActivity(ParkingShowActivity.class, next).create();
        app.started.add(c);
        // The pending server calls are answered while the screen is only created, before any page
        // fragment has a view.
        AppDriver.awaitCalls();
        app.idle(100); // the answer runs while the screen is not yet shown: its pages don't exist
        // The rest of the lifecycle runs only after the answer, and the grids must still fill from
        // the data it left behind.
        ParkingShowActivity a = c.start().postCreate(null).resume().visible().get();
        app.waitFor("free spaces", () -> Arrays.asList("Q101", "Q102", "Q104", "Q106", "Q201").equals(spaces(a, 0)), 10000);
        assertEquals(Arrays.asList("Q103", "Q105", "Q202"), spaces(a, 1));
    }
}
