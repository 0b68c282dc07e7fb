/*
 * Drives the station board under Robolectric: opening it from a home tile, its tabs of spaces and
 * temporary-parking zones, the storehouse filter, and confirming occupation. It also covers the
 * mark, revise, lock and clear actions. Tiles are read from the pager's own lists through
 * getParkingSpaceList and tapped by adapter position with clickRow. Results are checked against
 * the server rows reached through AppDriver.server(). The static helpers at the top are reused by
 * the other station tests.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.ui.adapter.HomeGridAdapter;
import cn.lorvinia.lessee.ui.dialog.OccupyConfirmDialog;
import cn.lorvinia.lessee.ui.fragment.ParkingSpaceGridFragment;
import cn.lorvinia.lessee.ui.fragment.StationParkingSpacePagerFragment;
import cn.lorvinia.lessee.ui.view.SingleChooseDialog;
import cn.lorvinia.lessee.util.PrefUtils;

/** The station board, confirming occupation, and the space actions the board shares. */
@RunWith(RobolectricTestRunner.class)
public class StationScheduleActivityTest {

    /**
     * Tab indexes in tab order, also the type passed to getParkingSpaceList and the mType of each
     * grid page.
     */
    static final int FREE = 0, ALLOCATED = 1, OCCUPIED = 2, EXCEPTION = 3;

    private final AppDriver app = new AppDriver();

    // ------------------------------------------------------------------ helpers (used by the other station tests)

