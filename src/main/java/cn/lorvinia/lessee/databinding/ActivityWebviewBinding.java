/*
 * Wraps the activity_webview layout, a LinearLayout root holding one LollipopFixedWebView that is
 * looked up by id. inflate builds the layout and passes its root to bind. bind either returns the
 * binding or throws a NullPointerException naming "webview" when that view is absent.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.LollipopFixedWebView;

public final class ActivityWebviewBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final LollipopFixedWebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LollipopFixedWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the layout root rather than the
    // parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    missingId:
    {
      missingId = "webview";
      // A view with this id that is not a LollipopFixedWebView throws ClassCastException instead
      // of the missing-view error.
      LollipopFixedWebView webview = (LollipopFixedWebView) rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
