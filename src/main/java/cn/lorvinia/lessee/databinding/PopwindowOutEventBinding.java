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
import cn.lorvinia.lessee.ui.view.PopWindowBtn;

/**
 * A view binding class for the layout R.layout.popwindow_out_event.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class PopwindowOutEventBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot() with its concrete LinearLayout type.
   * bind casts rootView to LinearLayout, so a layout with a different root type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final View bottomView;

  public final GridView grid;

  public final TextView grid1Title;

  public final TextView grid2Title;

  public final LinearLayout mainLay;

  public final TextView okBtn;

  public final PopWindowBtn tvEventAll;

  public final PopWindowBtn tvEventIn;

  public final PopWindowBtn tvEventOther;

  public final PopWindowBtn tvEventOut;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * all ten views are non-null.
   */
  private PopwindowOutEventBinding(LinearLayout rootView, View bottomView, GridView grid,
      TextView grid1Title, TextView grid2Title, LinearLayout mainLay, TextView okBtn,
      PopWindowBtn tvEventAll, PopWindowBtn tvEventIn, PopWindowBtn tvEventOther,
      PopWindowBtn tvEventOut) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.grid = grid;
    this.grid1Title = grid1Title;
    this.grid2Title = grid2Title;
    this.mainLay = mainLay;
    this.okBtn = okBtn;
    this.tvEventAll = tvEventAll;
    this.tvEventIn = tvEventIn;
    this.tvEventOther = tvEventOther;
    this.tvEventOut = tvEventOut;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.popwindow_out_event.
   */
  @NonNull
  public static PopwindowOutEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent LayoutParams are generated for the inflated root, so its
    // layout_ attributes have no effect until a container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.popwindow_out_event.
   */
  @NonNull
  public static PopwindowOutEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. parent only supplies LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.popwindow_out_event, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code PopwindowOutEventBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code PopwindowOutEventBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static PopwindowOutEventBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId is set before its lookup, so breaking out of this block reports the first
    // view, in this order, that was not found. Views after it are never looked up.
    missingId: {
      missingId = "bottomView";
      View bottomView = rootView.findViewById(R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "grid";
      // findViewById searches rootView and its descendants. If a view has this id but a different
      // type, this throws ClassCastException instead of the NullPointerException below.
      GridView grid = (GridView) rootView.findViewById(R.id.grid);
      if (grid == null) {
        break missingId;
      }

      missingId = "grid1Title";
      TextView grid1Title = (TextView) rootView.findViewById(R.id.grid_1_title);
      if (grid1Title == null) {
        break missingId;
      }

      missingId = "grid2Title";
      TextView grid2Title = (TextView) rootView.findViewById(R.id.grid_2_title);
      if (grid2Title == null) {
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

      missingId = "tvEventAll";
      PopWindowBtn tvEventAll = (PopWindowBtn) rootView.findViewById(R.id.tv_event_all);
      if (tvEventAll == null) {
        break missingId;
      }

      missingId = "tvEventIn";
      PopWindowBtn tvEventIn = (PopWindowBtn) rootView.findViewById(R.id.tv_event_in);
      if (tvEventIn == null) {
        break missingId;
      }

      missingId = "tvEventOther";
      PopWindowBtn tvEventOther = (PopWindowBtn) rootView.findViewById(R.id.tv_event_other);
      if (tvEventOther == null) {
        break missingId;
      }

      missingId = "tvEventOut";
      PopWindowBtn tvEventOut = (PopWindowBtn) rootView.findViewById(R.id.tv_event_out);
      if (tvEventOut == null) {
        break missingId;
      }

      return new PopwindowOutEventBinding((LinearLayout) rootView, bottomView, grid, grid1Title,
          grid2Title, mainLay, okBtn, tvEventAll, tvEventIn, tvEventOther, tvEventOut);
    }
    // The message carries the field name, not the resource name. For example, a missing
    // R.id.grid_1_title is reported as "grid1Title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