    @SuppressWarnings("unchecked")
    static <T extends View> T findView(View v, Class<T> cls, Predicate<T> test) {
        // Depth-first search returning the first view of the class that passes the test.
        // isInstance is checked before the cast, so the predicate only ever sees a T.
        if (cls.isInstance(v) && test.test((T) v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findView(((ViewGroup) v).getChildAt(i), cls, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in as tenant01 and taps the home tile of the given type; returns the screen it opens. */
    static <T extends Activity> T openFromHome(AppDriver app, int tileType, Class<T> screen) {
        MainActivity main = app.signIn("tenant01", "Lessee123");
        // The home grid is told apart from other lists by its HomeGridAdapter.
        RecyclerView grid = app.waitFor("home tiles", () -> findView(main.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof HomeGridAdapter), 20000);
        List<cn.lorvinia.lessee.net.data.HomeGridItem> tiles = ((HomeGridAdapter) grid.getAdapter()).getData();
        // The index reply adds tile 8 only if the authority codes are known by then; on a first
        // sign-in they may come later, so come back to the home screen once they are cached.
        app.waitFor("authority codes", () -> PrefUtils.getIns().getStringPreferences("where_prefs", "authorityResourceList", null), 20000);
        app.started.stream().filter(c -> c.get() == main).findFirst().get().pause().resume();
        // Returns the index of the first tile of the wanted type, or null while none is present,
        // so the wait keeps scanning.
        int pos = app.waitFor("tile " + tileType, () -> {
            for (int i = 0; i < tiles.size(); i++) if (tiles.get(i).type == tileType) return i;
            return null;
        }, 20000);
        clickRow(app, grid, pos);
        return app.waitForActivity(screen, 15000);
    }

    /** Taps row pos of a list as a finger would (after the list has laid it out). */
    static void clickRow(AppDriver app, RecyclerView list, int pos) {
        RecyclerView.ViewHolder h = app.waitFor("row " + pos, () -> {
            // Scrolling on every attempt brings the row into view.
            // findViewHolderForAdapterPosition stays null until the row is laid out.
            list.scrollToPosition(pos);
            return list.findViewHolderForAdapterPosition(pos);
        }, 15000);
        // The click goes to the whole row view, as a finger tap would.
        h.itemView.performClick();
        app.idle(100);
    }

    static StationParkingSpacePagerFragment pager(FragmentActivity a) {
        return (StationParkingSpacePagerFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_parking_space_pager);
    }

    /** Space numbers of one tab of the board (temp zones show their code). */
    static List<String> tab(StationParkingSpacePagerFragment f, int type) {
        List<String> out = new ArrayList<>();
        // Reads the pager's data, not the tiles, so the order is that of the list behind the
        // adapter.
        for (ParkingSpace p : f.getParkingSpaceList(type)) out.add(p.sonareaNo);
        return out;
    }

    /** Waits for the board's lists, then shows the tab and taps the space with that number. */
    static ParkingSpace tapSpace(AppDriver app, FragmentActivity a, int type, String no) {
        StationParkingSpacePagerFragment f = pager(a);
        // The list must exist and contain the number before the tab is shown.
        app.waitFor("space " + no, () -> f.getParkingSpaceList(type) != null && tab(f, type).contains(no), 15000);
        TabLayout tabs = a.findViewById(R.id.tab_parking_space);
        tabs.getTabAt(type).select();
        app.idle(100);
        RecyclerView list = null;
        for (Fragment g : f.getChildFragmentManager().getFragments()) {
            // The grid page whose mType matches the tab supplies the RecyclerView to tap.
            if (g instanceof ParkingSpaceGridFragment && ((ParkingSpaceGridFragment) g).mType == type) list = g.getView().findViewById(R.id.recycler_view);
        }
        // The number's index in the data list serves as the adapter position.
        int pos = tab(f, type).indexOf(no);
        clickRow(app, list, pos);
        // The tapped space's data object is returned so callers can check its fields.
        return f.getParkingSpaceList(type).get(pos);
    }

    static StationScheduleActivity openBoard(AppDriver app) {
        // Home tile type 3 opens the station board.
        return openFromHome(app, 3, StationScheduleActivity.class);
    }

    static JsonObject row(String table, String key, String value) {
        return AppDriver.server().find(table, key, value);
    }

    static String text(Activity a, int id) {
        // Expects a TextView at the id and fails with a cast error otherwise.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ station board

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void boardShowsSpacesZonesAndCountsOfTheTenant() {
        StationScheduleActivity board = openBoard(app);
        StationParkingSpacePagerFragment f = pager(board);
        // The board is only read once its FREE list has arrived.
        app.waitFor("spaces", () -> f.getParkingSpaceList(FREE) != null, 15000);
        // zone LT01 (2 of 5 cars) counts as free and allocated, full zone LT02 only as allocated
        assertEquals(List.of("A01", "A02", "A08", "B01", "B02", "B05", "C01", "C04", "C06", "LT01"), tab(f, FREE));
        assertEquals(List.of("A03", "B04", "C02", "LT01", "LT02"), tab(f, ALLOCATED));
        assertEquals(List.of("A04", "A05", "B03", "B06", "C03"), tab(f, OCCUPIED));
        assertEquals(List.of("A06", "A07", "C05"), tab(f, EXCEPTION));
        // the layout shows 0 until the counts arrive
        app.waitFor("14 waiting", () -> "14".equals(text(board, R.id.tv_wait_schedule_num)), 15000);

        // a tapped zone shows its name, capacity and first car; "more" lists all its cars
        tapSpace(app, board, FREE, "LT01");
        // A zone tap opens temp_parking_area_detail instead of the space detail.
        assertEquals(View.VISIBLE, board.findViewById(R.id.temp_parking_area_detail).getVisibility());
        assertEquals("1号临停区", text(board, R.id.tv_area_name));
        assertEquals("5", text(board, R.id.tv_max_park_count));
        app.waitFor("first car", () -> board.findViewById(R.id.item_car_info).getVisibility() == View.VISIBLE, 15000);
        assertEquals("沪D70009", ((TextView) board.findViewById(R.id.item_car_info).findViewById(R.id.tv_car_num)).getText().toString());
        View zone = board.findViewById(R.id.temp_parking_area_detail), car = board.findViewById(R.id.item_car_info);
        // Positions are compared only after layout; a car top at or below the zone's bottom means
        // the car row sits under the zone header.
        app.waitFor("first car laid out", () -> car.getHeight() > 0 && !car.isLayoutRequested(), 15000);
        assertTrue("first car below the zone's name and capacity", car.getTop() >= zone.getBottom());
        board.findViewById(R.id.item_car_info).performClick();
        TempParkingCarListActivity cars = app.waitForActivity(TempParkingCarListActivity.class, 15000);
        RecyclerView list = cars.findViewById(R.id.recycler_view);
        // The zone's car list holds two rows, one per car LT01 holds.
        app.waitFor("zone cars", () -> list.getAdapter().getItemCount() == 2, 15000);

        // the thumbnail is the park's H5 warehouse page
        board.findViewById(R.id.titleRightTV).performClick();
        // The title's right text starts H5Activity; the page comes through the url extra.
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://app.example/tenantApp/warehouse", h5.getStringExtra("url"));
    }

    @Test
    public void storehouseFilterShowsOnlyThatStorehouseOrZone() {
        StationScheduleActivity board = openBoard(app);
        StationParkingSpacePagerFragment f = pager(board);
        app.waitFor("spaces", () -> f.getParkingSpaceList(FREE) != null, 15000);
        // before any pick the whole park is shown, and the chooser says so
        assertEquals("全部", ((TextView) f.getView().findViewById(R.id.tv_load_unload_type)).getText().toString());
        chooseStorehouse(board, "2号库");
        // Picking 2号库 leaves only B spaces on every tab, with none on the exception tab.
        app.waitFor("2号库", () -> tab(f, FREE).equals(List.of("B01", "B02", "B05")), 15000);
        assertEquals(List.of("B04"), tab(f, ALLOCATED));
        assertEquals(List.of("B03", "B06"), tab(f, OCCUPIED));
        assertTrue(tab(f, EXCEPTION).isEmpty());
        chooseStorehouse(board, "2号临停区");
        // Picking a zone leaves only that zone, on the allocated tab.
        app.waitFor("zone only", () -> tab(f, FREE).isEmpty() && tab(f, ALLOCATED).equals(List.of("LT02")), 15000);
        assertTrue(tab(f, OCCUPIED).isEmpty());
        chooseStorehouse(board, "全部");
        // Back to 全部, the counts return to the full board: 10 free and 3 exception.
        app.waitFor("all", () -> tab(f, FREE).size() == 10 && tab(f, EXCEPTION).size() == 3, 15000);
    }

    private void chooseStorehouse(StationScheduleActivity board, String name) {
        // the storehouse chooser is the pager's label (the detail panel has a view of the same id)
        TextView label = pager(board).getView().findViewById(R.id.tv_load_unload_type);
        label.performClick();
        // The chooser is a child of the pager and is found by its tag.
        SingleChooseDialog d = app.waitFor("storehouse chooser", () -> (SingleChooseDialog)
                pager(board).getChildFragmentManager().findFragmentByTag("singleChooseDialog"), 15000);
        // The dialog's view, and then a list with items, may appear later; the lambda returns null
        // until both exist.
        RecyclerView list = app.waitFor("choices", () -> d.getView() == null ? null : findView(d.getView(), RecyclerView.class,
                r -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0), 15000);
        List<String> names = app.waitFor("choices laid out", () -> {
            List<String> n = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                // A row not bound yet makes the whole read return null, so the wait tries again.
                if (h == null) return null;
                // Each row's name is its first TextView with non-empty text.
                n.add(findView(h.itemView, TextView.class, t -> t.getText().length() > 0).getText().toString());
            }
            return n;
        }, 15000);
        assertEquals("全部", names.get(0));
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // A row counts as ticked when its icon is visible.
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_item_icon).getVisibility() == View.VISIBLE) ticked.add(names.get(i));
        }
        // Exactly one row may be ticked, and it must match the label's current text.
        assertEquals("the dialog ticks what the chooser reads", List.of(label.getText().toString()), ticked);
        clickRow(app, list, names.indexOf(name));
        // The label changes at once on the click; no reload is awaited.
        assertEquals(name, label.getText().toString());
    }

    // ------------------------------------------------------------------ confirming occupation

    private OccupyConfirmDialog openOccupyDialog(StationScheduleActivity board, String no) {
        // Only an allocated space offers occupation, so the tile is tapped on that tab.
        tapSpace(app, board, ALLOCATED, no);
        return showOccupyDialog(board);
    }

    private OccupyConfirmDialog showOccupyDialog(StationScheduleActivity board) {
        // The confirm button must be enabled on the tapped space before it is pressed.
        assertTrue(board.findViewById(R.id.btn_occupy_confirm).isEnabled());
        board.findViewById(R.id.btn_occupy_confirm).performClick();
        return app.waitFor("dialog", () -> {
            OccupyConfirmDialog d = (OccupyConfirmDialog) board.getSupportFragmentManager().findFragmentByTag("OccupyConfirmDialog");
            // The dialog counts as shown only once its view exists, since callers read fields from
            // it straight away.
            return d != null && d.getView() != null ? d : null;
        }, 15000);
    }

    private static void typePlate(OccupyConfirmDialog d, String plate) {
        ((TextView) d.getView().findViewById(R.id.et_car_no)).setText(plate);
    }

    @Test
    public void confirmingAnotherWaitingCarShowsTheSuccessScreenAndOffersToReassign() {
        StationScheduleActivity board = openBoard(app);
        OccupyConfirmDialog d = openOccupyDialog(board, "A03");
        assertEquals("A03", ((TextView) d.getView().findViewById(R.id.tv_park_no)).getText().toString());
        // The dialog opens with the space number and the plate already allocated to A03.
        assertEquals("沪A10011", ((TextView) d.getView().findViewById(R.id.et_car_no)).getText().toString());
        // Another well-formed plate keeps the error tip hidden.
        typePlate(d, "沪C30001");
        assertEquals(View.GONE, d.getView().findViewById(R.id.tip_car_no_error).getVisibility());
        d.getView().findViewById(R.id.tvConfirm).performClick();
        OccupyResultActivity result = app.waitForActivity(OccupyResultActivity.class, 15000);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_occupy_success).getVisibility());
        assertEquals("车辆沪A10011的车位已被占用，是否去为其重新分配车位？", text(result, R.id.tv_occupy_result));
        // The space now holds the typed plate, and the displaced car's visit V1011 is back to
        // waiting.
        assertEquals("沪C30001", row("sonAreas", "sonareaNo", "A03").get("vehicleNo").getAsString());
        assertEquals("waiting", row("schedVisits", "inoutId", "V1011").get("stage").getAsString());
        // "去分配" assigns a space to the displaced car
        result.findViewById(R.id.tv_to_allocate).performClick();
        StationAssignParkingSpaceActivity assign = app.waitForActivity(StationAssignParkingSpaceActivity.class, 15000);
        // Reassigning opens with the displaced car shown.
        assertEquals("沪A10011", ((TextView) assign.findViewById(R.id.item_car_info).findViewById(R.id.tv_car_num)).getText().toString());
    }

    @Test
    public void confirmingTheAllocatedPlateOccupiesTheSpaceAndWrongPlatesAreRefused() {
        StationScheduleActivity board = openBoard(app);
        OccupyConfirmDialog d = openOccupyDialog(board, "B04");
        View tip = d.getView().findViewById(R.id.tip_car_no_error);
        // malformed plates: the tip shows and confirm sends nothing
        for (String bad : new String[]{"沪B2001", "沪I20018", "AB20018", ""}) {
            // Four plates are tried: one character short, one with an I, one without the leading
            // character, and an empty one. Each shows the tip and confirm leaves the dialog open.
            typePlate(d, bad);
            assertEquals(bad, View.VISIBLE, tip.getVisibility());
            d.getView().findViewById(R.id.tvConfirm).performClick();
            app.idle(200);
            assertTrue(d.isAdded());
        }
        // Nothing was sent, so the row's occupy still holds 2.
        assertEquals(2, row("sonAreas", "sonareaNo", "B04").get("occupy").getAsInt());
        // a well-formed plate of no car of the tenant: the server refuses it
        typePlate(d, "京A12345");
        d.getView().findViewById(R.id.tvConfirm).performClick();
        // String.valueOf turns a missing toast into "null", so contains can be called before any
        // toast.
        app.waitFor("refusal", () -> String.valueOf(AppDriver.latestToast()).contains("请核对车牌"), 15000);
        assertEquals(2, row("sonAreas", "sonareaNo", "B04").get("occupy").getAsInt());
        // the allocated car itself: the space becomes occupied, no re-assignment screen
        assertFalse(d.isAdded());
        d = showOccupyDialog(board);
        typePlate(d, "沪B20018");
        d.getView().findViewById(R.id.tvConfirm).performClick();
        StationParkingSpacePagerFragment f = pager(board);
        // Both conditions are awaited, because the tab lists reload after the reply.
        app.waitFor("B04 occupied", () -> tab(f, OCCUPIED).contains("B04") && !tab(f, ALLOCATED).contains("B04"), 15000);
        // The allocated car itself needs no reassignment, so nothing is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ space actions from the station board

    @Test
    public void spaceActionsMarkReviseLockAndClear() {
        StationScheduleActivity board = openBoard(app);
        StationParkingSpacePagerFragment f = pager(board);
        tapSpace(app, board, OCCUPIED, "B06");
        // Marking moves B06 to the exception tab, and a toast confirms it.
        board.findViewById(R.id.btn_mark_exception).performClick();
        app.waitFor("B06 abnormal", () -> tab(f, EXCEPTION).contains("B06"), 15000);
        assertEquals("标记异常成功", AppDriver.latestToast());

        // revise which car is on C05: search, tap a car, confirm
        tapSpace(app, board, EXCEPTION, "C05");
        board.findViewById(R.id.btn_revise).performClick();
        StationReviseCarActivity revise = app.waitForActivity(StationReviseCarActivity.class, 15000);
        RecyclerView cars = revise.findViewById(R.id.recycler_view);
        app.waitFor("cars", () -> cars.getAdapter().getItemCount() > 0, 15000);
        ((TextView) revise.findViewById(R.id.edit_search)).setText("50005");
        // Searching 50005 narrows the list to the one matching car.
        app.waitFor("search", () -> cars.getAdapter().getItemCount() == 1, 15000);
        clickRow(app, cars, 0);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm dialog's right button applies the change and closes the revise screen.
        confirm.findViewById(R.id.right).performClick();
        app.waitFor("revised", () -> revise.isFinishing(), 15000);
        assertEquals("校正成功", AppDriver.latestToast());
        // The server row of C05 now holds the chosen car.
        assertEquals("苏E50005", row("sonAreas", "sonareaNo", "C05").get("vehicleNo").getAsString());

        tapSpace(app, board, EXCEPTION, "A06");
        board.findViewById(R.id.btn_lock).performClick();
        app.waitFor("locked", () -> "锁定成功".equals(AppDriver.latestToast()), 15000);
        // Locking sets A06's ifNormal to 1.
        assertEquals(1, row("sonAreas", "sonareaNo", "A06").get("ifNormal").getAsInt());
        tapSpace(app, board, EXCEPTION, "A07");
        board.findViewById(R.id.btn_clear).performClick();
        // Confirming the clear moves A07 to the free tab.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        app.waitFor("A07 free", () -> tab(f, FREE).contains("A07"), 15000);
        assertEquals("清空成功", AppDriver.latestToast());
    }
}
