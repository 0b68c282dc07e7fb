/*
 * Runs the order-entry screen for shipping cargo, where the user picks the pick-up and delivery
 * addresses, cargo type, times and amounts, and then submits the order. Addresses come back from
 * the address list or address editor screens through onActivityResult. The cargo types are loaded
 * by getTypeList, and the dates and times come from a three-column picker whose current selection
 * is kept in shared item fields. Each edit to volume or weight may start a price query, and only
 * the newest response is applied. The ok button validates with checkData, submits with insertCargo
 * and shows a success dialog that closes itself and moves to the cargo list.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.NetReceiver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.NetErrorEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ExtAddr;
import cn.lorvinia.lessee.net.data.ReqInsertCargo;
import cn.lorvinia.lessee.net.data.ReqPrice;
import cn.lorvinia.lessee.net.data.ResCargoTypeList;
import cn.lorvinia.lessee.net.data.ResPrice;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.view.CusScrollView;
import cn.lorvinia.lessee.ui.view.PickerDialog;
import cn.lorvinia.lessee.ui.view.PickerView;
import cn.lorvinia.lessee.ui.view.SingleTableDialog;
import cn.lorvinia.lessee.ui.view.TableDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.CusTextWatcher;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliverGoodsActivity extends BaseActivity
        implements View.OnClickListener,
        TextWatcher {
    /**
     * Message code handled only by mHandler; it shares a value with ADDR_LIST_SEND, but one is a
     * Handler message and the other an activity request code, so they never meet.
     */
    private static final int DIS_SUC_DIALOG = 12;

    /**
     * Request codes for startActivityForResult; onActivityResult treats the list and create codes
     * for the same side alike.
     */
    public static final int ADDR_LIST_PICK = 11;
    public static final int ADDR_LIST_SEND = 12;
    public static final int CREATE_ADDR_PICK = 13;
    public static final int CREATE_ADDR_SEND = 14;
    private CusScrollView mScrollView;
    private EditText mVolumeEt;
    private EditText mWeightEt;
    private EditText mQuantityEt;
    private List<TableDialog.ItemData> mCargoTypeList = new ArrayList<>();
    private TextView mCargoType;
    private TextView mPickTime;
    private TextView mPickDistrict;
    private TextView mPickAddr;
    private TextView mSendDistrict;
    private TextView mSendAddr;
    private EditText mCargoNameEt;
    private EditText mRemarkEt;
    /**
     * Scroll offset in pixels past which the title bar shows the page title; set from 30dp in
     * initData.
     */
    private int mHeadTitleH;
    /**
     * Null until an address screen returns one; checkData rejects null or id 0, and both request
     * builders read it directly.
     */
    private ExtAddr mPickExtAddr;
    private ExtAddr mSendExtAddr;
    private TextView mLastArriveTime;
    private TextView mPrice;
    private View mOkBtn;
    private TextView mBigTitle;
    private View mNetError;
    private NetReceiver mNetReceiver;
    private View mPickLay;
    private View mPickAddrListBtn;
    private View mSendLay;
    private View mSendAddrListBtn;
    private PickerDialog mPickerDialog;
    /**
     * Counter of price requests; query stamps each request so that only the latest response
     * updates the price.
     */
    private int mQuerySeq;

    @Override
    public void onResume() {
        super.onResume();
        mNetReceiver.checkNetwork(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mNetReceiver);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current addresses unchanged, and it also avoids
        // reading extras from a possibly null Intent.
        if (resultCode != RESULT_OK) return;//only parse Activity.RESULT_OK
        switch (requestCode) {
            case ADDR_LIST_PICK:
            case CREATE_ADDR_PICK:
                // The returned address replaces the whole pick-up address, whether it was chosen
                // from the list or created in the editor.
                mPickExtAddr = (ExtAddr) data.getSerializableExtra("addr");
                LogUtil.i(TAG, "onActivityResult-setId=" + mPickExtAddr.getId());
                setAddrUi(mPickExtAddr, mPickDistrict, mPickAddr);
                break;
            case ADDR_LIST_SEND:
            case CREATE_ADDR_SEND:
                mSendExtAddr = (ExtAddr) data.getSerializableExtra("addr");
                setAddrUi(mSendExtAddr, mSendDistrict, mSendAddr);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRightTV:
                cargoListClick();
                break;
            case R.id.pick_addr_lay:
                pickClick();
                break;
            case R.id.pick_addr_list:
                pickAddrListClick();
                break;
            case R.id.send_addr_lay:
                sendClick();
                break;
            case R.id.send_addr_list:
                sendAddrListClick();
                break;
            case R.id.cargoTypeLay:
                cargoTypeClick();
                break;
            case R.id.pickTimeLay:
                pickTimeClick();
                break;
            case R.id.lastArriveTimeLay:
                lastArriveTimeClick();
                break;
            case R.id.ok:
                okClick();
                break;
            default:
                Utility.hiddenInput(this);
                break;
        }
    }

    private void cargoListClick() {
        Intent intent = new Intent(this, CargoListActivity.class);
        startActivity(intent);
    }

    private void pickClick() {
        Intent intent = new Intent(this, CreateAddressActivity.class);
        // The address text is set only through setAddrUi together with mPickExtAddr, so non-empty
        // text means there is an address to open in edit mode; otherwise the editor opens blank.
        if (mPickAddr.getText().length() != 0) {
            intent.putExtra("data", CreateAddressActivity.TYPE_EDIT);
            intent.putExtra("addr", mPickExtAddr);
        }
        startActivityForResult(intent, CREATE_ADDR_PICK);
    }

    private void sendClick() {
        Intent intent = new Intent(this, CreateAddressActivity.class);
        // Same rule as pickClick, applied to the delivery side.
        if (mSendAddr.getText().length() != 0) {
            intent.putExtra("data", CreateAddressActivity.TYPE_EDIT);
            intent.putExtra("addr", mSendExtAddr);
        }
        startActivityForResult(intent, CREATE_ADDR_SEND);
    }


    private void pickAddrListClick() {
        Intent intent = new Intent(this, AddressListActivity.class);
        startActivityForResult(intent, ADDR_LIST_PICK);
    }

    private void sendAddrListClick() {
        Intent intent = new Intent(this, AddressListActivity.class);
        startActivityForResult(intent, ADDR_LIST_SEND);
    }


    /**
     * The district line joins province, city and area with no separators, so "A", "B" and "C" show
     * as "ABC".
     */
    private void setAddrUi(ExtAddr extAddr, TextView district, TextView addr) {
        district.setText(extAddr.getProvince() + extAddr.getCity() + extAddr.getArea());
        addr.setText(extAddr.getAddr());
    }


    /**
     * The dialog lists whatever getTypeList has loaded so far, so the list is empty if that
     * request has not returned; setSelected marks the type already shown.
     */
    private void cargoTypeClick() {
        final SingleTableDialog dialog = AlertDialogManager.showSingleTableDialog2(this, "类型", 4, mCargoTypeList);
        /*
         * 弹窗选择点击事件
         */
        dialog.setOnOptionSelectedListener(new SingleTableDialog.OnOptionSelectedListener() {
            @Override
            public void onSelected(int position) {
                mCargoType.setText(dialog.getOption(position).txt);
                // The tag holds the type id as a String, built by getCargoTypeItem, which is why
                // getReqCargo casts it before parsing.
                mCargoType.setTag(dialog.getOption(position).id);
            }
        });
        dialog.setSelected(mCargoType.getText().toString());
    }

    /**
     * clearTime must run first because both time dialogs share the three selection fields;
     * confirming without scrolling then gives today at 00:00.
     */
    private void pickTimeClick() {
        clearTime();
        mPickerDialog = AlertDialogManager.showPickerDialog(DeliverGoodsActivity.this, mDayList);
        mPickerDialog.setPickerView2Data(mHourList);
        mPickerDialog.setPickerView3Data(mMinList);
        mPickerDialog.setOnSelect1(mDaySelect);
        mPickerDialog.setOnSelect2(mHourSelect);
        mPickerDialog.setOnSelect3(mMinSelect);
        mPickerDialog.setOnRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Guards against a missing selection so that no "null" text is written.
                if (mDayItemData == null || mHourItemData == null || mMinItemData == null) return;
                // Builds "date HH:mm:00"; for example, hour "09" and minute "05" give "<date>
                // 09:05:00".
                mPickTime.setText(mDayItemData.txt + " " + mHourItemData.txt + ":" + mMinItemData.txt + ":00");
            }
        });
    }

    /**
     * Same flow as pickTimeClick, but the result goes to the latest arrival time field.
     */
    private void lastArriveTimeClick() {
        clearTime();
        mPickerDialog = AlertDialogManager.showPickerDialog(DeliverGoodsActivity.this, mDayList);
        mPickerDialog.setPickerView2Data(mHourList);
        mPickerDialog.setPickerView3Data(mMinList);
        mPickerDialog.setOnSelect1(mDaySelect);
        mPickerDialog.setOnSelect2(mHourSelect);
        mPickerDialog.setOnSelect3(mMinSelect);
        mPickerDialog.setOnRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mDayItemData == null || mHourItemData == null || mMinItemData == null) return;
                mLastArriveTime.setText(mDayItemData.txt + " " + mHourItemData.txt + ":" + mMinItemData.txt + ":00");
            }
        });
    }

    private void okClick() {
        // Passing true makes checkData show a toast for the first field that fails.
        if (checkData(true)) {
            insertCargo();
        }
    }

    private void insertCargo() {
        // The loading dialog is dismissed in both callbacks, so a success or a failure ends it.
        showLoadingDig();
        ApiManager.INSTANCE.insertCargo(getReqCargo(), new SimpleCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDig();
                showSucDig();
            }

            @Override
            public void onFail(String errMsg) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(DeliverGoodsActivity.this, errMsg);
            }
        });
    }

    private Dialog mSucDig;

    // closes the success dialog after a delay
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DIS_SUC_DIALOG && mSucDig != null) {
                mSucDig.dismiss();
                mSucDig = null;
            }
        }
    };

    private void showSucDig() {
        // The dismiss listener runs however the dialog closes, whether by the delayed message or
        // by the user, and it opens the cargo list and finishes this screen.
        mSucDig = AlertDialogManager.showSucDialog(DeliverGoodsActivity.this, "下单成功", true);
        mSucDig.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(DeliverGoodsActivity.this, CargoListActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mSucDig.show();
        // Closes the success dialog after 2000 ms through mHandler.
        mHandler.sendEmptyMessageDelayed(DIS_SUC_DIALOG, 2000);
    }

    /**
     * Called only after checkData passes, so both addresses are set and the cargo type tag holds
     * an id; the user name fills both the name and the contact name.
     */
    private ReqInsertCargo getReqCargo() {
        ReqInsertCargo req = new ReqInsertCargo();
        ResUser resUser = LApp.getInstance().getCurrentUser();
        req.setName(resUser.getUserName());
        req.setConcatName(resUser.getUserName());
        req.setOrgCode(resUser.getOrgCode());
        req.setTelephone(resUser.getMobile());
        float volume = Utility.str2float(mVolumeEt.getText().toString());
        float weight = Utility.str2float(mWeightEt.getText().toString());
        float quantity = Utility.str2float(mQuantityEt.getText().toString());
        req.setVolume(volume);
        req.setWeight(weight);
        req.setQuantity(quantity);
        // The price is read back from the displayed text that query set, with commas stripped, so
        // "1,250.5" is parsed as 1250.5.
        float price = Utility.str2float(mPrice.getText().toString().replace(",", ""));
        req.setMoney(price);
        req.setCargoType(Utility.str2int((String) mCargoType.getTag()));
        req.setRemark(mRemarkEt.getText().toString());
        req.setCargoName(mCargoNameEt.getText().toString());
        req.setPickTime(mPickTime.getText().toString());
        req.setLastArriveTime(mLastArriveTime.getText().toString());
        req.setPickAddressId(mPickExtAddr.getId());
        req.setSendAddressId(mSendExtAddr.getId());
        return req;
    }

    // show warning if data illegal
    private boolean checkData(boolean show) {
        if (TextUtils.isEmpty(mVolumeEt.getText()) && TextUtils.isEmpty(mWeightEt.getText())) {
            showCusToast(show, "亲, 必须输入体积或者重量");
            return false;
        } else if (TextUtils.isEmpty(mPickTime.getText())) {
            showCusToast(show, "亲, 请选择提货时间");
            return false;
        } else if (TextUtils.isEmpty(mLastArriveTime.getText())) {
            showCusToast(show, "亲, 请选择收货时间");
            return false;
        } else if (TextUtils.isEmpty(mCargoNameEt.getText())) {
            showCusToast(show, "亲, 请填写货品名称");
            return false;
        } else if (TextUtils.isEmpty(mCargoType.getText())) {
            showCusToast(show, "亲, 请选择货品类型");
            return false;
        } else if (TextUtils.isEmpty(mQuantityEt.getText())) {
            showCusToast(show, "亲, 请输入件数");
            return false;
        } else if (Utility.str2float(mPrice.getText().toString().replace(",","")) == 0) {
            showCusToast(show, "亲, 运费不能为0");
            return false;
        } else if (mPickExtAddr == null || mPickExtAddr.getId() == 0) {
            showCusToast(show, "亲, 请设置提货地址");
            return false;
        } else if (mSendExtAddr == null || mSendExtAddr.getId() == 0) {
            showCusToast(show, "亲, 请设置收货地址");
            return false;
        }
        return true;
    }

    private void showCusToast(boolean show, String txt) {
        if (show) ToastUtil.showCustomerToast(this, txt);
    }

    //check 提货/收获 地址, 体积 重量
    private boolean canQuery(float vol, float wei, boolean show) {
        if (mPickAddr.getText().length() < 1) {
            if (show) {
                ToastUtil.showCustomerToast(this, "请点击填写提货地址");
            }
        } else if (mSendAddr.getText().length() < 1) {
            if (show) {
                ToastUtil.showCustomerToast(this, "请点击填写收货地址");
            }
        } else if (vol == 0 && wei == 0) {
            if (show) {
                ToastUtil.showCustomerToast(this, "请填写体积或者重量");
            }
        } else return true;
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // check query price
    @Override
    public void afterTextChanged(Editable s) {
        // Runs for edits to both volume and weight, and queries the price quietly whenever
        // canQuery allows it.
        boolean can = canQuery(Utility.str2float(mVolumeEt.getText().toString()),
                Utility.str2float(mWeightEt.getText().toString()),
                false);
        if (can) {
            query();
        }
    }


    // query price
    private void query() {
        // Each request captures its own number; if the user types "1" and then "12", a late reply
        // to the first request is dropped because mQuerySeq is already 2. Failures show a toast
        // whatever their number.
        final int seq = ++mQuerySeq;
        ApiManager.INSTANCE.getPrice(getReqPrice(), new SimpleCallback<ResPrice>() {
            @Override
            public void onSuccess(ResPrice response) {
                if (seq != mQuerySeq) {
                    return;
                }
                mPrice.setText(response.getData());
                // An empty price is shown grey and a filled one red.
                if (TextUtils.isEmpty(response.getData())) {
                    mPrice.setTextColor(getResources().getColor(R.color.grey_99));
                } else {
                    mPrice.setTextColor(getResources().getColor(R.color.red_f55802));
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.showCustomerToast(DeliverGoodsActivity.this, errMsg);
            }

        });
    }

    /**
     * Reached only after canQuery has seen both addresses shown, which implies both address
     * objects are set, as setAddrUi sets them together.
     */
    private ReqPrice getReqPrice() {
        ReqPrice req = new ReqPrice();
        /**
         * 提货地址
         */
        req.setStartAreaCode(mPickExtAddr.getAreaId());
        req.setPickLat(mPickExtAddr.getAddrLat());
        req.setPickLng(mPickExtAddr.getAddrLng());
        /**
         * 收货地址
         */
        req.setEndAreaCode(mSendExtAddr.getAreaId());
        req.setSendLat(mSendExtAddr.getAddrLat());
        req.setSendLng(mSendExtAddr.getAddrLng());

        float vol = Utility.str2float(mVolumeEt.getText().toString());
        float wei = Utility.str2float(mWeightEt.getText().toString());
        req.setVolume(vol);
        req.setWeight(wei);

        return req;
    }

    /**
     * Runs on the main thread, so it can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetErrorEve(NetErrorEve eve) {//show errorView on network error event
        LogUtil.i(TAG, "onNetErrorEve-isError=" + eve.isError);
        if (eve.isError) {
            mNetError.setVisibility(View.VISIBLE);
        } else {
            mNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Every view used by initListener and initData is looked up here, so this must run before
        // them.
        setContentView(R.layout.activity_deliver_goods);
        mNetError = findViewById(R.id.net_error);
        View searchBtn = findViewById(R.id.search_btn);
        searchBtn.setVisibility(View.GONE);
        mBigTitle = findViewById(R.id.title_txt);
        mScrollView = findViewById(R.id.scrollView);
        mPickLay = findViewById(R.id.pick_addr_lay);
        mPickAddrListBtn = findViewById(R.id.pick_addr_list);
        mSendLay = findViewById(R.id.send_addr_lay);
        mSendAddrListBtn = findViewById(R.id.send_addr_list);
        mPickDistrict = findViewById(R.id.pick_district);
        mPickAddr = findViewById(R.id.pick_addr);
        mSendDistrict = findViewById(R.id.send_district);
        mSendAddr = findViewById(R.id.send_addr);

        mCargoNameEt = findViewById(R.id.cargoName);
        mQuantityEt = findViewById(R.id.quantity);
        mVolumeEt = findViewById(R.id.volume);
        mWeightEt = findViewById(R.id.weight);
        mRemarkEt = findViewById(R.id.remark);
        mCargoType = findViewById(R.id.cargoType);
        mPickTime = findViewById(R.id.pickTime);
        mLastArriveTime = findViewById(R.id.lastArriveTime);
        mPrice = findViewById(R.id.price);
        mOkBtn = findViewById(R.id.ok);
    }

    @Override
    protected void initListener() {
        // The title bar's right text opens the cargo list; clicks on the main layout fall to the
        // default branch in onClick and hide the keyboard.
        mTitleBar.setOnRightTextVClick(this);
        View mainLayout = findViewById(R.id.main_layout);
        mainLayout.setOnClickListener(this);
        mScrollView.setScrollViewListener(new CusScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CusScrollView scrollView, int x, int y, int oldX, int oldY) {
                // For example, at density 2 the threshold is 60 px, and the title appears once the
                // scroll passes it.
                if (y > mHeadTitleH) {
                    mTitleBar.setCenterTextVText(R.string.deliver_goods);
                } else {
                    mTitleBar.setCenterTextVText("");
                }
            }
        });
        findViewById(R.id.cargoTypeLay).setOnClickListener(this);
        findViewById(R.id.pickTimeLay).setOnClickListener(this);
        findViewById(R.id.lastArriveTimeLay).setOnClickListener(this);
        mPickLay.setOnClickListener(this);
        mSendLay.setOnClickListener(this);
        mPickAddrListBtn.setOnClickListener(this);
        mSendAddrListBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // CusTextWatcher is added before this activity, and the watchers run in the order they
        // were added, so it sees each edit before the price check does.
        mVolumeEt.addTextChangedListener(new CusTextWatcher(mVolumeEt));
        mWeightEt.addTextChangedListener(new CusTextWatcher(mWeightEt));
        mVolumeEt.addTextChangedListener(this);
        mWeightEt.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        mTitleBar.setRightTextVText(R.string.cargo_list);
        mBigTitle.setText(R.string.deliver_goods);
        // Starting at "0" keeps checkData from accepting an order before a price is known.
        mPrice.setText("0");

        mHeadTitleH = Utility.dip2px(this, 30);
        // Registered here, checked again in onResume and unregistered in onDestroy.
        mNetReceiver = NetReceiver.registerReceiver(this);
        getTypeList();
        initTimeList();
    }

    /**
     * Builds all three columns in one 60-step loop: 30 days starting today, each 86,400,000 ms
     * after the last, 24 hours "00" to "23", and 60 minutes "00" to "59". The lists are only
     * appended to, so this must run once.
     */
    private void initTimeList() {
        long cur = TimeUtils.getTime2Long();

        for (int i = 0; i < 60; i++) {
            if (i < 30) {
                String date = TimeUtils.getDate(TimeUtils.SDF_YMD, cur);
                mDayList.add(new PickerDialog.ItemData(null, date));
                cur += 86400000L;
            }
            if (i < 24) {
                mHourList.add(new PickerDialog.ItemData(null, String.format("%02d", i)));
            }
            mMinList.add(new PickerDialog.ItemData(null, String.format("%02d", i)));
        }
    }

    /**
     * The current picker selection, written by the select listeners below and reset by clearTime.
     */
    private PickerDialog.ItemData mDayItemData;
    private PickerDialog.ItemData mHourItemData;
    private PickerDialog.ItemData mMinItemData;

    private List<PickerDialog.ItemData> mDayList = new ArrayList<>();
    private List<PickerDialog.ItemData> mHourList = new ArrayList<>();
    private List<PickerDialog.ItemData> mMinList = new ArrayList<>();

    /**
     * Each listener stores the item the user scrolls to, and the confirm handlers read it.
     */
    private PickerView.OnSelectListener mDaySelect = new PickerView.OnSelectListener() {
        @Override
        public void onSelect(PickerDialog.ItemData item) {
            LogUtil.i(TAG, "onSelect-" + item.txt);
            mDayItemData = item;
        }
    };

    private PickerView.OnSelectListener mHourSelect = new PickerView.OnSelectListener() {
        @Override
        public void onSelect(PickerDialog.ItemData item) {
            mHourItemData = item;
        }
    };


    private PickerView.OnSelectListener mMinSelect = new PickerView.OnSelectListener() {
        @Override
        public void onSelect(PickerDialog.ItemData item) {
            mMinItemData = item;
        }
    };

    /**
     * Today's date is formatted the same way as the mDayList entries, so the default matches the
     * first day in the picker.
     */
    private void clearTime() {
        long cur = TimeUtils.getTime2Long();
        String date = TimeUtils.getDate(TimeUtils.SDF_YMD, cur);
        mDayItemData = new PickerDialog.ItemData(null, date);
        mMinItemData = new PickerDialog.ItemData(null, "00");
        mHourItemData = new PickerDialog.ItemData(null, "00");
    }

    private void getTypeList() {
        ApiManager.INSTANCE.cargoType(new SimpleCallback<ResCargoTypeList>() {
            @Override
            public void onSuccess(ResCargoTypeList response) {
                // A null response leaves the list as it is; on success the list is cleared first,
                // so a repeated load replaces it instead of adding duplicates.
                if (response == null) return;
                mCargoTypeList.clear();
                for (ResCargoTypeList.Item item : response.getList()) {
                    mCargoTypeList.add(getCargoTypeItem(item));
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.showCustomerToast(DeliverGoodsActivity.this, errMsg);
            }
        });
    }

    /**
     * Turns one server cargo type into a dialog item, using its value as the string id and
     * choosing icons by an exact match on its text.
     */
    private TableDialog.ItemData getCargoTypeItem(ResCargoTypeList.Item item) {
        TableDialog.ItemData itemData = new TableDialog.ItemData(item.getText());
        itemData.id = Integer.toString(item.getValue());
        switch (item.getText()) {
            case "数码":
                itemData.imgId = R.mipmap.icons_shuma_inactivated;
                itemData.imgIdSelected = R.mipmap.icons_shuma_activation;
                break;
            case "大家电":
                itemData.imgId = R.mipmap.icons_largeappliances_inactivated;
                itemData.imgIdSelected = R.mipmap.icons_truck_activationx;
                break;
            case "小家电":
                itemData.imgId = R.mipmap.icons_homeappliances_inactivated;
                itemData.imgIdSelected = R.mipmap.icons_truck_activationx;
                break;
            case "快销":
                itemData.imgId = R.mipmap.icons_dailyuse_inactivated;
                itemData.imgIdSelected = R.mipmap.icons_dailyuse_activation;
                break;
            case "母婴":
                itemData.imgId = R.mipmap.icons_baby_inactivated;
                itemData.imgIdSelected = R.mipmap.icons_baby_activation;
                break;
            case "服装":
                itemData.imgId = R.mipmap.icons_fushi_inactivated;
                itemData.imgIdSelected = R.mipmap.icons_fushi_activation;
                break;
            case "化妆品":
                itemData.imgId = R.mipmap.icons_cosmetic_inactivated;
                itemData.imgIdSelected = R.mipmap.icons_cosmetic_activation;
                break;
            default:
                // Texts that match no known category get a transparent color resource for both
                // states, so no icon is drawn.
                itemData.imgId = R.color.transparent;
                itemData.imgIdSelected = R.color.transparent;
                break;
        }
        return itemData;
    }
}
