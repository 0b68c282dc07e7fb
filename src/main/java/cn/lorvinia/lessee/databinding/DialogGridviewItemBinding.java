/*
 * Binds one item of dialog_gridview_item: an ImageView and a TextView with an inner LinearLayout,
 * all under a LinearLayout root. inflate creates the tree, and bind finds img, itemLay and txt by
 * id. bind either throws with the first missing name or returns a holder of all three.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final TextView txt;

  private DialogGridviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout itemLay, @NonNull TextView txt) {
    this.rootView = rootView;
    this.img = img;
    this.itemLay = itemLay;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. Attaching, when asked for, is a separate
    // addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Lookups run img, then itemLay, then txt; the first null one leaves its name in missingId and
    // breaks to the throw.
    missingId: {
      missingId = "img";
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      missingId = "itemLay";
      LinearLayout itemLay = rootView.findViewById(R.id.item_lay);
      if (itemLay == null) {
        break missingId;
      }

      missingId = "txt";
      TextView txt = rootView.findViewById(R.id.txt);
      if (txt == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, with the root cast to LinearLayout.
      return new DialogGridviewItemBinding((LinearLayout) rootView, img, itemLay, txt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
