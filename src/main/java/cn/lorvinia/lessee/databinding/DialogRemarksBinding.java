/*
 * Binds dialog_remarks under a LinearLayout root. It holds remark1 and remark2 as TextViews,
 * remark3 as an EditText, the txtSize and txtWarning text views, and gridLay. inflate builds the
 * tree, and bind finds the six children by id. bind throws with the first missing name, or returns
 * a holder whose fields stay fixed.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridLay;

  @NonNull
  public final TextView remark1;

  @NonNull
  public final TextView remark2;

  /**
   * remark3 is typed EditText, while remark1 and remark2 are TextViews. A plain TextView with this
   * id would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final EditText remark3;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtWarning;

  private DialogRemarksBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gridLay,
      @NonNull TextView remark1, @NonNull TextView remark2, @NonNull EditText remark3,
      @NonNull TextView txtSize, @NonNull TextView txtWarning) {
    this.rootView = rootView;
    this.gridLay = gridLay;
    this.remark1 = remark1;
    this.remark2 = remark2;
    this.remark3 = remark3;
    this.txtSize = txtSize;
    this.txtWarning = txtWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout params are not resolved from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView afterwards handles attachToParent and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarksBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // The order is gridLay, remark1, remark2, remark3, txtSize, txtWarning. For example, with
    // remark2 missing, two lookups pass and the message names remark2.
    missingId: {
      missingId = "gridLay";
      LinearLayout gridLay = rootView.findViewById(R.id.grid_lay);
      if (gridLay == null) {
        break missingId;
      }

      missingId = "remark1";
      TextView remark1 = rootView.findViewById(R.id.remark1);
      if (remark1 == null) {
        break missingId;
      }

      missingId = "remark2";
      TextView remark2 = rootView.findViewById(R.id.remark2);
      if (remark2 == null) {
        break missingId;
      }

      missingId = "remark3";
      EditText remark3 = rootView.findViewById(R.id.remark3);
      if (remark3 == null) {
        break missingId;
      }

      missingId = "txtSize";
      TextView txtSize = rootView.findViewById(R.id.txt_size);
      if (txtSize == null) {
        break missingId;
      }

      missingId = "txtWarning";
      TextView txtWarning = rootView.findViewById(R.id.txt_warning);
      if (txtWarning == null) {
        break missingId;
      }

      // Built only after all six views are found; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogRemarksBinding((LinearLayout) rootView, gridLay, remark1, remark2, remark3,
          txtSize, txtWarning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
