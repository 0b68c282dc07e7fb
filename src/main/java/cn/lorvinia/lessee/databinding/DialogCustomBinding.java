/*
 * Holds typed references to the views of the dialog_custom layout so callers reach them as fields
 * instead of repeated lookups. The inflate overloads build the layout from resources and pass its
 * root to bind. bind finds each required child by id, throws naming the first one that is absent,
 * and otherwise builds a holder whose fields never change and whose LinearLayout root is returned
 * by getRoot.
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

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnLine;

  @NonNull
  public final TextView content;

  /**
   * Looked up by R.id.content_view, which is a different view from content, found by R.id.content.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout dialogLay;

  @NonNull
  public final View dialogShuLine;

  @NonNull
  public final TextView left;

  /**
   * Its id is R.id.llButtonContainer, in camel case, unlike the snake-case ids of most other
   * fields here.
   */
  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogCustomBinding(@NonNull LinearLayout rootView, @NonNull View btnLine,
      @NonNull TextView content, @NonNull RelativeLayout contentView,
      @NonNull LinearLayout dialogLay, @NonNull View dialogShuLine, @NonNull TextView left,
      @NonNull LinearLayout llButtonContainer, @NonNull TextView right, @NonNull TextView title,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.btnLine = btnLine;
    this.content = content;
    this.contentView = contentView;
    this.dialogLay = dialogLay;
    this.dialogShuLine = dialogShuLine;
    this.left = left;
    this.llButtonContainer = llButtonContainer;
    this.right = right;
    this.title = title;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater does not apply the root's layout_ attributes from a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached by passing false; a parent only supplies layout params, and
    // attaching is done explicitly below. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw, skipping the constructor
    // call. Lookups run in field order, so if both content and title are absent, the message names
    // content.
    missingId: {
      missingId = "btnLine";
      View btnLine = rootView.findViewById(R.id.btn_line);
      if (btnLine == null) {
        break missingId;
      }

      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "contentView";
      RelativeLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "dialogLay";
      LinearLayout dialogLay = rootView.findViewById(R.id.dialog_lay);
      if (dialogLay == null) {
        break missingId;
      }

      missingId = "dialogShuLine";
      View dialogShuLine = rootView.findViewById(R.id.dialog_shu_line);
      if (dialogShuLine == null) {
        break missingId;
      }

      missingId = "left";
      TextView left = rootView.findViewById(R.id.left);
      if (left == null) {
        break missingId;
      }

      missingId = "llButtonContainer";
      LinearLayout llButtonContainer = rootView.findViewById(R.id.llButtonContainer);
      if (llButtonContainer == null) {
        break missingId;
      }

      missingId = "right";
      TextView right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "titleLine";
      View titleLine = rootView.findViewById(R.id.title_line);
      if (titleLine == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogCustomBinding((LinearLayout) rootView, btnLine, content, contentView,
          dialogLay, dialogShuLine, left, llButtonContainer, right, title, titleLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
