/*
 * Holds typed references to the seven child views of the car-info row layout so callers can set
 * them without repeated lookups. The inflate overloads inflate that layout and hand its root to
 * bind, which is the only place an instance is built; bind checks each child in a fixed order and
 * throws on the first one absent.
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

/**
 * 车辆信息
 */
public final class ItemCarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgItemCarInfo;

  @NonNull
  public final TextView labelRemark;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvCarLength;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvVehicleNum;

  private ItemCarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItemCarInfo,
      @NonNull TextView labelRemark, @NonNull View topDivider, @NonNull TextView tvCarLength,
      @NonNull TextView tvCarrier, @NonNull TextView tvRemark, @NonNull TextView tvVehicleNum) {
    this.rootView = rootView;
    this.bgItemCarInfo = bgItemCarInfo;
    this.labelRemark = labelRemark;
    this.topDivider = topDivider;
    this.tvCarLength = tvCarLength;
    this.tvCarrier = tvCarrier;
    this.tvRemark = tvRemark;
    this.tvVehicleNum = tvVehicleNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters apply to the root, while false leaves
    // attaching to the step below. With attachToParent true and a null parent, parent.addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarInfoBinding bind(@NonNull View rootView) {
    String missingId;
    // Each field name is stored before its lookup, so a break leaves missingId naming the first
    // absent view. For example, without tv_remark the first five lookups pass, missingId becomes
    // "tvRemark", and the message reports that field name rather than the resource name.
    missingId: {
      missingId = "bgItemCarInfo";
      View bgItemCarInfo = rootView.findViewById(R.id.bg_item_car_info);
      if (bgItemCarInfo == null) {
        break missingId;
      }

      missingId = "labelRemark";
      TextView labelRemark = rootView.findViewById(R.id.label_remark);
      if (labelRemark == null) {
        break missingId;
      }

      missingId = "topDivider";
      View topDivider = rootView.findViewById(R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      missingId = "tvCarLength";
      TextView tvCarLength = rootView.findViewById(R.id.tv_car_length);
      if (tvCarLength == null) {
        break missingId;
      }

      missingId = "tvCarrier";
      TextView tvCarrier = rootView.findViewById(R.id.tv_carrier);
      if (tvCarrier == null) {
        break missingId;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      missingId = "tvVehicleNum";
      TextView tvVehicleNum = rootView.findViewById(R.id.tv_vehicle_num);
      if (tvVehicleNum == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new ItemCarInfoBinding((ConstraintLayout) rootView, bgItemCarInfo, labelRemark,
          topDivider, tvCarLength, tvCarrier, tvRemark, tvVehicleNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
