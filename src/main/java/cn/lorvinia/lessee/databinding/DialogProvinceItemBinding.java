/*
 * Binds dialog_province_item, whose root is a single TextView; inflate creates it, and bind
 * returns a holder exposing both the root and txt.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class DialogProvinceItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txt;

  private DialogProvinceItemBinding(@NonNull TextView rootView, @NonNull TextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProvinceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProvinceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_province_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProvinceItemBinding bind(@NonNull View rootView) {
    // bind casts the root to TextView, which has no children, so this lookup can only succeed by
    // matching the root itself; when bind succeeds, txt and the root are the same object.
    TextView txt = rootView.findViewById(R.id.txt);
    if (txt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("txt"));
    }

    // The lookup comes first, so a missing id is reported before a root of the wrong type fails
    // this cast.
    return new DialogProvinceItemBinding((TextView) rootView, txt);
  }
}
