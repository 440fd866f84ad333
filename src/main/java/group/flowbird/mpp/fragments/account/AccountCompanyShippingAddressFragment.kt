package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.OrganizationModel

/** Edits the address a business customer's orders are shipped to. */
class AccountCompanyShippingAddressFragment : BaseAddressFragment() {

    override fun setupAddressData() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.shipping_address_title)
        // Filled once: the country picker's callback comes back here with the picked country set.
        if (baseAddressCountryCode == null) fillAddressFields(flowbirdRepository.accountRepository.currentCustomer?.organization?.deliverAddress)
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        val updated = flowbirdRepository.accountRepository.currentCustomer?.clone() ?: return
        val organization = updated.organization ?: OrganizationModel().also { updated.organization = it }
        readAddressFields(organization.deliverAddress ?: AddressModel().also { organization.deliverAddress = it })
        super.updateCustomer(updated)
    }
}
