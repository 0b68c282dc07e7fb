/*
 * Holds typed references to the filter layout's list, its top and bottom spacer views, and two
 * text views named for reset and confirm. inflate creates the tree and delegates to bind, which
 * resolves five children in declaration order. The first missing child stops the search and is
 * reported by name, and only a complete set reaches the private constructor.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  /**
   * The RecyclerView is only located here; this class sets no adapter or layout manager, so
   * callers must supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView rclFilter;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvConformPop;

  @NonNull
  public final TextView tvResetPop;

  private ComnLayoutFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull RecyclerView rclFilter, @NonNull View topSpace, @NonNull TextView tvConformPop,
      @NonNull TextView tvResetPop) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.rclFilter = rclFilter;
    this.topSpace = topSpace;
    this.tvConformPop = tvConformPop;
    this.tvResetPop = tvResetPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comn_layout_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutFilterBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    // Because missingName is overwritten just before each lookup, the throw after the block
    // reports exactly the view that failed. With rcl_filter absent, bottomSpace was already found
    // and the message names rclFilter.
    missingId: {
      missingName = "bottomSpace";
      View bottomSpace = rootView.findViewById(R.id.bottom_space);
      if (bottomSpace == null) {
        break missingId;
      }

      missingName = "rclFilter";
      RecyclerView rclFilter = rootView.findViewById(R.id.rcl_filter);
      if (rclFilter == null) {
        break missingId;
      }

      missingName = "topSpace";
      View topSpace = rootView.findViewById(R.id.top_space);
      if (topSpace == null) {
        break missingId;
      }

      missingName = "tvConformPop";
      TextView tvConformPop = rootView.findViewById(R.id.tv_conform_pop);
      if (tvConformPop == null) {
        break missingId;
      }

      missingName = "tvResetPop";
      TextView tvResetPop = rootView.findViewById(R.id.tv_reset_pop);
      if (tvResetPop == null) {
        break missingId;
      }

      return new ComnLayoutFilterBinding((ConstraintLayout) rootView, bottomSpace, rclFilter,
          topSpace, tvConformPop, tvResetPop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
