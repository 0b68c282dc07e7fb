/*
 * Holds typed references to the three child views of the activity_temp_parking_area_list layout,
 * which sit under a ConstraintLayout root. inflate creates the layout and delegates to bind, which
 * looks up each view by id. bind either returns a fully populated binding or throws before
 * building anything.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityTempParkingAreaListBinding implements ViewBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final TextView labelTempParkingSet;

  @NonNull

  public final LinearLayout llEmpty;

  @NonNull

  public final RecyclerView tempParkingAreaList;

  private ActivityTempParkingAreaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTempParkingSet, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView tempParkingAreaList) {
    this.rootView = rootView;
    this.labelTempParkingSet = labelTempParkingSet;
    this.llEmpty = llEmpty;
    this.tempParkingAreaList = tempParkingAreaList;
  }

  @Override

  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ActivityTempParkingAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ActivityTempParkingAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_temp_parking_area_list, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ActivityTempParkingAreaListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    missingId:
    {
      // Lookups stop at the first absent view. If ll_empty is missing, the exception names
      // "llEmpty" and temp_parking_area_list is never searched.
      missingId = "labelTempParkingSet";
      TextView labelTempParkingSet = (TextView) rootView.findViewById(R.id.label_temp_parking_set);
      if (labelTempParkingSet == null) {
        break missingId;
      }

      missingId = "llEmpty";
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
      if (llEmpty == null) {
        break missingId;
      }

      missingId = "tempParkingAreaList";
      RecyclerView tempParkingAreaList = (RecyclerView) rootView.findViewById(R.id.temp_parking_area_list);
      if (tempParkingAreaList == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTempParkingAreaListBinding((ConstraintLayout) rootView, labelTempParkingSet,
          llEmpty, tempParkingAreaList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
