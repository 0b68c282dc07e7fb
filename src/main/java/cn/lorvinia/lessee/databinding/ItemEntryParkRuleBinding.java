/*
 * Binds item_entry_park_rule, a ConstraintLayout row with an arrow ImageView and two TextViews.
 * bind resolves the three children in order and throws on the first one missing; otherwise the
 * returned instance exposes them as fields alongside getRoot.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ItemEntryParkRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvGrantRule;

  @NonNull
  public final TextView tvName;

  private ItemEntryParkRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView tvGrantRule, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvGrantRule = tvGrantRule;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntryParkRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntryParkRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below, and with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_entry_park_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntryParkRuleBinding bind(@NonNull View rootView) {
    String missingId;
    // If tv_grant_rule is absent, arrow resolves first, missingId becomes "tvGrantRule", and the
    // break leads to an exception naming that field.
    missingId: {
      missingId = "arrow";
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      missingId = "tvGrantRule";
      TextView tvGrantRule = rootView.findViewById(R.id.tv_grant_rule);
      if (tvGrantRule == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // This fails with ClassCastException when the root is not a ConstraintLayout.
      return new ItemEntryParkRuleBinding((ConstraintLayout) rootView, arrow, tvGrantRule, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
