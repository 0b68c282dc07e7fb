/*
 * Holds typed references to the fourteen required child views of the item_out_authorize_done
 * layout, so callers can reach each one without repeating lookups. Either inflate method builds
 * the view tree and passes it to bind. bind finds each child by resource ID in a fixed order and
 * hands them all to the private constructor. The first lookup that fails stops the process with a
 * NullPointerException. Every field is final, so a binding stays tied to the one tree it was built
 * from.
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
 * Instances come only from bind, because the constructor is private; getRoot satisfies ViewBinding
 * by returning the RelativeLayout at the top of the tree.
 */
public final class ItemOutAuthorizeDoneBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so a root of any other type fails with
   * ClassCastException before this field is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLay;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView carrier;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView enterTime;

  @NonNull
  public final ImageView ivEnterEvent;

  @NonNull
  public final ImageView ivPermitStatus;

  @NonNull
  public final LinearLayout layoutOutInfo;

  @NonNull
  public final LinearLayout llCarrier;

  @NonNull
  public final LinearLayout llDriverName;

  @NonNull
  public final TextView tvBanOut;

  @NonNull
  public final TextView tvCanOut;

  @NonNull
  public final TextView vehicleNo;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull annotations on the public fields hold.
   */
  private ItemOutAuthorizeDoneBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLay,
      @NonNull ImageView callBtn, @NonNull TextView cardName, @NonNull TextView carrier,
      @NonNull TextView driverName, @NonNull TextView enterTime, @NonNull ImageView ivEnterEvent,
      @NonNull ImageView ivPermitStatus, @NonNull LinearLayout layoutOutInfo,
      @NonNull LinearLayout llCarrier, @NonNull LinearLayout llDriverName,
      @NonNull TextView tvBanOut, @NonNull TextView tvCanOut, @NonNull TextView vehicleNo) {
    this.rootView = rootView;
    this.btnLay = btnLay;
    this.callBtn = callBtn;
    this.cardName = cardName;
    this.carrier = carrier;
    this.driverName = driverName;
    this.enterTime = enterTime;
    this.ivEnterEvent = ivEnterEvent;
    this.ivPermitStatus = ivPermitStatus;
    this.layoutOutInfo = layoutOutInfo;
    this.llCarrier = llCarrier;
    this.llDriverName = llDriverName;
    this.tvBanOut = tvBanOut;
    this.tvCanOut = tvCanOut;
    this.vehicleNo = vehicleNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemOutAuthorizeDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static ItemOutAuthorizeDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root layout params suited
    // to that parent; the separate addView then attaches it, so bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_out_authorize_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided it holds every required ID and its root is a
   * RelativeLayout.
   */
  @NonNull
  public static ItemOutAuthorizeDoneBinding bind(@NonNull View rootView) {
    String missingName;
    // Each step sets missingName before its lookup and breaks out of this labeled block on null,
    // so the throw below always names the failed field; if R.id.card_name is absent, btnLay and
    // callBtn are found, missingName is "cardName", and the message reads "Missing required view
    // with ID: cardName".
    missingId: {
      missingName = "btnLay";
      LinearLayout btnLay = rootView.findViewById(R.id.btn_lay);
      if (btnLay == null) {
        break missingId;
      }

      missingName = "callBtn";
      ImageView callBtn = rootView.findViewById(R.id.call_btn);
      if (callBtn == null) {
        break missingId;
      }

      missingName = "cardName";
      TextView cardName = rootView.findViewById(R.id.card_name);
      if (cardName == null) {
        break missingId;
      }

      missingName = "carrier";
      TextView carrier = rootView.findViewById(R.id.carrier);
      if (carrier == null) {
        break missingId;
      }

      missingName = "driverName";
      TextView driverName = rootView.findViewById(R.id.driver_name);
      if (driverName == null) {
        break missingId;
      }

      missingName = "enterTime";
      TextView enterTime = rootView.findViewById(R.id.enter_time);
      if (enterTime == null) {
        break missingId;
      }

      missingName = "ivEnterEvent";
      ImageView ivEnterEvent = rootView.findViewById(R.id.iv_enter_event);
      if (ivEnterEvent == null) {
        break missingId;
      }

      missingName = "ivPermitStatus";
      ImageView ivPermitStatus = rootView.findViewById(R.id.iv_permit_status);
      if (ivPermitStatus == null) {
        break missingId;
      }

      missingName = "layoutOutInfo";
      LinearLayout layoutOutInfo = rootView.findViewById(R.id.layout_out_info);
      if (layoutOutInfo == null) {
        break missingId;
      }

      missingName = "llCarrier";
      LinearLayout llCarrier = rootView.findViewById(R.id.ll_carrier);
      if (llCarrier == null) {
        break missingId;
      }

      missingName = "llDriverName";
      LinearLayout llDriverName = rootView.findViewById(R.id.ll_driver_name);
      if (llDriverName == null) {
        break missingId;
      }

      missingName = "tvBanOut";
      TextView tvBanOut = rootView.findViewById(R.id.tv_ban_out);
      if (tvBanOut == null) {
        break missingId;
      }

      missingName = "tvCanOut";
      TextView tvCanOut = rootView.findViewById(R.id.tv_can_out);
      if (tvCanOut == null) {
        break missingId;
      }

      missingName = "vehicleNo";
      TextView vehicleNo = rootView.findViewById(R.id.vehicle_no);
      if (vehicleNo == null) {
        break missingId;
      }

      return new ItemOutAuthorizeDoneBinding((RelativeLayout) rootView, btnLay, callBtn, cardName,
          carrier, driverName, enterTime, ivEnterEvent, ivPermitStatus, layoutOutInfo, llCarrier,
          llDriverName, tvBanOut, tvCanOut, vehicleNo);
    }
    // Reached only through a break; the message carries the field name, such as cardName, not the
    // resource name card_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
