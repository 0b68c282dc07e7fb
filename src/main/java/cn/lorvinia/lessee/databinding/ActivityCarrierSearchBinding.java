/*
 * Turns the activity_carrier_search layout into a typed holder for its RelativeLayout root and
 * three child views: a pull-to-refresh list, a search container and a search text field. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * tree to bind. Both paths end in bind, which looks up each child by ID and then either builds the
 * holder or throws.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityCarrierSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView list;

  @NonNull
  public final LinearLayout searchLay;

  @NonNull
  public final EditText searchTxt;

  private ActivityCarrierSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView list, @NonNull LinearLayout searchLay,
      @NonNull EditText searchTxt) {
    this.rootView = rootView;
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
  public static ActivityCarrierSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarrierSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container. Passing false makes
    // inflate return the layout's own root rather than the parent, so bind receives the right
    // view. Attaching is then done by hand, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_carrier_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarrierSearchBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup stores the field name and breaks out of this block to the throw below. If
    // search_txt alone is absent, the message ends in "searchTxt".
    missingId: {
      PullToRefreshListView list = rootView.findViewById(R.id.list);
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
      // The cast requires the layout root to be a RelativeLayout. Another root type throws
      // ClassCastException here even when all three children were found.
      return new ActivityCarrierSearchBinding((RelativeLayout) rootView, list, searchLay,
          searchTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
