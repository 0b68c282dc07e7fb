/*
 * Signs in as tenant01 and checks the message centre: notices of cars awaiting a space are listed
 * newest first with their carriers, the Messages tab shows their count, and an empty view reloads
 * when tapped. Notices are edited in the server's notices table, before sign-in or between loads,
 * to decide which cars count as waiting.
 */
package cn.lorvinia.lessee.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.activity.MainActivity;

/** The message centre (notices of cars waiting for a space) and the Messages tab badge. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    private final AppDriver app = new AppDriver();

    private static RecyclerView list(MainActivity main) {
        // Searches only inside fragment_container; callers check for null because the list may not
        // exist yet right after the tab click.
        return main.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
    }

    /**
     * Reads one text view per adapter position, and each holder must already be bound, which is
     * why callers idle before using this.
     */
    private static List<String> rows(MainActivity main, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(main);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Changes every notice of one customer code; the callers use status 1 for cars that already
     * have a space and 0 to bring a notice back.
     */
    private static void setNoticeStatus(String customerCode, int status) {
        for (JsonElement e : AppDriver.server().table("notices")) {
            if (customerCode.equals(e.getAsJsonObject().get("customerCode").getAsString())) {
                e.getAsJsonObject().addProperty("status", status);
            }
        }
    }

    @Test
    public void listsTheTenantsWaitingCarsNewestFirstWithTheCountOnTheTab() {
        MainActivity main = app.signIn("tenant01", "Lessee123");
        TextView badge = main.findViewById(R.id.tv_msg_count);
        app.waitFor("tab badge", () -> badge.getVisibility() == View.VISIBLE, 10000);
        // Three of the tenant's notices are waiting, so the tab badge shows 3.
        assertEquals("3", badge.getText().toString());

        AppDriver.click(main, R.id.tab_msg);
        app.waitFor("notices", () -> list(main) != null && list(main).getAdapter().getItemCount() == 3, 10000);
        app.idle(300);
        assertEquals(Arrays.asList("待分配车辆：浙B3M876", "待分配车辆：苏E7K209", "待分配车辆：沪A52E31"),
                rows(main, R.id.tv_title));
        assertEquals(Arrays.asList("中通快运", "顺丰速运", "德邦物流"), rows(main, R.id.tv_carrier_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void emptyListOffersARetryThatLoadsNewNotices() {
        setNoticeStatus("ORG-T01", 1); // every car of the tenant already has a space
        MainActivity main = app.signIn("tenant01", "Lessee123");
        AppDriver.click(main, R.id.tab_msg);
        View empty = app.waitFor("empty view", () -> {
            View v = main.findViewById(R.id.tv_empty);
            return v != null && v.getVisibility() == View.VISIBLE ? v : null;
        }, 10000);
        // With no waiting notices, the tab badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_count).getVisibility());

        // Reopening one notice on the server and then tapping the empty view must reload the list,
        // show only that car and set the badge to 1.
        AppDriver.server().find("notices", "registerId", "IO2002").addProperty("status", 0);
        empty.performClick();
        app.waitFor("one notice", () -> list(main).getAdapter().getItemCount() == 1, 10000);
        app.idle(300);
        assertEquals(Arrays.asList("待分配车辆：苏E7K209"), rows(main, R.id.tv_title));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_msg_count)).getText().toString());
    }
}
