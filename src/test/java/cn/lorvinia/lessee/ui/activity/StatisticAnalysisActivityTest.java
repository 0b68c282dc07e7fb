/*
 * Robolectric tests of the statistics screen, which is reached by signing in and tapping the
 * statistics tile on the home grid. Each row of its list opens `H5Activity` on a web page. The
 * tests check which address is loaded, that the loading indicators hide once the page has
 * finished, and that a row whose authority code has been taken from the user on the fake server
 * shows a denial dialog and starts no activity.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** The statistics screen lists its H5 pages, each opened only with its authority code. */
@RunWith(RobolectricTestRunner.class)
public class StatisticAnalysisActivityTest {

    private final AppDriver app = new AppDriver();

    /** Signs in, taps the home grid's statistics tile and returns the statistics screen with its rows laid out. */
    private RecyclerView openStatistics(String user) {
        Activity main = app.signIn(user, "Lessee123");
        String title = main.getString(R.string.statistic_analysis);
        // Polls the home grid's children for the tile whose title equals the string resource. The
        // grid may still be null or empty, so the lambda returns null and `waitFor` retries for up
        // to 20 seconds.
        View tile = app.waitFor("statistics tile", () -> {
            RecyclerView grid = main.findViewById(R.id.recycler_view);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.tv_title);
                if (t != null && title.contentEquals(t.getText())) return grid.getChildAt(i);
            }
            return null;
        }, 20000);
        tile.performClick();
        RecyclerView list = app.waitForActivity(StatisticAnalysisActivity.class, 5000).findViewById(R.id.recycler_view);
        // A measure spec of 0 is unspecified with size 0. The explicit layout gives the list a
        // real size so that it creates child rows; `getChildAt` in the tests depends on this.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        // Reads a laid-out child, so the index matches the adapter position only while the list is
        // unscrolled from its layout in `openStatistics`.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void tenantOpensEachStatisticsPageOnItsAddress() {
        RecyclerView list = openStatistics("tenant01");
        // Two pages are expected, in order: vehicle flow first, then real-time parking.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(list.getContext().getString(R.string.analysis_vehicle_flow), name(list, 0));
        assertEquals(list.getContext().getString(R.string.analysis_realtime_parking), name(list, 1));

        list.getChildAt(1).performClick();
        H5Activity h5 = app.waitForActivity(H5Activity.class, 5000);
        WebView web = h5.findViewById(R.id.web);
        assertEquals("https://mobile.portal.example/tenantApp/home/spaceAnalyse", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The loading bar and text show until the page has loaded.
        assertEquals(View.VISIBLE, h5.findViewById(R.id.loading_pb).getVisibility());
        // The shadow WebView does not load the page, so the test invokes the client's finished
        // callback itself to drive the loading-indicator change.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://mobile.portal.example/tenantApp/home/spaceAnalyse");
        assertEquals(View.GONE, h5.findViewById(R.id.loading_pb).getVisibility());
        assertEquals(View.GONE, h5.findViewById(R.id.loading_tv).getVisibility());

        // Closes the first page before the second row is tapped, so the next wait picks up a new
        // `H5Activity`.
        h5.finish();
        list.getChildAt(0).performClick();
        H5Activity flow = app.waitForActivity(H5Activity.class, 5000);
        assertEquals("https://mobile.portal.example/tenantApp/home/carFlowAnalyze",
                shadowOf((WebView) flow.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void pageWithoutItsAuthorityCodeIsRefused() {
        // The authority is removed on the fake server before sign-in, so the app receives the user
        // already lacking the vehicle-flow code.
        AppDriver.server().find("users", "userName", "tenant01").getAsJsonArray("authorities")
                .remove(new JsonPrimitive("statisticsAnalysis_vehicleFlow"));
        RecyclerView list = openStatistics("tenant01");

        list.getChildAt(0).performClick();
        // Lets the main looper run so the denial dialog is shown before it is inspected.
        app.idle(100);
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied.isShowing());
        assertEquals("\u60a8\u6ca1\u6709\u8bbf\u95ee\u6743\u9650", ((TextView) denied.findViewById(R.id.title)).getText().toString());
        // No intent was started, so the refusal happens before any navigation.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The page whose code the user holds still opens.
        list.getChildAt(1).performClick();
        assertEquals("https://mobile.portal.example/tenantApp/home/spaceAnalyse",
                shadowOf((WebView) app.waitForActivity(H5Activity.class, 5000).findViewById(R.id.web)).getLastLoadedUrl());
    }
}
