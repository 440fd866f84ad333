package group.flowbird.mpp.fragments.account

import com.google.android.material.textfield.TextInputLayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.AccountCompanyFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.modifyers.ExistBusinessCustomerModifier
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.getCountryValidation
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountCompanyFragmentSetter

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Fragment for managing company account information.
 * Allows users to view, update, and save company details such as phone number,
 * billing address, shipping address, and company fields.
 */
class AccountCompanyFragment : HeaderAbstractFragment(), FragmentManager.OnBackStackChangedListener {

    /**
     * The view model is scoped to this fragment, so the update result is not shared with other
     * screens.
     */
    private val accountInformationViewModel: AccountInformationViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Both are assigned in onViewCreated. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var existBusinessCustomerModifier: ExistBusinessCustomerModifier
    private lateinit var businessCustomerFieldValidator: BusinessCustomerFieldValidator

    /**
     * Provides the analytics tracking screen name resource.
     */
    override val trackScreenNameResId: Int = R.string.org_email_address_page_tracking

    /**
     * Provides the header string resource ID for the fragment.
     */
    override val headerStringResId: Int = R.string.my_business_page_title

    /**
     * Initializes the view binding for the fragment.
     * @param inflater Layout inflater
     * @param container Parent view group
     * @return Inflated AccountCompanyFragmentBinding instance
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): AccountCompanyFragmentBinding {
        return AccountCompanyFragmentBinding.inflate(inflater, container, false)
    }

    private fun requireBinding(): AccountCompanyFragmentBinding = binding as AccountCompanyFragmentBinding

    /**
     * Handles saving the current customer's company information.
     * Validates input fields before updating the customer organization data.
     * @param currentCustomer CustomerModel instance containing current customer data
     */
    private fun saveCompany(currentCustomer: CustomerModel?) = lifecycleScope.launch {
        val binding = requireBinding()
        // The tracking event is sent on every tap, before validation and even with no customer.
        trackEvent(
            getString(R.string.saved),
            getString(R.string.my_business_page_tracking),
            null,
            null
        )
        // Nothing is sent when validation fails. Focus moves to the first invalid field instead.
        if (businessCustomerFieldValidator.validate()) {
            // A null customer skips the update silently.
            currentCustomer?.let {
                if (!binding.addShippingAddressCheckbox.isChecked) {
                    // An unchecked box sends the organization without a delivery address, so the
                    // saved data matches what the screen offers.
                    currentCustomer.organization?.clearDeliverAddress()
                }
                existBusinessCustomerModifier.updateCustomerOrganization(currentCustomer, uiParams)
                accountInformationViewModel.updateEmailCustomer(it)
            }
        } else {
            businessCustomerFieldValidator.requestFocusToFirstErrorField()
        }
    }.manageProgressbarVisibility()


