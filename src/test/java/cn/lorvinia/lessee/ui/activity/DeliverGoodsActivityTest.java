package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static cn.lorvinia.lessee.ui.activity.CreateAddressActivityTest.text;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.HomeGridItem;
import cn.lorvinia.lessee.ui.adapter.AddressBookAdapter;
import cn.lorvinia.lessee.ui.adapter.CargoAdapter;
import cn.lorvinia.lessee.ui.adapter.HomeGridAdapter;
import cn.lorvinia.lessee.ui.view.PickerDialog;
import cn.lorvinia.lessee.ui.view.PickerView;

/** Place a cargo order from the home tile (pickers, addresses, price), and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class DeliverGoodsActivityTest {

    private final AppDriver app = new AppDriver();

    /** Signs in as tenant01 and taps the home tile of the given type; returns the screen it opens. */
    static <T extends Activity> T openTile(AppDriver app, int type, Class<T> cls) {
        AppDriver.server().reset();
        MainActivity main = app.signIn("tenant01", "Lessee123");
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // All 8 tiles of tenant01: the statistics tile comes last, with the authority codes.
        List<HomeGridItem> tiles = app.waitFor("8 tiles", () -> {
            List<HomeGridItem> d = ((HomeGridAdapter) grid.getAdapter()).getData();
            return d.size() == 8 ? d : null;
        }, 10000);
        app.idle(500);
        int pos = 0;
        while (tiles.get(pos).type != type) pos++;
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return app.waitForActivity(cls, 10000);
    }

    /** Taps row index of a pull-to-refresh list the way the list reports it (header rows counted). */
    static void clickRow(PullToRefreshListView list, int index) {
        ListView lv = list.getRefreshableView();
        int pos = index + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, lv.getAdapter().getItemId(pos));
    }

    /** The app's adapter behind a pull-to-refresh list (null before the first load). */
    @SuppressWarnings("unchecked")
    static <A> A adapter(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? (A) ((HeaderViewListAdapter) a).getWrappedAdapter() : (A) a;
    }

    /** Drags a picker wheel up by one row, as a finger would; the wheel reports the new row when it settles. */
    static void scrollOneRow(AppDriver app, PickerView wheel) {
        float row = PickerView.MARGIN_ALPHA * wheel.getResources().getDisplayMetrics().density * 16;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 - row * 0.7f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 - row * 0.7f, 0));
        // The wheel settles on its own timer (a few 10 ms ticks of real time), then reports the row.
        long settled = System.currentTimeMillis() + 1000;
        app.waitFor("wheel settled", () -> System.currentTimeMillis() >= settled, 5000);
    }

    /** Pulls a list down from its top (fromEnd false) or up from its end far enough to refresh, as a finger would. */
    static void pull(AppDriver app, PullToRefreshListView list, boolean fromEnd) {
        ListView lv = list.getRefreshableView();
        // Once the last refresh has ended and slid back, the list is scrolled to the end it is pulled at.
        app.waitFor("list at rest", () -> list.getState() == PullToRefreshBase.State.RESET && list.getScrollY() == 0, 5000);
        app.idle(300);
        for (int i = 0; i < 50 && (fromEnd ? lv.canScrollList(1) : lv.canScrollList(-1)); i++) {
            lv.scrollListBy((fromEnd ? 1 : -1) * lv.getHeight() / 2);
        }
        float slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        float dir = fromEnd ? -1 : 1;
        // The finger lands inside the list, so the list takes the touch until the pull takes it over.
        float y0 = fromEnd ? list.getHeight() - 10 : 10;
        float[] ys = {y0, y0 + dir * (slop + 2), y0 + dir * (slop + 6), y0 + dir * 900};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, ys[ys.length - 1], 0));
        app.idle(200);
    }

    /** Runs an activity through pause and resume, as when the user comes back to it. */
    static void comeBack(AppDriver app, Activity a) {
        for (ActivityController<? extends Activity> c : app.started) {
            if (c.get() == a) c.pause().stop().restart().start().resume();
        }
    }

    /** Picks an address from the address book for one side of the order. */
    private void pickFromBook(DeliverGoodsActivity deliver, int listButton, String contact) {
        AppDriver.click(deliver, listButton);
        AddressListActivity book = app.waitForActivity(AddressListActivity.class, 10000);
        PullToRefreshListView list = book.findViewById(R.id.list);
        int row = app.waitFor("address " + contact, () -> {
            AddressBookAdapter a = adapter(list);
            for (int i = 0; a != null && i < a.getCount(); i++) if (contact.equals(a.getItem(i).getContactName())) return i;
            return null;
        }, 10000);
        clickRow(list, row);
        AppDriver.returnResult(deliver, book);
    }

    @Test
    public void placesAnOrderWithANewAddressAndTheListAndDetailShowIt() {
        DeliverGoodsActivity deliver = openTile(app, 5, DeliverGoodsActivity.class);
        // Pick-up: a new address made on the form, its detail chosen from the input tips.
        AppDriver.click(deliver, R.id.pick_addr_lay);
        CreateAddressActivity form = app.waitForActivity(CreateAddressActivity.class, 10000);
        AppDriver.type(form, R.id.name, "赵六");
        AppDriver.type(form, R.id.phone, "13612345678");
        CreateAddressActivityTest.chooseDistrict(app, form, false);
        CreateAddressActivityTest.pickTip(form, CreateAddressActivityTest.typeForTips(app, form, "国贸"), "国贸大厦");
        AppDriver.click(form, R.id.titleRightTV);
        app.waitFor("address saved", form::isFinishing, 10000);
        AppDriver.returnResult(deliver, form);
        assertEquals("北京市北京市朝阳区", text(deliver, R.id.pick_district));
        assertEquals("国贸大厦", text(deliver, R.id.pick_addr));
        // Delivery: from the address book.
        pickFromBook(deliver, R.id.send_addr_list, "李娜");
        assertEquals("廊坊万达广场", text(deliver, R.id.send_addr));

        // Cargo type from the single-choice grid; pick-up today 00:00, latest arrival tomorrow.
        AppDriver.click(deliver, R.id.cargoTypeLay);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        assertEquals("小家电", text(deliver, R.id.cargoType));
        setTime(deliver, R.id.pickTimeLay, false);
        setTime(deliver, R.id.lastArriveTimeLay, true);
        assertNotEquals(text(deliver, R.id.pickTime), text(deliver, R.id.lastArriveTime));

        AppDriver.type(deliver, R.id.cargoName, "电饭煲");
        AppDriver.type(deliver, R.id.quantity, "12");
        AppDriver.type(deliver, R.id.volume, "1.5");
        String price = app.waitFor("price", () -> {
            String p = text(deliver, R.id.price);
            return "0".equals(p) ? null : p;
        }, 10000);

        AppDriver.click(deliver, R.id.ok);
        CargoListActivity cargo = app.waitForActivity(CargoListActivity.class, 15000);
        PullToRefreshListView list = cargo.findViewById(R.id.list);
        CargoAdapter adapter = app.waitFor("orders", () -> adapter(list), 10000);
        assertEquals(2, adapter.getCount());
        assertEquals("电饭煲", adapter.getItem(0).getCargoName());
        assertEquals("李娜", adapter.getItem(0).getSender());
        assertEquals(Double.parseDouble(price.replace(",", "")), adapter.getItem(0).getMoney(), 0.001);

        clickRow(list, 0);
        CargoInfoActivity info = app.waitForActivity(CargoInfoActivity.class, 10000);
        app.waitFor("status", () -> "已下单".equals(text(info, R.id.order_type)), 10000);
        assertEquals("赵六", text(info, R.id.picker));
        assertEquals("北京市朝阳区国贸大厦", text(info, R.id.pickAddress));
        assertEquals("12件", text(info, R.id.quantity));
        assertEquals(text(deliver, R.id.lastArriveTime), text(info, R.id.lastArriveTime));
    }

    /** Sets a time with the picker: today 00:00, or the day wheel moved one row (tomorrow). */
    private void setTime(DeliverGoodsActivity deliver, int lay, boolean tomorrow) {
        AppDriver.click(deliver, lay);
        PickerDialog picker = (PickerDialog) ShadowDialog.getLatestDialog();
        if (tomorrow) scrollOneRow(app, picker.findViewById(R.id.picker_1));
        picker.findViewById(R.id.confirm).performClick();
    }

    private void okSays(DeliverGoodsActivity deliver, String toast) {
        AppDriver.click(deliver, R.id.ok);
        assertEquals(toast, AppDriver.latestToast());
    }

    @Test
    public void checksEachFieldInTurnAndTheServerRefusesAnArrivalBeforePickUp() {
        DeliverGoodsActivity deliver = openTile(app, 5, DeliverGoodsActivity.class);
        okSays(deliver, "亲, 必须输入体积或者重量");
        AppDriver.type(deliver, R.id.weight, "300");
        okSays(deliver, "亲, 请选择提货时间");
        setTime(deliver, R.id.pickTimeLay, true);
        okSays(deliver, "亲, 请选择收货时间");
        setTime(deliver, R.id.lastArriveTimeLay, false);
        okSays(deliver, "亲, 请填写货品名称");
        AppDriver.type(deliver, R.id.cargoName, "奶粉");
        okSays(deliver, "亲, 请选择货品类型");
        AppDriver.click(deliver, R.id.cargoTypeLay);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view)).performItemClick(null, 4, 4);
        assertEquals("母婴", text(deliver, R.id.cargoType));
        okSays(deliver, "亲, 请输入件数");
        AppDriver.type(deliver, R.id.quantity, "5");
        // No addresses yet, so no price was asked for.
        okSays(deliver, "亲, 运费不能为0");

        // Choosing the addresses asks for nothing; the next weight edit brings the price.
        pickFromBook(deliver, R.id.pick_addr_list, "张伟");
        pickFromBook(deliver, R.id.send_addr_list, "李娜");
        app.idle(500);
        assertEquals("0", text(deliver, R.id.price));
        AppDriver.type(deliver, R.id.weight, "320");
        app.waitFor("price", () -> !"0".equals(text(deliver, R.id.price)), 10000);

        // Arrival today, pick-up tomorrow: the form lets it through, the server does not.
        AppDriver.click(deliver, R.id.ok);
        app.waitFor("refusal", () -> "最晚到货时间不能早于提货时间".equals(AppDriver.latestToast()), 10000);
        assertEquals(1, AppDriver.server().table("cargoOrders").size());
    }
}
