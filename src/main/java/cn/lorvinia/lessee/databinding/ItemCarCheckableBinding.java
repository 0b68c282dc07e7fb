/*
 * Binds the item_car_checkable layout, a ConstraintLayout root with one CheckBox found under the
 * checkbox ID.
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

public final class ItemCarCheckableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private ItemCarCheckableBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCarCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_car_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarCheckableBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; a missing checkbox throws at once, naming
    // its field.
    int id = R.id.checkbox;
    CheckBox checkbox = rootView.findViewById(id);
    if (checkbox == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("checkbox"));
    }

    // The cast requires the bound root to be a ConstraintLayout.
    return new ItemCarCheckableBinding((ConstraintLayout) rootView, checkbox);
  }
}
