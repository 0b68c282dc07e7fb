/*
 * Binds the activity_parking_space_thumb layout, whose root must be a ScrollView, to its single
 * child field of the app's ParkingSpaceThumbView type. inflate builds the layout and passes its
 * root to bind. bind finds the child by R.id.view_parking_space_thumb and either returns the
 * binding or throws NullPointerException naming viewParkingSpaceThumb.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.ParkingSpaceThumbView;

public final class ActivityParkingSpaceThumbBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ParkingSpaceThumbView viewParkingSpaceThumb;

  private ActivityParkingSpaceThumbBinding(@NonNull ScrollView rootView,
      @NonNull ParkingSpaceThumbView viewParkingSpaceThumb) {
    this.rootView = rootView;
    this.viewParkingSpaceThumb = viewParkingSpaceThumb;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingSpaceThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingSpaceThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ScrollView itself and not parent;
    // passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_parking_space_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingSpaceThumbBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "viewParkingSpaceThumb";
      ParkingSpaceThumbView viewParkingSpaceThumb = rootView.findViewById(R.id.view_parking_space_thumb);
      if (viewParkingSpaceThumb == null) {
        break missingId;
      }

      // The ScrollView cast runs after the lookup, so a missing child is reported before a wrong
      // root class.
      return new ActivityParkingSpaceThumbBinding((ScrollView) rootView, viewParkingSpaceThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
