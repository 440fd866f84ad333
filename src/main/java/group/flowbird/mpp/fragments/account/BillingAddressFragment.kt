/*
 * Chooses the organization's address for a BUSINESS category and the person's address otherwise.
 * The same choice is used to fill the shared form and to write it back. updateCustomer edits a
 * clone of the stored customer, creating a missing organization or address on the clone. It then
 * gives the clone to the base class to send.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.OrganizationModel

/** Edits the billing address: the company's for a business customer, the person's otherwise. */
class BillingAddressFragment : BaseAddressFragment() {

    override fun setupAddressData() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.billing_address_title)
        val customer = flowbirdRepository.accountRepository.currentCustomer
        // With no stored customer or no address, the fields are empty and the country falls back
        // to the favourite, which is null without a customer.
        fillAddressFields(if (customer?.category == CustomerCategory.BUSINESS) customer.organization?.address else customer?.person?.address)
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        // With no stored customer, nothing is sent and the save button has no visible effect.
        val updated = flowbirdRepository.accountRepository.currentCustomer?.clone() ?: return
        val address = if (updated.category == CustomerCategory.BUSINESS) {
            val organization = updated.organization ?: OrganizationModel().also { updated.organization = it }
            organization.address ?: AddressModel().also { organization.address = it }
        } else {
            updated.person.address ?: AddressModel().also { updated.person.address = it }
        }
        // The form's values go into whichever address was chosen or created above.
        readAddressFields(address)
        super.updateCustomer(updated)
    }
}
