/*
 * Checks, for four list adapters, that appending a page reports only the newly inserted range
 * rather than a whole-list change. The announced helper seeds two items through setData and only
 * then registers an observer that records insert and change events as text. It then appends three
 * items through addData and returns the joined record. The expected "inserted 2+3" means three
 * rows inserted starting at position 2.
 */
package cn.lorvinia.lessee.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import cn.lorvinia.lessee.bean.StatisticItem;
import cn.lorvinia.lessee.net.data.TempParkingArea;
import cn.lorvinia.lessee.net.data.TempParkingCar;
import cn.lorvinia.lessee.net.data.VehicleInfo;

/** A further page appended to a shown list is announced to the list as inserted rows. */
@RunWith(RobolectricTestRunner.class)
public class AddDataTest {

    /**
     * Generic over the item type so that each adapter's setData and addData method references fit;
     * one item instance is repeated because only the counts matter.
     */
    private static <T> String announced(RecyclerView.Adapter<?> adapter, Consumer<List<T>> setData,
                                        Consumer<List<T>> addData, T item) {
        setData.accept(new ArrayList<>(Arrays.asList(item, item)));
        List<String> events = new ArrayList<>();
        // Registering after setData keeps the seeding notification out of the record; onChanged is
        // not overridden, so a notifyDataSetChanged would record nothing and the empty string
        // would fail the assertion.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }
        });
        addData.accept(Arrays.asList(item, item, item));
        return String.join(", ", events);
    }

    @Test
    public void appendedPagesAreAnnouncedAsInsertedRows() {
        Context context = RuntimeEnvironment.getApplication();
        StationWaitCarListAdapter stationCars = new StationWaitCarListAdapter(context);
        assertEquals("inserted 2+3", announced(stationCars, stationCars::setData, stationCars::addData, new VehicleInfo()));
        TempParkingCarListAdapter tempCars = new TempParkingCarListAdapter(context);
        assertEquals("inserted 2+3", announced(tempCars, tempCars::setData, tempCars::addData, new TempParkingCar()));
        StatisticAnalysisAdapter statistics = new StatisticAnalysisAdapter(context);
        assertEquals("inserted 2+3", announced(statistics, statistics::setData, statistics::addData, new StatisticItem("车流分析", 0, "")));
        TempParkingAreaListAdapter areas = new TempParkingAreaListAdapter(context);
        assertEquals("inserted 2+3", announced(areas, areas::setData, areas::addData, new TempParkingArea()));
    }
}
