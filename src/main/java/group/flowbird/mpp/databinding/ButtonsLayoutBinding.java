/*
 * Gives typed, non-null access to the views of the buttons_layout resource: a ConstraintLayout
 * root, four image buttons, and a parking-pressure group made of a RelativeLayout, an icon and a
 * ProgressBar. Both inflate methods end in bind, and bind can also wrap a view that was inflated
 * elsewhere. bind finds every child by id before the constructor stores them in final fields, so
 * an instance holds either all seven references or none.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class ButtonsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView currentLocationButton;

  @NonNull
  public final AppCompatImageView filtersButton;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final AppCompatImageView listButton;

  @NonNull
  public final RelativeLayout parkingPressureButton;

  @NonNull
  public final AppCompatImageView parkingPressureIcon;

  @NonNull
  public final ProgressBar parkingPressureProgress;

  public ButtonsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView currentLocationButton,
      @NonNull AppCompatImageView filtersButton, @NonNull AppCompatImageView infoButton,
      @NonNull AppCompatImageView listButton, @NonNull RelativeLayout parkingPressureButton,
      @NonNull AppCompatImageView parkingPressureIcon,
      @NonNull ProgressBar parkingPressureProgress) {
    this.rootView = rootView;
    this.currentLocationButton = currentLocationButton;
    this.filtersButton = filtersButton;
    this.infoButton = infoButton;
    this.listButton = listButton;
    this.parkingPressureButton = parkingPressureButton;
    this.parkingPressureIcon = parkingPressureIcon;
    this.parkingPressureProgress = parkingPressureProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build the root's layout params from
    // that parent without adding it. Attaching happens in a separate step so that both cases run
    // through the same bind call.
    View root = inflater.inflate(R.layout.buttons_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.current_location_button;
      AppCompatImageView currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = R.id.filters_button;
      AppCompatImageView filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.list_button;
      AppCompatImageView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.parking_pressure_button;
      RelativeLayout parkingPressureButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingPressureButton == null) {
        break missingId;
      }

      id = R.id.parking_pressure_icon;
      AppCompatImageView parkingPressureIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingPressureIcon == null) {
        break missingId;
      }

      id = R.id.parking_pressure_progress;
      ProgressBar parkingPressureProgress = ViewBindings.findChildViewById(rootView, id);
      if (parkingPressureProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here even if every child was found.
      return new ButtonsLayoutBinding((ConstraintLayout) rootView, currentLocationButton,
          filtersButton, infoButton, listButton, parkingPressureButton, parkingPressureIcon,
          parkingPressureProgress);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
