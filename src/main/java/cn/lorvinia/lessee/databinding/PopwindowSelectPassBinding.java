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

/**
 * A view binding class for the layout R.layout.popwindow_select_pass.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class PopwindowSelectPassBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View bottomView;

  public final GridView grid0;

  public final TextView grid1Title;

  public final LinearLayout mainLay;

  public final TextView okBtn;

  /**
   * The constructor is private, so only bind creates instances, after all five views have been
   * found.
   */
  private PopwindowSelectPassBinding(LinearLayout rootView, View bottomView, GridView grid0,
      TextView grid1Title, LinearLayout mainLay, TextView okBtn) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.grid0 = grid0;
    this.grid1Title = grid1Title;
    this.mainLay = mainLay;
    this.okBtn = okBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.popwindow_select_pass.
   */
  @NonNull
  public static PopwindowSelectPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.popwindow_select_pass.
   */
  @NonNull
  public static PopwindowSelectPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root, not parent. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.popwindow_select_pass, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code PopwindowSelectPassBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code PopwindowSelectPassBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static PopwindowSelectPassBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned before each lookup, so the exception names only the first missing view
    // in this order.
    missingId: {
      missingId = "bottomView";
      View bottomView = rootView.findViewById(R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "grid0";
      // This layout uses R.id.grid0, whereas popwindow_out_event uses R.id.grid. The two layouts
      // therefore cannot be bound by each other's class.
      GridView grid0 = (GridView) rootView.findViewById(R.id.grid0);
      if (grid0 == null) {
        break missingId;
      }

      missingId = "grid1Title";
      TextView grid1Title = (TextView) rootView.findViewById(R.id.grid_1_title);
      if (grid1Title == null) {
        break missingId;
      }

      missingId = "mainLay";
      LinearLayout mainLay = (LinearLayout) rootView.findViewById(R.id.main_lay);
      if (mainLay == null) {
        break missingId;
      }

      missingId = "okBtn";
      TextView okBtn = (TextView) rootView.findViewById(R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      return new PopwindowSelectPassBinding((LinearLayout) rootView, bottomView, grid0, grid1Title,
          mainLay, okBtn);
    }
    // The message uses the field name, so a missing R.id.grid_1_title reads "grid1Title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
