/*
 * Binds the item_addr_book layout: a LinearLayout root with seven descendants. These are TextViews
 * for addr, name and phone, plus a TextView and an ImageView each for delete and edit. inflate
 * creates the tree from the resource, and bind finds each child by ID in field order. bind throws
 * naming the first child it cannot find, otherwise it passes them all to the private constructor.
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

public final class ItemAddrBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addr;

  /**
   * deleteAddr and deleteAddrImg sit under separate IDs and are separate views; bind requires
   * both, so a row lacking either one cannot be bound.
   */
  @NonNull
  public final TextView deleteAddr;

  @NonNull
  public final ImageView deleteAddrImg;

  @NonNull
  public final TextView editAddr;

  @NonNull
  public final ImageView editAddrImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  private ItemAddrBookBinding(@NonNull LinearLayout rootView, @NonNull TextView addr,
      @NonNull TextView deleteAddr, @NonNull ImageView deleteAddrImg, @NonNull TextView editAddr,
      @NonNull ImageView editAddrImg, @NonNull TextView name, @NonNull TextView phone) {
    this.rootView = rootView;
    this.addr = addr;
    this.deleteAddr = deleteAddr;
    this.deleteAddrImg = deleteAddrImg;
    this.editAddr = editAddr;
    this.editAddrImg = editAddrImg;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddrBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddrBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_addr_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddrBookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // Each failed lookup breaks out with its field name; the seven lookups run in the same order
    // as the constructor parameters.
    missingId: {
      id = R.id.addr;
      TextView addr = rootView.findViewById(id);
      if (addr == null) {
        missingId = "addr";
        break missingId;
      }

      id = R.id.delete_addr;
      TextView deleteAddr = rootView.findViewById(id);
      if (deleteAddr == null) {
        missingId = "deleteAddr";
        break missingId;
      }

      id = R.id.delete_addr_img;
      ImageView deleteAddrImg = rootView.findViewById(id);
      if (deleteAddrImg == null) {
        missingId = "deleteAddrImg";
        break missingId;
      }

      id = R.id.edit_addr;
      TextView editAddr = rootView.findViewById(id);
      if (editAddr == null) {
        missingId = "editAddr";
        break missingId;
      }

      id = R.id.edit_addr_img;
      ImageView editAddrImg = rootView.findViewById(id);
      if (editAddrImg == null) {
        missingId = "editAddrImg";
        break missingId;
      }

      // R.id.name is the same constant ItemAddrBinding uses, but findViewById searches only within
      // rootView, so the match comes from this row's own tree.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        missingId = "name";
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        missingId = "phone";
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ItemAddrBookBinding((LinearLayout) rootView, addr, deleteAddr, deleteAddrImg,
          editAddr, editAddrImg, name, phone);
    }
    // For example, if edit_addr_img is the first missing ID, the message ends in editAddrImg and
    // name and phone are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
