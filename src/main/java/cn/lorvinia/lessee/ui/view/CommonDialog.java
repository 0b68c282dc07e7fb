/*
 * A Dialog on R.layout.dialog_custom with a title, a message, a replaceable content area and left
 * and right buttons; most setters return the dialog so calls can be chained. init looks up the
 * views once during construction, and every setter writes straight to them. A click on either
 * button first dismisses the dialog and then tells the OnBtnClickListener which side was pressed.
 * setBottom separately docks the window to the bottom edge at full width and sizes the inner
 * dialog_lay view according to one of the BOTTOM_ constants.
 */
package cn.lorvinia.lessee.ui.view;

import android.app.Dialog;
import android.content.Context;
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

public class CommonDialog extends Dialog implements View.OnClickListener {
	private TextView mTitle;
	private TextView mContent;

	private TextView mLeftBtn;
	private TextView mRightBtn;
	private OnBtnClickListener mOnBtnClickListener;

	private static final int LEFT_BUTTON_ID  = 0x0;
	private static final int RIGHT_BUTTON_ID = 0x1;
	/**
	 * Layout choices for setBottom: list, grid, province and picker.
	 */
	public static final int BOTTOM_LIST = 11;
	public static final int BOTTOM_GRID = 12;
	public static final int BOTTOM_PROVINCE = 13;
	public static final int BOTTOM_PICKER = 14;

	/**
	 * Divider view from dialog_shu_line; hideLeftBtn hides it along with the left button.
	 */
	private View mLineView;

	private View mTitleLine;


	public CommonDialog(Context context) {
		this(context, true);
	}

	/**
	 * setCancelable runs after init because init's setCanceledOnTouchOutside(true) also makes a
	 * Dialog cancelable; in this order a false argument still wins.
	 */
	public CommonDialog(Context context, boolean cancelable) {
		super(context, R.style.alert_dialog);
		init(context);
		setCancelable(cancelable);
	}


	private RelativeLayout mContentView;
	private boolean        mDismissOnButtonClick;

