package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * A view binding class for the layout R.layout.toast.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class ToastBinding implements ViewBinding {
  /**
   * bind casts rootView to LinearLayout, so a layout with another root type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout layoutRoot;

  public final TextView toastText;

  /**
   * The constructor is private; instances only come from bind once both views are found.
   */
  private ToastBinding(LinearLayout rootView, LinearLayout layoutRoot, TextView toastText) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toastText = toastText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.toast.
   */
  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-generated LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.toast.
   */
  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.toast, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ToastBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code ToastBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookup order decides which name is reported when several views are absent.
    missingId: {
      missingId = "layoutRoot";
      // findViewById also checks rootView itself, so layout_root may resolve to the root view.
      LinearLayout layoutRoot = (LinearLayout) rootView.findViewById(R.id.layout_root);
      if (layoutRoot == null) {
        break missingId;
      }

      missingId = "toastText";
      TextView toastText = (TextView) rootView.findViewById(R.id.toast_text);
      if (toastText == null) {
        break missingId;
      }

      return new ToastBinding((LinearLayout) rootView, layoutRoot, toastText);
    }
    // A missing R.id.toast_text is reported as "toastText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
