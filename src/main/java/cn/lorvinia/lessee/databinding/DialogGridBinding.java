/*
 * Binds the dialog_grid layout. inflate builds the view tree and hands it to bind, which finds the
 * cancel, title, grid and container views by id. bind then wraps them, with the LinearLayout root,
 * in a holder whose fields never change.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout gridLay;

  @NonNull
  public final TextView gridTitle;

  /**
   * Bound to R.id.grid_view, the same id that DialogProvinceBinding uses for its gridView.
   */
  @NonNull
  public final GridView gridView;

  private DialogGridBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout gridLay, @NonNull TextView gridTitle, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gridLay = gridLay;
    this.gridTitle = gridTitle;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false regardless of the flag, so a non-null parent contributes layout params
    // only. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // The first null lookup breaks to the throw. For example, with cancel present but gridLay
    // missing, missingId holds gridLay and the message ends with that name.
    missingId: {
      missingId = "cancel";
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "gridLay";
      LinearLayout gridLay = rootView.findViewById(R.id.grid_lay);
      if (gridLay == null) {
        break missingId;
      }

      missingId = "gridTitle";
      TextView gridTitle = rootView.findViewById(R.id.grid_title);
      if (gridTitle == null) {
        break missingId;
      }

      missingId = "gridView";
      GridView gridView = rootView.findViewById(R.id.grid_view);
      if (gridView == null) {
        break missingId;
      }

      // Reached only when all four views are non-null; the cast to LinearLayout can still fail if
      // the root is of another type.
      return new DialogGridBinding((LinearLayout) rootView, cancel, gridLay, gridTitle, gridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
