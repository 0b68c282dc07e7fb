/*
 * Binds the activity_revise_car layout, whose root must be a ConstraintLayout, to four child
 * views. inflate builds the layout unattached, adds it to parent if asked, and hands its root to
 * bind. bind resolves each view by id in order and throws naming the first one absent, otherwise
 * returning the filled binding.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;

public final class ActivityReviseCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.bg_search_bar passes bind.
   */
  @NonNull
  public final View bgSearchBar;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText editSearch;

  /**
   * Declared as the app's MyRecyclerView and found under R.id.recycler_view; a plain RecyclerView
   * under that id fails the cast in bind.
   */
  @NonNull
  public final MyRecyclerView recyclerView;

  private ActivityReviseCarBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSearchBar,
      @NonNull TextView btnCancel, @NonNull EditText editSearch,
      @NonNull MyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.bgSearchBar = bgSearchBar;
    this.btnCancel = btnCancel;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviseCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root rather than parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_revise_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviseCarBinding bind(@NonNull View rootView) {
    String missingId;
    // A null lookup breaks here with missingId naming the view. For example, an absent
    // R.id.edit_search gives "Missing required view with ID: editSearch".
    missingId: {
      missingId = "bgSearchBar";
      View bgSearchBar = rootView.findViewById(R.id.bg_search_bar);
      if (bgSearchBar == null) {
        break missingId;
      }

      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "editSearch";
      EditText editSearch = rootView.findViewById(R.id.edit_search);
      if (editSearch == null) {
        break missingId;
      }

      missingId = "recyclerView";
      MyRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class surfaces only once all four views are
      // found.
      return new ActivityReviseCarBinding((ConstraintLayout) rootView, bgSearchBar, btnCancel,
          editSearch, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
