/*
 * Binds the item_notice layout, whose root is a ConstraintLayout, to five typed child fields.
 * Either inflate method inflates the layout against an optional parent and passes the root to
 * bind, and bind can also be used on a view inflated elsewhere. bind resolves the children in
 * declaration order and builds the instance only when all are present.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/** ViewBinding for item_notice.xml. */
public final class ItemNoticeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivMore;

    /**
     * Typed as plain View, so any view class may carry the top_divider id without a cast failure
     * in bind.
     */
    public final View topDivider;

    public final TextView tvCarrierName;

    public final TextView tvDesc;

    public final TextView tvTitle;

    private ItemNoticeBinding(ConstraintLayout rootView, ImageView ivMore, View topDivider,
            TextView tvCarrierName, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.topDivider = topDivider;
        this.tvCarrierName = tvCarrierName;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root rather than the parent;
        // attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and its descendants. Each null result breaks out of the
     * labelled block, so later lookups do not run and the throw below names only the first absent
     * view.
     */
    public static ItemNoticeBinding bind(View rootView) {
        String missingId;
        missingId: {
            missingId = "ivMore";
            ImageView ivMore = rootView.findViewById(R.id.iv_more);
            if (ivMore == null) {
                break missingId;
            }
            missingId = "topDivider";
            View topDivider = rootView.findViewById(R.id.top_divider);
            if (topDivider == null) {
                break missingId;
            }
            missingId = "tvCarrierName";
            TextView tvCarrierName = rootView.findViewById(R.id.tv_carrier_name);
            if (tvCarrierName == null) {
                break missingId;
            }
            missingId = "tvDesc";
            TextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemNoticeBinding((ConstraintLayout) rootView, ivMore, topDivider,
                    tvCarrierName, tvDesc, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
