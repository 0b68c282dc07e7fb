/*
 * Holds typed references to the views of the activity_supply_register layout, whose root is a
 * ScrollView. Callers get an instance either from inflate, which builds the layout and then hands
 * its root to bind, or from bind on a tree that is already inflated. bind looks up the twenty
 * child views by id in a fixed order and builds the object only once all of them are found, so
 * every public field is non-null afterwards. The first id that cannot be found stops binding with
 * a NullPointerException naming that field, and no instance is created.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivitySupplyRegisterBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ScrollView type.
   */
  @NonNull

  private final ScrollView rootView;

  /**
   * Each public view field is assigned once by the constructor and refers to a view inside the
   * tree passed to bind. Being final, these fields are never reassigned, so a re-inflated layout
   * needs a new binding.
   */
  @NonNull

  public final TextView banOut;

  @NonNull

  public final LinearLayout btnProvince;

  @NonNull

  public final TextView canOut;

  @NonNull

  public final TextView customer;

  @NonNull

  public final LinearLayout customerLay;

  @NonNull

  public final TextView enterReason;

  @NonNull

  public final LinearLayout enterReasonLay;

  @NonNull

  public final TextView etCarrier;

  @NonNull

  public final LinearLayout llCarrier;

  @NonNull

  public final LinearLayout mainLayout;

  @NonNull

  public final EditText name;

  @NonNull

  public final TextView parkName;

  @NonNull

  public final LinearLayout parkNameLay;

  @NonNull

  public final EditText phone;

  @NonNull

  public final EditText plate;

  @NonNull

  public final TextView province;

  @NonNull

  public final EditText remark;

  @NonNull

  public final TextView tvNameMust;

  @NonNull

  public final TextView vehicleCategory;

  @NonNull

  public final LinearLayout vehicleCategoryLay;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivitySupplyRegisterBinding(@NonNull ScrollView rootView, @NonNull TextView banOut,
      @NonNull LinearLayout btnProvince, @NonNull TextView canOut, @NonNull TextView customer,
      @NonNull LinearLayout customerLay, @NonNull TextView enterReason,
      @NonNull LinearLayout enterReasonLay, @NonNull TextView etCarrier,
      @NonNull LinearLayout llCarrier, @NonNull LinearLayout mainLayout, @NonNull EditText name,
      @NonNull TextView parkName, @NonNull LinearLayout parkNameLay, @NonNull EditText phone,
      @NonNull EditText plate, @NonNull TextView province, @NonNull EditText remark,
      @NonNull TextView tvNameMust, @NonNull TextView vehicleCategory,
      @NonNull LinearLayout vehicleCategoryLay) {
    this.rootView = rootView;
    this.banOut = banOut;
    this.btnProvince = btnProvince;
    this.canOut = canOut;
    this.customer = customer;
    this.customerLay = customerLay;
    this.enterReason = enterReason;
    this.enterReasonLay = enterReasonLay;
    this.etCarrier = etCarrier;
    this.llCarrier = llCarrier;
    this.mainLayout = mainLayout;
    this.name = name;
    this.parkName = parkName;
    this.parkNameLay = parkNameLay;
    this.phone = phone;
    this.plate = plate;
    this.province = province;
    this.remark = remark;
    this.tvNameMust = tvNameMust;
    this.vehicleCategory = vehicleCategory;
    this.vehicleCategoryLay = vehicleCategoryLay;
  }

  @Override

  @NonNull

  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull

  public static ActivitySupplyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent-generated layout params are applied to the inflated root, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ActivitySupplyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. The parent, if given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_supply_register, parent, false);
    if (attachToParent) {
      // attachToParent must only be true with a non-null parent; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attaching, so it receives the same layout root in both cases.
    return bind(root);
  }

  @NonNull

  public static ActivitySupplyRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw after it. Reaching the
    // return means all twenty views were found.
    missingId:
    {
      missingId = "banOut";
      // findViewById searches rootView and its descendants. A view with this id but another class
      // fails the cast with a ClassCastException rather than the missing-view error.
      TextView banOut = (TextView) rootView.findViewById(R.id.ban_out);
      if (banOut == null) {
        break missingId;
      }

      missingId = "btnProvince";
      // Checks run in field order, so only the first missing view is reported. For example, with
      // ban_out present but btn_province absent, missingId holds "btnProvince" when the break
      // fires, and the later views are never looked up.
      LinearLayout btnProvince = (LinearLayout) rootView.findViewById(R.id.btn_province);
      if (btnProvince == null) {
        break missingId;
      }

      missingId = "canOut";
      TextView canOut = (TextView) rootView.findViewById(R.id.can_out);
      if (canOut == null) {
        break missingId;
      }

      missingId = "customer";
      TextView customer = (TextView) rootView.findViewById(R.id.customer);
      if (customer == null) {
        break missingId;
      }

      missingId = "customerLay";
      LinearLayout customerLay = (LinearLayout) rootView.findViewById(R.id.customer_lay);
      if (customerLay == null) {
        break missingId;
      }

      missingId = "enterReason";
      TextView enterReason = (TextView) rootView.findViewById(R.id.enter_reason);
      if (enterReason == null) {
        break missingId;
      }

      missingId = "enterReasonLay";
      LinearLayout enterReasonLay = (LinearLayout) rootView.findViewById(R.id.enter_reason_lay);
      if (enterReasonLay == null) {
        break missingId;
      }

      missingId = "etCarrier";
      TextView etCarrier = (TextView) rootView.findViewById(R.id.et_carrier);
      if (etCarrier == null) {
        break missingId;
      }

      missingId = "llCarrier";
      LinearLayout llCarrier = (LinearLayout) rootView.findViewById(R.id.ll_carrier);
      if (llCarrier == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "name";
      EditText name = (EditText) rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "parkName";
      TextView parkName = (TextView) rootView.findViewById(R.id.park_name);
      if (parkName == null) {
        break missingId;
      }

      missingId = "parkNameLay";
      LinearLayout parkNameLay = (LinearLayout) rootView.findViewById(R.id.park_name_lay);
      if (parkNameLay == null) {
        break missingId;
      }

      missingId = "phone";
      EditText phone = (EditText) rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      missingId = "plate";
      EditText plate = (EditText) rootView.findViewById(R.id.plate);
      if (plate == null) {
        break missingId;
      }

      missingId = "province";
      TextView province = (TextView) rootView.findViewById(R.id.province);
      if (province == null) {
        break missingId;
      }

      missingId = "remark";
      EditText remark = (EditText) rootView.findViewById(R.id.remark);
      if (remark == null) {
        break missingId;
      }

      missingId = "tvNameMust";
      TextView tvNameMust = (TextView) rootView.findViewById(R.id.tv_name_must);
      if (tvNameMust == null) {
        break missingId;
      }

      missingId = "vehicleCategory";
      TextView vehicleCategory = (TextView) rootView.findViewById(R.id.vehicle_category);
      if (vehicleCategory == null) {
        break missingId;
      }

      missingId = "vehicleCategoryLay";
      LinearLayout vehicleCategoryLay = (LinearLayout) rootView.findViewById(R.id.vehicle_category_lay);
      if (vehicleCategoryLay == null) {
        break missingId;
      }

      // The root itself is cast, so bind must be given the layout's ScrollView root. An inner view
      // or a root of another type throws ClassCastException.
      return new ActivitySupplyRegisterBinding((ScrollView) rootView, banOut, btnProvince, canOut,
          customer, customerLay, enterReason, enterReasonLay, etCarrier, llCarrier, mainLayout,
          name, parkName, parkNameLay, phone, plate, province, remark, tvNameMust, vehicleCategory,
          vehicleCategoryLay);
    }
    // This line is reached only through a break. The message carries the Java field name, not the
    // resource id, for example "Missing required view with ID: btnProvince".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