    /**
     * Called when the fragment's view is created.
     * Loads initial data from repositories and initializes UI components.
     * Also sets up listeners for back stack changes.
     * @param view The view of the fragment.
     * @param savedInstanceState Saved instance state bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)

        val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(
            flowbirdRepository.accountRepository, uiParams
        )
        val validation = activity.getCountryValidation(favouriteCountryCode)
        // The modifier must exist before initViews, which fills the organization fields through
        // it.
        existBusinessCustomerModifier = ExistBusinessCustomerModifier(activity, view, lifecycleScope)
        // Validation rules follow the favourite country's validation.
        businessCustomerFieldValidator = existBusinessCustomerModifier.initValidator(validation)
        AccountCompanyFragmentSetter().setParams(binding, uiParams)
        if (activity is MainActivity) {
            (activity as AbstractActivity).setDefaultToolbar(requireBinding().toolbar.root, false)
        }
        initViews(favouriteCountryCode)
        observeUpdatedCustomer()
        activity.supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Initializes the views for the fragment.
     * Sets up a floating action button for saving, configures the company and
     * address fields, optional VAT and CIN fields, phone field, billing and shipping
     * address layouts, and visibility rules for address sections.
     *
     * @param customerCountryCode String value of country code
     */
    private fun initViews(customerCountryCode: String?) {
        val customer = flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            existBusinessCustomerModifier.fillOrganizationFields(customer)
            // The save button works on the value returned by clone(), not on the repository's
            // customer. The fields are filled from the repository instance first, and the
            // repository changes only when a successful update stores the returned customer.
            customer.clone()
        }
        requireBinding().let { binding ->
            binding.floatingBottomButton.root.text = getTranslatedString(R.string.save)
            binding.floatingBottomButton.root.setOnClickListener {
                saveCompany(customer)
            }
            binding.businessFieldsLayout.apply {
                // The house number field is hidden for US country codes.
                houseNumberTextInputField.isVisible = ParkeonUtils.isUSCountryCode(customerCountryCode).not()
                // Address, postal code and city are edited through the billing address screen, not
                // inline.
                addressTextInputField.isVisible = false
                postalCodeTextInputField.isVisible = false
                cityTextInputField.isVisible = false
                vatNumberTextInputField.isVisible = uiParams.isBusinessVATFeatureEnabled
                // A VAT error clears as soon as the user edits the value.
                vatNumberTextInputField.editText?.doAfterTextChanged {
                    vatNumberTextInputField.error = null
                }
                identificationNumberTextInputField.isVisible = uiParams.isBusinessCINFeatureEnabled
                identificationNumberTextInputField.editText?.doAfterTextChanged {
                    identificationNumberTextInputField.error = null
                }

            }
            updatePhoneField(customer)
            updateBillingAddress()
            updateShippingAddress()
            updateShippingVisibility(customer)
            initStatePicker(requireBinding().businessFieldsLayout.statePicker)

            binding.billingAddressLayout.root.setOnClickListener { openBillingAddress() }
            binding.shippingAddressLayout.root.setOnClickListener { openShippingAddress() }
            binding.addShippingAddressCheckbox.setOnCheckedChangeListener { button, checked ->
                toggleShippingAddress(binding, button, checked)
            }
            binding.businessFieldsLayout.statePicker.isVisible = false
        }
    }

    private fun initStatePicker(statePicker: TextInputLayout) {
        // The layout must use StatePickInputEditText here, or this cast throws ClassCastException.
        val editText = statePicker.editText as StatePickInputEditText
        statePicker.isVisible = editText.isStatesAvailable()
    }

    private fun updateShippingVisibility(customer: CustomerModel?) {
        requireBinding().apply {
            // For fleet members only their own person flag counts. Otherwise the legal entity's
            // flag or the person's flag enables the shipping section.
            addShippingAddressLayout.isVisible = when {
                customer?.isFleetMember == true -> customer.person.isProductOrderManagementActive
                else -> flowbirdRepository.accountRepository.legalEntity?.productOrderManagementActive == true ||
                    customer?.person?.isProductOrderManagementActive == true
            }
        }
    }

    /**
     * Updates the shipping address section with current values
     * from the customer's organization. Displays a placeholder
     * text if no address is available.
     */
    private fun updateShippingAddress() {
        requireBinding().shippingAddressLayout.apply {
            context?.let {
                addressItemIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_delivery))
            }
            addressTitleTextView.isVisible = false
            val customer = flowbirdRepository.accountRepository.currentCustomer
            val deliverAddress = customer?.organization?.deliverAddress
            deliverAddress?.apply {
                // The layout is shown whenever a country value exists, even an empty one. An empty
                // country then shows the placeholder. When there is no delivery address at all,
                // the visibility is left as it was.
                root.isVisible = this.addressCountry != null
                val country = this.addressCountry
                if (country.isNullOrEmpty()) {
                    addressItemTextView.text = getTranslatedString(R.string.my_personal_data_address_text)
                    addressItemSubTextView.isVisible = false
                } else {
                    val streetLine = formatStreetLine(this.streetName, this.streetNumber)
                    val hasStreetLine = streetLine.isNotEmpty()
                    // Street text is replaced only when both parts exist. Otherwise the line is
                    // hidden, keeping any older text out of view.
                    if (hasStreetLine) addressItemTextView.text = streetLine
                    addressItemTextView.isVisible = hasStreetLine

                    addressItemSubTextView.text = formatPostalLine(
                        this.postalCode, this.addressLocality, country,
                    )
                    addressItemSubTextView.isVisible = true
                }
            }
        }
    }

    /**
     * Joins street name and number, or returns an empty string when either is missing.
     */
    private fun formatStreetLine(streetName: String?, streetNumber: String?): String =
        if (!streetName.isNullOrBlank() && !streetNumber.isNullOrBlank()) "$streetName, $streetNumber" else ""

    /**
     * Builds the postal code / locality line followed by the localized country name.
     */
    private fun formatPostalLine(postalCode: String?, addressLocality: String?, addressCountry: String): String {
        // The country name is localized to the default locale, e.g. "FR" gives "France" in
        // English.
        val displayCountry: String = Locale("", addressCountry).displayCountry
        val postalCodeBlank = postalCode.isNullOrBlank()
        val addressLocalityBlank = addressLocality.isNullOrBlank()
        // For example "75001", "Paris", "FR" gives "75001 Paris, France", a blank postal code
        // gives "Paris, France", and both blank give "France".
        return when {
            postalCodeBlank && addressLocalityBlank -> displayCountry
            postalCodeBlank -> "$addressLocality, $displayCountry"
            addressLocalityBlank -> "$postalCode, $displayCountry"
            else -> "$postalCode $addressLocality, $displayCountry"
        }
    }

    /**
     * Updates the billing address section with current values
     * from the customer's organization. Displays a placeholder
     * text if no address is available.
     */
    private fun updateBillingAddress() {
        requireBinding().billingAddressLayout.let { addressBinding ->
            val customer = flowbirdRepository.accountRepository.currentCustomer
            val address = customer?.organization?.address
            address?.let { product ->
                with(product) {
                    // All four parts blank shows the placeholder text, even when a country or
                    // state is stored.
                    if (streetName.isNullOrBlank() && streetNumber.isNullOrBlank() && postalCode.isNullOrBlank() && addressLocality.isNullOrBlank()) {
                        addressBinding.addressItemTextView.text =
                            getTranslatedString(R.string.my_personal_data_address_text)
                        addressBinding.addressItemSubTextView.isVisible = false
                        addressBinding.addressTitleTextView.text =
                            getTranslatedString(R.string.organization_address_title)
                    } else {
                        val countryCode: String? = addressCountry
                        val countryName: String = countryCode?.let { Locale("", it) }?.displayCountry ?: ""
                        val stateCode: String =
                            addressRegionState?.abbreviation.takeIf { it.isNotNullOrBlank() } ?: ""
                        // The main line prefers street data over postal data. For example "Main
                        // St" and "12" give "Main St, 12", and with no street parts "75001",
                        // "Paris" give "75001 Paris , France" when no state is set.
                        addressBinding.addressItemTextView.text = when {
                            !streetName.isNullOrBlank() && !streetNumber.isNullOrBlank() -> "$streetName, $streetNumber"
                            !streetName.isNullOrBlank() -> this.streetName
                            !streetNumber.isNullOrBlank() -> this.streetNumber
                            !postalCode.isNullOrBlank() && !addressLocality.isNullOrBlank() ->
                                "$postalCode $addressLocality $stateCode, $countryName"
                            !postalCode.isNullOrBlank() -> "$postalCode $stateCode, $countryName"
                            !addressLocality.isNullOrBlank() -> "$addressLocality $stateCode, $countryName"
                            else -> ""
                        }
                        // Spaces and separators are always appended. For example "10001", "New
                        // York", "NY", "US" gives "10001 New York NY, United States" in an English
                        // locale.
                        val stringBuilder =
                            StringBuilder().append(postalCode.takeIf { it.isNotNullOrBlank() }.orEmpty())
                                .append(" ")
                                .append(addressLocality.takeIf { it.isNotNullOrBlank() }.orEmpty()).append(" ")
                                .append(stateCode).append(", ").append(countryName).toString()

                        // With both postal code and locality blank, only street data remains. It
                        // is already in the main line, so the sub-line is hidden.
                        if ((postalCode.isNullOrBlank() && addressLocality.isNullOrBlank())) {
                            addressBinding.addressItemSubTextView.isVisible = false
                            addressBinding.addressTitleTextView.text =
                                getTranslatedString(R.string.organization_address_title)
                        } else if (streetName.isNullOrBlank()) {
                            if (streetNumber.isNullOrBlank()) {
                                addressBinding.addressItemSubTextView.isVisible = false
                            } else {
                                addressBinding.addressItemSubTextView.text = stringBuilder
                                addressBinding.addressItemSubTextView.isVisible = true
                            }
                        } else {
                            addressBinding.addressItemSubTextView.text = stringBuilder
                            addressBinding.addressItemSubTextView.isVisible = true
                        }
                    }
                }
            }
            // The title is set on every call, including when the organization has no address.
            addressBinding.addressTitleTextView.text =
                getTranslatedString(R.string.organization_address_title)
        }
    }

    /**
     * Updates the phone number input field with the customer's organization phone number.
     * If the phone number is not available, clears the field.
     * Also, disables editing and click listener setup.
     * @param customer CustomerModel instance or null
     */
    private fun updatePhoneField(customer: CustomerModel?) {
        requireBinding().itemInfoPhone.apply {
            if (customer?.organization?.telephone.isNotNullOrEmpty()) {
                // If the number cannot be parsed, the field keeps its previous text. A parsed
                // number is shown as, for example, "+33 612345678".
                val phoneObj = parsePhoneNumber(customer?.organization?.telephone)
                phoneObj?.let {
                    val countryCode = it.countryCode
                    val phoneNumber = it.nationalNumber
                    editText?.setText("+$countryCode $phoneNumber")
                }
            } else {
                editText?.setText("")
            }
        }.run {
            // The field is read-only. Tapping it opens the phone number screen instead of
            // accepting input.
            editText?.keyListener = null
            editText?.isFocusableInTouchMode = false
            editText?.isFocusable = false
            editText?.setOnClickListener { navigateToPhoneNumber() }
        }
    }

    /**
     * Shows or hides the shipping address layout depending on the checkbox state.
     * When visible, scrolls down to ensure the layout is fully displayed.
     * @param binding Binding of this fragment
     * @param button Checkbox that was toggled
     * @param checked Boolean indicating whether checkbox is checked
     */
    private fun toggleShippingAddress(binding: AccountCompanyFragmentBinding, button: CompoundButton, checked: Boolean) {
        binding.shippingAddressLayout.root.isVisible = checked
        if (checked) {
            // Posting defers the scroll until the newly visible shipping layout has been laid out,
            // so the full height is reached.
            binding.scrollView.post { fullScrollDown(binding) }
        }
    }

    /**
     * Scrolls the scroll view down to display the content entirely.
     * Triggers the full scroll action downward.
     */
    private fun fullScrollDown(binding: AccountCompanyFragmentBinding) = binding.scrollView.fullScroll(View.FOCUS_DOWN)

    /**
     * Navigates to the screen for modifying the company phone number by
     * redirecting the user to the ModifyCompanyPhoneNumberFragment.
     */
    private fun navigateToPhoneNumber() {
        screenManager?.goToFragment(ModifyCompanyPhoneNumberFragment::class.java.canonicalName, null, false)
    }

    /**
     * Navigates to the billing address section of the account company screen
     * by invoking the ScreenManager to redirect the user to the
     * AccountCompanyBillingAddressFragment.
     */
    private fun openBillingAddress() {
        screenManager?.goToFragment(AccountCompanyBillingAddressFragment::class.java.canonicalName, null, false)
    }

    /**
     * Navigates to the shipping address section of the account company screen
     * by requesting a fragment switch to AccountCompanyShippingAddressFragment.
     */
    private fun openShippingAddress() {
        screenManager?.goToFragment(AccountCompanyShippingAddressFragment::class.java.canonicalName, null, false)
    }

    /**
     * Called when the back stack has been changed.
     * Updates UI elements such as phone number, billing/shipping addresses,
     * and checkbox state.
     */
    override fun onBackStackChanged() {
        // last() throws NoSuchElementException on an empty fragment list. Refreshing only when
        // this fragment is on top means returning from the phone or address screens redraws their
        // new values.
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment == this && (activity?.isFinishing != true && isAdded)) {
            flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
                updatePhoneField(customer)
                updateBillingAddress()
                updateShippingAddress()
                requireBinding().apply {
                    // Setting isChecked fires the checkbox listener, so toggleShippingAddress runs
                    // again. The box ends up mirroring whatever visibility updateShippingAddress
                    // just gave the shipping layout.
                    addShippingAddressCheckbox.isChecked = shippingAddressLayout.root.isVisible
                }
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items inflated by the activity or base class, so this screen shows no
        // options menu.
        menu.clear()
    }

    override fun onDestroyView() {
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroyView()
    }

    /**
     * Observes the customer update result: on success stores the customer,
     * sends an analytics event and shows a confirmation; on error reports it.
     */
    private fun observeUpdatedCustomer() {
        accountInformationViewModel.updatedCustomer.observe(viewLifecycleOwner) {
            when (it) {
                is HttpResult.Success -> {
                    // A success without data still shows the confirmation but leaves the stored
                    // customer unchanged.
                    it.data?.let { flowbirdRepository.accountRepository.setCurrentCustomer(it) }
                    (requireContext().applicationContext as ApplicationParkeon).sendGAEvent(
                        getString(R.string.account_label),
                        getString(R.string.account_category), getString(R.string.ga_action_org_email_modify)
                    )
                    // Go back once the confirmation snackbar is dismissed
                    IosStyleSnackBar.showSnackBar(activity, uiParams, getTranslatedString(R.string.changes_saved)) {
                        activity?.onBackPressed()
                    }
                }

                is HttpResult.Error -> onUserErrorResponse(it.parkeonApiError)
            }
        }
    }
}
