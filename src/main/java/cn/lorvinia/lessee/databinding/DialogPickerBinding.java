/*
 * Binds dialog_picker, which holds three PickerView instances plus cancel and confirm text views
 * in a LinearLayout. inflate creates the tree, and bind finds all six children by id. bind fails
 * on the first missing one and otherwise returns a holder whose fields give direct access to the
 * pickers.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.PickerView;

public final class DialogPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout gridLay;

  /**
   * picker1, picker2 and picker3 map to R.id.picker_1, picker_2 and picker_3 and are typed
   * PickerView. Assigning the lookup result casts it, so a view with one of these ids of another
   * class throws ClassCastException in bind.
   */
  @NonNull
  public final PickerView picker1;

  @NonNull
  public final PickerView picker2;

  @NonNull
  public final PickerView picker3;

  private DialogPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull LinearLayout gridLay, @NonNull PickerView picker1,
      @NonNull PickerView picker2, @NonNull PickerView picker3) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.gridLay = gridLay;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.picker3 = picker3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout params from one, and the
    // result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind always receives the inflated layout root. The caller's flag is handled
    // by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Lookups run cancel, confirm, gridLay, then the three pickers; if picker2 and picker3 are
    // both missing, the message names picker2.
    missingId: {
      missingId = "cancel";
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "confirm";
      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      missingId = "gridLay";
      LinearLayout gridLay = rootView.findViewById(R.id.grid_lay);
      if (gridLay == null) {
        break missingId;
      }

      missingId = "picker1";
      PickerView picker1 = rootView.findViewById(R.id.picker_1);
      if (picker1 == null) {
        break missingId;
      }

      missingId = "picker2";
      PickerView picker2 = rootView.findViewById(R.id.picker_2);
      if (picker2 == null) {
        break missingId;
      }

      missingId = "picker3";
      PickerView picker3 = rootView.findViewById(R.id.picker_3);
      if (picker3 == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null; the root must be a LinearLayout for
      // this cast.
      return new DialogPickerBinding((LinearLayout) rootView, cancel, confirm, gridLay, picker1,
          picker2, picker3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
