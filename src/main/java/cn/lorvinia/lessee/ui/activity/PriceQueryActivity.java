/*
 * Lets the user choose a pick address and a send address in SetAddressActivity, type a volume and
 * a weight, and see a price fetched through ApiManager.getPrice. Each chosen address comes back
 * through onActivityResult. It is kept in an ExtAddr field and shown in two text views. canQuery
 * then checks that both address texts are filled and that volume or weight is non-zero. Every edit
 * of either number field runs that check silently and queries when it passes. Tapping the price
 * area runs the same check with toasts. A network receiver is registered in initData, checked on
 * each resume and unregistered on destroy, and NetErrorEve events on the main thread show or hide
 * the error view.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorvinia.lessee.NetReceiver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.NetErrorEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ExtAddr;
import cn.lorvinia.lessee.net.data.ReqPrice;
import cn.lorvinia.lessee.net.data.ResPrice;
import cn.lorvinia.lessee.util.CusTextWatcher;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提前查价格
 *
 */
public class PriceQueryActivity extends BaseActivity implements View.OnClickListener, TextWatcher{
    private View mNetError;
    private TextView mBigTitle;
    private View mPickLay;
    private TextView mPickDistrict;
    private TextView mPickAddr;
    private View mSendLay;
    private TextView mSendDistrict;
    private TextView mSendAddr;
    private TextView mPrice;
    private EditText mVolumeEt;
    private EditText mWeightEt;
    private View mPriceLay;

    private ExtAddr mPickExtAddr;
    private ExtAddr mSendExtAddr;

    private NetReceiver mNetReceiver;

    /**
     * Counts price requests sent. query captures its value so a reply that arrives after a newer
     * request has started is dropped; it starts at 0, so the first request is number 1.
     */
    private int mQuerySeq;


