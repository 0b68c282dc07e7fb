package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.CallModelManager;

/** Jobs 12 and 13: the call mode of each pass, and changing it and its voice switch. */
@RunWith(RobolectricTestRunner.class)
public class GrantRuleActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // Frames only when the clock moves: the loading spinner's endless turn would keep idle() busy.
        ShadowChoreographer.setPaused(true);
        // A fresh device: no codes or switches kept by an earlier test's user.
        PrefUtils.getIns().clearDatas("where_prefs");
    }

    @After
    public void tearDown() {
        app.closeAll();
    }

    private GrantRuleActivity openRules(String user, int rows) {
        AppDriver.server().reset();
        MainActivity main = app.signIn(user, "Lessee123");
        AppDriver.click(main, R.id.tab_my);
        app.waitFor("Mine tab", () -> main.findViewById(R.id.ll_grant_rule), 5000);
        AppDriver.click(main, R.id.ll_grant_rule);
        GrantRuleActivity rules = app.waitForActivity(GrantRuleActivity.class, 5000);
        app.waitFor(rows + " rules", () -> list(rules).getAdapter().getItemCount() == rows, 10000);
        app.idle(300);
        return rules;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.entry_park_rule_list);
    }

    private static View row(Activity a, int i) {
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    /** "pass mode" per row; null while a row is not laid out yet. */
    private static List<String> labels(Activity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(a).getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list(a).findViewHolderForAdapterPosition(i);
            if (h == null) return null;
            out.add(((TextView) h.itemView.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) h.itemView.findViewById(R.id.tv_grant_rule)).getText());
        }
        return out;
    }


    @Test
    public void withoutTheGrantRuleRightRowsAreReadOnly() {
        GrantRuleActivity rules = openRules("tenant02", 1);
        assertEquals(Arrays.asList("远航通行证 人工叫号"), labels(rules));
        assertEquals(View.INVISIBLE, row(rules, 0).findViewById(R.id.arrow).getVisibility());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* drain */ }
        row(rules, 0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
