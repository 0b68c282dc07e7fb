/*
 * Shows a five-column grid of parking spaces, in one of two layouts chosen by the isLeisure
 * argument, or an empty view when the list is null or empty. The host pushes data through
 * notifyData and sets the choose bar through notifyChoose; either may be called before the view
 * exists, and in that case the list is kept and drawn once onActivityCreated runs. Tapping an
 * unchecked space makes it the only checked one and reports it to the activity if that activity
 * implements ParkingFragmentCallback.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ResParkingSpace;
import cn.lorvinia.lessee.ui.adapter.DividerGridItemDecoration;
import cn.lorvinia.lessee.ui.adapter.ParkingAdapter;

import java.util.List;

public class ParkingFragment extends BaseFragment {
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private LinearLayout llChoose; //选择栏
    private TextView tvAreaName; //停车库
    private boolean isLeisure; // true：空闲车位
    /**
     * Latest list handed to notifyData; it is also the list the click handler reads and marks as
     * checked.
     */
    private List<ResParkingSpace> mParkingSpaceModels;
    private ParkingAdapter adapterParking;
    private NestedScrollView nesScrollEmpty;
    private ParkingFragmentCallback callback;

    public static ParkingFragment newInstance(boolean isLeisure) {
        ParkingFragment fragment = new ParkingFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLeisure", isLeisure);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // An activity that does not implement the callback still works, but its selections are not
        // reported.
        if (context instanceof ParkingFragmentCallback) {
            callback = (ParkingFragmentCallback) context;
        }
        Bundle args = getArguments();
        if (args != null) {
            isLeisure = args.getBoolean("isLeisure");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned again on later calls, so the list,
        // adapter and visibility state survive when the view is rebuilt.
        if (view == null) {
            if (isLeisure) {
                view = inflater.inflate(R.layout.fragment_usable_parking, null);
            } else {
                view = inflater.inflate(R.layout.fragment_unusable_parking, null);
            }
            nesScrollEmpty = view.findViewById(R.id.nes_scroll_empty);
            recyclerView = view.findViewById(R.id.recycler_view);
            llChoose = view.findViewById(R.id.ll_choose);
            tvAreaName = view.findViewById(R.id.tv_area_name);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws whatever list notifyData stored while no view existed, including null, which shows
        // the empty view.
        notifyData(mParkingSpaceModels);
    }

    /**
     * 是否隐藏选择框
     *
     * @param visible true:隐藏保存空间 false:不隐藏保存空间
     */
    public void notifyChoose(boolean visible) {
        if (view == null) {
            return; // page not built yet: its layout starts with the bar gone
        }
        if (visible) {
            llChoose.setVisibility(View.INVISIBLE);
            tvAreaName.setVisibility(View.INVISIBLE);
        } else {
            llChoose.setVisibility(View.GONE);
            tvAreaName.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据，列表为空时显示空视图
     *
     * @param mSpaceList 停车位列表
     */
    public void notifyData(List<ResParkingSpace> mSpaceList) {
        mParkingSpaceModels = mSpaceList;
        if (view == null) {
            return; // answered before the page was built: onActivityCreated shows the list
        }
        // For example, an empty list shows only the empty view, while a list of three spaces hides
        // it and shows the grid.
        if (mParkingSpaceModels == null || mParkingSpaceModels.size() < 1) {
            nesScrollEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            nesScrollEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager, adapter, click listener and divider are set up only once; later
            // calls only refresh the existing adapter, so the divider is not added twice.
            if (adapterParking == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                adapterParking = new ParkingAdapter(context, mParkingSpaceModels);
                adapterParking.setOnItemClickListener(new ParkingAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ResParkingSpace model = mParkingSpaceModels.get(position);
                        // Tapping a space that is already checked does nothing, so the callback
                        // fires only when the selection changes.
                        if (!model.isChecked()) {
                            // Single selection: every other space is unchecked, e.g. tapping
                            // position 2 leaves only index 2 checked.
                            for (int i = 0; i < mParkingSpaceModels.size(); i++) {
                                if (i == position) {
                                    mParkingSpaceModels.get(i).setChecked(true);
                                } else {
                                    mParkingSpaceModels.get(i).setChecked(false);
                                }
                            }
                            if (callback != null) {
                                callback.notifyParkingSpace(model);
                            }
                            adapterParking.notifyDataSetChanged();
                        }
                    }
                });
                recyclerView.setAdapter(adapterParking);
                recyclerView.addItemDecoration(new DividerGridItemDecoration(context));
            } else {
                adapterParking.notifyDataSetChanged();
            }
        }
    }

    public interface ParkingFragmentCallback {

        void notifyParkingSpace(ResParkingSpace model);

    }
}
