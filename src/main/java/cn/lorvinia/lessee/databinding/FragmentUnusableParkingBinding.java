/*
 * Gives typed access to the seven child views of the fragment_unusable_parking layout under a
 * LinearLayout root. They are a Button, a LinearLayout, a NestedScrollView, a RecyclerView and
 * three TextViews for area name, parking number and vehicle category. inflate produces the tree
 * and always ends in bind. bind checks the children in field order and reports the first absent
 * one by its field name; only when all are present does it cast the root and build the holder.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class FragmentUnusableParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as Button, a TextView subclass, so text and click methods are both available without
   * casting.
   */
  @NonNull
  public final Button btnInform;

  @NonNull
  public final LinearLayout llChoose;

  /**
   * Found by exact type. A plain ScrollView with this ID is not a NestedScrollView and would throw
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView nesScrollEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvParkingNumber;

  @NonNull
  public final TextView tvVehicleCategory;

  /**
   * Private, and called only from bind after every lookup has succeeded, so none of its eight
   * arguments is null.
   */
  private FragmentUnusableParkingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInform, @NonNull LinearLayout llChoose,
      @NonNull NestedScrollView nesScrollEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAreaName, @NonNull TextView tvParkingNumber,
      @NonNull TextView tvVehicleCategory) {
    this.rootView = rootView;
    this.btnInform = btnInform;
    this.llChoose = llChoose;
    this.nesScrollEmpty = nesScrollEmpty;
    this.recyclerView = recyclerView;
    this.tvAreaName = tvAreaName;
    this.tvParkingNumber = tvParkingNumber;
    this.tvVehicleCategory = tvVehicleCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnusableParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnusableParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout parameters for the root. Adding happens on the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_unusable_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnusableParkingBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_inform;
      missingId = "btnInform";
      Button btnInform = rootView.findViewById(id);
      if (btnInform == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      missingId = "llChoose";
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.nes_scroll_empty;
      missingId = "nesScrollEmpty";
      NestedScrollView nesScrollEmpty = rootView.findViewById(id);
      if (nesScrollEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      missingId = "tvAreaName";
      TextView tvAreaName = rootView.findViewById(id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_parking_number;
      missingId = "tvParkingNumber";
      TextView tvParkingNumber = rootView.findViewById(id);
      if (tvParkingNumber == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_category;
      missingId = "tvVehicleCategory";
      TextView tvVehicleCategory = rootView.findViewById(id);
      if (tvVehicleCategory == null) {
        break missingId;
      }

      // Reached only when all seven children exist. The LinearLayout cast on the root is the last
      // step that can fail.
      return new FragmentUnusableParkingBinding((LinearLayout) rootView, btnInform, llChoose,
          nesScrollEmpty, recyclerView, tvAreaName, tvParkingNumber, tvVehicleCategory);
    }
    // For example, with btn_inform present but ll_choose absent, the block is left at the second
    // check and the message ends in "llChoose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
