/*
 * Drives the smart-schedule board under Robolectric and checks it against the server rows reached
 * through AppDriver.server(). The path runs from sign-in and the home tile to the board's counts,
 * its four parking-space tabs, the detail panel and the space actions. Each test calls openBoard
 * first. openBoard resets the server before signing in, so a row edited by one test does not leak
 * into the next. The static helpers find views by their text and read RecyclerViews only once they
 * have settled. The other smart-schedule tests reuse these helpers, passing the tab indexes
 * defined here.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.fragment.ParkingSpaceGridFragment;
import cn.lorvinia.lessee.ui.fragment.ParkingSpacePagerFragment;

/** The parking-space board and its space actions; the helpers serve the other smart-schedule tests. */
// a tall phone, so that the lists show all their rows without scrolling
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class SmartScheduleActivityTest {

    /**
     * Tab indexes of tab_parking_space in tab order. The same values are the page's
     * ParkingSpaceGridFragment.mType and the type passed to getParkingSpaceList, so page() and
     * spaceNos() use them directly.
     */
    static final int FREE = 0, ALLOCATED = 1, OCCUPIED = 2, EXCEPTION = 3;

    @Test
    public void boardFromHomeTileShowsCountsTabsAndSpaceDetail() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        // The expected figure comes from the server's own rows rather than a constant, so it
        // follows the seeded data. It is waited for because the count is filled in after the board
        // has opened.
        app.waitFor("waiting count", () -> String.valueOf(waitingCount()).equals(text(board, R.id.tv_wait_schedule_num)), 10000);
        // Expected arrivals are visits whose registerTime starts with today's date: PS101 feeds
        // the main figure and PS103 the branch figure.
        assertEquals(String.valueOf(todayCount("PS101")), text(board, R.id.tv_main_arrive_num));
        assertEquals(String.valueOf(todayCount("PS103")), text(board, R.id.tv_branch_arrive_num));
        TabLayout tabs = board.findViewById(R.id.tab_parking_space);
        assertEquals("空闲", tabs.getTabAt(FREE).getText().toString());
        assertEquals("异常", tabs.getTabAt(EXCEPTION).getText().toString());

        // Tapping an occupied tile hides schedule_info and fills parking_space_detail with that
        // space's plate, type, size and progress.
        tapSpace(app, board, OCCUPIED, "B06");
        assertEquals(View.GONE, board.findViewById(R.id.schedule_info).getVisibility());
        View detail = board.findViewById(R.id.parking_space_detail);
        assertEquals("B06", text(detail, R.id.tv_parking_space_num));
        assertEquals("沪B20019", text(detail, R.id.tv_car_num));
        assertEquals("货车(干线车)", text(detail, R.id.tv_parking_space_type));
        assertEquals("装卸货", text(detail, R.id.tv_load_unload_type));
        assertEquals("13米", text(detail, R.id.tv_parking_space_size));
        assertEquals("10%", text(detail, R.id.tv_progress_status));
        assertTrue(board.findViewById(R.id.btn_mark_exception).isEnabled());

        // Back is consumed twice. The first press only closes the detail and restores
        // schedule_info; only the second finishes the activity.
        board.onBackPressed();
        assertEquals(View.VISIBLE, board.findViewById(R.id.schedule_info).getVisibility());
        assertFalse(board.isFinishing());
        board.onBackPressed();
        assertTrue(board.isFinishing());
    }

    @Test
    public void decimalLoadUnloadProgressIsShownTruncated() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        // The server row is edited before the tap so that the detail reply carries "62.50". The
        // panel drops the fraction and shows "62%".
        AppDriver.server().find("sonAreas", "sonareaNo", "B06").addProperty("pressStatus", "62.50");
        tapSpace(app, board, OCCUPIED, "B06");
        assertEquals("62%", text(board.findViewById(R.id.parking_space_detail), R.id.tv_progress_status));
    }

    @Test
    public void eachTabOffersTheActionsItsSpacesAllow() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        // The order matters because shown() writes one digit per id in this order. For example,
        // "11000" means only distribute and mark-exception are visible.
        int[] buttons = {R.id.btn_distribute, R.id.btn_mark_exception, R.id.btn_clear, R.id.btn_revise, R.id.btn_lock};
        selectTab(app, board, ALLOCATED);
        // Allocated spaces offer no action, so the whole bottom bar is gone rather than single
        // buttons.
        assertEquals(View.GONE, board.findViewById(R.id.bottom_bar).getVisibility());
        selectTab(app, board, OCCUPIED);
        assertEquals("11000", shown(board, buttons));
        selectTab(app, board, EXCEPTION);
        assertEquals("00111", shown(board, buttons));
        // Lock stays disabled on the exception tab until some space there has been tapped.
        assertFalse("nothing checked yet", board.findViewById(R.id.btn_lock).isEnabled());
        selectTab(app, board, FREE);
        assertEquals("10000", shown(board, buttons));

        // an occupied space that already has a car queued for it takes no further car
        tapSpace(app, board, OCCUPIED, "B03");
        assertTrue(board.findViewById(R.id.btn_mark_exception).isEnabled());
        assertFalse(board.findViewById(R.id.btn_distribute).isEnabled());
        // C03 has no queued car, so distribute turns on. Move-car still stays off, per the rule
        // below.
        tapSpace(app, board, OCCUPIED, "C03");
        assertTrue(board.findViewById(R.id.btn_distribute).isEnabled());
        // only a car whose work is done (or that has a car waiting behind it) is asked to move
        assertFalse(board.findViewById(R.id.btn_move_car).isEnabled());
        // On an exception space the move-car button is removed and the exception label takes its
        // place.
        tapSpace(app, board, EXCEPTION, "C05");
        assertEquals(View.GONE, board.findViewById(R.id.btn_move_car).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_exception).getVisibility());
    }

    @Test
    public void aLateDetailOfTheSpaceCheckedBeforeLeavesTheCheckedSpaceAlone() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        // Both tiles are found before either click, so the two clicks run back to back with no
        // idle between them, and B06's detail request is still pending when A01 is tapped.
        View occupied = app.waitFor("B06", () -> findText(page(board, OCCUPIED), "B06"), 10000);
        View free = app.waitFor("A01", () -> findText(page(board, FREE), "A01"), 10000);
        occupied.performClick();
        free.performClick(); // before B06's detail comes
        // Lets every pending reply land, B06's late one included. The panel must still describe
        // A01: free, with no plate shown.
        AppDriver.awaitCalls();
        app.idle(300);
        View detail = board.findViewById(R.id.parking_space_detail);
        assertEquals("A01", text(detail, R.id.tv_parking_space_num));
        assertEquals("空闲", text(detail, R.id.tv_progress_status));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_car_num).getVisibility());
    }

    @Test
    public void loadUnloadFilterSendsThePositionOfTheChosenType() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        // default 卸货 (position 0): unloading and mixed spaces only; the tests tap such spaces
        app.waitFor("first load", () -> spaceNos(app, board, FREE).contains("A01"), 10000);
        // A02 is missing under the default unloading filter, which is what makes it the marker for
        // the loading filter below.
        assertFalse(spaceNos(app, board, FREE).contains("A02"));

        chooseLoadUnloadType(app, board, "装货");
        assertEquals("装货", text(pager(board).getView(), R.id.tv_load_unload_type));
        // Both conditions are waited for together, because just after the choice the old list can
        // still be on screen.
        app.waitFor("loading spaces", () -> spaceNos(app, board, FREE).contains("A02") && !spaceNos(app, board, FREE).contains("A01"), 10000);
        assertTrue(spaceNos(app, board, FREE).contains("A08"));

        // Picking the mixed type shows unloading and loading spaces together.
        chooseLoadUnloadType(app, board, "装卸货");
        app.waitFor("all spaces", () -> spaceNos(app, board, FREE).contains("A01") && spaceNos(app, board, FREE).contains("A02"), 10000);
    }

    @Test
    public void markAbnormalLockAndClearMoveTheSpaceBetweenTabs() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        tapSpace(app, board, OCCUPIED, "B06");
        AppDriver.click(board, R.id.btn_mark_exception);
        // The toast comes first; the tile moves to the exception tab once the lists reload.
        app.waitFor("mark abnormal", () -> "标记异常成功".equals(AppDriver.latestToast()), 10000);
        app.waitFor("B06 abnormal", () -> spaceNos(app, board, EXCEPTION).contains("B06"), 10000);
        assertEquals(View.VISIBLE, board.findViewById(R.id.schedule_info).getVisibility());
        // After marking, the server row's occupy field holds 4.
        assertEquals(4, space("SAB06").get("occupy").getAsInt());

        tapSpace(app, board, EXCEPTION, "B06");
        AppDriver.click(board, R.id.btn_lock);
        app.waitFor("lock", () -> "锁定成功".equals(AppDriver.latestToast()), 10000);
        // Locking sets ifNormal to 1 on the server row.
        assertEquals(1, space("SAB06").get("ifNormal").getAsInt());

        tapSpace(app, board, EXCEPTION, "B06");
        AppDriver.click(board, R.id.btn_clear);
        // The confirm dialog is the latest one shown, and its message names the space.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空车位B06吗？", text(confirm.findViewById(R.id.content)));
        // The left button declines, so after the idle the row is unchanged: occupy is still 4.
        confirm.findViewById(R.id.left).performClick();
        app.idle(500);
        assertEquals(4, space("SAB06").get("occupy").getAsInt());

        // No re-tap is needed here, because cancelling left the panel on B06.
        AppDriver.click(board, R.id.btn_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        app.waitFor("clear", () -> "清空成功".equals(AppDriver.latestToast()), 10000);
        app.waitFor("B06 off the exception tab", () -> !spaceNos(app, board, EXCEPTION).contains("B06"), 10000);
        // Clearing confirmed with the right button sets occupy to 1 and ifNormal back to 0.
        assertEquals(1, space("SAB06").get("occupy").getAsInt());
        assertEquals(0, space("SAB06").get("ifNormal").getAsInt());
    }

    @Test
    public void moveCarOutFreesASpaceWhoseWorkIsDone() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        TabLayout tabs = board.findViewById(R.id.tab_parking_space);
        // The board first has to put its custom view on the occupied tab. Waiting for it makes
        // sure the move-car data is in before A05 is tapped.
        app.waitFor("move-car mark on the occupied tab", () -> tabs.getTabAt(OCCUPIED).getCustomView() != null, 10000);
        tapSpace(app, board, OCCUPIED, "A05");
        View move = board.findViewById(R.id.btn_move_car);
        assertTrue(move.isShown() && move.isEnabled());
        move.performClick();
        // The toast names the plate and the space. After it the button turns off and the row's
        // occupy becomes 1.
        app.waitFor("leave toast", () -> "车辆沪A10013已离开车位A05".equals(AppDriver.latestToast()), 10000);
        assertFalse(move.isEnabled());
        assertEquals(1, space("SAA05").get("occupy").getAsInt());
    }

    @Test
    public void pollingReloadsCountsAndSpacesEveryMinute() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        // The count is captured before the rows are edited, so the expected value after the reload
        // is waiting + 1.
        int waiting = waitingCount();
        app.waitFor("count", () -> String.valueOf(waiting).equals(text(board, R.id.tv_wait_schedule_num)), 10000);
        // a car leaves its space and another starts waiting, outside this screen
        space("SAB06").addProperty("occupy", 1);
        AppDriver.server().find("schedVisits", "inoutId", "V3002").addProperty("stage", "waiting");
        // Thirty seconds in, B06 is still shown occupied, so the screen has not reloaded yet.
        app.idle(30000);
        assertTrue(spaceNos(app, board, OCCUPIED).contains("B06"));
        // A further 31 seconds makes 61, past the one-minute poll. Both the spaces and the count
        // then reload: B06 moves to FREE and the count rises by one.
        app.idle(31000);
        app.waitFor("reloaded", () -> spaceNos(app, board, FREE).contains("B06")
                && String.valueOf(waiting + 1).equals(text(board, R.id.tv_wait_schedule_num)), 10000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void titleBarTapsReachTheThumbnailLinkAndTheBackArrow() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        // The right-hand title text opens the thumbnail screen; the back arrow finishes the board.
        AppDriver.tap(board, R.id.titleRightTV);
        app.waitForActivity(ParkingSpaceThumbActivity.class, 10000);
        AppDriver.tap(board, R.id.titleBackBtn);
        assertTrue(board.isFinishing());
    }

    // ------------------------------------------------------------------ helpers (also used by the other smart-schedule tests)

    /** Signs in as tenant01, taps the home tile 智能调度 and waits for the board's first load. */
    static SmartScheduleActivity openBoard(AppDriver app) {
        // The reset comes before sign-in, so the session and every list load from the seeded rows.
        AppDriver.server().reset();
        MainActivity main = app.signIn("tenant01", "Lessee123");
        // the grid is rebuilt while the home screen loads: tap again until the tap is taken
        SmartScheduleActivity board = app.waitFor("smart schedule from its home tile", () -> {
            // The tile's label is a child of the grid cell, so the click goes to its parent.
            View tile = findText(main.getWindow().getDecorView(), "智能调度");
            if (tile != null) ((View) tile.getParent()).performClick();
            Activity a = app.follow();
            // The lambda returns null until the activity that followed is the board, so the wait
            // taps again each round.
            return a instanceof SmartScheduleActivity ? (SmartScheduleActivity) a : null;
        }, 20000);
        // The board only counts as opened once its FREE list is non-null.
        app.waitFor("spaces", () -> pager(board).getParkingSpaceList(FREE), 20000);
        return board;
    }

    static ParkingSpacePagerFragment pager(FragmentActivity a) {
        // The pager fragment is found by its container id in the activity's own fragment manager.
        return (ParkingSpacePagerFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_parking_space_pager);
    }

    static void selectTab(AppDriver app, Activity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tab_parking_space)).getTabAt(tab).view.performClick();
        // The short idle lets the tab switch show its page before anything is looked up on it.
        app.idle(100);
    }

    static View page(FragmentActivity a, int tab) {
        for (Fragment f : pager(a).getChildFragmentManager().getFragments()) {
            // Each tab's page is a ParkingSpaceGridFragment whose mType equals the tab index.
            if (f instanceof ParkingSpaceGridFragment && ((ParkingSpaceGridFragment) f).mType == tab) return f.getView();
        }
        // A tab with no page fails the test with the tab's number.
        throw new AssertionError("no page " + tab);
    }

    /** The numbers of the tiles the page of a tab shows, once it has laid out its latest list. */
    static String spaceNos(AppDriver app, FragmentActivity a, int tab) {
        // The list is read only after it has settled, so the tiles reflect the latest reply.
        RecyclerView list = page(a, tab).findViewById(R.id.recycler_view);
        app.waitFor("tiles laid out", () -> settled(list), 5000);
        StringBuilder sb = new StringBuilder();
        // The numbers are joined with spaces into one string, so callers check a space with
        // contains.
        for (int i = 0; i < list.getChildCount(); i++) sb.append(text(list.getChildAt(i))).append(' ');
        return sb.toString();
    }

    /** Shows the tab and taps the tile of the space, as a user does. */
    static void tapSpace(AppDriver app, FragmentActivity a, int tab, String no) {
        selectTab(app, a, tab);
        // findText returns null while the page's list is unsettled, so this wait also covers its
        // layout.
        View tile = app.waitFor("space " + no, () -> findText(page(a, tab), no), 10000);
        tile.performClick();
        app.idle(300);
    }

    static void chooseLoadUnloadType(AppDriver app, FragmentActivity a, String type) {
        // The pager's label opens the load/unload chooser.
        pager(a).getView().findViewById(R.id.tv_load_unload_type).performClick();
        app.idle(200);
        // The chooser is a child of the pager and is found by its tag; the test fails here if it
        // did not open.
        DialogFragment dialog = (DialogFragment) pager(a).getChildFragmentManager().findFragmentByTag("singleChooseDialog");
        assertNotNull(dialog);
        // The row's text view is found first; its parent, the whole row, takes the click.
        View row = app.waitFor("row " + type, () -> findText(dialog.getView(), type), 5000);
        ((View) row.getParent()).performClick();
        app.idle(200);
    }

    /** Returns from a finished child screen as Android does: the parent pauses, gets the result, resumes. */
    static int returnTo(AppDriver app, Activity parent, Activity child) {
        // The child must already have finished, or it has no result to return.
        assertTrue(child.isFinishing());
        ActivityController<? extends Activity> pc = null;
        // The parent must have been started through app, otherwise pc stays null and pause()
        // throws.
        for (ActivityController<? extends Activity> c : app.started) if (c.get() == parent) pc = c;
        pc.pause();
        int code = shadowOf(child).getResultCode();
        // The result goes to the parent between pause and resume, as it would on a device.
        shadowOf(parent).receiveResult(child.getIntent(), code, shadowOf(child).getResultIntent());
        pc.resume();
        return code;
    }

    static JsonObject space(String sonareaId) {
        // Looks up by sonareaId. The tests pass ids such as SAB06 for the row behind tile B06.
        return AppDriver.server().find("sonAreas", "sonareaId", sonareaId);
    }

    /** Visits of tenant01 waiting for a space, as the server holds them. */
    static int waitingCount() {
        int n = 0;
        for (JsonElement e : AppDriver.server().table("schedVisits")) {
            JsonObject v = e.getAsJsonObject();
            // Counts only rows with customer code ORG-T01 and stage waiting; any other stage or
            // customer is skipped.
            if ("ORG-T01".equals(v.get("customerCode").getAsString()) && "waiting".equals(v.get("stage").getAsString())) n++;
        }
        return n;
    }

    private static int todayCount(String pass) {
        int n = 0;
        for (JsonElement e : AppDriver.server().table("schedVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (pass.equals(v.get("passavantId").getAsString())
                    && v.get("registerTime").getAsString().startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))) n++;
        }
        return n;
    }

    private static String shown(Activity a, int[] ids) {
        StringBuilder sb = new StringBuilder();
        // Only VISIBLE gives '1'; INVISIBLE and GONE both give '0'.
        for (int id : ids) sb.append(a.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        return sb.toString();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(View v) {
        // A non-TextView, or no view, yields null, so an equality check against it simply fails.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Whether the list shows its latest data (frames run only when the test's clock moves). */
    static boolean settled(RecyclerView list) {
        // All three checks must be clear; any pending adapter update, layout request or animation
        // means the tiles may be stale.
        return !list.hasPendingAdapterUpdates() && !list.isLayoutRequested() && !list.isAnimating();
    }

    /** The first TextView under root showing exactly this text; lists count once they are laid out. */
    static View findText(View v, String text) {
        // An unsettled RecyclerView hides its whole subtree, so tiles from an older list are never
        // matched.
        if (v == null || v instanceof RecyclerView && !settled((RecyclerView) v)) return null;
        // The match must be exact, not a prefix, and the search is depth-first, so the earliest
        // view in tree order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row (direct child of the RecyclerView) holding the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The view must sit inside a RecyclerView; otherwise the climb runs out of parents and
        // fails.
        return v;
    }
}
