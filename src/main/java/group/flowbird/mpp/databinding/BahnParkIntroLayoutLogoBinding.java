/*
 * Binds the intro logo layout: an image view plus the LinearLayout root, which is also exposed as
 * tutorialLogoContainer. inflate creates the tree, and bind finds the one required child, throwing
 * a NullPointerException that names its ID if it is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BahnParkIntroLayoutLogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tutorialLogo;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout tutorialLogoContainer;

  public BahnParkIntroLayoutLogoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView tutorialLogo, @NonNull LinearLayout tutorialLogoContainer) {
    this.rootView = rootView;
    this.tutorialLogo = tutorialLogo;
    this.tutorialLogoContainer = tutorialLogoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bahn_park_intro_layout_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      // The only lookup. findChildViewById searches beneath rootView, which is why the container,
      // being the root itself, is taken by a cast below instead.
      id = R.id.tutorialLogo;
      AppCompatImageView tutorialLogo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLogo == null) {
        break missingId;
      }

      LinearLayout tutorialLogoContainer = (LinearLayout) rootView;

      // Both LinearLayout arguments are the same view; a root that is not a LinearLayout fails
      // with ClassCastException at these casts.
      return new BahnParkIntroLayoutLogoBinding((LinearLayout) rootView, tutorialLogo,
          tutorialLogoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
