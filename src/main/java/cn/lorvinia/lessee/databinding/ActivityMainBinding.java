/*
 * Binds the main screen's layout, whose root is a ConstraintLayout, to nine typed view fields.
 * These cover a bottom bar of three tabs, a divider, a fragment container and a message icon with
 * two text views. Inflating goes through bind, which checks each ID in order and stops at the
 * first one it cannot find. A finished binding therefore always holds a non-null reference for
 * each field.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View divide;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final LinearLayout tabHome;

  /**
   * This tab is a ConstraintLayout, unlike the two LinearLayout tabs, so any code that casts it or
   * sets layout parameters on its children must use the ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout tabMsg;

  @NonNull
  public final LinearLayout tabMy;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgCount;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View divide,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivMsg,
      @NonNull LinearLayout tabHome, @NonNull ConstraintLayout tabMsg, @NonNull LinearLayout tabMy,
      @NonNull TextView tvMsg, @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.divide = divide;
    this.fragmentContainer = fragmentContainer;
    this.ivMsg = ivMsg;
    this.tabHome = tabHome;
    this.tabMsg = tabMsg;
    this.tabMy = tabMy;
    this.tvMsg = tvMsg;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false lets the root get matching layout parameters
   * without being attached. Attaching is left to the addView below, which needs a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String name;
    // A break skips the return at the end of this block and falls through to the throw, so the
    // constructor only ever sees non-null views.
    missingId: {
      name = "bottomLayout";
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      name = "divide";
      // This lookup has no cast, so the divider may be any View subclass.
      View divide = rootView.findViewById(R.id.divide);
      if (divide == null) {
        break missingId;
      }

      name = "fragmentContainer";
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      name = "ivMsg";
      ImageView ivMsg = (ImageView) rootView.findViewById(R.id.iv_msg);
      if (ivMsg == null) {
        break missingId;
      }

      name = "tabHome";
      LinearLayout tabHome = (LinearLayout) rootView.findViewById(R.id.tab_home);
      if (tabHome == null) {
        break missingId;
      }

      name = "tabMsg";
      ConstraintLayout tabMsg = (ConstraintLayout) rootView.findViewById(R.id.tab_msg);
      if (tabMsg == null) {
        break missingId;
      }

      name = "tabMy";
      LinearLayout tabMy = (LinearLayout) rootView.findViewById(R.id.tab_my);
      if (tabMy == null) {
        break missingId;
      }

      name = "tvMsg";
      TextView tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      name = "tvMsgCount";
      TextView tvMsgCount = (TextView) rootView.findViewById(R.id.tv_msg_count);
      if (tvMsgCount == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a root of the wrong type only shows up
      // here, as a ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomLayout, divide,
          fragmentContainer, ivMsg, tabHome, tabMsg, tabMy, tvMsg, tvMsgCount);
    }
    // For example, if every view but tv_msg_count is present, the message ends in "tvMsgCount".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
