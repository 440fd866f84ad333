/*
 * Wraps the offstreet header layout, a frame holding a background view, a Google Maps MapView and
 * a photo image view, as typed final fields. inflate builds the layout and calls bind, which looks
 * up the three required ids in order. It then builds the binding, or throws naming the first id
 * absent. The binding only hands out references; nothing here drives the map view itself.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import group.flowbird.mpp.R;

public final class OffstreetHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Kept as plain View, so any view class under decorate_bg satisfies the lookup.
   */
  @NonNull
  public final View decorateBg;

  /**
   * The map view is exposed as found; nothing in this binding calls any of its methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatImageView photoImageView;

  public OffstreetHeaderBinding(@NonNull FrameLayout rootLayout, @NonNull View decorateBg,
      @NonNull MapView mapView, @NonNull AppCompatImageView photoImageView) {
    this.rootLayout = rootLayout;
    this.decorateBg = decorateBg;
    this.mapView = mapView;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent is given, so the frame is inflated detached and without container layout params.
   */
  @NonNull
  public static OffstreetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the frame root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.offstreet_header, parent, false);
    // attachToParent true requires a non-null parent, and the root is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffstreetHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id is updated before each search; with decorate_bg found and mapView absent, the exception
      // names mapView and photoImageView is never searched.
      id = R.id.decorate_bg;
      View decorateBg = ViewBindings.findChildViewById(rootView, id);
      if (decorateBg == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout at the layout's root, or ClassCastException is thrown after
      // all three children were found.
      return new OffstreetHeaderBinding((FrameLayout) rootView, decorateBg, mapView,
          photoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
