/*
 * Binds the item_cargo row, a RelativeLayout with six TextViews. bind fetches them in order and
 * throws at the first one missing; otherwise it builds the instance that getRoot and the public
 * fields expose.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * 货主list
 */
public final class ItemCargoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final TextView cargoName;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderCode;

  @NonNull
  public final TextView phone;

  private ItemCargoBinding(@NonNull RelativeLayout rootView, @NonNull TextView addr,
      @NonNull TextView cargoName, @NonNull TextView money, @NonNull TextView name,
      @NonNull TextView orderCode, @NonNull TextView phone) {
    this.rootView = rootView;
    this.addr = addr;
    this.cargoName = cargoName;
    this.money = money;
    this.name = name;
    this.orderCode = orderCode;
    this.phone = phone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCargoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; it is added below only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cargo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCargoBinding bind(@NonNull View rootView) {
    String missingId;
    // Each ID here matches its field name, so the name in the exception is also the resource name.
    // For example, a missing money view yields "Missing required view with ID: money".
    missingId: {
      missingId = "addr";
      TextView addr = rootView.findViewById(R.id.addr);
      if (addr == null) {
        break missingId;
      }

      missingId = "cargoName";
      TextView cargoName = rootView.findViewById(R.id.cargoName);
      if (cargoName == null) {
        break missingId;
      }

      missingId = "money";
      TextView money = rootView.findViewById(R.id.money);
      if (money == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "orderCode";
      TextView orderCode = rootView.findViewById(R.id.orderCode);
      if (orderCode == null) {
        break missingId;
      }

      missingId = "phone";
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ItemCargoBinding((RelativeLayout) rootView, addr, cargoName, money, name,
          orderCode, phone);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
