package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * A view binding class for the layout R.layout.title_bar.
 * <p>
 * Provides access to the views using {@link #getRoot()} getter,
 * or can be inflated using {@link #inflate(LayoutInflater)}.
 */
public final class TitleBarBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and flTitleContainer is looked up separately. Because findViewById
   * also matches the view it is called on, both refer to one view if the root itself carries that
   * id.
   */
  private final FrameLayout rootView;

  public final FrameLayout flTitleContainer;

  public final ImageButton titleBackBtn;

  public final TextView titleCenterTV;

  public final LinearLayout titleLeftBackLin;

  public final ImageView titleLeftImg;

  public final RelativeLayout titleLeftImgFL;

  public final TextView titleLeftTV;

  public final ImageView titleLeftTopImg;

  public final ImageButton titleRightImg;

  public final TextView titleRightTV;

  /**
   * The constructor is private, so every instance has passed bind's checks for all ten views.
   */
  private TitleBarBinding(FrameLayout rootView, FrameLayout flTitleContainer,
      ImageButton titleBackBtn, TextView titleCenterTV, LinearLayout titleLeftBackLin,
      ImageView titleLeftImg, RelativeLayout titleLeftImgFL, TextView titleLeftTV,
      ImageView titleLeftTopImg, ImageButton titleRightImg, TextView titleRightTV) {
    this.rootView = rootView;
    this.flTitleContainer = flTitleContainer;
    this.titleBackBtn = titleBackBtn;
    this.titleCenterTV = titleCenterTV;
    this.titleLeftBackLin = titleLeftBackLin;
    this.titleLeftImg = titleLeftImg;
    this.titleLeftImgFL = titleLeftImgFL;
    this.titleLeftTV = titleLeftTV;
    this.titleLeftTopImg = titleLeftTopImg;
    this.titleRightImg = titleRightImg;
    this.titleRightTV = titleRightTV;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout R.layout.title_bar.
   */
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until a container adds
    // the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout R.layout.title_bar.
   */
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the title bar root, not parent; parent only
    // shapes LayoutParams.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code TitleBarBinding}.
   *
   * @param rootView The root {@code View} you wish to bind.  This {@code View} is expected to be
   *     the root of a layout xml that includes all the necessary views.
   * @return A new {@code TitleBarBinding} instance bound to {@code rootView}.
   * @throws NullPointerException if {@code rootView} is null or any views expected by this
   *     binding are missing.
   */
  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so only the first missing view in this order is
    // reported.
    missingId: {
      missingId = "flTitleContainer";
      // Each cast throws ClassCastException if a view with this id has another type. Only absence
      // leads to the NullPointerException below.
      FrameLayout flTitleContainer = (FrameLayout) rootView.findViewById(R.id.flTitleContainer);
      if (flTitleContainer == null) {
        break missingId;
      }

      missingId = "titleBackBtn";
      ImageButton titleBackBtn = (ImageButton) rootView.findViewById(R.id.titleBackBtn);
      if (titleBackBtn == null) {
        break missingId;
      }

      missingId = "titleCenterTV";
      TextView titleCenterTV = (TextView) rootView.findViewById(R.id.titleCenterTV);
      if (titleCenterTV == null) {
        break missingId;
      }

      missingId = "titleLeftBackLin";
      LinearLayout titleLeftBackLin = (LinearLayout) rootView.findViewById(R.id.titleLeftBackLin);
      if (titleLeftBackLin == null) {
        break missingId;
      }

      missingId = "titleLeftImg";
      ImageView titleLeftImg = (ImageView) rootView.findViewById(R.id.titleLeftImg);
      if (titleLeftImg == null) {
        break missingId;
      }

      missingId = "titleLeftImgFL";
      // Despite the FL suffix, this view is cast to RelativeLayout, so the layout must declare it
      // as one.
      RelativeLayout titleLeftImgFL = (RelativeLayout) rootView.findViewById(R.id.titleLeftImgFL);
      if (titleLeftImgFL == null) {
        break missingId;
      }

      missingId = "titleLeftTV";
      TextView titleLeftTV = (TextView) rootView.findViewById(R.id.titleLeftTV);
      if (titleLeftTV == null) {
        break missingId;
      }

      missingId = "titleLeftTopImg";
      ImageView titleLeftTopImg = (ImageView) rootView.findViewById(R.id.titleLeftTopImg);
      if (titleLeftTopImg == null) {
        break missingId;
      }

      missingId = "titleRightImg";
      ImageButton titleRightImg = (ImageButton) rootView.findViewById(R.id.titleRightImg);
      if (titleRightImg == null) {
        break missingId;
      }

      missingId = "titleRightTV";
      TextView titleRightTV = (TextView) rootView.findViewById(R.id.titleRightTV);
      if (titleRightTV == null) {
        break missingId;
      }

      return new TitleBarBinding((FrameLayout) rootView, flTitleContainer, titleBackBtn,
          titleCenterTV, titleLeftBackLin, titleLeftImg, titleLeftImgFL, titleLeftTV,
          titleLeftTopImg, titleRightImg, titleRightTV);
    }
    // Here the field names equal the id names, so the message names the R.id entry directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
