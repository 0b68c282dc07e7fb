/*
 * Turns the act_change_authorize layout into typed view references. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up four required descendants by ID in a
 * fixed order and throws NullPointerException naming the first one not found. Otherwise it casts
 * the root to RelativeLayout and keeps all five views in final fields. bind may also be called
 * directly on a tree inflated elsewhere, as long as that tree's root is a RelativeLayout.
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

public final class ActChangeAuthorizeBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyLay;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final PullToRefreshListView list;

    @NonNull
    public final LinearLayout searchBtn;

    private ActChangeAuthorizeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLay,
                                      @NonNull TextView emptyTv, @NonNull PullToRefreshListView list,
                                      @NonNull LinearLayout searchBtn) {
        this.rootView = rootView;
        this.emptyLay = emptyLay;
        this.emptyTv = emptyTv;
        this.list = list;
        this.searchBtn = searchBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActChangeAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root comes back detached and the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActChangeAuthorizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root. Passing false keeps
        // the returned view as the layout's own root, which bind needs, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.act_change_authorize, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActChangeAuthorizeBinding bind(@NonNull View rootView) {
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

            missingId = "searchBtn";
            LinearLayout searchBtn = rootView.findViewById(R.id.search_btn);
            if (searchBtn == null) {
                break missingId;
            }

            return new ActChangeAuthorizeBinding((RelativeLayout) rootView, emptyLay, emptyTv, list, searchBtn);
        }
        // missingId still holds the name set just before the failed lookup, so a tree lacking
        // empty_tv gives a message ending in emptyTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
