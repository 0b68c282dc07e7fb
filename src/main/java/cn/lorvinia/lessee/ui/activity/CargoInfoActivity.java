/*
 * Shows the details of one cargo record and gives access to its order status history. The cargo id
 * arrives as the long extra "data", and `initData` passes it to `getCargoInfo`. `resolveData`
 * fills the text views from the cargo response and then starts a second request, `getOrderRecord`,
 * keyed by the cargo's order code. That second response is kept in `mResOrderRecord`, and
 * `onClick` reads it to open `OrderInfoActivity`. Until it arrives, a tap on the order row only
 * shows a toast.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ResCargoInfo;
import cn.lorvinia.lessee.net.data.ResOrderRecord;
import cn.lorvinia.lessee.util.ToastUtil;

public class CargoInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The clickable order row; its id R.id.order_lay is the only case `onClick` handles.
     */
    private View mOrderBtn;
    /**
     * Set only when `getOrderRecord` succeeds with non-null data, so it stays null until that
     * second request completes.
     */
    private ResOrderRecord mResOrderRecord;

    private TextView mOrderType;
    private TextView mCargoName;
    private TextView mOrderCode;
    private TextView mCargoTypeText;
    private TextView mWeight;
    private TextView mVolume;
    private TextView mQuantity;
    private TextView mMoney;
    private TextView mPicker;
    private TextView mPickPhone;
    private TextView mPickAddress;
    private TextView mPickTime;
    private TextView mSender;
    private TextView mSendPhone;
    private TextView mSendAddress;
    private TextView mLastArriveTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_lay:
                // `getOrderRecord` stores the record even when its list is empty, so both null and
                // empty lists are checked here before navigating.
                if(this.mResOrderRecord != null && mResOrderRecord.getList() != null && mResOrderRecord.getList().size() > 0) {
                    Intent it = new Intent(this, OrderInfoActivity.class);
                    // The whole record is passed as an extra, which requires `ResOrderRecord` to
                    // be Serializable or Parcelable.
                    it.putExtra("data",this.mResOrderRecord);
                    CargoInfoActivity.this.startActivity(it);
                }else {
                    ToastUtil.showCustomerToast(this,"没有查找到订单状态详情");
                }
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cargo_info);
        mOrderBtn = findViewById(R.id.order_lay);

        mOrderType = findViewById(R.id.order_type);
        mCargoName = findViewById(R.id.cargoName);
        mOrderCode = findViewById(R.id.orderCode);
        mCargoTypeText = findViewById(R.id.cargoTypeText);
        mWeight = findViewById(R.id.weight);
        mVolume = findViewById(R.id.volume);
        mQuantity = findViewById(R.id.quantity);
        mMoney = findViewById(R.id.money);
        mPicker = findViewById(R.id.picker);
        mPickPhone = findViewById(R.id.pickPhone);
        mPickAddress = findViewById(R.id.pickAddress);
        mPickTime = findViewById(R.id.pickTime);
        mSender = findViewById(R.id.sender);
        mSendPhone = findViewById(R.id.sendPhone);
        mSendAddress = findViewById(R.id.sendAddress);
        mLastArriveTime = findViewById(R.id.lastArriveTime);
    }

    @Override
    protected void initListener() {
        mOrderBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTitleBar.setCenterTextVText(R.string.cargo_info);
        // A missing extra yields -1, so no request is made and the views stay blank; any id of 0
        // or more is fetched.
        long id = this.getIntent().getLongExtra("data", -1);
        if (id > -1) {
            getCargoInfo(id);
        }
    }

    private void getCargoInfo(long id) {
        ApiManager.INSTANCE.getCargoById(id, new SimpleCallback<ResCargoInfo>() {
            @Override
            public void onSuccess(ResCargoInfo data) {
                // A null response is ignored without any message, unlike a failure, which shows a
                // toast.
                if (data != null) {
                    resolveData(data);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(CargoInfoActivity.this, message);
            }
        });
    }

    private void getOrderRecord(String orderNo) {
        ApiManager.INSTANCE.getOrderRecord(orderNo, new SimpleCallback<ResOrderRecord>() {
            @Override
            public void onSuccess(ResOrderRecord data) {
                if (data != null) {
                    mResOrderRecord = data;
                    if (mResOrderRecord.getList() != null && mResOrderRecord.getList().size() > 0) {
                        // Copies the order number used for this request into the record before
                        // `onClick` hands it on.
                        mResOrderRecord.setOrderCode(orderNo);
                        // Only the first entry's scan type name is shown as the order status.
                        mOrderType.setText(mResOrderRecord.getList().get(0).getSCAN_TYPE_NAME());
                    }
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(CargoInfoActivity.this, message);
            }
        });
    }

    private void resolveData(ResCargoInfo data) {
        mCargoName.setText(data.getCargoName());
        mOrderCode.setText(data.getOrderCode());
        mCargoTypeText.setText(data.getCargoTypeText());
        // String concatenation appends the unit, so a weight of 12.5 shows as "12.5kg".
        mWeight.setText(data.getWeight() + "kg");
        mVolume.setText(data.getVolume() + "m³");
        // The int cast drops any fractional part, so a quantity of 3.7 would show as "3件".
        mQuantity.setText((int) data.getQuantity() + "件");
        // Appending "" turns the value into text; a bare int would instead select the resource-id
        // overload of `setText`.
        mMoney.setText(data.getMoney() + "");
        mPicker.setText(data.getPicker());
        mPickPhone.setText(data.getPickPhone());
        mPickAddress.setText(data.getPickAddress());
        mPickTime.setText(data.getPickTime());
        mSender.setText(data.getSender());
        mSendPhone.setText(data.getSendPhone());
        mSendAddress.setText(data.getSendAddress());
        mLastArriveTime.setText(data.getLastArriveTime());
        // The order-record request is chained here because it needs the order code that only the
        // cargo response provides.
        this.getOrderRecord(data.getOrderCode());
    }
}
