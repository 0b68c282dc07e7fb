/*
 * Shows one tab of parking spaces in a grid backed by ParkingSpaceGridAdapter, using an integer
 * type whose values 0 to 3 also pick the tab title. The list travels in the arguments bundle, so
 * it is there whenever onCreate and onCreateView run, and updateData either refreshes the live
 * adapter or rewrites that bundle. Item clicks go to the listener together with mType, so one
 * listener can serve several tabs.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.ui.adapter.DividerGridItemDecoration;
import cn.lorvinia.lessee.ui.adapter.ParkingSpaceGridAdapter;
import cn.lorvinia.lessee.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车位网格列表
 */
public class ParkingSpaceGridFragment extends BaseFragment implements ParkingSpaceGridAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private ParkingSpaceGridAdapter mAdapter;
    /**
     * List shown by the adapter; taken from the arguments in onCreate and replaced by updateData.
     */
    private List<ParkingSpace> mParkingSpaceList;
    /**
     * Tab type from 0 to 3; it is passed back with every click so the listener knows which tab the
     * space came from.
     */
    public int mType;
    private OnParkingSpaceCheckedListener mOnParkingSpaceCheckedListener;

    public static ParkingSpaceGridFragment newInstance(int type,
                                                       ArrayList<ParkingSpace> parkingSpaceList,
                                                       OnParkingSpaceCheckedListener onParkingSpaceCheckedListener) {
        ParkingSpaceGridFragment fragment = new ParkingSpaceGridFragment();
        // Set at once too: the pager routes the lists by mType, possibly before onCreate has run.
        fragment.mType = type;
        // The listener is set on the instance directly rather than stored in the arguments bundle.
        fragment.setOnParkingSpaceCheckedListener(onParkingSpaceCheckedListener);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("parkingSpaceList", parkingSpaceList);
        fragment.setArguments(args);
        return fragment;
    }

    public void updateData(ArrayList<ParkingSpace> parkingSpaceList) {
        mParkingSpaceList = parkingSpaceList;
        // The list may arrive before the pager has created this page: onCreate and onCreateView
        // then take it from the arguments.
        if (mAdapter == null) {
            if (getArguments() != null) getArguments().putSerializable("parkingSpaceList", parkingSpaceList);
            return;
        }
        // Once the page has a view, the adapter gets the new list and redraws at once.
        mAdapter.setData(parkingSpaceList);
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Before onCreateView has built the adapter, this call does nothing.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("type");
            // Called here because initTitle uses getString, which needs a context.
            initTitle(mType);
            mParkingSpaceList = (List<ParkingSpace>) args.getSerializable("parkingSpaceList");

        }
    }

    private void initTitle(int type) {
        // Maps the type to its tab label; a value outside 0 to 3 leaves mTitle as it was.
        switch (type) {
            case 0:
                mTitle = getString(R.string.tab_free);
                break;

            case 1:
                mTitle = getString(R.string.tab_allocated);
                break;

            case 2:
                mTitle = getString(R.string.tab_occupy);
                break;

            case 3:
                mTitle = getString(R.string.tab_exception);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_space_gird, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The divider is given 0 and two spacings converted from dp to pixels for this screen's
        // density.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, 0, DisplayUtil.dp2px(mContext, 8), DisplayUtil.dp2px(mContext, 20)));
        // A fresh adapter is built on every view creation, fed with the latest mParkingSpaceList,
        // so a rebuilt page shows data received while it had no view.
        mAdapter = new ParkingSpaceGridAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(mParkingSpaceList);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onItemClick(View v, ParkingSpace parkingSpace, int position) {
        if (mOnParkingSpaceCheckedListener != null) {
            mOnParkingSpaceCheckedListener.onParkingSpaceChecked(parkingSpace, mType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void clearCheckedPosition() {
        if (mAdapter != null) {
            // Does nothing before onCreateView has built the adapter.
            mAdapter.clearCheckedPosition();

        }
    }

    public void setOnParkingSpaceCheckedListener(OnParkingSpaceCheckedListener onParkingSpaceCheckedListener) {
        mOnParkingSpaceCheckedListener = onParkingSpaceCheckedListener;
    }

    public interface OnParkingSpaceCheckedListener {
        void onParkingSpaceChecked(ParkingSpace parkingSpace, int type);
    }
}
