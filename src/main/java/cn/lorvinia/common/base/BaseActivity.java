package cn.lorvinia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.lorvinia.common.util.CommonUtil;

/**
 * Base of the common module's screens. onCreate calls initView (which sets the content view)
 * and then initData. A subclass that builds a title bar into mTitleBar before setContentView
 * gets it above its layout. Clicks of views given this activity as listener go to processClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** This activity. */
    protected Context mContext;

    /** The title bar view (TitleBar.build()), or null for screens without one. */
    protected View mTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The context-free helpers of cn.lorvinia.common.util need the application context.
        CommonUtil.init(this);
        initView();
        initData();
    }

    /**
     * Sets the layout, with mTitleBar on top of it when the subclass has built one.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (mTitleBar == null) {
            super.setContentView(layoutResID);
            return;
        }
        if (mTitleBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTitleBar.getParent()).removeView(mTitleBar);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /** Finds the views and sets the content view. */
    protected abstract void initView();

    /** Fills the views; runs after initView. */
    protected abstract void initData();

    /** Handles clicks of views that have this activity as their listener. */
    protected abstract void processClick(View v);
}
