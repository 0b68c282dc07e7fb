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
 * A view binding class for the layout R.layout.tab_out_urge.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class TabOutUrgeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvTabTitle;

  public final View viewTabRed;

  /**
   * The constructor is private; bind is the only path, and it supplies non-null views.
   */
  private TabOutUrgeBinding(RelativeLayout rootView, TextView tvTabTitle, View viewTabRed) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
    this.viewTabRed = viewTabRed;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.tab_out_urge.
   */
  @NonNull
  public static TabOutUrgeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.tab_out_urge.
   */
  @NonNull
  public static TabOutUrgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root itself, not parent.
    View root = inflater.inflate(R.layout.tab_out_urge, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code TabOutUrgeBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code TabOutUrgeBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static TabOutUrgeBinding bind(@NonNull View rootView) {
    String missingId;
    // The first failed lookup in this order decides the reported name; later lookups are skipped.
    missingId: {
      missingId = "tvTabTitle";
      TextView tvTabTitle = (TextView) rootView.findViewById(R.id.tv_tab_title);
      if (tvTabTitle == null) {
        break missingId;
      }

      missingId = "viewTabRed";
      View viewTabRed = rootView.findViewById(R.id.view_tab_red);
      if (viewTabRed == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new TabOutUrgeBinding((RelativeLayout) rootView, tvTabTitle, viewTabRed);
    }
    // For example, a layout without R.id.view_tab_red fails with the name "viewTabRed".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
