/*
 * Binds the activity_create_address layout, whose root is a LinearLayout, to six typed child
 * references: three text inputs, a district label, a district container and a pull-to-refresh
 * list. Both inflate overloads funnel into bind. bind resolves the views in field order and either
 * constructs the holder or throws, naming the first view it could not find.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityCreateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addr;

  @NonNull
  public final TextView district;

  @NonNull
  public final LinearLayout districtLay;

  @NonNull
  public final PullToRefreshListView list;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  private ActivityCreateAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText addr,
      @NonNull TextView district, @NonNull LinearLayout districtLay,
      @NonNull PullToRefreshListView list, @NonNull EditText name, @NonNull EditText phone) {
    this.rootView = rootView;
    this.addr = addr;
    this.district = district;
    this.districtLay = districtLay;
    this.list = list;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The returned root therefore gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps the returned view as the layout root that bind expects. When
    // attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_create_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAddressBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in alphabetical field order, so if district_lay and phone are both missing, only
    // "districtLay" is reported. The message uses the Java field name, not the resource ID.
    missingId: {
      EditText addr = rootView.findViewById(R.id.addr);
      if (addr == null) {
        missingId = "addr";
        break missingId;
      }
      TextView district = rootView.findViewById(R.id.district);
      if (district == null) {
        missingId = "district";
        break missingId;
      }
      LinearLayout districtLay = rootView.findViewById(R.id.district_lay);
      if (districtLay == null) {
        missingId = "districtLay";
        break missingId;
      }
      PullToRefreshListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }
      EditText name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      EditText phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        missingId = "phone";
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout. A tree with another root type throws
      // ClassCastException here even after every child lookup has succeeded.
      return new ActivityCreateAddressBinding((LinearLayout) rootView, addr, district, districtLay,
          list, name, phone);
    }
    // Reached only through a break above, so missingId always holds the name of the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
