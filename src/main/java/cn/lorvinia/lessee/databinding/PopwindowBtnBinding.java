/*
 * Binds the pop-up button layout: a RelativeLayout root holding a text view and a FrameLayout.
 * inflate creates it from R.layout.popwindow_btn and calls bind. bind resolves both children and
 * throws NullPointerException naming the missing one.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class PopwindowBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventTxt;

  @NonNull
  public final FrameLayout selectedBg;

  /**
   * Private; bind is the only caller and calls it only after both children were found non-null.
   */
  private PopwindowBtnBinding(@NonNull RelativeLayout rootView, @NonNull TextView eventTxt,
      @NonNull FrameLayout selectedBg) {
    this.rootView = rootView;
    this.eventTxt = eventTxt;
    this.selectedBg = selectedBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popwindow_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // eventTxt is checked before selectedBg, so when both are absent the message names eventTxt.
    missingId: {
      missingId = "eventTxt";
      TextView eventTxt = rootView.findViewById(R.id.event_txt);
      if (eventTxt == null) {
        break missingId;
      }

      missingId = "selectedBg";
      FrameLayout selectedBg = rootView.findViewById(R.id.selected_bg);
      if (selectedBg == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another class throws ClassCastException here after both
      // lookups succeed.
      return new PopwindowBtnBinding((RelativeLayout) rootView, eventTxt, selectedBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
