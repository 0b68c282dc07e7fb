/*
 * Shows and changes the call model of one grant rule passed in by the caller: smart platform
 * call-in or manual call-in, with a voice switch shown only for manual. A new model is written
 * into the rule first and sent to the server, and it is rolled back in the rule and the views if
 * the request fails. The voice choice is stored locally per passavantId through CallModelManager.
 * initView injects the views that initListener and initData then use.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.CallModel;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.GrantRule;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.view.CommonDialog;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.CallModelManager;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;

/**
 * 授权规则
 */

public class SetGrantRuleActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @InjectView(R.id.cb_smart_call_in_platform)
    private CheckBox mCallInPlatformCB;
    @InjectView(R.id.cb_call_in_artificial)
    private CheckBox mCallInArtificialCB;
    @InjectView(R.id.label_entry_park_type)
    private TextView mEntryParkTypeTV;
    @InjectView(R.id.item_voice)
    private View mItemVoiceView;
    @InjectView(R.id.voice_switch)
    private Switch mVoiceSwitch;

    private GrantRule mGrantRule;
    private ResUser mUser;

    /**
     * The rule travels as a serializable extra under "grantRule", the key initData reads.
     */
    public static void startActivity(Activity activity, GrantRule grantRule) {
        Intent intent = new Intent(activity, SetGrantRuleActivity.class);
        intent.putExtra("grantRule", grantRule);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_grant_rule);
        AnnotationUtil.injectViews(this, this);
    }

    @Override
    protected void initListener() {
        UiHelper.addClickWithId(this, this, R.id.item_smart_call_in_platform, R.id.item_call_in_artificial);
        mVoiceSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls from setRuleModelToView and closeVoice also reach this listener;
        // checking isPressed keeps them from saving again, so only a touch by the user is stored.
        if (!buttonView.isPressed()) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.voice_switch:
                // Turning voice on without notifications opens a prompt, but the switch state is
                // saved either way.
                if (isChecked) {
                    if (!isNotificationEnabled()) {
                        showOpenNotificationDialog();
                    }
                }
                if (mGrantRule != null) {
                    CallModelManager.saveAccessCardIdVoiceOpen(mGrantRule.passavantId, mVoiceSwitch.isChecked());
                }
                break;
        }
    }

    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    /**
     * Tries the app notification settings screen with both the newer package extras and the older
     * app_package/app_uid extras. If starting it throws, it falls back to the app details screen,
     * and a failure there is only printed.
     */
    private void toAppNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", "cn.lorvinia.lessee");
            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);

            intent.putExtra("app_package", "cn.lorvinia.lessee");
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "cn.lorvinia.lessee", null));
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showOpenNotificationDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(R.string.tip_notification_not_open)
                .setMessage(R.string.tip_open_notification_permission)
                .setLeftText(R.string.not_now)
                .setRightText(R.string.to_set)
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(boolean positive) {
                        if (positive) {
                            toAppNotificationSetting();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_smart_call_in_platform:
                setRuleModelToView(CallModel.SMART_CALL_IN_PLATFORM);
                // Voice is shown only for manual call-in, so choosing the platform model also
                // switches voice off and stores that.
                closeVoice();
                setGrantRule(CallModel.SMART_CALL_IN_PLATFORM);
                break;
            case R.id.item_call_in_artificial:
                setRuleModelToView(CallModel.CALL_IN_ARTIFICIAL);
                setGrantRule(CallModel.CALL_IN_ARTIFICIAL);
                break;
        }
    }

    private void closeVoice() {
        mVoiceSwitch.setChecked(false);
        CallModelManager.saveAccessCardIdVoiceOpen(mGrantRule.passavantId, false);
    }

    @Override
    protected void initData() {
        mUser = LApp.getInstance().getCurrentUser();
        mTitleBar.setCenterTextVText(R.string.dispatch_rule);

        mGrantRule = (GrantRule) getIntent().getSerializableExtra("grantRule");
        // Without a user or a rule the views are left at their layout defaults, and setGrantRule
        // will not send anything.
        if (mUser == null || mGrantRule == null) {
            return;
        }
        mEntryParkTypeTV.setText(mGrantRule.cardName);
        setRuleModelToView(mGrantRule.callModel);
    }

    /**
     * Exactly one checkbox ends up checked when callModel is one of the two models; the voice row
     * is visible only for CALL_IN_ARTIFICIAL.
     */
    private void setRuleModelToView(int callModel) {
        mCallInPlatformCB.setChecked(callModel == CallModel.SMART_CALL_IN_PLATFORM);
        mCallInArtificialCB.setChecked(callModel == CallModel.CALL_IN_ARTIFICIAL);
        mItemVoiceView.setVisibility(callModel == CallModel.CALL_IN_ARTIFICIAL ? View.VISIBLE : View.GONE);
        mVoiceSwitch.setChecked(CallModelManager.isVoiceOpen(mGrantRule));
    }

    private void setGrantRule(int callModel) {
        // Choosing the model the rule already has sends no request.
        if (mUser == null || mGrantRule == null || mGrantRule.callModel == callModel) {
            return;
        }
        // The old value is kept so that a failed request can restore both the rule and the
        // checkboxes.
        final int oldCallModel = mGrantRule.callModel;
        mGrantRule.callModel = callModel;
        showLoadingDig();
        ApiManager.INSTANCE.setGrantRule(mGrantRule.passavantId, callModel, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, "修改成功");
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDig();
                mGrantRule.callModel = oldCallModel;
                setRuleModelToView(oldCallModel);
                ToastUtil.showCustomerToast(mContext, msg);
            }
        });
    }
}
