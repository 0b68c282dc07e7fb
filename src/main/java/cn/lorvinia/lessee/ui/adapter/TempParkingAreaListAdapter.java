/*
 * Lists temporary parking areas with their name and maximum car count, and shows an arrow on each
 * row when editing is enabled. Data comes in through setData or addData, and each bind reads mData
 * by position. Each row always gets a click handler that looks up the listener at tap time, so the
 * listener may be set or replaced at any point, before or after rows exist.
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
import cn.lorvinia.lessee.net.data.TempParkingArea;

import java.util.ArrayList;
import java.util.List;

public class TempParkingAreaListAdapter extends RecyclerView.Adapter<TempParkingAreaListAdapter.MyViewHolder> {

    private static final String TAG = TempParkingAreaListAdapter.class.getSimpleName();
    private List<TempParkingArea> mData = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanEdit;

    public TempParkingAreaListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the list, then redraws all rows; data must be non-null here because it is
     * passed straight to addAll.
     */
    public void setData(List<TempParkingArea> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored; otherwise only the new range is inserted, starting at the
     * old size.
     */
    public void addData(List<TempParkingArea> data) {
        if (data != null && data.size() > 0) {
            int curSize = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(curSize, data.size());
        }
    }

    /**
     * Returns null when the position is at or past the end.
     */
    public TempParkingArea getData(int position) {
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Read in bindData, so rows already shown keep their old arrow state until they are rebound.
     */
    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entry_park_rule, parent, false);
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

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDesc;
        ImageView ivArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_grant_rule);
            ivArrow = itemView.findViewById(R.id.arrow);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each tap, so one set after the rows were
                    // created still receives clicks.
                    if (mOnItemClickListener != null) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mOnItemClickListener.onItemClick(pos, mData.get(pos));
                    }
                }
            });
        }

        public void bindData(int position) {
            TempParkingArea area = mData.get(position);
            if (area != null) {
                tvName.setText(area.name);
                // Formats the maximum count into the description, e.g. a count of 20 gives
                // "最大停车数20辆".
                tvDesc.setText(String.format("最大停车数%s辆", area.maxParkingNum));
            }
            // Set outside the null check so a recycled row always reflects the current edit state.
            ivArrow.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TempParkingArea parkingArea);
    }
}
