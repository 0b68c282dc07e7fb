/*
 * Binds the activity_station_wait_cars layout. inflate creates the view tree and passes its root
 * to bind, which finds 18 required children by ID in a fixed order. bind either stops at the first
 * absent one with an exception naming it, or passes all of them to the private constructor. Unlike
 * the assign-parking-space and schedule bindings, every child here is a plain widget or container.
 * That includes parkingSpaceDetail, which is a ConstraintLayout rather than a nested binding.
 * Instances exist only through bind, so each public field is non-null and getRoot returns the root
 * that bind received.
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

public final class ActivityStationWaitCarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView btnDistribute;

  @NonNull
  public final TextView btnSendNotification;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelInPark;

  @NonNull
  public final TextView labelParkingSpaceSize;

  @NonNull
  public final TextView labelParkingSpaceType;

  @NonNull
  public final TextView labelWaitEntryPark;

  @NonNull
  public final TextView labelWaitVehicle;

  /**
   * Held as a ConstraintLayout container; its children are reached through the separate
   * tvParkingSpace… and label fields, each found from the overall root.
   */
  @NonNull
  public final ConstraintLayout parkingSpaceDetail;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvInParkNum;

  @NonNull
  public final TextView tvParkingSpaceNum;

  @NonNull
  public final TextView tvParkingSpaceSize;

  @NonNull
  public final TextView tvParkingSpaceType;

  @NonNull
  public final TextView tvWaitEntryParkNum;

  @NonNull
  public final TextView tvWaitNum;

  /**
   * A second container, looked up by type like parkingSpaceDetail. Whatever view carries wait_info
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout waitInfo;

  /**
   * Private, so bind is the only place that builds an instance, and it does so only after every
   * lookup returned non-null.
   */
  private ActivityStationWaitCarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBar, @NonNull TextView btnDistribute,
      @NonNull TextView btnSendNotification, @NonNull View divider, @NonNull TextView labelInPark,
      @NonNull TextView labelParkingSpaceSize, @NonNull TextView labelParkingSpaceType,
      @NonNull TextView labelWaitEntryPark, @NonNull TextView labelWaitVehicle,
      @NonNull ConstraintLayout parkingSpaceDetail, @NonNull View topDivider,
      @NonNull TextView tvInParkNum, @NonNull TextView tvParkingSpaceNum,
      @NonNull TextView tvParkingSpaceSize, @NonNull TextView tvParkingSpaceType,
      @NonNull TextView tvWaitEntryParkNum, @NonNull TextView tvWaitNum,
      @NonNull ConstraintLayout waitInfo) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnDistribute = btnDistribute;
    this.btnSendNotification = btnSendNotification;
    this.divider = divider;
    this.labelInPark = labelInPark;
    this.labelParkingSpaceSize = labelParkingSpaceSize;
    this.labelParkingSpaceType = labelParkingSpaceType;
    this.labelWaitEntryPark = labelWaitEntryPark;
    this.labelWaitVehicle = labelWaitVehicle;
    this.parkingSpaceDetail = parkingSpaceDetail;
    this.topDivider = topDivider;
    this.tvInParkNum = tvInParkNum;
    this.tvParkingSpaceNum = tvParkingSpaceNum;
    this.tvParkingSpaceSize = tvParkingSpaceSize;
    this.tvParkingSpaceType = tvParkingSpaceType;
    this.tvWaitEntryParkNum = tvWaitEntryParkNum;
    this.tvWaitNum = tvWaitNum;
    this.waitInfo = waitInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationWaitCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationWaitCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while a supplied parent still sets
    // layout params. Attachment happens below via addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_station_wait_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationWaitCarsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before searching, so a null result breaks out with the right name
    // already stored. For example, if divider and tv_wait_num are both absent, only divider is
    // reported, because it comes first.
    missingId: {
      missingId = "bottomBar";
      View bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "btnDistribute";
      TextView btnDistribute = rootView.findViewById(R.id.btn_distribute);
      if (btnDistribute == null) {
        break missingId;
      }

      missingId = "btnSendNotification";
      TextView btnSendNotification = rootView.findViewById(R.id.btn_send_notification);
      if (btnSendNotification == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "labelInPark";
      TextView labelInPark = rootView.findViewById(R.id.label_in_park);
      if (labelInPark == null) {
        break missingId;
      }

      missingId = "labelParkingSpaceSize";
      TextView labelParkingSpaceSize = rootView.findViewById(R.id.label_parking_space_size);
      if (labelParkingSpaceSize == null) {
        break missingId;
      }

      missingId = "labelParkingSpaceType";
      TextView labelParkingSpaceType = rootView.findViewById(R.id.label_parking_space_type);
      if (labelParkingSpaceType == null) {
        break missingId;
      }

      missingId = "labelWaitEntryPark";
      TextView labelWaitEntryPark = rootView.findViewById(R.id.label_wait_entry_park);
      if (labelWaitEntryPark == null) {
        break missingId;
      }

      missingId = "labelWaitVehicle";
      TextView labelWaitVehicle = rootView.findViewById(R.id.label_wait_vehicle);
      if (labelWaitVehicle == null) {
        break missingId;
      }

      missingId = "parkingSpaceDetail";
      // findViewById searches the whole subtree under rootView, so this ID must be unique within
      // it or the first match is taken.
      ConstraintLayout parkingSpaceDetail = rootView.findViewById(R.id.parking_space_detail);
      if (parkingSpaceDetail == null) {
        break missingId;
      }

      missingId = "topDivider";
      View topDivider = rootView.findViewById(R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      missingId = "tvInParkNum";
      TextView tvInParkNum = rootView.findViewById(R.id.tv_in_park_num);
      if (tvInParkNum == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceNum";
      TextView tvParkingSpaceNum = rootView.findViewById(R.id.tv_parking_space_num);
      if (tvParkingSpaceNum == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceSize";
      TextView tvParkingSpaceSize = rootView.findViewById(R.id.tv_parking_space_size);
      if (tvParkingSpaceSize == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceType";
      TextView tvParkingSpaceType = rootView.findViewById(R.id.tv_parking_space_type);
      if (tvParkingSpaceType == null) {
        break missingId;
      }

      missingId = "tvWaitEntryParkNum";
      TextView tvWaitEntryParkNum = rootView.findViewById(R.id.tv_wait_entry_park_num);
      if (tvWaitEntryParkNum == null) {
        break missingId;
      }

      missingId = "tvWaitNum";
      TextView tvWaitNum = rootView.findViewById(R.id.tv_wait_num);
      if (tvWaitNum == null) {
        break missingId;
      }

      missingId = "waitInfo";
      ConstraintLayout waitInfo = rootView.findViewById(R.id.wait_info);
      if (waitInfo == null) {
        break missingId;
      }

      // All 18 lookups succeeded; the cast means the layout's root must itself be a
      // ConstraintLayout, or ClassCastException is thrown here.
      return new ActivityStationWaitCarsBinding((ConstraintLayout) rootView, bottomBar,
          btnDistribute, btnSendNotification, divider, labelInPark, labelParkingSpaceSize,
          labelParkingSpaceType, labelWaitEntryPark, labelWaitVehicle, parkingSpaceDetail, topDivider,
          tvInParkNum, tvParkingSpaceNum, tvParkingSpaceSize, tvParkingSpaceType, tvWaitEntryParkNum,
          tvWaitNum, waitInfo);
    }
    // Reached only via break, so missingId names the one view that was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
