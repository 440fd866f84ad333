/*
 * Holds typed references to the views of the manual zone entry layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree from
 * R.layout.manual_zone_enter_fragment and passes its root to bind. bind finds each required child
 * by id and wraps the divider, bottom button, header and toolbar includes in their own binding
 * types. It calls the constructor only once every child has been found, and it can also be called
 * directly on a view inflated elsewhere. All fields are final and set once, so a binding reflects
 * the views found at bind time.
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
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.DetailField;

/**
 * Instances made through bind have every field non-null, because bind throws before construction
 * if any required view is absent.
 */
public final class ManualZoneEnterFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailField countryZoneItem;

  @NonNull
  public final DividerBinding dividerZoneCode;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField locationZoneItem;

  @NonNull
  public final LinearLayout manualZoneContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MEditText zoneCodeEditText;

  @NonNull
  public final AppCompatImageView zoneCodeInfo;

  /**
   * Stores the given views as they are and checks nothing, so a caller that bypasses bind must
   * supply views that match the layout.
   */
  public ManualZoneEnterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField countryZoneItem, @NonNull DividerBinding dividerZoneCode,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField locationZoneItem,
      @NonNull LinearLayout manualZoneContainer, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MEditText zoneCodeEditText, @NonNull AppCompatImageView zoneCodeInfo) {
    this.rootView = rootView;
    this.countryZoneItem = countryZoneItem;
    this.dividerZoneCode = dividerZoneCode;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.locationZoneItem = locationZoneItem;
    this.manualZoneContainer = manualZoneContainer;
    this.toolbar = toolbar;
    this.zoneCodeEditText = zoneCodeEditText;
    this.zoneCodeInfo = zoneCodeInfo;
  }

  /**
   * Returns the LinearLayout that bind received, which is the view a fragment or parent should
   * display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ManualZoneEnterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ManualZoneEnterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A parent, when given, only supplies layout params here, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.manual_zone_enter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualZoneEnterFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on a break it still names the view just looked up.
    // Lookups run in field order, so if both header_text_view and toolbar were absent the error
    // would name header_text_view.
    missingId: {
      id = R.id.country_zone_item;
      DetailField countryZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (countryZoneItem == null) {
        break missingId;
      }

      id = R.id.divider_zone_code;
      View dividerZoneCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerZoneCode == null) {
        break missingId;
      }
      // The included divider is found as a plain View and handed to DividerBinding.bind, so the
      // field exposes that include's binding rather than the view.
      DividerBinding binding_dividerZoneCode = DividerBinding.bind(dividerZoneCode);

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.location_zone_item;
      DetailField locationZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (locationZoneItem == null) {
        break missingId;
      }

      id = R.id.manual_zone_container;
      LinearLayout manualZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualZoneContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.zone_code_edit_text;
      MEditText zoneCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zoneCodeEditText == null) {
        break missingId;
      }

      id = R.id.zone_code_info;
      AppCompatImageView zoneCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (zoneCodeInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException, even if every child was found.
      return new ManualZoneEnterFragmentBinding((LinearLayout) rootView, countryZoneItem,
          binding_dividerZoneCode, binding_floatingBottomButton, binding_headerTextView,
          locationZoneItem, manualZoneContainer, binding_toolbar, zoneCodeEditText, zoneCodeInfo);
    }
    // getResourceName turns the numeric id into "package:type/entry" form, so a missing toolbar
    // yields a message ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
