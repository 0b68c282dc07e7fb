/*
 * Binds dialog_occupy_confirm under a ConstraintLayout root: an EditText etCarNo, several labels
 * and text views, the tipCarNoError view, a title and the tvCancel and tvConfirm views. inflate
 * builds the tree and hands it to bind, which finds eleven child views by id in a fixed order.
 * bind throws naming the first missing view, and otherwise returns a holder whose fields never
 * change. Callers read and update the views through these public fields; the holder keeps no other
 * state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogOccupyConfirmBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnLine;

  @NonNull
  public final View dialogShuLine;

  /**
   * Found by R.id.et_car_no; it is typed EditText, the only field here of that type.
   */
  @NonNull
  public final EditText etCarNo;

  @NonNull
  public final TextView labelCarNo;

  @NonNull
  public final TextView labelParkNo;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tipCarNoError;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvCancel and tvConfirm use the camel-case ids R.id.tvCancel and R.id.tvConfirm, unlike the
   * snake-case ids of most fields here.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvParkNo;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private DialogOccupyConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View btnLine,
      @NonNull View dialogShuLine, @NonNull EditText etCarNo, @NonNull TextView labelCarNo,
      @NonNull TextView labelParkNo, @NonNull LinearLayout llButtonContainer,
      @NonNull TextView tipCarNoError, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvParkNo) {
    this.rootView = rootView;
    this.btnLine = btnLine;
    this.dialogShuLine = dialogShuLine;
    this.etCarNo = etCarNo;
    this.labelCarNo = labelCarNo;
    this.labelParkNo = labelParkNo;
    this.llButtonContainer = llButtonContainer;
    this.tipCarNoError = tipCarNoError;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvParkNo = tvParkNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOccupyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOccupyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the result is the layout root itself. When the flag is true, the root
    // is added to parent here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_occupy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOccupyConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Each step stores the name before the lookup, so after a break missingId names the view that
    // failed. For example, with only tvConfirm absent, nine lookups pass and the message names
    // tvConfirm.
    missingId: {
      missingId = "btnLine";
      View btnLine = rootView.findViewById(R.id.btn_line);
      if (btnLine == null) {
        break missingId;
      }

      missingId = "dialogShuLine";
      View dialogShuLine = rootView.findViewById(R.id.dialog_shu_line);
      if (dialogShuLine == null) {
        break missingId;
      }

      missingId = "etCarNo";
      EditText etCarNo = rootView.findViewById(R.id.et_car_no);
      if (etCarNo == null) {
        break missingId;
      }

      missingId = "labelCarNo";
      TextView labelCarNo = rootView.findViewById(R.id.label_car_no);
      if (labelCarNo == null) {
        break missingId;
      }

      missingId = "labelParkNo";
      TextView labelParkNo = rootView.findViewById(R.id.label_park_no);
      if (labelParkNo == null) {
        break missingId;
      }

      missingId = "llButtonContainer";
      LinearLayout llButtonContainer = rootView.findViewById(R.id.llButtonContainer);
      if (llButtonContainer == null) {
        break missingId;
      }

      missingId = "tipCarNoError";
      TextView tipCarNoError = rootView.findViewById(R.id.tip_car_no_error);
      if (tipCarNoError == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvParkNo";
      TextView tvParkNo = rootView.findViewById(R.id.tv_park_no);
      if (tvParkNo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It runs only after all eleven views are found,
      // so a missing view is reported before a wrong root type.
      return new DialogOccupyConfirmBinding((ConstraintLayout) rootView, btnLine, dialogShuLine,
          etCarNo, labelCarNo, labelParkNo, llButtonContainer, tipCarNoError, title, tvCancel,
          tvConfirm, tvParkNo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
