/*
 * Decides whether a customer's address is complete enough to act as a payer, choosing the check by
 * customer category. Personal and business customers share one street-plus-postal-code check,
 * while employees pass without any address being read and any other category fails.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel

import java.util.regex.Pattern

class TillPaymentPayerValidator : BasePayerValidator() {

    override fun isBusinessAddressValid(address: AddressModel?): Boolean {
        return isPersonalAddressValid(address)
    }

    override fun isPersonalAddressValid(address: AddressModel?): Boolean {
        if (address == null) return false
        // Takes the first non-null of street number, street address and street name, so an empty
        // street number is chosen over a filled street address and then fails the 1 to 100
        // character check.
        val streetAddress = address.streetNumber ?: address.streetAddress ?: address.streetName ?: return false
        if (!Pattern.matches("[\\s\\S]{1,100}", streetAddress)) return false

        val postalCode = address.postalCode ?: return false
        // Only 1 to 16 ASCII letters or digits pass, so "1234 AB" fails on its space.
        if (!Pattern.matches("[A-Za-z0-9]{1,16}", postalCode)) return false

        return true
    }

    override fun isValid(customer: CustomerModel?): Boolean {
        if (customer == null) return false

        return when (customer.customerCategory) {
            CustomerCategory.PERSONAL -> {
                isPersonalAddressValid(customer.person.address)
            }
            CustomerCategory.BUSINESS -> {
                // Falls back to the person's address when the organization or its address is null.
                isBusinessAddressValid(customer.organization?.address ?: customer.person.address)
            }
            CustomerCategory.EMPLOYEE -> {
                isEmployeeAddressValid(null)
            }
            else -> false
        }
    }

    override fun isEmployeeAddressValid(address: AddressModel?): Boolean {
        return true
    }

    companion object
}
