/*
 * Binds the loading dialog layout, whose only required child is an ImageView. inflate creates the
 * views, and bind verifies that child before building the instance, throwing instead of returning
 * a partial binding.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingDialog;

  private ComnLayoutLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadingDialog) {
    this.rootView = rootView;
    this.ivLoadingDialog = ivLoadingDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; whether the root joins
    // that parent is decided by the attachToParent check that follows.
    View root = inflater.inflate(R.layout.comn_layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      missingName = "ivLoadingDialog";
      ImageView ivLoadingDialog = rootView.findViewById(R.id.iv_loading_dialog);
      if (ivLoadingDialog == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ComnLayoutLoadingDialogBinding((ConstraintLayout) rootView, ivLoadingDialog);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
