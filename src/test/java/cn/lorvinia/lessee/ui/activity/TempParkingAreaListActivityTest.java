/*
 * Drives the temporary-parking screens with Robolectric: the zone list opened from the home
 * screen, the capacity editor reached by tapping a zone, and one zone's car list started directly
 * with an intent. The tests share row and screen helpers from StationScheduleActivityTest and
 * check stored values against the server's functionAreas table. A saved capacity appears in the
 * list only after the list is paused and resumed.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.clickRow;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.openFromHome;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.row;
import static cn.lorvinia.lessee.ui.activity.StationScheduleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** Temporary-parking zones, their capacity, and the cars in a zone. */
@RunWith(RobolectricTestRunner.class)
public class TempParkingAreaListActivityTest {

    /**
     * JUnit builds a new instance for each test method, so this driver never carries state from
     * one test to the next.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Waits first because findViewHolderForAdapterPosition returns null until the RecyclerView has
     * laid out that row; a ClassCastException here means the id is not a TextView inside the row.
     */
    private static String rowText(AppDriver app, RecyclerView list, int pos, int id) {
        RecyclerView.ViewHolder h = app.waitFor("row " + pos, () -> list.findViewHolderForAdapterPosition(pos), 15000);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Taps the first zone and checks that the editor opens prefilled with that zone's name and its
     * capacity of 5, the starting value both capacity tests rely on; returns the editor so the
     * caller can type into it.
     */
    private SetTempParkingCountActivity openFirstZone(RecyclerView list) {
        clickRow(app, list, 0);
        SetTempParkingCountActivity set = app.waitForActivity(SetTempParkingCountActivity.class, 15000);
        assertEquals("1号临停区", text(set, R.id.tv_area_name));
        assertEquals("5", text(set, R.id.et_max_count));
        return set;
    }

    @Test
    public void capacityOf12IsSavedAndShownInTheZoneList() {
        TempParkingAreaListActivity zones = openFromHome(app, 8, TempParkingAreaListActivity.class);
        RecyclerView list = zones.findViewById(R.id.temp_parking_area_list);
        // Waits until both zones have loaded before reading rows; each row shows its capacity
        // inside a sentence, 5 for the first zone and 1 for the second.
        app.waitFor("zones", () -> list.getAdapter().getItemCount() == 2, 15000);
        assertEquals("1号临停区", rowText(app, list, 0, R.id.tv_name));
        assertEquals("最大停车数5辆", rowText(app, list, 0, R.id.tv_grant_rule));
        assertEquals("最大停车数1辆", rowText(app, list, 1, R.id.tv_grant_rule));

        SetTempParkingCountActivity set = openFirstZone(list);
        ((EditText) set.findViewById(R.id.et_max_count)).setText("12");
        set.findViewById(R.id.tv_save).performClick();
        // Saving closes the editor, so waiting on isFinishing makes sure the save has completed
        // before the toast and the stored row are checked.
        app.waitFor("saved", set::isFinishing, 15000);
        assertEquals("设置成功", AppDriver.latestToast());
        // FA07 is the first listed zone, so its server copy must now hold 12.
        assertEquals(12, row("functionAreas", "functionAreaId", "FA07").get("maxParkingNum").getAsInt());
        // the list reloads when it shows again
        app.started.stream().filter(c -> c.get() == zones).findFirst().get().pause().resume();
        // The new text can appear only after the reload that the resume triggers, so this waits
        // instead of asserting at once.
        app.waitFor("12 shown", () -> "最大停车数12辆".equals(rowText(app, list, 0, R.id.tv_grant_rule)), 15000);
    }

    @Test
    public void emptyCapacityIsRefusedAndAFourthDigitIsCut() {
        TempParkingAreaListActivity zones = openFromHome(app, 8, TempParkingAreaListActivity.class);
        RecyclerView list = zones.findViewById(R.id.temp_parking_area_list);
        app.waitFor("zones", () -> list.getAdapter().getItemCount() == 2, 15000);
        SetTempParkingCountActivity set = openFirstZone(list);
        EditText count = set.findViewById(R.id.et_max_count);
        count.setText("");
        set.findViewById(R.id.tv_save).performClick();
        // Empty input is refused without closing the editor; the idle gives the toast time to
        // post.
        app.idle(300);
        assertEquals("最大停车数量不能为空", AppDriver.latestToast());
        assertFalse(set.isFinishing());
        count.setText("123");
        // Appending a fourth digit to 123 is cut back to three digits, and the warning names 999
        // as the ceiling.
        count.append("4");
        app.idle(100);
        assertEquals("123", count.getText().toString());
        assertEquals("最大停车数量不能超过999", AppDriver.latestToast());
        // Neither attempt saved anything, so the stored capacity is still 5.
        assertEquals(5, row("functionAreas", "functionAreaId", "FA07").get("maxParkingNum").getAsInt());
        // the reminder can be dismissed
        set.findViewById(R.id.iv_close_remind).performClick();
        assertEquals(View.GONE, set.findViewById(R.id.item_remind).getVisibility());
    }

    @Test
    public void carsOfAZoneAreListed() {
        app.signIn("tenant01", "Lessee123");
        // The car list is started directly with zone code LT01 in the functionAreaCode extra, so
        // this test signs in itself instead of going through the home screen.
        Intent i = new Intent(AppDriver.context(), TempParkingCarListActivity.class).putExtra("functionAreaCode", "LT01");
        TempParkingCarListActivity cars = app.start(i);
        RecyclerView list = cars.findViewById(R.id.recycler_view);
        app.waitFor("cars", () -> list.getAdapter().getItemCount() == 2, 15000);
        assertEquals("沪D70009", rowText(app, list, 0, R.id.tv_car_num));
        assertEquals("已在园", rowText(app, list, 0, R.id.tv_status));
        assertEquals("9.6米", rowText(app, list, 0, R.id.tv_car_length));
        assertEquals("顺丰速运", rowText(app, list, 0, R.id.tv_carrier));
        // Position 0 is already bound here because rowText waited for it, so its temporary-parking
        // marker can be read without waiting again.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_temp_parking).getVisibility());
        String period = rowText(app, list, 0, R.id.tv_order_time);
        // The expected period is today's month and day in the CHINA locale followed by the
        // 09:00-11:00 window, so it is computed at run time; the actual text is passed as the
        // failure message.
        assertEquals(period, new java.text.SimpleDateFormat("MM-dd", java.util.Locale.CHINA).format(new java.util.Date()) + " 09:00-11:00", period);
        assertEquals("沪D70010", rowText(app, list, 1, R.id.tv_car_num));
        // The second car has no booking, so its period text is empty.
        assertEquals("", rowText(app, list, 1, R.id.tv_order_time));
    }
}
