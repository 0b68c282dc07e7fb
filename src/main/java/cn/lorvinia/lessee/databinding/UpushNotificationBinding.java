package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * A view binding class for the layout R.layout.upush_notification.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class UpushNotificationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView notificationLargeIcon1;

  public final ImageView notificationLargeIcon2;

  public final TextView notificationText;

  public final TextView notificationTitle;

  public final RelativeLayout upushNotification1;

  public final RelativeLayout upushNotification2;

  /**
   * The constructor is private, so every instance has passed bind's checks for all six views.
   */
  private UpushNotificationBinding(RelativeLayout rootView, ImageView notificationLargeIcon1,
      ImageView notificationLargeIcon2, TextView notificationText, TextView notificationTitle,
      RelativeLayout upushNotification1, RelativeLayout upushNotification2) {
    this.rootView = rootView;
    this.notificationLargeIcon1 = notificationLargeIcon1;
    this.notificationLargeIcon2 = notificationLargeIcon2;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
    this.upushNotification1 = upushNotification1;
    this.upushNotification2 = upushNotification2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.upush_notification.
   */
  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.upush_notification.
   */
  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root, not parent; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.upush_notification, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code UpushNotificationBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code UpushNotificationBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static UpushNotificationBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so only the first missing view in this order is named,
    // and the lookups after it are skipped.
    missingId: {
      missingId = "notificationLargeIcon1";
      // A view with this id but another type throws ClassCastException rather than reaching the
      // NullPointerException below.
      ImageView notificationLargeIcon1 =
          (ImageView) rootView.findViewById(R.id.notification_large_icon1);
      if (notificationLargeIcon1 == null) {
        break missingId;
      }

      missingId = "notificationLargeIcon2";
      ImageView notificationLargeIcon2 =
          (ImageView) rootView.findViewById(R.id.notification_large_icon2);
      if (notificationLargeIcon2 == null) {
        break missingId;
      }

      missingId = "notificationText";
      TextView notificationText = (TextView) rootView.findViewById(R.id.notification_text);
      if (notificationText == null) {
        break missingId;
      }

      missingId = "notificationTitle";
      TextView notificationTitle = (TextView) rootView.findViewById(R.id.notification_title);
      if (notificationTitle == null) {
        break missingId;
      }

      missingId = "upushNotification1";
      // This is cast to RelativeLayout, like the root. findViewById also matches rootView itself,
      // so this may be the root if it carries R.id.upush_notification1.
      RelativeLayout upushNotification1 =
          (RelativeLayout) rootView.findViewById(R.id.upush_notification1);
      if (upushNotification1 == null) {
        break missingId;
      }

      missingId = "upushNotification2";
      RelativeLayout upushNotification2 =
          (RelativeLayout) rootView.findViewById(R.id.upush_notification2);
      if (upushNotification2 == null) {
        break missingId;
      }

      return new UpushNotificationBinding((RelativeLayout) rootView, notificationLargeIcon1,
          notificationLargeIcon2, notificationText, notificationTitle, upushNotification1,
          upushNotification2);
    }
    // The message carries the field name: a missing R.id.notification_large_icon2 reads
    // "notificationLargeIcon2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
