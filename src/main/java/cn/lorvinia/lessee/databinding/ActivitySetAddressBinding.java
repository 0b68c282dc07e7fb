/*
 * Wraps the address-setting layout. inflate builds the view tree from
 * R.layout.activity_set_address and hands its root to bind. bind looks up the address input, the
 * district text, the district row and the pull-to-refresh list once, and stores them in final
 * public fields. bind either returns an instance with all four views set or throws, so callers
 * never see a partly filled binding.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Setting address screen
 */
public final class ActivitySetAddressBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout. If the layout's top
   * element is another class, bind throws ClassCastException after all four lookups succeed.
   */
  private final LinearLayout rootView;

  public final EditText addr;

  public final TextView district;

  public final LinearLayout districtLay;

  public final PullToRefreshListView list;

  private ActivitySetAddressBinding(LinearLayout rootView, EditText addr, TextView district,
      LinearLayout districtLay, PullToRefreshListView list) {
    this.rootView = rootView;
    this.addr = addr;
    this.district = district;
    this.districtLay = districtLay;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySetAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySetAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params.
    // Attaching with addView afterwards lets bind receive the inflated root rather than the
    // parent. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_set_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySetAddressBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "addr";
      EditText addr = rootView.findViewById(R.id.addr);
      if (addr == null) {
        break missingId;
      }

      missingId = "district";
      TextView district = rootView.findViewById(R.id.district);
      if (district == null) {
        break missingId;
      }

      missingId = "districtLay";
      LinearLayout districtLay = rootView.findViewById(R.id.district_lay);
      if (districtLay == null) {
        break missingId;
      }

      missingId = "list";
      PullToRefreshListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      return new ActivitySetAddressBinding((LinearLayout) rootView, addr, district, districtLay,
          list);
    }
    // This line is reached only through a break. For example, a layout lacking R.id.district gets
    // past the addr check and fails with a message ending in district.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
