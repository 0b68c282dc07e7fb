/*
 * Lets station staff pick a parking space for one vehicle and send the assignment notice for it.
 * The vehicle arrives as a serializable "vehicle" extra and is shown in a summary card. An
 * embedded StationParkingSpacePagerFragment, reloaded on every resume, reports tab switches and
 * item checks back through OnChangeListener. Each report updates the shared selection fields, the
 * detail panel and whether the send button is enabled. Occupied and exception spaces outside
 * temporary parking also trigger a detail request, whose late answers are dropped once the
 * selection has moved on. Sending posts the selected space and the vehicle's inoutId, and success
 * returns RESULT_OK to the caller and closes the screen.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.lorvinia.common.util.TimeUtil;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.FunctionType;
import cn.lorvinia.lessee.constant.ParkingSpaceOccupyType;
import cn.lorvinia.lessee.constant.ParkingSpaceTabType;
import cn.lorvinia.lessee.databinding.ActivityStationAssignParkingSpaceBinding;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.fragment.StationParkingSpacePagerFragment;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * 堆场人员停车-分配车位界面
 */
public class StationAssignParkingSpaceActivity extends BaseActivity implements View.OnClickListener, StationParkingSpacePagerFragment.OnChangeListener {

    private ActivityStationAssignParkingSpaceBinding viewBinding;
    private VehicleInfo mVehicleInfo;
    private ResUser mUser;
    private ParkingSpace mCheckedParkingSpace;     //当前选中的车位
    /**
     * Tab index the checked space was picked from, compared with ParkingSpaceTabType constants; -1
     * means nothing has been checked yet, so no tab can match it.
     */
    private int mCheckedBelongTabIndex = -1;    //当前选中的车位所属列表的下标

    private StationParkingSpacePagerFragment mParkingSpacePagerFragment;


    /**
     * The "vehicle" key must match the one read in initData; the caller's onActivityResult
     * receives RESULT_OK only after a notice has been sent.
     */
    public static void startActivityForResult(Activity activity, VehicleInfo vehicleInfo, int requestCode) {
        Intent intent = new Intent(activity, StationAssignParkingSpaceActivity.class);
        intent.putExtra("vehicle", vehicleInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity variant, except that the result goes back to the fragment's
     * onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, VehicleInfo vehicleInfo, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), StationAssignParkingSpaceActivity.class);
        intent.putExtra("vehicle", vehicleInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user is read before super.onCreate so it is already set for any setup the base class
        // runs from there; a null user later makes both the detail request and the send step
        // return without doing anything.
        mUser = LApp.getInstance().getCurrentUser();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        viewBinding = ActivityStationAssignParkingSpaceBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        mTitleBar.setCenterTextVText(R.string.assign_parking_space);

        // The pager fragment is declared in the layout, so it is looked up rather than added; if
        // it is missing, no change listener is set and onResume skips the reload.
        mParkingSpacePagerFragment =
                (StationParkingSpacePagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_parking_space_pager);
        if (mParkingSpacePagerFragment != null) {
            mParkingSpacePagerFragment.setOnChangedListener(this);
        }
    }

    @Override
    protected void initListener() {
        UiHelper.addClickWithView(this, viewBinding.btnSendNotification);
    }

