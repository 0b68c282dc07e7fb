/*
 * Binds dialog_list, whose root is a RelativeLayout rather than a LinearLayout. inflate produces
 * the tree, and bind finds cancel, listLay and listView by id, reporting the first missing one by
 * name. bind then wraps them in a holder that also returns the root through getRoot.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as RelativeLayout, like the root, but it is a separate view found by R.id.list_lay.
   */
  @NonNull
  public final RelativeLayout listLay;

  @NonNull
  public final ListView listView;

  private DialogListBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout listLay, @NonNull ListView listView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.listLay = listLay;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // A failed lookup breaks here to the throw below, so the NullPointerException names the first
    // absent view in the order cancel, listLay, listView.
    missingId: {
      missingId = "cancel";
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "listLay";
      RelativeLayout listLay = rootView.findViewById(R.id.list_lay);
      if (listLay == null) {
        break missingId;
      }

      missingId = "listView";
      ListView listView = rootView.findViewById(R.id.list_view);
      if (listView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; passing bind a view of another type throws
      // ClassCastException after the lookups.
      return new DialogListBinding((RelativeLayout) rootView, cancel, listLay, listView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
