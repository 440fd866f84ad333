package group.flowbird.mpp.fragments.account

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.Locale

/**
 * Fragment to display the shipping address screen.
 */
class ShippingAddressFragment(private val trackScreenNameResId: Int? = null): BaseAddressFragment() {
    override fun getTrackScreenNameResId(): Int? {
        return trackScreenNameResId
    }

    override fun setupAddressData() {
        fillAddressFields()
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer?.clone()
        if (currentCustomer != null) {
            applyFormToDeliveryAddress(currentCustomer)
            super.updateCustomer(currentCustomer)
        }
    }

    private fun fillAddressFields() {
        binding.addressTitle.text = getTranslatedString(R.string.deliveryAddress_title)
        val customer = flowbirdRepository.accountRepository.currentCustomer
        customer?.person?.deliverAddress?.let {
            binding.tiHouse.editText?.setText(it.streetNumber?:"")
            binding.tiAddress.editText?.setText(it.streetName?:"")
            zipCodeTextInput.editText?.setText(it.postalCode?:"")
            binding.tiCity.editText?.setText(it.addressLocality?:"")
            setBaseAddressCountryCode(if(it.addressCountry.isNullOrEmpty()) customer.favouriteCountryCode else it.addressCountry)
            baseAddressCountryCode?.let { code ->
                val locale: Locale = Locale("", code)
                binding.tiCountry.editText?.setText(locale.displayCountry)
            }
            setBaseAddressRegionState(it.addressRegionState)
        }
    }

    private fun applyFormToDeliveryAddress(customer: CustomerModel) {
        val deliverAddress = customer.person.deliverAddress
        deliverAddress.postalCode = zipCodeTextInput.editText?.text?.toString()
        deliverAddress.streetNumber = binding.tiHouse.editText?.text?.toString()
        deliverAddress.streetName = binding.tiAddress.editText?.text?.toString()
        deliverAddress.addressLocality = binding.tiCity.editText?.text?.toString()
        deliverAddress.addressCountry = baseAddressCountryCode
        if (binding.tiState.visibility == View.VISIBLE) {
            customer.updateStateOfResidence(binding.pickStateInput.selectedValue)
            deliverAddress.addressRegionState = binding.pickStateInput.selectedValue
        }
        deliverAddress.streetAddress = deliverAddress.streetNumber + " " + deliverAddress.streetName
    }
}
