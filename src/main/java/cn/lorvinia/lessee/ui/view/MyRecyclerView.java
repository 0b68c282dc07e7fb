/*
 * RecyclerView that tells a host listener when the user has scrolled to the end of its list. It
 * registers its own scroll listener at construction. When scrolling settles at the end of the
 * list, it calls the OnLoadMoreListener if one is set. The callback fires again each time
 * scrolling settles there, and the host does the actual loading.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    private MyScrollListener myScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public MyRecyclerView(Context context) {
        super(context);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Declares that content changes do not alter the RecyclerView's own size, so layout can
        // skip remeasuring the view itself.
        setHasFixedSize(true);
        myScrollListener = new MyScrollListener();
        addOnScrollListener(myScrollListener);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, velocityY);
    }

    /**
     * 加载更多事件
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Only one listener is kept: a later call replaces it, and passing null turns the callback
        // off.
        this.mOnLoadMoreListener = listener;
    }

    public class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //当前不滚动
                recyclerView.getAdapter();
            }
            // Requires a LinearLayoutManager or a subclass, because the cast throws for any other
            // kind; with no layout manager set, the method simply returns.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int childCount = layoutManager.getChildCount();
            int itemCount = layoutManager.getItemCount();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // Fires only when scrolling is idle, more than one child is laid out, and itemCount -
            // lastPosition is below 2. For 20 items, a last visible position of 19 gives 1 and
            // triggers; position 18 gives 2 and does not.
            boolean bottom = childCount > 1 && newState == RecyclerView.SCROLL_STATE_IDLE && itemCount - lastPosition < 2;
            if (bottom) {
                onLoadMore(recyclerView);
            }
        }

        /**
         * 当前列表是否能够出发加载更多事件
         */
        public boolean canTriggerLoadMore(RecyclerView recyclerView) {
            int index = recyclerView.getChildCount() - 1;
            View childAt = recyclerView.getChildAt(index);
            int childLayoutPosition = recyclerView.getChildLayoutPosition(childAt);
            int itemCount = recyclerView.getLayoutManager().getItemCount() - 1;
            return itemCount == childLayoutPosition;
        }

        /**
         * 加载更多事件
         */
        public void onLoadMore(RecyclerView recyclerView) {
            // Nothing happens when no listener has been set.
            if (null != mOnLoadMoreListener) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }
}
