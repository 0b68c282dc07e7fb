/*
 * Shows one incoming vehicle's details and lets the operator choose a parking space for it from a
 * tabbed pager fragment, then sends the assignment to the server. The fragment reports tab
 * switches and checked spaces through OnChangeListener. The activity keeps the checked space and
 * the tab it came from, shows its details, and enables the send button by tab and occupancy. For
 * spaces on the occupied or exception tab it fetches fresh detail and applies it only if that
 * space is still checked. A successful send returns RESULT_OK to the activity that launched it
 * through startActivityForActivity.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.ParkingSpaceOccupyType;
import cn.lorvinia.lessee.constant.ParkingSpaceTabType;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.fragment.ParkingSpacePagerFragment;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class AssignParkingSpaceActivity extends BaseActivity implements View.OnClickListener, ParkingSpacePagerFragment.OnChangeListener {

    /**
     * Passes the vehicle as a Serializable "vehicle" extra, which initData reads back; the caller
     * gets RESULT_OK in onActivityResult after a successful send.
     */
    public static void startActivityForActivity(Activity activity, VehicleInfo vehicleInfo, int requestCode) {
        Intent intent = new Intent(activity, AssignParkingSpaceActivity.class);
        intent.putExtra("vehicle", vehicleInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @InjectView(R.id.tv_vehicle_num)
    private TextView mVehicleNumTV;

    @InjectView(R.id.tv_passport)
    private TextView mPassportTV;

    @InjectView(R.id.tv_department)
    private TextView mDepartmentTV;

    @InjectView(R.id.tv_car_length)
    private TextView mCarLengthTV;

    @InjectView(R.id.btn_send_notification)
    private TextView mSendNotificationBtn;

    @InjectView(R.id.parking_space_detail)
    private View mParkingSpaceDetailView;

    @InjectView(R.id.tv_progress_status)
    private TextView mProgressStatusTV;

    @InjectView(R.id.tv_load_unload_type)
    private TextView mLoadUnloadTypeTV;

    @InjectView(R.id.pb_load_unload_progress)
    private ProgressBar mLoadUnloadProgressBar;

    @InjectView(R.id.tv_exception)
    private TextView mExceptionTV;

    @InjectView(R.id.tv_parking_space_num)
    private TextView mParkingSpaceNumTV;

    @InjectView(R.id.tv_parking_space_type)
    private TextView mParkingSpaceTypeTV;

    @InjectView(R.id.tv_parking_space_size)
    private TextView mParkingSpaceSizeTV;

    @InjectView(R.id.label_car_num)
    private TextView mLabelCarNumTV;

    @InjectView(R.id.label_car_num)
    private TextView mCarNumLabelTV;

    @InjectView(R.id.tv_car_num)
    private TextView mCarNumTV;

    private ParkingSpacePagerFragment mParkingSpacePagerFragment;
    private VehicleInfo mVehicleInfo;

    /**
     * Space last reported by the fragment, null when nothing is checked; sendSetAreaMessage needs
     * it to be non-null.
     */
    private ParkingSpace mCheckedParkingSpace;
    private ResUser mUser;

    /**
     * 当前选中的泊位所属的tab.
     */
    private int mCheckedBelongTabIndex = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because BaseActivity.onCreate calls initData, which reads this
        // user's access-card names.
        mUser = LApp.getInstance().getCurrentUser();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_assign_parking_space);
        mTitleBar.setCenterTextVText(R.string.assign_parking_space);
        // Fills the @InjectView fields; it must follow setContentView so the ids exist in the
        // inflated layout.
        AnnotationUtil.injectViews(this, this);

        // The pager fragment is declared in the layout, so it is looked up by id. When it is
        // absent, no tab or selection callbacks arrive and onResume skips the reload.
        mParkingSpacePagerFragment = (ParkingSpacePagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_parking_space_pager);
        if(mParkingSpacePagerFragment != null) {
            mParkingSpacePagerFragment.setOnChangedListener(this);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_send_notification).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a vehicle extra the header stays empty and sendSetAreaMessage later refuses to
        // send.
        mVehicleInfo = (VehicleInfo)getIntent().getSerializableExtra("vehicle");
        if (mVehicleInfo != null) {
            mVehicleNumTV.setText(mVehicleInfo.vehicleNo);
            // Each header field is hidden when its text is empty, so missing pass or department
            // data leaves no blank row.
            String text = mUser.getAccessCardDescName(mVehicleInfo.passavantId);
            mPassportTV.setText(text);
            if (TextUtils.isEmpty(text)) {
                mPassportTV.setVisibility(View.GONE);
            }
            mDepartmentTV.setText(mVehicleInfo.sendDepartment);
            if (TextUtils.isEmpty(mVehicleInfo.sendDepartment)) {
                mDepartmentTV.setVisibility(View.GONE);
            }

            mCarLengthTV.setText(mVehicleInfo.getVehicleLength());
            // Visibility follows the raw vehicleLength field, while the shown text comes from
            // getVehicleLength().
            if (TextUtils.isEmpty(mVehicleInfo.vehicleLength)) {
                mCarLengthTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mParkingSpacePagerFragment != null) {
            // Reloads every tab's spaces each time the screen returns to the front.
            mParkingSpacePagerFragment.getAllParkingSpace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_notification:
                sendSetAreaMessage();
                break;
            default:
                // Any other view passed here only hides the soft keyboard.
                Utility.hiddenInput(this);
                break;
        }
    }

    @Override
    public void onParkingListUpdate() {

    }

    @Override
    public void onTabChanged(int currentSelectTabIndex) {
        // The button is usable only while the visible tab is the one the checked space came from;
        // switching to another tab disables it.
        if (currentSelectTabIndex == mCheckedBelongTabIndex && mCheckedParkingSpace != null) {
            if (currentSelectTabIndex == ParkingSpaceTabType.TAB_FREE) {
                mSendNotificationBtn.setEnabled(true);
            } else if(currentSelectTabIndex == ParkingSpaceTabType.TAB_OCCUPY) {
                // An occupied space can take a new vehicle only when at most one vehicle is on it:
                // an occupyCount of 1 enables the button, and 2 disables it. A matching tab that
                // is neither free nor occupied leaves the button as it was.
                mSendNotificationBtn.setEnabled(mCheckedParkingSpace.occupyCount > 1 ? false : true);
            }
        } else {
            mSendNotificationBtn.setEnabled(false);
        }
    }

    @Override
    public void onCheckedItemChanged(ParkingSpace parkingSpace, int checkedBelongTabIndex) {
        // Stored even when null, so a cleared selection also clears the tab match used by
        // onTabChanged and blocks sending.
        mCheckedParkingSpace = parkingSpace;
        mCheckedBelongTabIndex = checkedBelongTabIndex;
        showParkingSpaceDetail(parkingSpace);
        if (parkingSpace != null) {
            if (checkedBelongTabIndex == ParkingSpaceTabType.TAB_FREE) {
                mSendNotificationBtn.setEnabled(true);
            } else if (checkedBelongTabIndex == ParkingSpaceTabType.TAB_OCCUPY) {
                mSendNotificationBtn.setEnabled(parkingSpace.occupyCount > 1 ? false : true);
            }
            // Free spaces are shown from the list data alone; occupied and exception spaces ask
            // the server for current status and progress.
            if (checkedBelongTabIndex == ParkingSpaceTabType.TAB_OCCUPY || checkedBelongTabIndex == ParkingSpaceTabType.TAB_EXCEPTION) {
                getParkingSpaceDetail(parkingSpace);
            }
        } else {
            mSendNotificationBtn.setEnabled(false);
        }
    }

    /**
     * 显示泊位详细信息.
     */
    private void showParkingSpaceDetail(ParkingSpace parkingSpace) {
        if (parkingSpace != null) {
            mParkingSpaceDetailView.setVisibility(View.VISIBLE);
            mParkingSpaceNumTV.setText(parkingSpace.sonareaNo);
            mParkingSpaceTypeTV.setText(parkingSpace.getPropertyStr());
            mLoadUnloadTypeTV.setText(parkingSpace.getLoadUnloadStr());
            mParkingSpaceSizeTV.setText(parkingSpace.getParkingSpaceSize());

            // The car-number label and value are hidden for a free space, where no vehicle is
            // parked.
            mLabelCarNumTV.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
            mCarNumTV.setVisibility(parkingSpace.occupy == ParkingSpaceOccupyType.FREE ? View.GONE : View.VISIBLE);
            mCarNumTV.setText(parkingSpace.vehicleNo);

            // Resets the exception label, the progress bar and the status colour on every call, so
            // nothing from the previously shown space carries over into the state branch below.
            mExceptionTV.setVisibility(View.GONE);
            mLoadUnloadProgressBar.setVisibility(View.GONE);
            mProgressStatusTV.setTextColor(getResources().getColor(R.color.green_15ae44));
            if (parkingSpace.occupy == ParkingSpaceOccupyType.FREE) {
                mProgressStatusTV.setText(R.string.free);
            } else if (parkingSpace.occupy == ParkingSpaceOccupyType.ALLOCATED) {
                mProgressStatusTV.setText(R.string.reservation);
            } else if (parkingSpace.occupy == ParkingSpaceOccupyType.OCCUPY) {
                mLoadUnloadProgressBar.setVisibility(View.VISIBLE);
                // An occupied space shows its load and unload progress both as the bar and as
                // text; for example, 40 puts the bar at 40 and shows "40%".
                int progress = parkingSpace.getLoadUnloadProgress();
                mLoadUnloadProgressBar.setProgress(progress);
                mProgressStatusTV.setText(progress + "%");
            } else if (parkingSpace.occupy == ParkingSpaceOccupyType.EXCEPTION) {
                // An exception space shows the same progress plus the exception label.
                mExceptionTV.setVisibility(View.VISIBLE);
                mLoadUnloadProgressBar.setVisibility(View.VISIBLE);
                int progress = parkingSpace.getLoadUnloadProgress();
                mLoadUnloadProgressBar.setProgress(progress);
                mProgressStatusTV.setText(progress + "%");
            }
        } else {
            mParkingSpaceDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取泊位详细信息.
     */
    private void getParkingSpaceDetail(final ParkingSpace parkingSpace) {
        // Without a signed-in user there is no park code, so no request is made.
        if(mUser == null) {
            return;
        }
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("parkCode", mUser.getParkCode());
        reqMap.put("sonareaNo", parkingSpace.sonareaNo);
        reqMap.put("functionAreaCode", parkingSpace.functionAreaCode);
        ApiManager.INSTANCE.getParkingSpaceDetail(reqMap, new SimpleCallback<ParkingSpace>() {
            @Override
            public void onSuccess(ParkingSpace data) {
                // Compares by identity, so if the user checked another space while the request
                // ran, the stale answer is dropped. Otherwise occupy and pressStatus are copied
                // into the checked object and the fetched data is shown.
                if (data != null && mCheckedParkingSpace == parkingSpace) {
                    if(mCheckedParkingSpace != null) {
                        mCheckedParkingSpace.occupy = data.occupy;
                        mCheckedParkingSpace.pressStatus = data.pressStatus;
                    }
                    showParkingSpaceDetail(data);
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showCustomerToast(mContext, error);
            }
        });
    }

    private void sendSetAreaMessage() {
        // Sending needs a user, a checked space and a vehicle; if any of them is missing the
        // method returns without any message.
        if(mUser == null || mCheckedParkingSpace == null || mVehicleInfo == null) {
            return;
        }
        showLoadingDig();
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.parkCode = mUser.getParkCode();
        // The user's org code is sent as the customer code, and inoutId comes from the vehicle
        // passed in by the caller.
        reqCommon.customerCode = mUser.getOrgCode();
        reqCommon.sonareaNo = mCheckedParkingSpace.sonareaNo;
        reqCommon.functionAreaCode = mCheckedParkingSpace.functionAreaCode;
        reqCommon.inoutId = mVehicleInfo.inoutId;
        ApiManager.INSTANCE.sendSetAreaMessage(reqCommon, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDig();
                // The server's reply text is shown, then the screen closes with RESULT_OK. On
                // failure it stays open so the user can try again.
                ToastUtil.showCustomerToast(mContext, data);
                AssignParkingSpaceActivity.this.setResult(RESULT_OK);
                AssignParkingSpaceActivity.this.finish();
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, error);
            }
        });
    }
}
