/*
 * Binds one row of the dialog_content_listview_item layout, a RelativeLayout root with an
 * ImageView and a TextView. Rows come from inflate, which may pass a parent for layout params, or
 * from bind on an existing row view. bind returns only when both views are found; otherwise it
 * throws, naming the first missing field.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogContentListviewItemBinding implements ViewBinding {

  @NonNull

  private final RelativeLayout rootView;

  @NonNull

  public final ImageView imageViewActive;

  @NonNull

  public final TextView textViewOption;

  private DialogContentListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewActive, @NonNull TextView textViewOption) {
    this.rootView = rootView;
    this.imageViewActive = imageViewActive;
    this.textViewOption = textViewOption;
  }

  @Override

  @NonNull

  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static DialogContentListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static DialogContentListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the row take layout params from it, while
    // leaving attaching to the caller or to the branch below.
    View root = inflater.inflate(R.layout.dialog_content_listview_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static DialogContentListviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    missingId:
    {
      // imageViewActive is checked first, so if both views are absent the error names only
      // imageViewActive.
      missingId = "imageViewActive";
      ImageView imageViewActive = (ImageView) rootView.findViewById(R.id.imageViewActive);
      if (imageViewActive == null) {
        break missingId;
      }

      missingId = "textViewOption";
      TextView textViewOption = (TextView) rootView.findViewById(R.id.textViewOption);
      if (textViewOption == null) {
        break missingId;
      }

      // The row root must be a RelativeLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new DialogContentListviewItemBinding((RelativeLayout) rootView, imageViewActive,
          textViewOption);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
