/*
 * Points the phone screen at the organization's telephone instead of the person's number. Before
 * the validated number is written into the stored customer's organization, the old value is kept
 * in cachedPhoneNumber. restorePhone puts that old value back.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.parsePhoneNumber

/**
 * Changes the telephone of the customer's organization instead of the person's own number.
 */
class ModifyCompanyPhoneNumberFragment : ModifyPhoneNumberFragment() {

    override fun initPhoneNumber(customer: CustomerModel) {
        phoneNumber = parsePhoneNumber(customer.organization?.telephone)
    }

    override fun updateCustomer() {
        val organization = currentCustomer?.organization ?: return
        // When getPhoneNumber gives null, both the telephone and the cache stay as they were.
        getPhoneNumber(phoneValidator?.phoneNumber)?.let {
            cachedPhoneNumber = organization.telephone
            organization.telephone = it
        }
    }

    override fun restorePhone(cachedPhoneNumber: String?) {
        // An empty or null cache leaves the current telephone in place.
        if (cachedPhoneNumber.isNullOrEmpty()) return
        currentCustomer?.organization?.telephone = cachedPhoneNumber
    }
}
