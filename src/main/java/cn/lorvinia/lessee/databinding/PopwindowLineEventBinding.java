/*
 * Binds the line-event pop-up layout: a LinearLayout root with two GridViews, two title text
 * views, an inner LinearLayout, a bottom View and an ok text view. inflate builds it from
 * R.layout.popwindow_line_event and calls bind. bind resolves the seven children in a fixed order,
 * checks each for null, and either returns the populated instance or throws NullPointerException
 * naming the first absent field.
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

public final class PopwindowLineEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class with R.id.bottom_view passes the lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final GridView grid;

  /**
   * The grid fields use ids grid and grid0, while the titles use grid_1_title and grid_2_title.
   * Nothing in this class pairs a grid with a title.
   */
  @NonNull
  public final GridView grid0;

  @NonNull
  public final TextView grid1Title;

  @NonNull
  public final TextView grid2Title;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final TextView okBtn;

  /**
   * Private; bind passes two GridViews and three TextViews. Swapping either same-typed pair would
   * still compile, so argument order must track the field order.
   */
  private PopwindowLineEventBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull GridView grid, @NonNull GridView grid0, @NonNull TextView grid1Title,
      @NonNull TextView grid2Title, @NonNull LinearLayout mainLay, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.grid = grid;
    this.grid0 = grid0;
    this.grid1Title = grid1Title;
    this.grid2Title = grid2Title;
    this.mainLay = mainLay;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLineEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done with addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popwindow_line_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLineEventBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Example: if grid0 and ok_btn are both absent, the break at grid0 fires first. The message
    // names grid0, and ok_btn is never looked up.
    missingId: {
      missingId = "bottomView";
      View bottomView = rootView.findViewById(R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "grid";
      GridView grid = rootView.findViewById(R.id.grid);
      if (grid == null) {
        break missingId;
      }

      missingId = "grid0";
      GridView grid0 = rootView.findViewById(R.id.grid0);
      if (grid0 == null) {
        break missingId;
      }

      missingId = "grid1Title";
      TextView grid1Title = rootView.findViewById(R.id.grid_1_title);
      if (grid1Title == null) {
        break missingId;
      }

      missingId = "grid2Title";
      TextView grid2Title = rootView.findViewById(R.id.grid_2_title);
      if (grid2Title == null) {
        break missingId;
      }

      missingId = "mainLay";
      LinearLayout mainLay = rootView.findViewById(R.id.main_lay);
      if (mainLay == null) {
        break missingId;
      }

      missingId = "okBtn";
      TextView okBtn = rootView.findViewById(R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after all seven lookups, so a root of another class
      // fails here with ClassCastException.
      return new PopwindowLineEventBinding((LinearLayout) rootView, bottomView, grid, grid0,
          grid1Title, grid2Title, mainLay, okBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
