/*
 * Custom title bar that inflates its layout into itself and keeps references to the left, center
 * and right child views. Both constructors run init, which finds every child and wires the back
 * button, so the setters can be called right after construction. Text setters also make their view
 * visible, while the visibility setters can hide it again, and the getters hand out the same view
 * objects for direct changes.
 */
package cn.lorvinia.lessee.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.R;

/**
 * 标题栏
 * 
 */

public class TitleBar extends LinearLayout {

    /**
     * Kept so the back button can finish the hosting screen; it must be an Activity, or the cast
     * in the click handler throws.
     */
    private Context mContext;

    private TextView mLeftTextV;

    private TextView mRightTextV;

    private TextView mCenterTextV;

    private ImageView mLeftImg;

    private ImageView mLeftTopImg;

    private ImageButton mRightImageBtn;

    private ImageButton mLeftBackBtn;

    private LinearLayout mLeftBackBtnView;

    private RelativeLayout mLeftImageView;

    private View mRootView;
  

    public TitleBar(Context context) {
        super(context);
        this.mContext = context;
        init(mContext);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(mContext);
    }

    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's views as children of this bar, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.title_bar, this);

        mRootView = this.findViewById(R.id.flTitleContainer);
        mLeftBackBtn = this.findViewById(R.id.titleBackBtn);
        mLeftTextV = this.findViewById(R.id.titleLeftTV);
        mLeftImg = this.findViewById(R.id.titleLeftImg);
        mLeftTopImg = this.findViewById(R.id.titleLeftTopImg);
        mLeftBackBtnView = this.findViewById(R.id.titleLeftBackLin);
        mLeftImageView = this.findViewById(R.id.titleLeftImgFL);
        mRightTextV = this.findViewById(R.id.titleRightTV);
        mCenterTextV = this.findViewById(R.id.titleCenterTV);
        mRightImageBtn = this.findViewById(R.id.titleRightImg);
        mDivide=this.findViewById(R.id.divide);
        setListener();
    }

    private void setListener() {

        // Only the back button gets a default action; other clickable views wait for the
        // setOn...Click methods.
        mLeftBackBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
    }
    
    public void setTitleColor(int color){
    	// Takes a color value, not a resource id, and gives the divider the same color so bar and
    	// divider show one color.
    	mRootView.setBackgroundColor(color);
    	mDivide.setBackgroundColor(color);
    }
  

    public void setRightTextViewVisibility(int visibility) {
        this.mRightTextV.setVisibility(visibility);
    }
    public void setRightTextVText(String text) {
        // Setting text always shows the view, even if setRightTextViewVisibility hid it before.
        this.mRightTextV.setVisibility(View.VISIBLE);
        this.mRightTextV.setText(text);
    }
    
    /**
     * res is a string resource id.
     */
    public void setRightTextVText(int res) {
        this.mRightTextV.setVisibility(View.VISIBLE);
        this.mRightTextV.setText(res);
    }

    public void setRightTextVTextSize (float size) {

        // TextView.setTextSize(float) reads the value as sp.
        this.mRightTextV.setTextSize(size);
    }
    public void setRightTextVTextColor(int color) {

        // Takes a color value, not a color resource id.
        this.mRightTextV.setTextColor(color);
    }

    public void setRightTextViewBg(int res) {
        this.mRightTextV.setBackgroundResource(res);
    }

    public void setLeftBtnVisibility(int visibility) {
        this.mLeftBackBtn.setVisibility(visibility);
    }

    public void setLeftTextViewVisibility(int visibility) {
        this.mLeftTextV.setVisibility(visibility);
    }
    
    
    public void setLeftTextVPaddingLeft(int px) {
        // Top, right and bottom padding are reset to 0, not kept.
        this.mLeftTextV.setPadding(px, 0, 0, 0);
    }

    public void setLeftTextVText(String text) {
        this.mLeftTextV.setVisibility(View.VISIBLE);
        this.mLeftTextV.setText(text);
    }
    
    public void setLeftTextVText(int res) {
        this.mLeftTextV.setVisibility(View.VISIBLE);
        this.mLeftTextV.setText(res);
    }

    public void setLeftTextVColor(int color) {
        this.mLeftTextV.setTextColor(color);
    }

    public void setLeftTextVSize(float size) {
        this.mLeftTextV.setTextSize(size);
    }

    public void setLeftBackBtnViewVisibility(int visibility) {
        this.mLeftBackBtnView.setVisibility(visibility);
    }

    public void setLeftImageViewVisibility(int visibility) {
        this.mLeftImageView.setVisibility(visibility);
    }

    public void setLeftImgBg(int res) {
        // Sets the image content of mLeftImg; its background is left unchanged.
        this.mLeftImg.setImageResource(res);
    }

    public void setLeftTopImgBg(int res) {
        this.mLeftTopImg.setImageResource(res);
    }
    
    /**
     * Divider view found in init and recolored together with the root view in setTitleColor.
     */
    private View mDivide;
    
    public void setLeftRemindImgVisibility(int visibility) {
        // Shows or hides the same mLeftTopImg that setLeftTopImgBg fills.
        this.mLeftTopImg.setVisibility(visibility);
    }

    public void setCenterTextViewVisibility(int visibility) {
        this.mCenterTextV.setVisibility(visibility);
    }

    public void setLeftBackBtnViewBg(int res) {
        this.mLeftBackBtnView.setBackgroundResource(res);
    }
    
    public void setRightImageBtnImg(int res) {
        // Shows the right button before setting its image, as the text setters do for their views.
        this.mRightImageBtn.setVisibility(View.VISIBLE);
        this.mRightImageBtn.setImageResource(res);
    }


    public void setLeftImageViewBg(int res) {
        this.mLeftImageView.setBackgroundResource(res);
    }

    public void setCenterTextVText(String text) {
        this.mCenterTextV.setVisibility(View.VISIBLE);
        this.mCenterTextV.setText(text);
    }
    public void setCenterTextVText(int res) {
        this.mCenterTextV.setVisibility(View.VISIBLE);
        this.mCenterTextV.setText(res);
    }

    public void setCenterTextVColor(int color) {
        this.mCenterTextV.setTextColor(color);
    }

    public void setCenterTextVTextSize(float size) {
        this.mCenterTextV.setTextSize(size);
    }

    public void setOnLeftImgClick(OnClickListener listener) {
        // Replaces any listener set earlier, since a view keeps only one click listener.
        this.mLeftImg.setOnClickListener(listener);
    }

    public void setOnRightTextVClick(OnClickListener listener) {
        this.mRightTextV.setOnClickListener(listener);
    }

    public void setOnRightImageClick(OnClickListener listener) {
        this.mRightImageBtn.setOnClickListener(listener);
    }

    public ImageButton getLeftBackBtn() {
        return mLeftBackBtn;
    }

    public TextView getLeftTextV() {
        return mLeftTextV;
    }

    public ImageView getLeftImg() {
        return mLeftImg;
    }

    public ImageView getLeftTopImg() {
        return mLeftTopImg;
    }

    public TextView getRightTextV() {
        return mRightTextV;
    }

    public TextView getCenterTextV() {
        return mCenterTextV;
    }

    /**
     * Returns the same button as getLeftBackBtn.
     */
    public ImageButton getLeftBtn() {
        return mLeftBackBtn;
    }
 
}
