/*
 * ScrollView that reports every scroll position change, with the new and previous offsets, to one
 * optional ScrollViewListener.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description:重写ScrollView类，在scroll时获取scroll的距离
 */

public class CusScrollView extends ScrollView {

    private ScrollViewListener mScrollListener = null;

    public CusScrollView(Context context) {
        super(context);
    }

    public CusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The default handling runs first, so the listener sees the view already at its new
        // offset.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mScrollListener != null)
            mScrollListener.onScrollChanged(this, x, y, oldX, oldY);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Only one listener is kept; a new one replaces the old, and null turns reporting off.
        this.mScrollListener = scrollViewListener;
    }


    public interface ScrollViewListener {
        void onScrollChanged(CusScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
