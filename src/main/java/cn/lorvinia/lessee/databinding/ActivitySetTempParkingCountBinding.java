/*
 * Binds the temporary parking count layout, whose root is a ConstraintLayout. inflate creates the
 * tree from R.layout.activity_set_temp_parking_count, and bind resolves eleven child views into
 * final fields. These include the max-count input, a reminder block with its close icon, the area
 * name texts, and the cancel and save texts. Lookups follow field order and stop at the first
 * missing id, which is thrown as a NullPointerException naming the field, so callers get either
 * every view or an exception.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * Temporary parking count settings screen
 */
public final class ActivitySetTempParkingCountBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout. Any other root class fails with
   * ClassCastException once all eleven lookups pass.
   */
  private final ConstraintLayout rootView;

  public final View divider;

  public final EditText etMaxCount;

  public final ConstraintLayout itemRemind;

  public final View itemWhite;

  public final ImageView ivCloseRemind;

  public final TextView labelAreaName;

  public final TextView labelMaxParkCount;

  public final TextView labelTempParkingSet;

  public final TextView tvAreaName;

  public final TextView tvCancel;

  public final TextView tvSave;

  private ActivitySetTempParkingCountBinding(ConstraintLayout rootView, View divider,
      EditText etMaxCount, ConstraintLayout itemRemind, View itemWhite, ImageView ivCloseRemind,
      TextView labelAreaName, TextView labelMaxParkCount, TextView labelTempParkingSet,
      TextView tvAreaName, TextView tvCancel, TextView tvSave) {
    this.rootView = rootView;
    this.divider = divider;
    this.etMaxCount = etMaxCount;
    this.itemRemind = itemRemind;
    this.itemWhite = itemWhite;
    this.ivCloseRemind = ivCloseRemind;
    this.labelAreaName = labelAreaName;
    this.labelMaxParkCount = labelMaxParkCount;
    this.labelTempParkingSet = labelTempParkingSet;
    this.tvAreaName = tvAreaName;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySetTempParkingCountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySetTempParkingCountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. Attaching is left to addView, so the
    // returned binding wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_set_temp_parking_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySetTempParkingCountBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "divider";
      // findViewById searches rootView and all its descendants, so an id may sit at any depth in
      // the layout. divider and itemWhite are typed as plain View, so only their presence is
      // checked.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "etMaxCount";
      // findViewById casts to the declared local type. A view of the wrong class under an id
      // therefore throws ClassCastException rather than being reported as missing.
      EditText etMaxCount = rootView.findViewById(R.id.et_max_count);
      if (etMaxCount == null) {
        break missingId;
      }

      missingId = "itemRemind";
      ConstraintLayout itemRemind = rootView.findViewById(R.id.item_remind);
      if (itemRemind == null) {
        break missingId;
      }

      missingId = "itemWhite";
      View itemWhite = rootView.findViewById(R.id.item_white);
      if (itemWhite == null) {
        break missingId;
      }

      missingId = "ivCloseRemind";
      ImageView ivCloseRemind = rootView.findViewById(R.id.iv_close_remind);
      if (ivCloseRemind == null) {
        break missingId;
      }

      missingId = "labelAreaName";
      TextView labelAreaName = rootView.findViewById(R.id.label_area_name);
      if (labelAreaName == null) {
        break missingId;
      }

      missingId = "labelMaxParkCount";
      TextView labelMaxParkCount = rootView.findViewById(R.id.label_max_park_count);
      if (labelMaxParkCount == null) {
        break missingId;
      }

      missingId = "labelTempParkingSet";
      TextView labelTempParkingSet = rootView.findViewById(R.id.label_temp_parking_set);
      if (labelTempParkingSet == null) {
        break missingId;
      }

      missingId = "tvAreaName";
      TextView tvAreaName = rootView.findViewById(R.id.tv_area_name);
      if (tvAreaName == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivitySetTempParkingCountBinding((ConstraintLayout) rootView, divider, etMaxCount,
          itemRemind, itemWhite, ivCloseRemind, labelAreaName, labelMaxParkCount, labelTempParkingSet,
          tvAreaName, tvCancel, tvSave);
    }
    // For example, with R.id.tv_cancel absent, the nine earlier lookups succeed, tvSave is never
    // looked up, and the message ends in tvCancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
