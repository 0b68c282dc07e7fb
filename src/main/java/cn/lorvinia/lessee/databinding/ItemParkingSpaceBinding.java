/*
 * Binds the item_parking_space layout, whose root is itself a TextView, and keeps one required
 * child found by ID. inflate builds the tree and passes it to bind, which checks the child and
 * casts the root.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ItemParkingSpaceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvParkingSpaceNum;

  private ItemParkingSpaceBinding(@NonNull TextView rootView,
      @NonNull TextView tvParkingSpaceNum) {
    this.rootView = rootView;
    this.tvParkingSpaceNum = tvParkingSpaceNum;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parking_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingSpaceBinding bind(@NonNull View rootView) {
    // findViewById also tests the view it is called on, so if the root TextView carries this ID,
    // tvParkingSpaceNum and rootView are the same object.
    TextView tvParkingSpaceNum = rootView.findViewById(R.id.tv_parking_space_num);
    if (tvParkingSpaceNum == null) {
      // With only one lookup, the field name is written straight into the message instead of being
      // tracked in a variable.
      throw new NullPointerException("Missing required view with ID: ".concat("tvParkingSpaceNum"));
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new ItemParkingSpaceBinding((TextView) rootView, tvParkingSpaceNum);
  }
}
