/*
 * Gives typed access to the views of the fragment_filters_smart_delivery layout: two parking-type
 * switches, an availability switch, a label, and nested bindings for the floating bottom button
 * and toolbar. The inflate methods create the tree and hand its root to bind. bind resolves each
 * required child by id in a fixed order, then builds the object with the ConstraintLayout root, or
 * throws naming the first view that could not be found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

public final class FragmentFiltersSmartDeliveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MSwitch onstreetAvailabilitySwitch;

  /**
   * Declared as FiltersParkingTypeSwitch, so the view with this id must be that class. A view of
   * any other class fails the assignment cast in bind.
   */
  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeDelivery;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOnStreet;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Stores the arguments without checks. Only bind guarantees that they all come from the tree
   * under rootView.
   */
  public FragmentFiltersSmartDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MSwitch onstreetAvailabilitySwitch,
      @NonNull FiltersParkingTypeSwitch parkingTypeDelivery, @NonNull MTextView parkingTypeLabel,
      @NonNull FiltersParkingTypeSwitch parkingTypeOnStreet, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.parkingTypeDelivery = parkingTypeDelivery;
    this.parkingTypeLabel = parkingTypeLabel;
    this.parkingTypeOnStreet = parkingTypeOnStreet;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so it can generate layout params. Attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filters_smart_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so after a break it holds the first id that was not
    // found.
    missingId: {
      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The nested bind runs straight away, so a missing child inside the included button layout
      // stops this bind before the switches are looked up.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.onstreet_availability_switch;
      MSwitch onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.parking_type_delivery;
      FiltersParkingTypeSwitch parkingTypeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeDelivery == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.parking_type_on_street;
      FiltersParkingTypeSwitch parkingTypeOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOnStreet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout only here, after all children were found.
      return new FragmentFiltersSmartDeliveryBinding((ConstraintLayout) rootView,
          binding_floatingBottomButton, onstreetAvailabilitySwitch, parkingTypeDelivery,
          parkingTypeLabel, parkingTypeOnStreet, binding_toolbar);
    }
    // Resolves the numeric id to its resource name, e.g. ending in id/parking_type_label if that
    // label is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
