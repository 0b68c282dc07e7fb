/*
 * Holds typed references to the ten required views of the item_temp_parking_car layout, which sits
 * under a ConstraintLayout root. Either inflate method builds the tree and passes it to bind. bind
 * finds each view by ID in declaration order and hands them to the private constructor. A missing
 * ID raises a NullPointerException naming the first absent field. The references are final and
 * belong to the one tree bind received.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ItemTempParkingCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a View with its own ID, so it is looked up and required like the
   * visible children; removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierM;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView labelCarNum;

  @NonNull
  public final TextView labelOrderTime;

  @NonNull
  public final TextView tvCarLength;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTempParking;

  /**
   * Only bind calls this, after all ten lookups succeed, so none of the public fields is ever
   * null.
   */
  private ItemTempParkingCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierM, @NonNull ImageView btnMore, @NonNull TextView labelCarNum,
      @NonNull TextView labelOrderTime, @NonNull TextView tvCarLength,
      @NonNull TextView tvCarNum, @NonNull TextView tvCarrier, @NonNull TextView tvOrderTime,
      @NonNull TextView tvStatus, @NonNull TextView tvTempParking) {
    this.rootView = rootView;
    this.barrierM = barrierM;
    this.btnMore = btnMore;
    this.labelCarNum = labelCarNum;
    this.labelOrderTime = labelOrderTime;
    this.tvCarLength = tvCarLength;
    this.tvCarNum = tvCarNum;
    this.tvCarrier = tvCarrier;
    this.tvOrderTime = tvOrderTime;
    this.tvStatus = tvStatus;
    this.tvTempParking = tvTempParking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempParkingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempParkingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take that parent's layout params;
    // addView attaches it afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_temp_parking_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempParkingCarBinding bind(@NonNull View rootView) {
    String missingName;
    // Lookups run in field order, and missingName is set before each one; if label_order_time is
    // absent, barrierM, btnMore and labelCarNum are found, missingName is "labelOrderTime", and
    // the remaining six lookups never run.
    missingId: {
      missingName = "barrierM";
      Barrier barrierM = rootView.findViewById(R.id.barrier_m);
      if (barrierM == null) {
        break missingId;
      }

      missingName = "btnMore";
      ImageView btnMore = rootView.findViewById(R.id.btn_more);
      if (btnMore == null) {
        break missingId;
      }

      missingName = "labelCarNum";
      TextView labelCarNum = rootView.findViewById(R.id.label_car_num);
      if (labelCarNum == null) {
        break missingId;
      }

      missingName = "labelOrderTime";
      TextView labelOrderTime = rootView.findViewById(R.id.label_order_time);
      if (labelOrderTime == null) {
        break missingId;
      }

      missingName = "tvCarLength";
      TextView tvCarLength = rootView.findViewById(R.id.tv_car_length);
      if (tvCarLength == null) {
        break missingId;
      }

      missingName = "tvCarNum";
      TextView tvCarNum = rootView.findViewById(R.id.tv_car_num);
      if (tvCarNum == null) {
        break missingId;
      }

      missingName = "tvCarrier";
      TextView tvCarrier = rootView.findViewById(R.id.tv_carrier);
      if (tvCarrier == null) {
        break missingId;
      }

      missingName = "tvOrderTime";
      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        break missingId;
      }

      missingName = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingName = "tvTempParking";
      TextView tvTempParking = rootView.findViewById(R.id.tv_temp_parking);
      if (tvTempParking == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after every
      // child has been found.
      return new ItemTempParkingCarBinding((ConstraintLayout) rootView, barrierM, btnMore,
          labelCarNum, labelOrderTime, tvCarLength, tvCarNum, tvCarrier, tvOrderTime, tvStatus,
          tvTempParking);
    }
    // Reached only by a break; the message names the Java field, such as tvCarNum, not the
    // resource ID tv_car_num.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
