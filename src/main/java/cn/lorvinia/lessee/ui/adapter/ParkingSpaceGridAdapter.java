/*
 * Displays sub-areas as a grid with single selection, colouring each cell by occupancy,
 * load/unload progress and a lock flag. Data comes in through setData and is read by reference.
 * The selection is kept as both a position and the sonarea id clicked there, and a cell draws as
 * checked only when both still match, so after a data change a position that now points at a
 * different sub-area shows unchecked. Each click toggles or moves the selection, redraws only the
 * affected cells, then tells the listener. clearCheckedPosition drops the selection from outside.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ParkingSpace;

import java.util.List;

/**
 * 网格形式显示子区域的适配器
 */
public class ParkingSpaceGridAdapter extends RecyclerView.Adapter<ParkingSpaceGridAdapter.ParkingSpaceViewHolder> {
    // 子区域状态
	private static final int STATUS_FREE = 1;
    private static final int STATUS_ORDER = 2;
    private static final int STATUS_OCCUPY = 3;
    private static final int STATUS_EXCEPTION = 4;

    private Context context;
    private List<ParkingSpace> mData;
    private OnItemClickListener mOnItemClickListener;
    // 当前选中的位置，-1 表示未选中
    private int mCurCheckedPosition = -1;
    /**
     * The sonarea id from the last click. Deselecting and clearCheckedPosition leave it as it is,
     * because resetting the position to -1 is already enough to keep every cell unchecked.
     */
    private String mCheckedParkingSpaceId;

