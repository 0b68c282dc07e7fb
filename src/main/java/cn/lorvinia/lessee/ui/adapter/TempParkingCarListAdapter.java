/*
 * Shows temporarily parked cars with plate, status, carrier, length, a temporary-parking tag and
 * the reserved period. setData or addData fill mData, and each bind reads the car at its position.
 * Rows become clickable only when a listener is set before the holder is created; a tap then
 * reports the current position and the car at it.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.common.util.TimeUtil;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.TempParkingCar;
import cn.lorvinia.lessee.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class TempParkingCarListAdapter extends RecyclerView.Adapter<TempParkingCarListAdapter.VehicleViewHolder> {

    private static final String TAG = TempParkingCarListAdapter.class.getSimpleName();
    private List<TempParkingCar> mData = new ArrayList<>();
    private Context context;
    private OnCarItemClickListener mOnCarItemClickListener;

    public TempParkingCarListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input leaves the list empty before the full redraw.
     */
    public void setData(List<TempParkingCar> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends and announces only the new rows; for example 8 existing and 4 new notifies positions
     * 8 to 11.
     */
    public void addData(List<TempParkingCar> data) {
        if (data != null && data.size() > 0) {
            int curSize = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(curSize, data.size());
        }
    }

    /**
     * Returns null when position is at or beyond the end.
     */
    public TempParkingCar getData(int position) {
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(OnCarItemClickListener listener) {
        mOnCarItemClickListener = listener;
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_temp_parking_car, parent, false);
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
        void onCarItemClick(int position, TempParkingCar tempParkingCar);
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {

        TextView tvCarNum;
        TextView tvStatus;
        TextView tvCarrier;
        TextView tvCarLength;
        TextView tvTempParking;
        TextView tvOrderTime;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            tvCarNum = itemView.findViewById(R.id.tv_car_num);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvCarrier = itemView.findViewById(R.id.tv_carrier);
            tvCarLength = itemView.findViewById(R.id.tv_car_length);
            tvTempParking = itemView.findViewById(R.id.tv_temp_parking);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);

            // Checked once here, so holders created before setOnItemClickListener stay
            // unclickable.
            if (mOnCarItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time; NO_POSITION means the row is no longer
                        // tied to data, and the tap is dropped.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mOnCarItemClickListener.onCarItemClick(pos, mData.get(pos));
                    }
                });
            }
        }

        public void bindData(int position) {
            // The car is used without a null check, so mData must not hold null entries.
            TempParkingCar car = mData.get(position);
            tvCarNum.setText(car.vehicleNo);
            UiHelper.setCarStatus(tvStatus, car.status);
            tvCarrier.setText(car.carrier);
            // Visibility is set on every bind because a recycled row may have been hidden for
            // another car.
            tvCarrier.setVisibility(TextUtils.isEmpty(car.carrier) ? View.GONE : View.VISIBLE);
            // The unit is appended even when the length is empty or null (giving "米" or "null米"),
            // but the next line hides the view in exactly those cases.
            tvCarLength.setText(String.format("%s米", car.vehicleLength));
            tvCarLength.setVisibility(TextUtils.isEmpty(car.vehicleLength) ? View.GONE : View.VISIBLE);
            // TextUtils.equals accepts a null name, which just hides the tag; only an exact match
            // with the text shows it.
            tvTempParking.setVisibility(TextUtils.equals(car.functionTypeName, "临停区") ? View.VISIBLE : View.GONE);
            // Start and end of the reservation are combined into one period string by
            // TimeUtil.getTimePeriod2.
            tvOrderTime.setText(TimeUtil.getTimePeriod2(car.reserveStartTime, car.reserveEndTime));
        }
    }
}
