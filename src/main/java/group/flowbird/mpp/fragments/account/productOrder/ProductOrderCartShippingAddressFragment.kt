/*
 * Shows an address form for the order cart's shipping address, prefilled either from an address
 * passed in the fragment arguments or from the current customer's stored addresses. onCreate reads
 * the argument, and setupAddressData picks one source, fills the text fields and the shared
 * base-class fields baseAddressCountryCode and baseAddressRegionState, then hands over to the base
 * class. The confirm button starts disabled and is enabled by text watchers once the user edits a
 * field. When updateCustomer runs, the form is gathered into a new AddressModel and published on
 * the repository's currentOrderCartShippingAddress, and a snackbar is shown whose callback
 * navigates back.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.core.widget.addTextChangedListener

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.MTextInputLayout

import java.util.Locale

class ProductOrderCartShippingAddressFragment(@StringRes override val trackScreenNameResId: Int? = null) :
    BaseAddressFragment() {

    /**
     * Address handed in through the arguments. While non-null it takes priority over the
     * customer's stored addresses in setupAddressData. collectFormAddress replaces it with the
     * form's current contents.
     */
    private var confirmationAddress: AddressModel? = null

    /**
     * Read before the view is built so setupAddressData can choose its source. If there are no
     * arguments or the key is absent, the field stays null and customer data is used instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        confirmationAddress =
            arguments?.getParcelable<AddressModel>("order_cart_confirmation_address")
    }

    /**
     * Calls the base setup first, then overrides its label so the button reads as a confirmation.
     */
    override fun initUpdateButton() {
        super.initUpdateButton()
        addressBinding.button.root.text = getTranslatedString(R.string.confirm_address)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addressBinding.apply {
            addressTitle.text = getTranslatedString(R.string.shipping_address_title)
            addressSubTitleBannerView?.root?.visibility = View.VISIBLE
            addressSubTitleBannerView.invoiceBannerSettingsBody?.text =
                getTranslatedString(R.string.update_shipping_address_description)
            saveAddressCheckBox.visibility = View.VISIBLE
        }
        // The button is disabled here and re-enabled only by the watchers attached below. Because
        // the watchers are attached after super.onViewCreated, text set during that call does not
        // enable the button.
        addressBinding.button.root.isEnabled = false
        attachTextWatchers(
            addressBinding.tiHouse,
            zipCodeTextInput,
            addressBinding.tiAddress,
            addressBinding.tiCity
        )
    }

    /**
     * Chooses the prefill source. An argument address wins. Otherwise a business customer uses the
     * organization's delivery address, and any other customer uses the person's delivery address.
     * In either case the main address is used instead when the delivery address has no country.
     * For example, a business delivery address with country "DE" is used, while one with a null or
     * empty country falls back to the organization address. With no current customer nothing is
     * filled, but the base class still runs.
     */
    override fun setupAddressData() {
        if (confirmationAddress == null) {
            val customer = flowbirdRepository.accountRepository.getCurrentCustomer()

            customer?.apply {
                //look for delivery address first
                if (this.category == CustomerCategory.BUSINESS)
                    // The comparison with true treats a missing organization, address or country
                    // the same as an empty one.
                    if (this.organization?.deliverAddress?.addressCountry?.isNotEmpty() == true) {
                        fillOrganizationDeliveryAddress()
                    } else {
                        fillOrganizationAddress()
                    }
                else {
                    if (this.person.deliverAddress?.addressCountry?.isNotEmpty() == true) {
                        fillPersonDeliveryAddress()
                    } else {
                        fillPersonAddress()
                    }
                }
            }
        } else {
            fillConfirmationAddress()
        }
        // Runs last so the base class sees the country and state fields that were just set.
        super.setupAddressData()
    }

    /**
     * The customer argument is not used. Only the collected address is published, then the
     * snackbar's callback triggers back navigation.
     */
    override fun updateCustomer(customer: CustomerModel?) {
        collectFormAddress()
        IosStyleSnackBar.showSnackBar(
            activity, R.id.account_content,
            uiParams,
            getTranslatedString(R.string.address_saved)
        ) { activity?.onBackPressed() }
    }

    /**
     * Fetches the customer again rather than reusing the one from setupAddressData. A null
     * customer or address leaves the form untouched.
     */
    private fun fillPersonAddress() {
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        val address = customer?.person?.address
        address?.apply {
            addressBinding.apply {
                // Fill TextViews
                tiHouse.editText?.setText(streetNumber ?: "")
                tiAddress.editText?.setText(streetName ?: "")
                zipCodeTextInput.editText?.setText(postalCode ?: "")
                tiCity.editText?.setText(addressLocality ?: "")

                // Set country code
                baseAddressCountryCode =
                    if (addressCountry?.isNullOrEmpty() == false) {
                        addressCountry
                    } else {
                        customer.favouriteCountryCode
                    }

                // Set country name
                baseAddressCountryCode?.apply {
                    // A Locale with an empty language and only a country turns the code into a
                    // display name in the device's default locale. For example, "NL" shows as
                    // "Netherlands" under an English locale.
                    val locale = Locale("", baseAddressCountryCode)
                    tiCountry.editText?.setText(locale.displayCountry)
                }

                // Set state
                baseAddressRegionState = address.addressRegionState
            }
        }
    }

    private fun fillOrganizationAddress() {
        addressBinding.apply {
            // Set label
            addressTitle.text = getTranslatedString(R.string.billing_address_title)
            val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
            val address = customer?.organization?.address
            address?.apply {
                // Fill TextViews
                tiHouse.editText?.setText(streetNumber ?: "")
                tiAddress.editText?.setText(streetName ?: "")
                zipCodeTextInput.editText?.setText(postalCode ?: "")
                tiCity.editText?.setText(addressLocality ?: "")

                // Set country code
                baseAddressCountryCode =
                    if (addressCountry?.isNullOrEmpty() == false) {
                        addressCountry
                    } else {
                        customer.favouriteCountryCode
                    }

                // Set country name
                baseAddressCountryCode?.apply {
                    val locale = Locale("", baseAddressCountryCode)
                    tiCountry.editText?.setText(locale.displayCountry)
                }

                // Set state
                baseAddressRegionState = address.addressRegionState
            }
        }
    }

    private fun fillOrganizationDeliveryAddress() {
        addressBinding.apply {
            // Set label
            addressTitle.text = getTranslatedString(R.string.order_address_create_title)

            val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
            val address = customer?.organization?.deliverAddress
            address?.apply {
                // Fill TextViews
                tiHouse.editText?.setText(streetNumber ?: "")
                tiAddress.editText?.setText(streetName ?: "")
                zipCodeTextInput.editText?.setText(postalCode ?: "")
                tiCity.editText?.setText(addressLocality ?: "")

                // Set country code
                baseAddressCountryCode =
                    if (addressCountry?.isNullOrEmpty() == false) {
                        addressCountry
                    } else {
                        customer.favouriteCountryCode
                    }

                // Set country name
                baseAddressCountryCode?.apply {
                    val locale = Locale("", baseAddressCountryCode)
                    tiCountry.editText?.setText(locale.displayCountry)
                }

                // Set state
                baseAddressRegionState = address.addressRegionState
            }
        }
    }

    private fun fillConfirmationAddress() {
        addressBinding.apply {
            // The customer is needed only for the favourite-country fallback. Here it may be null,
            // in which case the country stays null and no country name is shown.
            val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
            val address = confirmationAddress
            address?.apply {
                // Fill TextViews
                tiHouse.editText?.setText(streetNumber ?: "")
                tiAddress.editText?.setText(streetName ?: "")
                zipCodeTextInput.editText?.setText(postalCode ?: "")
                tiCity.editText?.setText(addressLocality ?: "")

                // Set country code
                baseAddressCountryCode =
                    if (addressCountry?.isNullOrEmpty() == false) {
                        confirmationAddress?.addressCountry
                    } else {
                        customer?.favouriteCountryCode
                    }

                // Set country name
                baseAddressCountryCode?.apply {
                    val locale = Locale("", baseAddressCountryCode)
                    tiCountry.editText?.setText(locale.displayCountry)
                }

                // Set state
                baseAddressRegionState = address.addressRegionState
            }
        }
    }

    private fun fillPersonDeliveryAddress() {
        addressBinding.apply {
            // Set label
            addressTitle.text = getTranslatedString(R.string.shipping_address_title)
            val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
            val address = customer?.person?.deliverAddress
            address?.apply {
                // Fill TextViews
                tiHouse.editText?.setText(streetNumber ?: "")
                tiAddress.editText?.setText(streetName ?: "")
                zipCodeTextInput.editText?.setText(postalCode ?: "")
                tiCity.editText?.setText(addressLocality ?: "")

                // Set country code
                baseAddressCountryCode =
                    if (addressCountry?.isNullOrEmpty() == false) {
                        addressCountry
                    } else {
                        customer.favouriteCountryCode
                    }

                // Set country name
                baseAddressCountryCode?.apply {
                    val locale = Locale("", baseAddressCountryCode)
                    tiCountry.editText?.setText(locale.displayCountry)
                }

                // Set state
                baseAddressRegionState = address.addressRegionState
            }
        }
    }

    /**
     * Builds a fresh AddressModel from whatever is currently in the form. Any values from an
     * earlier confirmation address that the form does not hold are therefore dropped.
     */
    private fun collectFormAddress() {
        addressBinding.apply {
            confirmationAddress = AddressModel()
            // Get from TextViews
            confirmationAddress!!.postalCode = zipCodeTextInput.editText?.text.toString()
            confirmationAddress!!.streetNumber =
                view?.findViewById<MTextInputLayout>(R.id.ti_house)?.editText?.text.toString()
            confirmationAddress!!.streetName =
                view?.findViewById<MTextInputLayout>(R.id.ti_address)?.editText?.text.toString()
            confirmationAddress!!.addressLocality =
                view?.findViewById<MTextInputLayout>(R.id.ti_city)?.editText?.text.toString()

            // Set country code
            confirmationAddress!!.addressCountry = baseAddressCountryCode

            // Joins the number and name with a space. For example, "12" and "Main St" give "12
            // Main St".
            confirmationAddress!!.streetAddress =
                confirmationAddress!!.streetNumber + " " + confirmationAddress!!.streetName

            // Set state
            confirmationAddress!!.addressRegionState =
                if (tiState.visibility == View.VISIBLE) {
                    addressBinding.pickStateInput.let {
                        it.selectedValue
                    }
                } else {
                    null
                }

            // Carries the user's choice of keeping this address for later orders along with the
            // address.
            confirmationAddress!!.saveAddressForOrders = saveAddressCheckBox.isChecked

            // Pushes the address to the repository's stream with onNext so its subscribers receive
            // it.
            confirmationAddress?.let {
                flowbirdRepository.accountRepository.currentOrderCartShippingAddress.onNext(
                    it)
            }
        }
    }

    /**
     * Null layouts are skipped. Each edit clears that field's error and enables the button.
     * Nothing disables the button again, so it stays enabled even if a field is later emptied.
     */
    private fun attachTextWatchers(vararg textInputFields: TextInputLayout?) {
        textInputFields.forEach { layout ->
            if (layout != null) {
                // Clear the field's error and allow saving once the user edits it
                layout.editText?.addTextChangedListener(afterTextChanged = { _ ->
                    layout.error = null
                    addressBinding.button.root.isEnabled = true
                })
            }
        }
    }
}
