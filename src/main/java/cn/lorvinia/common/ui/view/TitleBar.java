/*
 * Wraps a title-bar view tree and configures it through chained setters that return this. One
 * constructor inflates the title layout into this LinearLayout. The other wraps an existing view
 * tree without adding this object anywhere. In both cases findByIds resolves the children inside
 * mTitleBarView. Text and image setters make their target visible if it is GONE, and resetShowTest
 * hides all of them and turns off clicks. Calling resetShowTest first and then the setters
 * therefore shows only the parts that were set; build returns the root view.
 */
package cn.lorvinia.common.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lorvinia.common.R;

public class TitleBar extends LinearLayout {
    private Context context;
    private View mTitleBarView;
    private ConstraintLayout titleLayout;
    private TextView tvTitle, tvLeftBack, tvRightNext;
    private ImageView ivLeftBack, ivRightNext;
    private View viewBack, viewNext;

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        // With a non-null root and attach defaulting to true, inflate returns that root, so
        // mTitleBarView is this TitleBar.
        mTitleBarView = LayoutInflater.from(context).inflate(R.layout.comn_layout_title, this);
        findByIds();
    }

    /**
     * Here mTitleBarView is the given view, and the setters change it rather than this
     * LinearLayout.
     */
    public TitleBar(Context context, View rootTitleView) {
        super(context);
        this.context = context;
        this.mTitleBarView = rootTitleView;
        findByIds();
    }

    private void findByIds() {
        tvTitle = mTitleBarView.findViewById(R.id.tv_title);
        tvLeftBack = mTitleBarView.findViewById(R.id.tv_left_back);
        ivLeftBack = mTitleBarView.findViewById(R.id.iv_left_back);
        tvRightNext = mTitleBarView.findViewById(R.id.tv_right_next);
        ivRightNext = mTitleBarView.findViewById(R.id.iv_right_next);
        viewBack = mTitleBarView.findViewById(R.id.view_back);
        viewNext = mTitleBarView.findViewById(R.id.view_next);
        titleLayout = mTitleBarView.findViewById(R.id.cl_title);
    }

    /**
     * Colors the root view, while setBackGround colors the inner cl_title layout.
     */
    public TitleBar setTitleBarBgColor(int color){
        mTitleBarView.setBackgroundColor(color);
        return this;
    }

    public TitleBar setBackGround(int color) {
        titleLayout.setBackgroundColor(color);
        return this;
    }

    public TitleBar setTitle(String title) {
        // Only GONE is undone here; an INVISIBLE title stays invisible.
        if (tvTitle.getVisibility() == GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        return this;
    }

    public TitleBar setTitle(@StringRes int title) {
        if (tvTitle.getVisibility() == GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        return this;
    }

    public TitleBar setTitleTextColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public TitleBar setBackText(String backText) {
        if (tvLeftBack.getVisibility() == GONE) {
            tvLeftBack.setVisibility(View.VISIBLE);
        }
        tvLeftBack.setText(backText);
        return this;
    }

    public TitleBar setBackText(@StringRes int backText) {
        if (tvLeftBack.getVisibility() == GONE) {
            tvLeftBack.setVisibility(View.VISIBLE);
        }
        tvLeftBack.setText(backText);
        return this;
    }

    public TitleBar setBackTextColor(@ColorInt int color) {
        tvLeftBack.setTextColor(color);
        return this;
    }

    public TitleBar setBackImg(@DrawableRes int backImgId) {
        if (ivLeftBack.getVisibility() == GONE) {
            ivLeftBack.setVisibility(View.VISIBLE);
        }
        ivLeftBack.setImageResource(backImgId);
        return this;
    }

    public TitleBar setNextText(String nextText) {
        if (tvRightNext.getVisibility() == GONE) {
            tvRightNext.setVisibility(View.VISIBLE);
        }
        tvRightNext.setText(nextText);
        return this;
    }

    public TitleBar setNextText(@StringRes int nextText) {
        if (tvRightNext.getVisibility() == GONE) {
            tvRightNext.setVisibility(View.VISIBLE);
        }
        tvRightNext.setText(nextText);
        return this;
    }

    public TitleBar setNextTextColor(@ColorInt int color) {
        tvRightNext.setTextColor(color);
        return this;
    }

    public TitleBar setNextImg(@DrawableRes int nextImgId) {
        if (ivRightNext.getVisibility() == GONE) {
            ivRightNext.setVisibility(View.VISIBLE);
        }
        ivRightNext.setImageResource(nextImgId);
        return this;
    }

    /**
     * Clicks are taken by the viewBack area, not by the icon or text. If both are GONE, the icon
     * is shown so that the clickable area has something visible.
     */
    public TitleBar setBackOnClickListener(OnClickListener onClickListener) {
        if (ivLeftBack.getVisibility() == GONE && tvLeftBack.getVisibility() == GONE) {
            ivLeftBack.setVisibility(View.VISIBLE);
        }
        // setOnClickListener makes viewBack clickable again after resetShowTest made it
        // unclickable.
        viewBack.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Same rule as the back listener, for the right-side icon, text and the viewNext area.
     */
    public TitleBar setNextOnClickListener(OnClickListener onClickListener) {
        if (ivRightNext.getVisibility() == GONE && tvRightNext.getVisibility() == GONE) {
            ivRightNext.setVisibility(View.VISIBLE);
        }
        viewNext.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * For the inflating constructor this returns the TitleBar itself; otherwise it returns the
     * wrapped view.
     */
    public View build() {
        return mTitleBarView;
    }

    /**
     * Hides every text and icon and turns off clicks on both tap areas, but keeps any listeners
     * already set.
     */
    public TitleBar resetShowTest() {
        tvTitle.setVisibility(View.GONE);
        tvLeftBack.setVisibility(GONE);
        ivLeftBack.setVisibility(View.GONE);
        tvRightNext.setVisibility(View.GONE);
        ivRightNext.setVisibility(View.GONE);
        viewBack.setClickable(false);
        viewNext.setClickable(false);
        return this;
    }

}
