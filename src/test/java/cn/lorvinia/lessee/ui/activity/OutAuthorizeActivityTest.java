/*
 * Covers the exit-authorization screen and its three list pages, urged, pending and done, reached
 * by signing in and tapping the home tile. The static helpers are shared with other tests. open
 * resets the server data before signing in, while rows and row poll until a RecyclerView holds the
 * expected count or has laid out a position. confirm checks and accepts the top dialog. Decisions
 * are verified in the server's "exitVisits" table through visit and decision. The tests cover
 * paging and go-top, polling for new applications, the filter, single and batch decisions, dialing
 * a driver, and buttons that depend on authority codes.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.ui.view.CustomAlertDialog;

/** The three exit lists, their filter, allow / forbid one or several vehicles, calling a driver. */
@RunWith(RobolectricTestRunner.class)
public class OutAuthorizeActivityTest {

    final AppDriver app = new AppDriver();

    /** Signs in and taps the home tile 离园授权, as a user does. */
    static OutAuthorizeActivity open(AppDriver app, String user) {
        AppDriver.server().reset();
        return openSignedInAfterReset(app, user);
    }

    static OutAuthorizeActivity openSignedInAfterReset(AppDriver app, String user) {
        MainActivity main = app.signIn(user, "Lessee123");
        String title = main.getString(R.string.out_authorize);
        // the grid is rebuilt while the home screen loads: tap again until the tap is taken
        return app.waitFor("out-authorize from its home tile", () -> {
            RecyclerView grid = main.findViewById(R.id.recycler_view);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.tv_title);
                if (t != null && title.contentEquals(t.getText())) grid.getChildAt(i).performClick();
            }
            Activity a = app.follow();
            return a instanceof OutAuthorizeActivity ? (OutAuthorizeActivity) a : null;
        }, 20000);
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Waits until the page's list holds this many rows. */
    static RecyclerView rows(AppDriver app, Fragment page, int count) {
        return app.waitFor(page + " with " + count + " rows", () -> {
            // A page that has not created its view yet counts as not ready instead of failing the
            // lookup.
            RecyclerView rv = page.getView() == null ? null : list(page);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
        }, 20000);
    }

    /** The laid-out view of one row, scrolled into sight. */
    static View row(AppDriver app, RecyclerView rv, int position) {
        // Scrolling asks the list to bind the position, but findViewHolderForAdapterPosition stays
        // null until a layout pass has placed the row, hence the wait.
        rv.scrollToPosition(position);
        return app.waitFor("row " + position, () -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }, 5000);
    }

    static String plate(AppDriver app, RecyclerView rv, int position) {
        return ((TextView) row(app, rv, position).findViewById(R.id.vehicle_no)).getText().toString();
    }

    /** Checks the title of the confirm dialog on top and presses its right (OK) button. */
    static void confirm(String title) {
        // The latest dialog is taken to be the confirm just opened by the preceding tap.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertEquals(title, ((TextView) d.findViewById(R.id.title)).getText().toString());
        d.findViewById(R.id.right).performClick();
        // After OK, no CustomAlertDialog may still be showing, which catches a tap that opened the
        // same confirm twice.
        for (Dialog other : ShadowDialog.getShownDialogs()) {
            assertFalse("a second confirm dialog is open", other instanceof CustomAlertDialog && other.isShowing());
        }
    }

    /** The screen's batch bar (the pages have a view of the same id). */
    static View batchBar(OutAuthorizeActivity out) {
        return (View) out.findViewById(R.id.plgl_all_img).getParent();
    }

    static JsonObject visit(String inoutId) {
        return AppDriver.server().find("exitVisits", "inoutId", inoutId);
    }

    static int decision(String inoutId) {
        // The tests expect 0 before any decision, 1 after allowing and 2 after forbidding.
        return visit(inoutId).get("authResult").getAsInt();
    }

    @Test
    public void tileOpensUrgePendingAndDoneListsPagedFromTheServer() {
        OutAuthorizeActivity out = open(app, "tenant01");
        RecyclerView urge = rows(app, out.urgeFragment, 4);
        assertEquals("苏N12H3B", plate(app, urge, 0));
        View first = row(app, urge, 0);
        // ORG-T01's settings show driver and carrier; tenant01 may allow / forbid and batch-manage.
        assertEquals("邓飞", ((TextView) first.findViewById(R.id.driver_name)).getText().toString());
        assertEquals("顺丰速运", ((TextView) first.findViewById(R.id.carrier)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_lay).getVisibility());
        assertEquals(View.VISIBLE, out.urgeFragment.getView().findViewById(R.id.plgl_btn_lay).getVisibility());
        // For an enterTime of the form yyyy-MM-dd HH:mm:ss, substring(5,7) is the month, (8,10)
        // the day and (11,16) the HH:mm part, so the row must read month月day日 HH:mm.
        String entered = visit("IO1001").get("enterTime").getAsString(); // yyyy-MM-dd HH:mm:ss
        assertEquals(entered.substring(5, 7) + "月" + entered.substring(8, 10) + "日 " + entered.substring(11, 16),
                ((TextView) first.findViewById(R.id.enter_time)).getText().toString());

        // 23 pending applications: 20 on page 1, the rest when the list is scrolled to its end.
        RecyclerView pending = rows(app, out.pendingFragment, 20);
        assertEquals("皖LEJEB9", plate(app, pending, 0));
        // A large scroll reaches the list's end, which loads the second page and brings the count
        // from 20 to 23. The second scroll and idle confirm that no further page is added.
        pending.scrollBy(0, 100000);
        rows(app, out.pendingFragment, 23);
        pending.scrollBy(0, 100000);
        app.idle(500);
        assertEquals(23, pending.getAdapter().getItemCount());

        RecyclerView done = rows(app, out.doneFragment, 6);
        assertEquals("沪T17681", plate(app, done, 0));

        // Selecting tab 1 must move the ViewPager to the same index.
        out.<com.google.android.material.tabs.TabLayout>findViewById(R.id.toolbar_tab).getTabAt(1).select();
        app.idle(300);
        assertEquals(1, out.mViewPager.getCurrentItem());
        // Scrolled past the fifth row, the go-top button shows and brings the page back to its top.
        pending.scrollToPosition(0);
        app.idle(300);
        // Smooth scrolling to row 15 passes the fifth row, so the button must appear; once back at
        // the top it must be hidden again.
        pending.smoothScrollToPosition(15);
        View goTop = out.findViewById(R.id.iv_go_top);
        app.waitFor("go-top button", () -> goTop.getVisibility() == View.VISIBLE, 20000);
        goTop.performClick();
        app.waitFor("top of the list", () -> pending.findViewHolderForAdapterPosition(0) != null
                && pending.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 20000);
        assertEquals(View.GONE, goTop.getVisibility());
    }

    @Test
    public void aNewExitApplicationShowsTheRefreshButtonWithinAPoll() throws InterruptedException {
        OutAuthorizeActivity out = open(app, "tenant01");
        rows(app, out.urgeFragment, 4); // stamps where_prefs/last_request_time
        View refresh = out.findViewById(R.id.iv_refresh);
        assertEquals(View.GONE, refresh.getVisibility());
        Thread.sleep(1100); // the stamp has one-second steps
        parkserver.ExitApi.applyOut(AppDriver.server(), "IO1034"); // the gate reports a driver's application
        app.waitFor("refresh button", () -> refresh.getVisibility() == View.VISIBLE, 40000); // first poll after 5 s
        assertEquals(View.VISIBLE, out.findViewById(R.id.view_tab_red).getVisibility());
        // Moving to the last page first shows that a refresh tap jumps back to page 0 and clears
        // both the button and the tab's red dot.
        out.mViewPager.setCurrentItem(2);
        refresh.performClick();
        assertEquals(0, out.mViewPager.getCurrentItem());
        assertEquals(View.GONE, refresh.getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.view_tab_red).getVisibility());
        assertEquals("京H32881", plate(app, rows(app, out.urgeFragment, 5), 0)); // newest first
    }

    @Test
    public void filterSendsEventAndPassOnlyWhenOkIsPressed() {
        OutAuthorizeActivity out = open(app, "tenant01");
        rows(app, out.urgeFragment, 4);
        out.findViewById(R.id.tv_out_event).performClick();
        // The filter is a PopupWindow, which Robolectric tracks on the application's shadow rather
        // than the activity's.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        GridView passes = content.findViewById(R.id.grid);
        // "全部通行证" and the tenant's four passes.
        app.waitFor("pass grid", () -> passes.getAdapter().getCount() == 5, 20000);
        content.findViewById(R.id.tv_event_in).performClick();
        passes.performItemClick(passes.getAdapter().getView(1, null, passes), 1, 1); // PS101 主道到达证
        content.findViewById(R.id.bottom_view).performClick(); // closed without OK: nothing changes
        app.idle(500);
        assertEquals(4, list(out.urgeFragment).getAdapter().getItemCount());

        // Opening the popup again and pressing only OK applies the in-event and pass chosen
        // before, as the filtered lists below show.
        out.findViewById(R.id.iv_out_event).performClick();
        content.findViewById(R.id.ok_btn).performClick();
        // "in" = 提货 on pass PS101 in every list.
        assertEquals("苏N12H3B", plate(app, rows(app, out.urgeFragment, 1), 0));
        RecyclerView pending = rows(app, out.pendingFragment, 3);
        assertEquals("皖M5K3F1", plate(app, pending, 0));
        assertEquals("鲁A6GB4H", plate(app, pending, 1));
        assertEquals("鲁V0FB23", plate(app, pending, 2));
        assertEquals("沪T17681", plate(app, rows(app, out.doneFragment, 1), 0));
    }

    @Test
    public void allowedVehicleLeavesThePendingListAndCanThenBeForbidden() {
        OutAuthorizeActivity out = open(app, "tenant01");
        RecyclerView pending = rows(app, out.pendingFragment, 20);
        rows(app, out.doneFragment, 6);
        // Allowing the first pending row (IO1005) must put it at the top of the done list and set
        // authResult to 1. The pending list refreshes on its own, hence its separate wait.
        row(app, pending, 0).findViewById(R.id.tv_can_out).performClick();
        confirm("您要授权“皖LEJEB9”离开园区?");
        RecyclerView done = rows(app, out.doneFragment, 7);
        app.waitFor("pending list without 皖LEJEB9", () -> !"皖LEJEB9".equals(plate(app, pending, 0)), 20000);
        assertEquals("皖LEJEB9", plate(app, done, 0));
        assertEquals(1, decision("IO1005"));

        row(app, done, 0).findViewById(R.id.tv_ban_out).performClick();
        confirm("您要禁止“皖LEJEB9”离开园区?");
        app.waitFor("forbidden", () -> decision("IO1005") == 2, 20000);

        // A row without pass or enter event cannot be decided: the app offers supplementary registration.
        int i = 0;
        while (!"京E54FK3".equals(plate(app, pending, i))) i++;
        row(app, pending, i).findViewById(R.id.tv_ban_out).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(out.getString(R.string.supply_content), ((TextView) d.findViewById(R.id.content)).getText().toString());
        d.findViewById(R.id.right).performClick();
        SupplyRegisterActivity supply = app.waitForActivity(SupplyRegisterActivity.class, 20000);
        // The supplementary registration screen receives the whole ResAuthorize row as a
        // serializable extra, while the visit stays undecided at 0.
        assertEquals("IO1027", ((ResAuthorize) supply.getIntent().getSerializableExtra("data")).getInoutId());
        assertEquals(0, decision("IO1027"));
    }

    @Test
    public void batchModeAllowsOrForbidsTheCheckedVehiclesOfItsPageOnly() {
        OutAuthorizeActivity out = open(app, "tenant01");
        rows(app, out.urgeFragment, 4);
        RecyclerView pending = rows(app, out.pendingFragment, 20);
        out.pendingFragment.getView().findViewById(R.id.plgl_btn_lay).performClick();
        assertEquals(View.VISIBLE, batchBar(out).getVisibility());
        // Rows 0 and 2 are checked, so IO1005 and IO1007 are allowed while IO1006 between them
        // stays at 0, and the done list grows from 6 to 8.
        row(app, pending, 0).findViewById(R.id.check_img).performClick();
        row(app, pending, 2).findViewById(R.id.check_img).performClick();
        out.findViewById(R.id.can_out).performClick();
        confirm("确定授权车辆离开园区吗?");
        rows(app, out.doneFragment, 8);
        assertEquals(1, decision("IO1005"));
        assertEquals(0, decision("IO1006"));
        assertEquals(1, decision("IO1007"));
        assertEquals(View.GONE, batchBar(out).getVisibility());

        // Select all on the pending page, forbid: its 20 loaded rows, not the urged ones on the other page.
        app.waitFor("reloaded pending page", () -> "鲁RAE9K2".equals(plate(app, pending, 0)), 20000);
        out.pendingFragment.getView().findViewById(R.id.plgl_btn_lay).performClick();
        out.findViewById(R.id.plgl_all_img).performClick();
        out.findViewById(R.id.ban_out).performClick();
        confirm("确定禁止车辆离开园区吗?");
        rows(app, out.pendingFragment, 1);
        int forbidden = 0;
        // Counts forbidden visits across the whole table. 23 pending less the 2 allowed leaves 21,
        // and forbidding the 20 loaded rows leaves 1. The urged page keeps its 4 rows and IO1001
        // stays at 0.
        for (JsonElement v : AppDriver.server().table("exitVisits")) forbidden += v.getAsJsonObject().get("authResult").getAsInt() == 2 ? 1 : 0;
        assertEquals(2 + 20, forbidden); // 2 in the seed
        assertEquals(2, decision("IO1006"));
        assertEquals(0, decision("IO1001"));
        assertEquals(4, list(out.urgeFragment).getAdapter().getItemCount());
    }

    @Test
    public void callButtonOpensTheDialerWithTheDriversNumber() {
        // tenant02's company hides driver names: the call button shows all the same
        AppDriver.server().reset();
        // The phone is blanked after the reset and before sign-in, which is why this test calls
        // openSignedInAfterReset instead of open.
        AppDriver.server().find("exitVisits", "inoutId", "IO1038").addProperty("driverPhone", "");
        OutAuthorizeActivity out = openSignedInAfterReset(app, "tenant02");
        RecyclerView pending = rows(app, out.pendingFragment, 2);
        // isShown also checks the ancestors, so a hidden parent layout counts as not shown too.
        assertFalse(row(app, pending, 1).findViewById(R.id.call_btn).isShown()); // 豫KG69EG, no phone
        View first = row(app, pending, 0); // 皖JK41G7
        assertFalse(first.findViewById(R.id.ll_driver_name).isShown());
        assertTrue(first.findViewById(R.id.call_btn).isShown());
        first.findViewById(R.id.call_btn).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13935150991", dial.getDataString());
    }

    @Test
    public void buttonsFollowTheUsersAuthorityCodes() {
        // property01 may not batch-manage; here it also loses allow / forbid.
        JsonArray codes = AppDriver.server().find("users", "userName", "property01").getAsJsonArray("authorities");
        // Walks a deep copy because removing from the JsonArray while iterating it directly would
        // disturb its iterator.
        for (JsonElement c : codes.deepCopy()) if (c.getAsString().equals("outAuthorizeCars_banAndAllow")) codes.remove(c);
        OutAuthorizeActivity out = openSignedInAfterReset(app, "property01");
        RecyclerView urge = rows(app, out.urgeFragment, 5); // the park's urged applications, both tenants
        assertEquals(View.GONE, out.urgeFragment.getView().findViewById(R.id.plgl_btn_lay).getVisibility());
        assertEquals(View.GONE, row(app, urge, 0).findViewById(R.id.btn_lay).getVisibility());
    }
}
