/*
 * Binds the item_car_nanhui layout and keeps references to its thirteen children: one plain View,
 * five label TextViews and seven tv TextViews. Callers either inflate through one of the overloads
 * or pass an existing root to bind. bind looks up each child in declaration order and either
 * returns a fully filled instance or throws, so no field is ever null.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ItemCarNanhuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is looked up as a plain View, so bind checks only that it is present, not its widget type.
   */
  @NonNull
  public final View bottomBlank;

  @NonNull
  public final TextView labelCarLength;

  @NonNull
  public final TextView labelCarrier;

  @NonNull
  public final TextView labelOrderTime;

  @NonNull
  public final TextView labelParkingSpaceNo;

  @NonNull
  public final TextView labelPassport;

  @NonNull
  public final TextView tvCarLength;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvParkingSpaceNo;

  @NonNull
  public final TextView tvPassport;

  @NonNull
  public final TextView tvStatus;

  /**
   * This constructor is private and bind is its only caller, passing each child in the same order
   * as the fields.
   */
  private ItemCarNanhuiBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBlank,
      @NonNull TextView labelCarLength, @NonNull TextView labelCarrier,
      @NonNull TextView labelOrderTime, @NonNull TextView labelParkingSpaceNo,
      @NonNull TextView labelPassport, @NonNull TextView tvCarLength, @NonNull TextView tvCarNum,
      @NonNull TextView tvCarrier, @NonNull TextView tvOrderTime,
      @NonNull TextView tvParkingSpaceNo, @NonNull TextView tvPassport, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bottomBlank = bottomBlank;
    this.labelCarLength = labelCarLength;
    this.labelCarrier = labelCarrier;
    this.labelOrderTime = labelOrderTime;
    this.labelParkingSpaceNo = labelParkingSpaceNo;
    this.labelPassport = labelPassport;
    this.tvCarLength = tvCarLength;
    this.tvCarNum = tvCarNum;
    this.tvCarrier = tvCarrier;
    this.tvOrderTime = tvOrderTime;
    this.tvParkingSpaceNo = tvParkingSpaceNo;
    this.tvPassport = tvPassport;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarNanhuiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout parameters and stays detached, so the
    // caller must add it to a parent if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarNanhuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching waits for the check below. If
    // attachToParent is true and the parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_car_nanhui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarNanhuiBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the field name of the lookup in progress, and each null result breaks
    // out of the block with that name. If label_passport is absent, five lookups succeed and the
    // exception message ends with "labelPassport".
    missingId: {
      missingId = "bottomBlank";
      View bottomBlank = rootView.findViewById(R.id.bottom_blank);
      if (bottomBlank == null) {
        break missingId;
      }

      missingId = "labelCarLength";
      // Assigning the result to a TextView inserts a cast, so a view with this ID but another type
      // raises ClassCastException instead of a null break.
      TextView labelCarLength = rootView.findViewById(R.id.label_car_length);
      if (labelCarLength == null) {
        break missingId;
      }

      missingId = "labelCarrier";
      TextView labelCarrier = rootView.findViewById(R.id.label_carrier);
      if (labelCarrier == null) {
        break missingId;
      }

      missingId = "labelOrderTime";
      TextView labelOrderTime = rootView.findViewById(R.id.label_order_time);
      if (labelOrderTime == null) {
        break missingId;
      }

      missingId = "labelParkingSpaceNo";
      TextView labelParkingSpaceNo = rootView.findViewById(R.id.label_parking_space_no);
      if (labelParkingSpaceNo == null) {
        break missingId;
      }

      missingId = "labelPassport";
      TextView labelPassport = rootView.findViewById(R.id.label_passport);
      if (labelPassport == null) {
        break missingId;
      }

      missingId = "tvCarLength";
      TextView tvCarLength = rootView.findViewById(R.id.tv_car_length);
      if (tvCarLength == null) {
        break missingId;
      }

      missingId = "tvCarNum";
      TextView tvCarNum = rootView.findViewById(R.id.tv_car_num);
      if (tvCarNum == null) {
        break missingId;
      }

      missingId = "tvCarrier";
      TextView tvCarrier = rootView.findViewById(R.id.tv_carrier);
      if (tvCarrier == null) {
        break missingId;
      }

      missingId = "tvOrderTime";
      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceNo";
      TextView tvParkingSpaceNo = rootView.findViewById(R.id.tv_parking_space_no);
      if (tvParkingSpaceNo == null) {
        break missingId;
      }

      missingId = "tvPassport";
      TextView tvPassport = rootView.findViewById(R.id.tv_passport);
      if (tvPassport == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups found a view; the cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemCarNanhuiBinding((ConstraintLayout) rootView, bottomBlank, labelCarLength,
          labelCarrier, labelOrderTime, labelParkingSpaceNo, labelPassport, tvCarLength, tvCarNum,
          tvCarrier, tvOrderTime, tvParkingSpaceNo, tvPassport, tvStatus);
    }
    // This is reached only through a break, and the message uses the Java field name rather than
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
