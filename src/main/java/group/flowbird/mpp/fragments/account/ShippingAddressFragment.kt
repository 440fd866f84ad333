/*
 * Delivery-address editor on top of BaseAddressFragment. setupAddressData fills the form from the
 * repository's current customer before the base setup runs. On save, updateCustomer ignores its
 * argument and clones the repository customer. It then writes the form into the clone's
 * deliverAddress and passes the clone to the base updateCustomer.
 */
package group.flowbird.mpp.fragments.account

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.Locale

/**
 * Fragment to display the shipping address screen.
 */
class ShippingAddressFragment(override val trackScreenNameResId: Int? = null): BaseAddressFragment() {
    override fun setupAddressData() {
        // Runs before super, so the fields, baseAddressCountryCode and baseAddressRegionState are
        // already set when base setup runs.
        fillAddressFields()
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        // The passed customer is never used. Edits go onto the clone, and nothing is saved when
        // there is no current customer.
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer?.clone()
        if (currentCustomer != null) {
            applyFormToDeliveryAddress(currentCustomer)
            super.updateCustomer(currentCustomer)
        }
    }

    private fun fillAddressFields() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.deliveryAddress_title)
        val customer = flowbirdRepository.accountRepository.currentCustomer
        customer?.person?.deliverAddress?.let {
            addressBinding.tiHouse.editText?.setText(it.streetNumber?:"")
            addressBinding.tiAddress.editText?.setText(it.streetName?:"")
            zipCodeTextInput.editText?.setText(it.postalCode?:"")
            addressBinding.tiCity.editText?.setText(it.addressLocality?:"")
            // An empty or null addressCountry falls back to the customer's favouriteCountryCode.
            baseAddressCountryCode = if(it.addressCountry.isNullOrEmpty()) customer.favouriteCountryCode else it.addressCountry
            baseAddressCountryCode?.let { code ->
                val locale: Locale = Locale("", code)
                addressBinding.tiCountry.editText?.setText(locale.displayCountry)
            }
            baseAddressRegionState = it.addressRegionState
        }
    }

    private fun applyFormToDeliveryAddress(customer: CustomerModel) {
        val deliverAddress = customer.person.deliverAddress
        deliverAddress.postalCode = zipCodeTextInput.editText?.text?.toString()
        deliverAddress.streetNumber = addressBinding.tiHouse.editText?.text?.toString()
        deliverAddress.streetName = addressBinding.tiAddress.editText?.text?.toString()
        deliverAddress.addressLocality = addressBinding.tiCity.editText?.text?.toString()
        deliverAddress.addressCountry = baseAddressCountryCode
        // The state is written to the customer and the address only while the state input is
        // visible. Otherwise the region already on the clone is kept.
        if (addressBinding.tiState.visibility == View.VISIBLE) {
            customer.updateStateOfResidence(addressBinding.pickStateInput.selectedValue)
            deliverAddress.addressRegionState = addressBinding.pickStateInput.selectedValue
        }
        // Rebuilt from the two parts, for example "12" and "Main Street" give "12 Main Street".
        deliverAddress.streetAddress = deliverAddress.streetNumber + " " + deliverAddress.streetName
    }
}
