/*
 * Gives typed references to the views of the settings item layout, whose children are placed
 * straight into a caller-supplied parent. Unlike the picker bindings, inflate requires a non-null
 * parent, inflates the layout into it, and then binds the parent itself. As a result, getRoot
 * returns that parent and not a separate inflated view. bind searches the given view's subtree for
 * ten ids in a fixed order and throws an exception naming the first one it does not find. No cast
 * is applied, so any View can serve as the root.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnViewSetItemCompBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View comnBgItem;

  @NonNull
  public final View comnBottomLine;

  @NonNull
  public final ImageView comnIvArrowRight;

  @NonNull
  public final ImageView comnIvIcon;

  @NonNull
  public final TextView comnMarkNecessary;

  /**
   * This is the ViewStub itself; once the stub is inflated it leaves the hierarchy, and the field
   * still points to the detached stub rather than to the view that replaced it.
   */
  @NonNull
  public final ViewStub comnStubEdit;

  @NonNull
  public final TextView comnTvLabel;

  @NonNull
  public final TextView comnTvText;

  @NonNull
  public final TextView comnTvTextExtra;

  @NonNull
  public final TextView comnTvUnit;

  private ComnViewSetItemCompBinding(@NonNull View rootView, @NonNull View comnBgItem,
      @NonNull View comnBottomLine, @NonNull ImageView comnIvArrowRight,
      @NonNull ImageView comnIvIcon, @NonNull TextView comnMarkNecessary,
      @NonNull ViewStub comnStubEdit, @NonNull TextView comnTvLabel, @NonNull TextView comnTvText,
      @NonNull TextView comnTvTextExtra, @NonNull TextView comnTvUnit) {
    this.rootView = rootView;
    this.comnBgItem = comnBgItem;
    this.comnBottomLine = comnBottomLine;
    this.comnIvArrowRight = comnIvArrowRight;
    this.comnIvIcon = comnIvIcon;
    this.comnMarkNecessary = comnMarkNecessary;
    this.comnStubEdit = comnStubEdit;
    this.comnTvLabel = comnTvLabel;
    this.comnTvText = comnTvText;
    this.comnTvTextExtra = comnTvTextExtra;
    this.comnTvUnit = comnTvUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnViewSetItemCompBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout has no root of its own to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children end up inside parent.
    inflater.inflate(R.layout.comn_view_set_item_comp, parent);
    // The parent is bound, not the inflated result, so lookups run over the whole parent subtree.
    // If parent already holds views with these ids, for example from an earlier inflate,
    // findViewById returns the first match it meets, which may be the older view.
    return bind(parent);
  }

  @NonNull
  public static ComnViewSetItemCompBinding bind(@NonNull View rootView) {
    // Tracks the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "comnBgItem";
      View comnBgItem = rootView.findViewById(R.id.comn_bg_item);
      if (comnBgItem == null) {
        break missingId;
      }

      missingId = "comnBottomLine";
      View comnBottomLine = rootView.findViewById(R.id.comn_bottom_line);
      if (comnBottomLine == null) {
        break missingId;
      }

      missingId = "comnIvArrowRight";
      ImageView comnIvArrowRight = rootView.findViewById(R.id.comn_iv_arrow_right);
      if (comnIvArrowRight == null) {
        break missingId;
      }

      missingId = "comnIvIcon";
      ImageView comnIvIcon = rootView.findViewById(R.id.comn_iv_icon);
      if (comnIvIcon == null) {
        break missingId;
      }

      missingId = "comnMarkNecessary";
      TextView comnMarkNecessary = rootView.findViewById(R.id.comn_mark_necessary);
      if (comnMarkNecessary == null) {
        break missingId;
      }

      missingId = "comnStubEdit";
      ViewStub comnStubEdit = rootView.findViewById(R.id.comn_stub_edit);
      if (comnStubEdit == null) {
        break missingId;
      }

      missingId = "comnTvLabel";
      TextView comnTvLabel = rootView.findViewById(R.id.comn_tv_label);
      if (comnTvLabel == null) {
        break missingId;
      }

      missingId = "comnTvText";
      TextView comnTvText = rootView.findViewById(R.id.comn_tv_text);
      if (comnTvText == null) {
        break missingId;
      }

      missingId = "comnTvTextExtra";
      TextView comnTvTextExtra = rootView.findViewById(R.id.comn_tv_text_extra);
      if (comnTvTextExtra == null) {
        break missingId;
      }

      missingId = "comnTvUnit";
      TextView comnTvUnit = rootView.findViewById(R.id.comn_tv_unit);
      if (comnTvUnit == null) {
        break missingId;
      }

      // rootView is stored as given, so the binding's root is whatever view was searched: the
      // parent when built through inflate.
      return new ComnViewSetItemCompBinding(rootView, comnBgItem, comnBottomLine, comnIvArrowRight,
          comnIvIcon, comnMarkNecessary, comnStubEdit, comnTvLabel, comnTvText, comnTvTextExtra,
          comnTvUnit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
