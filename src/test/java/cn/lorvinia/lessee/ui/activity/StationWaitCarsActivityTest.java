/*
 * Robolectric tests of the station waiting-cars screen, reached from the schedule board that
 * `StationScheduleActivityTest`'s shared helpers open. Each test drives the UI through `AppDriver`
 * and then checks the visible rows, toasts and the fake server's rows. The first test covers the
 * totals and the pass filter. The second opens the list for a space chosen on the board and
 * notifies a car. The third checks a car, assigns it a space in
 * `StationAssignParkingSpaceActivity` and hands that result back so the list reloads.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.FREE;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.clickRow;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.openBoard;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.row;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.tab;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.tapSpace;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** The station's waiting cars, their pass filter, pre-assigning and assigning a space. */
@RunWith(RobolectricTestRunner.class)
public class StationWaitCarsActivityTest {

    /**
     * JUnit makes a new test-class instance for each test method, so every test gets its own
     * driver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Reads plates from the adapter's data rather than from laid-out rows, so it also covers cars
     * scrolled off screen. Its order is adapter order, so `indexOf` yields the positions that
     * `scrollToPosition` and `clickRow` expect.
     */
    private static List<String> plates(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((cn.lorvinia.lessee.ui.adapter.StationWaitCarListAdapter) list.getAdapter()).getData(i).vehicleNo);
        }
        return out;
    }

    private StationWaitCarsActivity openWaitCars(StationScheduleActivity board) {
        // Returns as soon as the adapter holds at least one car; the totals load on their own,
        // which is why the first test waits for them separately.
        StationWaitCarsActivity cars = app.waitForActivity(StationWaitCarsActivity.class, 15000);
        RecyclerView list = cars.findViewById(R.id.wait_car_list_fragment);
        app.waitFor("waiting cars", () -> list.getAdapter().getItemCount() > 0, 15000);
        return cars;
    }

    @Test
    public void waitingCarsShowTotalsAndFilterByPass() {
        StationScheduleActivity board = openBoard(app);
        board.findViewById(R.id.bg_item_wait).performClick();
        StationWaitCarsActivity cars = openWaitCars(board);
        RecyclerView list = cars.findViewById(R.id.wait_car_list_fragment);
        // the layout shows 0 until the totals arrive
        app.waitFor("14 waiting", () -> "14".equals(text(cars, R.id.tv_wait_num)), 15000);
        // The in-park and waiting-to-enter figures, 12 + 2, add up to the 14 waiting total.
        assertEquals("12", text(cars, R.id.tv_in_park_num));
        assertEquals("2", text(cars, R.id.tv_wait_entry_park_num));
        assertEquals(14, list.getAdapter().getItemCount());
        // a row: plate, status, pass, temp zone of a car parked there, reserve period
        int zoneCar = plates(list).indexOf("沪D70009");
        // The lambda scrolls and then asks for the holder, which stays null until the list has
        // bound that position; `waitFor` keeps polling until it is non-null.
        View r = app.waitFor("row", () -> { list.scrollToPosition(zoneCar); return list.findViewHolderForAdapterPosition(zoneCar); }, 15000).itemView;
        assertEquals("已在园", ((TextView) r.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("支道到达证", ((TextView) r.findViewById(R.id.tv_passport)).getText().toString());
        assertEquals("1号临停区", ((TextView) r.findViewById(R.id.tv_parking_space_no)).getText().toString());
        // Only the time range at the end is fixed; the text before it is not checked.
        assertTrue(((TextView) r.findViewById(R.id.tv_order_time)).getText().toString().endsWith(" 09:00-11:00"));

        // filter: pick 支道到达证 in the popup, OK
        filter(cars, "支道到达证");
        // The comparison is ordered, so the filter must keep the adapter's order as well as
        // exactly these four cars.
        app.waitFor("PS103 cars", () -> plates(list).equals(List.of("苏E7K209", "苏E50005", "苏E50006", "沪D70009")), 15000);
        filter(cars, "全部通行证");
        app.waitFor("all cars", () -> list.getAdapter().getItemCount() == 14, 15000);
    }

    /**
     * Opens the pass popup from the title bar and finds it as Robolectric's latest popup window.
     * If no grid item equals `pass`, `pos` stays -1 and the click goes to position -1. When items
     * repeat, the last matching position is used. Pressing OK must close the popup.
     */
    private void filter(StationWaitCarsActivity cars, String pass) {
        cars.findViewById(R.id.titleRightTV).performClick();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView grid = pop.getContentView().findViewById(R.id.grid0);
        int pos = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) if (pass.equals(grid.getAdapter().getItem(i))) pos = i;
        grid.performItemClick(null, pos, pos);
        pop.getContentView().findViewById(R.id.ok_btn).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void preAssigningACarToTheChosenSpaceNotifiesIt() {
        StationScheduleActivity board = openBoard(app);
        // Choosing free space B01 on the board before distributing makes the car list open with
        // that space's detail panel.
        tapSpace(app, board, FREE, "B01");
        board.findViewById(R.id.btn_distribute).performClick();
        StationWaitCarsActivity cars = openWaitCars(board);
        assertEquals(View.VISIBLE, cars.findViewById(R.id.parking_space_detail).getVisibility());
        assertEquals("B01", text(cars, R.id.tv_parking_space_num));
        RecyclerView list = cars.findViewById(R.id.wait_car_list_fragment);
        clickRow(app, list, plates(list).indexOf("沪C30001"));
        // The notify button is checked only after a car row has been clicked.
        assertTrue(cars.findViewById(R.id.btn_send_notification).isEnabled());
        cars.findViewById(R.id.btn_send_notification).performClick();
        app.waitFor("sent", cars::isFinishing, 15000);
        assertEquals("已通知车辆沪C30001前往车位B01", AppDriver.latestToast());
        // The server's `sonAreas` row for B01 now carries the notified plate and an `occupy` value
        // of 2.
        assertEquals("沪C30001", row("sonAreas", "sonareaNo", "B01").get("vehicleNo").getAsString());
        assertEquals(2, row("sonAreas", "sonareaNo", "B01").get("occupy").getAsInt());

        // a temp zone shows its spare places (5 - 2 cars)
        tapSpace(app, board, FREE, "LT01");
        board.findViewById(R.id.btn_distribute).performClick();
        StationWaitCarsActivity zone = openWaitCars(board);
        assertEquals("剩余停车数：", text(zone, R.id.label_parking_space_size));
        // The temp zone holds 5 cars and 2 are already there, so 5 - 2 = 3 spare places show.
        assertEquals("3", text(zone, R.id.tv_parking_space_size));
    }

    @Test
    public void assigningAStationSpaceToACheckedCar() {
        StationScheduleActivity board = openBoard(app);
        board.findViewById(R.id.bg_item_wait).performClick();
        StationWaitCarsActivity cars = openWaitCars(board);
        RecyclerView list = cars.findViewById(R.id.wait_car_list_fragment);
        // Distributing stays disabled until a car is checked.
        assertFalse(cars.findViewById(R.id.btn_distribute).isEnabled());
        clickRow(app, list, plates(list).indexOf("浙A40004"));
        assertTrue(cars.findViewById(R.id.btn_distribute).isEnabled());
        cars.findViewById(R.id.btn_distribute).performClick();
        StationAssignParkingSpaceActivity assign = app.waitForActivity(StationAssignParkingSpaceActivity.class, 15000);
        assertEquals("浙A40004", ((TextView) assign.findViewById(R.id.item_car_info).findViewById(R.id.tv_car_num)).getText().toString());
        // Sending stays disabled until a space is tapped on the assign screen.
        assertFalse(assign.findViewById(R.id.btn_send_notification).isEnabled());
        tapSpace(app, assign, FREE, "C04");
        assertEquals("C04", text(assign, R.id.tv_parking_space_num));
        assign.findViewById(R.id.btn_send_notification).performClick();
        app.waitFor("assigned", assign::isFinishing, 15000);
        assertEquals("已通知车辆浙A40004前往车位C04", AppDriver.latestToast());
        // The car's visit `V2004` on the server moves to stage `allocated`.
        assertEquals("allocated", row("schedVisits", "inoutId", "V2004").get("stage").getAsString());
        // back on the list: RESULT_OK reloads totals and cars without it
        AppDriver.returnResult(cars, assign);
        // Both conditions must hold together: the assigned car has left the list and the total has
        // dropped from 14 to 13.
        app.waitFor("reloaded", () -> !plates(list).contains("浙A40004") && "13".equals(text(cars, R.id.tv_wait_num)), 15000);
    }
}
