/*
 * Binds the welcome layout, which has a RelativeLayout root and one required child, the image view
 * start_animation. inflate builds the tree, and bind resolves that child.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * Welcome Page
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView startAnimation;

  private ActivitySplashBinding(RelativeLayout rootView, ImageView startAnimation) {
    this.rootView = rootView;
    this.startAnimation = startAnimation;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; addView does the attaching.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view there is no labeled block. A missing start_animation throws at once with a
   * message ending in startAnimation, and a root that is not a RelativeLayout fails the cast below
   * with ClassCastException.
   */
  public static ActivitySplashBinding bind(View rootView) {
    ImageView startAnimation = rootView.findViewById(R.id.start_animation);
    if (startAnimation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("startAnimation"));
    }

    return new ActivitySplashBinding((RelativeLayout) rootView, startAnimation);
  }
}
