/*
 * Binds the parking-area pop-up layout: a LinearLayout root with an inner LinearLayout, a GridView
 * and a plain View. inflate builds it from R.layout.pop_parking_area and hands it to bind. bind
 * resolves the three children and throws NullPointerException naming the first field absent.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class PopParkingAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final GridView popGrid;

  /**
   * Typed only as View, so any widget class carrying R.id.pop_space satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View popSpace;

  private PopParkingAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLay,
      @NonNull GridView popGrid, @NonNull View popSpace) {
    this.rootView = rootView;
    this.mainLay = mainLay;
    this.popGrid = popGrid;
    this.popSpace = popSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopParkingAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopParkingAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. When attachToParent is true, addView below
    // requires the parent to be non-null.
    View root = inflater.inflate(R.layout.pop_parking_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopParkingAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Example: with main_lay present but pop_grid absent, missingId is "popGrid" at the break,
    // pop_space is never looked up, and the throw names popGrid.
    missingId: {
      missingId = "mainLay";
      LinearLayout mainLay = rootView.findViewById(R.id.main_lay);
      if (mainLay == null) {
        break missingId;
      }

      missingId = "popGrid";
      GridView popGrid = rootView.findViewById(R.id.pop_grid);
      if (popGrid == null) {
        break missingId;
      }

      missingId = "popSpace";
      View popSpace = rootView.findViewById(R.id.pop_space);
      if (popSpace == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root fails with ClassCastException only
      // after the lookups pass.
      return new PopParkingAreaBinding((LinearLayout) rootView, mainLay, popGrid, popSpace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
