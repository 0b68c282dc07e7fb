/*
 * Binds the layout of the order-info screen, whose root is a LinearLayout, to five typed views.
 * These are two order text views, an image grid with its count text, and a pull-to-refresh list
 * from the handmark library. bind resolves the IDs in a fixed order and throws, naming the first
 * view it cannot find. Otherwise it returns a binding whose fields all refer to views in that one
 * tree.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgNum;

  @NonNull
  public final GridView imgs;

  @NonNull
  public final PullToRefreshListView list;

  @NonNull
  public final TextView orderCode;

  @NonNull
  public final TextView orderType;

  private ActivityOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView imgNum,
      @NonNull GridView imgs, @NonNull PullToRefreshListView list, @NonNull TextView orderCode,
      @NonNull TextView orderType) {
    this.rootView = rootView;
    this.imgNum = imgNum;
    this.imgs = imgs;
    this.list = list;
    this.orderCode = orderCode;
    this.orderType = orderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. If it is
   * false, parent only affects the layout parameters the inflater gives the root.
   */
  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderInfoBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String name;
    missingId: {
      name = "imgNum";
      TextView imgNum = (TextView) rootView.findViewById(R.id.img_num);
      if (imgNum == null) {
        break missingId;
      }

      name = "imgs";
      GridView imgs = (GridView) rootView.findViewById(R.id.imgs);
      if (imgs == null) {
        break missingId;
      }

      name = "list";
      // The cast requires the view with this ID to be a PullToRefreshListView or a subclass of it.
      // A plain ListView with the same ID would throw a ClassCastException rather than trigger the
      // missing-view path.
      PullToRefreshListView list = (PullToRefreshListView) rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      name = "orderCode";
      // This lookup uses the resource ID orderCode exactly as it is named, so renaming that ID
      // requires changing this line as well.
      TextView orderCode = (TextView) rootView.findViewById(R.id.orderCode);
      if (orderCode == null) {
        break missingId;
      }

      name = "orderType";
      TextView orderType = (TextView) rootView.findViewById(R.id.order_type);
      if (orderType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast to LinearLayout only at this
      // point.
      return new ActivityOrderInfoBinding((LinearLayout) rootView, imgNum, imgs, list, orderCode,
          orderType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
