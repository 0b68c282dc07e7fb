/*
 * Shows one queued vehicle's details, lets the user pick a parking space for it, and sends the
 * vehicle an entry notification. initData reads the vehicle from the intent and fills the header.
 * The two ParkingFragment pages (free, occupied) and the first space request exist only when the
 * vehicle's address count is positive. requestParkingSpace splits the server's list by its occupy
 * flag into two reused lists that it pushes to the fragments. A fragment reports a pick through
 * notifyParkingSpace into chooseParkingSpace. The area popup sets parkingAreaId and reloads, and
 * the inform button sends the chosen space number, or an empty one after a confirmation.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqParkingArea;
import cn.lorvinia.lessee.net.data.ReqParkingInform;
import cn.lorvinia.lessee.net.data.ReqParkingSpace;
import cn.lorvinia.lessee.net.data.ResLineCall;
import cn.lorvinia.lessee.net.data.ResParkingArea;
import cn.lorvinia.lessee.net.data.ResParkingSpace;
import cn.lorvinia.lessee.ui.adapter.FragmentAdapter;
import cn.lorvinia.lessee.ui.adapter.PopGridAdapter;
import cn.lorvinia.lessee.ui.fragment.BaseFragment;
import cn.lorvinia.lessee.ui.fragment.ParkingFragment;
import cn.lorvinia.lessee.ui.view.NoScrollViewPager;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 停靠信息
 */

public class ParkingShowActivity extends BaseActivity implements View.OnClickListener, ParkingFragment.ParkingFragmentCallback {
    private AppBarLayout appBarLayout;
    private TextView tvQueuingNumber;
    private TextView tvPlateNumber;
    private TextView tvCardName;
    private LinearLayout llAppointmentTime;
    private TextView tvAppointment;
    private LinearLayout llCarrier;
    private LinearLayout llVehicleLenght;
    private LinearLayout llRemark;
    private TextView tvCarrierName;
    private TextView tvVehicleLenght;
    private TextView tvRemark;
    /**
     * Read from the intent in initData and dereferenced without null checks, so the intent must
     * carry a "vehicleModel" extra.
     */
    private ResLineCall.Item vehicleModel;
    private RadioGroup radioGroup;
    /**
     * The space the user has picked, or null for none; every successful space reload resets it to
     * null.
     */
    private ResParkingSpace chooseParkingSpace;
    /**
     * Page 0 of the pager holds free spaces and page 1 occupied ones; both stay null when the
     * header is hidden, which is why every use checks for null.
     */
    private ParkingFragment parkingLeisureFragment;
    private ParkingFragment parkingOccupyFragment;
    private LinearLayout llChooseBottom;
    private TextView tvParkingNumber;
    private TextView tvVehicleCategory;
    private TextView tvAreaName;
    private NoScrollViewPager viewPager;
    private LinearLayout llHeader;

    private View popContentView;
    private PopupWindow mPopupWindow;
    private GridView popGrid;
    /**
     * Cached area list; once it holds at least one entry, the area button reuses it instead of
     * asking the server again.
     */
    private List<ResParkingArea> mParkingAreas;
    private PopGridAdapter mPopGridAdapter;
    /**
     * Grid labels, built once when the popup is first created: "全部区域" at index 0, then one name
     * per area in mParkingAreas order.
     */
    private ArrayList<String> mGridDataTemp;
    /**
     * Address filter for the space request: null before any area is picked, "" after picking the
     * all-areas cell, otherwise the chosen area's address id.
     */
    private String parkingAreaId;
    private NestedScrollView nesScrollEmpty;
    /**
     * Both lists are created once and then cleared and refilled on each reload, so the fragments
     * receive the same instances every time.
     */
    private List<ResParkingSpace> mParkingSpacesLeisure;
    private List<ResParkingSpace> mParkingSpacesOccupy;

