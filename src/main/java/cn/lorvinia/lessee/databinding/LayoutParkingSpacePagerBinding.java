/*
 * Binds the parking-space pager layout, exposing its ViewPager, its TabLayout and one text view as
 * typed fields. The inflate overloads create the tree from R.layout.layout_parking_space_pager and
 * pass it to bind. bind looks up the three children in order and throws NullPointerException
 * naming the first one absent.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.lorvinia.lessee.R;

import com.google.android.material.tabs.TabLayout;

public final class LayoutParkingSpacePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pagerParkingSpace;

  @NonNull
  public final TabLayout tabParkingSpace;

  @NonNull
  public final TextView tvLoadUnloadType;

  /**
   * Private, and reached only from bind once all three views are found. No link between the pager
   * and the tab layout is made here.
   */
  private LayoutParkingSpacePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager pagerParkingSpace, @NonNull TabLayout tabParkingSpace,
      @NonNull TextView tvLoadUnloadType) {
    this.rootView = rootView;
    this.pagerParkingSpace = pagerParkingSpace;
    this.tabParkingSpace = tabParkingSpace;
    this.tvLoadUnloadType = tvLoadUnloadType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParkingSpacePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParkingSpacePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent for layout params but never attaches the view. With
    // attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_parking_space_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParkingSpacePagerBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // The order of checks decides which name is reported. With both pager and tabs absent, the
    // message names pagerParkingSpace because its check breaks first.
    missingId: {
      missingId = "pagerParkingSpace";
      ViewPager pagerParkingSpace = rootView.findViewById(R.id.pager_parking_space);
      if (pagerParkingSpace == null) {
        break missingId;
      }

      missingId = "tabParkingSpace";
      TabLayout tabParkingSpace = rootView.findViewById(R.id.tab_parking_space);
      if (tabParkingSpace == null) {
        break missingId;
      }

      missingId = "tvLoadUnloadType";
      TextView tvLoadUnloadType = rootView.findViewById(R.id.tv_load_unload_type);
      if (tvLoadUnloadType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // the lookups have already succeeded.
      return new LayoutParkingSpacePagerBinding((ConstraintLayout) rootView, pagerParkingSpace,
          tabParkingSpace, tvLoadUnloadType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
