/*
 * Drives a parking-yard scheduling screen with three parts: a summary of today's vehicle counts, a
 * tabbed grid of parking spaces from ParkingSpacePagerFragment, and a detail panel with a bottom
 * action bar for the checked space. The fragment reports tab switches, selection changes and list
 * reloads through OnChangeListener. The activity answers by toggling buttons, fetching detail, or
 * calling ApiManager to move, mark, clear or lock. The checked space and its tab are shared state
 * that every action reads. Two Handler loops poll move-car status and the counts plus list; they
 * start in onResume and stop in onPause.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.constant.ParkingSpaceOccupyType;
import cn.lorvinia.lessee.constant.ParkingSpaceTabType;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResTodayVehicleInfo;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.fragment.ParkingSpacePagerFragment;
import cn.lorvinia.lessee.ui.view.CommonDialog;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener for the title bar and the ids registered in initView, and
 * ParkingSpacePagerFragment.OnChangeListener to follow the grid fragment's tab, selection and
 * reload events.
 */
public class SmartScheduleActivity extends BaseActivity implements View.OnClickListener, ParkingSpacePagerFragment.OnChangeListener {

    /**
     * Summary panel shown when nothing is checked; showParkingSpaceDetail swaps it with
     * mParkingSpaceDetailView so only one of the two is visible at a time.
     */
    @InjectView(R.id.schedule_info)
    private View mScheduleInfoView;

    @InjectView(R.id.parking_space_detail)
    private View mParkingSpaceDetailView;

    //调度信息
    @InjectView(R.id.progress_total)
    private ProgressBar mScheduleTotalProgress;
    @InjectView(R.id.tv_schedule_total_num)
    private TextView mScheduleTotalNumTV;
    @InjectView(R.id.progress_in)
    private ProgressBar mScheduleInProgress;
    @InjectView(R.id.tv_schedule_in_num)
    private TextView mScheduleInNumTV;
    @InjectView(R.id.progress_out)
    private ProgressBar mScheduleOutProgress;
    @InjectView(R.id.tv_schedule_out_num)
    private TextView mScheduleOutNumTV;
    @InjectView(R.id.tv_wait_schedule_num)
    private TextView mWaitScheduleNumTV;
    /**
     * Filled from the counts returned for the main-lane and branch-lane access card ids in
     * todayVehicleInfo.
     */
    @InjectView(R.id.tv_main_arrive_num)
    private TextView mMainArriveNumTV;
    @InjectView(R.id.tv_branch_arrive_num)
    private TextView mBranchArriveNumTV;

    //车位详情
    @InjectView(R.id.tv_parking_space_num)
    private TextView mParkingSpaceNumTV;
    @InjectView(R.id.label_car_num)
    private TextView mLabelCarNumTV;
    @InjectView(R.id.tv_car_num)
    private TextView mCarNumTV;
    @InjectView(R.id.tv_parking_space_type)
    private TextView mParkingSpaceTypeTV;
    @InjectView(R.id.tv_load_unload_type)
    private TextView mLoadUnloadTypeTV;
    @InjectView(R.id.tv_parking_space_size)
    private TextView mParkingSpaceSizeTV;
    @InjectView(R.id.tv_progress_status)
    private TextView mProgressStatusTV;
    @InjectView(R.id.tv_exception)
    private TextView mExceptionTV;
    @InjectView(R.id.pb_load_unload_progress)
    private ProgressBar mLoadUnloadProgressBar;
    /**
     * Shown only for occupied spaces and enabled from the space's needMoveCar flag, which moveCar
     * and the 30-second poll keep up to date.
     */
    @InjectView(R.id.btn_move_car)
    private TextView mMoveCarBtn;

    //pager fragment
    private ParkingSpacePagerFragment mParkingSpacePagerFragment;

    //底部按钮
    @InjectView(R.id.bottom_bar)
    private View mBottomBarView;
    @InjectView(R.id.btn_mark_exception)
    private TextView mMarkExceptionBtn;
    @InjectView(R.id.btn_distribute)
    private TextView mDistributeBtn;
    @InjectView(R.id.btn_clear)
    private TextView mClearBtn;
    @InjectView(R.id.btn_revise)
    private TextView mReviseBtn;
    @InjectView(R.id.btn_lock)
    private TextView mLockBtn;

