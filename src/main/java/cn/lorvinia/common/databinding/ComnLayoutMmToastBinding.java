/*
 * Binds the plain text toast layout, exposing a RelativeLayout background and its text view. bind
 * finds both by id in a fixed order and throws on the first absent one, so a returned binding
 * always holds both views. The inflate overloads only create the tree and then defer to bind.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutMmToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mLLToastBg;

  @NonNull
  public final TextView mTvToastText;

  private ComnLayoutMmToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mLLToastBg, @NonNull TextView mTvToastText) {
    this.rootView = rootView;
    this.mLLToastBg = mLLToastBg;
    this.mTvToastText = mTvToastText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutMmToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutMmToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build matching layout params
    // without adding the root; the check below adds it when requested.
    View root = inflater.inflate(R.layout.comn_layout_mm_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutMmToastBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    // Exits to the throw on the first null. If both views are missing, only mLLToastBg is
    // reported, since it is checked first.
    missingId: {
      missingName = "mLLToastBg";
      RelativeLayout mLLToastBg = rootView.findViewById(R.id.mLLToastBg);
      if (mLLToastBg == null) {
        break missingId;
      }

      missingName = "mTvToastText";
      TextView mTvToastText = rootView.findViewById(R.id.mTvToastText);
      if (mTvToastText == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a RelativeLayout.
      return new ComnLayoutMmToastBinding((RelativeLayout) rootView, mLLToastBg, mTvToastText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
