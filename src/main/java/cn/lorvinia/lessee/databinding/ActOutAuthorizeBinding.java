/*
 * Exposes the act_out_authorize layout as typed fields. bind checks for five descendants by ID,
 * emptyLay through supplyRegister, and throws NullPointerException naming the first one
 * findViewById cannot find. When all exist it casts the root to RelativeLayout and stores
 * everything in final public fields. inflate builds the tree, optionally adds it to a parent, and
 * then calls bind, so both entry points share the same checks.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActOutAuthorizeBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyLay;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final PullToRefreshListView list;

    @NonNull
    public final RelativeLayout rootLay;

    @NonNull
    public final ImageView supplyRegister;

    private ActOutAuthorizeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLay,
                                   @NonNull TextView emptyTv, @NonNull PullToRefreshListView list,
                                   @NonNull RelativeLayout rootLay, @NonNull ImageView supplyRegister) {
        this.rootView = rootView;
        this.emptyLay = emptyLay;
        this.emptyTv = emptyTv;
        this.list = list;
        this.rootLay = rootLay;
        this.supplyRegister = supplyRegister;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActOutAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActOutAuthorizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout's root; the parent
        // argument only shapes the root's layout params.
        View root = inflater.inflate(R.layout.act_out_authorize, parent, false);
        if (attachToParent) {
            // This needs a non-null parent; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActOutAuthorizeBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its field name for the error message.
        String missingId;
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

            missingId = "rootLay";
            // rootLay is a RelativeLayout found by ID like the other views and kept in its own
            // field; getRoot returns rootView, not this field.
            RelativeLayout rootLay = rootView.findViewById(R.id.root_lay);
            if (rootLay == null) {
                break missingId;
            }

            missingId = "supplyRegister";
            ImageView supplyRegister = rootView.findViewById(R.id.supply_register);
            if (supplyRegister == null) {
                break missingId;
            }

            // The cast assumes the top view passed in is a RelativeLayout; any other type throws
            // ClassCastException even after every lookup succeeded.
            return new ActOutAuthorizeBinding((RelativeLayout) rootView, emptyLay, emptyTv, list, rootLay,
                    supplyRegister);
        }
        // For example, a tree holding every view but supply_register passes four checks and ends
        // here with a message naming supplyRegister.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
