/*
 * Wraps the single date TextView of the item_line_call_group layout, which has a RelativeLayout
 * root; inflate hands the inflated root to bind, which looks the view up and builds the instance.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/** ViewBinding for item_line_call_group.xml. */
public final class ItemLineCallGroupBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView date;

    private ItemLineCallGroupBinding(RelativeLayout rootView, TextView date) {
        this.rootView = rootView;
        this.date = date;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemLineCallGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLineCallGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the returned view is the item root, then adds it to parent
        // itself; a null parent with attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.item_line_call_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLineCallGroupBinding bind(View rootView) {
        String missingId;
        missingId: {
            missingId = "date";
            TextView date = rootView.findViewById(R.id.date);
            if (date == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new ItemLineCallGroupBinding((RelativeLayout) rootView, date);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
