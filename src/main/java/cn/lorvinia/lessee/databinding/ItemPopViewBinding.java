/*
 * Binds the item_pop_view layout: a RelativeLayout root with a single required TextView, txtItem.
 * inflate builds the tree and passes it to bind, which throws a NullPointerException if that child
 * is missing.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ItemPopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtItem;

  private ItemPopViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then calling addView, ensures bind receives the
    // layout root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopViewBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      // Even with one lookup, the labeled-block pattern is kept, so the throw below reads "Missing
      // required view with ID: txtItem".
      missingName = "txtItem";
      TextView txtItem = rootView.findViewById(R.id.txt_item);
      if (txtItem == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ItemPopViewBinding((RelativeLayout) rootView, txtItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
