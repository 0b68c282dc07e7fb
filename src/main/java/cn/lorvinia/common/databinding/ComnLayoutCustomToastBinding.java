/*
 * Gives typed access to the views of the custom toast layout: its message text, icon and
 * background view. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required child in a fixed order and calls the private constructor only once all
 * three are found, so an instance never holds a null view.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customToastMsg;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final View viewAllBg;

  private ComnLayoutCustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customToastMsg, @NonNull ImageView ivToastIcon,
      @NonNull View viewAllBg) {
    this.rootView = rootView;
    this.customToastMsg = customToastMsg;
    this.ivToastIcon = ivToastIcon;
    this.viewAllBg = viewAllBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. The addView below
    // does the attaching, and it throws NullPointerException if attachToParent is true but parent
    // is null.
    View root = inflater.inflate(R.layout.comn_layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutCustomToastBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    // Any failed lookup breaks out to the single throw below, which names the last name that was
    // set. If only iv_toast_icon is absent, the message reads Missing required view with ID:
    // ivToastIcon.
    missingId: {
      missingName = "customToastMsg";
      TextView customToastMsg = rootView.findViewById(R.id.custom_toast_msg);
      if (customToastMsg == null) {
        break missingId;
      }

      missingName = "ivToastIcon";
      ImageView ivToastIcon = rootView.findViewById(R.id.iv_toast_icon);
      if (ivToastIcon == null) {
        break missingId;
      }

      missingName = "viewAllBg";
      View viewAllBg = rootView.findViewById(R.id.view_all_bg);
      if (viewAllBg == null) {
        break missingId;
      }

      return new ComnLayoutCustomToastBinding((ConstraintLayout) rootView, customToastMsg,
          ivToastIcon, viewAllBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
