/*
 * Drives a station scheduling screen: a summary of today's vehicle counts, a pager fragment of
 * parking spaces grouped by tab, a detail pane for the selected space, and a bottom bar of
 * actions. Which bar buttons show depends on the focused tab and the user's authority codes. The
 * fragment reports tab changes, selection changes and list reloads through OnChangeListener. The
 * activity keeps the selected space and the tab it came from, and uses them to enable buttons and
 * to build ApiManager requests; each successful action refreshes the counts and asks the fragment
 * to reload. While resumed, a Handler runs two self-rescheduling loops: counts and spaces every 60
 * seconds, move-car flags every 30 seconds.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.lorvinia.common.util.TimeUtil;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.constant.FunctionType;
import cn.lorvinia.lessee.constant.ParkingSpaceOccupyType;
import cn.lorvinia.lessee.constant.ParkingSpaceTabType;
import cn.lorvinia.lessee.databinding.ActivityStationScheduleBinding;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResOccupyResult;
import cn.lorvinia.lessee.net.data.ResTempParkingCarList;
import cn.lorvinia.lessee.net.data.ResTodayVehicleInfo;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.TempParkingCar;
import cn.lorvinia.lessee.ui.dialog.OccupyConfirmDialog;
import cn.lorvinia.lessee.ui.fragment.StationParkingSpacePagerFragment;
import cn.lorvinia.lessee.ui.view.CommonDialog;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationScheduleActivity extends BaseActivity implements View.OnClickListener,
        StationParkingSpacePagerFragment.OnChangeListener, OccupyConfirmDialog.OnCallback {
    /**
     * Request codes passed to the child screens; onActivityResult only acts on the revise and
     * distribute codes, so a result from the wait-cars screen is ignored.
     */
    private static final int REQUEST_CODE_REVISE_CAR_NUM = 100;
    private static final int REQUEST_CODE_DISTRIBUTE = 101;
    private static final int REQUEST_CODE_WAIT_CARS = 102;
    private ActivityStationScheduleBinding viewBinding;
    /**
     * Found by id in initView; it may be null, so most call sites check it before use.
     */
    private StationParkingSpacePagerFragment mParkingSpacePagerFragment;
    private ResUser mUser;
    /**
     * The space the user selected in the fragment, or null when none is selected. API callbacks
     * compare against it by reference to tell whether the selection changed while a request was in
     * flight.
     */
    private ParkingSpace mCheckedParkingSpace;
    // 所属 Tab，（选中停车位）所属Tab与当前所选Tab相等，停车位操作按钮才可用
    private int mCheckedBelongTabIndex = -1;
    /**
     * Created in onCreate and used by both refresh loops; its messages are removed in onPause and
     * re-posted in onResume.
     */
    private Handler mHandler;
    /**
     * Message codes for the two refresh loops in MyHandler; each loop removes only its own code
     * before re-posting, so the loops never cancel each other.
     */
    private static final int MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS = 1;
    private static final int MSG_WHAT_REFRESH_PARKING_SPACES = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // User and handler are assigned before super.onCreate, so any setup the base class runs
        // from there already has them.
        mUser = LApp.getInstance().getCurrentUser();
        mHandler = new MyHandler();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        viewBinding = ActivityStationScheduleBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        mTitleBar.setLeftTextVText(R.string.station_schedule);
        mTitleBar.getRightTextV().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_thumbnail, 0, 0, 0);
        mTitleBar.setRightTextVText(R.string.thumbnail);
        // One listener, this activity, handles all these views; the title bar's right text is
        // wired separately in initListener.
        UiHelper.addClickWithId(this, this,
                R.id.bg_item_wait, R.id.item_car_info,
                R.id.btn_mark_exception, R.id.btn_distribute,
                R.id.btn_clear, R.id.btn_revise, R.id.btn_lock,
                R.id.btn_move_car, R.id.btn_occupy_confirm);
        // Without the assign authority the distribute button starts hidden; onTabChanged later
        // re-evaluates visibility per tab.
        if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.stationHomeFreePlatform_assign.name())) {
            viewBinding.btnDistribute.setVisibility(View.GONE);
        }
        mParkingSpacePagerFragment = (StationParkingSpacePagerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_parking_space_pager);
        if (mParkingSpacePagerFragment != null) {
            mParkingSpacePagerFragment.setOnChangedListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other view routed here just hides the soft keyboard.
        switch (v.getId()) {
            case R.id.titleRightTV:
                H5Activity.startActivity(mContext, "https://app.example/tenantApp/warehouse");
                break;
            case R.id.bg_item_wait:
                StationWaitCarsActivity.startActivityForResult(this, null, REQUEST_CODE_WAIT_CARS);
                break;
            case R.id.item_car_info:
                // The car list screen is only opened for a temporary-parking area, keyed by its
                // function area code; for ordinary spaces the tap does nothing.
                if (mCheckedParkingSpace != null
                        && mCheckedParkingSpace.functionType == FunctionType.TEMP_PARKING) {
                    Intent intent = new Intent(mContext, TempParkingCarListActivity.class);
                    intent.putExtra("functionAreaCode", mCheckedParkingSpace.functionAreaCode);
                    startActivity(intent);
                }
                break;
            case R.id.btn_mark_exception:
                if (mCheckedParkingSpace != null) {
                    markException(mCheckedParkingSpace.sonareaId);
                }
                break;
            case R.id.btn_distribute:
                // The selected space may be null here; the wait-cars screen receives it as given,
                // and the same screen is opened from bg_item_wait with null.
                StationWaitCarsActivity.startActivityForResult(this, mCheckedParkingSpace, REQUEST_CODE_DISTRIBUTE);
                break;
            case R.id.btn_clear:
                if (mCheckedParkingSpace != null) {
                    confirmClearParkingSpace(mCheckedParkingSpace.sonareaId, mCheckedParkingSpace.sonareaNo);
                }
                break;
            case R.id.btn_revise:
                // On RESULT_OK this request code makes onActivityResult reload the selected
                // space's detail.
                StationReviseCarActivity.startActivityForResult(
                        this, mCheckedParkingSpace, REQUEST_CODE_REVISE_CAR_NUM);
                break;
            case R.id.btn_lock:
                if (mCheckedParkingSpace != null) {
                    lockParkingSpace(mCheckedParkingSpace.sonareaId);
                }
                break;
            case R.id.btn_move_car:
                // moveCar itself returns early when no space is selected or no user is set.
                moveCar(mCheckedParkingSpace);
                break;
            case R.id.btn_occupy_confirm:
                showOccupyConfirmedDialog();
                break;
            default:
                Utility.hiddenInput(this);
                break;
        }
    }

    @Override
    protected void initListener() {
        mTitleBar.setOnRightTextVClick(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads today's totals for the user's park and customer and fills the summary header; with no
     * user nothing is requested.
     */
    private void todayVehicleInfo() {
        if (mUser == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("parkCode", mUser.getParkCode());
        params.put("customerCode", mUser.getOrgCode());
        ApiManager.INSTANCE.todayVehicleInfo(params, new SimpleCallback<ResTodayVehicleInfo>() {
            @Override
            public void onSuccess(ResTodayVehicleInfo result) {
                if (result != null) {
                    // The response can arrive after the screen is closed, so views are only
                    // touched while the activity is alive.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    viewBinding.tvScheduleTotalNum.setText(String.valueOf(result.total));
                    // The total bar is either full or empty, e.g. total 5 shows 100 and total 0
                    // shows 0.
                    viewBinding.progressTotal.setProgress(result.total > 0 ? 100 : 0);
                    viewBinding.tvScheduleInNum.setText(String.valueOf(result.enterParkNum));
                    // Integer percentage of the total, guarded against division by zero; e.g. 3
                    // entered out of 8 gives 300 / 8 = 37.
                    int progressIn = result.total != 0 ? result.enterParkNum * 100 / result.total : 0;
                    viewBinding.progressIn.setProgress(progressIn);
                    viewBinding.tvScheduleOutNum.setText(String.valueOf(result.leaveParkNum));
                    int progressOut = result.total != 0 ? result.leaveParkNum * 100 / result.total : 0;
                    viewBinding.progressOut.setProgress(progressOut);
                    viewBinding.tvWaitScheduleNum.setText(String.valueOf(result.waitVehicleNum));
                }
            }


            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    /**
     * Called when the pager's focused tab changes. All action buttons are hidden first, then only
     * the ones for this tab, and allowed by the user's authority codes, are shown again.
     */
    @Override
    public void onTabChanged(int focusTabIndex) {
        viewBinding.bottomBar.setVisibility(View.VISIBLE);
        viewBinding.btnMarkException.setVisibility(View.GONE);
        viewBinding.btnDistribute.setVisibility(View.GONE);
        viewBinding.btnOccupyConfirm.setVisibility(View.GONE);
        viewBinding.btnClear.setVisibility(View.GONE);
        viewBinding.btnRevise.setVisibility(View.GONE);
        viewBinding.btnLock.setVisibility(View.GONE);
        switch (focusTabIndex) {
            case ParkingSpaceTabType.TAB_FREE:
                if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.stationHomeFreePlatform_assign.name())) {
                    viewBinding.btnDistribute.setVisibility(View.VISIBLE);
                }
                break;
            case ParkingSpaceTabType.TAB_ALLOCATED:
                // The allocated tab's confirm button has no authority check, unlike the other
                // tabs.
                viewBinding.btnOccupyConfirm.setVisibility(View.VISIBLE);
                break;
            case ParkingSpaceTabType.TAB_OCCUPY:
                if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.stationHomeOccupyPlatform_actions.name())) {
                    viewBinding.btnMarkException.setVisibility(View.VISIBLE);
                    viewBinding.btnDistribute.setVisibility(View.VISIBLE);
                }
                break;
            case ParkingSpaceTabType.TAB_EXCEPTION:
                if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.stationHomeExceptionPlatform_actions.name())) {
                    viewBinding.btnClear.setVisibility(View.VISIBLE);
                    viewBinding.btnRevise.setVisibility(View.VISIBLE);
                    viewBinding.btnLock.setVisibility(View.VISIBLE);
                }
                break;
        }

        boolean isTempArea, isEnable;
        isTempArea = mCheckedParkingSpace != null
                && mCheckedParkingSpace.functionType == FunctionType.TEMP_PARKING;
        // Buttons are enabled only when a space is selected and it belongs to the tab now shown;
        // e.g. selecting a space in the occupy tab and then switching to the free tab leaves
        // distribute disabled.
        isEnable = focusTabIndex == mCheckedBelongTabIndex && mCheckedParkingSpace != null;
        setBottomBtnEnable(isEnable, focusTabIndex, isTempArea);
    }

    @Override
    public void onCheckedItemChanged(ParkingSpace checkedParkingSpace, int belongTabIndex) {
        mCheckedParkingSpace = checkedParkingSpace;
        mCheckedBelongTabIndex = belongTabIndex;
        showParkingSpaceDetail(checkedParkingSpace);
        if (checkedParkingSpace != null) {
            if (checkedParkingSpace.functionType == FunctionType.TEMP_PARKING) {
                // Temporary-parking areas load the list of cars parked there to show the first
                // one.
                setBottomBtnEnable(true, belongTabIndex, true);
                getTempParkingCarDetail(checkedParkingSpace);
            } else {
                setBottomBtnEnable(true, belongTabIndex, false);
                // Only occupied or exception spaces are re-queried, since those are the states
                // whose occupant and progress can change.
                if (belongTabIndex == ParkingSpaceTabType.TAB_OCCUPY || belongTabIndex == ParkingSpaceTabType.TAB_EXCEPTION) {
                    getParkingSpaceDetail(checkedParkingSpace);
                }
            }
        } else {
            setBottomBtnEnable(false, belongTabIndex, false);
        }
    }

    /**
     * Invoked by the fragment after its parking list reloads, so the move-car flags are checked
     * against the new occupied list right away.
     */
    @Override
    public void onParkingListUpdate() {
        // 停车位状态更新后，调用实时查询 API，更新是否有需要挪车的
        needShowMoveCar();
        // 重启挪车状态的定时刷新
        startRefreshNeedMoveCarTask();
    }

    // 底部按钮是否可用 与当前所选 Tab 是否一致 且 是否选中停车位
    private void setBottomBtnEnable(boolean enable, int index, boolean isTempArea) {
        switch (index) {
            case ParkingSpaceTabType.TAB_FREE:
                // 空闲区的按钮只有分配一种
                viewBinding.btnDistribute.setEnabled(enable);
                break;
            case ParkingSpaceTabType.TAB_ALLOCATED:
                // 临停区不可点击状态确认
                viewBinding.btnOccupyConfirm.setEnabled(!isTempArea && enable);
                break;
            case ParkingSpaceTabType.TAB_OCCUPY:
                viewBinding.btnMarkException.setEnabled(enable);
                // Distribute is disabled when the space holds more than one vehicle, e.g.
                // occupyCount 2 disables it while mark exception stays enabled.
                boolean multiOccupy = mCheckedParkingSpace != null && mCheckedParkingSpace.occupyCount > 1;
                viewBinding.btnDistribute.setEnabled(enable && !multiOccupy);
                break;
            case ParkingSpaceTabType.TAB_EXCEPTION:
                viewBinding.btnClear.setEnabled(enable);
                viewBinding.btnRevise.setEnabled(enable);
                viewBinding.btnLock.setEnabled(enable);
                break;
        }
    }

    /**
     * Requests the car list of the selected temporary-parking area; a non-empty list shows the car
     * card with its first entry and the more button, an empty or null result hides the card.
     */
    private void getTempParkingCarDetail(ParkingSpace checkedParkingSpace) {
        if (mUser == null || checkedParkingSpace == null) {
            return;
        }
        ApiManager.INSTANCE.getTempParkingCarList(mUser.getOrgCode(), mUser.getParkCode(),
                checkedParkingSpace.functionAreaCode, new SimpleCallback<ResTempParkingCarList>() {
                    @Override
                    public void onSuccess(ResTempParkingCarList result) {
                        if (result != null && result.list != null && !result.list.isEmpty()) {
                            viewBinding.itemCarInfo.getRoot().setVisibility(View.VISIBLE);
                            setTempParkingCarDetail(result.list.get(0));
                            viewBinding.itemCarInfo.btnMore.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.itemCarInfo.getRoot().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.showCustomerToast(mContext, message);
                    }
                });
    }

    /**
     * Fills the car card from one entry; carrier and length are hidden when empty, and the length
     * text gets a unit suffix.
     */
    private void setTempParkingCarDetail(TempParkingCar tempParkingCar) {
        viewBinding.itemCarInfo.tvCarNum.setText(tempParkingCar.vehicleNo);
        UiHelper.setCarStatus(viewBinding.itemCarInfo.tvStatus, tempParkingCar.status);
        viewBinding.itemCarInfo.tvCarrier.setText(tempParkingCar.carrier);
        viewBinding.itemCarInfo.tvCarrier.setVisibility(TextUtils.isEmpty(tempParkingCar.carrier) ? View.GONE : View.VISIBLE);
        viewBinding.itemCarInfo.tvCarLength.setText(String.format("%s米", tempParkingCar.vehicleLength));
        viewBinding.itemCarInfo.tvCarLength.setVisibility(TextUtils.isEmpty(tempParkingCar.vehicleLength) ? View.GONE : View.VISIBLE);
        // The temporary-parking tag shows only when the function type name equals this exact
        // label.
        viewBinding.itemCarInfo.tvTempParking.setVisibility(TextUtils.equals(tempParkingCar.functionTypeName, "临停区") ? View.VISIBLE : View.GONE);
        // The order time is rendered as a period from the reservation start and end times.
        viewBinding.itemCarInfo.tvOrderTime.setText(TimeUtil.getTimePeriod2(tempParkingCar.reserveStartTime, tempParkingCar.reserveEndTime));
    }

    /**
     * Switches the lower area between three panes: null shows the schedule summary, a
     * temporary-parking area shows its name and capacity, and any other space shows the space
     * detail pane.
     */
    private void showParkingSpaceDetail(ParkingSpace parkingSpace) {
        if (parkingSpace != null) {
            if (parkingSpace.functionType == FunctionType.TEMP_PARKING) {
                viewBinding.scheduleInfo.setVisibility(View.GONE);
                viewBinding.parkingSpaceDetail.getRoot().setVisibility(View.GONE);
                viewBinding.tempParkingAreaDetail.getRoot().setVisibility(View.VISIBLE);
                // The car card stays hidden here; getTempParkingCarDetail makes it visible once
                // its list arrives.
                viewBinding.itemCarInfo.getRoot().setVisibility(View.GONE);
                viewBinding.tempParkingAreaDetail.tvAreaName.setText(parkingSpace.functionAreaName);
                viewBinding.tempParkingAreaDetail.tvMaxParkCount.setText(String.valueOf(parkingSpace.maxParkingNum));
            } else {
                viewBinding.scheduleInfo.setVisibility(View.GONE);
                viewBinding.itemCarInfo.getRoot().setVisibility(View.GONE);
                viewBinding.tempParkingAreaDetail.getRoot().setVisibility(View.GONE);
                viewBinding.parkingSpaceDetail.getRoot().setVisibility(View.VISIBLE);
                viewBinding.parkingSpaceDetail.tvParkingSpaceNum.setText(
                        parkingSpace.functionType == FunctionType.TEMP_PARKING ? parkingSpace.sonareaName : parkingSpace.sonareaNo);
                // Label and plate number are hidden for a free space, since no vehicle is
                // attached.
                viewBinding.parkingSpaceDetail.labelCarNum.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
                viewBinding.parkingSpaceDetail.tvCarNum.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
                viewBinding.parkingSpaceDetail.tvCarNum.setText(parkingSpace.vehicleNo);
                viewBinding.parkingSpaceDetail.tvParkingSpaceType.setText(parkingSpace.getPropertyPure());
                viewBinding.parkingSpaceDetail.tvLoadUnloadType.setText(parkingSpace.getLoadUnloadStr());
                viewBinding.parkingSpaceDetail.tvParkingSpaceSize.setText(parkingSpace.getParkingSpaceSize());
                // Exception tag and progress bar are reset to hidden and the status colour reset,
                // so a previous space's state does not carry over; the branches below turn on what
                // each state needs.
                viewBinding.parkingSpaceDetail.tvException.setVisibility(View.GONE);
                viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setVisibility(View.GONE);
                viewBinding.parkingSpaceDetail.tvProgressStatus.setTextColor(getResources().getColor(R.color.green_15ae44));
                // 1空闲 2预约 3、4显示装卸进度，4另显示异常标记
                if (parkingSpace.occupy == ParkingSpaceOccupyType.FREE) {
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(R.string.free);
                } else if (parkingSpace.occupy == ParkingSpaceOccupyType.ALLOCATED) {
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(R.string.reservation);
                } else if (parkingSpace.occupy == ParkingSpaceOccupyType.OCCUPY) {
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setVisibility(View.VISIBLE);
                    int progress = parkingSpace.getLoadUnloadProgress();
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setProgress(progress);
                    // Progress is shown as a whole-number percentage, e.g. 45 becomes "45%".
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(progress + "%");
                } else if (parkingSpace.occupy == ParkingSpaceOccupyType.EXCEPTION) {
                    viewBinding.parkingSpaceDetail.tvException.setVisibility(View.VISIBLE);
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setVisibility(View.VISIBLE);
                    int progress = parkingSpace.getLoadUnloadProgress();
                    viewBinding.parkingSpaceDetail.pbLoadUnloadProgress.setProgress(progress);
                    viewBinding.parkingSpaceDetail.tvProgressStatus.setText(progress + "%");
                }
                // The move-car button appears only for occupied spaces and is enabled from the
                // needMoveCar flag, which the polling loop and moveCar update.
                viewBinding.parkingSpaceDetail.btnMoveCar.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.OCCUPY ? View.VISIBLE : View.GONE);
                viewBinding.parkingSpaceDetail.btnMoveCar.setEnabled(parkingSpace.needMoveCar);
            }
        } else {
            viewBinding.scheduleInfo.setVisibility(View.VISIBLE);
            viewBinding.parkingSpaceDetail.getRoot().setVisibility(View.GONE);
            viewBinding.itemCarInfo.getRoot().setVisibility(View.GONE);
            viewBinding.tempParkingAreaDetail.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Queries one space by park code, space number and function area code. When the reply arrives
     * and the same object is still selected, its occupancy, press status and plate are copied onto
     * it before the pane is redrawn.
     */
    private void getParkingSpaceDetail(final ParkingSpace parkingSpace) {
        if (mUser == null || parkingSpace == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("parkCode", mUser.getParkCode());
        params.put("sonareaNo", parkingSpace.sonareaNo);
        params.put("functionAreaCode", parkingSpace.functionAreaCode);
        ApiManager.INSTANCE.getParkingSpaceDetail(params, new SimpleCallback<ParkingSpace>() {
            @Override
            public void onSuccess(ParkingSpace result) {
                if (result != null) {
                    if (mCheckedParkingSpace == parkingSpace) {
                        mCheckedParkingSpace.occupy = result.occupy;
                        mCheckedParkingSpace.pressStatus = result.pressStatus;
                        mCheckedParkingSpace.vehicleNo = result.vehicleNo;
                    }
                    // Redraws from whatever is selected now, which may be null and then shows the
                    // summary.
                    showParkingSpaceDetail(mCheckedParkingSpace);
                }
            }


            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    /**
     * Marks the space as an exception. The tab and selection are captured at request time so the
     * success handler only clears the selection if that same space is still selected.
     */
    private void markException(String sonareaId) {
        final int belongTabIndex = mCheckedBelongTabIndex;
        final ParkingSpace requestParkingSpace = mCheckedParkingSpace;
        ApiManager.INSTANCE.markParkingSpaceException(sonareaId, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showCustomerToast(mContext, "标记异常成功");
                if (mCheckedParkingSpace == requestParkingSpace) {
                    mCheckedParkingSpace = null;
                    showParkingSpaceDetail(null);
                    // The buttons are only disabled when the selection's tab has not changed since
                    // the request.
                    if (belongTabIndex == mCheckedBelongTabIndex) {
                        setBottomBtnEnable(false, belongTabIndex, false);
                    }
                }
                // Counts and the fragment's lists are reloaded in every success case, since the
                // space moves to another tab.
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null) {
                    mParkingSpacePagerFragment.getAllParkingSpace();
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    /**
     * Asks for confirmation showing the space number; only the OK button goes on to clear the
     * space by id.
     */
    private void confirmClearParkingSpace(final String parkingSpaceId, String parkingSpaceNo) {
        new CommonDialog(this)
                .setMessage(getString(R.string.tip_confirm_clear_parking_space, parkingSpaceNo))
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(boolean isOk) {
                        if (isOk) {
                            clearParkingSpace(parkingSpaceId);
                        }
                    }
                }).show();
    }

    /**
     * Clears a space by id; unlike lock and mark exception, the current selection is left as it is
     * and only counts and lists are reloaded.
     */
    private void clearParkingSpace(String parkingSpaceId) {
        ApiManager.INSTANCE.clearParkingSpace(parkingSpaceId, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showCustomerToast(mContext, "清空成功");
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null) {
                    mParkingSpacePagerFragment.getAllParkingSpace();
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    /**
     * Locks a space by id, with the same captured-selection handling as markException: the
     * selection is reset only if it is still the space that was sent.
     */
    private void lockParkingSpace(String parkingSpaceId) {
        final int belongTabIndex = mCheckedBelongTabIndex;
        final ParkingSpace requestParkingSpace = mCheckedParkingSpace;
        ApiManager.INSTANCE.lockParkingSpace(parkingSpaceId, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showCustomerToast(mContext, "锁定成功");
                if (mCheckedParkingSpace == requestParkingSpace) {
                    mCheckedParkingSpace = null;
                    showParkingSpaceDetail(null);
                    if (belongTabIndex == mCheckedBelongTabIndex) {
                        setBottomBtnEnable(false, belongTabIndex, false);
                    }
                }
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null) {
                    mParkingSpacePagerFragment.getAllParkingSpace();
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    /**
     * Sends a move-vehicle request built from the space's in/out id, number, plate, device and
     * occupancy. On success the space's needMoveCar flag is cleared locally, its detail redrawn if
     * still selected, and the fragment's mark for that in/out id removed.
     */
    private void moveCar(final ParkingSpace parkingSpace) {
        if (mUser == null || parkingSpace == null) {
            return;
        }
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.parkCode = mUser.getParkCode();
        reqCommon.inoutId = parkingSpace.inoutId;
        reqCommon.sonareaNo = parkingSpace.sonareaNo;
        reqCommon.vehicleNo = parkingSpace.vehicleNo;
        reqCommon.deviceNo = parkingSpace.deviceNo;
        reqCommon.occupy = parkingSpace.occupy;
        ApiManager.INSTANCE.moveVehicle(reqCommon, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's reply text is shown as the toast.
                ToastUtil.showCustomerToast(mContext, s);
                parkingSpace.needMoveCar = false;
                if (parkingSpace == mCheckedParkingSpace) {
                    showParkingSpaceDetail(parkingSpace);
                }
               if (mParkingSpacePagerFragment != null) {
                    mParkingSpacePagerFragment.updateShowMoveCarMark(parkingSpace.inoutId, false);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    /**
     * Each time the screen comes back, counts and store lists are reloaded and both refresh loops
     * restarted, pairing with onPause which cancels them.
     */
    @Override
    public void onResume() {
        super.onResume();
        todayVehicleInfo();
        if (mParkingSpacePagerFragment != null) {
            mParkingSpacePagerFragment.initStoreHouseListThenGetAllParkingSpace();
        }
        startRefreshParkingSpacesTask();
        needShowMoveCar();
        startRefreshNeedMoveCarTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending message of this handler, stopping both loops while
        // the screen is not visible.
        mHandler.removeCallbacksAndMessages(null);
    }

    // 查询占用中的停车位是否需要挪车，刷新挪车标记
    private void needShowMoveCar() {
        if (mParkingSpacePagerFragment == null) {
            return;
        }
        List<ParkingSpace> occupyParkingSpaceList = mParkingSpacePagerFragment.getOccupyParkingSpaceList();
        if (occupyParkingSpaceList == null || occupyParkingSpaceList.size() == 0) {
            return;
        }

        List<String> inoutIds = new ArrayList<>();
        for (ParkingSpace parkingSpace : occupyParkingSpaceList) {
            inoutIds.add(parkingSpace.inoutId);
        }
        ApiManager.INSTANCE.needShowMoveVehicle(inoutIds, new SimpleCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> map) {
                updateShowMoveCarBtn(map);
            }


            @Override
            public void onFail(String message) {
                // A failure is only logged, since this query also runs from the 30-second loop.
                LogUtil.d(TAG, message);
            }
        });
    }

    /**
     * Applies the id-to-flag map: the selected space's flag and move-car button are updated when
     * its in/out id is present, and the whole map is passed to the fragment for its marks.
     */
    private void updateShowMoveCarBtn(Map<String, Boolean> map) {
        if (map != null && mCheckedParkingSpace != null && map.containsKey(mCheckedParkingSpace.inoutId)) {
            mCheckedParkingSpace.needMoveCar = map.get(mCheckedParkingSpace.inoutId);
            viewBinding.parkingSpaceDetail.btnMoveCar.setEnabled(mCheckedParkingSpace.needMoveCar);
        }
        if (mParkingSpacePagerFragment != null && map != null) {
            mParkingSpacePagerFragment.updateShowMoveCarMark(map);
        }
    }

    /**
     * Existing pending messages of this code are removed first, so calls from onResume and
     * onParkingListUpdate restart the 30-second timer instead of stacking a second loop.
     */
    private void startRefreshNeedMoveCarTask() {
        mHandler.removeMessages(MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS);
        if (!isFinishing() && !isDestroyed()) {
            // Nothing is scheduled once the activity is finishing or destroyed.
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS, 1000 * 30);
        }
    }

    /**
     * Same restart pattern for the 60-second counts and spaces reload.
     */
    private void startRefreshParkingSpacesTask() {
        mHandler.removeMessages(MSG_WHAT_REFRESH_PARKING_SPACES);
        if (!isFinishing() && !isDestroyed()) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_PARKING_SPACES, 1000 * 60);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act: a revised plate reloads the selected space, a completed
        // distribution drops the selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REVISE_CAR_NUM) {
                getParkingSpaceDetail(mCheckedParkingSpace);
            } else if (requestCode == REQUEST_CODE_DISTRIBUTE) {
                clearCheckedParkingSpace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a selection, back first clears it; only a second back, with nothing selected,
        // leaves the screen.
        if (mCheckedParkingSpace != null) {
            clearCheckedParkingSpace();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Resets the selection both here and in the fragment's list for the tab it belonged to, then
     * shows the summary and disables that tab's buttons.
     */
    private void clearCheckedParkingSpace() {
        mCheckedParkingSpace = null;
        mParkingSpacePagerFragment.clearCheckedPosition(mCheckedBelongTabIndex);
        showParkingSpaceDetail(null);
        setBottomBtnEnable(false, mCheckedBelongTabIndex, false);
    }

    /**
     * Inner handler for the two loops; each message does its work and then re-posts itself, so a
     * loop runs until onPause removes its messages.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS) {
                needShowMoveCar();
                startRefreshNeedMoveCarTask();
            } else if (msg.what == MSG_WHAT_REFRESH_PARKING_SPACES) {
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null) {
                    // The reload here passes true, unlike the calls after user actions.
                    mParkingSpacePagerFragment.getAllParkingSpace(true);
                }
                startRefreshParkingSpacesTask();
            }
        }
    }

    /**
     * Confirms occupancy of the selected space. It sends both the selected plate and the plate
     * entered in the dialog, with area code, in/out id and space number. A loading dialog is shown
     * for the request and dismissed in both callbacks.
     */
    private void occupyConfirmed(String vehicleNoOccupy) {
        if (mUser == null || mCheckedParkingSpace == null) {
            return;
        }
        showLoadingDig();
        Map<String, String> params = new HashMap<>();
        params.put("parkCode", mUser.getParkCode());
        params.put("customerCode", mUser.getOrgCode());
        params.put("vehicleNo", mCheckedParkingSpace.vehicleNo);
        params.put("vehicleNoOccupy", vehicleNoOccupy);
        params.put("functionAreaCode", mCheckedParkingSpace.functionAreaCode);// 区域编码
        params.put("inoutId", mCheckedParkingSpace.inoutId);
        params.put("sonareaNo", mCheckedParkingSpace.sonareaNo);// 车位编号
        ApiManager.INSTANCE.occupyConfirmed(params, new SimpleCallback<ResOccupyResult>() {
            @Override
            public void onSuccess(ResOccupyResult result) {
                dismissLoadingDig();
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null) {
                    mParkingSpacePagerFragment.getAllParkingSpace();
                }
                // The result screen opens only when the reply carries vehicle info; counts and
                // lists are reloaded either way.
                if (result != null && result.vehicleInfo != null) {
                    Intent intent = new Intent(mContext, OccupyResultActivity.class);
                    intent.putExtra("vehicle", result.vehicleInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, message);
            }

        });

    }

    /**
     * Opens the confirm dialog prefilled with the selected space number and plate; its result
     * comes back through onConfirm.
     */
    private void showOccupyConfirmedDialog() {
        OccupyConfirmDialog.newInstance(mCheckedParkingSpace.sonareaNo, mCheckedParkingSpace.vehicleNo)
                .show(getSupportFragmentManager(), "OccupyConfirmDialog");
    }

    @Override
    public void onConfirm(String carNo) {
        occupyConfirmed(carNo);
    }

}
