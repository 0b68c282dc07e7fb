/*
 * Binds the item_car_checkable_nanhui layout, a ConstraintLayout root with one CheckBox. It has
 * the same shape as ItemCarCheckableBinding but inflates a different resource.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ItemCarCheckableNanhuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private ItemCarCheckableNanhuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarCheckableNanhuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarCheckableNanhuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from ItemCarCheckableBinding. attachToParent true still
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_car_checkable_nanhui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarCheckableNanhuiBinding bind(@NonNull View rootView) {
    // R.id.checkbox is the same ID constant the other checkable binding uses; the search is
    // confined to this rootView's tree.
    int id = R.id.checkbox;
    CheckBox checkbox = rootView.findViewById(id);
    if (checkbox == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("checkbox"));
    }

    // The cast requires the bound root to be a ConstraintLayout, or it throws ClassCastException.
    return new ItemCarCheckableNanhuiBinding((ConstraintLayout) rootView, checkbox);
  }
}
