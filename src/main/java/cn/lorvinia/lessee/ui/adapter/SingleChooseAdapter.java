/*
 * Shows a list of strings with a check icon beside the one at the checked position, and reports
 * taps to a listener. setData replaces the list and the checked position together and redraws
 * everything. Clicking does not move the check, so the caller updates it through setData.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;

import java.util.List;

public class SingleChooseAdapter extends RecyclerView.Adapter<SingleChooseAdapter.ItemViewHolder> {
    private List<String> mData;
    /**
     * Is 0 until setData is called. With -1 or any position outside the list, every icon stays
     * hidden.
     */
    private int mCheckedPosition;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<String> data, int checkedPosition) {
        mData = data;
        mCheckedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_option, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivItemIcon;
        private TextView tvItemName;

        public ItemViewHolder(View view) {
            super(view);
            ivItemIcon = view.findViewById(R.id.iv_item_icon);
            tvItemName = view.findViewById(R.id.tv_item_name);
            // The listener field is read when the click happens, so it can be set after holders
            // exist, but it must be set before any click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Drops clicks while the holder is detached or its adapter position is
                    // pending.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(position, mData.get(position));
                }
            });
        }

        public void bindData(int position) {
            String item = mData.get(position);
            tvItemName.setText(item);

            boolean isChecked = mCheckedPosition == position ? true : false;
            // INVISIBLE, unlike GONE, keeps the icon's space, so names stay aligned across rows.
            ivItemIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }
}
