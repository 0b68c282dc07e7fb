/*
 * Exposes the icon toast layout's image, inner LinearLayout background and text view under typed
 * fields. bind searches the given root for each id in order, and the private constructor runs only
 * when all three were found. inflate is a thin wrapper that creates the tree first and then calls
 * bind.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutMmIconToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout mLLToastBg;

  @NonNull
  public final TextView mTvToastText;

  private ComnLayoutMmIconToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout mLLToastBg,
      @NonNull TextView mTvToastText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.mLLToastBg = mLLToastBg;
    this.mTvToastText = mTvToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutMmIconToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutMmIconToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comn_layout_mm_icon_toast, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutMmIconToastBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    // A null lookup breaks to the throw after the block. For example, with iconImage found but
    // mLLToastBg missing, missingName still holds mLLToastBg and the exception names it.
    missingId: {
      missingName = "iconImage";
      ImageView iconImage = rootView.findViewById(R.id.iconImage);
      if (iconImage == null) {
        break missingId;
      }

      missingName = "mLLToastBg";
      LinearLayout mLLToastBg = rootView.findViewById(R.id.mLLToastBg);
      if (mLLToastBg == null) {
        break missingId;
      }

      missingName = "mTvToastText";
      TextView mTvToastText = rootView.findViewById(R.id.mTvToastText);
      if (mTvToastText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new ComnLayoutMmIconToastBinding((LinearLayout) rootView, iconImage, mLLToastBg,
          mTvToastText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
