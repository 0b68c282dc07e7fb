/*
 * Gives typed access to the activity_station_assign_parking_space layout. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by ID, wraps the three
 * included sub-layouts in their own binding objects, and passes everything to the private
 * constructor. Instances come only from bind, so every public field is non-null once an object
 * exists, and getRoot returns the ConstraintLayout that bind received.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityStationAssignParkingSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCenter;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView btnSendNotification;

  @NonNull
  public final ItemTempParkingCarBinding itemCarInfo;

  @NonNull
  public final LayoutParkingSpaceDetailBinding parkingSpaceDetail;

  @NonNull
  public final LayoutTempParkingAreaDetailBinding tempParkingAreaDetail;

  private ActivityStationAssignParkingSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCenter, @NonNull View bottomBar,
      @NonNull TextView btnSendNotification, @NonNull ItemTempParkingCarBinding itemCarInfo,
      @NonNull LayoutParkingSpaceDetailBinding parkingSpaceDetail,
      @NonNull LayoutTempParkingAreaDetailBinding tempParkingAreaDetail) {
    this.rootView = rootView;
    this.barrierCenter = barrierCenter;
    this.bottomBar = bottomBar;
    this.btnSendNotification = btnSendNotification;
    this.itemCarInfo = itemCarInfo;
    this.parkingSpaceDetail = parkingSpaceDetail;
    this.tempParkingAreaDetail = tempParkingAreaDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationAssignParkingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationAssignParkingSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Any attachment is done by the addView call that follows, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_station_assign_parking_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationAssignParkingSpaceBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step writes the field name into missingId before its lookup, so a break out of this
    // labeled block leaves missingId naming the first absent view in the order written here. For
    // example, if only btn_send_notification is missing, the message ends with
    // btnSendNotification.
    missingId: {
      missingId = "barrierCenter";
      Barrier barrierCenter = rootView.findViewById(R.id.barrier_center);
      if (barrierCenter == null) {
        break missingId;
      }

      missingId = "bottomBar";
      View bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "btnSendNotification";
      TextView btnSendNotification = rootView.findViewById(R.id.btn_send_notification);
      if (btnSendNotification == null) {
        break missingId;
      }

      missingId = "itemCarInfo";
      View itemCarInfo = rootView.findViewById(R.id.item_car_info);
      if (itemCarInfo == null) {
        break missingId;
      }
      // The included view is found here first and then bound. Anything
      // ItemTempParkingCarBinding.bind throws is not caught by this block and never reaches the
      // message below.
      ItemTempParkingCarBinding binditemCarInfo = ItemTempParkingCarBinding.bind(itemCarInfo);

      missingId = "parkingSpaceDetail";
      View parkingSpaceDetail = rootView.findViewById(R.id.parking_space_detail);
      if (parkingSpaceDetail == null) {
        break missingId;
      }
      LayoutParkingSpaceDetailBinding bindparkingSpaceDetail = LayoutParkingSpaceDetailBinding.bind(parkingSpaceDetail);

      missingId = "tempParkingAreaDetail";
      View tempParkingAreaDetail = rootView.findViewById(R.id.temp_parking_area_detail);
      if (tempParkingAreaDetail == null) {
        break missingId;
      }
      LayoutTempParkingAreaDetailBinding bindtempParkingAreaDetail = LayoutTempParkingAreaDetailBinding.bind(tempParkingAreaDetail);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, after all the lookups have succeeded.
      return new ActivityStationAssignParkingSpaceBinding((ConstraintLayout) rootView,
          barrierCenter, bottomBar, btnSendNotification, binditemCarInfo, bindparkingSpaceDetail,
          bindtempParkingAreaDetail);
    }
    // Reached only through a break, so missingId always holds the name of the view that was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
