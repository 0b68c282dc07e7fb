package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.OutAuthorizeActivityTest.confirm;
import static cn.lorvinia.lessee.ui.activity.OutAuthorizeActivityTest.decision;
import static cn.lorvinia.lessee.ui.activity.OutAuthorizeActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** Search the exit applications by plate, grouped 催办 / 待办 / 已办, and act on a result. */
@RunWith(RobolectricTestRunner.class)
public class OutAuthorizeSearchActivityTest {

    final AppDriver app = new AppDriver();

    /** Each row as its header or plate text, once the list holds this many rows. */
    static List<String> shown(AppDriver app, RecyclerView rv, int count) {
        app.waitFor(count + " results", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = OutAuthorizeActivityTest.row(app, rv, i);
            TextView t = row.findViewById(R.id.tv_header);
            texts.add((t != null ? t : (TextView) row.findViewById(R.id.vehicle_no)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchGroupsResultsByStateAndActsOnThem() {
        OutAuthorizeActivity out = open(app, "tenant01");
        out.findViewById(R.id.iv_search).performClick();
        OutAuthorizeSearchActivity search = app.waitForActivity(OutAuthorizeSearchActivity.class, 20000);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        AppDriver.type(search, R.id.search_txt, "皖");
        assertEquals(List.of("催办", "皖C72HD1", "待办", "皖LEJEB9", "皖P12HJA", "皖M5K3F1", "皖R25ECH", "皖Z76GFB",
                "已办", "皖C6934B", "皖R575DG"), shown(app, rv, 11));

        // Allowing a pending vehicle moves it to 已办 when the search reloads.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        OutAuthorizeActivityTest.row(app, rv, 3).findViewById(R.id.tv_can_out).performClick();
        confirm("您要授权“皖LEJEB9”离开园区?");
        app.waitFor("search reloaded", () -> rv.getAdapter() != before, 20000);
        assertEquals(1, decision("IO1005"));
        assertEquals(List.of("催办", "皖C72HD1", "待办", "皖P12HJA", "皖M5K3F1", "皖R25ECH", "皖Z76GFB",
                "已办", "皖LEJEB9", "皖C6934B", "皖R575DG"), shown(app, rv, 11));

        // The driver's number goes to the dialer from a result too.
        OutAuthorizeActivityTest.row(app, rv, 1).findViewById(R.id.call_btn).performClick();
        assertEquals("tel:13984641177", org.robolectric.Shadows.shadowOf(search).getNextStartedActivity().getDataString());

        AppDriver.type(search, R.id.search_txt, "皖XX");
        app.waitFor("empty view", () -> search.findViewById(R.id.empty_lay).getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, rv.getVisibility());

        // "Not found? Register it": the registration form replaces the search.
        search.findViewById(R.id.tv_add_inactivated).performClick();
        assertTrue(search.isFinishing());
        app.waitForActivity(SupplyRegisterActivity.class, 20000);
    }
}
