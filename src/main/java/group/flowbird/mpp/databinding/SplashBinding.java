/*
 * Wraps the splash layout, rooted in a MotionLayout, exposing an MImageFilterView and an
 * AppCompatImageView. bind resolves both by id and throws before any binding is built, naming the
 * first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.MImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  /**
   * Found by id backgroundImage; bind checks it before splash_screen_logo.
   */
  @NonNull
  public final MImageFilterView backgroundImage;

  @NonNull
  public final AppCompatImageView splashScreenLogo;

  public SplashBinding(@NonNull MotionLayout rootView, @NonNull MImageFilterView backgroundImage,
      @NonNull AppCompatImageView splashScreenLogo) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.splashScreenLogo = splashScreenLogo;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent next, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing backgroundImage breaks out at once with id holding its value, so
    // splash_screen_logo is not searched. If only the logo is missing, id holds
    // R.id.splash_screen_logo instead.
    missingId: {
      id = R.id.backgroundImage;
      MImageFilterView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.splash_screen_logo;
      AppCompatImageView splashScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenLogo == null) {
        break missingId;
      }

      // The root must be a MotionLayout, or the cast throws ClassCastException.
      return new SplashBinding((MotionLayout) rootView, backgroundImage, splashScreenLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
