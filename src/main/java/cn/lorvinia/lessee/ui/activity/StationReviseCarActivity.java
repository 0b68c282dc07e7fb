/*
 * Lets staff attach a vehicle to a given parking space by searching the waiting-vehicle list and
 * confirming a choice. The space arrives as a "parkingSpace" extra. The search box, the cancel
 * button and initData all start a page-1 search, while scrolling asks for later pages through
 * onLoadMore. Before the first search the access card list is fetched once and cached, so each
 * returned vehicle's passavantId can be given a card name. pageNum, totalPage, isLoading and
 * mSearchSeq are shared between requests and their callbacks to keep pages in order and drop stale
 * answers. Confirming a vehicle calls adjustParkingSpace, and success returns RESULT_OK and closes
 * the screen.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.AccCardItem;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCardList;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResWaitVehicleList;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.adapter.StationWaitCarListAdapter;
import cn.lorvinia.lessee.ui.view.CommonDialog;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

import java.util.List;

/**
 * 校正车位界面
 */
public class StationReviseCarActivity extends BaseActivity implements View.OnClickListener, StationWaitCarListAdapter.OnCarItemClickListener, MyRecyclerView.OnLoadMoreListener {

    /**
     * These fields are filled by AnnotationUtil.injectViews in initView, so they are null until
     * that call has run.
     */
    @InjectView(R.id.edit_search)
    private TextView mSearchEdit;
    @InjectView(R.id.btn_cancel)
    private TextView mCancelBtn;
    @InjectView(R.id.recycler_view)
    private MyRecyclerView mRecyclerView;
    private StationWaitCarListAdapter mAdapter;
    private ResUser mUser;
    private ParkingSpace mParkingSpace; //车位信息
    private VehicleInfo mSelectedVehicleInfo;
    private List<AccCardItem> mAccessCardList;

    /**
     * pageNum is the next page to request; it starts at 1 and advances only after a successful
     * response. totalPage comes from the last response and stays 0 until one arrives, which blocks
     * load-more before then.
     */
    private int pageNum = 1;
    private int totalPage = 0;
    private final int pageSize = 15;
    private boolean isLoading;
    /**
     * Number of the latest vehicle search. Responses from older searches are ignored.
     */
    private int mSearchSeq;


    /**
     * The "parkingSpace" key must match the one read in onCreate; without it, taps on vehicles do
     * nothing.
     */
    public static void startActivityForResult(Activity activity, ParkingSpace parkingSpace, int requestCode) {
        Intent intent = new Intent(activity, StationReviseCarActivity.class);
        intent.putExtra("parkingSpace", parkingSpace);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mUser = LApp.getInstance().getCurrentUser();
        // The user and the space are read before super.onCreate so both are set before the base
        // class's setup runs.
        mParkingSpace = (ParkingSpace) getIntent().getSerializableExtra("parkingSpace");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_revise_car);

        mTitleBar.setCenterTextVText(R.string.revise_car_num);

        // Views are injected after setContentView so the annotated fields resolve in this layout,
        // and before the watcher below uses mSearchEdit.
        AnnotationUtil.injectViews(this, this);
        UiHelper.addClickWithId(this, this, R.id.btn_cancel);

        mSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString();
                mCancelBtn.setVisibility(inputStr.length() > 0 ? View.VISIBLE : View.GONE);
                // Every text change restarts from page 1. If a request is still in flight,
                // this search replaces it and the older response is ignored.
                pageNum = 1;
                getAccessCardListAndSearch(inputStr);
            }
        });

        // Item taps are routed to onCarItemClick, and the recycler view calls onLoadMore for
        // further pages.
        mAdapter = new StationWaitCarListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setCheckable(false);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the text with setText(null) fires the watcher, which hides the button again and
        // starts a fresh page-1 search with an empty keyword.
        if (id == R.id.btn_cancel) {
            mCancelBtn.setVisibility(View.GONE);
            mSearchEdit.setText(null);
            return;
        }
        Utility.hiddenInput(this);
    }

    @Override
    protected void initData() {
        // The first load uses an empty keyword, which also triggers the one-time access card
        // fetch.
        getAccessCardListAndSearch("");
    }


    /**
     * 搜索待调度车辆列表
     */
    private void searchWaitCarList(String keyword) {
        // A load-more that comes in while another search is loading is dropped, not queued.
        // A page-1 search replaces the one in flight.
        if (mUser == null || (isLoading && pageNum != 1)) {
            return;
        }
        // Each request takes a new sequence number; callbacks compare it with mSearchSeq so only
        // the latest search may change the list or reset isLoading.
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.keyword = keyword; //检索关键字
        reqCommon.parkCode = mUser.getParkCode();
        reqCommon.customerCode = mUser.getOrgCode();
        reqCommon.pageNum = pageNum;
        reqCommon.pageSize = pageSize;
        isLoading = true;
        final int seq = ++mSearchSeq;
        ApiManager.INSTANCE.searchVehicle(reqCommon, new SimpleCallback<ResWaitVehicleList>() {
            @Override
            public void onSuccess(ResWaitVehicleList result) {
                if (seq != mSearchSeq) {
                    return;
                }
                isLoading = false;
                if (result != null) {
                    totalPage = result.totalPage;
                    if (result.list != null) {
                        for (VehicleInfo vehicleInfo : result.list) {
                            // Card names are filled in here because the search response carries
                            // only passavantId; if the card list is not cached, every name is
                            // null.
                            vehicleInfo.passavantName = getAccessCardDescName(vehicleInfo.passavantId);
                        }
                    }

                    // Page 1 replaces the list and later pages append. For example, with totalPage
                    // 3, successful loads move pageNum from 1 to 2 to 3 to 4, after which
                    // onLoadMore stops requesting. A null result or a failure leaves pageNum
                    // unchanged, so the next load-more asks for the same page again.
                    if (pageNum == 1) {
                        mAdapter.setData(result.list);
                    } else {
                        mAdapter.addData(result.list);
                    }
                    pageNum++;
                }
            }

            @Override
            public void onFail(String msg) {
                if (seq != mSearchSeq) {
                    return;
                }
                isLoading = false;
                ToastUtil.showCustomerToast(StationReviseCarActivity.this, msg);
            }
        });
    }


    /**
     * 通过门禁卡id获取门禁卡名字
     */
    private String getAccessCardDescName(String id) {
        // Linear scan of the cached cards; TextUtils.equals treats two nulls as equal, and a
        // missing list or no match gives null.
        if (mAccessCardList != null) {
            for (AccCardItem cardInfo : mAccessCardList) {
                if (TextUtils.equals(cardInfo.getId(), id)) {
                    return cardInfo.getCardName();
                }
            }
        }
        return null;
    }

    /**
     * 获取门禁卡列表并调用搜索接口
     */
    private void getAccessCardListAndSearch(String keyword) {
        // Once cached, the card list is reused and the search starts at once.
        if (mAccessCardList != null) {
            searchWaitCarList(keyword);
            return;
        }
        if (mUser == null) {
            return;
        }
        ReqCardList reqCardList = new ReqCardList();
        reqCardList.setOrgCode(mUser.getParkCode());
        reqCardList.setCustomerId(mUser.getOrgCode());
        reqCardList.parkCode = mUser.getParkCode();
        reqCardList.customerCode = mUser.getOrgCode();

        ApiManager.INSTANCE.cardList(reqCardList, new SimpleCallback<List<AccCardItem>>() {
            @Override
            public void onSuccess(List<AccCardItem> dataList) {
                // A null answer leaves the cache empty, so the next search fetches cards again.
                // The search runs either way, also after a failure, with names left null.
                if (dataList != null) {
                    mAccessCardList = dataList;
                }
                searchWaitCarList(keyword);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showCustomerToast(StationReviseCarActivity.this, msg);
                searchWaitCarList(keyword);
            }
        });
    }


    @Override
    public void onCarItemClick(View view, VehicleInfo vehicleInfo, int position) {
        // Both the target space and the tapped vehicle are required. The confirm dialog shows the
        // space number and the vehicle number, and only its right button sends the correction.
        if (mParkingSpace == null || vehicleInfo == null) {
            return;
        }
        mSelectedVehicleInfo = vehicleInfo;
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(getString(R.string.tip_confirm_parking_space_and_car, mParkingSpace.sonareaNo, vehicleInfo.vehicleNo));
        dialog.setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(boolean isRightBtnClick) {
                if (isRightBtnClick) {
                    // The space ID, number and area code come from this screen's space; only
                    // inoutId comes from the chosen vehicle.
                    reviseParkingSpace(mParkingSpace.sonareaId, mParkingSpace.sonareaNo, vehicleInfo.inoutId, mParkingSpace.functionAreaCode);
                }
            }
        });
        dialog.show();
    }

    /**
     * 调用车位校正接口
     *
     * @param sonareaId        子车位ID
     * @param sonareaNo        子车位号
     * @param inoutId          序号
     * @param functionAreaCode 功能区域编号
     */
    private void reviseParkingSpace(String sonareaId, String sonareaNo, String inoutId, String functionAreaCode) {
        if (mUser == null) {
            return;
        }
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.parkCode = mUser.getParkCode();
        reqCommon.sonareaId = sonareaId;  //子车位ID
        reqCommon.sonareaNo = sonareaNo;  //子车位号
        reqCommon.inoutId = inoutId;      //序号
        reqCommon.functionAreaCode = functionAreaCode;  //功能区域编号
        // Success shows a fixed message, returns RESULT_OK and closes the screen; failure only
        // shows the server message and leaves the list in place.
        ApiManager.INSTANCE.adjustParkingSpace(reqCommon, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showCustomerToast(mContext, "校正成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showCustomerToast(mContext, msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more runs only while pages remain, and searchWaitCarList also drops it while a
        // request is loading; it reuses the current search text as the keyword.
        if (pageNum <= totalPage) {
            searchWaitCarList(mSearchEdit.getText().toString());
        }
    }
}
