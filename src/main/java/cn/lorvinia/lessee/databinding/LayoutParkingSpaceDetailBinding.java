/*
 * Wraps the parking-space detail layout so callers reach its move-car text view, its load/unload
 * progress bar and its label and value text views through typed final fields instead of repeated
 * lookups. Both inflate overloads build the tree from R.layout.layout_parking_space_detail and
 * hand it to bind. bind can also take a tree inflated elsewhere. It finds every child by id and
 * either returns a fully populated instance or throws. After construction the instance only holds
 * references, and getRoot returns the same ConstraintLayout that bind received.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class LayoutParkingSpaceDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout only after every
   * child lookup succeeds, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMoveCar;

  @NonNull
  public final TextView labelCarNum;

  @NonNull
  public final TextView labelLoadUnloadType;

  @NonNull
  public final TextView labelPackingSpaceNum;

  @NonNull
  public final TextView labelParkingSpaceSize;

  @NonNull
  public final TextView labelParkingSpaceType;

  @NonNull
  public final TextView labelStatus;

  /**
   * This is the only child that is not a TextView. Nothing in this class sets its progress values.
   */
  @NonNull
  public final ProgressBar pbLoadUnloadProgress;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvLoadUnloadType;

  @NonNull
  public final TextView tvParkingSpaceNum;

  @NonNull
  public final TextView tvParkingSpaceSize;

  @NonNull
  public final TextView tvParkingSpaceType;

  @NonNull
  public final TextView tvProgressStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Most parameters share the TextView type, so a swapped pair in the call from bind would still
   * compile; keep the argument order aligned with the field order.
   */
  private LayoutParkingSpaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMoveCar, @NonNull TextView labelCarNum,
      @NonNull TextView labelLoadUnloadType, @NonNull TextView labelPackingSpaceNum,
      @NonNull TextView labelParkingSpaceSize, @NonNull TextView labelParkingSpaceType,
      @NonNull TextView labelStatus, @NonNull ProgressBar pbLoadUnloadProgress,
      @NonNull TextView tvCarNum, @NonNull TextView tvException,
      @NonNull TextView tvLoadUnloadType, @NonNull TextView tvParkingSpaceNum,
      @NonNull TextView tvParkingSpaceSize, @NonNull TextView tvParkingSpaceType,
      @NonNull TextView tvProgressStatus) {
    this.rootView = rootView;
    this.btnMoveCar = btnMoveCar;
    this.labelCarNum = labelCarNum;
    this.labelLoadUnloadType = labelLoadUnloadType;
    this.labelPackingSpaceNum = labelPackingSpaceNum;
    this.labelParkingSpaceSize = labelParkingSpaceSize;
    this.labelParkingSpaceType = labelParkingSpaceType;
    this.labelStatus = labelStatus;
    this.pbLoadUnloadProgress = pbLoadUnloadProgress;
    this.tvCarNum = tvCarNum;
    this.tvException = tvException;
    this.tvLoadUnloadType = tvLoadUnloadType;
    this.tvParkingSpaceNum = tvParkingSpaceNum;
    this.tvParkingSpaceSize = tvParkingSpaceSize;
    this.tvParkingSpaceType = tvParkingSpaceType;
    this.tvProgressStatus = tvProgressStatus;
  }

  /**
   * Returns the exact view passed to bind. Nothing here adds it to a hierarchy unless inflate was
   * asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's parent-dependent layout parameters are not resolved and the view
   * is left unattached.
   */
  @NonNull
  public static LayoutParkingSpaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParkingSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent but is always told not to attach, which lets it build
    // layout params that fit that parent type. Attaching is then done by addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_parking_space_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first absent one. findViewById also
   * checks rootView itself. Because it is generic, a child of the wrong class throws
   * ClassCastException on assignment rather than yielding null.
   */
  @NonNull
  public static LayoutParkingSpaceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Labeled block: each failed check breaks out to the throw below with missingId naming that
    // field. Full success returns from inside the block, so the throw is reached only when a view
    // is missing.
    missingId: {
      missingId = "btnMoveCar";
      TextView btnMoveCar = rootView.findViewById(R.id.btn_move_car);
      if (btnMoveCar == null) {
        break missingId;
      }

      missingId = "labelCarNum";
      TextView labelCarNum = rootView.findViewById(R.id.label_car_num);
      if (labelCarNum == null) {
        break missingId;
      }

      missingId = "labelLoadUnloadType";
      TextView labelLoadUnloadType = rootView.findViewById(R.id.label_load_unload_type);
      if (labelLoadUnloadType == null) {
        break missingId;
      }

      missingId = "labelPackingSpaceNum";
      TextView labelPackingSpaceNum = rootView.findViewById(R.id.label_packing_space_num);
      if (labelPackingSpaceNum == null) {
        break missingId;
      }

      missingId = "labelParkingSpaceSize";
      TextView labelParkingSpaceSize = rootView.findViewById(R.id.label_parking_space_size);
      if (labelParkingSpaceSize == null) {
        break missingId;
      }

      missingId = "labelParkingSpaceType";
      TextView labelParkingSpaceType = rootView.findViewById(R.id.label_parking_space_type);
      if (labelParkingSpaceType == null) {
        break missingId;
      }

      missingId = "labelStatus";
      TextView labelStatus = rootView.findViewById(R.id.label_status);
      if (labelStatus == null) {
        break missingId;
      }

      missingId = "pbLoadUnloadProgress";
      ProgressBar pbLoadUnloadProgress = rootView.findViewById(R.id.pb_load_unload_progress);
      if (pbLoadUnloadProgress == null) {
        break missingId;
      }

      missingId = "tvCarNum";
      TextView tvCarNum = rootView.findViewById(R.id.tv_car_num);
      if (tvCarNum == null) {
        break missingId;
      }

      missingId = "tvException";
      // Example: if the layout lacks tv_exception, missingId is "tvException" when the break
      // fires, and the message reads "Missing required view with ID: tvException". The five later
      // lookups are never attempted.
      TextView tvException = rootView.findViewById(R.id.tv_exception);
      if (tvException == null) {
        break missingId;
      }

      missingId = "tvLoadUnloadType";
      TextView tvLoadUnloadType = rootView.findViewById(R.id.tv_load_unload_type);
      if (tvLoadUnloadType == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceNum";
      TextView tvParkingSpaceNum = rootView.findViewById(R.id.tv_parking_space_num);
      if (tvParkingSpaceNum == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceSize";
      TextView tvParkingSpaceSize = rootView.findViewById(R.id.tv_parking_space_size);
      if (tvParkingSpaceSize == null) {
        break missingId;
      }

      missingId = "tvParkingSpaceType";
      TextView tvParkingSpaceType = rootView.findViewById(R.id.tv_parking_space_type);
      if (tvParkingSpaceType == null) {
        break missingId;
      }

      missingId = "tvProgressStatus";
      TextView tvProgressStatus = rootView.findViewById(R.id.tv_progress_status);
      if (tvProgressStatus == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen children are found.
      return new LayoutParkingSpaceDetailBinding((ConstraintLayout) rootView, btnMoveCar,
          labelCarNum, labelLoadUnloadType, labelPackingSpaceNum, labelParkingSpaceSize,
          labelParkingSpaceType, labelStatus, pbLoadUnloadProgress, tvCarNum, tvException,
          tvLoadUnloadType, tvParkingSpaceNum, tvParkingSpaceSize, tvParkingSpaceType,
          tvProgressStatus);
    }
    // The message carries the camel-case field name, such as tvProgressStatus, not the underscore
    // resource name tv_progress_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
