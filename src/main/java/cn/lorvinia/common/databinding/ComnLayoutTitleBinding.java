/*
 * Wraps the shared title bar layout. It exposes the inner ConstraintLayout, left and right images
 * and texts, the title text, and two plain views named for back and next. bind resolves all eight
 * children in the order they are declared and constructs the binding only when each exists.
 * inflate just creates the tree, attaches it on request and calls bind.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id cl_title inside the root, so it comes from a separate lookup from rootView even
   * though both are ConstraintLayouts. The two are the same object only if the root itself carries
   * that id.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRightNext;

  @NonNull
  public final TextView tvLeftBack;

  @NonNull
  public final TextView tvRightNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBack;

  @NonNull
  public final View viewNext;

  private ComnLayoutTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivRightNext, @NonNull TextView tvLeftBack,
      @NonNull TextView tvRightNext, @NonNull TextView tvTitle, @NonNull View viewBack,
      @NonNull View viewNext) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivLeftBack = ivLeftBack;
    this.ivRightNext = ivRightNext;
    this.tvLeftBack = tvLeftBack;
    this.tvRightNext = tvRightNext;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewNext = viewNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater never adds the root itself; that job belongs to the
    // addView below, which keeps a single path for attaching.
    View root = inflater.inflate(R.layout.comn_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutTitleBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    // Each step first records a name, then looks up the view, and breaks on null. With view_back
    // missing, the first six fields were found and the exception reads Missing required view with
    // ID: viewBack.
    missingId: {
      missingName = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingName = "ivLeftBack";
      ImageView ivLeftBack = rootView.findViewById(R.id.iv_left_back);
      if (ivLeftBack == null) {
        break missingId;
      }

      missingName = "ivRightNext";
      ImageView ivRightNext = rootView.findViewById(R.id.iv_right_next);
      if (ivRightNext == null) {
        break missingId;
      }

      missingName = "tvLeftBack";
      TextView tvLeftBack = rootView.findViewById(R.id.tv_left_back);
      if (tvLeftBack == null) {
        break missingId;
      }

      missingName = "tvRightNext";
      TextView tvRightNext = rootView.findViewById(R.id.tv_right_next);
      if (tvRightNext == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "viewBack";
      View viewBack = rootView.findViewById(R.id.view_back);
      if (viewBack == null) {
        break missingId;
      }

      missingName = "viewNext";
      View viewNext = rootView.findViewById(R.id.view_next);
      if (viewNext == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; a different root type throws ClassCastException here.
      return new ComnLayoutTitleBinding((ConstraintLayout) rootView, clTitle, ivLeftBack,
          ivRightNext, tvLeftBack, tvRightNext, tvTitle, viewBack, viewNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
