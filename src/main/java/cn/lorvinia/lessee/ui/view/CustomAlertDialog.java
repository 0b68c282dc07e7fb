/*
 * A Dialog with the same layout, views and setBottom sizing as CommonDialog, but its setters
 * return nothing and each button has its own DialogInterface.OnClickListener.
 * mDismissOnButtonClick switches whether a button click dismisses the dialog, and onClick reads it
 * before calling the matching listener. The int setters for title, message and button text skip
 * values of 0 or below, leaving the layout's text in place. setTitle with an int or a String
 * writes to the layout's title view instead of the window title.
 */
package cn.lorvinia.lessee.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.Utility;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
	private TextView mTitle;
	private TextView mContent;

	private TextView mLeftBtn;
	private TextView mRightBtn;

	/**
	 * Called with this dialog and LEFT_BUTTON_ID or RIGHT_BUTTON_ID as the which argument, 0 for
	 * left and 1 for right, not DialogInterface's BUTTON_ constants.
	 */
	private DialogInterface.OnClickListener mRightListener;
	private DialogInterface.OnClickListener mLeftListener;

	private static final int LEFT_BUTTON_ID  = 0x0;
	private static final int RIGHT_BUTTON_ID = 0x1;
	public static final int BOTTOM_LIST = 11;
	public static final int BOTTOM_GRID = 12;
	public static final int BOTTOM_PROVINCE = 13;
	public static final int BOTTOM_PICKER = 14;

	private View mLineView;

	private View mTitleLine;


	public CustomAlertDialog(Context context) {
		this(context, true);
	}

	/**
	 * As in CommonDialog, setCancelable comes after init so a false argument overrides the
	 * cancelability that setCanceledOnTouchOutside(true) turns on.
	 */
	public CustomAlertDialog(Context context, boolean cancelable) {
		super(context, R.style.alert_dialog);
		init(context);
		setCancelable(cancelable);
	}


	private RelativeLayout mContentView;
	/**
	 * Read by onClick; true unless setDismissOnButtonClick(false) is called.
	 */
	private boolean        mDismissOnButtonClick;

	{
		mDismissOnButtonClick = true;
	}

	private void init(Context context) {
		setContentView(R.layout.dialog_custom);

		mTitle = findViewById(R.id.title);
		mTitleLine = findViewById(R.id.title_line);
		mContent = findViewById(R.id.content);

		mLeftBtn = findViewById(R.id.left);
		mRightBtn = findViewById(R.id.right);

		mContentView = findViewById(R.id.content_view);
		mLineView = findViewById(R.id.dialog_shu_line);
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 设置Dialog的显示位置在底部
	 */
	public void setBottom(int type,int height) {
		Window window = this.getWindow();
		// Same bottom layouts as CommonDialog.setBottom; type must be one of the BOTTOM_ values
		// and height only affects BOTTOM_GRID.
		window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置为居中间底部
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		View lay = this.findViewById(R.id.dialog_lay);
		FrameLayout.LayoutParams params = null;
		if(BOTTOM_LIST == type){
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);//此处设置窗口的大小
			int m = Utility.dip2px(getContext(),8);
			int b = Utility.dip2px(getContext(),12);
			params.setMargins(m, 0, m, b);
			lay.setBackgroundResource(R.color.transparent);
		}else if(BOTTOM_GRID == type){
			int h = Utility.dip2px(getContext(),205);
			LogUtil.i("setBottom", "h=" + h);
			// A positive height, in pixels, replaces the 205dp default height.
			if(height > 0){
				h = height;
			}
			LogUtil.i("setBottom", "h=" + h);
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);//此处设置窗口的大小
			params.setMargins(0, 0, 0, 0);
			lay.setBackgroundResource(R.drawable.rect_half_bg_white);
		}else if(BOTTOM_PROVINCE == type){
			int h = Utility.dip2px(getContext(),216);
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
			params.setMargins(0, 0, 0, 0);
			lay.setBackgroundResource(R.color.c_17);
		}else if(BOTTOM_PICKER == type){
			int h = Utility.dip2px(getContext(),274);
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
			params.setMargins(0, 0, 0, 0);
			lay.setBackgroundResource(R.color.c_17);
		}
		lay.setLayoutParams(params);
	}

	/**
	 * Returns void, so unlike CommonDialog's version this cannot be chained; a null view just
	 * empties the content area.
	 */
	public void setMessageContentView(View contentView){
		mContentView.removeAllViews();
		if (contentView != null)
			mContentView.addView(contentView);
	}

	public void setMessageContentView(View contentView, int width, int height){
		mContentView.removeAllViews();
		if (contentView != null)
			mContentView.addView(contentView, width, height);
	}

	/**
	 * The layout is inflated without a parent, so its root layout_width and layout_height are not
	 * applied.
	 */
	public void setMessageContentView(int layoutResID) {
		mContentView.removeAllViews();
		View contentView = View.inflate(getContext(), layoutResID, null);
		mContentView.addView(contentView);
	}

	public View getContentView(){
		// Returns the single child placed by setMessageContentView, or null when none was set.
		return mContentView.getChildAt(0);
	}

	public RelativeLayout getContentContainer() {
		return mContentView;
	}

	public void setTitleVisibility(int visibility) {
		mTitle.setVisibility(visibility);
	}

	/**
	 * 0 or a negative value leaves the current text, so callers can pass 0 for no change.
	 */
	public void setMessage(int message) {
		if (message > 0)
			mContent.setText(message);
	}

	public void setMessage(String message) {
		mContent.setText(message);
	}

	/**
	 * Overrides Dialog.setTitle(int) so the text goes into the layout's title view, not the window
	 * title; 0 or less is ignored.
	 */
	@Override
	public void setTitle(int title) {
		if (title > 0)
			mTitle.setText(title);
	}

	/**
	 * An overload, not an override: a String argument lands here, but a CharSequence that is not a
	 * String still resolves to Dialog.setTitle(CharSequence) and sets the window title.
	 */
	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * Only an int resource form exists for the left button text.
	 */
	public void setLeftText(int leftBtnText) {
		if (leftBtnText > 0)
			mLeftBtn.setText(leftBtnText);
	}

	public void setRightText(int rightBtnText) {
		if (rightBtnText > 0)
			mRightBtn.setText(rightBtnText);
	}

	public void setRightText(String rightBtnText) {
		mRightBtn.setText(rightBtnText);
	}

	/**
	 * With null, the right button only dismisses the dialog, and only while dismissal is on.
	 */
	public void setOnRightListener(DialogInterface.OnClickListener onRightListener) {
		mRightListener = onRightListener;
	}

	public void setOnLeftListener(DialogInterface.OnClickListener onLeftListener) {
		mLeftListener = onLeftListener;
	}

	/**
	 * With false, button clicks leave the dialog open and the listener decides when to dismiss.
	 */
	public void setDismissOnButtonClick(boolean dismiss) {
		this.mDismissOnButtonClick = dismiss;
	}

	@Override
	public void onClick(View view) {
		// Dismissal happens before the listener runs, so a listener that shows another dialog does
		// so after this one is closing.
		if (mDismissOnButtonClick)
			this.dismiss();
		switch (view.getId()) {
			// R.id.confirm also reaches the right listener; init attaches this handler only to the
			// left and right buttons, so a confirm view gets here only if other code sets this
			// dialog as its click listener.
			case R.id.confirm:
			case R.id.right:
				if (mRightListener != null)
					mRightListener.onClick(this,RIGHT_BUTTON_ID);
			break;
			case R.id.left:
				if (mLeftListener != null)
					mLeftListener.onClick(this,LEFT_BUTTON_ID);
				break;
		}
	}

	/**
	 * 设置左边的button字体颜色
	 */
	public void setLeftButtonTextColor(int color) {
		mLeftBtn.setTextColor(color);
	}

	/**
	 * 设置右边的button字体颜色
	 */
	public void setRightButtonTextColor(int color) {
		mRightBtn.setTextColor(color);
	}

	public void hiddenShuLine() {
		mLineView.setVisibility(View.GONE);
	}

	public void hiddenTitleLine() {
		mTitleLine.setVisibility(View.GONE);
	}

	public void hiddenTitle() {
		mTitle.setVisibility(View.GONE);
		mTitleLine.setVisibility(View.GONE);
	}

	/**
	 * Also hides the divider so the right button stands alone.
	 */
	public void hideLeftBtn() {
		mLeftBtn.setVisibility(View.GONE);
		hiddenShuLine();
	}

	/**
	 * Hides the whole button row and its btn_line separator; the stored listeners are left as they
	 * were.
	 */
	public void hideButtons() {
		this.findViewById(R.id.llButtonContainer).setVisibility(View.GONE);
		this.findViewById(R.id.btn_line).setVisibility(View.GONE);
	}
}
