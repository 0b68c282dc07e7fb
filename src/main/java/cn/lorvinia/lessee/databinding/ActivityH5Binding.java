/*
 * Binds the activity_h5 layout: a ConstraintLayout root with a loading progress bar, a loading
 * text view and the app's LollipopFixedWebView. An instance comes from either inflate overload or
 * from a direct bind call on an existing tree. bind resolves the three views in order and throws,
 * naming the first one not found.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.LollipopFixedWebView;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingPb;

  @NonNull
  public final TextView loadingTv;

  /**
   * Typed as LollipopFixedWebView, so the element with ID web must be that class or a subclass. A
   * plain WebView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LollipopFixedWebView web;

  private ActivityH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar loadingPb, @NonNull TextView loadingTv,
      @NonNull LollipopFixedWebView web) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.loadingTv = loadingTv;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag gives correct layout params while still returning the
    // ConstraintLayout root that bind casts. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    String missingId;
    // The order is loading_pb, loading_tv, web. With all three absent, the message names only
    // "loadingPb".
    missingId: {
      ContentLoadingProgressBar loadingPb = rootView.findViewById(R.id.loading_pb);
      if (loadingPb == null) {
        missingId = "loadingPb";
        break missingId;
      }
      TextView loadingTv = rootView.findViewById(R.id.loading_tv);
      if (loadingTv == null) {
        missingId = "loadingTv";
        break missingId;
      }
      LollipopFixedWebView web = rootView.findViewById(R.id.web);
      if (web == null) {
        missingId = "web";
        break missingId;
      }
      // Reached only when all three views exist. The root must be a ConstraintLayout, or the cast
      // throws.
      return new ActivityH5Binding((ConstraintLayout) rootView, loadingPb, loadingTv, web);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
