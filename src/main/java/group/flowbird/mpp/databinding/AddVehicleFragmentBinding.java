/*
 * Connects the add_vehicle_fragment layout to typed references for its views, so callers reach
 * each widget through a field instead of repeated lookups. Either inflate builds the view tree and
 * passes its root to bind, or bind is called on an existing root. bind looks up each required
 * child by id in a fixed order and wraps the three included sub-layouts in their own binding
 * classes. Only then does it call the constructor; the first child not found aborts with a
 * NullPointerException naming its resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText;

public final class AddVehicleFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; its type is RelativeLayout because
   * bind casts the root to that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MCheckBox defaultCheckbox;

  @NonNull
  public final MCheckBox externalTicketNotificationCheckBox;

  /**
   * Holds the binding object of an included layout rather than the view itself, so its child views
   * are reached through that binding; headerTextView and toolbar work the same way.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatImageView ivLPR;

  @NonNull
  public final AppCompatImageView ivLPRInfo;

  @NonNull
  public final MTextInputLayout labelInputField;

  @NonNull
  public final LinearLayout layoutLPR;

  @NonNull
  public final MEditText mtilInputField;

  @NonNull
  public final MTextView notificationTitle;

  @NonNull
  public final LinearLayout notificationsLinearLayout;

  @NonNull
  public final StatePickInputEditText pickStateInput;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final MCheckBox saveCheckbox;

  @NonNull
  public final MSwitch switchLPR;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvLPR;

  @NonNull
  public final MTextView tvVehicleTypeDesc;

  @NonNull
  public final VehicleCategoryPickInputEditText vehicleCategoryPickerRoot;

  @NonNull
  public final LinearLayoutCompat vehicleStateLayout;

  /**
   * Assigns every argument to its field as given and checks nothing; bind is the path that
   * confirms each view exists before calling it.
   */
  public AddVehicleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MCheckBox defaultCheckbox,
      @NonNull MCheckBox externalTicketNotificationCheckBox,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView infoIcon,
      @NonNull AppCompatImageView ivLPR, @NonNull AppCompatImageView ivLPRInfo,
      @NonNull MTextInputLayout labelInputField, @NonNull LinearLayout layoutLPR,
      @NonNull MEditText mtilInputField, @NonNull MTextView notificationTitle,
      @NonNull LinearLayout notificationsLinearLayout,
      @NonNull StatePickInputEditText pickStateInput, @NonNull FlagInputLayout plateInputField,
      @NonNull MCheckBox saveCheckbox, @NonNull MSwitch switchLPR,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvLPR,
      @NonNull MTextView tvVehicleTypeDesc,
      @NonNull VehicleCategoryPickInputEditText vehicleCategoryPickerRoot,
      @NonNull LinearLayoutCompat vehicleStateLayout) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.defaultCheckbox = defaultCheckbox;
    this.externalTicketNotificationCheckBox = externalTicketNotificationCheckBox;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.infoIcon = infoIcon;
    this.ivLPR = ivLPR;
    this.ivLPRInfo = ivLPRInfo;
    this.labelInputField = labelInputField;
    this.layoutLPR = layoutLPR;
    this.mtilInputField = mtilInputField;
    this.notificationTitle = notificationTitle;
    this.notificationsLinearLayout = notificationsLinearLayout;
    this.pickStateInput = pickStateInput;
    this.plateInputField = plateInputField;
    this.saveCheckbox = saveCheckbox;
    this.switchLPR = switchLPR;
    this.toolbar = toolbar;
    this.tvLPR = tvLPR;
    this.tvVehicleTypeDesc = tvVehicleTypeDesc;
    this.vehicleCategoryPickerRoot = vehicleCategoryPickerRoot;
    this.vehicleStateLayout = vehicleStateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root from a parent's attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself instead of the parent, which bind
    // needs for its cast; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.add_vehicle_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as letting the inflater attach,
      // while keeping root as the value handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, for example one inflated elsewhere;
   * lookups search the root's children and their descendants, and the root must be a
   * RelativeLayout for the final cast.
   */
  @NonNull
  public static AddVehicleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error code below; success returns from inside it.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; if several views are absent, only the first in this order is reported.
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.default_checkbox;
      MCheckBox defaultCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (defaultCheckbox == null) {
        break missingId;
      }

      id = R.id.external_ticket_notification_check_box;
      MCheckBox externalTicketNotificationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (externalTicketNotificationCheckBox == null) {
        break missingId;
      }

      // Included layouts are found as plain views and then handed to their own binding's bind,
      // which resolves the children inside them.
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

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.iv_LPR;
      AppCompatImageView ivLPR = ViewBindings.findChildViewById(rootView, id);
      if (ivLPR == null) {
        break missingId;
      }

      id = R.id.iv_LPR_info;
      AppCompatImageView ivLPRInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivLPRInfo == null) {
        break missingId;
      }

      id = R.id.label_input_field;
      MTextInputLayout labelInputField = ViewBindings.findChildViewById(rootView, id);
      if (labelInputField == null) {
        break missingId;
      }

      id = R.id.layout_LPR;
      LinearLayout layoutLPR = ViewBindings.findChildViewById(rootView, id);
      if (layoutLPR == null) {
        break missingId;
      }

      id = R.id.mtil_input_field;
      MEditText mtilInputField = ViewBindings.findChildViewById(rootView, id);
      if (mtilInputField == null) {
        break missingId;
      }

      id = R.id.notification_title;
      MTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notifications_linear_layout;
      LinearLayout notificationsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLinearLayout == null) {
        break missingId;
      }

      id = R.id.pick_state_input;
      StatePickInputEditText pickStateInput = ViewBindings.findChildViewById(rootView, id);
      if (pickStateInput == null) {
        break missingId;
      }

      id = R.id.plate_input_field;
      FlagInputLayout plateInputField = ViewBindings.findChildViewById(rootView, id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.save_checkbox;
      MCheckBox saveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCheckbox == null) {
        break missingId;
      }

      id = R.id.switchLPR;
      MSwitch switchLPR = ViewBindings.findChildViewById(rootView, id);
      if (switchLPR == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvLPR;
      MTextView tvLPR = ViewBindings.findChildViewById(rootView, id);
      if (tvLPR == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type_desc;
      MTextView tvVehicleTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTypeDesc == null) {
        break missingId;
      }

      id = R.id.vehicle_category_picker_root;
      VehicleCategoryPickInputEditText vehicleCategoryPickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryPickerRoot == null) {
        break missingId;
      }

      id = R.id.vehicle_state_layout;
      LinearLayoutCompat vehicleStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStateLayout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new AddVehicleFragmentBinding((RelativeLayout) rootView, chevron, defaultCheckbox,
          externalTicketNotificationCheckBox, binding_floatingBottomButton, binding_headerTextView,
          infoIcon, ivLPR, ivLPRInfo, labelInputField, layoutLPR, mtilInputField, notificationTitle,
          notificationsLinearLayout, pickStateInput, plateInputField, saveCheckbox, switchLPR,
          binding_toolbar, tvLPR, tvVehicleTypeDesc, vehicleCategoryPickerRoot, vehicleStateLayout);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning a binding, so callers never receive an object
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
