/*
 * Lists FilterModel rows in a RecyclerView, each with its value text and a check icon. Tapping a
 * row toggles its checked flag in place. In single mode a tap also clears every other checked row
 * with a different id, and tapping the checked row again leaves none selected. In multi mode, the
 * default, rows toggle independently. The selection lives in the models themselves, so callers
 * read it back through getData, which returns the live list rather than a copy.
 */
package cn.lorvinia.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.common.R;
import cn.lorvinia.common.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemViewHolder> {
    private List<FilterModel> mData;
    private boolean isMultiMode;

    public FilterAdapter() {
        this.mData = new ArrayList<>();
        this.isMultiMode = true;
    }

    /**
     * Replaces the contents but keeps the same list object, so a list fetched earlier from getData
     * sees the change. Null or empty input just clears it.
     */
    public void setData(List<FilterModel> list) {
        mData.clear();
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<FilterModel> list) {
        if (list != null && !list.isEmpty()) {
            // New rows are announced from the old size: with 5 rows and 3 added, items 5 to 7 are
            // reported as inserted.
            int start = mData.size();
            mData.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public List<FilterModel> getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * This affects rows only as they are next bound, since nothing is refreshed here. Call setData
     * or notifyDataSetChanged after switching.
     */
    public void setIsMultiMode(boolean isMultiMode) {
        this.isMultiMode = isMultiMode;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comn_item_filter, parent, false);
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

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvFilterValue;
        private ImageView ivFilterChecked;
        private Context context;

        public ItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvFilterValue = itemView.findViewById(R.id.tv_filter_value);
            ivFilterChecked = itemView.findViewById(R.id.iv_filter_checked);
            itemView.setOnClickListener(this);
        }

        public void bindData(int position) {
            FilterModel model = mData.get(position);
            tvFilterValue.setText(model.getValue());
            // The icon depends on the mode: multi mode shows a multi-choice box, single mode shows
            // a tick or an empty image.
            if (model.isChecked()) {
                tvFilterValue.setTextColor(context.getResources().getColor(R.color.comn_00AA4F));
                ivFilterChecked.setImageResource(isMultiMode ? R.drawable.comn_ic_multiple_choice_checked : R.drawable.comn_ic_checked_single);
            } else {
                tvFilterValue.setTextColor(context.getResources().getColor(R.color.comn_666666));
                ivFilterChecked.setImageResource(isMultiMode ? R.drawable.comn_ic_multiple_choice_normal : R.drawable.comn_ic_empty_16dp);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while the row is being removed or not yet laid
            // out, so a tap at that moment is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FilterModel model = mData.get(position);
            if (!isMultiMode) { //单选
                // otherPosition counts along the loop so that each changed model can be refreshed
                // by its index.
                int otherPosition = 0;
                for (FilterModel otherModel : mData) {
                    // Rows are matched by id, not by object. Every checked row with another id is
                    // unchecked, and the clicked row flips, so a second tap on it leaves nothing
                    // selected.
                    if (model.getId() != otherModel.getId() && otherModel.isChecked()) {
                        otherModel.setChecked(false);
                        notifyItemChanged(otherPosition);
                    } else if (model.getId() == otherModel.getId()) {
                        model.setChecked(!model.isChecked());
                        notifyItemChanged(otherPosition);
                    }
                    otherPosition++;
                }
            } else {
                int otherPosition = 0;
                // Only the row with the clicked id is toggled and refreshed, and other selections
                // stay.
                for (FilterModel otherModel : mData) {
                    if (model.getId() == otherModel.getId()) {
                        model.setChecked(!model.isChecked());
                        notifyItemChanged(otherPosition);
                    }
                    otherPosition++;
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FilterModel filterModel);
    }
}
