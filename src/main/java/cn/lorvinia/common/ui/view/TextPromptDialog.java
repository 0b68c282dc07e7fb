/*
 * A prompt dialog whose title, content, button texts, colors and click listener are gathered in a
 * Builder. Builder.show(context) builds the dialog and shows it. The constructor inflates the
 * layout and applies every builder value once. Both buttons forward to the builder's single
 * listener, with BUTTON_NEGATIVE or BUTTON_POSITIVE, so that listener must be set before a button
 * can be clicked.
 */
package cn.lorvinia.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.lorvinia.common.R;
import cn.lorvinia.common.util.DisplayUtil;
import cn.lorvinia.common.util.ValidUtils;

public class TextPromptDialog extends Dialog {
    private Context context;
    private Builder builder;

    private TextView mTvTitle,mTvContent,mTvNegative,mTvPositive;
    private View viewLine;

    public TextPromptDialog(Context context, Builder builder) {
        super(context, R.style.MMDialogStyle);
        this.context = context;
        this.builder = builder;

        setContentView(R.layout.comn_dialog_normal_dialog);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvContent = findViewById(R.id.mTvContent);
        mTvNegative = findViewById(R.id.mTvNegative);
        mTvPositive = findViewById(R.id.mTvPositive);
        viewLine = findViewById(R.id.viewLine);

        // With this movement method, long content scrolls inside the text view's bounds.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The title is set only when it passes ValidUtils.isValid; otherwise the layout's own
        // title text stays.
        if (ValidUtils.isValid(builder.title)) {
            mTvTitle.setText(builder.title);
        }

        // In single-title mode the title height is set to 60dp converted to pixels. The content
        // stays GONE even if the check below sets its text, because only that check's else branch
        // changes visibility.
        if (builder.isSingleTitle) {
            mTvTitle.getLayoutParams().height = DisplayUtil.dp2px(getContext(), 60);

            mTvContent.setVisibility(View.GONE);
        }
        if (ValidUtils.isValid(builder.content)) {
            mTvContent.setText(builder.content);
        } else {
            mTvContent.setVisibility(View.GONE);
        }

        // Only the value 1, the default, shows the left button and its divider; any other value,
        // such as 0, hides both.
        if (builder.hideLeftButton != 1) {//隐藏左侧按钮
            mTvNegative.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        else{
            mTvNegative.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            mTvNegative.setText(builder.leftButton);
        }

        mTvPositive.setText(builder.rightButton);
        // The left color is applied even when the left button is hidden.
        mTvNegative.setTextColor(builder.mLeftBtTextColor);
        mTvPositive.setTextColor(builder.mRightBtTextColor);

        // The lambda passes this dialog as the DialogInterface argument.
        mTvNegative.setOnClickListener(v -> builder.listener.onClick(this, DialogInterface.BUTTON_NEGATIVE));

        mTvPositive.setOnClickListener(v -> builder.listener.onClick(this, DialogInterface.BUTTON_POSITIVE));

    }

    public static class Builder {
        Context context;

        String title;
        boolean isSingleTitle;
        String content;

        String leftButton = "取消";
        String rightButton = "确定";
        /**
         * 1 means the left button is shown; see the check in the constructor.
         */
        int hideLeftButton= 1;

        int mLeftBtTextColor = Color.parseColor("#666666");
        int mRightBtTextColor = Color.parseColor("#00AA4F");

        DialogInterface.OnClickListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSingleTitle(boolean isSingleTitle) {
            this.isSingleTitle = isSingleTitle;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLeftButton(String text) {
            this.leftButton = text;
            return this;
        }

        public Builder setRightButton(String text) {
            this.rightButton = text;
            return this;
        }

        public Builder setLeftBtTextColor(int color) {
            this.mLeftBtTextColor = color;
            return this;
        }

        public Builder setRightBtTextColor(int color) {
            this.mRightBtTextColor = color;
            return this;
        }

        public Builder setHideLeftButton(int hideLeftButton) {
            this.hideLeftButton = hideLeftButton;
            return this;
        }

        /**
         * The context given here is the one the dialog is built with.
         */
        public TextPromptDialog show(Context context) {
            TextPromptDialog dialog = new TextPromptDialog(context, this);
            dialog.show();
            return dialog;
        }
    }

}
