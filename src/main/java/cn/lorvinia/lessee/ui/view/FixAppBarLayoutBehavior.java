/*
 * Extends the AppBarLayout behavior so that a non-touch scroll driven by the scrolling child stops
 * once the app bar has reached either end of its range. Both nested-scroll callbacks first let the
 * base behavior move the bar. They then compare the scroll direction with the bar's current offset
 * and stop the scroll on the target view.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, abl, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, abl, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
        // Touch-driven scrolls pass through unchanged; only TYPE_NON_TOUCH scrolls are checked.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // 这里修复的是非直接滑动，也就是自动滑动
            int curOffset = getTopAndBottomOffset();
            //如果AppBarLayout全部滑动出去并且列表正在向下或者列表完全展开并且列表正在向上时也停止滑动
            if ((dy < 0 && curOffset == 0) ||
                    (dy > 0 && curOffset == -abl.getTotalScrollRange())) {
                // Offset 0 means fully expanded and -getTotalScrollRange() means fully collapsed.
                // With a 300px range, a non-touch scroll still pushing with dy > 0 at offset -300
                // is stopped here.
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
