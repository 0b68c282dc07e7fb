/*
 * A general RecyclerView holder that passes item clicks and long clicks to AdapterView-style
 * listeners, and child clicks to a BaseRecyclerAdapter listener. It also has chainable setters
 * that find a child by id and set its text, colour, background, visibility or image, where id 0
 * means the item view itself. An item with no background gets the theme's selectable background
 * for touch feedback, with its padding kept.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的ViewHolder
 */
public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final AdapterView.OnItemClickListener mListener;
    private AdapterView.OnItemLongClickListener mLongClickListener;

    /**
     * A fallback position the adapter sets through setPosition. onClick uses it only when
     * getAdapterPosition reports no position.
     */
    private int mPosition = -1;

    private BaseRecyclerAdapter.OnItemChildClickListener mItemChildClickListener;

    public SmartViewHolder(View view, AdapterView.OnItemClickListener listener,
                      BaseRecyclerAdapter.OnItemChildClickListener itemChildClickListener,
                      AdapterView.OnItemLongClickListener longClickListener) {
        super(view);
        mListener = listener;
        mLongClickListener = longClickListener;

        mItemChildClickListener = itemChildClickListener;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        // Setting a background resource can replace the view's padding with the drawable's
        // padding, so the four values are saved first and put back afterwards.
        if (view.getBackground() == null) {
            TypedValue mTypedValue = new TypedValue();
            Resources.Theme theme = view.getContext().getTheme();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();

            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, mTypedValue, true)) {
                view.setBackgroundResource(mTypedValue.resourceId);
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            int pos = getAdapterPosition();
            // Example: after the item is removed, getAdapterPosition returns NO_POSITION (-1). The
            // click then uses mPosition if setPosition gave it 0 or more, and is dropped
            // otherwise. The AdapterView argument is always null.
            if (pos >= 0) {
                mListener.onItemClick(null, v, pos, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mLongClickListener != null) {
            int pos = getAdapterPosition();
            // Unlike onClick, the long click has no fallback to mPosition.
            if (pos >= 0) {
                mLongClickListener.onItemLongClick(null, v, pos, getItemId());
            }
        }
        // Returning false leaves the long press unconsumed, so the framework may still deliver a
        // click when the finger is released.
        return false;
    }

    /**
     * 对 view 设置点击监听事件
     */
    public SmartViewHolder addOnClickListener(final int id) {
        // Id 0 attaches the child-click listener to the whole item view.
        final View view = findViewById(id);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemChildClickListener != null) {
                        // The child listener gets the child view rather than the item, plus the
                        // adapter position at click time, which can be NO_POSITION.
                        mItemChildClickListener.onItemChildClick(v, getAdapterPosition());
                    }
                }
            });
        }
        return this;
    }

    private View findViewById(int id) {
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    /**
     * 通过id获取一个 TextView，然后设置 text 的值
     */
    public SmartViewHolder text(int textViewId, CharSequence text) {
        View v = findViewById(textViewId);
        // Ids that are missing or not TextViews are skipped without error, so a chain of calls
        // carries on.
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int textViewId, int strId) {
        View v = findViewById(textViewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(strId);
        }
        return this;
    }

    /**
     * 通过id获取一个 TextView，然后设置 TextColor 的值
     */
    public SmartViewHolder textColorId(int textViewId, int color) {
        // color is a colour resource id resolved through ContextCompat, not a packed colour value.
        View v = findViewById(textViewId);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(ContextCompat.getColor(v.getContext(), color));
        }
        return this;
    }

    public SmartViewHolder setBackgroundResource(int textViewId, int resId) {
        View v = findViewById(textViewId);
        // Applies only when the view is a TextView; any other view is left unchanged.
        if (v instanceof TextView) {
            v.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * 通过id获取一个View，然后分别调用 View 的 setVisibility() 来设置 visibility
     */
    public SmartViewHolder visibility(int viewId, int visibility) {
        // Unlike the other setters there is no type or null check here, so the id must exist in
        // the item.
        findViewById(viewId).setVisibility(visibility);
        return this;
    }

    public SmartViewHolder image(int imageViewId, int resId) {
        View v = findViewById(imageViewId);
        // The resource is set only on an ImageView; any other view is ignored.
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(resId);
        }
        return this;
    }

    /**
     * A separate interface from the BaseRecyclerAdapter one that the constructor takes.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
