package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * A view binding class for the layout R.layout.upush_bar_image_notification.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class UpushBarImageNotificationBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout; bind casts rootView to that type and throws
   * ClassCastException otherwise.
   */
  private final LinearLayout rootView;

  public final ImageView notificationBarImage;

  /**
   * The constructor is private, so bind, which has already checked the image view, is the only
   * caller.
   */
  private UpushBarImageNotificationBinding(LinearLayout rootView,
      ImageView notificationBarImage) {
    this.rootView = rootView;
    this.notificationBarImage = notificationBarImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.upush_bar_image_notification.
   */
  @NonNull
  public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams until something adds
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.upush_bar_image_notification.
   */
  @NonNull
  public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; any attaching happens
    // below.
    View root = inflater.inflate(R.layout.upush_bar_image_notification, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code UpushBarImageNotificationBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code UpushBarImageNotificationBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static UpushBarImageNotificationBinding bind(@NonNull View rootView) {
    String missingId;
    // There is only one required view, so missingId can only ever hold this one name.
    missingId: {
      missingId = "notificationBarImage";
      ImageView notificationBarImage =
          (ImageView) rootView.findViewById(R.id.notification_bar_image);
      if (notificationBarImage == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. notificationBarImage may be any descendant, or
      // rootView itself if the root carries that id.
      return new UpushBarImageNotificationBinding((LinearLayout) rootView, notificationBarImage);
    }
    // The message uses the field name, so a missing R.id.notification_bar_image reads
    // "notificationBarImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
