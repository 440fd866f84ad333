/*
 * Gives typed access to eight MTextInputLayout fields inside a LinearLayout root: address, city,
 * company name, house number, identification number, postal code, state and VAT number. Both
 * inflate overloads end in bind. bind resolves every field by ID in a fixed order and either
 * returns a fully populated binding or throws. The binding only holds view references, and the
 * customer form binding below obtains one by binding its included business fields view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * Each public final field refers to a view inside rootView. The binding keeps no reference to the
 * inflater or to the parent passed to inflate.
 */
public final class BusinessFieldsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout addressTextInputField;

  @NonNull
  public final MTextInputLayout cityTextInputField;

  @NonNull
  public final MTextInputLayout companyNameTextInputField;

  @NonNull
  public final MTextInputLayout houseNumberTextInputField;

  @NonNull
  public final MTextInputLayout identificationNumberTextInputField;

  @NonNull
  public final MTextInputLayout postalCodeTextInputField;

  @NonNull
  public final MTextInputLayout statePicker;

  @NonNull
  public final MTextInputLayout vatNumberTextInputField;

  public BusinessFieldsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout addressTextInputField,
      @NonNull MTextInputLayout cityTextInputField,
      @NonNull MTextInputLayout companyNameTextInputField,
      @NonNull MTextInputLayout houseNumberTextInputField,
      @NonNull MTextInputLayout identificationNumberTextInputField,
      @NonNull MTextInputLayout postalCodeTextInputField, @NonNull MTextInputLayout statePicker,
      @NonNull MTextInputLayout vatNumberTextInputField) {
    this.rootView = rootView;
    this.addressTextInputField = addressTextInputField;
    this.cityTextInputField = cityTextInputField;
    this.companyNameTextInputField = companyNameTextInputField;
    this.houseNumberTextInputField = houseNumberTextInputField;
    this.identificationNumberTextInputField = identificationNumberTextInputField;
    this.postalCodeTextInputField = postalCodeTextInputField;
    this.statePicker = statePicker;
    this.vatNumberTextInputField = vatNumberTextInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root itself, which bind
    // requires. When attachToParent is true, the root is added afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.business_fields_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFieldsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // just before each lookup, it names the first missing view in the order below. For example, a
    // layout lacking both the city and state fields reports the city ID, since city is checked
    // earlier.
    missingId: {
      id = R.id.address_text_input_field;
      MTextInputLayout addressTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (addressTextInputField == null) {
        break missingId;
      }

      id = R.id.city_text_input_field;
      MTextInputLayout cityTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (cityTextInputField == null) {
        break missingId;
      }

      id = R.id.company_name_text_input_field;
      MTextInputLayout companyNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextInputField == null) {
        break missingId;
      }

      id = R.id.house_number_text_input_field;
      MTextInputLayout houseNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberTextInputField == null) {
        break missingId;
      }

      id = R.id.identification_number_text_input_field;
      MTextInputLayout identificationNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberTextInputField == null) {
        break missingId;
      }

      id = R.id.postal_code_text_input_field;
      MTextInputLayout postalCodeTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeTextInputField == null) {
        break missingId;
      }

      id = R.id.state_picker;
      MTextInputLayout statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.vat_number_text_input_field;
      MTextInputLayout vatNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (vatNumberTextInputField == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast requires the bound root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new BusinessFieldsLayoutBinding((LinearLayout) rootView, addressTextInputField,
          cityTextInputField, companyNameTextInputField, houseNumberTextInputField,
          identificationNumberTextInputField, postalCodeTextInputField, statePicker,
          vatNumberTextInputField);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // exception thrown is a NullPointerException, even though the cause is a view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
