/*
 * Binds the activity_cargo_list layout. inflate builds the tree and calls bind, which finds three
 * required descendants (emptyLay, emptyTv, list) under a RelativeLayout root and packs them into
 * final fields. If one of them is not found, bind throws NullPointerException naming the first
 * missing one.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityCargoListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyLay;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final PullToRefreshListView list;

    private ActivityCargoListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLay,
                                     @NonNull TextView emptyTv, @NonNull PullToRefreshListView list) {
        this.rootView = rootView;
        this.emptyLay = emptyLay;
        this.emptyTv = emptyTv;
        this.list = list;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCargoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCargoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind casts; attaching
        // happens on the next lines.
        View root = inflater.inflate(R.layout.activity_cargo_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCargoListBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its field name for the error message.
        String missingId;
        // The block ends only by a break or by the return below, so reaching the throw means a
        // lookup returned null, and missingId names that lookup.
        missingId:
        {
            missingId = "emptyLay";
            LinearLayout emptyLay = rootView.findViewById(R.id.empty_lay);
            if (emptyLay == null) {
                break missingId;
            }

            missingId = "emptyTv";
            TextView emptyTv = rootView.findViewById(R.id.empty_tv);
            if (emptyTv == null) {
                break missingId;
            }

            missingId = "list";
            PullToRefreshListView list = rootView.findViewById(R.id.list);
            if (list == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout; a root of another type throws ClassCastException.
            return new ActivityCargoListBinding((RelativeLayout) rootView, emptyLay, emptyTv, list);
        }
        // For a tree missing only list, the message ends in list. If emptyLay is missing, the
        // message ends in emptyLay whatever else is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
