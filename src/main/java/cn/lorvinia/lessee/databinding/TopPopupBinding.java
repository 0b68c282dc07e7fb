package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * A view binding class for the layout R.layout.top_popup.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class TopPopupBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout popupLayout;

  public final ListView popupLv;

  /**
   * The constructor is private, so each instance holds views that bind has checked are non-null.
   */
  private TopPopupBinding(RelativeLayout rootView, LinearLayout popupLayout, ListView popupLv) {
    this.rootView = rootView;
    this.popupLayout = popupLayout;
    this.popupLv = popupLv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.top_popup.
   */
  @NonNull
  public static TopPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes give no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.top_popup.
   */
  @NonNull
  public static TopPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root, not parent.
    View root = inflater.inflate(R.layout.top_popup, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code TopPopupBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code TopPopupBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static TopPopupBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned ahead of each lookup, so the first absent view stops the search and is
    // named.
    missingId: {
      missingId = "popupLayout";
      LinearLayout popupLayout = (LinearLayout) rootView.findViewById(R.id.popup_layout);
      if (popupLayout == null) {
        break missingId;
      }

      missingId = "popupLv";
      // A view with this id that is not a ListView throws ClassCastException instead.
      ListView popupLv = (ListView) rootView.findViewById(R.id.popup_lv);
      if (popupLv == null) {
        break missingId;
      }

      return new TopPopupBinding((RelativeLayout) rootView, popupLayout, popupLv);
    }
    // For example, an absent R.id.popup_lv is reported as "popupLv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
