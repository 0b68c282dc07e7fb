/*
 * Holds final, typed references to the twenty-seven child views of the activity_parking_show
 * layout, whose root must be a CoordinatorLayout. inflate creates the layout without attaching it,
 * attaches it to a parent if asked, and hands the inflated root to bind. bind looks up every view
 * by id in a fixed order and stops at the first one that is absent. It then throws with that
 * view's field name, or it builds the binding through the private constructor. The fields never
 * change after construction, and instances share no state.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.LineTextView;
import cn.lorvinia.lessee.ui.view.NoScrollViewPager;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityParkingShowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnInform;

  /**
   * Declared as the app's LineTextView, so bind's generic findViewById casts to that class; any
   * other view class under R.id.cardNameTitle throws ClassCastException in bind.
   */
  @NonNull
  public final LineTextView cardNameTitle;

  @NonNull
  public final LinearLayout llAppointmentTime;

  @NonNull
  public final LinearLayout llCarrier;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llVehicleLength;

  @NonNull
  public final NestedScrollView nesScrollEmpty;

  @NonNull
  public final RadioButton rbUnusable;

  @NonNull
  public final RadioButton rbUsable;

  @NonNull
  public final LineTextView remarkTitle;

  @NonNull
  public final RadioGroup rgLeft;

  @NonNull
  public final ImageButton titleBackBtn;

  @NonNull
  public final TextView tvAppointmentTime;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvAreaOperation;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCarrierName;

  @NonNull
  public final TextView tvParkingNumber;

  @NonNull
  public final TextView tvPlateNumber;

  @NonNull
  public final TextView tvQueuingNumber;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvVehicleCategory;

  @NonNull
  public final TextView tvVehicleLength;

  /**
   * Bound from R.id.view_pager as the app's NoScrollViewPager type; the same cast rule as the
   * other custom views applies.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Parameters are positional, and many share the TextView or LinearLayout type, so swapping two
   * arguments in bind's call would still compile but would bind the wrong views. The order here
   * must match both the field list and the call in bind.
   */
  private ActivityParkingShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnInform,
      @NonNull LineTextView cardNameTitle, @NonNull LinearLayout llAppointmentTime,
      @NonNull LinearLayout llCarrier, @NonNull LinearLayout llChoose,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llVehicleLength, @NonNull NestedScrollView nesScrollEmpty,
      @NonNull RadioButton rbUnusable, @NonNull RadioButton rbUsable,
      @NonNull LineTextView remarkTitle, @NonNull RadioGroup rgLeft,
      @NonNull ImageButton titleBackBtn, @NonNull TextView tvAppointmentTime,
      @NonNull TextView tvAreaName, @NonNull TextView tvAreaOperation,
      @NonNull TextView tvCardName, @NonNull TextView tvCarrierName,
      @NonNull TextView tvParkingNumber, @NonNull TextView tvPlateNumber,
      @NonNull TextView tvQueuingNumber, @NonNull TextView tvRemark,
      @NonNull TextView tvVehicleCategory, @NonNull TextView tvVehicleLength,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnInform = btnInform;
    this.cardNameTitle = cardNameTitle;
    this.llAppointmentTime = llAppointmentTime;
    this.llCarrier = llCarrier;
    this.llChoose = llChoose;
    this.llHeader = llHeader;
    this.llRemark = llRemark;
    this.llVehicleLength = llVehicleLength;
    this.nesScrollEmpty = nesScrollEmpty;
    this.rbUnusable = rbUnusable;
    this.rbUsable = rbUsable;
    this.remarkTitle = remarkTitle;
    this.rgLeft = rgLeft;
    this.titleBackBtn = titleBackBtn;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvAreaName = tvAreaName;
    this.tvAreaOperation = tvAreaOperation;
    this.tvCardName = tvCardName;
    this.tvCarrierName = tvCarrierName;
    this.tvParkingNumber = tvParkingNumber;
    this.tvPlateNumber = tvPlateNumber;
    this.tvQueuingNumber = tvQueuingNumber;
    this.tvRemark = tvRemark;
    this.tvVehicleCategory = tvVehicleCategory;
    this.tvVehicleLength = tvVehicleLength;
    this.viewPager = viewPager;
  }

  /**
   * Returns the CoordinatorLayout that bind cast, which is the inflated root and not any parent it
   * was added to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params in the layout file are not resolved against a
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityParkingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the CoordinatorLayout itself; with true,
    // inflate would return parent and the cast in bind would fail. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_parking_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingShowBinding bind(@NonNull View rootView) {
    String missingId;
    // A lookup that returns null breaks out of this labeled block, and control falls to the throw
    // below with missingId naming that view. Because names are assigned in the same order as the
    // lookups, only the first missing view is ever reported, even if several are absent.
    missingId: {
      // For example, if both R.id.app_bar_layout and R.id.view_pager were absent, the message
      // would name appBarLayout, since it is checked first.
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "btnInform";
      Button btnInform = rootView.findViewById(R.id.btn_inform);
      if (btnInform == null) {
        break missingId;
      }

      missingId = "cardNameTitle";
      // This id is camel case, as are remarkTitle and titleBackBtn, while most ids here use
      // underscores; the layout file must keep each id spelled exactly as referenced here.
      LineTextView cardNameTitle = rootView.findViewById(R.id.cardNameTitle);
      if (cardNameTitle == null) {
        break missingId;
      }

      missingId = "llAppointmentTime";
      LinearLayout llAppointmentTime = rootView.findViewById(R.id.ll_appointment_time);
      if (llAppointmentTime == null) {
        break missingId;
      }

      missingId = "llCarrier";
      LinearLayout llCarrier = rootView.findViewById(R.id.ll_carrier);
      if (llCarrier == null) {
        break missingId;
      }

      missingId = "llChoose";
      LinearLayout llChoose = rootView.findViewById(R.id.ll_choose);
      if (llChoose == null) {
        break missingId;
      }

      missingId = "llHeader";
      LinearLayout llHeader = rootView.findViewById(R.id.ll_header);
      if (llHeader == null) {
        break missingId;
      }

      missingId = "llRemark";
      LinearLayout llRemark = rootView.findViewById(R.id.ll_remark);
      if (llRemark == null) {
        break missingId;
      }

      missingId = "llVehicleLength";
      LinearLayout llVehicleLength = rootView.findViewById(R.id.ll_vehicle_length);
      if (llVehicleLength == null) {
        break missingId;
      }

      missingId = "nesScrollEmpty";
      // NestedScrollView comes from androidx.core and is checked like the other views; a framework
      // ScrollView under this id would fail the cast.
      NestedScrollView nesScrollEmpty = rootView.findViewById(R.id.nes_scroll_empty);
      if (nesScrollEmpty == null) {
        break missingId;
      }

      missingId = "rbUnusable";
      RadioButton rbUnusable = rootView.findViewById(R.id.rb_unusable);
      if (rbUnusable == null) {
        break missingId;
      }

      missingId = "rbUsable";
      RadioButton rbUsable = rootView.findViewById(R.id.rb_usable);
      if (rbUsable == null) {
        break missingId;
      }

      missingId = "remarkTitle";
      LineTextView remarkTitle = rootView.findViewById(R.id.remarkTitle);
      if (remarkTitle == null) {
        break missingId;
      }

      missingId = "rgLeft";
      RadioGroup rgLeft = rootView.findViewById(R.id.rg_left);
      if (rgLeft == null) {
        break missingId;
      }

      missingId = "titleBackBtn";
      ImageButton titleBackBtn = rootView.findViewById(R.id.titleBackBtn);
      if (titleBackBtn == null) {
        break missingId;
      }

      missingId = "tvAppointmentTime";
      TextView tvAppointmentTime = rootView.findViewById(R.id.tv_appointment_time);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      missingId = "tvAreaName";
      TextView tvAreaName = rootView.findViewById(R.id.tv_area_name);
      if (tvAreaName == null) {
        break missingId;
      }

      missingId = "tvAreaOperation";
      TextView tvAreaOperation = rootView.findViewById(R.id.tv_area_operation);
      if (tvAreaOperation == null) {
        break missingId;
      }

      missingId = "tvCardName";
      TextView tvCardName = rootView.findViewById(R.id.tv_card_name);
      if (tvCardName == null) {
        break missingId;
      }

      missingId = "tvCarrierName";
      TextView tvCarrierName = rootView.findViewById(R.id.tv_carrier_name);
      if (tvCarrierName == null) {
        break missingId;
      }

      missingId = "tvParkingNumber";
      TextView tvParkingNumber = rootView.findViewById(R.id.tv_parking_number);
      if (tvParkingNumber == null) {
        break missingId;
      }

      missingId = "tvPlateNumber";
      TextView tvPlateNumber = rootView.findViewById(R.id.tv_plate_number);
      if (tvPlateNumber == null) {
        break missingId;
      }

      missingId = "tvQueuingNumber";
      TextView tvQueuingNumber = rootView.findViewById(R.id.tv_queuing_number);
      if (tvQueuingNumber == null) {
        break missingId;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      missingId = "tvVehicleCategory";
      TextView tvVehicleCategory = rootView.findViewById(R.id.tv_vehicle_category);
      if (tvVehicleCategory == null) {
        break missingId;
      }

      missingId = "tvVehicleLength";
      TextView tvVehicleLength = rootView.findViewById(R.id.tv_vehicle_length);
      if (tvVehicleLength == null) {
        break missingId;
      }

      missingId = "viewPager";
      NoScrollViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // This point is reached only when all twenty-seven lookups returned non-null. The root cast
      // is the last check, and a root of any other class throws ClassCastException here.
      return new ActivityParkingShowBinding((CoordinatorLayout) rootView, appBarLayout, btnInform,
          cardNameTitle, llAppointmentTime, llCarrier, llChoose, llHeader, llRemark, llVehicleLength,
          nesScrollEmpty, rbUnusable, rbUsable, remarkTitle, rgLeft, titleBackBtn,
          tvAppointmentTime, tvAreaName, tvAreaOperation, tvCardName, tvCarrierName,
          tvParkingNumber, tvPlateNumber, tvQueuingNumber, tvRemark, tvVehicleCategory,
          tvVehicleLength, viewPager);
    }
    // Thrown only after a break, so missingId always holds the field name of a view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
