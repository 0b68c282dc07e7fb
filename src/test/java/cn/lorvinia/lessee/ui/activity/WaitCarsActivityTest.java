/*
 * Tests the waiting-car screen in two modes. Opened from the schedule board's summary rows, it
 * lists waiting cars by pass tab and hands the checked car to the space-assignment screen. Opened
 * after a space has been picked on the board, it sends the checked car straight to that space.
 * Board opening, space taps, text lookup and server reads come from SmartScheduleActivityTest's
 * static helpers, and the server's space and visit records are read, or edited to stage a
 * conflict.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.SmartScheduleActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.adapter.FragmentAdapter;

/** Assigning a space to a waiting car, and pre-assigning a waiting car to a chosen space. */
// a tall phone, so that the lists show all their rows without scrolling
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class WaitCarsActivityTest {

    @Test
    public void waitingListAssignsAFreeSpaceToTheCheckedCar() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        AppDriver.click(board, R.id.item_wait_cars);
        WaitCarsActivity wait = app.waitForActivity(WaitCarsActivity.class, 10000);
        // The expected count is read before any assignment, so the later checks can subtract one
        // from it.
        int waiting = waitingCount();
        app.waitFor("totals", () -> String.valueOf(waiting).equals(text(wait, R.id.tv_wait_num)), 10000);
        TabLayout tabs = wait.findViewById(R.id.tab_line);
        String[] titles = {"干线发车", "干线到达", "支线发车", "支线到达", "全部"};
        // The first four tabs split cars by pass type, and the fifth holds every car.
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // the summary row "waiting" opens the first tab: cars on the main-line leave pass (PS102) only
        assertEquals(0, tabs.getSelectedTabPosition());
        View car = app.waitFor("car", () -> findText(carPage(wait, 0), "沪C30003"), 10000);
        // A car with another pass type must be absent from the first tab's page.
        assertNull(findText(carPage(wait, 0), "沪C30001"));

        // one car is checked across all five tabs, the "all" tab included
        View other = app.waitFor("car on the all tab", () -> findText(carPage(wait, 4), "沪A52E31"), 10000);
        row(other).performClick();
        row(car).performClick();
        assertTrue(checked(app, carPage(wait, 0), "沪C30003"));
        // Checking a car on the first tab after one on the all tab leaves only the latest checked,
        // so one selection is shared across pages; checked() waits for the redraw before reading.
        assertFalse(checked(app, carPage(wait, 4), "沪A52E31"));
        AppDriver.click(wait, R.id.btn_distribute);
        AssignParkingSpaceActivity assign = app.waitForActivity(AssignParkingSpaceActivity.class, 10000);
        assertEquals("沪C30003", text(assign, R.id.tv_vehicle_num));
        assertEquals("干线发车", text(assign, R.id.tv_passport));
        assertEquals("13米", text(assign, R.id.tv_car_length));
        // Sending stays disabled until a space has been tapped.
        assertFalse(assign.findViewById(R.id.btn_send_notification).isEnabled());
        tapSpace(app, assign, FREE, "A01");
        AppDriver.click(assign, R.id.btn_send_notification);
        app.waitFor("notice sent", () -> "已通知车辆沪C30003前往车位A01".equals(AppDriver.latestToast()), 10000);
        // The assignment screen finishes and returns RESULT_OK to the waiting list.
        assertEquals(Activity.RESULT_OK, returnTo(app, wait, assign));

        // Both conditions are polled together: the count has to drop by one and the car has to
        // leave the first tab after the list refreshes.
        app.waitFor("totals after the assignment", () -> String.valueOf(waiting - 1).equals(text(wait, R.id.tv_wait_num))
                && findText(carPage(wait, 0), "沪C30003") == null, 10000);
        // The checked car is gone, so nothing is selected and distribute is disabled again.
        assertFalse(wait.findViewById(R.id.btn_distribute).isEnabled());
        // Space SAA01, shown as A01, now stores occupy 2 and the visit V2003 of the assigned car.
        assertEquals(2, space("SAA01").get("occupy").getAsInt());
        assertEquals("V2003", space("SAA01").get("inoutId").getAsString());
    }

    @Test
    public void spaceModeSendsTheCheckedCarToTheChosenSpace() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        int waiting = waitingCount();
        // Picking a free space on the board before pressing distribute opens the waiting list in
        // space mode.
        tapSpace(app, board, FREE, "A01");
        AppDriver.click(board, R.id.btn_distribute);
        WaitCarsActivity wait = app.waitForActivity(WaitCarsActivity.class, 10000);
        // In space mode the waiting summary and the distribute button are hidden and the chosen
        // space number is shown, which leaves sending as the only action.
        assertEquals(View.GONE, wait.findViewById(R.id.wait_info).getVisibility());
        assertEquals("A01", text(wait, R.id.tv_parking_space_num));
        assertEquals(View.GONE, wait.findViewById(R.id.btn_distribute).getVisibility());
        View send = wait.findViewById(R.id.btn_send_notification);
        assertFalse(send.isEnabled());

        View car = app.waitFor("car", () -> findText(carPage(wait, 0), "浙B3M876"), 10000);
        // Each tap on a row toggles its check, and the send button follows the check state.
        row(car).performClick();
        assertTrue(send.isEnabled());
        row(car).performClick();
        assertFalse("a second tap unchecks the car", send.isEnabled());
        row(car).performClick();
        send.performClick();
        app.waitFor("notice sent", () -> "已通知车辆浙B3M876前往车位A01".equals(AppDriver.latestToast()), 10000);
        // The board receives RESULT_OK from the waiting list.
        assertEquals(Activity.RESULT_OK, returnTo(app, board, wait));

        // the board drops its selection and shows the space as allocated, with one car fewer waiting
        assertEquals(View.VISIBLE, board.findViewById(R.id.schedule_info).getVisibility());
        // The board refreshes asynchronously, so the count, the free list and the allocated list
        // are polled together until all three agree.
        app.waitFor("board after the assignment", () -> String.valueOf(waiting - 1).equals(text(board, R.id.tv_wait_schedule_num))
                && !spaceNos(app, board, FREE).contains("A01") && spaceNos(app, board, ALLOCATED).contains("A01"), 10000);
    }

    @Test
    public void anOccupiedSpaceTakesOneQueuedCarAndRefusalsAreShown() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = openBoard(app);
        AppDriver.click(board, R.id.item_main_line_arrive);
        WaitCarsActivity wait = app.waitForActivity(WaitCarsActivity.class, 10000);
        // The main-line arrival row opens the list on tab 1.
        assertEquals(1, ((TabLayout) wait.findViewById(R.id.tab_line)).getSelectedTabPosition());
        View car = app.waitFor("car", () -> findText(carPage(wait, 1), "沪C30001"), 10000);
        row(car).performClick();
        AppDriver.click(wait, R.id.btn_distribute);
        AssignParkingSpaceActivity assign = app.waitForActivity(AssignParkingSpaceActivity.class, 10000);
        View send = assign.findViewById(R.id.btn_send_notification);
        tapSpace(app, assign, OCCUPIED, "B03");
        // An occupied space accepts a car only when no other car is queued on it; B03 already has
        // a queued car and C03 does not.
        assertFalse("B03 already has a car queued", send.isEnabled());
        tapSpace(app, assign, OCCUPIED, "C03");
        assertTrue(send.isEnabled());

        // meanwhile someone else gives this car a space: the server refuses, the screen stays
        AppDriver.server().find("schedVisits", "inoutId", "V2001").addProperty("stage", "allocated");
        send.performClick();
        app.waitFor("refusal", () -> "车辆沪C30001已分配车位".equals(AppDriver.latestToast()), 10000);
        assertFalse(assign.isFinishing());

        // Setting the stage back to waiting lets the same send go through.
        AppDriver.server().find("schedVisits", "inoutId", "V2001").addProperty("stage", "waiting");
        send.performClick();
        app.waitFor("queued", () -> "已通知车辆沪C30001前往车位C03".equals(AppDriver.latestToast()), 10000);
        assertTrue(assign.isFinishing());
        // The car is queued on C03 as nextInoutId, while the visit already on the space stays in
        // inoutId, which must not be JSON null.
        assertEquals("V2001", space("SAC03").get("nextInoutId").getAsString());
        assertTrue(space("SAC03").get("inoutId") != JsonNull.INSTANCE);
    }

    /** Whether the row of the plate shows checked, once the list has redrawn. */
    private static boolean checked(AppDriver app, View list, String plate) {
        // The lookup is retried because a tap redraws the list and can replace the row view found
        // earlier.
        View car = app.waitFor(plate, () -> findText(list, plate), 5000);
        return ((CheckBox) row(car).findViewById(R.id.checkbox)).isChecked();
    }

    /**
     * Takes the fragment at the tab's index from the FragmentAdapter's mFragments list instead of
     * the pager's current item, so any tab's page can be searched without switching tabs.
     */
    private static View carPage(WaitCarsActivity wait, int tab) {
        ViewPager pager = wait.findViewById(R.id.view_pager_car);
        return ((FragmentAdapter) pager.getAdapter()).mFragments.get(tab).getView();
    }
}
