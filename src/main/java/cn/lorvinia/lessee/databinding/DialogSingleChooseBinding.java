/*
 * Wraps the single-choice dialog layout's two child views, a cancel TextView and a RecyclerView,
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child by
 * ID, stops at the first absent one and builds the immutable holder only when both are found.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogSingleChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView chooseList;

  private DialogSingleChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull RecyclerView chooseList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.chooseList = chooseList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root suitable layout parameters.
    // Attaching happens on the next step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChooseBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_cancel;
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.choose_list;
      missingId = "chooseList";
      RecyclerView chooseList = rootView.findViewById(id);
      if (chooseList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogSingleChooseBinding((ConstraintLayout) rootView, btnCancel, chooseList);
    }
    // Reached only through a break, so missingId holds the last name set. For example, if
    // btn_cancel exists but choose_list does not, the message ends in "chooseList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