    @Override
    public void onResume() {
        super.onResume();
        // Asks the receiver to check the network on every resume, not only when a broadcast
        // arrives.
        mNetReceiver.checkNetwork(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        unregisterReceiver(mNetReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the stored address and its text unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes 1 and 2 match the ones passed by pickClick and sendClick, and the chosen
        // address comes back under the "addr" extra.
        switch (requestCode) {
            case 2:
                this.mSendExtAddr = (ExtAddr) data.getSerializableExtra("addr");
                setAddrUi(this.mSendExtAddr, this.mSendDistrict, this.mSendAddr);
                return;
            case 1:
                this.mPickExtAddr = (ExtAddr) data.getSerializableExtra("addr");
                setAddrUi(this.mPickExtAddr, this.mPickDistrict, this.mPickAddr);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_addr_lay:
                pickClick();
                return;
            case R.id.price_lay:
                priceClick();
                return;
            case R.id.send_addr_lay:
                sendClick();
                return;
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read again instead of using s, because this one watcher serves the
        // volume field and the weight field alike.
        float volume = Utility.str2float(this.mVolumeEt.getText().toString());
        float weight = Utility.str2float(this.mWeightEt.getText().toString());
        // Silent check: while the addresses or amounts are incomplete, each keystroke is ignored
        // without a toast.
        boolean canQuery = canQuery(volume, weight, false);
        if (canQuery) {
            query();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetErrorEve(NetErrorEve eve) {
        LogUtil.i(TAG, "onNetErrorEve-isError="+eve.isError);
        if (eve.isError) {
            mNetError.setVisibility(View.VISIBLE);
        } else {
            mNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_price_query);
        mNetError = findViewById(R.id.net_error);
        // The search button in this layout has no role on this screen, so it is hidden.
        findViewById(R.id.search_btn).setVisibility(View.GONE);
        this.mBigTitle = findViewById(R.id.title_txt);
        this.mPickLay = findViewById(R.id.pick_addr_lay);
        this.mSendLay = findViewById(R.id.send_addr_lay);
        this.mPickDistrict = findViewById(R.id.pick_district);
        this.mPickAddr = findViewById(R.id.pick_addr);
        this.mSendDistrict = findViewById(R.id.send_district);
        this.mSendAddr = findViewById(R.id.send_addr);
        this.mPrice = findViewById(R.id.price);
        this.mVolumeEt = findViewById(R.id.volume);
        this.mWeightEt = findViewById(R.id.weight);
        this.mPriceLay = findViewById(R.id.price_lay);
    }

    @Override
    protected void initListener() {
        this.mPickLay.setOnClickListener(this);
        this.mSendLay.setOnClickListener(this);
        this.mPriceLay.setOnClickListener(this);

        // The CusTextWatcher instances are added before this activity, so for the same edit they
        // are called ahead of afterTextChanged here.
        this.mVolumeEt.addTextChangedListener(new CusTextWatcher(mVolumeEt));
        this.mWeightEt.addTextChangedListener(new CusTextWatcher(mWeightEt));

        this.mVolumeEt.addTextChangedListener(this);
        this.mWeightEt.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        this.mBigTitle.setText(R.string.price_query);
        // The price reads "0" until the first successful reply replaces it.
        this.mPrice.setText("0");
        mNetReceiver = NetReceiver.registerReceiver(this);
    }

    private void pickClick() {
        Intent intent = new Intent(this, SetAddressActivity.class);
        // The current address goes along under "addr"; it is null until one has been picked.
        intent.putExtra("data", SetAddressActivity.TYPE_PICK);
        intent.putExtra("addr", this.mPickExtAddr);
        startActivityForResult(intent, 1);
    }

    private void sendClick() {
        Intent intent = new Intent(this, SetAddressActivity.class);
        intent.putExtra("data", SetAddressActivity.TYPE_SEND);
        intent.putExtra("addr", this.mSendExtAddr);
        startActivityForResult(intent, 2);
    }

    private void priceClick() {
        // Same check as typing, but with toasts that name the first missing input.
        boolean canQuery = canQuery(Utility.str2float(this.mVolumeEt.getText().toString()),
                Utility.str2float(this.mWeightEt.getText().toString()), true);
        if (canQuery) {
            query();
        }
    }

    private void setAddrUi(ExtAddr addr, TextView district, TextView addrTv) {
        // Province, city and area are joined with no separator, so parts A, B and C show as ABC.
        district.setText(new StringBuilder()
                .append(addr.getProvince())
                .append(addr.getCity())
                .append(addr.getArea())
                .toString());
        addrTv.setText(addr.getAddr());
    }

    /**
     * Returns true only when both address texts are non-empty and at least one of volume and
     * weight is non-zero. The checks run in the order pick address, send address, amounts, so only
     * the first gap is reported. For example, volume 0 and weight 2.5 with both addresses set
     * passes. It tests the shown text, which only setAddrUi fills, together with its ExtAddr
     * field.
     */
    private boolean canQuery(float volume, float weight, boolean isToast) {
        boolean ok = false;
        if (this.mPickAddr.getText().length() < 1) {
            if (isToast) {
                ToastUtil.showCustomerToast(this, "\u8bf7\u70b9\u51fb\u586b\u5199\u63d0\u8d27\u5730\u5740");
            }
        } else if (this.mSendAddr.getText().length() < 1) {
            if (isToast) {
                ToastUtil.showCustomerToast(this, "\u8bf7\u70b9\u51fb\u586b\u5199\u6536\u8d27\u5730\u5740");
            }
        } else if (volume == 0.0f && weight == 0.0f) {
            if (isToast) {
                ToastUtil.showCustomerToast(this, "\u8bf7\u586b\u5199\u4f53\u79ef\u6216\u8005\u91cd\u91cf");
            }
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * Every call sends a new request. Only a success of the latest request writes into mPrice,
     * and a failure only shows the message.
     */
    private void query() {
        // Pre-increment makes this request the latest. With mQuerySeq at 3 this request gets 4,
        // and a later reply to request 3 fails the check below.
        final int seq = ++this.mQuerySeq;
        ApiManager
                .INSTANCE
                .getPrice(getReqPrice(), new SimpleCallback<ResPrice>(){
                    @Override
                    public void onSuccess(ResPrice result) {
                        if (seq != PriceQueryActivity.this.mQuerySeq) {
                            return;
                        }
                        PriceQueryActivity.this.mPrice.setText(result.getData());
                        // An empty price is shown in grey and a non-empty one in red.
                        if (TextUtils.isEmpty(result.getData())) {
                            PriceQueryActivity.this.mPrice.setTextColor(
                                    PriceQueryActivity.this.getResources()
                                            .getColor(R.color.grey_99));
                        } else {
                            PriceQueryActivity.this.mPrice.setTextColor(
                                    PriceQueryActivity.this.getResources()
                                            .getColor(R.color.red_f55802));
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.showCustomerToast(PriceQueryActivity.this, message);
                    }
                });
    }

    /**
     * Both ExtAddr fields must be set; callers reach this only after canQuery has found both
     * address texts filled, which happens only once setAddrUi has stored them.
     */
    private ReqPrice getReqPrice() {
        ReqPrice req = new ReqPrice();
        req.setStartAreaCode(this.mPickExtAddr.getAreaId());
        req.setPickLat(this.mPickExtAddr.getAddrLat());
        req.setPickLng(this.mPickExtAddr.getAddrLng());
        req.setEndAreaCode(this.mSendExtAddr.getAreaId());
        req.setSendLat(this.mSendExtAddr.getAddrLat());
        req.setSendLng(this.mSendExtAddr.getAddrLng());
        // Volume and weight are read at send time, so the request carries the field contents as
        // they are now.
        float volume = Utility.str2float(this.mVolumeEt.getText().toString());
        float weight = Utility.str2float(this.mWeightEt.getText().toString());
        req.setVolume(volume);
        req.setWeight(weight);
        return req;
    }
}
