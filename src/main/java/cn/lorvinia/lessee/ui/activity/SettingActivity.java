/*
 * Settings screen with a single voice switch that mirrors whether push notifications are enabled
 * for this user and device. initData first shows the locally stored voice flag from
 * CallModelManager, then getPushStatus asks the server and overwrites both the flag and the switch
 * with its answer. When the user flips the switch, the new value is stored locally and sent to the
 * server through openPush. Turning it on while system notifications are disabled also shows a
 * dialog that can open the app's notification settings. Both server calls identify the device by
 * the user name plus the device token saved in the "persistent_prefs" preferences.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import cn.lorvinia.common.util.CommonUtil;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.databinding.ActivitySettingBinding;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.GrantRule;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResVoiceOpen;
import cn.lorvinia.lessee.ui.view.CommonDialog;
import cn.lorvinia.lessee.util.CallModelManager;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ActivitySettingBinding viewBinding;
    private ResUser mUser;

    /**
     * The grantRule extra is written here but is never read by this activity.
     */
    public static void startActivity(Activity activity, GrantRule grantRule) {
        Intent intent = new Intent(activity,SettingActivity.class);
        intent.putExtra("grantRule",grantRule);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        viewBinding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        mTitleBar.setCenterTextVText(R.string.setting);
    }

    @Override
    protected void initListener() {
        viewBinding.switchVoice.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        mUser = LApp.getInstance().getCurrentUser();

        // Shows the locally stored value at once. getPushStatus may replace it when the server
        // replies.
        viewBinding.switchVoice.setChecked(CallModelManager.isVoiceOpen());

        getPushStatus();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only reacts to a real touch on the switch. The setChecked calls in initData and in the
        // getPushStatus callback also fire this listener, and without the check they would send
        // openPush requests back to the server.
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.switch_voice:
                    //如果当前要打开语音，先判断是否开启了通知权限,如果未开启则弹框提示
                    if (isChecked && !isNotificationEnabled()) {
                        showOpenNotificationDialog();
                    }
                    CallModelManager.setVoice(isChecked);
                    openPush(isChecked);
                    break;
            }
        }
    }

    //判断是否开启了通知权限
    private boolean isNotificationEnabled() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
        return notification.areNotificationsEnabled();
    }

    //弹框提示开启通知权限
    private void showOpenNotificationDialog() {
        new CommonDialog(SettingActivity.this)
                .setTitleText(R.string.tip_notification_not_open)
                .setMessage(R.string.tip_open_notification_permission)
                .setLeftText(R.string.not_now)
                .setRightText(R.string.to_set)
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(boolean isRightBtn) {
                        // Only the right button opens the system notification settings; the left
                        // button just closes the dialog.
                        if (isRightBtn) {
                            CommonUtil.toAppNotificationSetting(mContext);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 获取推送状态
     */
    private void getPushStatus() {
        // Without a logged-in user or a stored device token no request is made, and the switch
        // keeps the local value set in initData.
        if (null == mUser) {
            return;
        }
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("userName", mUser.getUserName());
        String umengDeviceToken = PrefUtils.getIns().getStringPreferences("persistent_prefs", "umengDeviceToken", null);
        if (umengDeviceToken == null) {
            return;
        }
        reqParams.put("deviceToken", umengDeviceToken);
        ApiManager.INSTANCE.getPushStatus(reqParams, new SimpleCallback<ResVoiceOpen>() {
            @Override
            public void onSuccess(ResVoiceOpen resVoiceOpen) {
                // The server reports the state as an int: 1 means on and any other value means
                // off. The local flag and the switch are set to the same value.
                CallModelManager.setVoice(resVoiceOpen.openPush == 1);
                viewBinding.switchVoice.setChecked(resVoiceOpen.openPush == 1);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showCustomerToast(mContext, error);
            }
        });
    }

    /**
     * 开启或关闭推送
     */
    private void openPush(boolean isOpenPush) {
        if (mUser == null) {
            return;
        }
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("userName", mUser.getUserName());
        String umengDeviceToken = PrefUtils.getIns().getStringPreferences("persistent_prefs", "umengDeviceToken", null);
        reqParams.put("deviceToken", umengDeviceToken);
        // The boolean is sent as 1 or 0, the same encoding getPushStatus reads back.
        reqParams.put("openPush", isOpenPush?1:0);
        ApiManager.INSTANCE.openPush(reqParams, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String string) {
                // isOpenPush is captured by the callback, so the toast reports the state that was
                // requested, even if the switch has changed since.
                ToastUtil.showCustomerToast(mContext, isOpenPush ? "开启通知成功" : "关闭通知成功");
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showCustomerToast(mContext, error);
            }
        });
    }

}
