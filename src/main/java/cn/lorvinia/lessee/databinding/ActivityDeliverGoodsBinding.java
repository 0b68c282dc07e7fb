/*
 * Wraps the activity_deliver_goods layout: a RelativeLayout root and 24 child references. These
 * cover the cargo name, type, quantity, volume, weight and remark inputs, the pick_* and send_*
 * address and district views, the pick and last-arrive time rows, a price row, an ok label, a main
 * LinearLayout and a custom scroll view. Instances come only from the inflate overloads or bind.
 * bind is the single place where the IDs are resolved and checked, in field order, and a miss
 * stops it before any holder is built.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.CusScrollView;

public final class ActivityDeliverGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText cargoName;

  @NonNull
  public final TextView cargoType;

  @NonNull
  public final LinearLayout cargoTypeLay;

  @NonNull
  public final TextView lastArriveTime;

  @NonNull
  public final LinearLayout lastArriveTimeLay;

  /**
   * Bound from the resource ID main_layout, so a missing view is reported as "mainLayout" rather
   * than by its ID.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView pickAddr;

  @NonNull
  public final RelativeLayout pickAddrLay;

  @NonNull
  public final TextView pickAddrList;

  @NonNull
  public final TextView pickDistrict;

  @NonNull
  public final TextView pickTime;

  @NonNull
  public final LinearLayout pickTimeLay;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final EditText quantity;

  @NonNull
  public final EditText remark;

  /**
   * Typed as the app's CusScrollView. The element with ID scrollView must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CusScrollView scrollView;

  @NonNull
  public final TextView sendAddr;

  @NonNull
  public final RelativeLayout sendAddrLay;

  @NonNull
  public final TextView sendAddrList;

  @NonNull
  public final TextView sendDistrict;

  @NonNull
  public final EditText volume;

  @NonNull
  public final EditText weight;

  /**
   * The constructor is private, so a holder exists only after bind has found all 24 views. It
   * stores the references without further checks.
   */
  private ActivityDeliverGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText cargoName, @NonNull TextView cargoType,
      @NonNull LinearLayout cargoTypeLay, @NonNull TextView lastArriveTime,
      @NonNull LinearLayout lastArriveTimeLay, @NonNull LinearLayout mainLayout,
      @NonNull TextView ok, @NonNull TextView pickAddr, @NonNull RelativeLayout pickAddrLay,
      @NonNull TextView pickAddrList, @NonNull TextView pickDistrict, @NonNull TextView pickTime,
      @NonNull LinearLayout pickTimeLay, @NonNull TextView price, @NonNull LinearLayout priceLay,
      @NonNull EditText quantity, @NonNull EditText remark, @NonNull CusScrollView scrollView,
      @NonNull TextView sendAddr, @NonNull RelativeLayout sendAddrLay,
      @NonNull TextView sendAddrList, @NonNull TextView sendDistrict, @NonNull EditText volume,
      @NonNull EditText weight) {
    this.rootView = rootView;
    this.cargoName = cargoName;
    this.cargoType = cargoType;
    this.cargoTypeLay = cargoTypeLay;
    this.lastArriveTime = lastArriveTime;
    this.lastArriveTimeLay = lastArriveTimeLay;
    this.mainLayout = mainLayout;
    this.ok = ok;
    this.pickAddr = pickAddr;
    this.pickAddrLay = pickAddrLay;
    this.pickAddrList = pickAddrList;
    this.pickDistrict = pickDistrict;
    this.pickTime = pickTime;
    this.pickTimeLay = pickTimeLay;
    this.price = price;
    this.priceLay = priceLay;
    this.quantity = quantity;
    this.remark = remark;
    this.scrollView = scrollView;
    this.sendAddr = sendAddr;
    this.sendAddrLay = sendAddrLay;
    this.sendAddrList = sendAddrList;
    this.sendDistrict = sendDistrict;
    this.volume = volume;
    this.weight = weight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliverGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliverGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's RelativeLayout root rather than the
    // parent, which is what bind casts. Attaching happens afterwards and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deliver_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliverGoodsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each of the 24 checks below sets missingId and breaks out of this block on a null lookup,
    // skipping the constructor. Order matters for error reporting: with both remark and weight
    // absent, only "remark" is named.
    missingId: {
      EditText cargoName = rootView.findViewById(R.id.cargoName);
      if (cargoName == null) {
        missingId = "cargoName";
        break missingId;
      }
      TextView cargoType = rootView.findViewById(R.id.cargoType);
      if (cargoType == null) {
        missingId = "cargoType";
        break missingId;
      }
      LinearLayout cargoTypeLay = rootView.findViewById(R.id.cargoTypeLay);
      if (cargoTypeLay == null) {
        missingId = "cargoTypeLay";
        break missingId;
      }
      TextView lastArriveTime = rootView.findViewById(R.id.lastArriveTime);
      if (lastArriveTime == null) {
        missingId = "lastArriveTime";
        break missingId;
      }
      LinearLayout lastArriveTimeLay = rootView.findViewById(R.id.lastArriveTimeLay);
      if (lastArriveTimeLay == null) {
        missingId = "lastArriveTimeLay";
        break missingId;
      }
      // Resource IDs in this layout mix camelCase, such as cargoName and pickTime, with
      // snake_case, such as main_layout and pick_addr. The reported name is always the field name,
      // so main_layout is reported as "mainLayout".
      LinearLayout mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        missingId = "mainLayout";
        break missingId;
      }
      TextView ok = rootView.findViewById(R.id.ok);
      if (ok == null) {
        missingId = "ok";
        break missingId;
      }
      TextView pickAddr = rootView.findViewById(R.id.pick_addr);
      if (pickAddr == null) {
        missingId = "pickAddr";
        break missingId;
      }
      RelativeLayout pickAddrLay = rootView.findViewById(R.id.pick_addr_lay);
      if (pickAddrLay == null) {
        missingId = "pickAddrLay";
        break missingId;
      }
      TextView pickAddrList = rootView.findViewById(R.id.pick_addr_list);
      if (pickAddrList == null) {
        missingId = "pickAddrList";
        break missingId;
      }
      TextView pickDistrict = rootView.findViewById(R.id.pick_district);
      if (pickDistrict == null) {
        missingId = "pickDistrict";
        break missingId;
      }
      TextView pickTime = rootView.findViewById(R.id.pickTime);
      if (pickTime == null) {
        missingId = "pickTime";
        break missingId;
      }
      LinearLayout pickTimeLay = rootView.findViewById(R.id.pickTimeLay);
      if (pickTimeLay == null) {
        missingId = "pickTimeLay";
        break missingId;
      }
      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        missingId = "price";
        break missingId;
      }
      LinearLayout priceLay = rootView.findViewById(R.id.price_lay);
      if (priceLay == null) {
        missingId = "priceLay";
        break missingId;
      }
      EditText quantity = rootView.findViewById(R.id.quantity);
      if (quantity == null) {
        missingId = "quantity";
        break missingId;
      }
      EditText remark = rootView.findViewById(R.id.remark);
      if (remark == null) {
        missingId = "remark";
        break missingId;
      }
      // This lookup is the one whose target class is app-specific. A view of another class under
      // this ID fails the CusScrollView assignment with ClassCastException instead of taking the
      // missingId path.
      CusScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }
      TextView sendAddr = rootView.findViewById(R.id.send_addr);
      if (sendAddr == null) {
        missingId = "sendAddr";
        break missingId;
      }
      RelativeLayout sendAddrLay = rootView.findViewById(R.id.send_addr_lay);
      if (sendAddrLay == null) {
        missingId = "sendAddrLay";
        break missingId;
      }
      TextView sendAddrList = rootView.findViewById(R.id.send_addr_list);
      if (sendAddrList == null) {
        missingId = "sendAddrList";
        break missingId;
      }
      TextView sendDistrict = rootView.findViewById(R.id.send_district);
      if (sendDistrict == null) {
        missingId = "sendDistrict";
        break missingId;
      }
      EditText volume = rootView.findViewById(R.id.volume);
      if (volume == null) {
        missingId = "volume";
        break missingId;
      }
      EditText weight = rootView.findViewById(R.id.weight);
      if (weight == null) {
        missingId = "weight";
        break missingId;
      }
      // All 24 lookups succeeded. The root cast fails with ClassCastException if the layout root
      // is not a RelativeLayout.
      return new ActivityDeliverGoodsBinding((RelativeLayout) rootView, cargoName, cargoType,
          cargoTypeLay, lastArriveTime, lastArriveTimeLay, mainLayout, ok, pickAddr, pickAddrLay,
          pickAddrList, pickDistrict, pickTime, pickTimeLay, price, priceLay, quantity, remark,
          scrollView, sendAddr, sendAddrLay, sendAddrList, sendDistrict, volume, weight);
    }
    // The message names one missing field only. For example, a layout lacking send_addr_lay yields
    // "Missing required view with ID: sendAddrLay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
