/*
 * Declares the checks a payer validator must supply: one over a whole customer and one per address
 * kind, each taking nullable input and returning a Boolean.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel

abstract class BasePayerValidator {

    abstract fun isValid(customer: CustomerModel?): Boolean

    abstract fun isPersonalAddressValid(address: AddressModel?): Boolean

    abstract fun isBusinessAddressValid(address: AddressModel?): Boolean

    abstract fun isEmployeeAddressValid(address: AddressModel?): Boolean
}
