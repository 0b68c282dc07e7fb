/*
 * Shows a confirmation dialog for occupying a parking spot. The spot number is displayed read-only
 * and the car plate is editable, and RegexUtil.isCarNum checks the plate after every edit. Both
 * values arrive through the arguments Bundle built by newInstance and are applied in
 * onViewCreated. A confirm tap hands a valid plate to an OnCallback, which comes either from
 * setOnCallback or from a host context that implements the interface.
 */
package cn.lorvinia.lessee.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lorvinia.common.ui.dialog.BaseDialogFragment;
import cn.lorvinia.common.util.RegexUtil;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.databinding.DialogOccupyConfirmBinding;

/**
 * 确认占位的弹窗
 */
public class OccupyConfirmDialog extends BaseDialogFragment implements View.OnClickListener {
    private DialogOccupyConfirmBinding viewBinding;
    /**
     * Replaced in onAttach when the host context implements OnCallback and cleared in onDetach, so
     * a listener given to setOnCallback before attaching is overwritten if the host also
     * implements the interface.
     */
    private OnCallback mOnCallback;

    public interface OnCallback {
        void onConfirm(String carNo);
    }

    public static OccupyConfirmDialog newInstance(String parkNo, String carNo) {
        OccupyConfirmDialog dialog = new OccupyConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("parkNo", parkNo);
        bundle.putString("carNo", carNo);
        dialog.setArguments(bundle);
        return dialog;
    }

    public OccupyConfirmDialog setOnCallback(OnCallback onCallback) {
        this.mOnCallback = onCallback;
        return this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnCallback) {
            this.mOnCallback = (OnCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DialogOccupyConfirmBinding.inflate(getLayoutInflater());
        viewBinding.tvCancel.setOnClickListener(this);
        viewBinding.tvConfirm.setOnClickListener(this);

        // 编辑框监听实时显示错误提示
        viewBinding.etCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean noError = RegexUtil.isCarNum(s.toString());
                viewBinding.tipCarNoError.setVisibility(noError ? View.GONE : View.VISIBLE);
            }
        });
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String parkNo = bundle.getString("parkNo");
            String carNo = bundle.getString("carNo");
            viewBinding.tvParkNo.setText(parkNo);
            viewBinding.etCarNo.setText(carNo);
            // Puts the cursor after the preset plate; a null plate gives position 0.
            viewBinding.etCarNo.setSelection(carNo != null ? carNo.length() : 0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnCallback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                String carNo = viewBinding.etCarNo.getText().toString();
                // With no callback or an invalid plate the tap does nothing and the dialog stays
                // open.
                if (mOnCallback != null && RegexUtil.isCarNum(carNo)) {
                    mOnCallback.onConfirm(carNo);
                    dismiss();
                }
                break;
        }
    }
}
