/*
 * Binds dialog_progress: a ProgressBar, two text views and an inner LinearLayout under a
 * LinearLayout root. inflate builds the tree, and bind finds each child by id. bind throws with
 * the first missing name, or wraps the views in a holder.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridLay;

  @NonNull
  public final ProgressBar progress;

  /**
   * Bound to R.id.progressTxt, a camel-case id, while txt uses R.id.txt.
   */
  @NonNull
  public final TextView progressTxt;

  @NonNull
  public final TextView txt;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gridLay,
      @NonNull ProgressBar progress, @NonNull TextView progressTxt, @NonNull TextView txt) {
    this.rootView = rootView;
    this.gridLay = gridLay;
    this.progress = progress;
    this.progressTxt = progressTxt;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // The order is gridLay, progress, progressTxt, txt. A null result leaves that name in
    // missingId and breaks to the throw, skipping construction.
    missingId: {
      missingId = "gridLay";
      LinearLayout gridLay = rootView.findViewById(R.id.grid_lay);
      if (gridLay == null) {
        break missingId;
      }

      missingId = "progress";
      // Assigning the generic result to a ProgressBar local casts it, so a view with this id but
      // of another class throws ClassCastException rather than the missing-view error.
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "progressTxt";
      TextView progressTxt = rootView.findViewById(R.id.progressTxt);
      if (progressTxt == null) {
        break missingId;
      }

      missingId = "txt";
      TextView txt = rootView.findViewById(R.id.txt);
      if (txt == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, gridLay, progress, progressTxt,
          txt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
