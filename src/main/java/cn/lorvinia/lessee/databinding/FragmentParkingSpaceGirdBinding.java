/*
 * Binds a layout whose root is itself a RecyclerView and exposes one RecyclerView found by the
 * recycler_view ID. With a single view to check, bind throws directly instead of using the
 * labelled block. findViewById also tests the root itself, so if the root carries that ID, both
 * fields refer to the same object.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class FragmentParkingSpaceGirdBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentParkingSpaceGirdBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingSpaceGirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingSpaceGirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_space_gird, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingSpaceGirdBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      // Thrown before the root cast, so a missing ID is reported even when the root type is also
      // wrong.
      throw new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
    }

    return new FragmentParkingSpaceGirdBinding((RecyclerView) rootView, recyclerView);
  }
}
