/*
 * Robolectric tests for the new-address form, with static helpers that DeliverGoodsActivityTest
 * also uses. The helpers confirm the district picker dialog, type a keyword so input tips fill the
 * form's list, and tap a tip by its exact name. One test saves an address opened from the address
 * book, then checks the result intent and the reloaded book. The other fills the form one field at
 * a time, checking each toast, up to a refusal from the server.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.adapter;
import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ExtAddr;
import cn.lorvinia.lessee.ui.adapter.AddressAdapter;
import cn.lorvinia.lessee.ui.adapter.AddressBookAdapter;
import cn.lorvinia.lessee.ui.view.PickerDialog;

/** Create a delivery address with the district picker and an input tip. */
@RunWith(RobolectricTestRunner.class)
public class CreateAddressActivityTest {

    private final AppDriver app = new AppDriver();

    /**
     * Returns the view's current text; an empty field gives "".
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the district picker and confirms its first rows (retried until the chained province, city
     * and area lists have loaded); with nextArea it then opens it again and moves the area wheel one row.
     */
    static String chooseDistrict(AppDriver app, Activity a, boolean nextArea) {
        // Each attempt taps the district row again. While the latest dialog is not a showing
        // PickerDialog, the lambda returns null and the poll repeats.
        app.waitFor("district", () -> {
            AppDriver.click(a, R.id.district_lay);
            Dialog d = ShadowDialog.getLatestDialog();
            if (!(d instanceof PickerDialog) || !d.isShowing()) return null;
            d.findViewById(R.id.confirm).performClick();
            return !text(a, R.id.district).isEmpty();
        }, 10000);
        // With nextArea the picker is opened again, its third wheel (picker_3) is dragged one row,
        // and the choice is confirmed.
        if (nextArea) {
            AppDriver.click(a, R.id.district_lay);
            Dialog d = ShadowDialog.getLatestDialog();
            DeliverGoodsActivityTest.scrollOneRow(app, d.findViewById(R.id.picker_3));
            d.findViewById(R.id.confirm).performClick();
        }
        // The result joins the three wheel names, e.g. "北京市北京市朝阳区" for the first rows.
        return text(a, R.id.district);
    }

    /** Types into the detailed address and waits for the input tips. */
    static AddressAdapter typeForTips(AppDriver app, Activity a, String keyword) {
        AppDriver.type(a, R.id.addr, keyword);
        PullToRefreshListView list = a.findViewById(R.id.list);
        // Tips count only once the first name contains the keyword, so tips left from an earlier
        // keyword are not returned.
        return app.waitFor("tips for " + keyword, () -> {
            AddressAdapter tips = adapter(list);
            return tips != null && tips.getCount() > 0 && tips.getItem(0).getName().contains(keyword) ? tips : null;
        }, 10000);
    }

    /** Picks the tip of that name from the list. */
    static void pickTip(Activity a, AddressAdapter tips, String name) {
        // Names must match exactly; clickRow adds the list's header rows to the index.
        for (int i = 0; i < tips.getCount(); i++) {
            if (tips.getItem(i).getName().equals(name)) {
                clickRow(a.findViewById(R.id.list), i);
                return;
            }
        }
        throw new AssertionError("no tip " + name);
    }

    @Test
    public void createsAnAddressFromATipAndTheBookShowsIt() {
        AddressListActivity book = AddressListActivityTest.openBook(app);
        AppDriver.click(book, R.id.create_addr);
        CreateAddressActivity form = app.waitForActivity(CreateAddressActivity.class, 10000);
        AppDriver.type(form, R.id.name, "赵六");
        AppDriver.type(form, R.id.phone, "13612345678");
        // The first row of each wheel gives this district.
        assertEquals("北京市北京市朝阳区", chooseDistrict(app, form, false));
        pickTip(form, typeForTips(app, form, "国贸"), "国贸大厦");
        AppDriver.click(form, R.id.titleRightTV);

        // A successful save finishes the form with RESULT_OK and returns the stored ExtAddr under
        // "addr". The positive id shows the server assigned one.
        app.waitFor("saved", form::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        ExtAddr saved = (ExtAddr) shadowOf(form).getResultIntent().getSerializableExtra("addr");
        assertTrue(saved.getId() > 0);
        assertEquals("110105", saved.getAreaId());

        // Running the book through pause and resume brings the new address in as the third row,
        // after tenant01's two seeded ones.
        DeliverGoodsActivityTest.comeBack(app, book);
        AddressBookAdapter rows = app.waitFor("3 addresses", () -> {
            AddressBookAdapter a = adapter(book.findViewById(R.id.list));
            return a.getCount() == 3 ? a : null;
        }, 10000);
        assertEquals("国贸大厦", rows.getItem(2).getPickAddress());
        assertEquals("13612345678", rows.getItem(2).getContactPhone());
    }

    @Test
    public void formChecksNamePhoneDistrictAndALocatedTip() {
        app.signIn("tenant01", "Lessee123");
        CreateAddressActivity form = app.start(CreateAddressActivity.class);
        AppDriver.click(form, R.id.titleRightTV);
        // Each tap on save stops at the first failing check, so the fields are filled in one at a
        // time.
        assertEquals("亲, 请输入姓名", AppDriver.latestToast());
        AppDriver.type(form, R.id.name, "赵六");
        AppDriver.click(form, R.id.titleRightTV);
        assertEquals("亲, 请输入电话号码", AppDriver.latestToast());
        AppDriver.type(form, R.id.phone, "1361234567");
        AppDriver.click(form, R.id.titleRightTV);
        // Ten digits fail the phone check.
        assertEquals("亲, 请输入正确的电话号码", AppDriver.latestToast());
        // "1361234567a" is eleven characters long, which passes the form's phone check and moves
        // on to the district.
        AppDriver.type(form, R.id.phone, "1361234567a");
        AppDriver.click(form, R.id.titleRightTV);
        assertEquals("亲, 您忘记选择区域了", AppDriver.latestToast());

        chooseDistrict(app, form, false);
        AppDriver.click(form, R.id.titleRightTV);
        // With a district chosen but no tip taken, saving asks for a tip from the list.
        assertEquals("亲, 请选择列表中的详细地址", AppDriver.latestToast());
        // Tips come from the chosen city only; one without a point can't be taken.
        AddressAdapter tips = typeForTips(app, form, "地铁");
        // Only one 地铁 tip exists in the chosen city, and it has no coordinates, so taking it is
        // refused with a toast.
        assertEquals(1, tips.getCount());
        pickTip(form, tips, "地铁14号线(东段)");
        assertEquals("当前地址无法获取到经纬度, 请重新选择", AppDriver.latestToast());
        tips = typeForTips(app, form, "万达");
        assertEquals(1, tips.getCount());
        pickTip(form, tips, "通州万达广场");

        // Eleven characters pass the form's length check; the server wants eleven digits.
        AppDriver.click(form, R.id.titleRightTV);
        // The refusal comes back from the server later, so the toast is polled; the form stays
        // open.
        app.waitFor("server refusal", () -> "请输入11位手机号码".equals(AppDriver.latestToast()), 10000);
        assertFalse(form.isFinishing());
    }
}
