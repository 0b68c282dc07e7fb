/*
 * A form row that inflates its layout into itself, then reads its XML attributes once in init to
 * set the icon, label, text, extra text, required mark, arrow and bottom line. When the input-mode
 * attribute is true, init also inflates an EditText from a ViewStub, hides the text view and shows
 * the unit. The public setters change the same child views later. getTextContent reads from the
 * text view or from the EditText, depending on isInputMode. That flag is fixed at inflation, so
 * mInputET stays null unless input mode was set in XML.
 */
package cn.lorvinia.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lorvinia.common.R;

/**
 * 自定义表单view - 左侧icon、左侧label、右侧文本、  底部分割线、右侧输入框、单位
 */

public class SetItemCompView extends ConstraintLayout {

    private ImageView mIconIV;
    private TextView mLabelTV, mTextTV, tvUnit, mTextExtraTV, mMarkNecessaryTV;
    private ImageView mArrowRightIV;
    private View mBottomLineView;

    private boolean isInputMode;// 标记输入模式，false 选择器，需设置文本内容和右箭头   true 输入，需设置hint和单位
    private EditText mInputET;// 输入文本框

    /**
     * Both constructors go through init, so the layout is inflated and the attributes applied
     * before the view is returned.
     */
    public SetItemCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SetItemCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {

        // attachToRoot is true, so the layout's children become direct children of this
        // ConstraintLayout and the lookups in initViews can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.comn_view_set_item_comp, this, true);

        // A width of 0 is ConstraintLayout's match-constraint size; the height wraps the row's
        // content.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        // During construction the view has no parent yet, so getRootView() returns this view
        // itself.
        initViews(this.getRootView());
        // With no attributes the child views keep their layout defaults, isInputMode stays false
        // and mInputET stays null.
        if (attrs == null) return;

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.comn_SetItemCompView);
        final int iconRs = ta.getResourceId(R.styleable.comn_SetItemCompView_comn_icon, 0);
        // A resource id of 0 means the attribute was not given, so the layout's own drawable is
        // kept.
        if (iconRs != 0) {
            mIconIV.setImageResource(iconRs);
        }
        String label = ta.getString(R.styleable.comn_SetItemCompView_comn_label);

        mLabelTV.setText(label);

        String textContent = ta.getString(R.styleable.comn_SetItemCompView_comn_textContent);

        // 默认值的处理，如果xml中的配置属性为“@null”，则结果也为null，所以判断是否有配置
        boolean hasTextContent = ta.hasValue(R.styleable.comn_SetItemCompView_comn_textContent);
        if (textContent != null || hasTextContent) {
            mTextTV.setText(textContent);
        }

        String textExtra = ta.getString(R.styleable.comn_SetItemCompView_comn_textExtra);
        // A missing or empty extra text hides the extra view rather than leaving blank space.
        mTextExtraTV.setVisibility(TextUtils.isEmpty(textExtra) ? View.GONE : View.VISIBLE);
        mTextExtraTV.setText(textExtra);

        boolean shouldMarkNecessary = ta.getBoolean(R.styleable.comn_SetItemCompView_comn_isNecessary, false);
        mMarkNecessaryTV.setVisibility(shouldMarkNecessary ? View.VISIBLE : View.GONE);

        boolean hideRightArrow = ta.getBoolean(R.styleable.comn_SetItemCompView_comn_hideRightArrow, false);
        hideRightArrow(hideRightArrow);

        boolean hideIcon = ta.getBoolean(R.styleable.comn_SetItemCompView_comn_hideIcon, false);
        // The icon is shown only when it is not hidden and a resource was given; for example, with
        // no comn_icon and hideIcon false it is still GONE.
        mIconIV.setVisibility(hideIcon == false && iconRs != 0 ? View.VISIBLE : View.GONE);

        boolean hideBottomLine = ta.getBoolean(R.styleable.comn_SetItemCompView_comn_hideBottomLine, false);
        mBottomLineView.setVisibility(hideBottomLine == true ? View.GONE : View.VISIBLE);

