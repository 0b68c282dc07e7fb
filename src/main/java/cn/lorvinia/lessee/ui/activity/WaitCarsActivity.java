/*
 * Lets the user pick one waiting vehicle across five tabbed WaitCarListFragment lists and then act
 * on it. The mode depends on the "parkingSpace" extra. Without it, the screen shows the wait
 * totals, and the distribute button opens AssignParkingSpaceActivity; when that returns RESULT_OK,
 * the check is cleared, the totals are reloaded and every tab is refreshed. With it, the screen
 * shows that space's details, and the notification button sends the checked car for that space and
 * then finishes with RESULT_OK. The fragments report checks through onCarChecked, which unchecks
 * the other tabs, so only one car is selected at a time. mCheckedVehicleInfo holds that car and
 * also sets whether the buttons are enabled.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResWaitVehicleTotalInfo;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.adapter.FragmentAdapter;
import cn.lorvinia.lessee.ui.fragment.BaseFragment;
import cn.lorvinia.lessee.ui.fragment.WaitCarListFragment;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WaitCarsActivity extends BaseActivity implements View.OnClickListener, WaitCarListFragment.OnCarCheckedListener {

    /**
     * Lets onActivityResult tell the assign screen's result apart from any other.
     */
    private static final int REQUEST_CODE_DISTRIBUTE = 1002;

    @InjectView(R.id.view_pager_car)
    private ViewPager mViewPager;
    @InjectView(R.id.btn_distribute)
    private TextView mDistributeBtn;
    @InjectView(R.id.btn_send_notification)
    private TextView mSendNotificationBtn;

    @InjectView(R.id.tab_line)
    private TabLayout mTab;

    private FragmentAdapter mPagerAdapter;

    private ResUser mUser;

    @InjectView(R.id.wait_info)
    private View mWaitInfoView;
    @InjectView(R.id.tv_wait_num)
    private TextView mWaitNumTV;
    @InjectView(R.id.tv_in_park_num)
    private TextView mInParkNumTV;
    @InjectView(R.id.tv_wait_entry_park_num)
    private TextView mWaitEntryParkNumTV;
    @InjectView(R.id.parking_space_detail)
    private View mParkingSpaceDetailView;
    @InjectView(R.id.tv_parking_space_num)
    private TextView mParkingSpaceNumTV;
    @InjectView(R.id.tv_load_unload_type)
    private TextView mLoadUnloadTypeTV;
    @InjectView(R.id.tv_parking_space_type)
    private TextView mParkingSpaceTypeTV;
    @InjectView(R.id.tv_parking_space_size)
    private TextView mParkingSpaceSizeTV;

    // 当前选中车辆信息
    private VehicleInfo mCheckedVehicleInfo;
    // 当前选中车位信息
    private ParkingSpace mParkingSpace;

    /**
     * defaultTab is read back in initTab as the page to open. A null parkingSpace starts the
     * assign mode, and a non-null one starts the notification mode for that space.
     */
    public static void startActivityForResult(Activity activity, int defaultTab, ParkingSpace parkingSpace, int requestCode) {
        Intent intent = new Intent(activity, WaitCarsActivity.class);
        intent.putExtra("index", defaultTab);
        intent.putExtra("parkingSpace", parkingSpace);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so they hold their values before any hook that the
        // base onCreate calls.
        mUser = LApp.getInstance().getCurrentUser();
        mParkingSpace = (ParkingSpace) getIntent().getSerializableExtra("parkingSpace");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wait_cars);
        mTitleBar.setCenterTextVText(R.string.assign_vehicle);
        // Runs after setContentView and before the injected mViewPager and mTab are used just
        // below.
        AnnotationUtil.injectViews(this, this);
        // initListener sets this same listener on btn_distribute again.
        UiHelper.addClickWithId(this, this, R.id.btn_distribute, R.id.btn_send_notification);

        // A limit of 5 covers all four pages next to any tab, so all five fragments stay alive and
        // keep their checks and loaded lists while the user pages between them.
        mViewPager.setOffscreenPageLimit(5);
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the two buttons only hides the soft keyboard.
        switch (v.getId()) {
            case R.id.btn_distribute:
                // Passes the car most recently reported by onCarChecked.
                AssignParkingSpaceActivity.startActivityForActivity(this, mCheckedVehicleInfo, REQUEST_CODE_DISTRIBUTE);
                break;
            case R.id.btn_send_notification:
                sendSetAreaMessage();
                break;
            default:
                Utility.hiddenInput(this);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_distribute).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Assign mode: the totals are loaded and the distribute button stays only with the assign
        // permission. The notification button keeps its layout visibility.
        if (mParkingSpace == null) {
            waitVehicleTotalInfo();
            // 分配权限不足时，隐藏分配按钮
            if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.smartWaitCars_assign.name())) {
                mDistributeBtn.setVisibility(View.GONE);
            }
        } else {
            showParkingSpaceDetail(mParkingSpace);
            // Notification mode: showParkingSpaceDetail has already hidden the totals panel, and
            // here only the notification button is left. The totals are never requested in this
            // mode.
            mDistributeBtn.setVisibility(View.GONE);
            mSendNotificationBtn.setVisibility(View.VISIBLE);
        }
        initTab();
    }

    /**
     * In notification mode checking is always allowed. In assign mode it needs the same permission
     * that keeps the distribute button visible.
     */
    public boolean isWaitCarsCheckable() {
        if (mParkingSpace == null) {
            return AuthorityResourceUtil.isAuth(AuthorityResourceCode.smartWaitCars_assign.name());
        }
        return true;
    }

    private void waitVehicleTotalInfo() {
        // With no user the counters keep their layout text.
        if (mUser == null) return;
        ReqCommon req = new ReqCommon();
        req.parkCode = mUser.getParkCode();
        req.customerCode = mUser.getOrgCode();
        // Sends every access card id of the user, while each tab in initTab asks for one card by
        // its key.
        req.accessCardIdList = mUser.getAllAccessCardId();
        ApiManager.INSTANCE.waitVehicleTotalInfo(req, new SimpleCallback<ResWaitVehicleTotalInfo>() {
            @Override
            public void onSuccess(ResWaitVehicleTotalInfo data) {
                // A null body leaves the counters unchanged. Unlike the other requests, this one
                // shows no loading dialog.
                if (data != null) {
                    mWaitNumTV.setText(String.valueOf(data.waitVehicleNum));
                    mInParkNumTV.setText(String.valueOf(data.enterParkNum));
                    mWaitEntryParkNumTV.setText(String.valueOf(data.waitEnterParkNum));
                }
            }

            @Override
            public void onFail(String fail) {
                ToastUtil.showCustomerToast(WaitCarsActivity.this, fail);
            }
        });
    }

    /**
     * 展示车位信息
     */
    private void showParkingSpaceDetail(ParkingSpace parkingSpace) {
        mWaitInfoView.setVisibility(View.GONE);
        mParkingSpaceDetailView.setVisibility(View.VISIBLE);
        // The space number is shown as a plain string, with no formatting.
        mParkingSpaceNumTV.setText(parkingSpace.sonareaNo);
        mLoadUnloadTypeTV.setText(parkingSpace.getLoadUnloadStr());
        mParkingSpaceTypeTV.setText(parkingSpace.getPropertyStr());
        mParkingSpaceSizeTV.setText(parkingSpace.getParkingSpaceSize());
    }

    private void initTab() {
        if (mUser == null) return;
        // Fragments are paired with R.array.wait_car_tabs titles by position, so that array needs
        // five entries in this order. The last fragment gets a null card id (all cars) and its own
        // index 4, so a check there clears the other tabs' checks like any other tab.
        WaitCarListFragment waitMainOutList = WaitCarListFragment.newInstance(mUser.getAccessCardId(
                "main_leave"), 0, WaitCarsActivity.this);
        WaitCarListFragment waitMainInList = WaitCarListFragment.newInstance(mUser.getAccessCardId(
                "main_arrive"), 1, WaitCarsActivity.this);

        WaitCarListFragment waitBranchOutList = WaitCarListFragment.newInstance(mUser.getAccessCardId(
                "branch_leave"), 2, WaitCarsActivity.this);
        WaitCarListFragment waitBranchInList = WaitCarListFragment.newInstance(mUser.getAccessCardId(
                "branch_arrive"), 3, WaitCarsActivity.this);
        WaitCarListFragment waitAllList = WaitCarListFragment.newInstance(null, 4, WaitCarsActivity.this);

        // Add order sets each fragment's page position, and that position equals the tab index
        // given to it (0 to 4). onCarChecked and clearCheckedPosition depend on these two being
        // equal.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(waitMainOutList);
        fragments.add(waitMainInList);
        fragments.add(waitBranchOutList);
        fragments.add(waitBranchInList);
        fragments.add(waitAllList);

        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.wait_car_tabs));

        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mPagerAdapter);

        //设置默认打开的tab
        int defaultTab = this.getIntent().getIntExtra("index", 0);
        // The default is 0 when the starter gave no "index", which opens the first tab.
        mViewPager.setCurrentItem(defaultTab);
    }

    @Override
    public void onCarChecked(VehicleInfo carInfo, int tabIndex) {
        // The adapter is null if initTab returned early for lack of a user, so the loop is
        // skipped.
        if (mPagerAdapter != null && mPagerAdapter.mFragments != null) {
            for (BaseFragment f : mPagerAdapter.mFragments) {
                // The cast holds because initTab adds only WaitCarListFragment instances.
                WaitCarListFragment listFragment = (WaitCarListFragment) f;
                // For example, a check on tab 2 clears tabs 0, 1, 3 and 4, and tab 2 keeps its own
                // check.
                if (listFragment.mTabIndex != tabIndex) {
                    listFragment.clearCheckedPosition();
                }
            }
        }
        // 修改车辆信息选择状态，保存选中车辆信息
        mCheckedVehicleInfo = carInfo;
        // A null carInfo, meaning an uncheck, disables both buttons.
        mSendNotificationBtn.setEnabled(mCheckedVehicleInfo != null);
        mDistributeBtn.setEnabled(mCheckedVehicleInfo != null);
    }

    private void sendSetAreaMessage() {
        // Needs a user, a space (notification mode) and a checked car. If any is missing it
        // returns without a dialog or a message.
        if (mUser == null || mParkingSpace == null || mCheckedVehicleInfo == null) return;
        showLoadingDig();
        ReqCommon req = new ReqCommon();
        req.parkCode = mUser.getParkCode();
        req.customerCode = mUser.getOrgCode();
        req.sonareaNo = mParkingSpace.sonareaNo;
        req.functionAreaCode = mParkingSpace.functionAreaCode;
        req.inoutId = mCheckedVehicleInfo.inoutId;
        ApiManager.INSTANCE.sendSetAreaMessage(req, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDig();
                // The server's reply text is shown as the toast. RESULT_OK then tells the caller
                // that the notification was sent.
                ToastUtil.showCustomerToast(mContext, data);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String fail) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, fail);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the assign screen's result triggers this, since sendSetAreaMessage finishes this
        // activity itself.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DISTRIBUTE) {
            // The old check is dropped first, so no button stays enabled for a car whose list is
            // about to be reloaded.
            clearCheckedPosition();
            waitVehicleTotalInfo();
            // 重新刷新车辆列表
            if (mPagerAdapter != null && mPagerAdapter.mFragments != null) {
                for (BaseFragment f : mPagerAdapter.mFragments) {
                    WaitCarListFragment listFragment = (WaitCarListFragment) f;
                    listFragment.refreshWaitCarList();
                }
            }
        }
    }

    /**
     * Resets the selection and disables distribute. It clears only the fragment on the selected
     * tab, because onCarChecked already cleared the other tabs when the car was checked.
     */
    private void clearCheckedPosition() {
        mCheckedVehicleInfo = null;
        mDistributeBtn.setEnabled(false);
        if (mPagerAdapter != null && mPagerAdapter.mFragments != null) {
            for (BaseFragment f : mPagerAdapter.mFragments) {
                WaitCarListFragment listFragment = (WaitCarListFragment) f;
                if (listFragment.mTabIndex == mTab.getSelectedTabPosition()) {
                    listFragment.clearCheckedPosition();
                }
            }
        }
    }
}
