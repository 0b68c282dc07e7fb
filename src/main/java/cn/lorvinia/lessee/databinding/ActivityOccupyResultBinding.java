/*
 * Binds the layout of the occupy-result screen, whose root is a ConstraintLayout, to five typed
 * views: a success image and four text views. The inflate overloads create the tree and pass its
 * root to bind. bind looks up each ID in a fixed order and either builds the binding or throws,
 * naming the first view that is missing.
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

public final class ActivityOccupyResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvOccupyResult;

  @NonNull
  public final TextView tvOccupySuccess;

  @NonNull
  public final TextView tvToAllocate;

  private ActivityOccupyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuccess, @NonNull TextView tvBack, @NonNull TextView tvOccupyResult,
      @NonNull TextView tvOccupySuccess, @NonNull TextView tvToAllocate) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvBack = tvBack;
    this.tvOccupyResult = tvOccupyResult;
    this.tvOccupySuccess = tvOccupySuccess;
    this.tvToAllocate = tvToAllocate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOccupyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. When attachToParent is true, the root is added
   * through addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityOccupyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_occupy_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOccupyResultBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String name;
    // If a lookup returns null, the break skips straight to the throw after this block. For
    // example, if iv_success and tv_back are found but tv_occupy_result is not, name is
    // "tvOccupyResult" and the last two IDs are not looked up.
    missingId: {
      name = "ivSuccess";
      ImageView ivSuccess = (ImageView) rootView.findViewById(R.id.iv_success);
      if (ivSuccess == null) {
        break missingId;
      }

      name = "tvBack";
      TextView tvBack = (TextView) rootView.findViewById(R.id.tv_back);
      if (tvBack == null) {
        break missingId;
      }

      name = "tvOccupyResult";
      TextView tvOccupyResult = (TextView) rootView.findViewById(R.id.tv_occupy_result);
      if (tvOccupyResult == null) {
        break missingId;
      }

      name = "tvOccupySuccess";
      TextView tvOccupySuccess = (TextView) rootView.findViewById(R.id.tv_occupy_success);
      if (tvOccupySuccess == null) {
        break missingId;
      }

      name = "tvToAllocate";
      TextView tvToAllocate = (TextView) rootView.findViewById(R.id.tv_to_allocate);
      if (tvToAllocate == null) {
        break missingId;
      }

      // All five views are non-null at this point, and the root is cast only now. A root that is
      // not a ConstraintLayout therefore fails here with a ClassCastException and not at the
      // missing-view throw.
      return new ActivityOccupyResultBinding((ConstraintLayout) rootView, ivSuccess, tvBack,
          tvOccupyResult, tvOccupySuccess, tvToAllocate);
    }
    // The message ends with the field name set just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