        isInputMode = ta.getBoolean(R.styleable.comn_SetItemCompView_comn_isInputMode, false);
        if (isInputMode) {
            // The stub's layout root must be an EditText for this cast, and a ViewStub can be
            // inflated only once, which init does at most once.
            mInputET = (EditText) ((ViewStub) findViewById(R.id.comn_stub_edit)).inflate();
            mTextTV.setVisibility(View.GONE);

            String unit = ta.getString(R.styleable.comn_SetItemCompView_comn_unit);

            // The unit is applied only in input mode; in select mode tvUnit keeps its layout
            // visibility.
            tvUnit.setVisibility(TextUtils.isEmpty(unit) ? View.GONE : View.VISIBLE);
            tvUnit.setText(unit);
        }
        // recycle comes after the last attribute read, because the TypedArray may not be used
        // afterwards.
        ta.recycle();
    }

    private void initViews(View rootView) {
        mIconIV = rootView.findViewById(R.id.comn_iv_icon);
        mLabelTV = rootView.findViewById(R.id.comn_tv_label);
        mTextTV = rootView.findViewById(R.id.comn_tv_text);
        mTextExtraTV = rootView.findViewById(R.id.comn_tv_text_extra);
        tvUnit = rootView.findViewById(R.id.comn_tv_unit);
        mMarkNecessaryTV = rootView.findViewById(R.id.comn_mark_necessary);
        mArrowRightIV = rootView.findViewById(R.id.comn_iv_arrow_right);
        mBottomLineView = rootView.findViewById(R.id.comn_bottom_line);
    }


    public void setIconResource(int iconResId) {
        mIconIV.setImageResource(iconResId);
    }

    public void setLabel(String label) {
        mLabelTV.setText(label);
    }

    /**
     * A null or empty value shows the placeholder in a lighter color, and getTextContent maps that
     * placeholder back to "".
     */
    public void setTextContent(String textContent) {
        if (!TextUtils.isEmpty(textContent)) {
            mTextTV.setText(textContent);
            mTextTV.setTextColor(getResources().getColor(R.color.comn_999999));
        } else {
            mTextTV.setText("请选择");
            mTextTV.setTextColor(getResources().getColor(R.color.comn_CDCDCD));


        }
    }

    /**
     * Unlike setTextContent(""), this leaves the text empty instead of showing the placeholder.
     */
    public void setTextEmpty() {
        mTextTV.setText("");
    }

    /**
     * 设置拓展文本内容
     */
    public void setTextExtra(String textExtra) {
        mTextExtraTV.setVisibility(TextUtils.isEmpty(textExtra) ? View.GONE : View.VISIBLE);
        mTextExtraTV.setText(textExtra);
    }

    /**
     * 返回拓展View
     */
    public TextView getExtraTextView() {
        return mTextExtraTV;
    }

    /**
     * 获取拓展文本内容
     */
    public CharSequence getTextExtra(){
        return mTextExtraTV.getText();
    }

    /**
     * The argument is a color resource id, resolved here, not a color int.
     */
    public void setTextContentColor(int textContentColor) {
        mTextTV.setTextColor(getResources().getColor(textContentColor));
    }

    public TextView getContentTextView() {
        return mTextTV;
    }

    /**
     * Unlike init, this ignores whether any icon resource was set.
     */
    public void hideIcon(boolean hideIcon) {
        mIconIV.setVisibility(hideIcon == true ? View.GONE : View.VISIBLE);
    }

    public void hideBottomLine(boolean hide) {
        mBottomLineView.setVisibility(hide == true ? View.GONE : View.VISIBLE);

    }

    public void hideRightArrow(boolean hide) {
        mArrowRightIV.setVisibility(hide == true ? View.GONE : View.VISIBLE);

    }

    /**
     * For example, after setTextContent(null) the view shows the placeholder, and this returns ""
     * in select mode.
     */
    public CharSequence getTextContent() {
        if (!isInputMode) {

            return TextUtils.equals("请选择", mTextTV.getText()) ? "" : mTextTV.getText();
        }
        return mInputET.getText().toString();
    }

    /**
     * 设置输入类型
     */
    public void setInputType(int inputType) {
        // mInputET exists only when input mode was set in XML; otherwise this call does nothing.
        if (mInputET != null) {
            mInputET.setInputType(inputType);

        }
    }

    public EditText getInputEditText() {
        return mInputET;
    }

    public void showNecessaryRemark(boolean show) {
        mMarkNecessaryTV.setVisibility(show == true ?View.VISIBLE:View.GONE);

    }

    /**
     * An editable field gets the input placeholder as its hint; a read-only field gets no hint.
     */
    public void setEditable(boolean canEdit) {
        if (mInputET != null) {
            mInputET.setEnabled(canEdit);
            mInputET.setHint(canEdit ? "请输入" : "");
        }
    }

    /**
     * Unlike setInputType, this has no null check, so call it only on views inflated in input
     * mode.
     */
    public void setEditText(String value) {
        mInputET.setText(value);
    }
}
