/*
 * Wraps the activity_yimi_grant_rule layout, a LinearLayout root with one RecyclerView bound as
 * entryParkRuleList. inflate builds the layout and delegates to bind. bind returns a binding only
 * when that list is found; otherwise it throws a NullPointerException naming entryParkRuleList.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityYimiGrantRuleBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final RecyclerView entryParkRuleList;

  private ActivityYimiGrantRuleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView entryParkRuleList) {
    this.rootView = rootView;
    this.entryParkRuleList = entryParkRuleList;
  }

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ActivityYimiGrantRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ActivityYimiGrantRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the return value is the LinearLayout root that bind needs.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_yimi_grant_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ActivityYimiGrantRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    missingId:
    {
      missingId = "entryParkRuleList";
      // The lookup covers rootView and all its descendants. A non-RecyclerView carrying this id
      // throws ClassCastException rather than the missing-view error.
      RecyclerView entryParkRuleList = (RecyclerView) rootView.findViewById(R.id.entry_park_rule_list);
      if (entryParkRuleList == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new ActivityYimiGrantRuleBinding((LinearLayout) rootView, entryParkRuleList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
