/*
 * Holds typed references to the twenty-one views of the activity_wait_cars layout, whose root is a
 * ConstraintLayout; they include a TabLayout and a ViewPager. Instances come from inflate, which
 * builds the layout and hands its root to bind, or from bind called directly on an existing tree.
 * bind looks up the views by id in a fixed order and builds the binding only when every one is
 * present, so all public fields are non-null. A missing view stops binding with a
 * NullPointerException naming that view's field.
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
import androidx.viewpager.widget.ViewPager;

import cn.lorvinia.lessee.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityWaitCarsBinding implements ViewBinding {

  /**
   * Private, and returned by getRoot with its ConstraintLayout type; it is the same object bind
   * was given.
   */
  @NonNull

  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying bottom_bar is accepted. The same holds for
   * divider and topDivider.
   */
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
   * A nested ConstraintLayout found by id under the root; bind requires it to be that class or a
   * subclass, as it does for waitInfo.
   */
  @NonNull

  public final ConstraintLayout parkingSpaceDetail;

  @NonNull

  public final TabLayout tabLine;

  @NonNull

  public final View topDivider;

  @NonNull

  public final TextView tvInParkNum;

  @NonNull

  public final TextView tvLoadUnloadType;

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

  @NonNull

  public final ViewPager viewPagerCar;

  @NonNull

  public final ConstraintLayout waitInfo;

  /**
   * Private, so the only way to build one is through bind after every lookup has succeeded.
   */
  private ActivityWaitCarsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull TextView btnDistribute, @NonNull TextView btnSendNotification, @NonNull View divider,
      @NonNull TextView labelInPark, @NonNull TextView labelParkingSpaceSize,
      @NonNull TextView labelParkingSpaceType, @NonNull TextView labelWaitEntryPark,
      @NonNull TextView labelWaitVehicle, @NonNull ConstraintLayout parkingSpaceDetail,
      @NonNull TabLayout tabLine, @NonNull View topDivider, @NonNull TextView tvInParkNum,
      @NonNull TextView tvLoadUnloadType, @NonNull TextView tvParkingSpaceNum,
      @NonNull TextView tvParkingSpaceSize, @NonNull TextView tvParkingSpaceType,
      @NonNull TextView tvWaitEntryParkNum, @NonNull TextView tvWaitNum,
      @NonNull ViewPager viewPagerCar, @NonNull ConstraintLayout waitInfo) {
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
    this.tabLine = tabLine;
    this.topDivider = topDivider;
    this.tvInParkNum = tvInParkNum;
    this.tvLoadUnloadType = tvLoadUnloadType;
    this.tvParkingSpaceNum = tvParkingSpaceNum;
    this.tvParkingSpaceSize = tvParkingSpaceSize;
    this.tvParkingSpaceType = tvParkingSpaceType;
    this.tvWaitEntryParkNum = tvWaitEntryParkNum;
    this.tvWaitNum = tvWaitNum;
    this.viewPagerCar = viewPagerCar;
    this.waitInfo = waitInfo;
  }

  @Override

  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ActivityWaitCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ActivityWaitCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root itself; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_wait_cars, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ActivityWaitCarsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // A break out of this labeled block skips the constructor and goes to the throw after it. The
    // return inside runs only when all twenty-one lookups succeed.
    missingId:
    {
      missingId = "bottomBar";
      // Plain View lookups have no cast, so they can fail only by returning null, never with a
      // ClassCastException.
      View bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "btnDistribute";
      // Typed lookups such as this one also throw ClassCastException if the id belongs to a view
      // of another class.
      TextView btnDistribute = (TextView) rootView.findViewById(R.id.btn_distribute);
      if (btnDistribute == null) {
        break missingId;
      }

      missingId = "btnSendNotification";
      TextView btnSendNotification = (TextView) rootView.findViewById(R.id.btn_send_notification);
      if (btnSendNotification == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "labelInPark";
      TextView labelInPark = (TextView) rootView.findViewById(R.id.label_in_park);
      if (labelInPark == null) {
        break missingId;
      }

      missingId = "labelParkingSpaceSize";
      TextView labelParkingSpaceSize = (TextView) rootView.findViewById(R.id.label_parking_space_size);
      if (labelParkingSpaceSize == null) {
        break missingId;
      }

      missingId = "labelParkingSpaceType";
      TextView labelParkingSpaceType = (TextView) rootView.findViewById(R.id.label_parking_space_type);
      if (labelParkingSpaceType == null) {
        break missingId;
      }

      missingId = "labelWaitEntryPark";
      TextView labelWaitEntryPark = (TextView) rootView.findViewById(R.id.label_wait_entry_park);
      if (labelWaitEntryPark == null) {
        break missingId;
      }

      missingId = "labelWaitVehicle";
      TextView labelWaitVehicle = (TextView) rootView.findViewById(R.id.label_wait_vehicle);
      if (labelWaitVehicle == null) {
        break missingId;
      }

      missingId = "parkingSpaceDetail";
      ConstraintLayout parkingSpaceDetail = (ConstraintLayout) rootView.findViewById(R.id.parking_space_detail);
      if (parkingSpaceDetail == null) {
        break missingId;
      }

      missingId = "tabLine";
      // TabLayout is the Material Components class; a view of another class carrying tab_line
      // would fail this cast.
      TabLayout tabLine = (TabLayout) rootView.findViewById(R.id.tab_line);
      if (tabLine == null) {
        break missingId;
      }

      missingId = "topDivider";
      View topDivider = rootView.findViewById(R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      missingId = "tvInParkNum";
      TextView tvInParkNum = (TextView) rootView.findViewById(R.id.tv_in_park_num);
      if (tvInParkNum == null) {
        break missingId;
      }

      missingId = "tvLoadUnloadType";
      TextView tvLoadUnloadType = (TextView) rootView.findViewById(R.id.tv_load_unload_type);
      if (tvLoadUnloadType == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceNum";
      TextView tvParkingSpaceNum = (TextView) rootView.findViewById(R.id.tv_parking_space_num);
      if (tvParkingSpaceNum == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceSize";
      TextView tvParkingSpaceSize = (TextView) rootView.findViewById(R.id.tv_parking_space_size);
      if (tvParkingSpaceSize == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceType";
      TextView tvParkingSpaceType = (TextView) rootView.findViewById(R.id.tv_parking_space_type);
      if (tvParkingSpaceType == null) {
        break missingId;
      }

      missingId = "tvWaitEntryParkNum";
      TextView tvWaitEntryParkNum = (TextView) rootView.findViewById(R.id.tv_wait_entry_park_num);
      if (tvWaitEntryParkNum == null) {
        break missingId;
      }

      missingId = "tvWaitNum";
      TextView tvWaitNum = (TextView) rootView.findViewById(R.id.tv_wait_num);
      if (tvWaitNum == null) {
        break missingId;
      }

      missingId = "viewPagerCar";
      // The cast targets the androidx.viewpager ViewPager imported above, so only that class or a
      // subclass passes.
      ViewPager viewPagerCar = (ViewPager) rootView.findViewById(R.id.view_pager_car);
      if (viewPagerCar == null) {
        break missingId;
      }

      missingId = "waitInfo";
      ConstraintLayout waitInfo = (ConstraintLayout) rootView.findViewById(R.id.wait_info);
      if (waitInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive the layout's own root and not
      // one of the nested ConstraintLayouts.
      return new ActivityWaitCarsBinding((ConstraintLayout) rootView, bottomBar, btnDistribute,
          btnSendNotification, divider, labelInPark, labelParkingSpaceSize, labelParkingSpaceType,
          labelWaitEntryPark, labelWaitVehicle, parkingSpaceDetail, tabLine, topDivider, tvInParkNum,
          tvLoadUnloadType, tvParkingSpaceNum, tvParkingSpaceSize, tvParkingSpaceType,
          tvWaitEntryParkNum, tvWaitNum, viewPagerCar, waitInfo);
    }
    // Only the first missing view is named. If every view before tab_line was found but tab_line
    // was not, the message reads "Missing required view with ID: tabLine", and the ten later views
    // are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
