/*
 * Lists vehicles waiting for a parking assignment and lets the user pick one to assign or notify.
 * Opened without a parking space, it shows park-wide waiting totals and offers the distribute
 * button, which needs the assign authority. Opened with a parking space from
 * startActivityForResult, it shows that space and offers the send-notification button instead. The
 * embedded list fragment reports the checked vehicle back through onCarChecked, which enables the
 * action buttons. A pass-card list fetched at start both seeds the fragment and fills a filter
 * popup whose chosen card id is used to reload the list.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.constant.FunctionType;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.AccCardItem;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqCardList;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResWaitVehicleTotalInfo;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.adapter.PopGridAdapter;
import cn.lorvinia.lessee.ui.fragment.StationWaitCarListFragment;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.DisplayUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 车场待分配车辆
 */
public class StationWaitCarsActivity extends BaseActivity implements View.OnClickListener, StationWaitCarListFragment.OnCarCheckedListener {

    @InjectView(R.id.tv_wait_num)
    private TextView mWaitNumTV;
    @InjectView(R.id.tv_in_park_num)
    private TextView mInParkNumTV;
    @InjectView(R.id.tv_wait_entry_park_num)
    private TextView mWaitEntryParkNumTV;
    @InjectView(R.id.btn_send_notification)
    private TextView mSendNotificationBtn;
    @InjectView(R.id.btn_distribute)
    private TextView mDistributeBtn;
    @InjectView(R.id.wait_info)
    private View mWaitInfoView;
    @InjectView(R.id.parking_space_detail)
    private View mParkingSpaceDetailView;
    @InjectView(R.id.tv_parking_space_num)
    private TextView mParkingSpaceNumTV;
    @InjectView(R.id.tv_parking_space_type)
    private TextView mParkingSpaceTypeTV;
    @InjectView(R.id.label_parking_space_size)
    private TextView mLabelParkingSpaceSizeTV;
    @InjectView(R.id.tv_parking_space_size)
    private TextView mParkingSpaceSizeTV;

    /**
     * Current user from the app; each network request returns early when this is null, so nothing
     * loads without a logged-in user.
     */
    private ResUser mUser;
    private StationWaitCarListFragment mWaitCarListFragment;
    /**
     * Space passed in by the caller; null selects the park-wide assign mode, non-null selects the
     * notify-for-this-space mode.
     */
    private ParkingSpace mParkingSpace;
    /**
     * Vehicle last reported by the list fragment; null disables both action buttons.
     */
    private VehicleInfo mCheckedVehicleInfo;

    //=====指定通行证======
    private List<AccCardItem> mAccessCardList;
    private PopupWindow mPopupWindow;
    private PopGridAdapter mPopGridAdapter;
    /**
     * Pass card currently chosen in the filter grid; its id is what the list reload uses, and null
     * means no card filter.
     */
    private AccCardItem mCurItem;
    private static final int REQUEST_CODE_DISTRIBUTE = 1002;

