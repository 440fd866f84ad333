/*
 * Binds the map filter screen's layout: it inflates the fragment_map_filters resource, then
 * resolves each required child by id into public final fields, so callers reach the views without
 * their own lookups. Both inflate methods always inflate detached and then defer to bind. bind
 * looks up each id in a fixed order inside a labeled block and stops at the first one that is
 * absent. The floating bottom button and the toolbar come from included layouts, so they are
 * exposed as their own binding objects rather than as views. A missing view ends in a
 * NullPointerException that names the resource, so a layout edit that drops or renames an id fails
 * at bind time.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

/**
 * Holds one reference per bound view and no other state; every field is final and set once in the
 * constructor, so an instance stays tied to the single view tree it was bound from.
 */
public final class FragmentMapFiltersBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the inflated root to that type; getRoot hands this
   * same object back.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MCheckBox accessibleCheckbox;

  @NonNull
  public final AppCompatImageView accessibleIcon;

  @NonNull
  public final MCheckBox attendedCheckbox;

  @NonNull
  public final AppCompatImageView attendedIcon;

  /**
   * Bound from the id ev_chargingCheckbox; the field name drops the underscore, so look for the id
   * form when tracing this view in the layout.
   */
  @NonNull
  public final MCheckBox evChargingCheckbox;

  @NonNull
  public final AppCompatImageView evChargingIcon;

  @NonNull
  public final MTextView facilityFeaturesLabel;

  @NonNull
  public final LinearLayout facilityFeaturesLayout;

  @NonNull
  public final MTextView facilityFeaturesSecondaryLabel;

  @NonNull
  public final MTextView facilityTypeLabel;

  @NonNull
  public final MTextView facilityTypeSecondaryLabel;

  @NonNull
  public final LinearLayout facilityTypesLayout;

  /**
   * Not a view but a nested binding built by FloatingBottomButtonBinding.bind on the included
   * view, so its children are reached through this object instead of through fields here.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MCheckBox garagesCheckbox;

  @NonNull
  public final MCheckBox indoorCheckbox;

  @NonNull
  public final AppCompatImageView indoorIcon;

  @NonNull
  public final LinearLayout indoorRoot;

  @NonNull
  public final MSwitch onstreetAvailabilitySwitch;

  @NonNull
  public final MCheckBox outdoorCheckbox;

  @NonNull
  public final AppCompatImageView outdoorIcon;

  @NonNull
  public final LinearLayout outdoorRoot;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final LinearLayout parkingTypeLayout;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOffstreet;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOnstreet;

  @NonNull
  public final MCheckBox reentryCheckbox;

  @NonNull
  public final AppCompatImageView reentryIcon;

  @NonNull
  public final LinearLayout reentryRoot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MCheckBox securityCheckbox;

  @NonNull
  public final AppCompatImageView securityIcon;

  @NonNull
  public final LinearLayout securityRoot;

  @NonNull
  public final MCheckBox surfaceLotsCheckbox;

  /**
   * Also a nested binding, built by DefaultToolbarBinding.bind from the included toolbar view
   * rather than holding the view itself.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Takes the views positionally, in the same order as the fields. Many neighbours share a type
   * (MCheckBox, AppCompatImageView, LinearLayout, and the two FiltersParkingTypeSwitch), so a
   * swapped argument still compiles and quietly wires the wrong view to a field.
   */
  public FragmentMapFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox accessibleCheckbox, @NonNull AppCompatImageView accessibleIcon,
      @NonNull MCheckBox attendedCheckbox, @NonNull AppCompatImageView attendedIcon,
      @NonNull MCheckBox evChargingCheckbox, @NonNull AppCompatImageView evChargingIcon,
      @NonNull MTextView facilityFeaturesLabel, @NonNull LinearLayout facilityFeaturesLayout,
      @NonNull MTextView facilityFeaturesSecondaryLabel, @NonNull MTextView facilityTypeLabel,
      @NonNull MTextView facilityTypeSecondaryLabel, @NonNull LinearLayout facilityTypesLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MCheckBox garagesCheckbox, @NonNull MCheckBox indoorCheckbox,
      @NonNull AppCompatImageView indoorIcon, @NonNull LinearLayout indoorRoot,
      @NonNull MSwitch onstreetAvailabilitySwitch, @NonNull MCheckBox outdoorCheckbox,
      @NonNull AppCompatImageView outdoorIcon, @NonNull LinearLayout outdoorRoot,
      @NonNull MTextView parkingTypeLabel, @NonNull LinearLayout parkingTypeLayout,
      @NonNull FiltersParkingTypeSwitch parkingTypeOffstreet,
      @NonNull FiltersParkingTypeSwitch parkingTypeOnstreet,
      @NonNull MCheckBox reentryCheckbox, @NonNull AppCompatImageView reentryIcon,
      @NonNull LinearLayout reentryRoot, @NonNull ScrollView scrollView,
      @NonNull MCheckBox securityCheckbox, @NonNull AppCompatImageView securityIcon,
      @NonNull LinearLayout securityRoot, @NonNull MCheckBox surfaceLotsCheckbox,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accessibleCheckbox = accessibleCheckbox;
    this.accessibleIcon = accessibleIcon;
    this.attendedCheckbox = attendedCheckbox;
    this.attendedIcon = attendedIcon;
    this.evChargingCheckbox = evChargingCheckbox;
    this.evChargingIcon = evChargingIcon;
    this.facilityFeaturesLabel = facilityFeaturesLabel;
    this.facilityFeaturesLayout = facilityFeaturesLayout;
    this.facilityFeaturesSecondaryLabel = facilityFeaturesSecondaryLabel;
    this.facilityTypeLabel = facilityTypeLabel;
    this.facilityTypeSecondaryLabel = facilityTypeSecondaryLabel;
    this.facilityTypesLayout = facilityTypesLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.garagesCheckbox = garagesCheckbox;
    this.indoorCheckbox = indoorCheckbox;
    this.indoorIcon = indoorIcon;
    this.indoorRoot = indoorRoot;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.outdoorCheckbox = outdoorCheckbox;
    this.outdoorIcon = outdoorIcon;
    this.outdoorRoot = outdoorRoot;
    this.parkingTypeLabel = parkingTypeLabel;
    this.parkingTypeLayout = parkingTypeLayout;
    this.parkingTypeOffstreet = parkingTypeOffstreet;
    this.parkingTypeOnstreet = parkingTypeOnstreet;
    this.reentryCheckbox = reentryCheckbox;
    this.reentryIcon = reentryIcon;
    this.reentryRoot = reentryRoot;
    this.scrollView = scrollView;
    this.securityCheckbox = securityCheckbox;
    this.securityIcon = securityIcon;
    this.securityRoot = securityRoot;
    this.surfaceLotsCheckbox = surfaceLotsCheckbox;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast to use the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout params from a
   * container; use the three-argument form when the parent's params matter.
   */
  @NonNull
  public static FragmentMapFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root. Attaching
   * there is always false; it is done afterwards by addView, and then bind resolves the children.
   * When attachToParent is true, the parent must be non-null, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMapFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in field order, and every view is mandatory. rootView
   * must also be a RelativeLayout, or the cast when building the result throws ClassCastException.
   */
  @NonNull
  public static FragmentMapFiltersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id that was just not
    // found. For example, if accessibleIcon is absent, the break at the second check leaves id at
    // R.id.accessibleIcon, and no later id is tried.
    missingId: {
      id = R.id.accessibleCheckbox;
      MCheckBox accessibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accessibleCheckbox == null) {
        break missingId;
      }

      id = R.id.accessibleIcon;
      AppCompatImageView accessibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibleIcon == null) {
        break missingId;
      }

      id = R.id.attendedCheckbox;
      MCheckBox attendedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (attendedCheckbox == null) {
        break missingId;
      }

      id = R.id.attendedIcon;
      AppCompatImageView attendedIcon = ViewBindings.findChildViewById(rootView, id);
      if (attendedIcon == null) {
        break missingId;
      }

      id = R.id.ev_chargingCheckbox;
      MCheckBox evChargingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (evChargingCheckbox == null) {
        break missingId;
      }

      id = R.id.ev_chargingIcon;
      AppCompatImageView evChargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (evChargingIcon == null) {
        break missingId;
      }

      id = R.id.facility_features_label;
      MTextView facilityFeaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityFeaturesLabel == null) {
        break missingId;
      }

      id = R.id.facility_features_layout;
      LinearLayout facilityFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.facility_features_secondary_label;
      MTextView facilityFeaturesSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityFeaturesSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.facility_type_label;
      MTextView facilityTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityTypeLabel == null) {
        break missingId;
      }

      id = R.id.facility_type_secondary_label;
      MTextView facilityTypeSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityTypeSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.facility_types_layout;
      LinearLayout facilityTypesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityTypesLayout == null) {
        break missingId;
      }

      // Included layouts are first found as a plain View and checked for null, then handed to
      // their own binding class.
      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, so it can throw for its own missing
      // children before any later lookup here; this method does not catch that.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.garagesCheckbox;
      MCheckBox garagesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (garagesCheckbox == null) {
        break missingId;
      }

      id = R.id.indoorCheckbox;
      MCheckBox indoorCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (indoorCheckbox == null) {
        break missingId;
      }

      id = R.id.indoorIcon;
      AppCompatImageView indoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indoorIcon == null) {
        break missingId;
      }

      id = R.id.indoor_root;
      LinearLayout indoorRoot = ViewBindings.findChildViewById(rootView, id);
      if (indoorRoot == null) {
        break missingId;
      }

      id = R.id.onstreetAvailabilitySwitch;
      MSwitch onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.outdoorCheckbox;
      MCheckBox outdoorCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (outdoorCheckbox == null) {
        break missingId;
      }

      id = R.id.outdoorIcon;
      AppCompatImageView outdoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (outdoorIcon == null) {
        break missingId;
      }

      id = R.id.outdoor_root;
      LinearLayout outdoorRoot = ViewBindings.findChildViewById(rootView, id);
      if (outdoorRoot == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.parking_type_layout;
      LinearLayout parkingTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLayout == null) {
        break missingId;
      }

      // Offstreet and onstreet share the FiltersParkingTypeSwitch type, so only the id tells them
      // apart; keep each id paired with its own variable.
      id = R.id.parkingTypeOffstreet;
      FiltersParkingTypeSwitch parkingTypeOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOffstreet == null) {
        break missingId;
      }

      id = R.id.parkingTypeOnstreet;
      FiltersParkingTypeSwitch parkingTypeOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOnstreet == null) {
        break missingId;
      }

      id = R.id.reentryCheckbox;
      MCheckBox reentryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (reentryCheckbox == null) {
        break missingId;
      }

      id = R.id.reentryIcon;
      AppCompatImageView reentryIcon = ViewBindings.findChildViewById(rootView, id);
      if (reentryIcon == null) {
        break missingId;
      }

      id = R.id.reentry_root;
      LinearLayout reentryRoot = ViewBindings.findChildViewById(rootView, id);
      if (reentryRoot == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.securityCheckbox;
      MCheckBox securityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox == null) {
        break missingId;
      }

      id = R.id.securityIcon;
      AppCompatImageView securityIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityIcon == null) {
        break missingId;
      }

      id = R.id.security_root;
      LinearLayout securityRoot = ViewBindings.findChildViewById(rootView, id);
      if (securityRoot == null) {
        break missingId;
      }

      id = R.id.surfaceLotsCheckbox;
      MCheckBox surfaceLotsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLotsCheckbox == null) {
        break missingId;
      }

      // The toolbar follows the same pattern as the floating button: found as a View, then wrapped
      // by DefaultToolbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order exactly, with the two nested bindings in place of the raw included views.
      return new FragmentMapFiltersBinding((RelativeLayout) rootView, accessibleCheckbox,
          accessibleIcon, attendedCheckbox, attendedIcon, evChargingCheckbox, evChargingIcon,
          facilityFeaturesLabel, facilityFeaturesLayout, facilityFeaturesSecondaryLabel,
          facilityTypeLabel, facilityTypeSecondaryLabel, facilityTypesLayout,
          binding_floatingBottomButton, garagesCheckbox, indoorCheckbox, indoorIcon, indoorRoot,
          onstreetAvailabilitySwitch, outdoorCheckbox, outdoorIcon, outdoorRoot, parkingTypeLabel,
          parkingTypeLayout, parkingTypeOffstreet, parkingTypeOnstreet, reentryCheckbox, reentryIcon,
          reentryRoot, scrollView, securityCheckbox, securityIcon, securityRoot, surfaceLotsCheckbox,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view; for example, it ends in id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the @NonNull result and on every
    // field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
