/*
 * Binds item_grid_parking, a LinearLayout root holding a RelativeLayout, an ImageView and a
 * TextView. bind looks up the three in order and throws naming the first one missing, so only a
 * complete set yields an instance.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * 园区车位布局
 */
public final class ItemGridParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMark;

  /**
   * Because the root is a LinearLayout, this RelativeLayout must be a descendant found by
   * findViewById rather than the root itself.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvParkingNumber;

  private ItemGridParkingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMark,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvParkingNumber) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.rlItem = rlItem;
    this.tvParkingNumber = tvParkingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below, and attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_grid_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridParkingBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress, so if tv_parking_number is missing, both earlier
    // lookups pass and the message ends with "tvParkingNumber".
    missingId: {
      missingId = "ivMark";
      ImageView ivMark = rootView.findViewById(R.id.iv_mark);
      if (ivMark == null) {
        break missingId;
      }

      missingId = "rlItem";
      RelativeLayout rlItem = rootView.findViewById(R.id.rl_item);
      if (rlItem == null) {
        break missingId;
      }

      missingId = "tvParkingNumber";
      TextView tvParkingNumber = rootView.findViewById(R.id.tv_parking_number);
      if (tvParkingNumber == null) {
        break missingId;
      }

      return new ItemGridParkingBinding((LinearLayout) rootView, ivMark, rlItem, tvParkingNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