    /**
     * The parking space travels as a Serializable extra under "parkingSpace", the key onCreate
     * reads back.
     */
    public static void startActivityForResult(Activity activity, ParkingSpace parkingSpace, int requestCode) {
        Intent intent = new Intent(activity, StationWaitCarsActivity.class);
        intent.putExtra("parkingSpace", parkingSpace);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set if the base
        // class runs initView or initData from its onCreate.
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
        setContentView(R.layout.activity_station_wait_cars);
        mTitleBar.setCenterTextVText(R.string.assign_vehicle);
        mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
        mTitleBar.setRightTextVTextColor(getResources().getColor(R.color.black_33));
        // The right image and the right text both route to onClick, where either opens the filter
        // popup.
        mTitleBar.setOnRightImageClick(this);
        mTitleBar.setOnRightTextVClick(this);
        mTitleBar.setRightTextVText("筛选");
        AnnotationUtil.injectViews(this, this);
        UiHelper.addClickWithId(this, this, R.id.btn_distribute, R.id.btn_send_notification);
        // The list fragment is declared in the layout, so it is looked up after setContentView;
        // the null check guards a layout without it.
        mWaitCarListFragment = (StationWaitCarListFragment) getSupportFragmentManager().findFragmentById(R.id.wait_car_list_fragment);
        if (mWaitCarListFragment != null) {
            mWaitCarListFragment.setOnCarCheckedListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_distribute:
                //点击分派按钮
                StationAssignParkingSpaceActivity.startActivityForResult(this, mCheckedVehicleInfo, REQUEST_CODE_DISTRIBUTE);
                break;
            case R.id.btn_send_notification:
                sendSetAreaMessage();
                break;
            case R.id.titleRightImg:
            case R.id.titleRightTV:
                showPopFilterView();
                break;
            default:
                // Any other click with a registered listener just hides the soft keyboard.
                Utility.hiddenInput(this);
                break;
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_distribute).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Park-wide mode loads the waiting totals and hides distribute when the user lacks the
        // assign authority.
        if (mParkingSpace == null) {
            waitVehicleTotalInfo();
            if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.stationWaitCars_assign.name())) {
                mDistributeBtn.setVisibility(View.GONE);
            }
        } else {
            // Space mode swaps the totals panel for the space details and shows notify instead of
            // distribute.
            showParkingSpaceDetail(mParkingSpace);
            mDistributeBtn.setVisibility(View.GONE);//停车预分配
            mSendNotificationBtn.setVisibility(View.VISIBLE);//发送通知
        }
        // Called in both modes; the filter popup cannot open until this request fills
        // mAccessCardList.
        getAccessCardList();
    }

    /**
     * Same rule as the button visibility in initData: in space mode any vehicle may be checked,
     * otherwise only with the assign authority.
     */
    public boolean isWaitCarsCheckable() {
        if (mParkingSpace == null) {
            return AuthorityResourceUtil.isAuth(AuthorityResourceCode.stationWaitCars_assign.name());
        } else {
            return true;
        }
    }

    /**
     * Fetches the three park-wide counters for the current park and organisation and writes them
     * into the header; a null response leaves the old values shown.
     */
    private void waitVehicleTotalInfo() {
        if (mUser == null) {
            return;
        }
        ReqCommon req = new ReqCommon();
        req.parkCode = mUser.getParkCode();
        req.customerCode = mUser.getOrgCode();
        ApiManager.INSTANCE.waitVehicleTotalInfo(req, new SimpleCallback<ResWaitVehicleTotalInfo>() {
            @Override
            public void onSuccess(ResWaitVehicleTotalInfo data) {
                if (data != null) {
                    mWaitNumTV.setText(String.valueOf(data.waitVehicleNum));
                    mInParkNumTV.setText(String.valueOf(data.enterParkNum));
                    mWaitEntryParkNumTV.setText(String.valueOf(data.waitEnterParkNum));
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(StationWaitCarsActivity.this, message);
            }
        });
    }

    private void showParkingSpaceDetail(ParkingSpace ps) {
        mWaitInfoView.setVisibility(View.GONE);
        mParkingSpaceDetailView.setVisibility(View.VISIBLE);
        // Temporary-parking areas show the area name and a remaining count, other spaces show the
        // space number and a length.
        mParkingSpaceNumTV.setText(ps.functionType == FunctionType.TEMP_PARKING ? ps.sonareaName : ps.sonareaNo);
        mParkingSpaceTypeTV.setText(ps.getPropertyPure());
        if (ps.functionType == FunctionType.TEMP_PARKING) {
            mLabelParkingSpaceSizeTV.setText("剩余停车数：");
            // Remaining count is capacity minus occupied, e.g. maxParkingNum 20 and occupyCount 15
            // display 5.
            mParkingSpaceSizeTV.setText(String.valueOf(ps.maxParkingNum - ps.occupyCount));
        } else {
            mLabelParkingSpaceSizeTV.setText("车位长度：");
            mParkingSpaceSizeTV.setText(ps.getParkingSpaceSize());
        }
    }

    @Override
    public void onCarChecked(VehicleInfo data, int bizType) {
        mCheckedVehicleInfo = data;
        // Both buttons follow the checked state, so unchecking a vehicle (null) disables them
        // again.
        mSendNotificationBtn.setEnabled(mCheckedVehicleInfo != null);
        mDistributeBtn.setEnabled(mCheckedVehicleInfo != null);
    }

    /**
     * Sends the notification that ties the checked vehicle's in/out record to this space; it needs
     * the user, the space and a checked vehicle.
     */
    private void sendSetAreaMessage() {
        if (mUser == null || mParkingSpace == null || mCheckedVehicleInfo == null) {
            return;
        }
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
                ToastUtil.showCustomerToast(mContext, data);
                // RESULT_OK before finish lets the activity that launched this one see that a
                // notification went out.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDig();
                // On failure the screen stays open with the selection kept, so the user can retry.
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the assign screen triggers a refresh; other results leave
        // the list as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DISTRIBUTE) {
                // The assigned vehicle leaves the list, so the selection is dropped before the
                // totals and the list are reloaded.
                clearCheckedPosition();
                waitVehicleTotalInfo();//刷新车场待分配车辆信息
                if (mWaitCarListFragment != null) {
                    // The reload keeps the current pass-card filter; with no card list loaded the
                    // id is null.
                    mWaitCarListFragment.refreshWaitCarList(mCurItem != null ? mCurItem.getId() : null);
                }
            }
        }
    }

    private void clearCheckedPosition() {
        mCheckedVehicleInfo = null;
        // Only distribute is disabled here, because this path runs only in park-wide mode, where
        // notify stays hidden.
        mDistributeBtn.setEnabled(false);
        if (mWaitCarListFragment != null) {
            mWaitCarListFragment.clearCheckedPosition();
        }
    }

    /**
     * 初始化顶部下拉框
     */
    private void initPop() {
        View pView = LayoutInflater.from(StationWaitCarsActivity.this).inflate(
                R.layout.popwindow_select_pass, null);
        // A full-screen focusable popup, so touches land on its own layout, where the dim areas
        // close it.
        mPopupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // Colour 0 is fully transparent; a non-null background is also what lets older Android
        // versions dismiss the popup on an outside touch.
        ColorDrawable dw = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(dw);
        initPopPassavant(pView);
        initClickListener(pView);
        // Dismissing by any route restores the drop-down arrow that showPopFilterView swapped for
        // the up arrow.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
            }
        });
    }

    private void initClickListener(View pView) {
        pView.findViewById(R.id.bottom_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
            }
        });
        pView.findViewById(R.id.main_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
            }
        });
        // Confirming is the only action that applies the filter; picking a grid cell alone changes
        // mCurItem without reloading.
        pView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
                //通知车辆列表发起分页请求
                if (mWaitCarListFragment != null) {
                    mWaitCarListFragment.refreshWaitCarList(mCurItem != null ? mCurItem.getId() : null);
                }
            }
        });
    }

    /**
     * Grid cells mirror mAccessCardList by index, so a clicked position maps straight back to its
     * card, including the "all" entry at 0.
     */
    private void initPopPassavant(View root) {
        ArrayList<String> mdatas = new ArrayList<String>();
        for (int i = 0; i < mAccessCardList.size(); i++) {
            mdatas.add(mAccessCardList.get(i).getCardName());
        }
        mPopGridAdapter = new PopGridAdapter(getBaseContext(), R.layout.item_passavant, mdatas);
        GridView grid0 = root.findViewById(R.id.grid0);
        grid0.setAdapter(mPopGridAdapter);
        grid0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                mPopGridAdapter.setSelectedIndex(position);
                mCurItem = mAccessCardList.get(position);
            }
        });
    }

    /**
     * Loads the pass cards and hands them to the list fragment, which starts its first load from
     * them.
     */
    private void getAccessCardList() {
        if (mUser == null) {
            return;
        }
        showLoadingDig();
        ReqCardList req = new ReqCardList();
        req.setOrgCode(mUser.getParkCode());
        req.setCustomerId(mUser.getOrgCode());
        req.parkCode = mUser.getParkCode();
        req.customerCode = mUser.getOrgCode();
        ApiManager.INSTANCE.cardList(req, new SimpleCallback<List<AccCardItem>>() {
            @Override
            public void onSuccess(List<AccCardItem> list) {
                dismissLoadingDig();
                if (list != null && !list.isEmpty()) {
                    mAccessCardList = new ArrayList<>();
                    // A synthetic first entry standing for all passes, keyed by the request's
                    // customer id (the user's org code), is put in front of the server list.
                    mAccessCardList.add(new AccCardItem(req.getCustomerId(), "全部通行证"));//添加‘全部’
                    mAccessCardList.addAll(list);
                    // The "all" entry is the default filter until the user confirms another
                    // choice.
                    mCurItem = mAccessCardList.get(0);
                }
                // The fragment is initialised even when the list came back empty, in which case it
                // receives null.
                if (mWaitCarListFragment != null) {
                    mWaitCarListFragment.initWaitCarList(mAccessCardList);
                }
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(StationWaitCarsActivity.this, message);
            }
        });
    }

    private void showPopFilterView() {
        // Without a loaded card list there is nothing to filter, so the tap is ignored.
        if (mAccessCardList == null) {
            return;
        }
        // The popup is built once, on first use, from the card list held at that moment.
        if (mPopupWindow == null) {
            initPop();
        }
        // The same title button toggles the popup: it opens 8dp below the top of the window, or
        // closes if already open.
        if (!mPopupWindow.isShowing()) {
            mTitleBar.setRightImageBtnImg(R.drawable.icons_dropup_red);
            mPopupWindow.showAtLocation(mTitleBar.getRootView(), Gravity.TOP, 0, DisplayUtil.dp2px(mContext, 8.0F));
        } else {
            mPopupWindow.dismiss();
        }
    }
}
