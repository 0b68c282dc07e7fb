/*
 * Binds the activity_address_list layout to its RelativeLayout root and three required children: a
 * FrameLayout, a TextView and a pull-to-refresh list. inflate creates the tree and passes it to
 * bind. bind looks each child up by ID and throws NullPointerException with the field name of the
 * first one that is absent.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityAddressListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout btnLay;

    @NonNull
    public final TextView createAddr;

    @NonNull
    public final PullToRefreshListView list;

    private ActivityAddressListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnLay,
                                       @NonNull TextView createAddr, @NonNull PullToRefreshListView list) {
        this.rootView = rootView;
        this.btnLay = btnLay;
        this.createAddr = createAddr;
        this.list = list;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; the parent, if any, only gives
        // it matching layout params.
        View root = inflater.inflate(R.layout.activity_address_list, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressListBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its field name for the error message.
        String missingId;
        // Lookups run in the order btnLay, createAddr, list, and the first null one decides the
        // message. For example, a tree missing both create_addr and list reports createAddr.
        missingId:
        {
            missingId = "btnLay";
            FrameLayout btnLay = rootView.findViewById(R.id.btn_lay);
            if (btnLay == null) {
                break missingId;
            }

            missingId = "createAddr";
            TextView createAddr = rootView.findViewById(R.id.create_addr);
            if (createAddr == null) {
                break missingId;
            }

            missingId = "list";
            PullToRefreshListView list = rootView.findViewById(R.id.list);
            if (list == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a RelativeLayout.
            return new ActivityAddressListBinding((RelativeLayout) rootView, btnLay, createAddr, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
