/*
 * Non-cancellable dialog without buttons that shows download progress. It listens on the default
 * EventBus from construction until onStop. Each DownloadStatusEve arrives on the main thread;
 * while the download is pending, running or paused, it updates the bar and the percentage text. On
 * success the dialog dismisses itself and opens a one-button prompt, whose click installs the APK
 * and can also finish the activity. On failure it shows a toast and dismisses.
 */
package cn.lorvinia.lessee.ui.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.DownloadStatusEve;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgressDialog extends CustomAlertDialog{

    private TextView mProgressTxt;
    private TextView mTxt;
    private ProgressBar mProgressBar;
    /**
     * Guards the success path so that repeated success events open the install prompt only once.
     */
    private boolean mInstalled = false;
    private boolean mIsFinishAct = false;
    private Activity mActivity;

    public ProgressDialog(Activity context) {
        super(context);
        init(context);
        mActivity = context;
        setCancelable(false);
        hideButtons();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the register call in the constructor, so a stopped dialog no longer receives
        // download events.
        EventBus.getDefault().unregister(this);
    }

    protected void init(Context context) {
        getContentContainer().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        View view = View.inflate(context, R.layout.dialog_progress, null);
        setMessageContentView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mProgressTxt = findViewById(R.id.progressTxt);
        mProgressBar = findViewById(R.id.progress);
        mTxt = findViewById(R.id.txt);
    }

    public void setIsFinishAct(boolean isFinishAct){
        mIsFinishAct = isFinishAct;
    }

    public void setTxt(String log){
        mTxt.setText(log);
    }

    public void setMax(int max){
        mProgressBar.setMax(max);
    }

    public void setProgress(int progress){
        mProgressBar.setProgress(progress);
        // The label shows the raw value with a percent sign, so it agrees with the bar only when
        // values are percentages and max is 100.
        mProgressTxt.setText(progress + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStatusEve(final DownloadStatusEve eve){
        int status = eve.getStatus();
        // The statuses are DownloadManager codes; any other value is ignored.
        switch (status){
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PAUSED:
                setProgress(eve.getProgress());
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                setProgress(eve.getProgress());
                downloadOk(eve);
                break;
            case DownloadManager.STATUS_FAILED:
                ToastUtil.showCustomerToast(mActivity, "升级下载失败，下载链接失效");
                dismiss();
                break;
        }
    }

    private void downloadOk(final DownloadStatusEve eve){
        if(!mInstalled){
            mInstalled = true;
            // Dismissing first leads to onStop, which unregisters this dialog before the install
            // prompt appears.
            dismiss();
            AlertDialogManager.showSingleBtnDialog(mActivity, null, "下载已完成，请安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The event is final so that the click can later read its file uri and
                    // download id.
                    Utility.installAPK(mActivity, eve.getUri(), eve.getId());
                    // The flag set through setIsFinishAct decides whether the calling activity
                    // closes once the install has been started.
                    if(mIsFinishAct){
                        mActivity.finish();
                    }
                }
            });
        }

    }
}
