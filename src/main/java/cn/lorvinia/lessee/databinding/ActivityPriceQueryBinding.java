/*
 * Holds final, typed references to the twelve child views of the activity_price_query layout,
 * whose root must be a RelativeLayout. inflate creates the layout, optionally attaches it to a
 * parent, and passes the inflated root to bind. bind resolves each view by id, in field-name
 * order, and throws naming the first one it cannot find. Only a fully resolved set of views
 * reaches the private constructor, so every field is non-null once an instance exists.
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

public final class ActivityPriceQueryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pickAddr;

  /**
   * A RelativeLayout container, typed apart from the pickAddr TextView, so each resolves under its
   * own id; the same pairing holds for sendAddrLay and sendAddr.
   */
  @NonNull
  public final RelativeLayout pickAddrLay;

  @NonNull
  public final TextView pickDistrict;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final TextView sendAddr;

  @NonNull
  public final RelativeLayout sendAddrLay;

  @NonNull
  public final TextView sendDistrict;

  /**
   * volume and weight are the only EditText fields here; their ids must point at EditText or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final EditText volume;

  @NonNull
  public final TextView volumeTitle;

  @NonNull
  public final EditText weight;

  @NonNull
  public final TextView weightTitle;

  /**
   * Twelve positional view parameters, most of them TextView, so an argument swapped in bind's
   * call compiles and silently binds the wrong view; keep this order in step with the fields and
   * with bind.
   */
  private ActivityPriceQueryBinding(@NonNull RelativeLayout rootView, @NonNull TextView pickAddr,
      @NonNull RelativeLayout pickAddrLay, @NonNull TextView pickDistrict,
      @NonNull TextView price, @NonNull LinearLayout priceLay, @NonNull TextView sendAddr,
      @NonNull RelativeLayout sendAddrLay, @NonNull TextView sendDistrict,
      @NonNull EditText volume, @NonNull TextView volumeTitle, @NonNull EditText weight,
      @NonNull TextView weightTitle) {
    this.rootView = rootView;
    this.pickAddr = pickAddr;
    this.pickAddrLay = pickAddrLay;
    this.pickDistrict = pickDistrict;
    this.price = price;
    this.priceLay = priceLay;
    this.sendAddr = sendAddr;
    this.sendAddrLay = sendAddrLay;
    this.sendDistrict = sendDistrict;
    this.volume = volume;
    this.volumeTitle = volumeTitle;
    this.weight = weight;
    this.weightTitle = weightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the RelativeLayout root that bind
    // casts; attaching afterwards by hand means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_price_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceQueryBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks here with missingId already set to its name, so the throw below
    // reports the first absent view in the order checked.
    missingId: {
      missingId = "pickAddr";
      TextView pickAddr = rootView.findViewById(R.id.pick_addr);
      if (pickAddr == null) {
        break missingId;
      }

      missingId = "pickAddrLay";
      RelativeLayout pickAddrLay = rootView.findViewById(R.id.pick_addr_lay);
      if (pickAddrLay == null) {
        break missingId;
      }

      missingId = "pickDistrict";
      TextView pickDistrict = rootView.findViewById(R.id.pick_district);
      if (pickDistrict == null) {
        break missingId;
      }

      missingId = "price";
      // The id has no prefix and matches the field name. Because lookups run in order, if both
      // price and weight were absent the message would name only price.
      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        break missingId;
      }

      missingId = "priceLay";
      LinearLayout priceLay = rootView.findViewById(R.id.price_lay);
      if (priceLay == null) {
        break missingId;
      }

      missingId = "sendAddr";
      TextView sendAddr = rootView.findViewById(R.id.send_addr);
      if (sendAddr == null) {
        break missingId;
      }

      missingId = "sendAddrLay";
      RelativeLayout sendAddrLay = rootView.findViewById(R.id.send_addr_lay);
      if (sendAddrLay == null) {
        break missingId;
      }

      missingId = "sendDistrict";
      TextView sendDistrict = rootView.findViewById(R.id.send_district);
      if (sendDistrict == null) {
        break missingId;
      }

      missingId = "volume";
      EditText volume = rootView.findViewById(R.id.volume);
      if (volume == null) {
        break missingId;
      }

      missingId = "volumeTitle";
      TextView volumeTitle = rootView.findViewById(R.id.volume_title);
      if (volumeTitle == null) {
        break missingId;
      }

      missingId = "weight";
      EditText weight = rootView.findViewById(R.id.weight);
      if (weight == null) {
        break missingId;
      }

      missingId = "weightTitle";
      TextView weightTitle = rootView.findViewById(R.id.weight_title);
      if (weightTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException rather than NullPointerException.
      return new ActivityPriceQueryBinding((RelativeLayout) rootView, pickAddr, pickAddrLay,
          pickDistrict, price, priceLay, sendAddr, sendAddrLay, sendDistrict, volume, volumeTitle,
          weight, weightTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
