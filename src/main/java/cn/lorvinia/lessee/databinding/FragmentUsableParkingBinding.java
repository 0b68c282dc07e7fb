/*
 * Holds typed references to the root LinearLayout of the fragment_usable_parking layout and to
 * seven of its descendants, so callers reach each child as a field instead of repeating lookups.
 * Either inflate overload turns the layout resource into a view tree and hands it to bind. bind
 * looks up each child by ID, stops at the first one it cannot find, and only then calls the
 * private constructor. Every reference is final and set once, so a binding stays tied to the
 * single tree it was bound from.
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

public final class FragmentUsableParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInform;

  @NonNull
  public final LinearLayout llChoose;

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
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private FragmentUsableParkingBinding(@NonNull LinearLayout rootView, @NonNull Button btnInform,
      @NonNull LinearLayout llChoose, @NonNull NestedScrollView nesScrollEmpty,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAreaName,
      @NonNull TextView tvParkingNumber, @NonNull TextView tvVehicleCategory) {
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
  public static FragmentUsableParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from; use
    // the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsableParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the parent only supplies
    // layout params. With attachToParent true the parent must be non-null, otherwise addView is
    // called on null.
    View root = inflater.inflate(R.layout.fragment_usable_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsableParkingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // The labelled block lets every failed lookup jump past the return to the single throw below,
    // with missingId naming the field that failed.
    missingId: {
      id = R.id.btn_inform;
      Button btnInform = rootView.findViewById(id);
      if (btnInform == null) {
        missingId = "btnInform";
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        missingId = "llChoose";
        break missingId;
      }

      id = R.id.nes_scroll_empty;
      NestedScrollView nesScrollEmpty = rootView.findViewById(id);
      if (nesScrollEmpty == null) {
        missingId = "nesScrollEmpty";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = rootView.findViewById(id);
      if (tvAreaName == null) {
        missingId = "tvAreaName";
        break missingId;
      }

      id = R.id.tv_parking_number;
      TextView tvParkingNumber = rootView.findViewById(id);
      if (tvParkingNumber == null) {
        missingId = "tvParkingNumber";
        break missingId;
      }

      id = R.id.tv_vehicle_category;
      TextView tvVehicleCategory = rootView.findViewById(id);
      if (tvVehicleCategory == null) {
        missingId = "tvVehicleCategory";
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast requires the root passed in
      // to be a LinearLayout, otherwise it throws ClassCastException.
      return new FragmentUsableParkingBinding((LinearLayout) rootView, btnInform, llChoose,
          nesScrollEmpty, recyclerView, tvAreaName, tvParkingNumber, tvVehicleCategory);
    }
    // Reached only through a break. For example, if btn_inform through recycler_view are found but
    // tv_area_name is not, the message is "Missing required view with ID: tvAreaName" and the last
    // two lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
