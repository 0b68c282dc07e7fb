/*
 * Gives typed access to the five child views of the item_order layout under a LinearLayout root.
 * Inflation goes through inflate, which delegates to bind. bind looks up circle, suline1, suline2,
 * time and type in that order and creates the instance only if every lookup returns a view.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/** ViewBinding for item_order.xml. */
public final class ItemOrderBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * circle, suline1 and suline2 are held as plain View, so the layout may use any view class for
     * those ids.
     */
    public final View circle;

    public final View suline1;

    public final View suline2;

    public final TextView time;

    public final TextView type;

    private ItemOrderBinding(LinearLayout rootView, View circle, View suline1, View suline2,
            TextView time, TextView type) {
        this.rootView = rootView;
        this.circle = circle;
        this.suline1 = suline1;
        this.suline2 = suline2;
        this.time = time;
        this.type = type;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the inflated root, not parent, is what reaches
     * bind. When attachToParent is true the root is then added to parent, which must be non-null.
     */
    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderBinding bind(View rootView) {
        String missingId;
        missingId: {
            missingId = "circle";
            View circle = rootView.findViewById(R.id.circle);
            if (circle == null) {
                break missingId;
            }
            missingId = "suline1";
            View suline1 = rootView.findViewById(R.id.suline1);
            if (suline1 == null) {
                break missingId;
            }
            missingId = "suline2";
            View suline2 = rootView.findViewById(R.id.suline2);
            if (suline2 == null) {
                break missingId;
            }
            missingId = "time";
            TextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                break missingId;
            }
            missingId = "type";
            TextView type = rootView.findViewById(R.id.type);
            if (type == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException when bind is given a root of
            // another type.
            return new ItemOrderBinding((LinearLayout) rootView, circle, suline1, suline2, time,
                    type);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
