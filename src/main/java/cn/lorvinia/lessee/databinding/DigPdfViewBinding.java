/*
 * Holds typed references to the three views of the dig_pdf_view layout under a LinearLayout root:
 * a CheckBox, a LinearLayout container and a link TextView. Inflation always ends in bind. bind
 * looks the children up in the order checkbox, layoutAgreement, pdfLink and builds the holder only
 * when all three are present.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DigPdfViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final TextView pdfLink;

  private DigPdfViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout layoutAgreement, @NonNull TextView pdfLink) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layoutAgreement = layoutAgreement;
    this.pdfLink = pdfLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached and without layout parameters
    // from a container; the caller places getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps one path that always returns
    // the binding for the layout root. Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.dig_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigPdfViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.checkbox;
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      missingId = "layoutAgreement";
      LinearLayout layoutAgreement = rootView.findViewById(id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.pdf_link;
      missingId = "pdfLink";
      TextView pdfLink = rootView.findViewById(id);
      if (pdfLink == null) {
        break missingId;
      }

      return new DigPdfViewBinding((LinearLayout) rootView, checkbox, layoutAgreement, pdfLink);
    }
    // When several views are missing, only the first in lookup order is named. A layout lacking
    // both checkbox and pdf_link reports "checkbox".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