    public ParkingSpaceGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * No refresh happens here, so the caller notifies afterwards. mCurCheckedPosition is also
     * kept, which is why bindData compares the id as well.
     */
    public void setData(List<ParkingSpace> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The old position is copied before the reset so that cell can be redrawn unchecked. With
     * nothing checked this does nothing, and the listener is not called in either case.
     */
    public void clearCheckedPosition() {
        if (mCurCheckedPosition != -1) {
            int position = mCurCheckedPosition;
            mCurCheckedPosition = -1;
            notifyItemChanged(position);
        }
    }

    @Override
    public ParkingSpaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parking_space, parent, false);
        return new ParkingSpaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParkingSpaceViewHolder holder, final int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty grid.
        return mData != null ? mData.size() : 0;
    }

    class ParkingSpaceViewHolder extends RecyclerView.ViewHolder {
        TextView tvParkingSpaceNum;

        public ParkingSpaceViewHolder(View view) {
            super(view);
            tvParkingSpaceNum = itemView.findViewById(R.id.tv_parking_space_num);

            // The click listener is attached once, when the holder is created, so a listener set
            // after the first holders exist does not reach them.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the holder is being removed or is mid-layout, so the
                        // click is dropped.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The id is stored before the toggle, even when the click turns out to be
                        // a deselect.
                        mCheckedParkingSpaceId = mData.get(position).sonareaId;
                        int preCheckedPosition = mCurCheckedPosition;
                        mCurCheckedPosition = position;
                        // Example: with cell 4 checked, clicking 4 sets the position back to -1
                        // and redraws only 4. Clicking 7 instead redraws 4 unchecked and 7
                        // checked.
                        if (mCurCheckedPosition == preCheckedPosition) {
                            // 选中同一个，则视为取消选中
                            mCurCheckedPosition = -1;
                            notifyItemChanged(preCheckedPosition);
                        } else {
                            if (preCheckedPosition != -1) {
                                notifyItemChanged(preCheckedPosition);
                            }
                            // 选中新的
                            notifyItemChanged(mCurCheckedPosition);
                        }
                        // On a deselect the listener gets a null ParkingSpace and position -1;
                        // otherwise it gets the tapped item and its position.
                        mOnItemClickListener.onItemClick(itemView,
                                mCurCheckedPosition != -1 ? mData.get(position) : null,
                                mCurCheckedPosition);
                    }
                });
            }
        }

        private void bindData(int position) {
            ParkingSpace parkingSpace = mData.get(position);
            // functionType 为 7 时显示名称，否则显示编号
            tvParkingSpaceNum.setText(parkingSpace.functionType == 7 ? parkingSpace.sonareaName : parkingSpace.sonareaNo);
            // Clears any right-hand icon left over from a recycled cell, before the branches below
            // may add one.
            tvParkingSpaceNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Cells with functionType 7 ignore occupancy and lock, and only have a free style and
            // a checked style.
            if (parkingSpace.functionType == 7) {
                if (mCurCheckedPosition == position && TextUtils.equals(mCheckedParkingSpaceId, parkingSpace.sonareaId)) {
                    tvParkingSpaceNum.setBackgroundResource(R.drawable.bg_parking_space_checked);
                    tvParkingSpaceNum.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    tvParkingSpaceNum.setBackgroundResource(R.drawable.bg_parking_space_free);
                    tvParkingSpaceNum.setTextColor(context.getResources().getColor(R.color.black_33));
                }
            } else {
                // Occupy values 1 and 2 draw as free; 3 and 4 are coloured by load/unload
                // progress.
                switch (parkingSpace.occupy) {
                    case STATUS_FREE:
                    case STATUS_ORDER: {
                        // An ifNormal value of 1 selects the locked variant of each background.
                        tvParkingSpaceNum.setBackgroundResource(parkingSpace.ifNormal == 1 ? R.drawable.bg_parking_space_free_locked : R.drawable.bg_parking_space_free);
                        tvParkingSpaceNum.setTextColor(context.getResources().getColor(R.color.black_33));
                        break;
                    }
                    case STATUS_OCCUPY:
                    case STATUS_EXCEPTION: {
                        // Progress of 0 or below is yellow, 1 to 94 is red, and 95 or above is
                        // green; for example, 50 gives red and 95 gives green.
                        int progress = parkingSpace.getLoadUnloadProgress();
                        if (progress <= 0) {
                            tvParkingSpaceNum.setBackgroundResource(parkingSpace.ifNormal == 1 ? R.drawable.bg_parking_space_yellow_locked : R.drawable.bg_parking_space_yellow);
                        } else if (progress < 95) {
                            tvParkingSpaceNum.setBackgroundResource(parkingSpace.ifNormal == 1 ? R.drawable.bg_parking_space_red_locked : R.drawable.bg_parking_space_red);
                        } else {
                            tvParkingSpaceNum.setBackgroundResource(parkingSpace.ifNormal == 1 ? R.drawable.bg_parking_space_green_locked : R.drawable.bg_parking_space_green);
                        }
                        tvParkingSpaceNum.setTextColor(context.getResources().getColor(R.color.black_33));
                        break;
                    }
                }

                // The checked style replaces the status background set above, so on a checked cell
                // the status only shows through the icon.
                if (mCurCheckedPosition == position && TextUtils.equals(mCheckedParkingSpaceId, parkingSpace.sonareaId)) {
                    tvParkingSpaceNum.setBackgroundResource(R.drawable.bg_parking_space_checked);
                    tvParkingSpaceNum.setTextColor(context.getResources().getColor(R.color.white));
                    // The move-car icon needs both needMoveCar and occupy 3, and takes priority
                    // over the lock icon. The white variants are used on the checked background.
                    if (parkingSpace.needMoveCar && parkingSpace.occupy == STATUS_OCCUPY) {
                        tvParkingSpaceNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_need_move_white, 0);
                    } else if (parkingSpace.ifNormal == 1) {
                        tvParkingSpaceNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_locked_white, 0);
                    }
                } else {
                    if (parkingSpace.needMoveCar && parkingSpace.occupy == STATUS_OCCUPY) {
                        tvParkingSpaceNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_need_move, 0);
                    } else if (parkingSpace.ifNormal == 1) {
                        tvParkingSpaceNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_locked, 0);
                    }
                }
            }
        }
    }

    /**
     * When the click cleared the selection, parkingSpace is null and position is -1.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ParkingSpace parkingSpace, int position);
    }
}
