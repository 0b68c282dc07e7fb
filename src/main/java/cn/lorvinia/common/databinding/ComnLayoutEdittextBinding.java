/*
 * Binds a layout whose root is itself an EditText. It exposes that root and the EditText found by
 * id edit_text; inflate builds the tree, and bind checks the one required view before
 * constructing.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnLayoutEdittextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText editText;

  private ComnLayoutEdittextBinding(@NonNull EditText rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnLayoutEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnLayoutEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comn_layout_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnLayoutEdittextBinding bind(@NonNull View rootView) {
    // findViewById also checks the root view itself, so if the root carries edit_text, then
    // editText and getRoot() return the same object.
    EditText editText = rootView.findViewById(R.id.edit_text);
    if (editText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("editText"));
    }

    // The cast throws ClassCastException when the given root is not an EditText.
    return new ComnLayoutEdittextBinding((EditText) rootView, editText);
  }
}
