/*
 * Shows a list of vehicles as RecyclerView rows, with an optional single-selection mode. Callers
 * fill the list through setData or addData, and each bind reads mData by position to fill the
 * plate, status, pass, length, carrier, parking place and reserved time. In checkable mode a tap
 * toggles mCurCheckedPosition, redraws the old and new rows, and reports the chosen vehicle (or
 * null) to the listener. setCheckable and setOnItemClickListener are read when view holders are
 * created, so both must be set before the list first lays out rows.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.common.util.TimeUtil;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class StationWaitCarListAdapter extends RecyclerView.Adapter<StationWaitCarListAdapter.VehicleViewHolder> {

    private static final String TAG = StationWaitCarListAdapter.class.getSimpleName();
    private List<VehicleInfo> mData = new ArrayList<>();
    private Context context;
    private boolean mCheckable;//是否可选中（单选）
    /**
     * -1 means nothing is selected; any other value is an adapter position that bindData and the
     * click handler compare against.
     */
    private int mCurCheckedPosition = -1;//选中项的位置
    private OnCarItemClickListener mOnCarItemClickListener;

    public StationWaitCarListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list; a null or empty argument leaves it empty before the full redraw.
     */
    public void setData(List<VehicleInfo> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and announces only the new range, so existing rows are not rebound; for
     * example 10 rows plus 5 new ones inserts positions 10 to 14.
     */
    public void addData(List<VehicleInfo> data) {
        if (data != null && data.size() > 0) {
            int curSize = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(curSize, data.size());
        }
    }

    /**
     * Returns null instead of throwing when position is at or past the end.
     */
    public VehicleInfo getData(int position) {
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Returns the inoutId of the last loaded vehicle, or null when the list is empty.
     */
    public String getLastInoutId() {
        if (mData != null && mData.size() > 0) {
            return mData.get(mData.size() - 1).inoutId;
        }
        return null;
    }

    /**
     * Only affects rows created after this call, since onCreateViewHolder picks the layout from
     * this flag and click handling in the holder reads it too.
     */
    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
    }

    /**
     * The old position is saved before the reset to -1 so that rebinding that row finds no match
     * and unchecks its box.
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

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checkable mode uses a separate layout; bindData only touches checkBox when it was found
        // in the inflated view.
        int layoutId = (mCheckable ? R.layout.item_car_checkable_nanhui : R.layout.item_car_nanhui);
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public interface OnCarItemClickListener {
        void onCarItemClick(View view, VehicleInfo vehicleInfo, int position);
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView tvCarNum;
        TextView tvStatus;
        TextView tvPassport;
        TextView tvLabelCarLength;
        TextView tvCarLength;
        TextView tvLabelCarrier;
        TextView tvCarrier;
        TextView tvParkingSpaceNo;
        TextView tvOrderTime;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            tvCarNum = itemView.findViewById(R.id.tv_car_num);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvPassport = itemView.findViewById(R.id.tv_passport);
            tvLabelCarLength = itemView.findViewById(R.id.label_car_length);
            tvCarLength = itemView.findViewById(R.id.tv_car_length);
            tvLabelCarrier = itemView.findViewById(R.id.label_carrier);
            tvCarrier = itemView.findViewById(R.id.tv_carrier);
            tvParkingSpaceNo = itemView.findViewById(R.id.tv_parking_space_no);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);

            // The listener is read once here, so a listener set after rows exist never reaches
            // them, and without a listener rows get no click handler at all, even in checkable
            // mode.
            if (mOnCarItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION comes up while a row is being removed or the data awaits a
                        // relayout; dropping the tap avoids indexing mData with -1.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Toggle trace: with row 2 checked, tapping row 2 clears the selection,
                        // redraws row 2 and reports (null, -1); tapping row 4 instead redraws rows
                        // 2 and 4 and reports (item 4, 4).
                        if (mCheckable) {
                            int preCheckedPosition = mCurCheckedPosition;
                            mCurCheckedPosition = pos;
                            if (mCurCheckedPosition == preCheckedPosition) {
                                mCurCheckedPosition = -1;
                                notifyItemChanged(preCheckedPosition);
                            } else {
                                if (preCheckedPosition != -1) {
                                    notifyItemChanged(preCheckedPosition);
                                }
                                notifyItemChanged(mCurCheckedPosition);
                            }
                            VehicleInfo vehicleInfo = mCurCheckedPosition != -1 ? mData.get(pos) : null;
                            mOnCarItemClickListener.onCarItemClick(VehicleViewHolder.this.itemView, vehicleInfo, mCurCheckedPosition);
                        } else {
                            // In plain mode the tapped item and its position are reported
                            // directly, with no selection state kept.
                            mOnCarItemClickListener.onCarItemClick(VehicleViewHolder.this.itemView, mData.get(pos), pos);
                        }
                    }
                });
            }
        }

        public void bindData(int position) {
            VehicleInfo vehicleInfo = mData.get(position);
            if (vehicleInfo != null) {
                tvCarNum.setText(vehicleInfo.vehicleNo);
                UiHelper.setCarStatus(tvStatus, vehicleInfo.status);
                tvPassport.setText(vehicleInfo.passavantName);
                // Label and value are hidden together when the length is empty, so no bare label
                // is left showing.
                tvLabelCarLength.setVisibility(TextUtils.isEmpty(vehicleInfo.vehicleLength) ? View.GONE : View.VISIBLE);
                tvCarLength.setVisibility(TextUtils.isEmpty(vehicleInfo.vehicleLength) ? View.GONE : View.VISIBLE);
                tvCarLength.setText(vehicleInfo.getVehicleLength());
                tvLabelCarrier.setVisibility(TextUtils.isEmpty(vehicleInfo.carrier) ? View.GONE : View.VISIBLE);
                tvCarrier.setVisibility(!TextUtils.isEmpty(vehicleInfo.carrier) ? View.VISIBLE : View.GONE);
                tvCarrier.setText(vehicleInfo.carrier);
                // Vehicles in a temporary parking area show the area name instead of a parking
                // space code.
                tvParkingSpaceNo.setText(vehicleInfo.isTempParkingArea() ? vehicleInfo.functionAreaName : vehicleInfo.parkingSpaceCode);
                tvOrderTime.setText(TimeUtil.getTimePeriod2(vehicleInfo.reserveStartTime, vehicleInfo.reserveEndTime));
            }
            // Checkbox state is recomputed on every bind because holders are recycled and could
            // still show another row's state.
            if (mCheckable && checkBox != null) {
                checkBox.setChecked(mCurCheckedPosition == position);
            }

            LogUtil.i(TAG, "postion:" + position + ", isCheckd:" + (checkBox != null ? checkBox.isChecked() : false));
        }
    }
}
