/*
 * Binds the fragment_wait_car_list layout, whose root is a MyRecyclerView, and exposes that view
 * through getRoot and the recyclerView field; bind checks for the recycler_view ID before building
 * the binding.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;

public final class FragmentWaitCarListBinding implements ViewBinding {
  @NonNull
  private final MyRecyclerView rootView;

  @NonNull
  public final MyRecyclerView recyclerView;

  private FragmentWaitCarListBinding(@NonNull MyRecyclerView rootView,
      @NonNull MyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_wait_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitCarListBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    // findViewById also checks the view it is called on, so if the root carries the recycler_view
    // ID, both fields refer to the same object.
    MyRecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("recyclerView"));
    }

    // The cast requires the bound root to be a MyRecyclerView.
    return new FragmentWaitCarListBinding((MyRecyclerView) rootView, recyclerView);
  }
}
