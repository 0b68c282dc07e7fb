/*
 * Holds final, typed references to the views of the activity_out_authorize_search layout, whose
 * root must be a RelativeLayout. inflate builds the layout and passes its root to bind, and bind
 * can also be called on a view that is already inflated. bind finds all seven child views by id
 * and either returns a filled binding or throws, naming the first view it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityOutAuthorizeSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchLay;

  @NonNull
  public final EditText searchTxt;

  @NonNull
  public final TextView tvAddInactivated;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityOutAuthorizeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLay, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchLay,
      @NonNull EditText searchTxt, @NonNull TextView tvAddInactivated,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.emptyLay = emptyLay;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.searchLay = searchLay;
    this.searchTxt = searchTxt;
    this.tvAddInactivated = tvAddInactivated;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutAuthorizeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutAuthorizeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs; parent still supplies layout params. Attaching is then done by hand, so
    // passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_out_authorize_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutAuthorizeSearchBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is set before its lookup, so a break leaves missingId naming the first absent
    // view. For example, if R.id.empty_tv is absent, lookups stop there and the message ends in
    // "emptyTv", which is the field name and not the id name.
    missingId: {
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

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "searchLay";
      LinearLayout searchLay = rootView.findViewById(R.id.search_lay);
      if (searchLay == null) {
        break missingId;
      }

      missingId = "searchTxt";
      EditText searchTxt = rootView.findViewById(R.id.search_txt);
      if (searchTxt == null) {
        break missingId;
      }

      missingId = "tvAddInactivated";
      TextView tvAddInactivated = rootView.findViewById(R.id.tv_add_inactivated);
      if (tvAddInactivated == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than failing on a null view.
      return new ActivityOutAuthorizeSearchBinding((RelativeLayout) rootView, emptyLay, emptyTv,
          recyclerView, searchLay, searchTxt, tvAddInactivated, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
