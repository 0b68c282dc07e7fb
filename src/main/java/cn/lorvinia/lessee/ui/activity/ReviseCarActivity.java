/*
 * Lists vehicles from a paged search. Once the user confirms one in a dialog, it asks the server
 * to bind that vehicle to the parking space passed in by startActivityForResult, then returns
 * RESULT_OK. Every edit of the search field resets to page one, bumps searchSeq and starts a new
 * search. onLoadMore fetches further pages of the same keyword while pageNum has not passed
 * totalPage. searchWaitCarList shares pageNum, totalPage, isLoading and searchSeq with its
 * callbacks, which either replace or extend the adapter's list. The current user from LApp
 * supplies park and customer data for both requests, and without a user neither request is sent.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResWaitVehicleList;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.adapter.WaitCarListAdapter;
import cn.lorvinia.lessee.ui.view.CommonDialog;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

/**
 * 车位校正
 *
 */
public class ReviseCarActivity extends BaseActivity implements
        View.OnClickListener, WaitCarListAdapter.OnCarItemClickListener,
        MyRecyclerView.OnLoadMoreListener{
    @InjectView(R.id.edit_search)
    private TextView mSearchEdit;
    @InjectView(R.id.btn_cancel)
    private TextView mCancelBtn;
    @InjectView(R.id.recycler_view)
    private MyRecyclerView mRecyclerView;

    private ResUser mUser;
    private ParkingSpace mParkingSpace;
    private WaitCarListAdapter mAdapter;

    /**
     * Page count from the last successful reply. It stays 0 until then, so onLoadMore does nothing
     * before the first page has arrived.
     */
    private int totalPage;
    /**
     * True from sending a search until its own reply or failure, unless a new keyword clears it
     * first.
     */
    private boolean isLoading;
    // Bumped on every new keyword so replies to an older search are ignored.
    private int searchSeq;
    private final int pageSize = 15;
    /**
     * Next page to request. It starts at 1 and rises only after a page has arrived, so a page that
     * failed is asked for again on the next load more.
     */
    private int pageNum = 1;

    // 选择的车信息
    private VehicleInfo mSelectedVehicleInfo;

    /**
     * Puts the space under the "parkingSpace" extra that onCreate reads back.
     */
    public static void startActivityForResult(Activity activity,
                                              ParkingSpace parkingSpace,
                                              int requestCode) {
        Intent intent = new Intent(activity, ReviseCarActivity.class);
        intent.putExtra("parkingSpace", parkingSpace);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place if that call
        // leads into initData, whose search needs mUser.
        this.mUser = LApp.getInstance().getCurrentUser();
        mParkingSpace = (ParkingSpace) getIntent()
                .getSerializableExtra("parkingSpace");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_revise_car);
        this.mTitleBar.setCenterTextVText(R.string.revise_car_num);
        // Fills the @InjectView fields from the layout just set; the listeners below use those
        // fields, so this must come first.
        AnnotationUtil.injectViews(this, this);
        UiHelper.addClickWithId(this, this, R.id.btn_cancel);
        this.mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // The cancel button is visible only while there is text.
                mCancelBtn.setVisibility(key.length() > 0 ? View.VISIBLE
                        : View.GONE);
                // Resetting the page, bumping searchSeq and clearing isLoading together let the
                // new keyword start at page one even while an older request is still out; that
                // older reply then fails the sequence check.
                pageNum = 1;
                searchSeq++;
                isLoading = false;
                searchWaitCarList(key);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        mAdapter = new WaitCarListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setCheckable(false);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                mCancelBtn.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged, which reloads the list for an empty
                // keyword.
                mSearchEdit.setText(null);
                break;

            default:
                Utility.hiddenInput(this);
                break;
        }
    }

    @Override
    protected void initData() {
        // The first load uses an empty keyword.
        searchWaitCarList("");
    }

    private void searchWaitCarList(String key) {
        // Only one request runs at a time; a call made while another is in flight is dropped, not
        // queued. A new keyword supersedes any request in flight.
        if (mUser == null || isLoading) {
            return;
        }
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.keyword = key;
        // Park and customer codes and the access card list come from the current user.
        reqCommon.parkCode = mUser.getParkCode();
        reqCommon.customerCode = mUser.getOrgCode();
        reqCommon.accessCardIdList = mUser.getAllAccessCardId();
        reqCommon.pageNum = pageNum;
        reqCommon.pageSize = this.pageSize;
        isLoading = true;
        // Captured so the callbacks can tell whether the keyword changed while this request was
        // out.
        final int seq = searchSeq;
        ApiManager
                .INSTANCE
                .searchVehicle(reqCommon,
                        new SimpleCallback<ResWaitVehicleList>() {
                            @Override
                            public void onSuccess(ResWaitVehicleList result) {
                                // A stale reply returns before touching isLoading, which by then
                                // belongs to the newer request.
                                if (seq != searchSeq) {
                                    return;
                                }
                                isLoading = false;
                                if (result == null) {
                                    return;
                                }
                                totalPage = result.totalPage;
                                if (result.list != null) {
                                    for (VehicleInfo vehicle : result.list) {
                                        // Each vehicle's passage name is filled from the user's
                                        // access card data before the adapter sees the list.
                                        vehicle.passavantName = mUser.getAccessCardDescName(vehicle.passavantId);
                                    }
                                }
                                // Page one replaces the list, so a new keyword drops the old
                                // results, and later pages append. After pages 1 and 2 have
                                // arrived, pageNum is 3.
                                if (pageNum == 1) {
                                    mAdapter.setData(result.list);
                                } else {
                                    mAdapter.addData(result.list);
                                }
                                pageNum++;
                            }

                            @Override
                            public void onFail(String message) {
                                if (seq != searchSeq) {
                                    return;
                                }
                                isLoading = false;
                                ToastUtil.showCustomerToast(
                                        ReviseCarActivity.this, message);
                            }
                        });
    }

    @Override
    public void onCarItemClick(View v, final VehicleInfo vehicleInfo, int position) {
        // Without a space or a vehicle the click does nothing.
        if(mParkingSpace == null || vehicleInfo == null) return;
        mSelectedVehicleInfo = vehicleInfo;
        CommonDialog dialog = new CommonDialog(ReviseCarActivity.this);
        // The dialog names the space number and the vehicle number, and only a confirm sends the
        // change.
        dialog
                .setMessage(
                getString(R.string.tip_confirm_parking_space_and_car,
                        mParkingSpace.sonareaNo,
                        vehicleInfo.vehicleNo))
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(boolean isConfirm) {
                        if (isConfirm) {
                            reviseParkingSpace(
                                    mParkingSpace.sonareaId,
                                    mParkingSpace.sonareaNo,
                                    vehicleInfo.inoutId,
                                    mParkingSpace .functionAreaCode);
                        }
                    }
                }).show();
    }

    private void reviseParkingSpace(String parkingSonareaId,
                                    String parkingSpaceNo,
                                    String inoutId,
                                    String functionareaCode) {
        if (mUser == null) {
            return;
        }
        // The request carries the space id, number and function area together with the vehicle's
        // inout id.
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.parkCode = mUser.getParkCode();
        reqCommon.sonareaId = parkingSonareaId;
        reqCommon.sonareaNo = parkingSpaceNo;
        reqCommon.inoutId = inoutId;
        reqCommon.functionAreaCode = functionareaCode;
        ApiManager.
                INSTANCE.
                adjustParkingSpace(
                        reqCommon,
                        new SimpleCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // On success the caller gets RESULT_OK and this screen closes; on
                                // failure it stays open with the message so another vehicle can be
                                // chosen.
                                ToastUtil.showCustomerToast(mContext, "校正成功");
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFail(String message) {
                                ToastUtil.showCustomerToast(mContext, message);
                            }
                        });
    }

    @Override
    public void onLoadMore() {
        // pageNum is the next page, so with totalPage 3, pages 2 and 3 load and calls stop once
        // pageNum reaches 4. A call made while a request is out is dropped in searchWaitCarList.
        if (pageNum <= totalPage) {
            searchWaitCarList(mSearchEdit.getText().toString());
        }
    }
}
