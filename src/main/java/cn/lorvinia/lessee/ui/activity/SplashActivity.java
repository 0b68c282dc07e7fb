/*
 * Launch screen that fades in the logo, checks the server for a newer app version, then opens the
 * main screen or the login screen. Two paths race to navigate: a delayed runnable that fires after
 * 2000 ms, and the callback of the version check. mIsLoadingConfig is true while the check is
 * pending or an update dialog is showing, and mIsHandlerRuned records that the delay has passed.
 * Whichever path finishes last calls startMainActivity, so the splash stays up at least 2000 ms
 * and never leaves while an update prompt is open. Accepting an update downloads the APK through
 * DownloadManager and watches its progress with a content observer.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;

import cn.lorvinia.lessee.DownloadReceiver;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqCheckVersion;
import cn.lorvinia.lessee.net.data.ResCheckVersion;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.view.ProgressDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private View mStartAnimation;
    /**
     * Starting alpha of the fade-in, which goes from 0.1 to fully opaque.
     */
    private final float mStartTransparency = 0.1f;
    private ResUser mUserEntity;

    /**
     * The fade-in length, and also the base of the splash delay: four times this value, 2000 ms.
     */
    private final long mAnimationTime = 500L;
    /**
     * Millisecond timestamp stored under "login_time_out"; 0 means none is stored and never counts
     * as expired.
     */
    private long mOldLoginTime;
    private boolean mIsLoginTimeOut = false;
    /**
     * True from the start of checkVersion until the check ends without an update prompt. While it
     * is true, the delayed runnable does not navigate.
     */
    private boolean mIsLoadingConfig = false;
    /**
     * Set once the delayed runnable has run, so a later version-check result knows it must
     * navigate by itself.
     */
    private boolean mIsHandlerRuned = false;
    private ProgressDialog mProgressDialog;
    /**
     * Observes the download content URI while an update downloads; it is unregistered in
     * onDestroy.
     */
    private DownloadReceiver mDownloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        setListener();
        // The animation is set up before initData starts the network check and the delay, so the
        // fade and the 2000 ms wait run together.
        startAnimation();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownloadReceiver != null) {
            getContentResolver().unregisterContentObserver(mDownloadReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mStartAnimation = findViewById(R.id.start_animation);
    }

    private void startAnimation() {
        Animation mAnimation = new AlphaAnimation(mStartTransparency, 1.0f);
        mAnimation.setDuration(mAnimationTime);
        mStartAnimation.setAnimation(mAnimation);
    }

    private void initData() {
        mUserEntity = LApp.getInstance().getCurrentUser();
        mOldLoginTime = PrefUtils.getIns().getLongPreferences("where_prefs", "login_time_out", 0L);
        long currentTime = System.currentTimeMillis();
        // 604800000 ms is seven days. A stored time older than that sends the user to login, even
        // if a token is present.
        if (mOldLoginTime != 0 && currentTime - mOldLoginTime > 604800000L) {
            mIsLoginTimeOut = true;
        }
        // checkVersion sets mIsLoadingConfig to true before the delay below is posted, so the
        // runnable sees the pending check even if it fires first.
        checkVersion();

        android.os.Handler mHandler = new android.os.Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the check is still pending or an update dialog is open, navigation is left to
                // the version-check callbacks.
                if (!mIsLoadingConfig) {
                    startMainActivity();
                }
                mIsHandlerRuned = true;//标识已到达此处
            }
        }, mAnimationTime * 4);
    }

    private void checkVersion() {
        ReqCheckVersion reqCheckVersion = new ReqCheckVersion();
        reqCheckVersion.setVersion(Utility.getVersionCode(this) + "");
        reqCheckVersion.setDevice("1");
        reqCheckVersion.setChannel("standar");
        reqCheckVersion.setName(getString(R.string.app_name_dash));
        mIsLoadingConfig = true;
        ApiManager.INSTANCE.checkVersion(reqCheckVersion, new SimpleCallback<ResCheckVersion>() {
            @Override
            public void onSuccess(ResCheckVersion resCheckVersion) {
                // Ignores a late result once the splash is closing, so no dialog or navigation
                // starts on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                if (resCheckVersion != null) {
                    resolveCheckVersion(resCheckVersion);
                } else {
                    ToastUtil.showCustomerToast(SplashActivity.this, R.string.parse_data_error);
                    mIsLoadingConfig = false;
                    // A null result or a failure counts as "no update": the flag is cleared, and
                    // if the delay has already passed, navigation happens here because the
                    // runnable will not run again.
                    if (mIsHandlerRuned) {
                        startMainActivity();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                LogUtil.i(TAG, "checkVersion-onFail =" + error);
                ToastUtil.showCustomerToast(SplashActivity.this, error);
                mIsLoadingConfig = false;
                if (mIsHandlerRuned) {
                    startMainActivity();
                }
            }
        });
    }

    /**
     * 处理版本检查结果，有新版本时提示更新
     *
     */
    private void resolveCheckVersion(final ResCheckVersion resCheckVersion) {
        // An update is offered only when the server's version code is strictly greater than the
        // installed one; an equal version goes to the else branch.
        if (resCheckVersion.getVersion() > Utility.getVersionCode(this)) {
            AlertDialogManager.showDoubleBtnDialog(this, -1, R.string.update_app, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    // This first listener always closes the splash. On a forced upgrade it returns
                    // without opening any screen, so declining leaves the app.
                    if (resCheckVersion.getForceUpgrade() == 1) {//强制更新
                        return;
                    } else {
                        startMainActivity();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showProgressDialog();
                    startDownApk(resCheckVersion);
                    if (mDownloadReceiver == null) {
                        mDownloadReceiver = new DownloadReceiver(SplashActivity.this);
                    }
                    getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadReceiver);
                }
            });
        } else {
            // No newer version: navigate now if the delay has passed, otherwise clear the flag so
            // the pending runnable does it.
            if (mIsHandlerRuned) {
                startMainActivity();
            } else {
                mIsLoadingConfig = false;
            }
        }
    }

    private void showProgressDialog() {
        // Dismisses a dialog left from an earlier tap so only one progress dialog is shown at a
        // time.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = AlertDialogManager.showProgressDialog(SplashActivity.this,
                "正在升级，请稍等...", "正在加载...");
        mProgressDialog.setProgress(0);
        mProgressDialog.setIsFinishAct(true);
    }

    private void startDownApk(ResCheckVersion dataVersion) {
        // Without a URL nothing is queued and no download id is stored.
        if (TextUtils.isEmpty(dataVersion.getUrl())) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(getRequest(dataVersion));
        //记录下载的id
        LogUtil.i(TAG, "set downloadId=" + downloadId);
        // The DownloadManager id is kept in the "dp_prefs" preferences under "download_id".
        PrefUtils.getIns().setLongPreferences("dp_prefs", "download_id", downloadId);
    }

    private DownloadManager.Request getRequest(ResCheckVersion dataVersion) {
        Uri uri = Uri.parse(dataVersion.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(getString(R.string.app_name));
        request.setDescription(dataVersion.getName());
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The MIME type is derived from the URL's file extension, so a URL ending in ".apk" gets
        // the APK type.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(dataVersion.getUrl())));
        // Saved in the app-specific external Downloads folder as name_version.apk; for example,
        // name "Lessee" with version 12 gives "Lessee_12.apk".
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, dataVersion.getName() + "_" + dataVersion.getVersion() + ".apk");
        return request;
    }

    private void setListener() {
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到主页或登录页面
     */
    private void startMainActivity() {
        // The main screen requires a stored user with a non-empty token and a login time no older
        // than seven days; every other case opens login. Both branches finish the splash so Back
        // does not return to it.
        if (mUserEntity != null && !TextUtils.isEmpty(mUserEntity.getToken()) && !mIsLoginTimeOut) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            startLoginActivity();
        }
    }
}
