/*
 * Robolectric tests of the supplementary registration form, opened from `OutAuthorizeActivity`
 * with `OutAuthorizeActivityTest`'s helpers. One test registers a car: it gives the device a GPS
 * fix, picks an enter reason and a carrier through `CarrierSearchActivity`, then confirms and
 * checks the saved `exitVisits` record. Another test supplements a pending visit and checks that
 * the visit's own pass is kept. The third checks the order of the form's validation toasts before
 * any confirm dialog appears. Carriers are set either through the search screen or by posting a
 * `CarrierEve` on EventBus.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.OutAuthorizeActivityTest.confirm;
import static cn.lorvinia.lessee.ui.activity.OutAuthorizeActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.CarrierEve;

/** Supplementary registration with its decision, and picking its carrier. */
@RunWith(RobolectricTestRunner.class)
public class SupplyRegisterActivityTest {

    final AppDriver app = new AppDriver();

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Carrier names the list shows (below the pull-to-refresh header). */
    static List<String> carriers(ListView lv) {
        List<String> names = new ArrayList<>();
        // Starts after the header views and stops before the footers, so only carrier rows are
        // read. Each row is inflated fresh, without a convert view.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    static void pickInGrid(Dialog d, int position) {
        GridView grid = d.findViewById(R.id.grid_view);
        // Builds the view for `position` and clicks it, so the dialog's item listener receives a
        // real row.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void registersAVehicleWithLocationCarrierAndDecision() {
        // The phone knows it is in Shanghai: the plate prefix becomes 沪.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.195);
        here.setLongitude(121.437);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the last known GPS location is set, and the saved record is later expected to carry
        // these same coordinates.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        OutAuthorizeActivity out = open(app, "tenant01");
        out.findViewById(R.id.supply_register).performClick();
        SupplyRegisterActivity form = app.waitForActivity(SupplyRegisterActivity.class, 20000);
        // The first pass is selected asynchronously, so the test polls for it rather than
        // asserting at once.
        app.waitFor("first pass preselected", () -> "主道到达证".equals(text(form, R.id.customer)), 20000);
        app.waitFor("prefix from location", () -> "沪".equals(text(form, R.id.province)), 20000);
        assertEquals("提货", text(form, R.id.enter_reason));
        assertEquals("货车", text(form, R.id.vehicle_category));

        form.findViewById(R.id.enter_reason_lay).performClick();
        // Grid position 1 of the enter-reason dialog gives the second reason.
        pickInGrid(ShadowDialog.getLatestDialog(), 1);
        assertEquals("送货", text(form, R.id.enter_reason));
        // The lowercase "a12345" typed here shows up as "沪A12345" in the confirm prompt and the
        // record, with the location prefix added and the letter uppercased.
        AppDriver.type(form, R.id.plate, "a12345");
        AppDriver.type(form, R.id.name, "王五");
        AppDriver.type(form, R.id.phone, "13812345678");

        // The carriers of pass PS101; a name nobody knows is offered as typed.
        form.findViewById(R.id.ll_carrier).performClick();
        CarrierSearchActivity search = app.waitForActivity(CarrierSearchActivity.class, 20000);
        // The search screen receives the preselected pass id as its `data` extra and lists that
        // pass's carriers.
        assertEquals("PS101", search.getIntent().getStringExtra("data"));
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.list)).getRefreshableView();
        app.waitFor("carriers of PS101", () -> lv.getAdapter() != null && carriers(lv).size() == 2, 20000);
        assertEquals(List.of("德邦物流", "顺丰速运"), carriers(lv));
        AppDriver.type(search, R.id.search_txt, "快马");
        // Once a typed name matches no carrier, the list shows just that name as its only row.
        app.waitFor("typed name offered", () -> carriers(lv).equals(List.of("快马")), 20000);
        int first = lv.getHeaderViewsCount();
        // The first data row comes after the header, and the click uses that adapter position and
        // that row's item id.
        lv.performItemClick(lv.getAdapter().getView(first, null, lv), first, lv.getAdapter().getItemId(first));
        assertTrue(search.isFinishing());
        assertEquals("快马", text(form, R.id.et_carrier));

        form.findViewById(R.id.can_out).performClick();
        confirm("您要授权“沪A12345”离开园区?");
        app.waitFor("form closed", form::isFinishing, 20000);

        // Scans every exit visit and keeps the last one with the plate.
        JsonObject v = null;
        for (JsonElement e : AppDriver.server().table("exitVisits")) {
            if ("沪A12345".equals(e.getAsJsonObject().get("vehicleNo").getAsString())) v = e.getAsJsonObject();
        }
        assertNotNull(v);
        // Authorising stores `authResult` 1; forbidding stores 2, as the last test checks.
        assertEquals(1, v.get("authResult").getAsInt());
        assertEquals("PS101", v.get("passavantId").getAsString());
        assertEquals("送货", v.get("enterEvent").getAsString());
        assertEquals("1", v.get("vehicleCategory").getAsString());
        assertEquals("王五", v.get("driverName").getAsString());
        assertEquals("快马", v.get("carrier").getAsString());
        // The coordinates are stored as strings, so they are parsed and compared within 1e-6.
        assertEquals(31.195, Double.parseDouble(v.get("latitude").getAsString()), 1e-6);
        assertEquals(121.437, Double.parseDouble(v.get("longitude").getAsString()), 1e-6);
    }

    @Test
    public void supplementingARecordKeepsTheRecordsPass() {
        // 鲁RAE9K2 came in on pass PS102 (主道离场证) but no enter event was recorded.
        AppDriver.server().reset();
        OutAuthorizeActivityTest.visit("IO1006").addProperty("enterEvent", "");
        OutAuthorizeActivity out = OutAuthorizeActivityTest.openSignedInAfterReset(app, "tenant01");
        RecyclerView pending = OutAuthorizeActivityTest.rows(app, out.pendingFragment, 20);
        assertEquals("鲁RAE9K2", OutAuthorizeActivityTest.plate(app, pending, 1));
        // Row 1 of the pending list is the visit for the plate just checked; its authorise button
        // and the dialog's right button lead to the form.
        OutAuthorizeActivityTest.row(app, pending, 1).findViewById(R.id.tv_can_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        SupplyRegisterActivity form = app.waitForActivity(SupplyRegisterActivity.class, 20000);
        waitForConfig(form, R.id.can_out);
        // Lets pending server calls and the main looper settle before the preselected customer is
        // read.
        AppDriver.awaitCalls();
        app.idle(500);
        assertEquals("主道离场证", text(form, R.id.customer));

        // Posting the event sets the carrier directly, without going through the search screen.
        EventBus.getDefault().post(new CarrierEve("德邦物流"));
        AppDriver.type(form, R.id.name, "梁波");
        form.findViewById(R.id.can_out).performClick();
        confirm("您要授权“鲁RAE9K2”离开园区?");
        app.waitFor("form closed", form::isFinishing, 20000);
        // The pass of the supplemented visit is still PS102 after saving.
        assertEquals("PS102", OutAuthorizeActivityTest.visit("IO1006").get("passavantId").getAsString());
    }

    /** Taps the button until the form asks for a carrier: its rules come with their own answer. */
    private void waitForConfig(SupplyRegisterActivity form, int button) {
        // Every poll clicks the button, so the form may handle several clicks. The carrier toast
        // signals that the loaded rules require a carrier.
        app.waitFor("config applied", () -> {
            form.findViewById(button).performClick();
            return "请选择承运商".equals(AppDriver.latestToast());
        }, 20000);
    }

    @Test
    public void formChecksCarrierPlateCustomerAndDriverNameInThatOrder() {
        OutAuthorizeActivity out = open(app, "tenant01");
        // No passes for the tenant at first: nothing to preselect as customer.
        List<JsonElement> passes = new ArrayList<>();
        AppDriver.server().table("passes").forEach(passes::add);
        for (JsonElement p : passes) AppDriver.server().table("passes").remove(p);
        out.findViewById(R.id.supply_register).performClick();
        SupplyRegisterActivity form = app.waitForActivity(SupplyRegisterActivity.class, 20000);
        app.idle(1000);
        assertEquals("", text(form, R.id.customer));
        // With no location fix, the plate prefix stays at 京.
        assertEquals("京", text(form, R.id.province)); // no location known
        waitForConfig(form, R.id.can_out);
        EventBus.getDefault().post(new CarrierEve("德邦物流"));
        // A five-character plate is rejected first; the six-character plate at the next step
        // passes that check and reaches the customer check.
        AppDriver.type(form, R.id.plate, "A1234");
        form.findViewById(R.id.ban_out).performClick();
        assertEquals("请填写正确的车牌", AppDriver.latestToast());
        AppDriver.type(form, R.id.plate, "A12345");
        form.findViewById(R.id.ban_out).performClick();
        assertEquals("请选择到访客户", AppDriver.latestToast());
        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog exists yet or the latest one is closed, so a failed check never reaches
        // confirmation.
        assertTrue("no confirm dialog", shown == null || !shown.isShowing());

        // With the passes back, a new form preselects one; the driver name is still required.
        form.finish();
        for (JsonElement p : passes) AppDriver.server().table("passes").add(p);
        out.findViewById(R.id.supply_register).performClick();
        SupplyRegisterActivity form2 = app.waitForActivity(SupplyRegisterActivity.class, 20000);
        app.waitFor("first pass preselected", () -> "主道到达证".equals(text(form2, R.id.customer)), 20000);
        waitForConfig(form2, R.id.ban_out);
        EventBus.getDefault().post(new CarrierEve("德邦物流"));
        AppDriver.type(form2, R.id.plate, "A12345");
        form2.findViewById(R.id.ban_out).performClick();
        // A carrier, a valid plate and a customer are all set, so the missing driver name is the
        // next error reported.
        assertEquals("请填写司机姓名", AppDriver.latestToast());
        AppDriver.type(form2, R.id.name, "王五");
        form2.findViewById(R.id.ban_out).performClick();
        // The prompt shows the default 京 prefix, since no location was set in this test.
        confirm("您要禁止“京A12345”离开园区?");
        app.waitFor("form closed", form2::isFinishing, 20000);
        JsonObject v = AppDriver.server().find("exitVisits", "vehicleNo", "京A12345");
        assertEquals(2, v.get("authResult").getAsInt());
        // Without a fix, `latitude` is saved as an empty string.
        assertEquals("", v.get("latitude").getAsString()); // no fix, no position sent
    }
}
