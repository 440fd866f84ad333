/*
 * Binds the customer registration form: a RelativeLayout root with personal input fields, a
 * vehicle-number checkbox and field, a ScrollView, a title and three included sections. The
 * inflate overloads inflate the layout and delegate to bind, which resolves the eleven children in
 * field order. The business fields, continue button and user credentials sections are wrapped in
 * BusinessFieldsLayoutBinding, FloatingBottomButtonBinding and UserCredentialsLayoutBinding. A
 * missing view aborts binding with an exception naming it, so a binding returned by bind has every
 * field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * The nested binding fields give access to the included sections' own views, for example
 * businessFieldsLayout.vatNumberTextInputField, not just to those sections' root views.
 */
public final class BusinessRegistrationCustomerFormLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  @NonNull
  public final BusinessFieldsLayoutBinding businessFieldsLayout;

  @NonNull
  public final MTextView companyInformationTitle;

  @NonNull
  public final FloatingBottomButtonBinding continueButton;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final MCheckBox numberVehicleCheckbox;

  @NonNull
  public final MTextInputLayout numberVehicleTextInputField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final UserCredentialsLayoutBinding userCredentialsLayout;

  public BusinessRegistrationCustomerFormLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout birthdayInputField,
      @NonNull BusinessFieldsLayoutBinding businessFieldsLayout,
      @NonNull MTextView companyInformationTitle,
      @NonNull FloatingBottomButtonBinding continueButton,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull MTextInputLayout genderPickInputField,
      @NonNull MTextInputLayout lastNameTextInputField,
      @NonNull MCheckBox numberVehicleCheckbox,
      @NonNull MTextInputLayout numberVehicleTextInputField, @NonNull ScrollView scrollView,
      @NonNull UserCredentialsLayoutBinding userCredentialsLayout) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.businessFieldsLayout = businessFieldsLayout;
    this.companyInformationTitle = companyInformationTitle;
    this.continueButton = continueButton;
    this.firstNameTextInputField = firstNameTextInputField;
    this.genderPickInputField = genderPickInputField;
    this.lastNameTextInputField = lastNameTextInputField;
    this.numberVehicleCheckbox = numberVehicleCheckbox;
    this.numberVehicleTextInputField = numberVehicleTextInputField;
    this.scrollView = scrollView;
    this.userCredentialsLayout = userCredentialsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the inflated form root is returned and bound.
    // Requesting attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.business_registration_customer_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so the error path after the block reports the first
    // view missing in field order. For example, a layout without a birthday field fails
    // immediately on that ID, and no later lookup runs.
    missingId: {
      id = R.id.birthday_input_field;
      MTextInputLayout birthdayInputField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.business_fields_layout;
      View businessFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessFieldsLayout == null) {
        break missingId;
      }
      // BusinessFieldsLayoutBinding.bind runs its own eight lookups and throws for its own missing
      // ID. A view missing inside the business section therefore fails there, before the remaining
      // lookups here run.
      BusinessFieldsLayoutBinding binding_businessFieldsLayout = BusinessFieldsLayoutBinding.bind(businessFieldsLayout);

      id = R.id.company_information_title;
      MTextView companyInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyInformationTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      // The continue button section is wrapped in FloatingBottomButtonBinding. This method checks
      // only that the section's root view exists.
      FloatingBottomButtonBinding binding_continueButton = FloatingBottomButtonBinding.bind(continueButton);

      id = R.id.first_name_text_input_field;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.gender_pick_input_field;
      MTextInputLayout genderPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.last_name_text_input_field;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.number_vehicle_checkbox;
      MCheckBox numberVehicleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (numberVehicleCheckbox == null) {
        break missingId;
      }

      id = R.id.number_vehicle_text_input_field;
      MTextInputLayout numberVehicleTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (numberVehicleTextInputField == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.user_credentials_layout;
      View userCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCredentialsLayout == null) {
        break missingId;
      }
      // The user credentials section is bound last. Reaching this point means every earlier check
      // has already passed.
      UserCredentialsLayoutBinding binding_userCredentialsLayout = UserCredentialsLayoutBinding.bind(userCredentialsLayout);

      // The root is cast to RelativeLayout, matching getRoot's return type. A root of another type
      // throws ClassCastException.
      return new BusinessRegistrationCustomerFormLayoutBinding((RelativeLayout) rootView,
          birthdayInputField, binding_businessFieldsLayout, companyInformationTitle,
          binding_continueButton, firstNameTextInputField, genderPickInputField,
          lastNameTextInputField, numberVehicleCheckbox, numberVehicleTextInputField, scrollView,
          binding_userCredentialsLayout);
    }
    // The ID left in id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