	{
		mDismissOnButtonClick = true;
	}
	/**
	 * Every later setter relies on the fields found here, and the constructor runs this before
	 * returning, so they are set before any setter can be called.
	 */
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
		window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置为居中间底部
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		// dialog_lay receives FrameLayout.LayoutParams below, so the code expects it to sit inside
		// a FrameLayout.
		View lay = this.findViewById(R.id.dialog_lay);
		FrameLayout.LayoutParams params = null;
		// List style wraps its content with 8dp side margins and a 12dp bottom margin on a
		// transparent background.
		if(BOTTOM_LIST == type){
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);//此处设置窗口的大小
			int m = Utility.dip2px(getContext(),8);
			int b = Utility.dip2px(getContext(),12);
			params.setMargins(m, 0, m, b);
			lay.setBackgroundResource(R.color.transparent);
		}else if(BOTTOM_GRID == type){
			// The 205dp default is converted to pixels, while the height argument is used as
			// pixels with no conversion.
			int h = Utility.dip2px(getContext(),205);
			LogUtil.i("setBottom", "h=" + h);
			// Only a positive height replaces the 205dp default height; 0 or a negative value
			// keeps the default.
			if(height > 0){
				h = height;
			}
			LogUtil.i("setBottom", "h=" + h);
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);//此处设置窗口的大小
			params.setMargins(0, 0, 0, 0);
			lay.setBackgroundResource(R.drawable.rect_half_bg_white);
		}else if(BOTTOM_PROVINCE == type){
			// Province and picker styles use fixed heights of 216dp and 274dp and ignore the
			// height argument.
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
		// For a type outside the four constants, params is still null when it is applied here.
		lay.setLayoutParams(params);
	}

	/**
	 * Clearing first keeps at most one child in the content area, the one getContentView returns;
	 * a null view just empties it.
	 */
	public CommonDialog setMessageContentView(View contentView){
		mContentView.removeAllViews();
		if (contentView != null)
			mContentView.addView(contentView);
		return this;
	}

	/**
	 * width and height are passed to addView as the child's layout width and height.
	 */
	public CommonDialog setMessageContentView(View contentView, int width, int height){
		mContentView.removeAllViews();
		if (contentView != null)
			mContentView.addView(contentView, width, height);
		return this;
	}

	public CommonDialog setMessageContentView(int layoutResID) {
		mContentView.removeAllViews();
		// Inflated with no parent, so the layout root's own layout_width and layout_height are not
		// applied; addView gives it the container's default params.
		View contentView = View.inflate(getContext(), layoutResID, null);
		mContentView.addView(contentView);
		return this;
	}

	public View getContentView(){
		// Null when the content area is empty.
		return mContentView.getChildAt(0);
	}

	public RelativeLayout getContentContainer() {
		return mContentView;
	}

	public CommonDialog setTitleVisibility(int visibility) {
		mTitle.setVisibility(visibility);
		return this;
	}

	/**
	 * message is a string resource id passed straight to setText.
	 */
	public CommonDialog setMessage(int message) {
		mContent.setText(message);
		return this;
	}

	public CommonDialog setMessage(String message) {
		mContent.setText(message);
		return this;
	}

	public CommonDialog setTitleText(int title) {
		mTitle.setText(title);
		return this;
	}

	public CommonDialog setTitleText(String title) {
		mTitle.setText(title);
		return this;
	}

	public CommonDialog setLeftText(int leftBtnText) {
		mLeftBtn.setText(leftBtnText);
		return this;
	}

	public CommonDialog setRightText(int rightBtnText) {
		mRightBtn.setText(rightBtnText);
		return this;
	}

	public CommonDialog setRightText(String rightBtnText) {
		mRightBtn.setText(rightBtnText);
		return this;
	}

	public CommonDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
		mOnBtnClickListener = onBtnClickListener;
		return this;
	}

	public interface OnBtnClickListener {
		void onBtnClick(boolean rightBtnClicked);
	}

	@Override
	public void onClick(View view) {
		// Both buttons dismiss before the listener runs; the listener gets true for the right
		// button and false for the left.
		switch (view.getId()) {
			case R.id.right:
				this.dismiss();
				if (mOnBtnClickListener != null)
					mOnBtnClickListener.onBtnClick(true);
			break;
			case R.id.left:
				this.dismiss();
				if (mOnBtnClickListener != null)
					mOnBtnClickListener.onBtnClick(false);
				break;
		}
	}

	/**
	 * 设置左边的button字体颜色
	 */
	public CommonDialog setLeftButtonTextColor(int color) {
		mLeftBtn.setTextColor(color);
		return this;
	}

	/**
	 * 设置右边的button字体颜色
	 */
	public CommonDialog setRightButtonTextColor(int color) {
		mRightBtn.setTextColor(color);
		return this;
	}

	/**
	 * Hides only the divider; the buttons stay visible.
	 */
	public CommonDialog hiddenShuLine() {
		mLineView.setVisibility(View.GONE);
		return this;
	}

	public CommonDialog hiddenTitleLine() {
		mTitleLine.setVisibility(View.GONE);
		return this;
	}

	public CommonDialog hiddenTitle() {
		mTitle.setVisibility(View.GONE);
		mTitleLine.setVisibility(View.GONE);
		return this;
	}

	/**
	 * Also hides the divider so the right button is not left beside a lone separator.
	 */
	public CommonDialog hideLeftBtn() {
		mLeftBtn.setVisibility(View.GONE);
		hiddenShuLine();
		return this;
	}

	/**
	 * Returns void, so it ends a call chain; it hides the whole button row and its btn_line
	 * separator.
	 */
	public void hideButtons() {
		this.findViewById(R.id.llButtonContainer).setVisibility(View.GONE);
		this.findViewById(R.id.btn_line).setVisibility(View.GONE);
	}
}
