/*
 * Binds the item_car layout: a ConstraintLayout root with one plain View, four label TextViews and
 * six value TextViews. Either inflate overload builds the tree, and bind finds the eleven children
 * by ID in field order. bind throws for the first missing child, otherwise it passes them to the
 * private constructor in that order. Callers get each child from a final public field and the root
 * from getRoot.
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

public final class ItemCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so the lookup accepts any widget type under bottom_blank.
   */
  @NonNull
  public final View bottomBlank;

  /**
   * The label fields and the matching tv fields are distinct views under distinct IDs, and bind
   * demands all of them.
   */
  @NonNull
  public final TextView labelCarLength;

  @NonNull
  public final TextView labelDepartment;

  @NonNull
  public final TextView labelPassport;

  @NonNull
  public final TextView labelQueueOrder;

  @NonNull
  public final TextView tvCarLength;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvPassport;

  @NonNull
  public final TextView tvQueueOrder;

  @NonNull
  public final TextView tvStatus;

  /**
   * bind passes the views by position, and ten neighbouring parameters are all TextView, so
   * swapping two would compile and silently wire the wrong view.
   */
  private ItemCarBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBlank,
      @NonNull TextView labelCarLength, @NonNull TextView labelDepartment,
      @NonNull TextView labelPassport, @NonNull TextView labelQueueOrder,
      @NonNull TextView tvCarLength, @NonNull TextView tvCarNum, @NonNull TextView tvDepartment,
      @NonNull TextView tvPassport, @NonNull TextView tvQueueOrder, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bottomBlank = bottomBlank;
    this.labelCarLength = labelCarLength;
    this.labelDepartment = labelDepartment;
    this.labelPassport = labelPassport;
    this.labelQueueOrder = labelQueueOrder;
    this.tvCarLength = tvCarLength;
    this.tvCarNum = tvCarNum;
    this.tvDepartment = tvDepartment;
    this.tvPassport = tvPassport;
    this.tvQueueOrder = tvQueueOrder;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.item_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // The eleven lookups run in field order. The first null result sets missingId and breaks past
    // the return.
    missingId: {
      id = R.id.bottom_blank;
      View bottomBlank = rootView.findViewById(id);
      if (bottomBlank == null) {
        missingId = "bottomBlank";
        break missingId;
      }

      id = R.id.label_car_length;
      TextView labelCarLength = rootView.findViewById(id);
      if (labelCarLength == null) {
        missingId = "labelCarLength";
        break missingId;
      }

      id = R.id.label_department;
      TextView labelDepartment = rootView.findViewById(id);
      if (labelDepartment == null) {
        missingId = "labelDepartment";
        break missingId;
      }

      id = R.id.label_passport;
      TextView labelPassport = rootView.findViewById(id);
      if (labelPassport == null) {
        missingId = "labelPassport";
        break missingId;
      }

      id = R.id.label_queue_order;
      TextView labelQueueOrder = rootView.findViewById(id);
      if (labelQueueOrder == null) {
        missingId = "labelQueueOrder";
        break missingId;
      }

      id = R.id.tv_car_length;
      TextView tvCarLength = rootView.findViewById(id);
      if (tvCarLength == null) {
        missingId = "tvCarLength";
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = rootView.findViewById(id);
      if (tvCarNum == null) {
        missingId = "tvCarNum";
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        missingId = "tvDepartment";
        break missingId;
      }

      id = R.id.tv_passport;
      TextView tvPassport = rootView.findViewById(id);
      if (tvPassport == null) {
        missingId = "tvPassport";
        break missingId;
      }

      id = R.id.tv_queue_order;
      TextView tvQueueOrder = rootView.findViewById(id);
      if (tvQueueOrder == null) {
        missingId = "tvQueueOrder";
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        missingId = "tvStatus";
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ItemCarBinding((ConstraintLayout) rootView, bottomBlank, labelCarLength,
          labelDepartment, labelPassport, labelQueueOrder, tvCarLength, tvCarNum, tvDepartment,
          tvPassport, tvQueueOrder, tvStatus);
    }
    // For example, if only tv_status is missing, all ten earlier lookups succeed and the message
    // reads "Missing required view with ID: tvStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
