package cn.lorvinia.lessee.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one layout per row. Subclasses (usually anonymous) bind
 * a row in onBindViewHolder(SmartViewHolder, T, int) through SmartViewHolder's helpers; clicks on
 * child views registered with SmartViewHolder.addOnClickListener go to the
 * OnItemChildClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int mLayoutId;
    protected final List<T> mList = new ArrayList<>();
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseRecyclerAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new SmartViewHolder(view, null, mItemChildClickProxy, null);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        holder.setPosition(position);
        onBindViewHolder(holder, mList.get(position), position);
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the rows (null clears them) and redraws.
     */
    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        mList.clear();
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Appends rows after the current ones.
     */
    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        if (collection != null && !collection.isEmpty()) {
            int start = mList.size();
            mList.addAll(collection);
            notifyItemRangeInserted(start, collection.size());
        }
        return this;
    }

    /**
     * Redraws every row, e.g. after rows were changed in place.
     */
    public void dataChanged() {
        notifyDataSetChanged();
    }

    /**
     * The live list of rows.
     */
    public List<T> getData() {
        return mList;
    }

    /**
     * The row at position, or null outside the list (e.g. the -1 of a holder being removed).
     */
    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    public BaseRecyclerAdapter<T> setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
        return this;
    }

    /**
     * Holders keep this proxy, so a listener set after rows were created still gets the clicks.
     */
    private final OnItemChildClickListener mItemChildClickProxy = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            if (mOnItemChildClickListener != null && position >= 0) {
                mOnItemChildClickListener.onItemChildClick(view, position);
            }
        }
    };

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
