/*
 * Loads a park's wait vehicle list page by page through ApiManager.waitVehicleList and shows it in
 * a MyRecyclerView via WaitCarListAdapter. The list can be filtered to one access card id.
 * onCreate reads the current user and the Bundle arguments, onCreateView builds the adapter, and
 * onViewCreated requests the first page. Scrolling to the end calls onLoadMore for further pages,
 * and both refresh methods restart at page one. The request code and its callbacks share pageNum,
 * totalPage, isLoading and mRequestSeq, and item clicks go to an OnCarCheckedListener with this
 * tab's index.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResWaitVehicleList;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.activity.WaitCarsActivity;
import cn.lorvinia.lessee.ui.adapter.WaitCarListAdapter;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;
import cn.lorvinia.lessee.util.ToastUtil;

import java.util.ArrayList;

/**
 * 待出车辆主/支线Tab的Fragment
 */

public class WaitCarListFragment extends BaseFragment implements WaitCarListAdapter.OnCarItemClickListener, MyRecyclerView.OnLoadMoreListener {

    private Context        mContext;
    private MyRecyclerView mRecyclerView;
    private WaitCarListAdapter mAdapter;
    private ResUser        mUser;
    /**
     * Rows asked for per request; no page number is sent, so later pages rely on lastInoutId
     * instead.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Next page to request; 1 means the reply replaces the adapter data, and any higher value
     * appends.
     */
    private int pageNum = 1;
    /**
     * Page count from the last successful reply; onLoadMore stops once pageNum passes it.
     */
    private int totalPage;
    public  int mTabIndex;
    private boolean isLoading;
    /**
     * Raised by each request; a callback whose captured number no longer matches belongs to an
     * older request and returns at once.
     */
    private int mRequestSeq;
    private String  mAccessCardId;
    /**
     * Held only in this field, not in the arguments Bundle, so a fragment the system recreates has
     * no listener until setOnCarCheckedListener is called.
     */
    private OnCarCheckedListener mOnCarCheckedListener;

    public WaitCarListFragment() {
    }

    public static WaitCarListFragment newInstance(String accessCardId, int index, OnCarCheckedListener checkedListener) {
        WaitCarListFragment fragment     = new WaitCarListFragment();
        fragment.mOnCarCheckedListener = checkedListener;
        Bundle args = new Bundle();
        // A null id is left out of the Bundle, so the fragment requests without an access card
        // filter and shows the 'all' title.
        if (accessCardId != null)
            args.putString("accessCardId", accessCardId);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no user is logged in, mUser stays null and getWaitVehicleList never sends a request.
        mUser = LApp.getInstance().getCurrentUser();
        mContext = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mAccessCardId = args.getString("accessCardId");
            // Tab index defaults to 0 when the argument is absent.
            mTabIndex = args.getInt("index",0);
            initTitle();
        }

    }

    /**
     * A null id selects the 'all' title; an id other than the four listed leaves mTitle unchanged.
     */
    private void initTitle() {
        if (mAccessCardId != null) {
            switch (mAccessCardId) {
                case "main_leave":
                    mTitle = getString(R.string.main_line_leave);
                    break;
                case "main_arrive":
                    mTitle = getString(R.string.main_line_arrive);
                    break;
                case "branch_leave":
                    mTitle = getString(R.string.branch_line_leave);
                    break;
                case "branch_arrive":
                    mTitle = getString(R.string.branch_line_arrive);
                    break;
            }
        } else
            mTitle = getString(R.string.all);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_car_list, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setOnLoadMoreListener(this);
        mAdapter = new WaitCarListAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        // The host must be a WaitCarsActivity, otherwise this cast throws ClassCastException.
        mAdapter.setCheckable(((WaitCarsActivity) getActivity()).isWaitCarsCheckable());
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here rather than in onCreate because the adapter only exists after
        // onCreateView.
        getWaitVehicleList();
    }

    private void getWaitVehicleList() {
        // Only one request runs at a time; a load-more that arrives while a load is in flight is
        // dropped, while a refresh replaces it and the older reply is ignored.
        if (mUser == null || isLoading) return;
        ReqCommon param = new ReqCommon();
        param.parkCode = mUser.getParkCode();
        param.customerCode = mUser.getOrgCode();
        if (mAccessCardId != null) {
            param.accessCardIdList = new ArrayList<>();
            param.accessCardIdList.add(mAccessCardId);
        }
        // Pages after the first send the adapter's lastInoutId rather than a page number; pageNum
        // only decides whether it is sent.
        if (pageNum > 1) param.lastInoutId = mAdapter.getLastInoutId();
        param.pageSize = PAGE_SIZE;
        isLoading = true;
        // Captured so the callbacks can tell whether a newer request was started since.
        final int requestSeq = ++mRequestSeq;
        ApiManager.INSTANCE.waitVehicleList(param, new SimpleCallback<ResWaitVehicleList>() {
            @Override
            public void onSuccess(ResWaitVehicleList data) {
                if (requestSeq != mRequestSeq) return;
                isLoading = false;
                if (data != null) {
                    totalPage = data.totalPage;
                    // An empty or missing first page clears the adapter.
                    if (data.list != null && data.list.size() > 0) {
                        if (pageNum == 1)
                            mAdapter.setData(data.list);
                        else
                            mAdapter.addData(data.list);
                    } else if (pageNum == 1)
                        mAdapter.setData(null);
                    // pageNum advances even when the page came back empty; e.g. with totalPage 3,
                    // after page 3 it becomes 4 and onLoadMore stops requesting.
                    pageNum ++;
                } else
                    mAdapter.setData(null);
            }

            @Override
            public void onFail(String msg) {
                if (requestSeq != mRequestSeq) return;
                // A failure leaves pageNum as it was, so the next load-more retries the same page.
                isLoading = false;
                ToastUtil.showCustomerToast(getContext(),msg);
            }
        });
    }

    public void refreshWaitCarList(){
        // Clearing isLoading lets this request pass the guard even while an older one is still in
        // flight.
        pageNum = 1;
        isLoading = false;
        getWaitVehicleList();
    }

    public void refreshWaitCarList(String accessCardId){
        // Switches the filter for this and later requests; mTitle is not recomputed here.
        mAccessCardId = accessCardId;
        pageNum = 1;
        isLoading = false;
        getWaitVehicleList();
    }

    @Override
    public void onCarItemClick(View view, VehicleInfo info, int pos) {
        // mTabIndex tells the listener which tab the clicked vehicle came from.
        if (mOnCarCheckedListener != null)
            mOnCarCheckedListener.onCarChecked(info, mTabIndex);
    }

    public void clearCheckedPosition() {
        // mAdapter is null until onCreateView has run.
        if (mAdapter != null)
            mAdapter.clearCheckedPosition();
    }

    public void setOnCarCheckedListener(OnCarCheckedListener listener) {
        mOnCarCheckedListener = listener;
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 2, pageNum is 3 after two loads, so no third request is made.
        if (pageNum <= totalPage)
            getWaitVehicleList();
    }

    public interface OnCarCheckedListener {
        void onCarChecked(VehicleInfo info, int index);
    }

}
