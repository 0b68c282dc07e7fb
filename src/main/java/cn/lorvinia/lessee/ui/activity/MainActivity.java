/*
 * Hosts three tab pages (home, messages, my) in one container and swaps them by tag, both from tab
 * clicks and from MainGotoEve events. On startup it builds the fragments, shows home, checks
 * permissions, creates a speech synthesizer, sends the stored push device token to the server and
 * fetches the notice list to set the unread badge. When CallModelManager.isVoiceOpen() is true, it
 * also offers to open the notification settings. Each resume loads cached authority resources into
 * the current user, then refreshes them from the server, saves them and asks the home fragment to
 * redraw. Push messages are spoken through the synthesizer, which is released in onDestroy.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lorvinia.common.ui.dialog.CustomAlertDialog;
import cn.lorvinia.common.util.CommonUtil;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.databinding.ActivityMainBinding;
import cn.lorvinia.lessee.event.DeviceTokenReceived;
import cn.lorvinia.lessee.event.MainGotoEve;
import cn.lorvinia.lessee.event.PushMsgEvent;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.Notice;
import cn.lorvinia.lessee.net.data.ResAuthorityInfo;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.tts.NonBlockSynthesizer;
import cn.lorvinia.lessee.ui.fragment.BaseFragment;
import cn.lorvinia.lessee.ui.fragment.HomeFragment;
import cn.lorvinia.lessee.ui.fragment.MsgFragment;
import cn.lorvinia.lessee.ui.fragment.MyFragment;
import cn.lorvinia.lessee.util.CallModelManager;
import cn.lorvinia.lessee.util.GsonUtils;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.Utility;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each tag is both a case key in setItemSelected and the fragment tag passed to replace, so
     * the three values must stay distinct.
     */
    public static final String TAG_HOME = "INDEX_FORM"; //主页标签
    public static final String TAG_MSG = "INDEX_QUERY"; //消息中心标签
    public static final String TAG_MY = "INDEX_MY"; //我的标签

    /**
     * Two Back presses within this many milliseconds finish the activity; mExitTime holds the time
     * of the last press that showed the toast.
     */
    private final static int CLICK_TIME_INTERVAL = 2000; //按钮间隔时间
    private long mExitTime;
    /**
     * Only permission results carrying this request code reach the log line in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_PERMISSION_REQUEST = 1010;

    private HomeFragment mHomeFragment;
    private MsgFragment mMsgFragment;
    private MyFragment mMyFragment;
    private ActivityMainBinding viewBinding;
    private NonBlockSynthesizer mSynthesizer;
    /**
     * Static so other classes can read it without a reference to the activity; it is true between
     * onResume and onPause.
     */
    public static boolean isForeground;

    @Override
    protected void onResume() {
        isForeground = true;
        Utility.hiddenInput(this);
        super.onResume();
        // Runs on every resume, so the authority resources are reloaded each time the user comes
        // back to this screen.
        getAuthorityInfo();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Delivered on the main thread because setItemSelected touches views and commits a fragment
     * transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainGotoEve(MainGotoEve eve) {
        setItemSelected(eve.getTag());
    }

    @Override
    protected void initView() {
        // viewBinding is read by initListener, setItemSelected and updateMsgCount, so it must be
        // set before any of them runs.
        viewBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        mTitleBar.setLeftBackBtnViewVisibility(View.GONE);
        // The shared title bar is hidden entirely, including its back button.
        mTitleBar.setVisibility(View.GONE); //隐藏titlebar区域
    }

    @Override
    protected void initListener() {
        UiHelper.addClickWithView(this, viewBinding.tabHome, viewBinding.tabMsg, viewBinding.tabMy);
    }

    @Override
    protected void initData() {

        // Each fragment is created once and the same instance is put back into the container on
        // every tab switch.
        mHomeFragment = new HomeFragment();
        mMsgFragment = new MsgFragment();
        mMyFragment = new MyFragment();
        // Must come after the fragments are created, because setItemSelected reads these fields.
        setItemSelected(TAG_HOME);
        LApp.getInstance().checkPermission(this);
        // Until this line runs mSynthesizer is null, and onPushMsgReceived skips speech.
        mSynthesizer = new NonBlockSynthesizer(mContext);
        uploadUmengDeviceToken();
        getNoticeCount();
        if (CallModelManager.isVoiceOpen()) {
            checkNotifySetting();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity also re-sends the stored device token.
        uploadUmengDeviceToken();
    }

    @Override
    public void onBackPressed() {
        // mExitTime starts at 0, so the first press always shows the toast. Example: a toast at
        // 10000 ms stores 10000; a press at 11500 is 1500 ms later, not over 2000, so the activity
        // finishes; a press at 12500 would show the toast again and store 12500.
        if (System.currentTimeMillis() - mExitTime > CLICK_TIME_INTERVAL) {
            ToastUtil.showCustomerToast(MainActivity.this, R.string.press_again_to_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The ids match the three tab views registered in initListener.
        switch (view.getId()) {
            case R.id.tab_home:
                homeClick();
                break;
            case R.id.tab_msg:
                msgClick();
                break;
            case R.id.tab_my:
                myClick();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == BAIDU_PERMISSION_REQUEST) {

            // A grant only writes a log line; a denial or an empty result does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i(TAG, "Permissions-ok");
            }
        }
    }

    /**
     * 首页
     */
    private void homeClick() {
        setItemSelected(TAG_HOME);
    }

    /**
     * 消息
     */
    private void msgClick() {
        setItemSelected(TAG_MSG);
    }

    /**
     * 我的
     */
    private void myClick() {
        setItemSelected(TAG_MY);
    }

    /**
     * 点击切换
     */
    private void setItemSelected(String tag) {
        // All three tabs are cleared first, so only the chosen tab ends up selected.
        viewBinding.tabHome.setSelected(false);
        viewBinding.tabMsg.setSelected(false);
        viewBinding.tabMy.setSelected(false);

        BaseFragment fragment = null;
        switch (tag) {
            case TAG_HOME:
                viewBinding.tabHome.setSelected(true);
                fragment = mHomeFragment;
                break;
            case TAG_MSG:
                viewBinding.tabMsg.setSelected(true);
                fragment = mMsgFragment;
                break;
            case TAG_MY:
                viewBinding.tabMy.setSelected(true);
                fragment = mMyFragment;
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops whatever fragment is in the container. Because onBackPressed does not call
        // super, the Back key does not pop the entries added here.
        transaction.replace(R.id.fragment_container, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgReceived(PushMsgEvent event) {
        // Speech needs a synthesizer and a message. It is spoken when the message has a
        // passavantId whose voice setting is open, or whenever enterParkPush is set.
        if (mSynthesizer != null && event != null && event.pushMsg != null) {
            if ((!TextUtils.isEmpty(event.pushMsg.passavantId)
                    && CallModelManager.isVoiceOpen(event.pushMsg.passavantId))
                    || event.pushMsg.enterParkPush) {
                mSynthesizer.speak(event.pushMsg.speakText);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceTokenReceived(DeviceTokenReceived received) {
        if (received != null) {
            // The event only triggers the upload; the token itself is read again from preferences.
            uploadUmengDeviceToken();
        }
    }

    /**
     * Reads the token from "persistent_prefs"; a missing or empty value means no request. Called
     * from initData, onNewIntent and DeviceTokenReceived, so one token may be bound several times.
     * The result is only logged.
     */
    private void uploadUmengDeviceToken() {
        String umengDeviceToken = PrefUtils.getIns().getStringPreferences("persistent_prefs", "umengDeviceToken", null);
        if (TextUtils.isEmpty(umengDeviceToken)) {
            return;
        }
        LogUtil.i(TAG, "deviceToken:" + umengDeviceToken);

        ApiManager.INSTANCE.bindDeviceToken(umengDeviceToken, new SimpleCallback<String>() {

            @Override
            public void onSuccess(String s) {
                LogUtil.i(TAG, "upload deviceToken success");
            }

            @Override
            public void onFail(String errMsg) {
                LogUtil.i(TAG, "upload deviceToken failed");
            }
        });
    }

    private void getAuthorityInfo() {
        // The cached JSON is applied at once, so the current user has resources before the server
        // replies. No cached value sets them to null.
        String jsonAuthorityResource = PrefUtils.getIns().getStringPreferences("where_prefs", "authorityResourceList", null);
        if (!TextUtils.isEmpty(jsonAuthorityResource)) {
            // A TypeToken keeps the generic element type, so Gson builds AuthResource objects and
            // not untyped maps.
            Type listType = new TypeToken<List<ResAuthorityInfo.AuthResource>>(){}.getType();
            LApp.getInstance().getCurrentUser().authResources = GsonUtils.getGson().fromJson(jsonAuthorityResource, listType);
        } else {
            LApp.getInstance().getCurrentUser().authResources = null;
        }

        ApiManager.INSTANCE.authorityInfo(new Callback<ResAuthorityInfo>() {
            @Override
            public void onResponse(Call<ResAuthorityInfo> call, Response<ResAuthorityInfo> response) {
                // Only a successful response with a non-null result changes anything; otherwise
                // the cached resources stay in place.
                if (response != null && response.isSuccessful()) {
                    ResAuthorityInfo responseInfo = response.body();
                    if (responseInfo != null && responseInfo.result != null) {
                        List<ResAuthorityInfo.AuthResource> resources = responseInfo.result.resources;
                        LApp.getInstance().getCurrentUser().authResources = resources;
                        String jsonAuthResource = null;
                        if (resources != null) {
                            jsonAuthResource = GsonUtils.getGson().toJson(resources);
                        }
                        // When the server returns no resources, null is written under the same
                        // key.
                        PrefUtils.getIns().setStringPreferences("where_prefs", "authorityResourceList", jsonAuthResource);
                        if (mHomeFragment != null) {
                            // The home fragment rebuilds its grid from the new resources.
                            mHomeFragment.updateStaticAnalysisGird();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResAuthorityInfo> call, Throwable t) {

            }

            public void onSuccess(String o) {
                LogUtil.i(TAG, "upload deviceToken success");
            }

            public void onFail(String errMsg) {
                LogUtil.i(TAG, "upload deviceToken failed");
            }
        });
    }

    private void getNoticeCount() {
        // Without a current user no request is sent and the badge keeps its layout state.
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userName", user.getUserName());
        params.put("clientNo", user.getOrgCode());
        // userName and the organisation code as clientNo identify whose notices are listed.
        ApiManager.INSTANCE.noticeList(params, new SimpleCallback<List<Notice>>() {
            @Override
            public void onSuccess(List<Notice> datas) {
                updateMsgCount(datas);
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    /**
     * Badge shows the notice count: 3 notices give a visible "3", an empty list hides it, and a
     * null list leaves it as it was.
     */
    public void updateMsgCount(List<Notice> datas) {
        // The network reply can come after the activity is closing, and then the views are left
        // alone.
        if(isFinishing() || isDestroyed()){
            return;
        }
        if(datas != null){
            viewBinding.tvMsgCount.setVisibility(datas.size() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.tvMsgCount.setText(String.valueOf(datas.size()));
        }
    }

    @Override
    protected void onDestroy() {
        if (mSynthesizer != null) {
            // Frees the synthesizer before the base class tears down the activity.
            mSynthesizer.release();
        }
        super.onDestroy();
    }

    private void checkNotifySetting() {
        // The dialog appears only when the app's notifications are turned off; its confirm button
        // closes it and opens the app's notification settings.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if(!areNotificationsEnabled){
            CustomAlertDialog dialog = new CustomAlertDialog(mContext);
            dialog.setConform("现在去开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();
                    CommonUtil.toAppNotificationSetting(mContext);
                }
            });
            dialog.setCancel("以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();

                }
            });

            dialog.setTitle("提示");
            dialog.setMessage("没有开启通知，您可能会错过消息通知!");
            dialog.showDialog();


        }
    }
}
