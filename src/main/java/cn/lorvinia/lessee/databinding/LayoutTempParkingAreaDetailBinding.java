/*
 * Binds the temporary parking area detail layout: two label text views and two value text views
 * for an area name and a maximum park count. inflate builds the tree from
 * R.layout.layout_temp_parking_area_detail and forwards it to bind. bind resolves the four
 * children in order and either returns a fully populated instance or throws, naming the first
 * missing field.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class LayoutTempParkingAreaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelAreaName;

  @NonNull
  public final TextView labelMaxParkCount;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvMaxParkCount;

  /**
   * Private constructor. bind passes four TextViews of the same type, so the argument order must
   * stay aligned with the field order, because a swap still compiles.
   */
  private LayoutTempParkingAreaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelAreaName, @NonNull TextView labelMaxParkCount,
      @NonNull TextView tvAreaName, @NonNull TextView tvMaxParkCount) {
    this.rootView = rootView;
    this.labelAreaName = labelAreaName;
    this.labelMaxParkCount = labelMaxParkCount;
    this.tvAreaName = tvAreaName;
    this.tvMaxParkCount = tvMaxParkCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTempParkingAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is inflated unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempParkingAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. Attaching happens below via addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_temp_parking_area_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTempParkingAreaDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Example: if tv_area_name is absent but both labels exist, the first two checks pass and
    // missingId becomes "tvAreaName". The break then skips the tv_max_park_count lookup and the
    // constructor, and the throw reports tvAreaName.
    missingId: {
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

      missingId = "tvAreaName";
      TextView tvAreaName = rootView.findViewById(R.id.tv_area_name);
      if (tvAreaName == null) {
        break missingId;
      }

      missingId = "tvMaxParkCount";
      TextView tvMaxParkCount = rootView.findViewById(R.id.tv_max_park_count);
      if (tvMaxParkCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups succeed, and throws
      // ClassCastException for any other root class.
      return new LayoutTempParkingAreaDetailBinding((ConstraintLayout) rootView, labelAreaName,
          labelMaxParkCount, tvAreaName, tvMaxParkCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
