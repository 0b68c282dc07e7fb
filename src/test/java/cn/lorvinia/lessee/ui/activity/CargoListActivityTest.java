/*
 * Robolectric tests for the cargo-order list screen, run through AppDriver against the server
 * behind AppDriver.server(). addOrders extends that server's cargoOrders table before sign-in. The
 * tests then follow the list's adapter: pulls up load further pages until the last one, and a pull
 * down replaces the adapter with a fresh first page. A tenant with no orders gets the empty view
 * instead.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.adapter;
import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.adapter.CargoAdapter;

/** Browse the tenant's cargo orders, 20 a page, newest first. */
@RunWith(RobolectricTestRunner.class)
public class CargoListActivityTest {

    private final AppDriver app = new AppDriver();

    /** Adds orders to the tenant's book on the server, each newer than the last ("货物1" oldest). */
    private static void addOrders(int from, int to) {
        // The first seeded row serves as a template. Each copy offsets id and createMillis by i,
        // so for 1..24 "货物24" is created 24 minutes after the seed and sorts first.
        JsonArray orders = AppDriver.server().table("cargoOrders");
        JsonObject seed = orders.get(0).getAsJsonObject();
        for (int i = from; i <= to; i++) {
            JsonObject o = seed.deepCopy();
            o.addProperty("id", seed.get("id").getAsLong() + i);
            // %04d zero-pads i to four digits, so 7 gives the code ending "0007".
            o.addProperty("orderCode", "CG20240201" + String.format("%04d", i));
            o.addProperty("cargoName", "货物" + i);
            o.addProperty("createMillis", seed.get("createMillis").getAsLong() + i * 60000L);
            orders.add(o);
        }
    }

    private CargoListActivity open(String user) {
        app.signIn(user, "Lessee123");
        return app.start(CargoListActivity.class);
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilTheLastAndPullingDownStartsAgain() {
        // 24 copies plus the seed make 25 orders: a first page of 20, newest first, and a second
        // page of 5.
        addOrders(1, 24);
        CargoListActivity cargo = open("tenant01");
        PullToRefreshListView list = cargo.findViewById(R.id.list);
        CargoAdapter page1 = app.waitFor("page 1", () -> adapter(list), 10000);
        assertEquals(20, page1.getCount());
        assertEquals("货物24", page1.getItem(0).getCargoName());
        assertEquals(View.GONE, cargo.findViewById(R.id.empty_lay).getVisibility());

        pull(app, list, true);
        app.waitFor("page 2", () -> page1.getCount() == 25, 10000);
        // Index 24 is the last of the 25 rows, which is the seed itself, the oldest order.
        assertEquals("笔记本电脑", page1.getItem(24).getCargoName());

        // That was the last page: pulling up again asks for nothing more, even once the server has more.
        addOrders(25, 44);
        pull(app, list, true);
        // The pull still enters the refreshing state, but no request adds rows, so after 1.5 s the
        // count is still 25.
        assertTrue(list.isRefreshing());
        app.idle(1500);
        assertEquals(25, page1.getCount());

        // Pulling down reloads page 1 from the server.
        pull(app, list, false);
        // A pull down installs a new adapter rather than refilling the old one, so the wait
        // compares references. With 44 copies, "货物44" now comes first.
        CargoAdapter fresh = app.waitFor("fresh page 1", () -> adapter(list) != page1 ? (CargoAdapter) adapter(list) : null, 10000);
        assertEquals(20, fresh.getCount());
        assertEquals("货物44", fresh.getItem(0).getCargoName());
    }

    @Test
    public void aTenantWithoutOrdersSeesTheEmptyView() {
        CargoListActivity cargo = open("tenant02");
        app.waitFor("empty view", () -> cargo.findViewById(R.id.empty_lay).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, ((CargoAdapter) adapter(cargo.findViewById(R.id.list))).getCount());
    }
}
