/*
 * RecyclerView that reports when the user stops scrolling at the end of its list.
 * setOnLoadMoreListener stores the listener and attaches a MyScrollListener. On each scroll state
 * change, that listener checks whether the list is idle with its last item in view, and if so
 * calls the stored OnLoadMoreListener. removeOnLoadMoreListener clears the listener and detaches
 * the scroll listener.
 */
package cn.lorvinia.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.common.util.LogUtil;

public class MyRecyclerView extends RecyclerView {
    private MyScrollListener myScrollListener;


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
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip measuring itself again on those changes.
        setHasFixedSize(true);

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
        myScrollListener = new MyScrollListener();
        addOnScrollListener(myScrollListener);
    }


    public void removeOnLoadMoreListener() {
        mOnLoadMoreListener = null;
        if (myScrollListener != null) {
            removeOnScrollListener(myScrollListener);
        }

    }

    public class MyScrollListener extends OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
            // other layout manager throws ClassCastException here.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Fires only when scrolling has just stopped, more than one child is laid out, and the
            // last visible position is the final item. Example: with 20 items and last visible
            // position 19, 20 - 19 = 1 and it fires; at position 18 the difference is 2 and it
            // does not.
            boolean loadMore = visibleItemCount > 1
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && (totalItemCount - lastVisibleItemPosition) <= 1;
            if (loadMore) {
                LogUtil.d("onLoadMore");
                onLoadMore(recyclerView);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }


        public boolean canTriggerLoadMore(RecyclerView recyclerView) {
            //获取view
            View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            //计算当前view位置
            int position = recyclerView.getChildLayoutPosition(view);
            //比较返回
            return recyclerView.getLayoutManager().getItemCount() - 1 == position;
        }


        public void onLoadMore(RecyclerView recyclerView) {
            // Null after removeOnLoadMoreListener, in which case nothing is called.
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }

    }

    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
