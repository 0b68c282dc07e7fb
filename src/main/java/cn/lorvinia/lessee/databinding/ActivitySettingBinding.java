/*
 * Binds R.layout.activity_setting. inflate creates the tree, and bind resolves the voice row and
 * its switch into final fields, checking itemVoice before switchVoice and naming the first one
 * missing in a NullPointerException.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivitySettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout itemVoice;

  public final Switch switchVoice;

  private ActivitySettingBinding(LinearLayout rootView, RelativeLayout itemVoice,
      Switch switchVoice) {
    this.rootView = rootView;
    this.itemVoice = itemVoice;
    this.switchVoice = switchVoice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "itemVoice";
      RelativeLayout itemVoice = rootView.findViewById(R.id.item_voice);
      if (itemVoice == null) {
        break missingId;
      }

      missingId = "switchVoice";
      Switch switchVoice = rootView.findViewById(R.id.switch_voice);
      if (switchVoice == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top element is a LinearLayout. Otherwise it throws
      // ClassCastException, not the missing-view error.
      return new ActivitySettingBinding((LinearLayout) rootView, itemVoice, switchVoice);
    }
    // For example, a layout that has item_voice but no switch_voice throws with a message ending
    // in switchVoice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
