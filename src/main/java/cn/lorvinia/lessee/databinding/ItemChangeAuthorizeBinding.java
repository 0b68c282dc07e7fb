/*
 * Binds item_change_authorize, a RelativeLayout row holding four TextViews, one ImageView and a
 * LinearLayout. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * each child in declaration order and throws a NullPointerException naming the first one not
 * found, so only a full set of views produces an instance.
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
 * 授权记录change布局
 */
public final class ItemChangeAuthorizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardName;

  /**
   * Typed as LinearLayout so callers can treat it as a container; bind requires the view with this
   * ID to be one.
   */
  @NonNull
  public final LinearLayout change;

  @NonNull
  public final TextView enterEvent;

  @NonNull
  public final TextView enterTime;

  @NonNull
  public final ImageView lableImg;

  @NonNull
  public final TextView vehicleNo;

  private ItemChangeAuthorizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardName,
      @NonNull LinearLayout change, @NonNull TextView enterEvent, @NonNull TextView enterTime,
      @NonNull ImageView lableImg, @NonNull TextView vehicleNo) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.change = change;
    this.enterEvent = enterEvent;
    this.enterTime = enterTime;
    this.lableImg = lableImg;
    this.vehicleNo = vehicleNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only and attaching happens below; a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_change_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeAuthorizeBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the field being looked up. If enter_time is missing, cardName, change and
    // enterEvent resolve first, then the exception reads "Missing required view with ID:
    // enterTime".
    missingId: {
      missingId = "cardName";
      TextView cardName = rootView.findViewById(R.id.card_name);
      if (cardName == null) {
        break missingId;
      }

      missingId = "change";
      LinearLayout change = rootView.findViewById(R.id.change);
      if (change == null) {
        break missingId;
      }

      missingId = "enterEvent";
      TextView enterEvent = rootView.findViewById(R.id.enter_event);
      if (enterEvent == null) {
        break missingId;
      }

      missingId = "enterTime";
      TextView enterTime = rootView.findViewById(R.id.enter_time);
      if (enterTime == null) {
        break missingId;
      }

      missingId = "lableImg";
      // Assigning to ImageView casts the result, so a view with this ID but another type throws
      // ClassCastException.
      ImageView lableImg = rootView.findViewById(R.id.lable_img);
      if (lableImg == null) {
        break missingId;
      }

      missingId = "vehicleNo";
      TextView vehicleNo = rootView.findViewById(R.id.vehicle_no);
      if (vehicleNo == null) {
        break missingId;
      }

      // All six children were found, but the root cast still throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemChangeAuthorizeBinding((RelativeLayout) rootView, cardName, change,
          enterEvent, enterTime, lableImg, vehicleNo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
