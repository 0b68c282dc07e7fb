/*
 * Shows statistic entries as rows of a name and an icon and reports taps to one listener. setData
 * replaces the list, addData appends, and each bind reads the row's StatisticItem from mData by
 * position. The holder handles its own clicks but only registers for them when a listener is
 * already set at creation, so setOnItemClickListener must come before rows are laid out.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.bean.StatisticItem;

import java.util.ArrayList;
import java.util.List;

public class StatisticAnalysisAdapter extends RecyclerView.Adapter<StatisticAnalysisAdapter.MyViewHolder> {

    private static final String TAG = StatisticAnalysisAdapter.class.getSimpleName();
    private List<StatisticItem> mData = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public StatisticAnalysisAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first; a null or empty argument leaves an empty list before the full redraw.
     */
    public void setData(List<StatisticItem> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies only the appended range; for example 3 rows plus 2 new gives an insert at positions
     * 3 and 4.
     */
    public void addData(List<StatisticItem> data) {
        if (data != null && data.size() > 0) {
            int curSize = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(curSize, data.size());
        }
    }

    /**
     * Returns null when position is at or beyond the end.
     */
    public StatisticItem getData(int position) {
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_statistic, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName;
        ImageView ivIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.iv_icon);

            // Without a listener at this point the row gets no click handler, so onClick below
            // never runs while the listener is null.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
        }

        public void bindData(int position) {
            StatisticItem item = mData.get(position);
            if (item != null) {
                tvName.setText(item.name);
                ivIcon.setImageResource(item.resId);
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than taken from the bind, since rows can
            // move after binding; taps on rows with NO_POSITION are dropped.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            mOnItemClickListener.onItemClick(itemView, pos, mData.get(pos));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, StatisticItem item);
    }
}
