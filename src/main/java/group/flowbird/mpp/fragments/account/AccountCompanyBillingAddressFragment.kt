package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.OrganizationModel

/** Edits the company's (billing) address of a business customer. */
class AccountCompanyBillingAddressFragment : BaseAddressFragment() {

    override fun setupAddressData() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.organization_address_title)
        // Filled once: the country picker's callback comes back here with the picked country set.
        if (baseAddressCountryCode == null) fillAddressFields(flowbirdRepository.accountRepository.currentCustomer?.organization?.address)
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        val updated = flowbirdRepository.accountRepository.currentCustomer?.clone() ?: return
        val organization = updated.organization ?: OrganizationModel().also { updated.organization = it }
        readAddressFields(organization.address ?: AddressModel().also { organization.address = it })
        super.updateCustomer(updated)
    }
}
