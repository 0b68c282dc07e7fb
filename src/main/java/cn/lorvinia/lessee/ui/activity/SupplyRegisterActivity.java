/*
 * Collects a supply-register entry (plate, visited customer, reason, vehicle type, driver details
 * and an optional carrier) and submits it as either allowing or forbidding the vehicle to leave
 * the park. initData starts three independent loads: the field config, the customer card list and
 * a location fix. Their results arrive through callbacks and EventBus events and fill or show
 * parts of the form. The selected customer travels as the AccCardItem stored in mCustomerTv's tag,
 * and carrier search, validation and request building all read it from there. Submission runs in a
 * fixed order: checkData, then a confirmation dialog, then the request, and the screen finishes
 * when the request succeeds.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.config.Constants;
import cn.lorvinia.lessee.event.CarrierEve;
import cn.lorvinia.lessee.event.LocationEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.AccCardItem;
import cn.lorvinia.lessee.net.data.ReqCardList;
import cn.lorvinia.lessee.net.data.ReqSupplyRegister;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.net.data.ResOutAuthorizeConfig;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.view.CustomAlertDialog;
import cn.lorvinia.lessee.ui.view.SingleShotOptionListDialog;
import cn.lorvinia.lessee.ui.view.SingleTableDialog;
import cn.lorvinia.lessee.ui.view.TableDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyRegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * mCustomerTv's text is only what the user sees; its tag holds the selected AccCardItem, and
     * checkData, carrierClick and getReqSupplyReister read that tag.
     */
    private TextView mParkNameTv, mCustomerTv, mEnterReasonTv, mProvinceTv, mVehicleCategoryTv;
    private View mProvinceBtn, mCanOutBtn, mBanOutBtn;
    private EditText mRemarkEdit, mPlateEdit, mPhoneEdit, mNameEdit;
    /**
     * Latest fix delivered by onLocationEve; it stays null until a location event arrives, and
     * then the request is sent without coordinates.
     */
    private AMapLocation mAMapLocation;
    private String[] mCardNameList;
    private List<AccCardItem> mCardList;
    /**
     * Set to true here and read only in the confirm handler of showPdfDialog, where register runs
     * only while it is true.
     */
    private boolean mIsAgree=true;
    private View           mDialogPdfView;
    private CustomAlertDialog mCustomAlertDialog;
    /**
     * Options for the vehicle-type and reason dialogs, filled by initTypeList; initData reads
     * index 0 of each as the default text.
     */
    private List<TableDialog.ItemData> mVehicleTypeList = new ArrayList<>(), mEnterReasonList = new ArrayList<>();
    /**
     * Non-null only when the screen was opened with an existing record in the "data" extra; it
     * then suppresses location-based province filling and adds an inoutId to the request.
     */
    private ResAuthorize mResAuthorize;

    // 司机姓名是否必填
    private boolean isShowDriverName = false;
    // 显示承运商
    private boolean isShowCarrier = false;
    private LinearLayout mCarrierLL;
    private TextView mCarrierTV;
    private TextView mNameMustTV;

    /**
     * Reads which optional fields this park uses and updates the screen to match. If data is null,
     * both flags stay false and the views keep their layout state. The flags are read again later
     * in checkData.
     */
    private void getConfig() {
        showLoadingDig();
        ApiManager.INSTANCE.getSupplyRegisterConfig(new SimpleCallback<ResOutAuthorizeConfig>() {
            @Override
            public void onSuccess(ResOutAuthorizeConfig data) {
                dismissLoadingDig();
                if (data != null) {
                    isShowDriverName = data.isShowDriverName();
                    isShowCarrier = data.isShowCarrier();
                    if (isShowCarrier) {
                        mCarrierLL.setVisibility(View.VISIBLE);
                    } else {
                        mCarrierLL.setVisibility(View.GONE);
                    }

                    if(isShowDriverName) {
                        mNameMustTV.setVisibility(View.VISIBLE);
                    }else{
                        // INVISIBLE rather than GONE, so the required-field marker keeps its space
                        // in the layout.
                        mNameMustTV.setVisibility(View.INVISIBLE);
                    }
                }

            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(SupplyRegisterActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_lay: // 到访客户
                customerClick();
                break;
            case R.id.enter_reason_lay: // 事由
                enterReasonClick();
                break;
            case R.id.btn_province: // 省
                provinceClick();
                break;
            case R.id.vehicle_category_lay: // 车辆类别
                vehicleCategoryClick();
                break;
            case R.id.can_out: // 允许离开
                canOutClick();
                break;
            case R.id.ban_out: // 禁止离开
                banOutClick();
                break;
            case R.id.ll_carrier: // 承运商
                carrierClick();
                break;
            // Reached by park_name, park_name_lay and main_layout, so tapping anywhere outside the
            // controls closes the soft keyboard.
            default:
                Utility.hiddenInput(this);
                break;
        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly. The fix is always stored for
     * later use as coordinates, but it replaces the province prefix only for a new entry, so a
     * plate loaded from an existing record is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEve(LocationEve locationEve) {
        mAMapLocation = locationEve.getaMapLocation();
        String province = mAMapLocation.getProvince();
        LogUtil.i(TAG, "LocationEve-" + province);
        if (!TextUtils.isEmpty(province) && mResAuthorize == null) {
            // getProvinceMap turns the full administrative name from the location into the short
            // prefix; a name that is not a map key gives null.
            mProvinceTv.setText(getProvinceMap().get(province));
        }
    }

    /**
     * Posted after a carrier is picked on the screen that carrierClick opens; only the name is
     * kept, and it is later sent as the carrier field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarrierEve(CarrierEve carrierEve) {
        mCarrierTV.setText(carrierEve.name);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_supply_register);
        mParkNameTv = findViewById(R.id.park_name);
        mCustomerTv = findViewById(R.id.customer);
        mEnterReasonTv = findViewById(R.id.enter_reason);
        mRemarkEdit = findViewById(R.id.remark);
        mProvinceTv = findViewById(R.id.province);
        mPlateEdit = findViewById(R.id.plate);
        mVehicleCategoryTv = findViewById(R.id.vehicle_category);
        mPhoneEdit = findViewById(R.id.phone);
        mNameEdit = findViewById(R.id.name);
        mProvinceBtn = findViewById(R.id.btn_province);
        mCanOutBtn = findViewById(R.id.can_out);
        mBanOutBtn = findViewById(R.id.ban_out);
        mCarrierLL = findViewById(R.id.ll_carrier);
        mCarrierTV = findViewById(R.id.et_carrier);
        mNameMustTV = findViewById(R.id.tv_name_must);
    }

    @Override
    protected void initListener() {
        // park_name, park_name_lay and main_layout have no branch of their own in onClick, so they
        // fall through to the keyboard-hiding default.
        findViewById(R.id.park_name).setOnClickListener(this);
        findViewById(R.id.park_name_lay).setOnClickListener(this);
        findViewById(R.id.main_layout).setOnClickListener(this);
        findViewById(R.id.customer_lay).setOnClickListener(this);
        findViewById(R.id.enter_reason_lay).setOnClickListener(this);
        findViewById(R.id.vehicle_category_lay).setOnClickListener(this);
        mProvinceBtn.setOnClickListener(this);
        mCanOutBtn.setOnClickListener(this);
        mBanOutBtn.setOnClickListener(this);
        mCarrierLL.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getConfig and getCardList are asynchronous, so the defaults set below can be overwritten
        // when their callbacks arrive.
        getConfig();
        // Must run before the get(0) reads below; with empty lists those calls would throw
        // IndexOutOfBoundsException.
        initTypeList();
        getCardList();
        mTitleBar.setCenterTextVText(R.string.supply_register);
        mParkNameTv.setText(LApp.getInstance().getCurrentUser().getParkName());
        mEnterReasonTv.setText(mEnterReasonList.get(0).txt);
        mVehicleCategoryTv.setText(mVehicleTypeList.get(0).txt);

        mResAuthorize = (ResAuthorize) getIntent().getSerializableExtra("data");
        if (mResAuthorize != null) {
            // Only the name is shown here; the tag is attached later in initCardName, once the
            // card list arrives and a card's name matches this one.
            mCustomerTv.setText(mResAuthorize.getCardName());
            if (!TextUtils.isEmpty(mResAuthorize.getEnterEvent())) {
                mEnterReasonTv.setText(mResAuthorize.getEnterEvent());
            }
            setPlateUI(mResAuthorize.getVehicleNo());
        } else {
            // The default prefix for a new entry, shown until a location event replaces it.
            mProvinceTv.setText("京");
        }
        // Started last, after mResAuthorize is set, so the guard in onLocationEve already knows
        // whether this is an existing record.
        LApp.getInstance().startLocation();
    }

    private void initTypeList() {
        mVehicleTypeList.add(new TableDialog.ItemData(R.mipmap.icons_truck_inactivated, R.mipmap.icons_truck_activationx, "货车"));
        mVehicleTypeList.add(new TableDialog.ItemData(R.mipmap.icons_car_inactivated, R.mipmap.icons_car_activationx, "轿车"));
        mEnterReasonList.add(new TableDialog.ItemData(R.mipmap.icons_pickup_inactivated, R.mipmap.icons_pickup_iactivationx, "提货"));
        mEnterReasonList.add(new TableDialog.ItemData(R.mipmap.icons_delivery_inactivated, R.mipmap.icons_delivery_activationx, "送货"));
        mEnterReasonList.add(new TableDialog.ItemData(R.mipmap.icons_more_inactivated, R.mipmap.icons_more_activationx, "其他"));
    }

    /**
     * Splits a full plate into the prefix button and the edit box. For example, "京a12345" becomes
     * "京" and "A12345". An empty or null plate leaves both views unchanged.
     */
    private void setPlateUI(String plate) {
        if (!TextUtils.isEmpty(plate)) {
            mProvinceTv.setText(plate.substring(0, 1));
            mPlateEdit.setText(plate.substring(1, plate.length()).toUpperCase());
        }
    }

    /**
     * Joins the prefix with the upper-cased input. For example, "京" plus "a12345" gives "京A12345",
     * which is 7 characters and passes the length check in checkData.
     */
    private String getPlate() {
        return mProvinceTv.getText().toString() + mPlateEdit.getText().toString().toUpperCase();
    }

    /**
     * Does nothing until a customer card is attached, because the carrier search is scoped by that
     * card's id, which is passed as the "data" extra.
     */
    private void carrierClick() {
        if (mCustomerTv.getTag() != null) {
            Intent intent = new Intent(this, CarrierSearchActivity.class);
            intent.putExtra("data", ((AccCardItem) mCustomerTv.getTag()).getId());
            startActivity(intent);
        }
    }

    /**
     * Shows the card names and writes both the chosen name and its AccCardItem. setSelected marks
     * the option whose text equals the current customer text.
     */
    private void customerClick() {
        SingleShotOptionListDialog dialog = AlertDialogManager.showSingleListDialog(this, mCardNameList);
        dialog.setOnOptionSelectedListener(new SingleShotOptionListDialog.OnOptionSelectedListener() {
            @Override
            public void onSelected(int index) {
                mCustomerTv.setText(dialog.getOption(index));
                mCustomerTv.setTag(mCardList.get(index));
            }
        });
        dialog.setSelected(mCustomerTv.getText().toString());
    }

    /**
     * Choosing a reason changes only the label; the label text itself is later sent as
     * enterReason.
     */
    private void enterReasonClick() {
        SingleTableDialog dialog = AlertDialogManager.showSingleTableDialog(this, "到访事由", 3, mEnterReasonList);
        dialog.setOnOptionSelectedListener(new SingleTableDialog.OnOptionSelectedListener() {
            @Override
            public void onSelected(int index) {
                mEnterReasonTv.setText(dialog.getOption(index).txt);
            }
        });
        dialog.setSelected(mEnterReasonTv.getText().toString());
    }

    /**
     * The province options are all 31 short prefixes from getProvinceList, and the current prefix
     * is preselected by matching its text.
     */
    private void provinceClick() {
        SingleTableDialog dialog = AlertDialogManager.showProvinceDialog(this, 8, getProvinceList());
        dialog.setOnOptionSelectedListener(new SingleTableDialog.OnOptionSelectedListener() {
            @Override
            public void onSelected(int index) {
                mProvinceTv.setText(dialog.getOption(index).txt);
            }
        });
        dialog.setSelected(mProvinceTv.getText().toString());
    }

    /**
     * The label chosen here is what getReqSupplyReister maps to a category code.
     */
    private void vehicleCategoryClick() {
        SingleTableDialog dialog = AlertDialogManager.showSingleTableDialog(this, "车辆类别", 2, mVehicleTypeList);
        dialog.setOnOptionSelectedListener(new SingleTableDialog.OnOptionSelectedListener() {
            @Override
            public void onSelected(int index) {
                mVehicleCategoryTv.setText(dialog.getOption(index).txt);
            }
        });
        dialog.setSelected(mVehicleCategoryTv.getText().toString());
    }

    /**
     * Checks run in this order and stop at the first failure with a toast. Carrier and driver name
     * are required only when the config enabled them. The phone and remark are never checked.
     */
    private boolean checkData() {
        if(isShowCarrier && TextUtils.isEmpty(mCarrierTV.getText().toString().trim())) {
            ToastUtil.showCustomerToast(this, "请选择承运商");
            return false;
        }
        // The prefix always adds one character. For example, "京" plus "A1234" is 6 characters and
        // is rejected, while "京" plus "A12345" passes.
        if (getPlate().length() < 7) {
            ToastUtil.showCustomerToast(this, "请填写正确的车牌");
            return false;
        }
        // Both the text and the tag are needed. A customer name shown from an existing record with
        // no matching card has no tag and is rejected here, which also guarantees the tag cast in
        // getReqSupplyReister.
        if (mCustomerTv.getText().length() < 1 || mCustomerTv.getTag() == null) {
            ToastUtil.showCustomerToast(this, "请选择到访客户");
            return false;
        }

        if(isShowDriverName && TextUtils.isEmpty(mNameEdit.getText().toString())) {
            ToastUtil.showCustomerToast(this, "请填写司机姓名");
            return false;
        }

        return true;
    }

    /**
     * Validation comes first; nothing is sent until the user also confirms the dialog.
     */
    private void canOutClick() {
        if (checkData()) {
            showPdfDialog(true);
        }
    }

    private void banOutClick() {
        if (checkData()) {
            showPdfDialog(false);
        }
    }

    /**
     * On success the screen closes. On failure it stays open with the form unchanged, so the user
     * can submit again.
     */
    private void register(ReqSupplyRegister reqSupplyRegister) {
        showLoadingDig();
        ApiManager.INSTANCE.supplyRegister(reqSupplyRegister, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDig();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(SupplyRegisterActivity.this, msg);
            }
        });
    }

    /**
     * Builds the request from the current screen state. outType is one of the two OUT constants
     * passed by showPdfDialog.
     */
    private ReqSupplyRegister getReqSupplyReister(int outType) {
        ReqSupplyRegister req = new ReqSupplyRegister();
        req.setAuthOrforbid(outType);
        req.setVehicleNo(getPlate());
        req.setEnterReason(mEnterReasonTv.getText().toString());
        req.setDriverName(mNameEdit.getText().toString());
        req.setDriverPhone(mPhoneEdit.getText().toString());
        req.setRemark(mRemarkEdit.getText().toString());
        req.setCarrier(mCarrierTV.getText().toString());

        // Only the two labels in mVehicleTypeList map to codes. Any other text leaves the category
        // unset.
        if ("货车".equals(mVehicleCategoryTv.getText())) {
            req.setVehicleCategory("1");
        } else if ("轿车".equals(mVehicleCategoryTv.getText())) {
            req.setVehicleCategory("2");
        }
        if (mAMapLocation != null) {
            req.setLatitude(String.valueOf(mAMapLocation.getLatitude()));
            req.setLongitude(String.valueOf(mAMapLocation.getLongitude()));
        }
        // The tag is non-null here only because checkData has already passed on this path.
        AccCardItem item = (AccCardItem) mCustomerTv.getTag();
        req.setPassavantId(item.getId());
        req.setClientNo(item.getCustomerCode());

        ResUser resUser = LApp.getInstance().getCurrentUser();
        req.setParkCode(resUser.getParkCode());
        req.setOpenId(resUser.getId());
        req.setUserName(resUser.getUserName());
        if (mResAuthorize != null) {
            req.setInoutId(mResAuthorize.getInoutId());
        }
        return req;
    }

    /**
     * Fetched without a loading dialog. The park code is sent as the org code, and the user's org
     * code is sent as both the customer id and the customer code.
     */
    private void getCardList() {
        ReqCardList reqCardList = new ReqCardList();
        ResUser resUser = LApp.getInstance().getCurrentUser();
        reqCardList.setOrgCode(resUser.getParkCode());
        reqCardList.setCustomerId(resUser.getOrgCode());
        reqCardList.customerCode = resUser.getOrgCode();
        ApiManager.INSTANCE.cardList(reqCardList, new SimpleCallback<List<AccCardItem>>() {
            @Override
            public void onSuccess(List<AccCardItem> data) {
                if (data != null) {
                    initCardName(data);
                } else {
                    // A null list is reported as a parse error, and mCardNameList stays unset.
                    ToastUtil.showParseDataErrorToast(SupplyRegisterActivity.this);
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtil.i(TAG, "vehicleList-onFail =" + msg);
                ToastUtil.showCustomerToast(SupplyRegisterActivity.this, msg);
            }
        });
    }

    /**
     * mCardNameList is built in the same order as mCardList, so the index chosen in the customer
     * dialog also indexes mCardList. For a new registration the first card is preselected,
     * including its tag; for an existing record with a customer the card whose name matches it
     * is attached. An empty list or no matching item leaves the customer as it was.
     */
    private void initCardName(List<AccCardItem> data) {
        mCardList = data;
        mCardNameList = new String[mCardList.size()];
        for (int i = 0; i < mCardList.size(); i++) {
            mCardNameList[i] = mCardList.get(i).getCardName();
        }
        if (mCardList.size() > 0) {
            AccCardItem item = mCardList.get(0);
            if (mResAuthorize != null && !TextUtils.isEmpty(mResAuthorize.getCardName())) {
                item = null;
                for (AccCardItem card : mCardList) {
                    if (card != null && TextUtils.equals(card.getCardName(), mResAuthorize.getCardName())) {
                        item = card;
                        break;
                    }
                }
            }
            if (item != null) {
                mCustomerTv.setText(item.getCardName());
                mCustomerTv.setTag(item);
            }
        }
    }

    /**
     * Inflated again on every call, because a View that is already attached to one dialog cannot
     * be added to another. The agreement section is always hidden.
     */
    private void makeDialogPdfView() {
        mDialogPdfView = View.inflate(this, R.layout.dig_pdf_view, null);
        View pdfArgee = mDialogPdfView.findViewById(R.id.layout_agreement);
        pdfArgee.setVisibility(View.GONE);
    }

    /**
     * The title names the plate being confirmed. For example, a plate of "京A12345" with canOut
     * false asks whether to forbid "京A12345" from leaving. The request is built only when the user
     * confirms, so it uses the form values at that moment.
     */
    private void showPdfDialog(final boolean canOut) {
        String plate = getPlate();
        String title = "您要授权“" + plate + "”离开园区?";
        if (!canOut) {
            title = "您要禁止“" + plate + "”离开园区?";
        }
        makeDialogPdfView();

        mCustomAlertDialog = AlertDialogManager.showOwnerDialog(SupplyRegisterActivity.this, title, mDialogPdfView, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mIsAgree) {
                    if (canOut) {
                        register(getReqSupplyReister(Constants.OUT_允许出园));
                    } else {
                        register(getReqSupplyReister(Constants.OUT_禁止出园));
                    }
                }
            }
        });
        mCustomAlertDialog.hiddenTitleLine();
    }

    /**
     * Maps the full administrative names reported by the location service to the short plate
     * prefixes in string resources. The map is rebuilt on each call.
     */
    private HashMap<String, String> getProvinceMap() {
        HashMap<String, String> provinceMap = new HashMap<>();
        provinceMap.put("北京市", getString(R.string.province1));
        provinceMap.put("天津市", getString(R.string.province2));
        provinceMap.put("河北省", getString(R.string.province3));
        provinceMap.put("山西省", getString(R.string.province4));
        provinceMap.put("内蒙古自治区", getString(R.string.province5));
        provinceMap.put("辽宁省", getString(R.string.province6));
        provinceMap.put("吉林省", getString(R.string.province7));
        provinceMap.put("黑龙江省", getString(R.string.province8));
        provinceMap.put("上海市", getString(R.string.province9));
        provinceMap.put("江苏省", getString(R.string.province10));
        provinceMap.put("浙江省", getString(R.string.province11));
        provinceMap.put("安徽省", getString(R.string.province12));
        provinceMap.put("福建省", getString(R.string.province13));
        provinceMap.put("江西省", getString(R.string.province14));
        provinceMap.put("山东省", getString(R.string.province15));
        provinceMap.put("河南省", getString(R.string.province16));
        provinceMap.put("湖北省", getString(R.string.province17));
        provinceMap.put("湖南省", getString(R.string.province18));
        provinceMap.put("广东省", getString(R.string.province19));
        provinceMap.put("广西壮族自治区", getString(R.string.province20));
        provinceMap.put("海南省", getString(R.string.province21));
        provinceMap.put("四川省", getString(R.string.province22));
        provinceMap.put("贵州省", getString(R.string.province23));
        provinceMap.put("云南省", getString(R.string.province24));
        provinceMap.put("重庆市", getString(R.string.province25));
        provinceMap.put("西藏自治区", getString(R.string.province26));
        provinceMap.put("陕西省", getString(R.string.province27));
        provinceMap.put("甘肃省", getString(R.string.province28));
        provinceMap.put("青海省", getString(R.string.province29));
        provinceMap.put("宁夏回族自治区", getString(R.string.province30));
        provinceMap.put("新疆维吾尔自治区", getString(R.string.province31));
        return provinceMap;
    }

    /**
     * Returns the same province1 to province31 resources in order, so every prefix that
     * getProvinceMap can produce also appears in the picker and can be preselected by its text.
     */
    private List<TableDialog.ItemData> getProvinceList() {
        List<TableDialog.ItemData> list = new ArrayList<>();
        list.add(new TableDialog.ItemData(getString(R.string.province1)));
        list.add(new TableDialog.ItemData(getString(R.string.province2)));
        list.add(new TableDialog.ItemData(getString(R.string.province3)));
        list.add(new TableDialog.ItemData(getString(R.string.province4)));
        list.add(new TableDialog.ItemData(getString(R.string.province5)));
        list.add(new TableDialog.ItemData(getString(R.string.province6)));
        list.add(new TableDialog.ItemData(getString(R.string.province7)));
        list.add(new TableDialog.ItemData(getString(R.string.province8)));
        list.add(new TableDialog.ItemData(getString(R.string.province9)));
        list.add(new TableDialog.ItemData(getString(R.string.province10)));
        list.add(new TableDialog.ItemData(getString(R.string.province11)));
        list.add(new TableDialog.ItemData(getString(R.string.province12)));
        list.add(new TableDialog.ItemData(getString(R.string.province13)));
        list.add(new TableDialog.ItemData(getString(R.string.province14)));
        list.add(new TableDialog.ItemData(getString(R.string.province15)));
        list.add(new TableDialog.ItemData(getString(R.string.province16)));
        list.add(new TableDialog.ItemData(getString(R.string.province17)));
        list.add(new TableDialog.ItemData(getString(R.string.province18)));
        list.add(new TableDialog.ItemData(getString(R.string.province19)));
        list.add(new TableDialog.ItemData(getString(R.string.province20)));
        list.add(new TableDialog.ItemData(getString(R.string.province21)));
        list.add(new TableDialog.ItemData(getString(R.string.province22)));
        list.add(new TableDialog.ItemData(getString(R.string.province23)));
        list.add(new TableDialog.ItemData(getString(R.string.province24)));
        list.add(new TableDialog.ItemData(getString(R.string.province25)));
        list.add(new TableDialog.ItemData(getString(R.string.province26)));
        list.add(new TableDialog.ItemData(getString(R.string.province27)));
        list.add(new TableDialog.ItemData(getString(R.string.province28)));
        list.add(new TableDialog.ItemData(getString(R.string.province29)));
        list.add(new TableDialog.ItemData(getString(R.string.province30)));
        list.add(new TableDialog.ItemData(getString(R.string.province31)));
        return list;
    }

}
