/*
 * Holds the home screen's tiles in an own list and binds each to an icon, a title and a message
 * badge. Taps go through a holder-level listener to OnItemClickListener with the current position
 * and tile. When attached to a RecyclerView that has no layout manager, it installs a three-column
 * grid.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.HomeGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature tiles of the home screen: icon, label and a red badge with the tile's message count
 * (hidden at 0, "99+" above 99).
 */
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.GridViewHolder> {

    /**
     * Tiles per row when the RecyclerView has no layout manager of its own.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Badge cap: a count of 120 shows 99+, while 99 shows 99.
     */
    private static final int MAX_BADGE = 99;

    private final Context mContext;
    private final List<HomeGridItem> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HomeGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the tiles (null clears them).
     */
    public void setData(List<HomeGridItem> data) {
        // Copies the given list, so the caller's list stays separate from mData.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(HomeGridItem item) {
        if (item != null) {
            mData.add(item);
            // Appends at index size - 1 and announces only that insertion, so existing tiles are
            // not rebound; a null item is dropped.
            notifyItemInserted(mData.size() - 1);
        }
    }

    /**
     * The live list of tiles.
     */
    public List<HomeGridItem> getData() {
        // Returns mData itself, not a copy: changes made through it are not announced to the
        // RecyclerView, so the caller must call a notify method afterwards.
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A grid needs a layout manager; the layout may already name one.
        if (recyclerView.getLayoutManager() == null) {
            // Installed only when absent, so a layout manager set in XML or earlier is kept.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), SPAN_COUNT));
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null one.
        View view = LayoutInflater.from(mContext != null ? mContext : parent.getContext())
                .inflate(R.layout.home_grid_item, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvMsgCount;

        GridViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMsgCount = itemView.findViewById(R.id.tv_msg_count);
            itemView.setOnClickListener(this);
        }

        void bindData(HomeGridItem item) {
            ivIcon.setImageResource(item.iconRes);
            tvTitle.setText(item.name);
            int count = item.getMsgCount();
            if (count > 0) {
                tvMsgCount.setVisibility(View.VISIBLE);
                tvMsgCount.setText(count > MAX_BADGE ? MAX_BADGE + "+" : String.valueOf(count));
            } else {
                // GONE, not INVISIBLE, so a tile without messages keeps no space for the badge.
                tvMsgCount.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // Skips taps while the position is -1 or outside the list's range.
            if (mOnItemClickListener != null && pos >= 0 && pos < mData.size()) {
                mOnItemClickListener.onItemClick(v, pos, mData.get(pos));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, HomeGridItem item);
    }
}
