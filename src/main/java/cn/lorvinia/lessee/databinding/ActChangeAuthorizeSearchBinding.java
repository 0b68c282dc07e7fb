/*
 * Binds the act_change_authorize_search layout to a RelativeLayout root and five named descendant
 * views, including a pull-to-refresh list and an EditText. inflate builds the tree and always
 * routes through bind. bind finds the five views by ID in a fixed order and stops at the first
 * absent one with a NullPointerException. When all are found it wraps the root and those views in
 * a holder whose fields are all final.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActChangeAuthorizeSearchBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyLay;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final PullToRefreshListView list;

    @NonNull
    public final LinearLayout searchLay;

    @NonNull
    public final EditText searchTxt;

    private ActChangeAuthorizeSearchBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLay,
                                            @NonNull TextView emptyTv, @NonNull PullToRefreshListView list,
                                            @NonNull LinearLayout searchLay, @NonNull EditText searchTxt) {
        this.rootView = rootView;
        this.emptyLay = emptyLay;
        this.emptyTv = emptyTv;
        this.list = list;
        this.searchLay = searchLay;
        this.searchTxt = searchTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActChangeAuthorizeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so no parent layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActChangeAuthorizeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with attachToParent false makes this call return the inflated root rather than
        // the parent, so bind below always receives the act_change_authorize_search root.
        View root = inflater.inflate(R.layout.act_change_authorize_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActChangeAuthorizeSearchBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its field name for the error message.
        String missingId;
        // Breaking out of this labeled block skips the return, so control reaches the throw only
        // when some lookup came back null.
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

            missingId = "searchLay";
            LinearLayout searchLay = rootView.findViewById(R.id.search_lay);
            if (searchLay == null) {
                break missingId;
            }

            missingId = "searchTxt";
            // findViewById takes its type from the assignment, so a view under search_txt that is
            // not an EditText fails here with ClassCastException instead of taking the
            // missing-view path.
            EditText searchTxt = rootView.findViewById(R.id.search_txt);
            if (searchTxt == null) {
                break missingId;
            }

            return new ActChangeAuthorizeSearchBinding((RelativeLayout) rootView, emptyLay, emptyTv, list, searchLay,
                    searchTxt);
        }
        // The message reports the field name, such as searchLay for R.id.search_lay, not the
        // resource ID itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