    @Override
    protected void initView() {
        super.setContentView(R.layout.activity_parking_show, true);
        findViewById(R.id.titleBackBtn).setOnClickListener(this);
        tvQueuingNumber = findViewById(R.id.tv_queuing_number);
        tvPlateNumber = findViewById(R.id.tv_plate_number);
        tvCardName = findViewById(R.id.tv_card_name);
        llAppointmentTime = findViewById(R.id.ll_appointment_time);
        tvAppointment = findViewById(R.id.tv_appointment_time);
        llCarrier = findViewById(R.id.ll_carrier);
        tvCarrierName = findViewById(R.id.tv_carrier_name);
        llVehicleLenght = findViewById(R.id.ll_vehicle_length);
        tvVehicleLenght = findViewById(R.id.tv_vehicle_length);
        llRemark = findViewById(R.id.ll_remark);
        tvRemark = findViewById(R.id.tv_remark);
        llChooseBottom = findViewById(R.id.ll_choose);
        tvParkingNumber = findViewById(R.id.tv_parking_number);
        tvVehicleCategory = findViewById(R.id.tv_vehicle_category);
        tvAreaName = findViewById(R.id.tv_area_name);
        appBarLayout = findViewById(R.id.app_bar_layout);
        nesScrollEmpty = findViewById(R.id.nes_scroll_empty);
        nesScrollEmpty.setNestedScrollingEnabled(false);
        viewPager = findViewById(R.id.view_pager);
        llHeader = findViewById(R.id.ll_header);
        radioGroup = findViewById(R.id.rg_left);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two radio buttons onto pages 0 and 1; false switches without the slide
                // animation.
                switch (checkedId) {
                    case R.id.rb_usable:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_unusable:
                        viewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
        findViewById(R.id.tv_area_operation).setOnClickListener(this);
        // All three callbacks are empty, so a page change has no side effects here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.btn_inform).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Deserialized from the intent extra; fillHeaderView and every request read from it.
        vehicleModel = (ResLineCall.Item) getIntent().getSerializableExtra("vehicleModel");
        fillHeaderView();
        // The fragments do not exist yet, so this call only hides the bottom bar and the area
        // name.
        updateChooseParking(null);
        // fillHeaderView has just set the header's visibility from the address count; when that
        // count is zero, no fragments are built, no request is sent, and only the empty view
        // shows.
        if (llHeader.getVisibility() == View.VISIBLE) {
            // The request goes out before the fragments are created; its callback checks the
            // fragment fields for null before notifying them.
            requestParkingSpace();
            List<BaseFragment> list = new ArrayList<>();
            parkingLeisureFragment = ParkingFragment.newInstance(true);
            parkingOccupyFragment = ParkingFragment.newInstance(false);
            list.add(parkingLeisureFragment);
            list.add(parkingOccupyFragment);
            viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list, null));
        }
    }

    /**
     * Fills the header labels, hides each optional row whose value is empty, and chooses between
     * the space list and the empty view.
     */
    private void fillHeaderView() {
        // An empty queue number shows "无". Any other value is cut to its last three characters, so
        // "A00123" shows "123". Shorter numbers are shown whole.
        if (TextUtils.isEmpty(vehicleModel.getQueuingNumber())) {
            tvQueuingNumber.setText("无");
        } else {
            int queNoLength = vehicleModel.getQueuingNumber().length();
            tvQueuingNumber.setText(vehicleModel.getQueuingNumber().substring(Math.max(0, queNoLength - 3), queNoLength));
        }
        if (TextUtils.isEmpty(vehicleModel.getVehicleCategoryName())) {
            tvPlateNumber.setText(vehicleModel.getVehicleNo());
        } else {
            // With a category the line reads plate, two spaces, a bar, two spaces, then the
            // category name.
            tvPlateNumber.setText(String.format("%s  |  %s", vehicleModel.getVehicleNo(), vehicleModel.getVehicleCategoryName()));
        }
        tvCardName.setText(Utility.null2Str(vehicleModel.getCardName()));
        if (TextUtils.isEmpty(vehicleModel.getReserveFrame())) {
            llAppointmentTime.setVisibility(View.GONE);
        } else {
            llAppointmentTime.setVisibility(View.VISIBLE);
            String time = vehicleModel.getReserveFrame();
            // Shows at most the last 11 characters of the reserve frame. A value ending in
            // "08:00-10:00" shows exactly that.
            tvAppointment.setText(time.substring(Math.max(0, time.length() - 11), time.length()));
        }
        if (TextUtils.isEmpty(vehicleModel.getCarrierName())) {
            llCarrier.setVisibility(View.GONE);
        } else {
            llCarrier.setVisibility(View.VISIBLE);
            tvCarrierName.setText(vehicleModel.getCarrierName());
        }
        if (TextUtils.isEmpty(vehicleModel.getVehicleLength())) {
            llVehicleLenght.setVisibility(View.GONE);
        } else {
            llVehicleLenght.setVisibility(View.VISIBLE);
            tvVehicleLenght.setText(vehicleModel.getVehicleLength());
        }
        if (TextUtils.isEmpty(vehicleModel.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(vehicleModel.getRemark());
        }
        // A positive address count shows the header and the pager; zero or less shows only the
        // empty scroll view.
        if (vehicleModel.getAddressNum() > 0) {
            llHeader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            nesScrollEmpty.setVisibility(View.GONE);
        } else {
            llHeader.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            nesScrollEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the selection. A non-null space shows the bottom bar with its number, type and full
     * area name, and tells both fragments that a space is chosen; null hides the bar and the name
     * and tells them none is chosen.
     */
    public void updateChooseParking(ResParkingSpace selectParkingSpace) {
        chooseParkingSpace = selectParkingSpace;
        if (selectParkingSpace != null) {
            llChooseBottom.setVisibility(View.VISIBLE);
            tvAreaName.setVisibility(View.VISIBLE);
            tvParkingNumber.setText(selectParkingSpace.getSonareaNo());
            // Property 1 shows "轿车"; any other value shows "货车".
            tvVehicleCategory.setText("号  |  " + (selectParkingSpace.getProperty() == 1 ? "轿车" : "货车"));
            tvAreaName.setText(selectParkingSpace.getSysWholeName());
            if (parkingLeisureFragment != null) {
                parkingLeisureFragment.notifyChoose(true);
            }
            if (parkingOccupyFragment != null) {
                parkingOccupyFragment.notifyChoose(true);
            }
        } else {
            llChooseBottom.setVisibility(View.GONE);
            tvAreaName.setVisibility(View.GONE);
            if (parkingLeisureFragment != null) {
                parkingLeisureFragment.notifyChoose(false);
            }
            if (parkingOccupyFragment != null) {
                parkingOccupyFragment.notifyChoose(false);
            }
        }
    }

    /**
     * Asks for the areas open to this vehicle's category: the name "轿车" sends "2", and any other
     * name, including none, sends "1".
     */
    private void requestAreaData() {
        ReqParkingArea req = new ReqParkingArea();
        req.setPassavantId(vehicleModel.getPassavantId());
        if ("轿车".equals(vehicleModel.getVehicleCategoryName())) {
            req.setVehicleCategory("2");
        } else {
            req.setVehicleCategory("1");
        }
        ApiManager.INSTANCE.getParkingArea(req, new SimpleCallback<List<ResParkingArea>>() {
            @Override
            public void onSuccess(List<ResParkingArea> resPassavant) {
                mParkingAreas = resPassavant;
                // The popup opens only for a non-empty list; an empty result leaves the cache
                // empty, so the next tap asks the server again.
                if (mParkingAreas != null && mParkingAreas.size() > 0) {
                    showPop();
                }
            }

            @Override
            public void onFail(String str) {
                ToastUtil.showCustomerToast(ParkingShowActivity.this, str);
            }
        });
    }

    /**
     * Loads spaces for the vehicle's category and the current area filter, then splits them
     * between the two fragments.
     */
    private void requestParkingSpace() {
        ReqParkingSpace req = new ReqParkingSpace();
        req.setPassavantId(vehicleModel.getPassavantId());
        req.setAddressId(parkingAreaId);
        if ("轿车".equals(vehicleModel.getVehicleCategoryName())) {
            req.setVehicleCategory("2");
        } else {
            req.setVehicleCategory("1");
        }
        req.setPassavantId(vehicleModel.getPassavantId());
        ApiManager.INSTANCE.getParkingSpace(req, new SimpleCallback<List<ResParkingSpace>>() {
            @Override
            public void onSuccess(List<ResParkingSpace> resParkingSpaces) {
                // A null response leaves the previous lists, fragments and selection as they were.
                if (resParkingSpaces != null) {
                    if (mParkingSpacesLeisure != null) {
                        mParkingSpacesLeisure.clear();
                    } else {
                        mParkingSpacesLeisure = new ArrayList<>();
                    }
                    if (mParkingSpacesOccupy != null) {
                        mParkingSpacesOccupy.clear();
                    } else {
                        mParkingSpacesOccupy = new ArrayList<>();
                    }
                    for (ResParkingSpace space : resParkingSpaces) {
                        // An occupy value of 1 goes to the occupied list; any other value counts
                        // as free.
                        if (space.getOccupy() == 1) {
                            mParkingSpacesOccupy.add(space);
                        } else {
                            mParkingSpacesLeisure.add(space);
                        }
                    }
                    if (parkingLeisureFragment != null) {
                        parkingLeisureFragment.notifyData(mParkingSpacesLeisure);
                    }
                    if (parkingOccupyFragment != null) {
                        parkingOccupyFragment.notifyData(mParkingSpacesOccupy);
                    }
                    // Clears the selection after the reload, so a space picked from the old lists
                    // is not kept.
                    updateChooseParking(null);
                }
            }

            @Override
            public void onFail(String str) {
                ToastUtil.showCustomerToast(ParkingShowActivity.this, str);
            }
        });
    }

    /**
     * Notifies entry for this vehicle's in/out record, with the chosen space number or "" when
     * none is chosen. On success a one-button dialog closes the activity; on failure a toast shows
     * and the spaces reload, which also clears the selection.
     */
    private void requestInform() {
        // Both callbacks dismiss this loading dialog before doing anything else.
        showLoadingDig();
        ReqParkingInform req = new ReqParkingInform();
        req.setInoutId(vehicleModel.getInoutId());
        req.setSonAreaNo(chooseParkingSpace == null ? "" : chooseParkingSpace.getSonareaNo());
        ApiManager.INSTANCE.notifyEnterPark(req, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDig();
                AlertDialogManager.showSingleBtnDialog(ParkingShowActivity.this, null, "已成功发送短信通知", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String str) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(ParkingShowActivity.this, str);
                requestParkingSpace();
            }
        });
    }

    /**
     * Builds the popup and its grid on the first call only, then toggles it: a showing popup is
     * dismissed, a hidden one is sized to the screen below the header and opened.
     */
    private void showPop() {
        if (mPopupWindow == null) {
            popContentView = LayoutInflater.from(this).inflate(R.layout.pop_parking_area, null);
            mPopupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popGrid = popContentView.findViewById(R.id.pop_grid);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.update();
            // 0x000000 has alpha 0, so the backdrop is fully transparent.
            ColorDrawable cd = new ColorDrawable(0x000000);
            mPopupWindow.setBackgroundDrawable(cd);//点击外部关闭
            // Taps on the spacer or on the outer layout both dismiss the popup.
            popContentView.findViewById(R.id.pop_space).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });
            popContentView.findViewById(R.id.main_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mGridDataTemp = new ArrayList<String>();
            mGridDataTemp.add("全部区域");
            for (int i = 0; i < mParkingAreas.size(); i++) {
                mGridDataTemp.add(mParkingAreas.get(i).getSysWholeName());
            }
            mPopGridAdapter = new PopGridAdapter(getBaseContext(), R.layout.popwindow_btn, mGridDataTemp);
            popGrid.setAdapter(mPopGridAdapter);
            popGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    mPopGridAdapter.setSelectedIndex(id);
                    // position 0 is "all areas"; the rest map onto mParkingAreas shifted by one
                    if (position > 0) {
                        parkingAreaId = mParkingAreas.get(position - 1).getAddressId();
                    } else {
                        parkingAreaId = "";
                    }
                    // Reloads the spaces with the new filter and then closes the popup.
                    requestParkingSpace();
                    mPopupWindow.dismiss();
                }
            });
        }
        // A new listener is attached on every call; its onDismiss does nothing.
        mPopupWindow.setOnDismissListener(new popDismissListener());
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // The popup height is the screen height minus the header's bottom edge on screen; with
            // a 1920 px screen and the header ending at 600 px, the popup is 1320 px tall.
            Rect viewLocation = new Rect();
            llHeader.getGlobalVisibleRect(viewLocation);
            float height = llHeader.getResources().getDisplayMetrics().heightPixels - viewLocation.bottom;
            mPopupWindow.setHeight((int) height);
            mPopupWindow.showAsDropDown(llHeader);
        }
    }

    class popDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0 (transparent) to 1 (opaque) and applies once the attributes are
        // set back on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackBtn:
                finish();
                break;
            case R.id.tv_area_operation:
                // Collapses the app bar at once. The popup opens 150 ms later, after the collapse,
                // because showPop measures the header's position on screen.
                appBarLayout.setExpanded(false, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the cached areas when there are any; otherwise it fetches them, and
                        // the popup opens from the success callback.
                        if (mParkingAreas != null && mParkingAreas.size() >= 1) {
                            showPop();
                        } else {
                            requestAreaData();
                        }
                    }
                }, 150);
                break;
            case R.id.btn_inform:
                // When no space is free, or none is chosen, the user must confirm first, and a
                // confirmed send goes with whatever selection exists, possibly none. Only a free
                // list plus a selection sends at once.
                if (mParkingSpacesLeisure == null || mParkingSpacesLeisure.size() < 1) {
                    showRemindInform("暂无空闲车位\n确认通知车辆入园？");
                } else if (chooseParkingSpace == null) {
                    showRemindInform("您还未选择车位\n确认通知车辆入园？");
                } else {
                    requestInform();
                }
                break;
        }
    }

    private void showRemindInform(String info) {
        // Only the positive button has a listener, and it sends the notification; the other button
        // passes null.
        AlertDialogManager.showDoubleBtnDialog(this, null, info, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestInform();
            }
        });
    }

    /**
     * Called by a ParkingFragment when the user picks a space; routes the pick through
     * updateChooseParking.
     */
    @Override
    public void notifyParkingSpace(ResParkingSpace space) {
        updateChooseParking(space);
    }
}
