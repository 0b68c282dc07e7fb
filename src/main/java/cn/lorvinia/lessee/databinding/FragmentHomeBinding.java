/*
 * Binds the fragment_home layout: a CollapsingToolbarLayout, a banner ImageView, a RecyclerView
 * and a TextView, beneath a CoordinatorLayout root. Callers either inflate, optionally into a
 * parent container, or call bind on a tree they already inflated. Both routes end in bind, which
 * checks the four children in declaration order and throws on the first one absent. The resulting
 * object holds only final references, so it reflects the tree it was bound to and must be bound
 * again if that tree is replaced.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout. getRoot returns it with that narrower type, which
   * the interface's View return type allows.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView userOrg;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView ivBanner,
      @NonNull RecyclerView recyclerView, @NonNull TextView userOrg) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBanner = ivBanner;
    this.recyclerView = recyclerView;
    this.userOrg = userOrg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout parameters for that parent, while
    // the flag below alone decides whether it is added.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.collapsing_toolbar_layout;
      missingId = "collapsingToolbarLayout";
      // The generic findViewById result is cast to the declared type, so a view with this ID of a
      // different class throws ClassCastException before reaching the null check.
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      missingId = "ivBanner";
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user_org;
      missingId = "userOrg";
      TextView userOrg = rootView.findViewById(id);
      if (userOrg == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new object is non-null,
      // as its annotation states.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, collapsingToolbarLayout, ivBanner,
          recyclerView, userOrg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
