/*
 * Binds dynamic_map_icon. inflate builds the layout, and bind finds a guideline and three image
 * views (amenity icon, icon and icon shadow) under the ConstraintLayout root by id, storing them
 * in final fields. bind succeeds only if all four are present. Otherwise it stops at the first one
 * missing and throws a NullPointerException naming that id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class DynamicMapIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView parkingAmenityIcon;

  @NonNull
  public final AppCompatImageView parkingIcon;

  @NonNull
  public final AppCompatImageView parkingIconShadow;

  public DynamicMapIconBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView parkingAmenityIcon, @NonNull AppCompatImageView parkingIcon,
      @NonNull AppCompatImageView parkingIconShadow) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.parkingAmenityIcon = parkingAmenityIcon;
    this.parkingIcon = parkingIcon;
    this.parkingIconShadow = parkingIconShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives the ConstraintLayout root. With
    // attachToParent true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dynamic_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMapIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups go guideline, parking_amenity_icon, parking_icon, parking_icon_shadow, and a break
    // leaves id on the first failure. For example, a layout lacking parking_icon reports
    // R.id.parking_icon and never searches for the shadow.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.parking_amenity_icon;
      AppCompatImageView parkingAmenityIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingAmenityIcon == null) {
        break missingId;
      }

      id = R.id.parking_icon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.parking_icon_shadow;
      AppCompatImageView parkingIconShadow = ViewBindings.findChildViewById(rootView, id);
      if (parkingIconShadow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DynamicMapIconBinding((ConstraintLayout) rootView, guideline, parkingAmenityIcon,
          parkingIcon, parkingIconShadow);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
