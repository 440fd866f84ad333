/*
 * Holds typed references to the views of R.layout.fragment_registration_second_step_vehicle, which
 * has a RelativeLayout root. bind resolves fifteen children by id into one holder of final
 * references. Four of them are included layouts wrapped in their own bindings: the EULA block, the
 * floating bottom button and two headers. The rest are widgets stored as found. Lookups run in a
 * fixed order, and the first missing id stops bind with a NullPointerException that names it, so a
 * layout that only partly matches never yields a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText;

public final class FragmentRegistrationSecondStepVehicleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout only after all fifteen lookups
   * succeed.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout confirmPlateInputField;

  /**
   * Found by its own id in a lookup separate from confirmPlateInputField, so the two are distinct
   * references even when one view sits inside the other.
   */
  @NonNull
  public final MEditText confirmPlateInputFieldText;

  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final MSwitch externalTicketNotificationSwitch;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout labelInputField;

  @NonNull
  public final MEditText mtilInputField;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final MEditText plateInputFieldText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MTextInputLayout statePicker;

  @NonNull
  public final VehicleCategoryPickInputEditText vehicleCategoryPickerRoot;

  /**
   * vehicleInfoHeader and vehicleTypeHeader are two separate HeaderBinding instances, each bound
   * to its own included view, so reading or changing one does not touch the other.
   */
  @NonNull
  public final HeaderBinding vehicleInfoHeader;

  @NonNull
  public final LinearLayout vehicleInfoSection;

  @NonNull
  public final HeaderBinding vehicleTypeHeader;

  public FragmentRegistrationSecondStepVehicleBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout confirmPlateInputField,
      @NonNull MEditText confirmPlateInputFieldText, @NonNull EulaLayoutBinding eulaLayout,
      @NonNull MSwitch externalTicketNotificationSwitch,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout labelInputField, @NonNull MEditText mtilInputField,
      @NonNull FlagInputLayout plateInputField, @NonNull MEditText plateInputFieldText,
      @NonNull ScrollView scrollView, @NonNull MTextInputLayout statePicker,
      @NonNull VehicleCategoryPickInputEditText vehicleCategoryPickerRoot,
      @NonNull HeaderBinding vehicleInfoHeader, @NonNull LinearLayout vehicleInfoSection,
      @NonNull HeaderBinding vehicleTypeHeader) {
    this.rootView = rootView;
    this.confirmPlateInputField = confirmPlateInputField;
    this.confirmPlateInputFieldText = confirmPlateInputFieldText;
    this.eulaLayout = eulaLayout;
    this.externalTicketNotificationSwitch = externalTicketNotificationSwitch;
    this.floatingBottomButton = floatingBottomButton;
    this.labelInputField = labelInputField;
    this.mtilInputField = mtilInputField;
    this.plateInputField = plateInputField;
    this.plateInputFieldText = plateInputFieldText;
    this.scrollView = scrollView;
    this.statePicker = statePicker;
    this.vehicleCategoryPickerRoot = vehicleCategoryPickerRoot;
    this.vehicleInfoHeader = vehicleInfoHeader;
    this.vehicleInfoSection = vehicleInfoSection;
    this.vehicleTypeHeader = vehicleTypeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand so bind always receives
    // this layout's root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_registration_second_step_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // id is reassigned before every lookup, so at a break it holds the first missing id. For
    // example, if confirm_plate_input_field and confirm_plate_input_field_text exist but
    // eulaLayout does not, the break comes at the third check and the message names eulaLayout;
    // later ids are never examined.
    missingId: {
      id = R.id.confirm_plate_input_field;
      MTextInputLayout confirmPlateInputField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPlateInputField == null) {
        break missingId;
      }

      id = R.id.confirm_plate_input_field_text;
      MEditText confirmPlateInputFieldText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPlateInputFieldText == null) {
        break missingId;
      }

      id = R.id.eulaLayout;
      View eulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaLayout == null) {
        break missingId;
      }
      // Includes are bound as soon as they are found, so a child missing inside the EULA layout
      // throws from EulaLayoutBinding.bind before externalTicketNotificationSwitch is looked up.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.externalTicketNotificationSwitch;
      MSwitch externalTicketNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (externalTicketNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.label_input_field;
      MTextInputLayout labelInputField = ViewBindings.findChildViewById(rootView, id);
      if (labelInputField == null) {
        break missingId;
      }

      id = R.id.mtilInputField;
      MEditText mtilInputField = ViewBindings.findChildViewById(rootView, id);
      if (mtilInputField == null) {
        break missingId;
      }

      id = R.id.plate_input_field;
      // The flag input layout and its text are found by two different ids, both searched from
      // rootView, so a layout that has only one of them still fails.
      FlagInputLayout plateInputField = ViewBindings.findChildViewById(rootView, id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.plate_input_field_text;
      MEditText plateInputFieldText = ViewBindings.findChildViewById(rootView, id);
      if (plateInputFieldText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state_picker;
      MTextInputLayout statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryPickerRoot;
      // findChildViewById returns its result through an unchecked generic cast, so a different
      // widget type under this id throws ClassCastException at this assignment rather than
      // yielding null.
      VehicleCategoryPickInputEditText vehicleCategoryPickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryPickerRoot == null) {
        break missingId;
      }

      id = R.id.vehicleInfoHeader;
      View vehicleInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoHeader == null) {
        break missingId;
      }
      HeaderBinding binding_vehicleInfoHeader = HeaderBinding.bind(vehicleInfoHeader);

      id = R.id.vehicleInfoSection;
      LinearLayout vehicleInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoSection == null) {
        break missingId;
      }

      id = R.id.vehicleTypeHeader;
      View vehicleTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeHeader == null) {
        break missingId;
      }
      HeaderBinding binding_vehicleTypeHeader = HeaderBinding.bind(vehicleTypeHeader);

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (three MTextInputLayout, three MEditText, two HeaderBinding), so a swap would still
      // compile and fill the wrong fields.
      return new FragmentRegistrationSecondStepVehicleBinding((RelativeLayout) rootView,
          confirmPlateInputField, confirmPlateInputFieldText, binding_eulaLayout,
          externalTicketNotificationSwitch, binding_floatingBottomButton, labelInputField,
          mtilInputField, plateInputField, plateInputFieldText, scrollView, statePicker,
          vehicleCategoryPickerRoot, binding_vehicleInfoHeader, vehicleInfoSection,
          binding_vehicleTypeHeader);
    }
    // Reached only by a break; getResourceName turns the stored id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
