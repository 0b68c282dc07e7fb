package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.adapter;
import static cn.lorvinia.lessee.ui.activity.DeliverGoodsActivityTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ExtAddr;
import cn.lorvinia.lessee.ui.adapter.AddressBookAdapter;

/** The tenant's address book: list, pick, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    private final AppDriver app = new AppDriver();

    /** Signs in as tenant01 and opens the address book; waits for its rows. */
    static AddressListActivity openBook(AppDriver app) {
        app.signIn("tenant01", "Lessee123");
        AddressListActivity book = app.start(AddressListActivity.class);
        app.waitFor("addresses", () -> adapter(book.findViewById(R.id.list)) != null, 10000);
        return book;
    }

    /** A row's view as the list shows it; its edit and delete buttons post to the screen. */
    static View row(PullToRefreshListView list, int index) {
        ListView lv = list.getRefreshableView();
        return lv.getAdapter().getView(index + lv.getHeaderViewsCount(), null, lv);
    }

    @Test
    public void listsTheTenantsAddressesPicksOneAndDeletesAnother() {
        AddressListActivity book = openBook(app);
        PullToRefreshListView list = book.findViewById(R.id.list);
        AddressBookAdapter adapter = adapter(list);
        // Only the tenant's own two entries (tenant02's is not shown).
        assertEquals(2, adapter.getCount());
        assertEquals("张伟", adapter.getItem(0).getContactName());

        // Deleting (here by the bin icon) asks first; confirmed, the row is gone from the server and the list.
        row(list, 1).findViewById(R.id.delete_addr_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        app.waitFor("one address", () -> ((AddressBookAdapter) adapter(list)).getCount() == 1, 10000);
        assertTrue(AppDriver.server().find("cargoAddresses", "contactName", "李娜").get("deleted").getAsBoolean());

        // Tapping a row hands it back to the caller and closes the book.
        clickRow(list, 0);
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        ExtAddr addr = (ExtAddr) shadowOf(book).getResultIntent().getSerializableExtra("addr");
        assertEquals(1010238453536785467L, addr.getId());
        assertEquals("110105", addr.getAreaId());
        assertEquals(39.9219, addr.getAddrLat(), 1e-9);
        assertEquals("北京朝阳物流园A区3号库", addr.getAddr());
    }

    @Test
    public void editChangesTheRowThroughTheForm() {
        AddressListActivity book = openBook(app);
        row(book.findViewById(R.id.list), 1).findViewById(R.id.edit_addr_img).performClick();
        CreateAddressActivity form = app.waitForActivity(CreateAddressActivity.class, 10000);
        assertEquals(CreateAddressActivity.TYPE_EDIT, form.getIntent().getIntExtra("data", 0));
        assertEquals("廊坊万达广场", CreateAddressActivityTest.text(form, R.id.addr));
        AppDriver.type(form, R.id.phone, "13900139999");
        AppDriver.click(form, R.id.titleRightTV);
        app.waitFor("form closed", form::isFinishing, 10000);

        DeliverGoodsActivityTest.comeBack(app, book);
        app.waitFor("new phone", () -> "13900139999".equals(
                ((AddressBookAdapter) adapter(book.findViewById(R.id.list))).getItem(1).getContactPhone()), 10000);
    }
}
