/*
 * Binds the activity_line_call layout: a RelativeLayout root with an empty-state container, an
 * empty-state text view and a pull-to-refresh expandable list. Instances come from inflate, which
 * always ends in bind, or from bind called directly on an existing tree. bind throws instead of
 * returning a partly filled holder.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public final class ActivityLineCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView emptyTv;

  /**
   * Typed as PullToRefreshExpandableListView, unlike the PullToRefreshListView in the carrier
   * search binding. The view with ID list in this layout must be the expandable kind, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshExpandableListView list;

  private ActivityLineCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLay, @NonNull TextView emptyTv,
      @NonNull PullToRefreshExpandableListView list) {
    this.rootView = rootView;
    this.emptyLay = emptyLay;
    this.emptyTv = emptyTv;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps the returned view as the layout root for bind. A manual addView
    // follows only when requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_line_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineCallBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order empty_lay, empty_tv, list, which decides the reported name when
    // several are missing. For example, with empty_tv and list both absent, the message names
    // "emptyTv".
    missingId: {
      LinearLayout emptyLay = rootView.findViewById(R.id.empty_lay);
      if (emptyLay == null) {
        missingId = "emptyLay";
        break missingId;
      }
      TextView emptyTv = rootView.findViewById(R.id.empty_tv);
      if (emptyTv == null) {
        missingId = "emptyTv";
        break missingId;
      }
      PullToRefreshExpandableListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }
      // The root cast requires a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityLineCallBinding((RelativeLayout) rootView, emptyLay, emptyTv, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