    @Override
    protected void initData() {
        // Without a vehicle extra the card stays empty and sendSetAreaMessage returns early, so
        // nothing can be sent.
        mVehicleInfo = (VehicleInfo) getIntent().getSerializableExtra("vehicle");
        if (mVehicleInfo != null) {
            viewBinding.itemCarInfo.tvCarNum.setText(mVehicleInfo.vehicleNo);
            UiHelper.setCarStatus(viewBinding.itemCarInfo.tvStatus, mVehicleInfo.status);
            viewBinding.itemCarInfo.tvCarrier.setText(mVehicleInfo.carrier);
            // Carrier and length lines are hidden when their source field is empty; the length
            // check reads the raw vehicleLength field while the shown text comes from
            // getVehicleLength().
            viewBinding.itemCarInfo.tvCarrier.setVisibility(TextUtils.isEmpty(mVehicleInfo.carrier) ? View.GONE : View.VISIBLE);
            viewBinding.itemCarInfo.tvCarLength.setText(mVehicleInfo.getVehicleLength());
            viewBinding.itemCarInfo.tvCarLength.setVisibility(TextUtils.isEmpty(mVehicleInfo.vehicleLength) ? View.GONE : View.VISIBLE);

            // The temporary-parking tag is shown only when functionTypeName equals that exact
            // area-name string.
            viewBinding.itemCarInfo.tvTempParking.setVisibility(TextUtils.equals(mVehicleInfo.functionTypeName, "临停区") ? View.VISIBLE : View.GONE);
            viewBinding.itemCarInfo.tvOrderTime.setText(TimeUtil.getTimePeriod2(mVehicleInfo.reserveStartTime, mVehicleInfo.reserveEndTime));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the lists after the user comes back from another
        // screen, not only on first start.
        if (mParkingSpacePagerFragment != null) {
            mParkingSpacePagerFragment.initStoreHouseListThenGetAllParkingSpace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The send button returns here; any other click that reaches this listener falls through
        // to Utility.hiddenInput.
        if (id == R.id.btn_send_notification) {
            sendSetAreaMessage();
            return;
        }
        Utility.hiddenInput(this);
    }

    /**
     * 列表切换
     */
    @Override
    public void onTabChanged(int currentIndex) {
        // The button is enabled only when the visible tab is the one the checked space came from.
        // For example, a space checked in the occupied tab with occupyCount 2 keeps the button off
        // there, while occupyCount 1 turns it on. Switching to any other tab turns it off, and a
        // matching tab that is neither free nor occupied leaves the button as it was.
        if (currentIndex == mCheckedBelongTabIndex && mCheckedParkingSpace != null) {
            if (currentIndex == ParkingSpaceTabType.TAB_FREE) {
                viewBinding.btnSendNotification.setEnabled(true);
            } else if (currentIndex == ParkingSpaceTabType.TAB_OCCUPY) {
                //已占用车位
                boolean disable = mCheckedParkingSpace.occupyCount > 1;    //是否禁用
                viewBinding.btnSendNotification.setEnabled(!disable);
            }

        } else {
            viewBinding.btnSendNotification.setEnabled(false);
        }
    }

    @Override
    public void onCheckedItemChanged(ParkingSpace parkingSpace, int selectedIndex) {
        // Both fields are stored first so onTabChanged and the detail callback compare against
        // this choice; a null parkingSpace clears the selection, hides the detail panel and
        // disables the button.
        mCheckedParkingSpace = parkingSpace;
        mCheckedBelongTabIndex = selectedIndex;
        showParkingSpaceDetail(parkingSpace);

        if (parkingSpace != null) {
            // Same enable rule as onTabChanged, applied to the tab the item was checked in.
            if (selectedIndex == ParkingSpaceTabType.TAB_FREE) {
                //空车位
                viewBinding.btnSendNotification.setEnabled(true);
            } else if (selectedIndex == ParkingSpaceTabType.TAB_OCCUPY) {
                //已占用车位
                boolean disable = parkingSpace.occupyCount > 1;    //是否禁用
                viewBinding.btnSendNotification.setEnabled(!disable);
            }

            //临停区不获取车位详情
            if (mCheckedParkingSpace.functionType != FunctionType.TEMP_PARKING) {
                if (selectedIndex == ParkingSpaceTabType.TAB_OCCUPY || selectedIndex == ParkingSpaceTabType.TAB_EXCEPTION) {
                    //占用车位或者已预约车位，要获取车位详细信息
                    getParkingSpaceDetail(parkingSpace);
                }
            }

        } else {
            viewBinding.btnSendNotification.setEnabled(false);
        }
    }

    /**
     * 显示车位详情
     */
    private void showParkingSpaceDetail(ParkingSpace parkingSpace) {
        // Temporary parking areas use a separate panel with area name and capacity, and ordinary
        // spaces use the detail panel. A null space hides only the detail panel and leaves the
        // temporary-area panel as it was.
        if (parkingSpace != null) {
            if (parkingSpace.functionType == FunctionType.TEMP_PARKING) {
                viewBinding.parkingSpaceDetail.getRoot().setVisibility(View.GONE);
                viewBinding.tempParkingAreaDetail.getRoot().setVisibility(View.VISIBLE);
                viewBinding.tempParkingAreaDetail.tvAreaName.setText(parkingSpace.functionAreaName);
                viewBinding.tempParkingAreaDetail.tvMaxParkCount.setText(String.valueOf(parkingSpace.maxParkingNum));
            } else {
                viewBinding.parkingSpaceDetail.getRoot().setVisibility(View.VISIBLE);
                viewBinding.tempParkingAreaDetail.getRoot().setVisibility(View.GONE);

                viewBinding.parkingSpaceDetail.tvParkingSpaceNum.setText(parkingSpace.functionType == FunctionType.TEMP_PARKING ? parkingSpace.sonareaName : parkingSpace.sonareaNo);
                viewBinding.parkingSpaceDetail.tvParkingSpaceType.setText(parkingSpace.getPropertyPure());
                viewBinding.parkingSpaceDetail.tvLoadUnloadType.setText(parkingSpace.getLoadUnloadStr());
                viewBinding.parkingSpaceDetail.tvParkingSpaceSize.setText(parkingSpace.getParkingSpaceSize());

                // The car number label and value appear for every occupy state except FREE.
                viewBinding.parkingSpaceDetail.labelCarNum.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
                viewBinding.parkingSpaceDetail.tvCarNum.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
                viewBinding.parkingSpaceDetail.tvCarNum.setText(parkingSpace.vehicleNo);

                //异常信息
                viewBinding.parkingSpaceDetail.tvException.setVisibility(View.GONE);

                //进度条
                viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setVisibility(View.GONE);
                // The exception text, progress bar and status color are reset first because the
                // same views are reused for every selection; the branch below then turns on only
                // what the current occupy state needs.
                viewBinding.parkingSpaceDetail.tvProgressStatus.setTextColor(getResources().getColor(R.color.green_15ae44));

                // FREE and ALLOCATED show only a label, OCCUPY shows the progress bar and a
                // percentage, and EXCEPTION adds the exception text. For example, a progress of 40
                // sets the bar to 40 and the text to "40%".
                if (parkingSpace.occupy == ParkingSpaceOccupyType.FREE) {
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(R.string.free);
                } else if (parkingSpace.occupy == ParkingSpaceOccupyType.ALLOCATED) {
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(R.string.reservation);
                } else if (parkingSpace.occupy == ParkingSpaceOccupyType.OCCUPY) {
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setVisibility(View.VISIBLE);
                    int progress = parkingSpace.getLoadUnloadProgress();
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setProgress(progress);
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(progress + "%");
                } else if (parkingSpace.occupy == ParkingSpaceOccupyType.EXCEPTION) {
                    viewBinding.parkingSpaceDetail.tvException.setVisibility(View.VISIBLE);
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setVisibility(View.VISIBLE);
                    int progress = parkingSpace.getLoadUnloadProgress();
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setProgress(progress);
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(progress + "%");
                }
            }

        } else {
            //没有选中任何车位
            viewBinding.parkingSpaceDetail.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 获取车位详情
     */
    private void getParkingSpaceDetail(final ParkingSpace parkingSpace) {
        // Details are requested by park code, space number and function area code; without a user
        // no request is made and the panel keeps the list data.
        if (mUser == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("parkCode", mUser.getParkCode());
        map.put("sonareaNo", parkingSpace.sonareaNo);
        map.put("functionAreaCode", parkingSpace.functionAreaCode);
        ApiManager.INSTANCE.getParkingSpaceDetail(map, new SimpleCallback<ParkingSpace>() {
            @Override
            public void onSuccess(ParkingSpace parkingSpaceDetail) {
                // The reference check drops answers for a space that is no longer selected, since
                // a later check replaces mCheckedParkingSpace. The fresh occupy and pressStatus
                // are copied into the checked object passed in by the fragment so they persist,
                // but the panel is drawn from the returned object.
                if (parkingSpaceDetail != null && mCheckedParkingSpace == parkingSpace) {
                    if (mCheckedParkingSpace != null) {
                        //更新车位状态
                        mCheckedParkingSpace.occupy = parkingSpaceDetail.occupy;
                        mCheckedParkingSpace.pressStatus = parkingSpaceDetail.pressStatus;
                    }
                    showParkingSpaceDetail(parkingSpaceDetail);
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed detail request only shows the message; the panel keeps what it already
                // shows.
                ToastUtil.showCustomerToast(mContext, msg);
            }
        });
    }

    @Override
    public void onParkingListUpdate() {
    }

    /**
     * 发送分配任务通知
     */
    private void sendSetAreaMessage() {
        // User, checked space and vehicle must all be present; otherwise the click does nothing
        // and shows no message.
        if (mUser == null || mCheckedParkingSpace == null || mVehicleInfo == null) {
            return;
        }
        showLoadingDig();
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.parkCode = mUser.getParkCode();
        // The customer code is the user's org code, and the space is identified by its number plus
        // its function area code.
        reqCommon.customerCode = mUser.getOrgCode();
        reqCommon.sonareaNo = mCheckedParkingSpace.sonareaNo;
        reqCommon.functionAreaCode = mCheckedParkingSpace.functionAreaCode;
        reqCommon.inoutId = mVehicleInfo.inoutId;
        ApiManager.INSTANCE.sendSetAreaMessage(reqCommon, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // On success the server's message is shown, RESULT_OK goes back to the caller and
                // the screen closes; on failure only the loading dialog is dismissed, so the user
                // can send again.
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, s);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, msg);
            }
        });
    }

}
