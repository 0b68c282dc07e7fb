/*
 * Binds dialog_province: a LinearLayout root with an inner LinearLayout and a GridView. inflate
 * builds the tree and passes it to bind, which requires both children by id and returns them with
 * the root in a fixed holder.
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

public final class DialogProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridLay;

  @NonNull
  public final GridView gridView;

  private DialogProvinceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gridLay,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.gridLay = gridLay;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are resolved from one and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root separate. It is attached to parent only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProvinceBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // If gridLay is present but gridView is not, the break leaves missingId as gridView for the
    // message.
    missingId: {
      missingId = "gridLay";
      LinearLayout gridLay = rootView.findViewById(R.id.grid_lay);
      if (gridLay == null) {
        break missingId;
      }

      missingId = "gridView";
      GridView gridView = rootView.findViewById(R.id.grid_view);
      if (gridView == null) {
        break missingId;
      }

      return new DialogProvinceBinding((LinearLayout) rootView, gridLay, gridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