    /**
     * Space currently checked in the grid, or null; set by onCheckedItemChanged and cleared after
     * a successful mark or lock, a distribute result or a back press, and read by every action and
     * async callback.
     */
    private ParkingSpace mCheckedParkingSpace;
    /**
     * Tab the checked space belongs to, -1 before any check; it is not reset when the selection is
     * cleared, so clearCheckedParkingSpace can still tell the fragment which tab to uncheck.
     */
    private int mCheckedBelongTabIndex = -1;

    /**
     * Logged-in user captured once at creation; each request built from the park code returns
     * early when it is null.
     */
    private ResUser mUser;

    /**
     * Message codes for the two polling loops handled in MyHandler; each loop re-posts only its
     * own code, so the two run independently.
     */
    private static final int MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS = 1;
    private static final int MSG_WHAT_REFRESH_PARKING_SPACES = 2;
    /**
     * Request codes matched in onActivityResult; REQUEST_CODE_WAIT_CARS has no branch there, so
     * returning from the plain list relies on the onResume refresh alone.
     */
    private static final int REQUEST_CODE_REVISE_CAR_NUM = 100;
    private static final int REQUEST_CODE_DISTRIBUTE = 101;
    private static final int REQUEST_CODE_WAIT_CARS = 102;
    /**
     * Created on the thread running onCreate, the main thread, so polling messages are handled
     * where views may be touched.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate so they already exist if the base class's
        // creation code calls back into this activity.
        mUser = LApp.getInstance().getCurrentUser();
        mHandler = new MyHandler();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The layout is set before view injection and click registration, which look up ids inside
        // it.
        setContentView(R.layout.activity_smart_schedule);
        mTitleBar.setLeftTextVText(R.string.smart_schedule);
        mTitleBar.getRightTextV().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_thumbnail, 0, 0, 0);
        mTitleBar.setRightTextVText(R.string.thumbnail);
        AnnotationUtil.injectViews(this, this);
        UiHelper.addClickWithId(this, this, R.id.item_wait_cars,
                R.id.item_main_line_arrive,
                R.id.item_branch_line_arrive,
                R.id.btn_mark_exception,
                R.id.btn_distribute,
                R.id.btn_clear,
                R.id.btn_revise,
                R.id.btn_lock,
                R.id.btn_move_car);
        // The distribute button starts hidden without the assign authority; onTabChanged later
        // recomputes its visibility for each tab.
        if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.smartHomeFreePlatform_assign.name()))
            mDistributeBtn.setVisibility(View.GONE);

        // Fragment declared in the layout; registering this activity as its listener is what feeds
        // onTabChanged, onCheckedItemChanged and onParkingListUpdate.
        mParkingSpacePagerFragment = (ParkingSpacePagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_parking_space_pager);
        if (mParkingSpacePagerFragment != null)
            mParkingSpacePagerFragment.setOnChangedListener(this);
    }

    @Override
    protected void initListener() {
        // The right title text opens the thumbnail screen through the titleRightTV case in
        // onClick.
        mTitleBar.setOnRightTextVClick(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mark_exception:
                // Mark, clear and lock act on the checked space's sonareaId and do nothing when no
                // space is checked.
                if (mCheckedParkingSpace != null)
                    markException(mCheckedParkingSpace.sonareaId);
                break;
            case R.id.btn_clear:
                if (mCheckedParkingSpace != null)
                    confirmClearParkingSpace(mCheckedParkingSpace.sonareaId, mCheckedParkingSpace.sonareaNo);
                break;
            case R.id.btn_lock:
                //锁定
                if (mCheckedParkingSpace != null)
                    lockParkingSpace(mCheckedParkingSpace.sonareaId);
                break;
            // Revise and distribute hand the checked space to another screen for a result; the
            // RESULT_OK branches in onActivityResult then refetch its detail or clear the
            // selection.
            case R.id.btn_revise:
                //修正台数
                ReviseCarActivity.startActivityForResult(this, mCheckedParkingSpace, REQUEST_CODE_REVISE_CAR_NUM);
                break;
            case R.id.btn_distribute:
                //分配车辆
                WaitCarsActivity.startActivityForResult(this, 0, mCheckedParkingSpace, REQUEST_CODE_DISTRIBUTE);
                break;
            // The three summary rows open the same waiting-cars screen with a different first
            // argument, no space, and REQUEST_CODE_WAIT_CARS.
            case R.id.item_wait_cars:
                WaitCarsActivity.startActivityForResult(this, 0, null, REQUEST_CODE_WAIT_CARS);
                break;
            case R.id.item_main_line_arrive:
                WaitCarsActivity.startActivityForResult(this, 1, null, REQUEST_CODE_WAIT_CARS);
                break;
            case R.id.item_branch_line_arrive:
                WaitCarsActivity.startActivityForResult(this, 3, null, REQUEST_CODE_WAIT_CARS);
                break;
            case R.id.titleRightTV:
                ParkingSpaceThumbActivity.startActivity(mContext);
                break;
            // moveCar returns early when no space is checked.
            case R.id.btn_move_car:
                moveCar(mCheckedParkingSpace);
                break;
            // Every other registered view lands here and only calls Utility.hiddenInput.
            default:
                Utility.hiddenInput(this);
                break;
        }
    }

    /**
     * Sends the park code plus the space's inoutId, number, vehicle, device and occupy state as
     * the move request. On success it clears the local needMoveCar flag so the button disables,
     * redraws the detail only if this space is still the checked one, and has the fragment drop
     * the move mark for that inoutId.
     */
    private void moveCar(final ParkingSpace parkingSpace) {
        if (mUser == null || parkingSpace == null)
            return;

        ReqCommon body = new ReqCommon();
        body.parkCode = mUser.getParkCode();
        body.inoutId = parkingSpace.inoutId;
        body.sonareaNo = parkingSpace.sonareaNo;
        body.vehicleNo = parkingSpace.vehicleNo;
        body.deviceNo = parkingSpace.deviceNo;
        body.occupy = parkingSpace.occupy;
        ApiManager.INSTANCE.moveVehicle(body, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showCustomerToast(mContext, result);
                parkingSpace.needMoveCar = false;
                if (parkingSpace == mCheckedParkingSpace)
                    showParkingSpaceDetail(parkingSpace);
                if (mParkingSpacePagerFragment != null)
                    mParkingSpacePagerFragment.updateShowMoveCarMark(parkingSpace.inoutId, false);
            }

            @Override
            public void onFail(String errorReason) {
                ToastUtil.showCustomerToast(mContext, errorReason);
            }
        });
    }

    /**
     * Resets the bar to all five buttons hidden, then shows only those the new tab and the user's
     * authority allow; the reserved tab hides the whole bar.
     */
    @Override
    public void onTabChanged(int tabIndex) {
        mBottomBarView.setVisibility(View.VISIBLE);
        mMarkExceptionBtn.setVisibility(View.GONE);
        mDistributeBtn.setVisibility(View.GONE);
        mClearBtn.setVisibility(View.GONE);
        mReviseBtn.setVisibility(View.GONE);
        mLockBtn.setVisibility(View.GONE);

        switch (tabIndex) {
            case ParkingSpaceTabType.TAB_FREE:
                //空闲
                if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.smartHomeFreePlatform_assign.name()))
                    mDistributeBtn.setVisibility(View.VISIBLE);
                break;
            case ParkingSpaceTabType.TAB_ALLOCATED:
                //预约
                mBottomBarView.setVisibility(View.GONE);
                break;
            case ParkingSpaceTabType.TAB_OCCUPY:
                //占用
                if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.smartHomeOccupyPlatform_actions.name())) {
                    mMarkExceptionBtn.setVisibility(View.VISIBLE);
                    mDistributeBtn.setVisibility(View.VISIBLE);
                }
                break;
            case ParkingSpaceTabType.TAB_EXCEPTION:
                //异常
                if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.smartHomeExceptionPlatform_actions.name())) {
                    mClearBtn.setVisibility(View.VISIBLE);
                    mReviseBtn.setVisibility(View.VISIBLE);
                    mLockBtn.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Buttons enable only when the checked space came from this tab: a space checked on the
        // occupy tab leaves the free tab's distribute button disabled after switching there.
        boolean isSameTab = (tabIndex == mCheckedBelongTabIndex);
        setBottomBtnEnable(isSameTab && mCheckedParkingSpace != null, tabIndex);
    }

    /**
     * Called with null when the fragment unchecks; the detail panel then returns to the summary
     * and that tab's buttons disable.
     */
    @Override
    public void onCheckedItemChanged(ParkingSpace parkingSpace, int belongTabIndex) {
        mCheckedParkingSpace = parkingSpace;
        mCheckedBelongTabIndex = belongTabIndex;
        showParkingSpaceDetail(parkingSpace);

        if (parkingSpace != null) {
            setBottomBtnEnable(true, belongTabIndex);
            // Occupied and exception spaces have changing state, so their detail is refetched and
            // the fresh occupy, pressStatus and vehicle number overwrite the checked object.
            if (belongTabIndex == ParkingSpaceTabType.TAB_OCCUPY || belongTabIndex == ParkingSpaceTabType.TAB_EXCEPTION) {
                //占用或异常车位,获取车位详情
                getParkingSpaceDetail(parkingSpace);
            }
        } else {
            setBottomBtnEnable(false, belongTabIndex);
        }
    }

    /**
     * Runs after the fragment reloads its list: checks move-car status at once, then restarts the
     * 30-second countdown so the next poll is timed from this reload.
     */
    @Override
    public void onParkingListUpdate() {
        needShowMoveCar();
        //开启轮询
        startRefreshNeedMoveCarTask();
    }

    /**
     * Sets the enabled state only for the buttons of the given tab; buttons of other tabs are left
     * untouched.
     */
    private void setBottomBtnEnable(boolean enable, int belongTabIndex) {
        switch (belongTabIndex) {
            case ParkingSpaceTabType.TAB_FREE:
                //空闲
                mDistributeBtn.setEnabled(enable);
                break;
            case ParkingSpaceTabType.TAB_ALLOCATED:
                //预约
                break;
            case ParkingSpaceTabType.TAB_OCCUPY:
                //占用
                mMarkExceptionBtn.setEnabled(enable);
                // A space holding more than one vehicle cannot be distributed: occupyCount 2 keeps
                // distribute disabled even when enable is true, while mark exception still follows
                // enable.
                boolean isMultiCar = (mCheckedParkingSpace != null && mCheckedParkingSpace.occupyCount > 1);
                mDistributeBtn.setEnabled(enable && !isMultiCar);
                break;
            case ParkingSpaceTabType.TAB_EXCEPTION:
                //异常
                mClearBtn.setEnabled(enable);
                mReviseBtn.setEnabled(enable);
                mLockBtn.setEnabled(enable);
                break;
            default:
                break;
        }
    }

    /**
     * Renders one space into the detail panel, or with null swaps back to the schedule summary.
     * Each call resets the exception label, progress bar and status colour before the occupy
     * branch sets them, so nothing carries over from the space shown before.
     */
    private void showParkingSpaceDetail(ParkingSpace parkingSpace) {
        if (parkingSpace != null) {
            mScheduleInfoView.setVisibility(View.GONE);
            mParkingSpaceDetailView.setVisibility(View.VISIBLE);
            mParkingSpaceNumTV.setText(parkingSpace.sonareaNo);
            // Free spaces have no vehicle, so the car-number label and value are both hidden.
            mLabelCarNumTV.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
            mCarNumTV.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
            mCarNumTV.setText(parkingSpace.vehicleNo);
            mParkingSpaceTypeTV.setText(parkingSpace.getPropertyStr());
            mLoadUnloadTypeTV.setText(parkingSpace.getLoadUnloadStr());
            mParkingSpaceSizeTV.setText(parkingSpace.getParkingSpaceSize());
            mExceptionTV.setVisibility(View.GONE);
            mLoadUnloadProgressBar.setVisibility(View.GONE);
            mProgressStatusTV.setTextColor(getResources().getColor(R.color.green_15ae44));
            if (parkingSpace.occupy == ParkingSpaceOccupyType.FREE) {
                mProgressStatusTV.setText(R.string.free);
            } else if (parkingSpace.occupy == ParkingSpaceOccupyType.ALLOCATED) {
                mProgressStatusTV.setText(R.string.reservation);
            } else if (parkingSpace.occupy == ParkingSpaceOccupyType.OCCUPY) {
                // Occupied and exception spaces show the load/unload progress both on the bar and
                // as text, e.g. 40 gives 40%.
                mLoadUnloadProgressBar.setVisibility(View.VISIBLE);
                int progress = parkingSpace.getLoadUnloadProgress();
                mLoadUnloadProgressBar.setProgress(progress);
                mProgressStatusTV.setText(progress + "%");
            } else if (parkingSpace.occupy == ParkingSpaceOccupyType.EXCEPTION) {
                mExceptionTV.setVisibility(View.VISIBLE);
                mLoadUnloadProgressBar.setVisibility(View.VISIBLE);
                int progress = parkingSpace.getLoadUnloadProgress();
                mLoadUnloadProgressBar.setProgress(progress);
                mProgressStatusTV.setText(progress + "%");
            }

            // The move-car button appears only for occupied spaces, and its enabled state mirrors
            // needMoveCar.
            mMoveCarBtn.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.OCCUPY ? View.VISIBLE : View.GONE);
            mMoveCarBtn.setEnabled(parkingSpace.needMoveCar);
        } else {
            mScheduleInfoView.setVisibility(View.VISIBLE);
            mParkingSpaceDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the current state of one space by park code, space number and function area code.
     */
    private void getParkingSpaceDetail(final ParkingSpace parkingSpace) {
        if (mUser == null || parkingSpace == null)
            return;

        Map<String, Object> body = new HashMap<>();
        body.put("parkCode", mUser.getParkCode());
        body.put("sonareaNo", parkingSpace.sonareaNo);
        body.put("functionAreaCode", parkingSpace.functionAreaCode);

        ApiManager.INSTANCE.getParkingSpaceDetail(body, new SimpleCallback<ParkingSpace>() {
            @Override
            public void onSuccess(ParkingSpace result) {
                if (result != null) {
                    // Only occupy, pressStatus and vehicleNo are copied, and only if the user has
                    // not checked another space meanwhile; the panel is then redrawn from whatever
                    // is checked now, which may be null and so show the summary.
                    if (mCheckedParkingSpace == parkingSpace) {
                        mCheckedParkingSpace.occupy = result.occupy;
                        mCheckedParkingSpace.pressStatus = result.pressStatus;
                        mCheckedParkingSpace.vehicleNo = result.vehicleNo;
                    }
                    showParkingSpaceDetail(mCheckedParkingSpace);
                }
            }

            @Override
            public void onFail(String errorReason) {
                ToastUtil.showCustomerToast(mContext, errorReason);
            }
        });
    }

    /**
     * Captures the checked space and tab at request time so the success path clears the selection
     * only if it still points at the same object.
     */
    private void markException(String sonareaId) {
        final int belongTabIndex = mCheckedBelongTabIndex;
        final ParkingSpace requestParkingSpace = mCheckedParkingSpace;
        ApiManager.INSTANCE.markParkingSpaceException(sonareaId, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showCustomerToast(mContext, "标记异常成功");
                if (mCheckedParkingSpace == requestParkingSpace) {
                    mCheckedParkingSpace = null;
                    showParkingSpaceDetail(null);
                    if (belongTabIndex == mCheckedBelongTabIndex)
                        setBottomBtnEnable(false, belongTabIndex);
                    // The tile is unchecked too, or the next tap on that grid position would uncheck it.
                    if (mParkingSpacePagerFragment != null)
                        mParkingSpacePagerFragment.clearCheckedPosition(belongTabIndex);
                }
                // Counts and the whole space list are reloaded on every success, whether or not
                // the selection was cleared.
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null)
                    mParkingSpacePagerFragment.getAllParkingSpace();
            }

            @Override
            public void onFail(String errorReason) {
                ToastUtil.showCustomerToast(mContext, errorReason);
            }
        });
    }

    /**
     * Asks for confirmation with the space number in the message; only a confirmed click sends the
     * clear request, and cancelling does nothing.
     */
    private void confirmClearParkingSpace(final String sonareaId, String parkingSpaceNo) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(getString(R.string.tip_confirm_clear_parking_space, parkingSpaceNo))
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(boolean confirmed) {
                        if (confirmed) {
                            clearParkingSpace(sonareaId);
                        }
                    }
                }).show();
    }

    /**
     * On success the counts and list are reloaded; unlike mark and lock, the current selection and
     * detail panel are left as they are.
     */
    private void clearParkingSpace(String sonareaId) {
        ApiManager.INSTANCE.clearParkingSpace(sonareaId, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showCustomerToast(mContext, "清空成功");
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null)
                    mParkingSpacePagerFragment.getAllParkingSpace();
            }

            @Override
            public void onFail(String errorReason) {
                ToastUtil.showCustomerToast(mContext, errorReason);
            }
        });
    }

    /**
     * Same flow as markException: selection captured at request time, cleared on success only if
     * unchanged, then counts and list reloaded.
     */
    private void lockParkingSpace(String sonareaId) {
        final int belongTabIndex = mCheckedBelongTabIndex;
        final ParkingSpace requestParkingSpace = mCheckedParkingSpace;
        ApiManager.INSTANCE.lockParkingSpace(sonareaId, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showCustomerToast(mContext, "锁定成功");
                if (mCheckedParkingSpace == requestParkingSpace) {
                    mCheckedParkingSpace = null;
                    showParkingSpaceDetail(null);
                    if (belongTabIndex == mCheckedBelongTabIndex)
                        setBottomBtnEnable(false, belongTabIndex);
                    // The tile is unchecked too, or the next tap on that grid position would uncheck it.
                    if (mParkingSpacePagerFragment != null)
                        mParkingSpacePagerFragment.clearCheckedPosition(belongTabIndex);
                }
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null)
                    mParkingSpacePagerFragment.getAllParkingSpace();
            }

            @Override
            public void onFail(String errorReason) {
                ToastUtil.showCustomerToast(mContext, errorReason);
            }
        });
    }

    /**
     * Loads today's scheduling counts for the park and the user's organisation code, restricted to
     * the two lane access card ids looked up under main_arrive and branch_arrive.
     */
    private void todayVehicleInfo() {
        if (mUser == null)
            return;

        HashMap<String, Object> body = new HashMap<>();
        body.put("parkCode", mUser.getParkCode());
        body.put("customerCode", mUser.getOrgCode());
        //accessCardIdList:指定车道编码
        List<String> accessCardIdList = new ArrayList<>();
        final String mainLaneAccessCardId = mUser.getAccessCardId("main_arrive");
        final String branchLaneAccessCardId = mUser.getAccessCardId("branch_arrive");
        accessCardIdList.add(mainLaneAccessCardId);
        accessCardIdList.add(branchLaneAccessCardId);
        body.put("accessCardIdList", accessCardIdList);

        ApiManager.INSTANCE.todayVehicleInfo(body, new SimpleCallback<ResTodayVehicleInfo>() {
            @Override
            public void onSuccess(ResTodayVehicleInfo result) {
                // A response arriving after the activity is finishing or destroyed is dropped, so
                // views of a closing screen are never written.
                if (result == null || isDestroyed() || isFinishing())
                    return;

                mScheduleTotalNumTV.setText(String.valueOf(result.total));
                // The total bar is full whenever total is positive; the in and out bars use
                // integer percentages of total with a zero guard, e.g. 7 of 20 gives 35 and 1 of 3
                // gives 33.
                mScheduleTotalProgress.setProgress(result.total > 0 ? 100 : 0);
                mScheduleInNumTV.setText(String.valueOf(result.enterParkNum));
                mScheduleInProgress.setProgress(result.total != 0 ? result.enterParkNum * 100 / result.total : 0);
                mScheduleOutNumTV.setText(String.valueOf(result.leaveParkNum));
                mScheduleOutProgress.setProgress(result.total != 0 ? result.leaveParkNum * 100 / result.total : 0);
                mWaitScheduleNumTV.setText(String.valueOf(result.waitVehicleNum));
                // Lane counts are read back with the same ids that were sent, so each count lands
                // on the row for its lane.
                mMainArriveNumTV.setText(String.valueOf(result.getNumByAccessCardId(mainLaneAccessCardId)));
                mBranchArriveNumTV.setText(String.valueOf(result.getNumByAccessCardId(branchLaneAccessCardId)));
            }

            @Override
            public void onFail(String errorReason) {
                ToastUtil.showCustomerToast(mContext, errorReason);
            }
        });
    }

    /**
     * Each return to the screen refreshes counts and list at once, then starts the 60-second list
     * poll and the 30-second move-car poll that onPause removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        todayVehicleInfo();
        if (mParkingSpacePagerFragment != null)
            mParkingSpacePagerFragment.getAllParkingSpace();

        //开启轮询
        startRefreshParkingSpacesTask();
        needShowMoveCar();
        startRefreshNeedMoveCarTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing all callbacks and messages stops both polls while the screen is in the
        // background; onResume restarts them.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the inoutIds of every occupied space to learn which need a move; with no occupied
     * spaces no request is made. Failures are only logged, so a repeating poll never shows a
     * toast.
     */
    private void needShowMoveCar() {
        if (mParkingSpacePagerFragment == null)
            return;

        List<ParkingSpace> occupyParkingSpaceList = mParkingSpacePagerFragment.getOccupyParkingSpaceList();
        if (occupyParkingSpaceList == null || occupyParkingSpaceList.size() == 0)
            return;

        List<String> inoutIds = new ArrayList<>();
        for (ParkingSpace parkingSpace : occupyParkingSpaceList) {
            inoutIds.add(parkingSpace.inoutId);
        }

        ApiManager.INSTANCE.needShowMoveVehicle(inoutIds, new SimpleCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> result) {
                updateShowMoveCarBtn(result);
            }

            @Override
            public void onFail(String errorReason) {
                LogUtil.d(TAG, errorReason);
            }
        });
    }

    /**
     * The result maps inoutId to a need-move flag. The checked space's flag and button change only
     * when its id is in the map; the whole map then goes to the fragment for its tile marks.
     */
    private void updateShowMoveCarBtn(Map<String, Boolean> data) {
        if (data != null && mCheckedParkingSpace != null && data.containsKey(mCheckedParkingSpace.inoutId)) {
            mCheckedParkingSpace.needMoveCar = data.get(mCheckedParkingSpace.inoutId);
            mMoveCarBtn.setEnabled(mCheckedParkingSpace.needMoveCar);
        }
        if (mParkingSpacePagerFragment != null && data != null)
            mParkingSpacePagerFragment.updateShowMoveCarMark(data);
    }

    /**
     * Removing the pending message first means repeated starts from onResume, onParkingListUpdate
     * and the handler never stack a second loop; nothing is posted once the activity is finishing
     * or destroyed.
     */
    private void startRefreshNeedMoveCarTask() {
        //先清除之前的任务
        mHandler.removeMessages(MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS);
        if (!isFinishing() && !isDestroyed())
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS, 30 * 1000L);
    }

    /**
     * Same single-loop rule for the 60-second refresh of the counts and the space list.
     */
    private void startRefreshParkingSpacesTask() {
        //先清除之前的任务
        mHandler.removeMessages(MSG_WHAT_REFRESH_PARKING_SPACES);
        if (!isFinishing() && !isDestroyed())
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_PARKING_SPACES, 60 * 1000L);
    }

    /**
     * Only RESULT_OK is acted on: after revising, the checked space's detail is refetched; after
     * distributing, the selection is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REVISE_CAR_NUM) {
                getParkingSpaceDetail(mCheckedParkingSpace);
            } else if (requestCode == REQUEST_CODE_DISTRIBUTE) {
                clearCheckedParkingSpace();
            }
        }
    }

    /**
     * With a space checked, back first unchecks it and returns to the summary; a second back
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mCheckedParkingSpace != null) {
            clearCheckedParkingSpace();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Unchecks the space in the fragment on the tab it came from, restores the summary panel and
     * disables that tab's buttons, keeping mCheckedBelongTabIndex.
     */
    private void clearCheckedParkingSpace() {
        mCheckedParkingSpace = null;
        mParkingSpacePagerFragment.clearCheckedPosition(mCheckedBelongTabIndex);
        showParkingSpaceDetail(null);
        setBottomBtnEnable(false, mCheckedBelongTabIndex);
    }

    /**
     * Dispatches the two polling messages; each branch does its work and then re-posts itself, so
     * a loop stops only when onPause removes its message or the activity is finishing or
     * destroyed.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_REFRESH_NEED_MOVE_CAR_STATUS) {
                needShowMoveCar();
                startRefreshNeedMoveCarTask();
            } else if (msg.what == MSG_WHAT_REFRESH_PARKING_SPACES) {
                // The polled list refresh calls getAllParkingSpace with true, unlike the plain
                // call used in onResume and after actions.
                todayVehicleInfo();
                if (mParkingSpacePagerFragment != null)
                    mParkingSpacePagerFragment.getAllParkingSpace(true);
                startRefreshParkingSpacesTask();
            }
        }
    }
}
