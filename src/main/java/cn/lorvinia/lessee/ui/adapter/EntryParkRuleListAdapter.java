/*
 * Shows GrantRule rows with the pass name and call-mode text, and lets the caller switch the whole
 * list between editable and read-only. setCanEdit and setData both rebind every row, since
 * bindData sets the arrow and click state of each row from the shared mCanEdit flag.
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
import cn.lorvinia.lessee.net.data.GrantRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatch (call-mode) rule of each pass: pass name and mode label. With edit rights the row
 * shows an arrow and taps go to the OnItemClickListener; without them rows are read-only.
 */
public class EntryParkRuleListAdapter extends RecyclerView.Adapter<EntryParkRuleListAdapter.RuleViewHolder> {

    private final Context mContext;
    /**
     * Own copy: setData copies the caller's list, so later changes to that list do not show until
     * setData is called again.
     */
    private final List<GrantRule> mData = new ArrayList<>();
    private boolean mCanEdit;
    private OnItemClickListener mOnItemClickListener;

    public EntryParkRuleListAdapter(Context context) {
        mContext = context;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
        // Rebinds all rows because arrow visibility and clickability are only applied in bindData.
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows (null clears them).
     */
    public void setData(List<GrantRule> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_entry_park_rule, parent, false);
        return new RuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class RuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        TextView tvGrantRule;
        ImageView arrow;

        RuleViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGrantRule = itemView.findViewById(R.id.tv_grant_rule);
            arrow = itemView.findViewById(R.id.arrow);
            // The listener is attached once per holder; whether a tap counts is decided at tap
            // time from mCanEdit and the current position.
            itemView.setOnClickListener(this);
        }

        void bindData(GrantRule rule) {
            tvName.setText(rule.cardName);
            tvGrantRule.setText(rule.getCallModelString());
            // INVISIBLE keeps the arrow's space, so the row layout does not shift when edit rights
            // change.
            arrow.setVisibility(mCanEdit ? View.VISIBLE : View.INVISIBLE);
            // Runs after setOnClickListener in the constructor, which had made the row clickable,
            // so read-only rows stop taking taps.
            itemView.setClickable(mCanEdit);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // getAdapterPosition is -1 while the row is being changed; the range check also covers
            // a tap arriving after setData shrank the list.
            if (mCanEdit && mOnItemClickListener != null && pos >= 0 && pos < mData.size()) {
                mOnItemClickListener.onItemClick(v, mData.get(pos), pos);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GrantRule grantRule, int position);
    }
}
