/*
 * Binds the route_button_layout layout, whose FrameLayout root holds a LinearLayout, an image and
 * a label found by id. bind uses the root itself as routeButtonBackground and constructs the
 * binding only when all three lookups succeed; otherwise it throws naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class RouteButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout routeButton;

  /**
   * When built through bind this is the same object as rootView, since the background frame is the
   * layout root.
   */
  @NonNull
  public final FrameLayout routeButtonBackground;

  @NonNull
  public final AppCompatImageView routeButtonImage;

  @NonNull
  public final MTextView routeButtonLabel;

  public RouteButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout routeButton, @NonNull FrameLayout routeButtonBackground,
      @NonNull AppCompatImageView routeButtonImage, @NonNull MTextView routeButtonLabel) {
    this.rootView = rootView;
    this.routeButton = routeButton;
    this.routeButtonBackground = routeButtonBackground;
    this.routeButtonImage = routeButtonImage;
    this.routeButtonLabel = routeButtonLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the method gets back the layout root; with attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.route_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.routeButton;
      LinearLayout routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      // Needs no id. The root cast happens here, between the lookups, so a root that is not a
      // FrameLayout throws ClassCastException before the image and label are looked up.
      FrameLayout routeButtonBackground = (FrameLayout) rootView;

      id = R.id.routeButtonImage;
      AppCompatImageView routeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonImage == null) {
        break missingId;
      }

      id = R.id.routeButtonLabel;
      MTextView routeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLabel == null) {
        break missingId;
      }

      return new RouteButtonLayoutBinding((FrameLayout) rootView, routeButton,
          routeButtonBackground, routeButtonImage, routeButtonLabel);
    }
    // Reached only when one of the three lookups broke out; id still holds the failing one, for
    // example R.id.routeButtonLabel if only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
