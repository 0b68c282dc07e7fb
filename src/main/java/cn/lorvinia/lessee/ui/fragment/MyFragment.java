/*
 * Shows the signed-in user's account page: name, organisation, app version and cache size, with
 * rows that clear the cache, open the agreement and privacy pages, open settings or grant rules,
 * log out, or check for an update. Every click first needs a network connection. Cache clearing
 * and its success dialog are sequenced through delayed messages on mHandler, so the loading dialog
 * stays one second and the success dialog two. An update check that finds a higher version code
 * can enqueue an APK download with the system DownloadManager and register a content observer on
 * the downloads provider, which onDestroy unregisters.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import cn.lorvinia.lessee.DownloadReceiver;
import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.databinding.FragmentMyBinding;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqCheckVersion;
import cn.lorvinia.lessee.net.data.ResCheckVersion;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.activity.GrantRuleActivity;
import cn.lorvinia.lessee.ui.activity.SettingActivity;
import cn.lorvinia.lessee.ui.activity.WebViewActivity;
import cn.lorvinia.lessee.ui.view.ProgressDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.DataCleanManager;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UiHelper;
import cn.lorvinia.lessee.util.UmengUtils;
import cn.lorvinia.lessee.util.Utility;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private FragmentMyBinding viewBinding;
    private ResUser mUser;
    /**
     * Message codes for mHandler: DIS_DIALOG ends the cache-clear loading dialog and opens the
     * success dialog, DIS_SUC_DIALOG closes that success dialog.
     */
    private static final int DIS_DIALOG = 11;
    private static final int DIS_SUC_DIALOG = 12;
    private ProgressDialog mProgressDialog;
    /**
     * Success dialog shown after clearing the cache; null whenever no such dialog is open, so it
     * is never dismissed twice.
     */
    private Dialog mSucDig;
    /**
     * Observer on the downloads provider, created on the first accepted update and reused for
     * later ones so it is registered only once.
     */
    private DownloadReceiver mDownloadReceiver;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Timeline for a cache clear: clearCacheClick posts DIS_DIALOG after 1000 ms, which
            // opens the success dialog and posts DIS_SUC_DIALOG after a further 2000 ms.
            switch (msg.what) {
                case DIS_DIALOG:
                    dismissLoadingDig();
                    showSucDig();
                    break;

                case DIS_SUC_DIALOG:
                    // The user may already have closed the dialog, in which case its dismiss
                    // listener has set mSucDig to null and nothing is left to do.
                    if (mSucDig != null) {
                        mSucDig.dismiss();
                        mSucDig = null;
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentMyBinding.inflate(inflater, container, false);
        View inflate = viewBinding.getRoot();
        UiHelper.addClickWithId(this, inflate, R.id.btn_logout,
                R.id.ll_clear_cache,
                R.id.ll_user_agreement,
                R.id.ll_privacy_policy,
                R.id.ll_grant_rule,
                R.id.ll_version,
                R.id.ll_setting);
        initData();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only non-null after the user accepted an update, so a fragment that never downloaded has
        // nothing to unregister.
        if (mDownloadReceiver != null) {
            getContext().getContentResolver().unregisterContentObserver(mDownloadReceiver);
        }
        // Drops any pending DIS_DIALOG or DIS_SUC_DIALOG so no dialog is shown or dismissed after
        // the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // This check covers every row, including the local ones such as clearing the cache and
        // opening settings.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtil.showCustomerToast(getActivity(), R.string.net_error);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_logout:
                logout();
                break;

            case R.id.ll_clear_cache:
                clearCacheClick();
                break;

            case R.id.ll_grant_rule:
                startActivity(new Intent(mContext, GrantRuleActivity.class));
                break;

            case R.id.ll_privacy_policy:
                privacyClick();
                break;

            case R.id.ll_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;

            //用户协议
            case R.id.ll_user_agreement:
                goAgreement();
                break;

            //版本检测
            case R.id.ll_version:
                checkVersion();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The user's name and organisation are read straight away, so a current user must exist by
        // the time this page is built.
        mUser = LApp.getInstance().getCurrentUser();
        viewBinding.tvUserName.setText(mUser.getUserName());
        viewBinding.tvUserOrg.setText(mUser.getOrgName());
        viewBinding.tvVersion.setText(Utility.getVersionName(getContext()));

        // If the size cannot be computed, the exception is only printed and the cache label keeps
        // its layout text.
        try {
            viewBinding.tvCache.setText(DataCleanManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除缓存
     */
    private void clearCacheClick() {
        showLoadingDig();
        // Wipes the "dp_prefs" preference file, which is also where startDownApk keeps the last
        // download id.
        PrefUtils.getIns().clearDatas("dp_prefs");
        DataCleanManager.clearAllCache(getContext());
        // The size label is hidden rather than rewritten with a new size.
        viewBinding.tvCache.setVisibility(View.GONE);
        mHandler.sendEmptyMessageDelayed(DIS_DIALOG, 1000);
    }

    private void goAgreement() {
        WebViewActivity.actionStart(getActivity(), "用户协议",
                "http://website.example/user-agreement/static/templates/user-agreement.html");
    }

    private void privacyClick() {
        WebViewActivity.actionStart(getContext(), "隐私政策",
                "http://website.example/privacy/static/templates/user-agreement.html");
    }

    private void logout() {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtil.showCustomerToast(getActivity(), R.string.net_error);
            return;
        }
        // The confirmation dialog gets no title (-1) and no cancel handler; only the confirm
        // button starts the logout.
        AlertDialogManager.showDoubleBtnDialog(getContext(), -1,
                R.string.confirm_logout, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /**统计*/
                        showLoadingDig();
                        // Records a logout statistics event and ends the statistics profile before
                        // the server call, whatever its outcome.
                        UmengUtils.eventStatistics(getContext(), "logout");
                        UmengUtils.onProfileSignOff();
                        requestLogout();
                    }
                });

    }

    private void requestLogout() {
        // Without a loaded user no logout request is sent.
        if (mUser != null) {
            ApiManager.INSTANCE.logout(new SimpleCallback<ResUser>() {
                @Override
                public void onSuccess(ResUser resUser) {
                    // Local user data is cleared only once the server accepts the logout; on
                    // failure it is kept and the server message is toasted.
                    Utility.clearUserData(TAG);
                    dismissLoadingDig();
                }

                @Override
                public void onFail(String msg) {
                    dismissLoadingDig();
                    LogUtil.i(TAG, "onFail-" + msg);
                    ToastUtil.showCustomerToast(getActivity(), msg);
                }
            });
        }
    }

    /**
     * 显示成功对话
     */
    private void showSucDig() {
        // The dialog is built first so the dismiss listener can be attached before it is shown.
        mSucDig = AlertDialogManager.showSucDialog(getContext(), "清除成功", true);
        // Clears the field when the dialog closes for any reason, keeping the DIS_SUC_DIALOG
        // handler from touching a closed dialog.
        mSucDig.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSucDig = null;
            }
        });
        mSucDig.show();

        // Closes the success dialog after two seconds if the user has not closed it already.
        mHandler.sendEmptyMessageDelayed(DIS_SUC_DIALOG, 2000);
    }

    private void checkVersion() {
        ReqCheckVersion reqCheckVersion = new ReqCheckVersion();
        // Sends the local version code as text, with fixed device and channel values and the app
        // name from resources.
        reqCheckVersion.setVersion("" + Utility.getVersionCode(getContext()));
        reqCheckVersion.setDevice("1");
        reqCheckVersion.setChannel("standar");
        reqCheckVersion.setName(getString(R.string.app_name_dash));

        showLoadingDig();
        ApiManager.INSTANCE.checkVersion(reqCheckVersion, new SimpleCallback<ResCheckVersion>() {
            @Override
            public void onSuccess(ResCheckVersion resCheckVersion) {
                dismissLoadingDig();
                // A null body counts as a parse error rather than as an up-to-date result.
                if (resCheckVersion == null) {
                    ToastUtil.showCustomerToast(getContext(), R.string.parse_data_error);
                } else {
                    resolveCheckVersion(resCheckVersion);
                }

            }

            @Override
            public void onFail(String msg) {
                LogUtil.i(TAG, "checkVersion-onFail =" + msg);
                ToastUtil.showCustomerToast(getContext(), msg);
                dismissLoadingDig();
            }
        });
    }

    private void resolveCheckVersion(final ResCheckVersion checkVersion) {
        // Integer version codes are compared: a server version of 12 against a local 11 opens the
        // update prompt, while 11 against 11 shows the already-latest toast.
        if (checkVersion.getVersion() > Utility.getVersionCode(getContext())) {
            AlertDialogManager.showDoubleBtnDialog(getContext(), null,
                    "检测到有新版，请确认是否更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (checkVersion.getForceUpgrade() == 1) {
                            }

                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting the update opens the progress dialog at 0 and enqueues the
                            // download right away.
                            showProgressDialog();

                            startDownApk(checkVersion);

                            // The observer watches the downloads content URI with
                            // notifyForDescendants true, so changes to individual download rows
                            // under it are reported too.
                            if (mDownloadReceiver == null) {
                                mDownloadReceiver = new DownloadReceiver(getContext());

                                getContext().getContentResolver().registerContentObserver
                                        (Uri.parse("content://downloads/my_downloads"),
                                                true, mDownloadReceiver);
                            }
                        }
                    });
        } else {
            ToastUtil.showCustomerToast(getContext(), "您使用的已是最新版本");
        }

    }

    private void showProgressDialog() {
        // A progress dialog left over from an earlier update is closed before a new one replaces
        // it, so at most one is referenced.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = AlertDialogManager.showProgressDialog(getActivity(), "正在升级，请稍等...", "正在加载...");
        mProgressDialog.setProgress(0);
    }

    /**
     * 下载对应版本apk
     */
    private void startDownApk(ResCheckVersion resCheckVersion) {

        // With no download URL nothing is enqueued and no id is stored.
        if (TextUtils.isEmpty(resCheckVersion.getUrl())) {
            return;
        }

        DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Service.DOWNLOAD_SERVICE);
        // enqueue returns the id the system gives this download; it is logged and then saved under
        // "download_id" in "dp_prefs" so it outlives this call.
        long myDownid = downloadManager.enqueue(getRequest(resCheckVersion));
        LogUtil.i(TAG, "set downloadId=" + myDownid);

        //保存本次下载id
        PrefUtils.getIns().setLongPreferences("dp_prefs", "download_id", myDownid);
    }

    private DownloadManager.Request getRequest(ResCheckVersion resCheckVersion) {

        // Each request field comes from the server's version answer: the URL as source, its name
        // as description, its name and version in the file name.
        Uri resource = Uri.parse(resCheckVersion.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setTitle(getString(R.string.app_name));
        request.setDescription(resCheckVersion.getName());
        request.setVisibleInDownloadsUi(true);
        // The system notification stays visible during the download and after it completes, and
        // the file is listed in the downloads UI.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The MIME type comes from the URL's extension, so ".../app.apk" gives "apk" for the
        // lookup; the file is saved in the app's external Downloads directory as name_version.apk,
        // e.g. "app_12.apk".
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(resCheckVersion.getUrl())));
        //设置文件存放路径
        request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, resCheckVersion.getName() + "_" + resCheckVersion.getVersion() + ".apk");
        return request;
    }
}
