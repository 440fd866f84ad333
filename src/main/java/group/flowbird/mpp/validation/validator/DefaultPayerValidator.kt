/*
 * Decides whether a customer's address data is complete enough by choosing an address by customer
 * category and checking it for a street line and a letters-and-digits postal code.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel

import java.util.regex.Pattern

class DefaultPayerValidator : BasePayerValidator() {

    public override fun isValid(customer: CustomerModel?): Boolean {
        if (customer == null) return false

        // Any category outside the three handled here, null included, is rejected.
        return when (customer.customerCategory) {
            CustomerCategory.PERSONAL -> isPersonalAddressValid(customer.person.address)

            CustomerCategory.BUSINESS -> {
                // A business without an organization address is checked against the person's
                // address instead.
                val address = customer.organization?.address ?: customer.person.address
                isBusinessAddressValid(address)
            }

            // Employees pass without any address being read, because isEmployeeAddressValid always
            // returns true.
            CustomerCategory.EMPLOYEE -> isEmployeeAddressValid(null)

            else -> false
        }
    }

    public override fun isPersonalAddressValid(address: AddressModel?): Boolean {
        if (address == null) return false

        // The first non-null field wins, so an empty but non-null streetNumber hides the other two
        // and then fails the check below.
        val addressLine = address.streetNumber ?: address.streetAddress ?: address.streetName
        // The pattern accepts any text of at least one character, whitespace included.
        if (addressLine == null || !Pattern.matches("[\\s\\S]{1,}", addressLine)) return false

        val postalCode = address.postalCode
        // Only ASCII letters and digits are allowed, so "75001" passes but "SW1A 1AA" fails on its
        // space.
        return postalCode != null && Pattern.matches("[A-Za-z0-9]{1,}", postalCode)
    }

    public override fun isBusinessAddressValid(address: AddressModel?): Boolean =
        isPersonalAddressValid(address)

    public override fun isEmployeeAddressValid(address: AddressModel?): Boolean = true

    companion object
}
