/*
 * Dialog showing a rotating image with an optional text and no background dim. It registers itself
 * as its own show and dismiss listener: the rotation starts on show and is cleared on dismiss, so
 * the animation runs only while the dialog is on screen.
 */
package cn.lorvinia.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvinia.common.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private Animation animator;
    private ImageView mIvLoading;
    private TextView mTvLoading;

    public LoadingDialog(Context context) {
        super(context, R.style.MMDialogStyle);
        animator = AnimationUtils.loadAnimation(context, R.anim.comn_animation_rotate);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        getWindow().setDimAmount(0.0f);
        setContentView(R.layout.comn_dialog_loading);
        // A linear interpolator keeps the rotation speed constant instead of easing at each cycle.
        animator.setInterpolator(new LinearInterpolator());
        setOnShowListener(this);
        setOnDismissListener(this);
        // Views are looked up after setContentView, because before that the dialog has no content
        // to search.
        mIvLoading=findViewById(R.id.mIvLoading);
        mTvLoading=findViewById(R.id.mTvLoading);
    }
    public void setLoadingText(String text){
        mTvLoading.setText(text);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        mIvLoading.clearAnimation();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        mIvLoading.startAnimation(animator);
    }
}
