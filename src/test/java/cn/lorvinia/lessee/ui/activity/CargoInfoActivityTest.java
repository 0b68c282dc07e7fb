/*
 * Robolectric tests that sign in as tenant01, open the first row of the cargo order list, and
 * check the order's detail screen and the tracking-record screen it leads to. openFirstOrder is
 * the shared setup: it waits for the list to load rows, taps row 0, and returns only once the
 * detail screen has filled in its order code. Both tests read or change the fake server's
 * cargoTracks table, so what the record screen shows depends on that table when the screen loads.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.adapter;
import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.clickRow;
import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.pull;
import static cn.lorvinia.lessee.ui.activity.CreateAddressActivityTest.text;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.adapter.CargoAdapter;
import cn.lorvinia.lessee.ui.adapter.OrderAdapter;

/** A cargo order's detail and its tracking records. */
@RunWith(RobolectricTestRunner.class)
public class CargoInfoActivityTest {

    private final AppDriver app = new AppDriver();

    /** Signs in, opens the order list and taps its first row (the seed order). */
    private CargoInfoActivity openFirstOrder() {
        app.signIn("tenant01", "Lessee123");
        CargoListActivity cargo = app.start(CargoListActivity.class);
        PullToRefreshListView list = cargo.findViewById(R.id.list);
        // The adapter is null until the first load, so the null check keeps the cast and count
        // from failing while the list is still empty.
        app.waitFor("orders", () -> adapter(list) != null && ((CargoAdapter) adapter(list)).getCount() > 0, 10000);
        clickRow(list, 0);
        CargoInfoActivity info = app.waitForActivity(CargoInfoActivity.class, 10000);
        // The detail arrives asynchronously; an empty order code means its fields are not filled
        // yet.
        app.waitFor("detail", () -> text(info, R.id.orderCode).length() > 0, 10000);
        return info;
    }

    @Test
    public void showsTheOrderAndItsTrackingRecordsNewestFirst() {
        CargoInfoActivity info = openFirstOrder();
        assertEquals("CG202401150001", text(info, R.id.orderCode));
        assertEquals("数码", text(info, R.id.cargoTypeText));
        assertEquals("10件", text(info, R.id.quantity));
        assertEquals("150.0kg", text(info, R.id.weight));
        assertEquals("297.22", text(info, R.id.money));
        assertEquals("北京市朝阳区北京朝阳物流园A区3号库", text(info, R.id.pickAddress));
        // The status text is awaited rather than asserted, as it may be set after the other
        // fields.
        app.waitFor("status", () -> "运输中".equals(text(info, R.id.order_type)), 10000);

        AppDriver.click(info, R.id.order_lay);
        OrderInfoActivity order = app.waitForActivity(OrderInfoActivity.class, 10000);
        assertEquals("CG202401150001", text(order, R.id.orderCode));
        assertEquals("运输中", text(order, R.id.order_type));
        assertEquals("0", text(order, R.id.img_num));
        PullToRefreshListView records = order.findViewById(R.id.list);
        OrderAdapter adapter = adapter(records);
        assertEquals(3, adapter.getCount());
        // With three records listed newest first, index 2 is the oldest, the order-placed scan.
        assertEquals("已下单", adapter.getItem(2).getSCAN_TYPE_NAME());

        // A new scan on the server shows after pulling the records down.
        JsonObject scan = new JsonObject();
        scan.addProperty("BILL_CODE", "CG202401150001");
        scan.addProperty("SCAN_ID", "4");
        scan.addProperty("SCAN_DATE", "2024-01-16 10:00:00");
        scan.addProperty("SCAN_TYPE_NAME", "已签收");
        scan.addProperty("TRACK_INFO", "李娜已签收");
        // The scan is added straight to the server table, so the open screen sees it only after a
        // refresh.
        AppDriver.server().table("cargoTracks").add(scan);
        // false pulls down from the top of the list.
        pull(app, records, false);
        app.waitFor("4 records", () -> adapter.getCount() == 4, 10000);
        // The status header follows the newest record, here the scan just added.
        assertEquals("已签收", text(order, R.id.order_type));
    }

    @Test
    public void anOrderWithoutTrackingRecordsSaysSo() {
        // The table is emptied in place before the order is opened, so the order has no records on
        // the server.
        JsonArray tracks = AppDriver.server().table("cargoTracks");
        while (tracks.size() > 0) tracks.remove(0);
        CargoInfoActivity info = openFirstOrder();
        // Idling gives the detail screen's requests time to finish before the tap.
        app.idle(1000);
        AppDriver.click(info, R.id.order_lay);
        assertEquals("没有查找到订单状态详情", AppDriver.latestToast());
        // The test expects follow() to still give the detail screen, so the tap opened no record
        // screen.
        assertEquals(info, app.follow());
    }
}
