/*
 * Gives typed access to the share dialog layout: an input field, title and message texts, cancel
 * and confirm texts, and horizontal and vertical divider views. Inflating creates the tree and
 * hands its root to bind, which checks seven children one after another. A missing child aborts
 * with its name, so a constructed binding has every field set and callers can use them without
 * null checks.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvConformDialog;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvTitleDialog;

  @NonNull
  public final View viewLineHorizontal;

  @NonNull
  public final View viewLineVertical;

  /**
   * Private so that instances come only from bind, after every one of the seven views was found.
   */
  private ComnLayoutShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvConformDialog, @NonNull TextView tvMessageDialog,
      @NonNull TextView tvTitleDialog, @NonNull View viewLineHorizontal,
      @NonNull View viewLineVertical) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCancelDialog = tvCancelDialog;
    this.tvConformDialog = tvConformDialog;
    this.tvMessageDialog = tvMessageDialog;
    this.tvTitleDialog = tvTitleDialog;
    this.viewLineHorizontal = viewLineHorizontal;
    this.viewLineVertical = viewLineVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comn_layout_share_dialog, parent, false);
    // A null parent together with attachToParent set to true throws NullPointerException on this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutShareDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    // Lookups run in field order and stop at the first null. If tv_message_dialog and
    // view_line_vertical are both absent, the checks stop at tvMessageDialog, so that name is
    // reported and the later one is never examined.
    missingId: {
      missingName = "etInput";
      // findViewById's generic result is cast to the declared type on assignment, so an id bound
      // to a view of another class throws ClassCastException. The two divider fields are plain
      // Views and accept any view type.
      EditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      missingName = "tvCancelDialog";
      TextView tvCancelDialog = rootView.findViewById(R.id.tv_cancel_dialog);
      if (tvCancelDialog == null) {
        break missingId;
      }

      missingName = "tvConformDialog";
      TextView tvConformDialog = rootView.findViewById(R.id.tv_conform_dialog);
      if (tvConformDialog == null) {
        break missingId;
      }

      missingName = "tvMessageDialog";
      TextView tvMessageDialog = rootView.findViewById(R.id.tv_message_dialog);
      if (tvMessageDialog == null) {
        break missingId;
      }

      missingName = "tvTitleDialog";
      TextView tvTitleDialog = rootView.findViewById(R.id.tv_title_dialog);
      if (tvTitleDialog == null) {
        break missingId;
      }

      missingName = "viewLineHorizontal";
      View viewLineHorizontal = rootView.findViewById(R.id.view_line_horizontal);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      missingName = "viewLineVertical";
      View viewLineVertical = rootView.findViewById(R.id.view_line_vertical);
      if (viewLineVertical == null) {
        break missingId;
      }

      return new ComnLayoutShareDialogBinding((ConstraintLayout) rootView, etInput, tvCancelDialog,
          tvConformDialog, tvMessageDialog, tvTitleDialog, viewLineHorizontal, viewLineVertical);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
