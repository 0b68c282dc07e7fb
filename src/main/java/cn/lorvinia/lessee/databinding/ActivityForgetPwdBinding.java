/*
 * Binds the activity_forget_pwd layout to its LinearLayout root and a single text view, tv_tel.
 * inflate delegates to bind, which throws if that view is absent.
 */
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

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTel;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither parent nor attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not the parent. It is attached by hand
    // only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    String missingId;
    // Only one lookup is made. A layout without tv_tel produces "Missing required view with ID:
    // tvTel".
    missingId: {
      TextView tvTel = rootView.findViewById(R.id.tv_tel);
      if (tvTel == null) {
        missingId = "tvTel";
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, tvTel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
