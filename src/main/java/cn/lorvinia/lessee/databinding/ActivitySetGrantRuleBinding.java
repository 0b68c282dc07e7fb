/*
 * Binds the grant-rule settings layout. inflate creates the tree from
 * R.layout.activity_set_grant_rule and passes the root to bind. bind resolves seven child views
 * into final public fields: two check boxes, two LinearLayout rows, a RelativeLayout row, a label
 * and a switch. Lookups run in field order, and the first absent id stops binding with a
 * NullPointerException naming that field, so a returned instance has every field set.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * Setting grant rule screen
 */
public final class ActivitySetGrantRuleBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout. If the layout's top element is another class, bind
   * throws ClassCastException, but only after all seven lookups pass.
   */
  private final LinearLayout rootView;

  public final CheckBox cbCallInArtificial;

  public final CheckBox cbSmartCallInPlatform;

  public final LinearLayout itemCallInArtificial;

  public final LinearLayout itemSmartCallInPlatform;

  public final RelativeLayout itemVoice;

  public final TextView labelEntryParkType;

  public final Switch voiceSwitch;

  private ActivitySetGrantRuleBinding(LinearLayout rootView, CheckBox cbCallInArtificial,
      CheckBox cbSmartCallInPlatform, LinearLayout itemCallInArtificial,
      LinearLayout itemSmartCallInPlatform, RelativeLayout itemVoice, TextView labelEntryParkType,
      Switch voiceSwitch) {
    this.rootView = rootView;
    this.cbCallInArtificial = cbCallInArtificial;
    this.cbSmartCallInPlatform = cbSmartCallInPlatform;
    this.itemCallInArtificial = itemCallInArtificial;
    this.itemSmartCallInPlatform = itemSmartCallInPlatform;
    this.itemVoice = itemVoice;
    this.labelEntryParkType = labelEntryParkType;
    this.voiceSwitch = voiceSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySetGrantRuleBinding inflate(LayoutInflater inflater) {
    // This overload inflates with no parent. Without a parent, layout_ attributes on the root
    // element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySetGrantRuleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent is used here only to build layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_set_grant_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySetGrantRuleBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "cbCallInArtificial";
      CheckBox cbCallInArtificial = rootView.findViewById(R.id.cb_call_in_artificial);
      if (cbCallInArtificial == null) {
        break missingId;
      }

      missingId = "cbSmartCallInPlatform";
      CheckBox cbSmartCallInPlatform = rootView.findViewById(R.id.cb_smart_call_in_platform);
      if (cbSmartCallInPlatform == null) {
        break missingId;
      }

      missingId = "itemCallInArtificial";
      LinearLayout itemCallInArtificial = rootView.findViewById(R.id.item_call_in_artificial);
      if (itemCallInArtificial == null) {
        break missingId;
      }

      missingId = "itemSmartCallInPlatform";
      LinearLayout itemSmartCallInPlatform = rootView.findViewById(R.id.item_smart_call_in_platform);
      if (itemSmartCallInPlatform == null) {
        break missingId;
      }

      missingId = "itemVoice";
      RelativeLayout itemVoice = rootView.findViewById(R.id.item_voice);
      if (itemVoice == null) {
        break missingId;
      }

      missingId = "labelEntryParkType";
      TextView labelEntryParkType = rootView.findViewById(R.id.label_entry_park_type);
      if (labelEntryParkType == null) {
        break missingId;
      }

      missingId = "voiceSwitch";
      // This is the last lookup. Once it passes, every required view exists, and only the root
      // cast can still fail.
      Switch voiceSwitch = rootView.findViewById(R.id.voice_switch);
      if (voiceSwitch == null) {
        break missingId;
      }

      return new ActivitySetGrantRuleBinding((LinearLayout) rootView, cbCallInArtificial,
          cbSmartCallInPlatform, itemCallInArtificial, itemSmartCallInPlatform, itemVoice,
          labelEntryParkType, voiceSwitch);
    }
    // For example, a layout without R.id.voice_switch passes the six earlier checks and fails here
    // with a message ending in voiceSwitch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
