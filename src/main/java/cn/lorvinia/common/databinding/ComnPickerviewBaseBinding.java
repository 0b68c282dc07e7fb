/*
 * Binds the picker base layout, which is made of FrameLayouts: the root plus two containers found
 * by ids content_container and outmost_container. inflate creates the tree, and bind looks up both
 * containers, throwing NullPointerException with the missing name. A returned binding therefore
 * always holds both containers.
 */
package cn.lorvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.common.R;

public final class ComnPickerviewBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Located with findViewById on the root, which also tests the root itself. If the root carries
   * outmost_container, this field and getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout outmostContainer;

  private ComnPickerviewBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout outmostContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.outmostContainer = outmostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnPickerviewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComnPickerviewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comn_pickerview_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnPickerviewBaseBinding bind(@NonNull View rootView) {
    // Holds the name of the required view being looked up, reported if it is missing.
    String missingName;
    // content_container is checked first, so if both ids are missing, the error names
    // contentContainer.
    missingId: {
      missingName = "contentContainer";
      FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      missingName = "outmostContainer";
      FrameLayout outmostContainer = rootView.findViewById(R.id.outmost_container);
      if (outmostContainer == null) {
        break missingId;
      }

      return new ComnPickerviewBaseBinding((FrameLayout) rootView, contentContainer,
          outmostContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
