/*
 * Robolectric tests for the screen that lists each pass with its call mode, and for the screen
 * that changes it. openRules resets the server, signs in, opens the Mine tab's grant-rule entry
 * and waits for the expected number of rows. labels reads each row back as "name mode". For
 * tenant01, the voice switch is kept on the device through CallModelManager, a platform smart call
 * is saved on the server, and the list shows the new mode after a pause and resume. For tenant02
 * the row is read-only, and the divider's drawn rectangle is checked.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.CallModelManager;

/** The call mode of each pass, and changing it and its voice switch. */
@RunWith(RobolectricTestRunner.class)
public class GrantRuleActivityTest {

    private final AppDriver app = new AppDriver();

    private GrantRuleActivity openRules(String user, int rows) {
        AppDriver.server().reset();
        MainActivity main = app.signIn(user, "Lessee123");
        AppDriver.click(main, R.id.tab_my);
        // The entry row exists only once the Mine tab has been shown, so its view is polled before
        // it is clicked.
        app.waitFor("Mine tab", () -> main.findViewById(R.id.ll_grant_rule), 5000);
        AppDriver.click(main, R.id.ll_grant_rule);
        GrantRuleActivity rules = app.waitForActivity(GrantRuleActivity.class, 5000);
        app.waitFor(rows + " rules", () -> list(rules).getAdapter().getItemCount() == rows, 10000);
        // The short idle lets the rows be laid out, so row() and labels find view holders.
        app.idle(300);
        return rules;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.entry_park_rule_list);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out, so this fails unless row
     * i is on screen.
     */
    private static View row(Activity a, int i) {
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    /** "pass mode" per row; null while a row is not laid out yet. */
    private static List<String> labels(Activity a) {
        // Returning null instead of a partial list lets callers poll until every row is bound.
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
    public void changingAPassToPlatformCallIsStoredAndListed() {
        GrantRuleActivity rules = openRules("tenant01", 4);
        assertEquals(Arrays.asList("主道到达证 人工叫号", "主道离场证 按月台空闲数智能叫号",
                "支道到达证 人工叫号", "支道离场证 不排队模式"), labels(rules));
        // A visible arrow marks a row that opens the setting screen.
        assertEquals(View.VISIBLE, row(rules, 0).findViewById(R.id.arrow).getVisibility());

        row(rules, 0).performClick();
        SetGrantRuleActivity set = app.waitForActivity(SetGrantRuleActivity.class, 5000);
        assertEquals("主道到达证", ((TextView) set.findViewById(R.id.label_entry_park_type)).getText().toString());
        assertTrue(((CheckBox) set.findViewById(R.id.cb_call_in_artificial)).isChecked());
        assertEquals(View.VISIBLE, set.findViewById(R.id.item_voice).getVisibility());

        // Manual call: the pass's voice switch is kept on this device.
        Switch voice = set.findViewById(R.id.voice_switch);
        // The switch is held pressed around the toggle, as a user's touch would leave it.
        voice.setPressed(true);
        voice.toggle();
        voice.setPressed(false);
        // PS101 is the first row's pass; its voice flag is read from device storage by pass id.
        assertTrue(CallModelManager.isVoiceOpen("PS101"));

        // Smart call by platform: stored on the server, voice off and hidden.
        AppDriver.click(set, R.id.item_smart_call_in_platform);
        app.waitFor("saved toast", () -> "修改成功".equals(AppDriver.latestToast()), 10000);
        // The server's record of PS101 now holds callModel 3.
        assertEquals(3, AppDriver.server().find("passes", "id", "PS101").get("callModel").getAsInt());
        assertTrue(((CheckBox) set.findViewById(R.id.cb_smart_call_in_platform)).isChecked());
        assertFalse(((CheckBox) set.findViewById(R.id.cb_call_in_artificial)).isChecked());
        assertEquals(View.GONE, set.findViewById(R.id.item_voice).getVisibility());
        assertFalse(CallModelManager.isVoiceOpen("PS101"));

        // Back on the list, it reloads and shows the new mode.
        set.finish();
        // Same pause-to-resume cycle as DeliverGoodsActivityTest.comeBack, so the list screen
        // reloads its rows.
        for (ActivityController<? extends Activity> c : app.started) {
            if (c.get() == rules) c.pause().stop().restart().start().resume();
        }
        app.waitFor("new mode listed", () -> {
            List<String> now = labels(rules);
            return now != null && now.get(0).equals("主道到达证 按月台空闲数智能叫号");
        }, 10000);
    }

    @Test
    public void withoutTheGrantRuleRightRowsAreReadOnly() {
        GrantRuleActivity rules = openRules("tenant02", 1);
        assertEquals(Arrays.asList("远航通行证 人工叫号"), labels(rules));
        // INVISIBLE hides the arrow but keeps its space in the row.
        assertEquals(View.INVISIBLE, row(rules, 0).findViewById(R.id.arrow).getVisibility());
        // Starts already queued are discarded first, so the null check below sees only what the
        // tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* drain */ }
        row(rules, 0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The divider is a line across the list under the row, in the gap kept below it.
        List<String> lines = new ArrayList<>();
        // The Canvas subclass records every drawRect call while the list draws; the assertion
        // expects exactly one.
        list(rules).draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                lines.add((int) left + "," + (int) top + "," + (int) right + "," + (int) bottom);
            }
        });
        View r = row(rules, 0);
        // The rectangle spans the list's full width and is one pixel high, starting at the row's
        // bottom; a row ending at 120 in a 360-wide list gives "0,120,360,121".
        assertEquals(Arrays.asList("0," + r.getBottom() + "," + list(rules).getWidth() + "," + (r.getBottom() + 1)), lines);
    }
}
