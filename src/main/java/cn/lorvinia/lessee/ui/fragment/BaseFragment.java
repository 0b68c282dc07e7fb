/*
 * Base fragment that keeps the attached Context and reports page start and end to UmengUtils under
 * the subclass's simple class name. It also owns at most one loading dialog, which is dismissed
 * before a new one is made and again when the fragment is destroyed.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.UmengUtils;

public class BaseFragment extends Fragment {

    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    public String mTitle;
    protected Dialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        UmengUtils.onPageStart(TAG);
    }


    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        UmengUtils.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDig();
        super.onDestroy();
    }

    public void showLoadingDig() {
        dismissLoadingDig();
        mLoadingDialog = AlertDialogManager.createLoadingDialog(getActivity(), getResources().getString(R.string.please_wait), false);
        // The dialog is shown only while the activity is not finishing and the manager returned a
        // dialog; otherwise the reference is kept unshown until the next dismiss.
        if (!getActivity().isFinishing() && mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDig() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Nulling the reference makes repeated dismiss calls, such as the one from onDestroy
            // after an explicit dismiss, do nothing.
            mLoadingDialog = null;
        }
    }
}
