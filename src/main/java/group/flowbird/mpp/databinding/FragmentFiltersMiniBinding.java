/*
 * Gives typed access to the views of the fragment_filters_mini layout, so callers can reach its
 * checkboxes, icons, availability switch and nested bindings without looking up ids again. Both
 * inflate methods build the view tree and pass its root to bind. bind finds every required child
 * by id, wraps the included floating bottom button and toolbar in their own bindings, and only
 * then calls the constructor. The constructor just stores what bind found, so an instance made by
 * bind has every field set and all of them taken from the one tree returned by getRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentFiltersMiniBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MCheckBox accessibleCheckbox;

  @NonNull
  public final AppCompatImageView accessibleIcon;

  @NonNull
  public final MCheckBox busesCheckbox;

  @NonNull
  public final AppCompatImageView busesIcon;

  @NonNull
  public final MCheckBox evChargingCheckbox;

  @NonNull
  public final AppCompatImageView evChargingIcon;

  /**
   * Holds the binding for an included layout, not a raw view. bind finds the include's root by id
   * and passes it to FloatingBottomButtonBinding.bind.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MCheckBox garagesCheckbox;

  @NonNull
  public final AppCompatImageView garagesIcon;

  @NonNull
  public final MCheckBox motorcycleCheckbox;

  @NonNull
  public final AppCompatImageView motorcycleIcon;

  @NonNull
  public final MCheckBox offstreetCheckbox;

  @NonNull
  public final AppCompatImageView offstreetIcon;

  @NonNull
  public final SwitchCompat onstreetAvailabilitySwitch;

  @NonNull
  public final MCheckBox onstreetCheckbox;

  @NonNull
  public final AppCompatImageView onstreetIcon;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MCheckBox serviceDaysCheckbox;

  @NonNull
  public final AppCompatImageView serviceDaysIcon;

  /**
   * Built the same way as floatingBottomButton: a view is found by id and wrapped by
   * DefaultToolbarBinding.bind.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Stores the arguments and does no lookups or checks. Callers other than bind must themselves
   * supply views from the tree under rootView, because nothing here links the fields to it.
   */
  public FragmentFiltersMiniBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox accessibleCheckbox, @NonNull AppCompatImageView accessibleIcon,
      @NonNull MCheckBox busesCheckbox, @NonNull AppCompatImageView busesIcon,
      @NonNull MCheckBox evChargingCheckbox, @NonNull AppCompatImageView evChargingIcon,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MCheckBox garagesCheckbox, @NonNull AppCompatImageView garagesIcon,
      @NonNull MCheckBox motorcycleCheckbox, @NonNull AppCompatImageView motorcycleIcon,
      @NonNull MCheckBox offstreetCheckbox, @NonNull AppCompatImageView offstreetIcon,
      @NonNull SwitchCompat onstreetAvailabilitySwitch, @NonNull MCheckBox onstreetCheckbox,
      @NonNull AppCompatImageView onstreetIcon, @NonNull MTextView parkingTypeLabel,
      @NonNull ScrollView scrollView, @NonNull MCheckBox serviceDaysCheckbox,
      @NonNull AppCompatImageView serviceDaysIcon, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accessibleCheckbox = accessibleCheckbox;
    this.accessibleIcon = accessibleIcon;
    this.busesCheckbox = busesCheckbox;
    this.busesIcon = busesIcon;
    this.evChargingCheckbox = evChargingCheckbox;
    this.evChargingIcon = evChargingIcon;
    this.floatingBottomButton = floatingBottomButton;
    this.garagesCheckbox = garagesCheckbox;
    this.garagesIcon = garagesIcon;
    this.motorcycleCheckbox = motorcycleCheckbox;
    this.motorcycleIcon = motorcycleIcon;
    this.offstreetCheckbox = offstreetCheckbox;
    this.offstreetIcon = offstreetIcon;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.onstreetCheckbox = onstreetCheckbox;
    this.onstreetIcon = onstreetIcon;
    this.parkingTypeLabel = parkingTypeLabel;
    this.scrollView = scrollView;
    this.serviceDaysCheckbox = serviceDaysCheckbox;
    this.serviceDaysIcon = serviceDaysIcon;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was passed to bind, so adding or removing it moves every referenced
   * view with it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params generated by a parent and needs
   * them set when it is added somewhere.
   */
  @NonNull
  public static FragmentFiltersMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is passed only so it can generate the
    // root's layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_filters_mini, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the root stays added to the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first one that is absent, so when
   * several are missing only the earliest is reported.
   */
  @NonNull
  public static FragmentFiltersMiniBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.accessible_checkbox;
      // findChildViewById searches the views below rootView. Its generic result is cast to the
      // declared type on assignment, so a view with this id but of another class raises
      // ClassCastException instead of the missing-view error.
      MCheckBox accessibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accessibleCheckbox == null) {
        break missingId;
      }

      id = R.id.accessible_icon;
      AppCompatImageView accessibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibleIcon == null) {
        break missingId;
      }

      id = R.id.buses_checkbox;
      MCheckBox busesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (busesCheckbox == null) {
        break missingId;
      }

      id = R.id.buses_icon;
      AppCompatImageView busesIcon = ViewBindings.findChildViewById(rootView, id);
      if (busesIcon == null) {
        break missingId;
      }

      id = R.id.ev_charging_checkbox;
      MCheckBox evChargingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (evChargingCheckbox == null) {
        break missingId;
      }

      id = R.id.ev_charging_icon;
      AppCompatImageView evChargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (evChargingIcon == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // Looked up as a plain View because it is the root of an included layout. The nested bind
      // checks that layout's own children and throws its own missing-view error if one is absent.
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.garages_checkbox;
      MCheckBox garagesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (garagesCheckbox == null) {
        break missingId;
      }

      id = R.id.garages_icon;
      AppCompatImageView garagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (garagesIcon == null) {
        break missingId;
      }

      id = R.id.motorcycle_checkbox;
      MCheckBox motorcycleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (motorcycleCheckbox == null) {
        break missingId;
      }

      id = R.id.motorcycle_icon;
      AppCompatImageView motorcycleIcon = ViewBindings.findChildViewById(rootView, id);
      if (motorcycleIcon == null) {
        break missingId;
      }

      id = R.id.offstreet_checkbox;
      MCheckBox offstreetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (offstreetCheckbox == null) {
        break missingId;
      }

      id = R.id.offstreet_icon;
      AppCompatImageView offstreetIcon = ViewBindings.findChildViewById(rootView, id);
      if (offstreetIcon == null) {
        break missingId;
      }

      id = R.id.onstreet_availability_switch;
      SwitchCompat onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.onstreet_checkbox;
      MCheckBox onstreetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onstreetCheckbox == null) {
        break missingId;
      }

      id = R.id.onstreet_icon;
      AppCompatImageView onstreetIcon = ViewBindings.findChildViewById(rootView, id);
      if (onstreetIcon == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_days_checkbox;
      MCheckBox serviceDaysCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (serviceDaysCheckbox == null) {
        break missingId;
      }

      id = R.id.service_days_icon;
      AppCompatImageView serviceDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceDaysIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast only after all lookups pass. A root of the wrong type that is also
      // missing a child therefore reports the missing child first.
      return new FragmentFiltersMiniBinding((RelativeLayout) rootView, accessibleCheckbox,
          accessibleIcon, busesCheckbox, busesIcon, evChargingCheckbox, evChargingIcon,
          binding_floatingBottomButton, garagesCheckbox, garagesIcon, motorcycleCheckbox,
          motorcycleIcon, offstreetCheckbox, offstreetIcon, onstreetAvailabilitySwitch,
          onstreetCheckbox, onstreetIcon, parkingTypeLabel, scrollView, serviceDaysCheckbox,
          serviceDaysIcon, binding_toolbar);
    }
    // getResourceName turns the int id into its full name in package:type/entry form. For example,
    // if only the toolbar is absent, every earlier lookup succeeds and the message ends in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so code that wants to handle a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
