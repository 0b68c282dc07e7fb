/*
 * Signs in as different seeded users and checks the home grid: which tile types appear and in what
 * order, the screen each tile starts, the offline refusal, the exit tile's badge and the banner's
 * page. Every test signs in through the helper that resets the server first, so server changes do
 * not leak between tests. Started activities are popped from Robolectric's shadow application
 * queue, which is drained before the taps so each pop returns the intent of the latest tap.
 */
package cn.lorvinia.lessee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.HomeGridItem;
import cn.lorvinia.lessee.ui.activity.DeliverGoodsActivity;
import cn.lorvinia.lessee.ui.activity.LineCallActivity;
import cn.lorvinia.lessee.ui.activity.MainActivity;
import cn.lorvinia.lessee.ui.activity.OutAuthorizeActivity;
import cn.lorvinia.lessee.ui.activity.PriceQueryActivity;
import cn.lorvinia.lessee.ui.activity.SmartScheduleActivity;
import cn.lorvinia.lessee.ui.activity.StationScheduleActivity;
import cn.lorvinia.lessee.ui.activity.StatisticAnalysisActivity;
import cn.lorvinia.lessee.ui.activity.TempParkingAreaListActivity;
import cn.lorvinia.lessee.ui.activity.WebViewActivity;
import cn.lorvinia.lessee.ui.adapter.HomeGridAdapter;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.TimeUtils;
import parkserver.ExitApi;

/** The home dashboard (tiles from index switches and authority codes, badge, banner). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final AppDriver app = new AppDriver();

    /**
     * Resets server data before signing in, so each test starts from the seeded state.
     */
    private MainActivity signIn(String user) {
        AppDriver.server().reset();
        return app.signIn(user, "Lessee123");
    }

    private static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.recycler_view);
    }

    private static List<HomeGridItem> items(Activity main) {
        // Reads the adapter's backing list rather than the views, so tiles that are not laid out
        // still count.
        return ((HomeGridAdapter) grid(main).getAdapter()).getData();
    }

    /** The tile types once the index and the authority codes have both answered. */
    private List<Integer> tiles(Activity main, int expectedCount) {
        // The count alone could be reached before a later answer changes the tile order, so the
        // idle below gives the grid time to settle before the types are read.
        app.waitFor(expectedCount + " tiles", () -> items(main).size() == expectedCount, 10000);
        app.idle(500);
        List<Integer> types = new ArrayList<>();
        for (HomeGridItem h : items(main)) types.add(h.type);
        return types;
    }

    private static Intent nextStarted() {
        // Pops the next intent that Robolectric recorded for an activity start on the application,
        // or returns null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void clickTile(Activity main, int position) {
        // A NullPointerException here means that grid position has not been laid out yet.
        grid(main).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tenantSeesEveryTileAndEachOpensItsScreen() {
        MainActivity main = signIn("tenant01");
        // The grid is not sorted by type, so the expected list also checks the display order.
        assertEquals(Arrays.asList(1, 4, 2, 3, 8, 5, 6, 7), tiles(main, 8));
        CollapsingToolbarLayout bar = main.findViewById(R.id.collapsing_toolbar_layout);
        assertEquals("tenant01", String.valueOf(bar.getTitle()));
        assertEquals("顺达物流", ((TextView) main.findViewById(R.id.user_org)).getText().toString());

        while (nextStarted() != null) { /* drop what sign-in started */ }
        // Screens are listed in the tile order above, so tile i must start screens[i].
        List<Class<?>> screens = Arrays.asList(OutAuthorizeActivity.class, LineCallActivity.class,
                SmartScheduleActivity.class, StationScheduleActivity.class, TempParkingAreaListActivity.class,
                DeliverGoodsActivity.class, PriceQueryActivity.class, StatisticAnalysisActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            clickTile(main, i);
            assertEquals(screens.get(i).getName(), nextStarted().getComponent().getClassName());
        }

        // Offline a tile opens nothing and says so.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection; the tile then starts
        // nothing and shows the net_error string.
        shadowOf(cm).setActiveNetworkInfo(null);
        clickTile(main, 0);
        assertNull(nextStarted());
        assertEquals(main.getString(R.string.net_error), AppDriver.latestToast());
    }

    @Test
    public void propertyCompanyGetsNoDeliveryPriceOrStatisticsTiles() {
        // Its org switches delivery and price off and it lacks the statisticsAnalysis code.
        assertEquals(Arrays.asList(1, 4, 2, 3, 8), tiles(signIn("property01"), 5));
    }

    @Test
    public void tenantWithSwitchesOffAndNoCardsSeesOnlyTheExitTile() {
        // Type 1 is the only tile this user keeps.
        assertEquals(Arrays.asList(1), tiles(signIn("tenant02"), 1));
    }

    @Test
    public void exitTileBadgeCountsApplicationsSinceTheExitListWasLastOpened() {
        // As the exit list stores it when opened: 80 minutes ago. Since then IO1001 applied and was urged
        // (IO1005 and IO1006, newer, wait on 待办 and are not counted).
        PrefUtils.getIns().setStringPreferences("where_prefs", "last_request_time",
                TimeUtils.FORMAT_ALL.format(new Date(System.currentTimeMillis() - 80 * 60 * 1000)));
        // The stored time has to be in place before sign-in, so that the first badge poll uses it.
        MainActivity main = signIn("tenant01");
        tiles(main, 8);
        // Type 1 comes first in the grid, so position 0 is the exit tile that carries the badge.
        TextView badge = grid(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // A driver applies now; the timer's next poll (every 30 s) raises the badge.
        ExitApi.applyOut(AppDriver.server(), "IO1034");
        // The 40000 limit exceeds the 30-second poll interval, and the holder is looked up on each
        // try because the grid may rebind the tile.
        app.waitFor("badge 2", () -> {
            RecyclerView.ViewHolder tile = grid(main).findViewHolderForAdapterPosition(0);
            return tile != null && "2".equals(((TextView) tile.itemView.findViewById(R.id.tv_msg_count)).getText().toString());
        }, 40000);
    }

    @Test
    public void bannerOpensTheUserManual() {
        MainActivity main = signIn("tenant01");
        main.findViewById(R.id.iv_banner).performClick();
        WebViewActivity web = app.waitForActivity(WebViewActivity.class, 5000);
        // Robolectric's WebView shadow records the last URL loaded, which is enough to check the
        // page without rendering it.
        assertEquals("http://static.lessee.example/manual/202009/index.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("使用手册 · 租户之家", ((TextView) web.findViewById(R.id.titleCenterTV)).getText().toString());
    }
}
