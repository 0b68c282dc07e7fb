/*
 * Shows parking spaces in a grid from a caller-supplied list, colouring each cell by whether it is
 * occupied or checked and passing taps to an optional listener. onCreateViewHolder inflates the
 * grid cell. onBindViewHolder reads the space at that position, picks the background, text colour
 * and check mark, and labels the cell with the space's sonarea number. Selection lives in each
 * ResParkingSpace's checked flag, and the adapter only reads it, so the caller changes that flag
 * and refreshes the adapter.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ResParkingSpace;

import java.util.List;

/**
 * 选择车位
 * **/
public class ParkingAdapter extends RecyclerView.Adapter<ParkingAdapter.ParkingViewHolder> {

    /**
     * The caller's list is kept by reference, so edits the caller makes to it appear after a
     * notify call.
     */
    private List<ResParkingSpace> datas;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener is only attached while a cell is being bound, so setting it later reaches only
     * cells bound after that.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ParkingAdapter(Context context, List<ResParkingSpace> datas) {
        this.context = context;
        this.datas = datas;
    }



    @Override
    public ParkingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParkingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_parking, parent, false));
    }

    @Override
    public void onBindViewHolder(ParkingViewHolder holder, int position) {
        ResParkingSpace parkingSpace = datas.get(position);
        // An occupy value of exactly 1 marks the space as taken: it gets a red background, and
        // this branch attaches no click listener.
        if (parkingSpace.getOccupy() == 1) {
            holder.rlItem.setBackground(context.getResources().getDrawable(R.drawable.shape_grid_item_red));
            holder.tvParkingNumber.setTextColor(context.getResources().getColor(R.color.c_11));
        } else {
            // For any other occupy value, the checked flag picks green with the mark shown, or
            // grey with the mark hidden.
            if (parkingSpace.isChecked()) {
                holder.rlItem.setBackground(context.getResources().getDrawable(R.drawable.shape_grid_item_green));
                holder.tvParkingNumber.setTextColor(context.getResources().getColor(R.color.white));
                holder.ivMark.setVisibility(View.VISIBLE);
            } else {
                holder.rlItem.setBackground(context.getResources().getDrawable(R.drawable.shape_grid_item_grey));
                holder.tvParkingNumber.setTextColor(context.getResources().getColor(R.color.grey_66));
                holder.ivMark.setVisibility(View.GONE);
            }
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured during
                        // binding, so it stays current if items move.
                        mOnItemClickListener.onItemClick(holder.itemView,holder.getLayoutPosition());
                    }
                });
            }
        }

        holder.tvParkingNumber.setText(parkingSpace.getSonareaNo());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ParkingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        TextView tvParkingNumber;
        ImageView ivMark;

        public ParkingViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            tvParkingNumber = itemView.findViewById(R.id.tv_parking_number);
            ivMark = itemView.findViewById(R.id.iv_mark);
        }
    }


    /**
     * Receives the tapped cell's view and its layout position; turning that position back into a
     * ResParkingSpace is left to the caller.
     */
    public interface OnItemClickListener {
        // 参数（当前单击的View，单击的位置）
        void onItemClick(View view, int position);
    }
}
