/*
 * Binds the item_text_option layout: a ConstraintLayout root holding a required ImageView,
 * ivItemIcon, and a required TextView, tvItemName. inflate builds the tree and passes it to bind,
 * which checks both children in that order. If either is absent, bind throws a
 * NullPointerException naming the first missing field.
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

public final class ItemTextOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemName;

  private ItemTextOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemIcon, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; the explicit addView
    // attaches it, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_text_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextOptionBinding bind(@NonNull View rootView) {
    String missingName;
    // missingName is updated before each lookup; a missing iv_item_icon yields "Missing required
    // view with ID: ivItemIcon" without looking for tv_item_name.
    missingId: {
      missingName = "ivItemIcon";
      ImageView ivItemIcon = rootView.findViewById(R.id.iv_item_icon);
      if (ivItemIcon == null) {
        break missingId;
      }

      missingName = "tvItemName";
      TextView tvItemName = rootView.findViewById(R.id.tv_item_name);
      if (tvItemName == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new ItemTextOptionBinding((ConstraintLayout) rootView, ivItemIcon, tvItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
