/*
 * Binds the layout of the out-authorize screen, which has a CoordinatorLayout root, to nineteen
 * typed views. These include an AppBarLayout with a CollapsingToolbarLayout and TabLayout, a
 * ViewPager, and several image buttons, text views and container layouts. Both inflate overloads
 * send the new tree to bind. bind checks each ID in a fixed order and either builds the binding or
 * throws with the name of the first missing view. Every field is final and never null, so code
 * holding a binding can use any view without checking it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.lorvinia.lessee.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOutAuthorizeBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, and getRoot returns it with that type, so callers can use it as a
   * CoordinatorLayout without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView banOut;

  @NonNull
  public final TextView canOut;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoTop;

  @NonNull
  public final ImageView ivOutEvent;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout netError;

  @NonNull
  public final ImageView plglAllImg;

  @NonNull
  public final TextView plglAllTxt;

  @NonNull
  public final LinearLayout plglBottomLay;

  @NonNull
  public final ImageView supplyRegister;

  @NonNull
  public final TabLayout toolbarTab;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final TextView tvOutEvent;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the root followed by the nineteen views in the same order that bind looks them up.
   * Adding a view means changing the field, this parameter list, the assignments and the
   * constructor call in bind together.
   */
  private ActivityOutAuthorizeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView banOut, @NonNull TextView canOut,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LinearLayout headLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivGoTop, @NonNull ImageView ivOutEvent,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSearch, @NonNull LinearLayout netError,
      @NonNull ImageView plglAllImg, @NonNull TextView plglAllTxt,
      @NonNull LinearLayout plglBottomLay, @NonNull ImageView supplyRegister,
      @NonNull TabLayout toolbarTab, @NonNull LinearLayout topLay, @NonNull TextView tvOutEvent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banOut = banOut;
    this.canOut = canOut;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headLayout = headLayout;
    this.ivBack = ivBack;
    this.ivGoTop = ivGoTop;
    this.ivOutEvent = ivOutEvent;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.netError = netError;
    this.plglAllImg = plglAllImg;
    this.plglAllTxt = plglAllTxt;
    this.plglBottomLay = plglBottomLay;
    this.supplyRegister = supplyRegister;
    this.toolbarTab = toolbarTab;
    this.topLay = topLay;
    this.tvOutEvent = tvOutEvent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater itself; with attachToParent true, a null parent
   * would throw at addView. A root added this way stays attached to parent even if bind then
   * fails.
   */
  @NonNull
  public static ActivityOutAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_out_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutAuthorizeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String name;
    // Each name is set before its lookup, so a break carries the name of the view that failed. For
    // example, if app_bar_layout, ban_out and can_out are found but collapsing_toolbar_layout is
    // not, the message ends in "collapsingToolbarLayout". None of the fifteen IDs after it are
    // looked up.
    missingId: {
      name = "appBarLayout";
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      name = "banOut";
      TextView banOut = (TextView) rootView.findViewById(R.id.ban_out);
      if (banOut == null) {
        break missingId;
      }

      name = "canOut";
      TextView canOut = (TextView) rootView.findViewById(R.id.can_out);
      if (canOut == null) {
        break missingId;
      }

      name = "collapsingToolbarLayout";
      // The cast needs the view with this ID to be the Material CollapsingToolbarLayout; a view of
      // another class throws a ClassCastException here instead of reaching the throw at the end.
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      name = "headLayout";
      LinearLayout headLayout = (LinearLayout) rootView.findViewById(R.id.head_layout);
      if (headLayout == null) {
        break missingId;
      }

      name = "ivBack";
      ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      name = "ivGoTop";
      ImageView ivGoTop = (ImageView) rootView.findViewById(R.id.iv_go_top);
      if (ivGoTop == null) {
        break missingId;
      }

      name = "ivOutEvent";
      ImageView ivOutEvent = (ImageView) rootView.findViewById(R.id.iv_out_event);
      if (ivOutEvent == null) {
        break missingId;
      }

      name = "ivRefresh";
      ImageView ivRefresh = (ImageView) rootView.findViewById(R.id.iv_refresh);
      if (ivRefresh == null) {
        break missingId;
      }

      name = "ivSearch";
      ImageView ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      name = "netError";
      LinearLayout netError = (LinearLayout) rootView.findViewById(R.id.net_error);
      if (netError == null) {
        break missingId;
      }

      name = "plglAllImg";
      ImageView plglAllImg = (ImageView) rootView.findViewById(R.id.plgl_all_img);
      if (plglAllImg == null) {
        break missingId;
      }

      name = "plglAllTxt";
      TextView plglAllTxt = (TextView) rootView.findViewById(R.id.plgl_all_txt);
      if (plglAllTxt == null) {
        break missingId;
      }

      name = "plglBottomLay";
      LinearLayout plglBottomLay = (LinearLayout) rootView.findViewById(R.id.plgl_bottom_lay);
      if (plglBottomLay == null) {
        break missingId;
      }

      name = "supplyRegister";
      ImageView supplyRegister = (ImageView) rootView.findViewById(R.id.supply_register);
      if (supplyRegister == null) {
        break missingId;
      }

      name = "toolbarTab";
      // This view must be the Material TabLayout, and viewPager below must be the androidx
      // ViewPager; each cast fails if the layout uses a different class under that ID.
      TabLayout toolbarTab = (TabLayout) rootView.findViewById(R.id.toolbar_tab);
      if (toolbarTab == null) {
        break missingId;
      }

      name = "topLay";
      LinearLayout topLay = (LinearLayout) rootView.findViewById(R.id.top_lay);
      if (topLay == null) {
        break missingId;
      }

      name = "tvOutEvent";
      TextView tvOutEvent = (TextView) rootView.findViewById(R.id.tv_out_event);
      if (tvOutEvent == null) {
        break missingId;
      }

      name = "viewPager";
      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // All nineteen lookups have succeeded by this point, so the only thing that can still fail
      // is the cast of the root to CoordinatorLayout.
      return new ActivityOutAuthorizeBinding((CoordinatorLayout) rootView, appBarLayout, banOut,
          canOut, collapsingToolbarLayout, headLayout, ivBack, ivGoTop, ivOutEvent, ivRefresh,
          ivSearch, netError, plglAllImg, plglAllTxt, plglBottomLay, supplyRegister, toolbarTab,
          topLay, tvOutEvent, viewPager);
    }
    // Reached only through a break; the message ends with the field name, not the resource ID
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
