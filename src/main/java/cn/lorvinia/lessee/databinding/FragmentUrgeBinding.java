/*
 * Binds the fragment_urge layout, whose RelativeLayout root holds nine looked-up children. They
 * are an empty-state LinearLayout and its TextView, the plain View plglBottomLay, the row
 * plglBtnLay with plglImg and plglTxt, a RecyclerView, a SmartRefreshLayout and a RelativeLayout
 * found by root_lay. Both inflate overloads end in bind. bind resolves the nine in declaration
 * order and throws on the first missing one, naming its field. The returned holder keeps final
 * references to exactly those views.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentUrgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView emptyTv;

  /**
   * Typed as plain View, so only its presence is checked, not its class.
   */
  @NonNull
  public final View plglBottomLay;

  @NonNull
  public final LinearLayout plglBtnLay;

  @NonNull
  public final ImageView plglImg;

  @NonNull
  public final TextView plglTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A second RelativeLayout, looked up by root_lay. findViewById tests the root itself first, so
   * if the root carries that ID, this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rootLay;

  /**
   * Private, so instances come only from bind. The parameter order matches the lookup order there.
   */
  private FragmentUrgeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLay,
      @NonNull TextView emptyTv, @NonNull View plglBottomLay, @NonNull LinearLayout plglBtnLay,
      @NonNull ImageView plglImg, @NonNull TextView plglTxt, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootLay) {
    this.rootView = rootView;
    this.emptyLay = emptyLay;
    this.emptyTv = emptyTv;
    this.plglBottomLay = plglBottomLay;
    this.plglBtnLay = plglBtnLay;
    this.plglImg = plglImg;
    this.plglTxt = plglTxt;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUrgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUrgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the method returns the binding for the layout root
    // whatever attachToParent is. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_urge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUrgeBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.empty_lay;
      missingId = "emptyLay";
      LinearLayout emptyLay = rootView.findViewById(id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      missingId = "emptyTv";
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.plgl_bottom_lay;
      missingId = "plglBottomLay";
      View plglBottomLay = rootView.findViewById(id);
      if (plglBottomLay == null) {
        break missingId;
      }

      id = R.id.plgl_btn_lay;
      missingId = "plglBtnLay";
      LinearLayout plglBtnLay = rootView.findViewById(id);
      if (plglBtnLay == null) {
        break missingId;
      }

      id = R.id.plgl_img;
      missingId = "plglImg";
      ImageView plglImg = rootView.findViewById(id);
      if (plglImg == null) {
        break missingId;
      }

      id = R.id.plgl_txt;
      missingId = "plglTxt";
      TextView plglTxt = rootView.findViewById(id);
      if (plglTxt == null) {
        break missingId;
      }

      // This ID and refreshLayout below are camel case, unlike the snake-case IDs used for the
      // other views in this layout.
      id = R.id.recyclerView;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      // The container's class comes from the SmartRefreshLayout library. A view of another class
      // with this ID throws ClassCastException on assignment.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.root_lay;
      missingId = "rootLay";
      RelativeLayout rootLay = rootView.findViewById(id);
      if (rootLay == null) {
        break missingId;
      }

      return new FragmentUrgeBinding((RelativeLayout) rootView, emptyLay, emptyTv, plglBottomLay,
          plglBtnLay, plglImg, plglTxt, recyclerView, refreshLayout, rootLay);
    }
    // Only the first missing view is named. A layout lacking both empty_tv and root_lay reports
    // "emptyTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
