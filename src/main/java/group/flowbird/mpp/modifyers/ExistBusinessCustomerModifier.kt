/*
 * Binds the business fields of a customer form. fillOrganizationFields copies the customer's
 * organization into the inputs, and updateCustomerOrganization writes the edited inputs back into
 * the same CustomerModel, creating the organization and address objects when they are missing.
 * initValidator attaches a field validator to the company name, VAT and identification inputs.
 */
package group.flowbird.mpp.modifyers

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BusinessFieldsLayoutBinding
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.OrganizationModel
import group.flowbird.mpp.utils.CountryValidation
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFieldValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** Shows the company of an existing business customer in the business fields of [view] and reads the edits back. */
class ExistBusinessCustomerModifier(
    private val context: Context,
    view: View,
    private val lifecycleScope: LifecycleCoroutineScope,
) {

    /**
     * view must contain business_fields_layout; otherwise findViewById returns null and binding
     * fails at construction.
     */
    private val fields = BusinessFieldsLayoutBinding.bind(view.findViewById(R.id.business_fields_layout))

    fun initValidator(validation: CountryValidation) = BusinessCustomerFieldValidator(
        context,
        fields.companyNameTextInputField,
        fields.vatNumberTextInputField,
        fields.identificationNumberTextInputField,
        lifecycleScope,
        validation,
    )

    /**
     * A customer with no organization gets all four inputs cleared, since setText then receives
     * null.
     */
    fun fillOrganizationFields(customer: CustomerModel) {
        val organization = customer.organization
        fields.companyNameTextInputField.editText?.setText(organization?.name)
        fields.houseNumberTextInputField.editText?.setText(organization?.address?.streetNumber)
        fields.vatNumberTextInputField.editText?.setText(organization?.vatNumber)
        fields.identificationNumberTextInputField.editText?.setText(organization?.identificationNumber)
    }

    /** Only the fields shown for the brand are written. */
    fun updateCustomerOrganization(customer: CustomerModel, uiParams: UiParams) {
        // The customer is changed in place; a new organization is attached to it first when it has
        // none.
        val organization = customer.organization ?: OrganizationModel().also { customer.organization = it }
        organization.name = fields.companyNameTextInputField.text()
        // The house number is read only when its input is visible; otherwise the stored value is
        // left as it is.
        if (fields.houseNumberTextInputField.isVisible) {
            (organization.address ?: AddressModel().also { organization.address = it }).streetNumber =
                fields.houseNumberTextInputField.text()
        }
        if (uiParams.isBusinessVATFeatureEnabled) organization.vatNumber = fields.vatNumberTextInputField.text()
        if (uiParams.isBusinessCINFeatureEnabled) {
            organization.identificationNumber = fields.identificationNumberTextInputField.text()
        }
    }

    /**
     * Blank input becomes null: "  " gives null and " ACME " gives "ACME". So an emptied field
     * clears the stored value.
     */
    private fun TextInputLayout.text(): String? = editText?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
}
