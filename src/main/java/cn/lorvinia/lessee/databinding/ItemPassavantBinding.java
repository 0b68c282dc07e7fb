/*
 * Binds the item_passavant layout: a RelativeLayout root holding a required TextView and a
 * required FrameLayout. inflate builds the tree and passes it to bind, which looks up eventTxt and
 * then selectedBg and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemPassavantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventTxt;

  @NonNull
  public final FrameLayout selectedBg;

  private ItemPassavantBinding(@NonNull RelativeLayout rootView, @NonNull TextView eventTxt,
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
  public static ItemPassavantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassavantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_passavant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassavantBinding bind(@NonNull View rootView) {
    String missingName;
    // missingName is set before each lookup, so a break leaves it naming the failed one; if
    // event_txt is found but selected_bg is not, the message ends in "selectedBg".
    missingId: {
      missingName = "eventTxt";
      TextView eventTxt = rootView.findViewById(R.id.event_txt);
      if (eventTxt == null) {
        break missingId;
      }

      missingName = "selectedBg";
      FrameLayout selectedBg = rootView.findViewById(R.id.selected_bg);
      if (selectedBg == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails here with
      // ClassCastException.
      return new ItemPassavantBinding((RelativeLayout) rootView, eventTxt, selectedBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
