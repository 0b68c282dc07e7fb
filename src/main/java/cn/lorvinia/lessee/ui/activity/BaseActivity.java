/*
 * Base for the app's screens: it wraps every content layout under a generated title bar, fixes the
 * orientation to portrait and manages one loading dialog. onCreate registers the instance with
 * EventBus, then calls initView, initListener and initData in that order. Subclasses therefore set
 * their layout in initView and can use mTitleBar from then on. Pause and resume report page names
 * through UmengUtils, and an ExitActEve finishes every registered screen.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.ExitActEve;
import cn.lorvinia.lessee.ui.view.TitleBar;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.UmengUtils;

import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds that subclasses wait before ending a pull-to-refresh.
     */
    public static final int REFRESH_TIME_DELAY = 1000;
    /**
     * Taken from the runtime class, so each subclass logs and reports pages under its own simple
     * name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected TitleBar mTitleBar;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //友盟
        PushAgent.getInstance(this).onAppStart();
        // Registration comes before the init hooks and holds until onDestroy, so subclass
        // @Subscribe methods receive events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void setContentView(int id) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initTitleBar();
        // Each call builds a new vertical LinearLayout and a new TitleBar, puts the title bar on
        // top at its natural height and fills the rest with the layout.
        ViewGroup vg = getRootView();
        View oldView = getLayoutInflater().inflate(id, null);
        vg.addView(mTitleBar, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        vg.addView(oldView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        super.setContentView(vg);
    }

    @Override
    public void setContentView(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initTitleBar();
        ViewGroup vg = getRootView();
        vg.addView(mTitleBar, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        vg.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        super.setContentView(vg);
    }

    public void setContentView(int id, boolean withoutTitle) {
        if (withoutTitle) {
            // Without the title bar the layout is set directly, and this call does not create
            // mTitleBar.
            super.setContentView(id);
        } else {
            setContentView(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtils.onPageStart(TAG);
        UmengUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(TAG);
        UmengUtils.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before teardown so none stays attached to a destroyed activity.
        dismissLoadingDig();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExitAct(ExitActEve event) {
        // Every live instance of this class is registered, so posting one ExitActEve closes every
        // open screen built on it.
        BaseActivity.this.finish();
    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected void initData() {

    }

    private ViewGroup getRootView() {
        LinearLayout vg = new LinearLayout(this);
        vg.setOrientation(LinearLayout.VERTICAL);
        return vg;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTitleBar = new TitleBar(this);
    }


    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public void showLoadingDig(boolean cancelable) {
        // Any earlier dialog is closed first, so at most one dialog is tracked; nothing is shown
        // once the activity is finishing.
        dismissLoadingDig();
        mLoadingDialog = AlertDialogManager.createLoadingDialog(this,
                getResources().getString(R.string.please_wait), cancelable);
        if (!isFinishing() && mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * Same as above, but not cancelable and with a message resource the caller chooses.
     */
    public void showLoadingDig(int fontId) {
        dismissLoadingDig();
        mLoadingDialog = AlertDialogManager.createLoadingDialog(this,
                getResources().getString(fontId), false);
        if (!isFinishing() && mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * Not cancelable, with the default please-wait message.
     */
    public void showLoadingDig() {
        dismissLoadingDig();
        mLoadingDialog = AlertDialogManager.createLoadingDialog(this,
                getResources().getString(R.string.please_wait), false);
        if (!isFinishing() && mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDig() {
        // Clearing the reference makes repeated calls harmless.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
