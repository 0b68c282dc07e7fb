/*
 * Shows a paged list of vehicles waiting to enter the current user's park, optionally filtered by
 * a single access card id. initWaitCarList and refreshWaitCarList restart at page 1, and
 * onLoadMore from the list view fetches further pages while pageNum does not exceed totalPage,
 * passing the last inout id held by the adapter. isLoading drops overlapping loads, and
 * mRequestSeq lets only the newest request's callback change state. Tapping a vehicle reports it
 * to OnCarCheckedListener together with this fragment's tab index.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.AccCardItem;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResWaitVehicleList;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.activity.StationWaitCarsActivity;
import cn.lorvinia.lessee.ui.adapter.StationWaitCarListAdapter;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;
import cn.lorvinia.lessee.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待进场车辆列表
 */
public class StationWaitCarListFragment extends BaseFragment
        implements StationWaitCarListAdapter.OnCarItemClickListener, MyRecyclerView.OnLoadMoreListener {
    private Context mContext;
    private MyRecyclerView mRecyclerView;
    private StationWaitCarListAdapter mAdapter;
    private OnCarCheckedListener mOnCarCheckedListener;
    private boolean isLoading;
    /**
     * Each request takes the next value; a callback whose value is no longer current returns
     * untouched. Example: a refresh sends request 2 while request 1 is still in flight, so request
     * 1's result is thrown away.
     */
    private int mRequestSeq;
    private String mAccessCardId;
    /**
     * Only getAccessCardDescName reads this list.
     */
    private List<AccCardItem> mAccessCardList; //初始化列表时传入
    private ResUser mUser;
    private final int PAGE_SIZE = 20;
    /**
     * The next page to fetch, counting from 1; it grows after each non-null response.
     */
    private int pageNum = 1;
    /**
     * Taken from the last response, and 0 before any response arrives.
     */
    private int totalPage;
    public int mTabIndex;

    /**
     * The listener is kept in a field rather than in the arguments, so setOnCarCheckedListener can
     * supply one later.
     */
    public static StationWaitCarListFragment newInstance(
            String accessCardId, int tabIndex, OnCarCheckedListener listener) {
        StationWaitCarListFragment fragment = new StationWaitCarListFragment();
        fragment.mOnCarCheckedListener = listener;
        Bundle args = new Bundle();
        // With no key stored, mAccessCardId stays null and no card filter is sent.
        if (accessCardId != null) {
            args.putString("accessCardId", accessCardId);
        }
        args.putInt("index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnCarCheckedListener {
        void onCarChecked(VehicleInfo item, int index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user is read once here, and every request uses this copy.
        mUser = LApp.getInstance().getCurrentUser();
        mContext = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mAccessCardId = args.getString("accessCardId");
            mTabIndex = args.getInt("index", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_wait_car_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setOnLoadMoreListener(this);
        mAdapter = new StationWaitCarListAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        // The cast requires the host to be StationWaitCarsActivity.
        mAdapter.setCheckable(
                ((StationWaitCarsActivity) getActivity()).isWaitCarsCheckable());
        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 获取列表
     */
    private void getWaitVehicleList() {
        // A call made while a request is in flight is dropped, except from refreshWaitCarList,
        // which clears isLoading so that its request replaces the older one.
        if (mUser != null && !isLoading) {
            ReqCommon params = new ReqCommon();
            params.parkCode = mUser.getParkCode();
            params.customerCode = mUser.getOrgCode();
            if (mAccessCardId != null) {
                params.accessCardIdList = new ArrayList<>();
                params.accessCardIdList.add(mAccessCardId);
            }
            // Later pages are fetched by cursor, sending the last inout id the adapter shows; page
            // 1 sends none.
            if (pageNum > 1) {
                params.lastInoutId = mAdapter.getLastInoutId();
            }
            params.pageSize = PAGE_SIZE;
            isLoading = true;
            final int requestSeq = ++mRequestSeq;
            ApiManager.INSTANCE.waitVehicleList(params, new SimpleCallback<ResWaitVehicleList>() {
                @Override
                public void onSuccess(ResWaitVehicleList data) {
                    if (requestSeq != mRequestSeq) {
                        return;
                    }
                    isLoading = false;
                    if (data != null) {
                        totalPage = data.totalPage;
                        // An empty or missing first page clears the adapter.
                        if (data.list != null && data.list.size() > 0) {
                            if (pageNum != 1) {
                                mAdapter.addData(data.list);
                            } else {
                                mAdapter.setData(data.list);
                            }
                        } else if (pageNum == 1) {
                            mAdapter.setData(null);
                        }
                        // This runs even for an empty page. Example: with totalPage 3, three loads
                        // leave pageNum at 4, and onLoadMore then stops.
                        pageNum++;
                    } else {
                        // A null response clears the list whatever page was asked for.
                        mAdapter.setData(null);
                    }
                }
                @Override
                public void onFail(String errorDesc) {
                    if (requestSeq != mRequestSeq) {
                        return;
                    }
                    isLoading = false;
                    // pageNum stays as it was, so the next onLoadMore asks for the same page
                    // again.
                    ToastUtil.showCustomerToast(getContext(), errorDesc);
                }
            });
        }
    }

    private String getAccessCardDescName(String id) {
        if (mAccessCardList != null) {
            for (AccCardItem item: mAccessCardList) {
                if (TextUtils.equals(item.getId(), id)) {
                    return item.getCardName();
                }
            }
        }
        return null;
    }

    public void initWaitCarList(List<AccCardItem> list) {
        mAccessCardList = list;
        pageNum = 1;
        getWaitVehicleList();
    }

    public void refreshWaitCarList(String accessCardId) {
        mAccessCardId = accessCardId;
        pageNum = 1;
        // Clearing the flag lets this request go out even while another is in flight; the older
        // request's callback is then dropped through mRequestSeq.
        isLoading = false;
        getWaitVehicleList();
    }

    @Override
    public void onCarItemClick(View view, VehicleInfo item, int position) {
        if (mOnCarCheckedListener != null) {
            mOnCarCheckedListener.onCarChecked(item, mTabIndex);
        }
    }

    public void clearCheckedPosition() {
        if (mAdapter != null) {
            mAdapter.clearCheckedPosition();
        }
    }

    public void setOnCarCheckedListener(OnCarCheckedListener listener) {
        mOnCarCheckedListener = listener;
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 2, the call goes through while pageNum is 1 or 2 and stops at 3.
        if (pageNum <= totalPage) {
            getWaitVehicleList();
        }
    }
}
