/*
 * Shows a list of VehicleInfo rows in a RecyclerView and can let the user select a single row.
 * setData replaces the adapter's own list and addData appends to it; bindData reads from that list
 * to fill each row. In checkable mode the click handler keeps one selected index in
 * mCurCheckedPosition, redraws the rows that changed and reports the selection to
 * OnCarItemClickListener. Call setCheckable and setOnItemClickListener before any rows are
 * created, because the layout and the click handler are fixed when a holder is built.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class WaitCarListAdapter extends RecyclerView.Adapter<WaitCarListAdapter.VehicleViewHolder> {

    private static final String TAG = WaitCarListAdapter.class.getSimpleName();
    private Context context;
    /**
     * The adapter's own list of rows. setData and addData copy elements into it, so later changes
     * to a caller's list do not reach the adapter.
     */
    private List<VehicleInfo> mData = new ArrayList<>();
    private OnCarItemClickListener mOnCarItemClickListener;
    private boolean mCheckable;
    /**
     * Index of the one selected row, or -1 when none is selected. Only the click handler and
     * clearCheckedPosition change it.
     */
    private int mCurCheckedPosition = -1;

    public WaitCarListAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Clearing first means a null or empty argument leaves the list empty, and a full refresh
     * follows in every case.
     */
    public void setData(List<VehicleInfo> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends and reports only the new range. With 10 rows and 5 new ones, positions 10 to 14 are
     * reported as inserted. Null or empty input changes nothing.
     */
    public void addData(List<VehicleInfo> data) {
        if (data != null && data.size() > 0) {
            int curCount = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(curCount, data.size());
        }
    }

    /**
     * A position at or past the end returns null instead of throwing.
     */
    public VehicleInfo getData(int position) {
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Returns the inoutId of the last row, or null when the list is empty.
     */
    public String getLastInoutId() {
        if (mData != null && mData.size() > 0) {
            return mData.get(mData.size() - 1).inoutId;
        }
        return null;
    }

    /**
     * onCreateViewHolder reads this flag to pick the layout, so it only affects holders built
     * after the call.
     */
    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
    }

    /**
     * The old index is saved before the reset so that row can be redrawn with its box unchecked.
     * Nothing happens when no row is selected.
     */
    public void clearCheckedPosition() {
        if (mCurCheckedPosition != -1) {
            int position = mCurCheckedPosition;
            mCurCheckedPosition = -1;
            notifyItemChanged(position);
        }
    }

    public void setOnItemClickListener(OnCarItemClickListener listener) {
        mOnCarItemClickListener = listener;
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the checkable layout has to provide the checkbox id; bindData handles a null
        // CheckBox for the plain layout.
        int layout = mCheckable ? R.layout.item_car_checkable : R.layout.item_car;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {

        TextView tvCarNum;
        TextView tvStatus;
        TextView tvPassport;
        TextView tvLabelCarLength;
        TextView tvCarLength;
        TextView tvDepartment;
        TextView tvQueueOrder;
        CheckBox checkBox;

        public VehicleViewHolder(@NonNull View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            tvCarNum = view.findViewById(R.id.tv_car_num);
            tvStatus = view.findViewById(R.id.tv_status);
            tvPassport = view.findViewById(R.id.tv_passport);
            tvLabelCarLength = view.findViewById(R.id.label_car_length);
            tvCarLength = view.findViewById(R.id.tv_car_length);
            tvDepartment = view.findViewById(R.id.tv_department);
            tvQueueOrder = view.findViewById(R.id.tv_queue_order);
            // The handler is attached only if a listener exists when the holder is constructed.
            // Holders built before setOnItemClickListener get no click handling.
            if (mOnCarItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION comes back while the row is being removed or the data is
                        // waiting for layout, so the click is ignored.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (mCheckable) {
                            // Toggle rule: clicking the selected row 2 again sets the index to -1
                            // and redraws row 2. Clicking row 5 while row 2 is selected redraws
                            // both rows 2 and 5.
                            int preCheckedPos = mCurCheckedPosition;
                            mCurCheckedPosition = pos;
                            if (mCurCheckedPosition == preCheckedPos) {
                                mCurCheckedPosition = -1;
                                notifyItemChanged(preCheckedPos);
                            } else {
                                if (preCheckedPos != -1) {
                                    notifyItemChanged(preCheckedPos);
                                }
                                notifyItemChanged(mCurCheckedPosition);
                            }
                            // After a deselect the listener receives null info and position -1.
                            // Otherwise it receives the clicked row and its index.
                            mOnCarItemClickListener.onCarItemClick(itemView,
                                    (mCurCheckedPosition != -1) ? mData.get(pos) : null,
                                    mCurCheckedPosition);
                        } else {
                            mOnCarItemClickListener.onCarItemClick(itemView, mData.get(pos),
                                    pos);
                        }
                    }
                });
            }
        }

        public void bindData(int position) {
            // Fills the text fields from the row. A null entry skips the text but still updates
            // the checkbox.
            VehicleInfo info = mData.get(position);
            if (info != null) {
                tvCarNum.setText(info.vehicleNo);
                UiHelper.setCarStatus(tvStatus, info.status);
                tvPassport.setText(info.passavantName);
                // The label and the value are hidden together when vehicleLength is empty. The
                // shown text comes from getVehicleLength rather than the raw field.
                tvLabelCarLength.setVisibility(TextUtils.isEmpty(info.vehicleLength) ? View.GONE :
                        View.VISIBLE);
                tvCarLength.setVisibility(TextUtils.isEmpty(info.vehicleLength) ? View.GONE :
                        View.VISIBLE);
                tvCarLength.setText(info.getVehicleLength());
                tvDepartment.setText(info.sendDepartment);
                tvQueueOrder.setText(info.getQueueOrderShort());
            }

            // The box is set on every bind, checked or unchecked, so a recycled view drops a tick
            // from the row it showed before.
            if (mCheckable && checkBox != null) {
                checkBox.setChecked(mCurCheckedPosition == position);
            }

            LogUtil.i(TAG, "postion:" + position + ", isCheckd:" + (checkBox != null &&
                    checkBox.isChecked()));
        }
    }

    /**
     * Receives row clicks. In checkable mode, info is null and position is -1 when the click
     * removed the selection.
     */
    public interface OnCarItemClickListener {
        void onCarItemClick(View view, VehicleInfo info, int position);
    }
}
