/*
 * Lets the user edit the maximum number of vehicles for one temporary parking area and save it to
 * the server. The area arrives as a serializable intent extra written by startActivity and read
 * back in initData, which fills in the name and current count. A text watcher caps the count at
 * three characters while typing. Save validates the field and calls ApiManager, closing the screen
 * only when the server accepts the change; cancel closes it without saving.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.databinding.ActivitySetTempParkingCountBinding;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.TempParkingArea;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;

public class SetTempParkingCountActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySetTempParkingCountBinding viewBinding;
    private ResUser mUser;
    private TempParkingArea mTempParkingArea;

    /**
     * The extra key "tempParkingArea" must match the one read in initData, otherwise
     * mTempParkingArea stays null and both display and save do nothing.
     */
    public static void startActivity(Activity activity, TempParkingArea tempParkingArea) {
        Intent intent = new Intent(activity, SetTempParkingCountActivity.class);
        intent.putExtra("tempParkingArea", tempParkingArea);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The binding is created here, so initView must run before initData and onClick, which
        // both read viewBinding.
        viewBinding = ActivitySetTempParkingCountBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.etMaxCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field to at most three characters, so typing "1000" leaves "100".
                // Deleting from the Editable runs this callback again, so longer pasted text is
                // cut back one character at a time until three remain.
                if (s.length() > 3) {
                    s.delete(s.length() - 1, s.length());
                    ToastUtil.showCustomerToast(mContext, "最大停车数量不能超过999");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        UiHelper.addClickWithId(this, this, R.id.iv_close_remind, R.id.tv_cancel, R.id.tv_save);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_remind:
                viewBinding.itemRemind.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                updateTempParkingArea();
                break;
        }
    }

    @Override
    protected void initData() {
        mUser = LApp.getInstance().getCurrentUser();

        mTitleBar.setCenterTextVText(R.string.temp_parking_area_set);

        // With no user or no area nothing is shown, and updateTempParkingArea repeats the same
        // check so save also does nothing.
        mTempParkingArea = (TempParkingArea) getIntent().getSerializableExtra("tempParkingArea");
        if (mUser == null || mTempParkingArea == null) {
            return;
        }
        viewBinding.tvAreaName.setText(mTempParkingArea.name);
        viewBinding.etMaxCount.setText(String.valueOf(mTempParkingArea.maxParkingNum));
        // Moves the cursor to the end of the pre-filled count so the user can edit from there.
        viewBinding.etMaxCount.setSelection(viewBinding.etMaxCount.length());
    }

    /**
     * 修改临时停车区域
     */
    private void updateTempParkingArea() {
        if (mUser == null || mTempParkingArea == null) {
            return;
        }
        // The count is sent as raw text; only emptiness is checked here, and the three-character
        // limit comes from the watcher in initView.
        String parkingCount = viewBinding.etMaxCount.getText().toString();
        if (TextUtils.isEmpty(parkingCount)) {
            ToastUtil.showCustomerToast(mContext, "最大停车数量不能为空");
            return;
        }

        showLoadingDig();
        ApiManager.INSTANCE.updateTempParkingArea(mTempParkingArea.id, mTempParkingArea.name, parkingCount, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the loading dialog is dismissed before the toast and finish. On
                // failure the screen stays open with the server's error shown, so the user can
                // retry.
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, "设置成功");
                finish();
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, error);
            }
        });
    }
}
