/*
 * Binds the item_tab_occupy layout: a RelativeLayout root holding a required ImageView, tabIcon,
 * and a required TextView, tabName. inflate builds the tree and passes it to bind, which checks
 * the two children in that order. The first failed lookup raises a NullPointerException naming
 * that field.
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

public final class ItemTabOccupyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabName;

  private ItemTabOccupyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabIcon,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabOccupyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabOccupyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params;
    // addView then attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_tab_occupy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabOccupyBinding bind(@NonNull View rootView) {
    String missingName;
    // A break leaves missingName at the field whose lookup just failed; if tab_icon is present but
    // tab_name is not, the message ends in "tabName".
    missingId: {
      missingName = "tabIcon";
      ImageView tabIcon = rootView.findViewById(R.id.tab_icon);
      if (tabIcon == null) {
        break missingId;
      }

      missingName = "tabName";
      TextView tabName = rootView.findViewById(R.id.tab_name);
      if (tabName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemTabOccupyBinding((RelativeLayout) rootView, tabIcon, tabName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
