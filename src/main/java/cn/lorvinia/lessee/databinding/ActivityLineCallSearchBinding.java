/*
 * Binds the activity_line_call_search layout. It holds the same empty-state views and expandable
 * pull-to-refresh list as activity_line_call, plus a search container and a search text field.
 * Both inflate overloads delegate to bind. bind resolves the five children in field order and
 * constructs the holder only after all are found, otherwise throwing with the first missing
 * field's name.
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

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public final class ActivityLineCallSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final PullToRefreshExpandableListView list;

  @NonNull
  public final LinearLayout searchLay;

  @NonNull
  public final EditText searchTxt;

  /**
   * The constructor is private, so a holder exists only after bind has found all five views. It
   * stores them without further checks.
   */
  private ActivityLineCallSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLay, @NonNull TextView emptyTv,
      @NonNull PullToRefreshExpandableListView list, @NonNull LinearLayout searchLay,
      @NonNull EditText searchTxt) {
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
  public static ActivityLineCallSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineCallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the RelativeLayout root itself rather than the parent, which is what
    // bind casts. When attachToParent is true, the root is added by hand, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_line_call_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineCallSearchBinding bind(@NonNull View rootView) {
    String missingId;
    // Each null lookup records the field name and jumps past the constructor to the throw. With
    // search_lay and search_txt both absent, only "searchLay" is reported.
    missingId: {
      LinearLayout emptyLay = rootView.findViewById(R.id.empty_lay);
      if (emptyLay == null) {
        missingId = "emptyLay";
        break missingId;
      }
      TextView emptyTv = rootView.findViewById(R.id.empty_tv);
      if (emptyTv == null) {
        missingId = "emptyTv";
        break missingId;
      }
      PullToRefreshExpandableListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }
      LinearLayout searchLay = rootView.findViewById(R.id.search_lay);
      if (searchLay == null) {
        missingId = "searchLay";
        break missingId;
      }
      EditText searchTxt = rootView.findViewById(R.id.search_txt);
      if (searchTxt == null) {
        missingId = "searchTxt";
        break missingId;
      }
      // Reached only when all five lookups succeeded. A non-RelativeLayout root makes this cast
      // throw ClassCastException.
      return new ActivityLineCallSearchBinding((RelativeLayout) rootView, emptyLay, emptyTv, list,
          searchLay, searchTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
