/*
 * Runs the billing-address step of account setup. It prefills the zip, house, street, city,
 * country and state fields from the cached customer, reading the organization address for business
 * customers and the personal fields for everyone else. On Save it validates the form, writes it
 * back into that same customer object, sends it through AccountInformationViewModel and then moves
 * AccountSetupActivity to step 3. Leaving the zip or house field runs validation and a postcode
 * lookup, whose result fills street and city. The country comes only from
 * CountrySelectionActivity, and the chosen ISO code is kept in countryCode, which the lookup, the
 * state selector and the save all read.
 */
package group.flowbird.mpp.fragments.account_setup

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.FragmentBillingAddressBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.fragments.account.AbstractAddressFragment
import group.flowbird.mpp.fragments.checkIfFragmentAttached
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.validation.fieldsValidator.BillingAddressStepFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BillingAddressStepFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The screen-tracking resource defaults to the second account-setup step screen name.
 */
class BillingAddressStepFragment(
    override val trackScreenNameResId: Int? = R.string.screen_name_account_creation_account_setup_second_step,
) : AbstractAddressFragment() {

    /**
     * The ISO code of the current country. It is empty until the prefill or the country picker
     * sets it, and it is what gets saved, not the displayed country name.
     */
    private var countryCode: String = ""
    /**
     * Decides what Save does. If false, Save only advances to the next step; if true, Save
     * validates and sends an update. It is set only by the text watchers, which are attached after
     * the prefill, so prefilled text does not count as an edit.
     */
    internal var hasUserEdited = false
    /**
     * Read once when the fragment is constructed. It is null when there is no current customer or
     * no category, and it is lowercased before being sent to analytics.
     */
    internal val customerCategoryLabel =
        flowbirdRepository.accountRepository.currentCustomer?.customerCategory?.category?.lowercase()

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Every result is routed to handleCountryResult.
     */
    private val countrySelectionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            handleCountryResult(result)
        }

    /**
     * Scoped to this fragment, so its LiveData is observed only through viewLifecycleOwner in
     * observeViewModel.
     */
    private val accountViewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBillingAddressBinding {
        // Passing false means the fragment framework attaches the view, not the inflater.
        return FragmentBillingAddressBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val fieldSetter = BillingAddressStepFragmentSetter()
        fieldSetter.setParams(binding, uiParams)
        // Evaluates to false when there is no current customer, so the validator then treats the
        // form as personal.
        val isBusiness =
            flowbirdRepository.accountRepository.currentCustomer
                ?.customerCategory ==
                CustomerCategory.BUSINESS
        val isAddressAutoCompleteActive =
            flowbirdRepository.accountRepository.currentCustomer
                ?.isAddressAutoCompleteActive ?: false
        val binding = getBillingBinding()
        val addressLayout = binding.billingAddressLayout
        addressLayout.tiAddress.hint = getTranslatedString(R.string.billing_address_address_name)
        // The validator must exist before initViews, because the blur listeners and
        // validateAndSaveAddress read it. This assignment fills the inherited validator field.
        validator = createValidator(binding, isBusiness, isAddressAutoCompleteActive)

        initViews()
        observeViewModel()
        // Runs last, after initViews has prefilled the fields and decided whether they are locked.
        initEditableFields(isAddressAutoCompleteActive)
    }

    /** Validator */

    private fun createValidator(
        binding: FragmentBillingAddressBinding,
        isBusiness: Boolean,
        isAddressAutoCompleteActive: Boolean,
    ): BillingAddressStepFieldValidator {
        val addressLayout = binding.billingAddressLayout
        // The validator receives the four address layouts plus country, the lifecycle scope, the
        // default favourite country as a fallback and both flags. The state selector is not passed
        // in, so it is not validated here.
        return BillingAddressStepFieldValidator(
            context,
            addressLayout.tiZipCode,
            addressLayout.tiHouse,
            addressLayout.tiAddress,
            addressLayout.tiCity,
            addressLayout.tiCountry,
            lifecycleScope,
            uiParams.defaultFavouriteCountry,
            isBusiness,
            isAddressAutoCompleteActive,
        )
    }

    /** Init */

    private fun prefillFromCustomer() {
        // Leaves all fields untouched when the fragment has no activity.
        if (activity == null) return

        val binding = getBillingBinding()
        val addressLayout = binding.billingAddressLayout
        val currentCustomer =
            flowbirdRepository.accountRepository.currentCustomer ?: return
        if (currentCustomer.customerCategory == CustomerCategory.BUSINESS) {
            // A business customer without an organization address gets no prefill at all, and
            // countryCode keeps its previous value.
            val address = currentCustomer.organization?.address ?: return
            addressLayout.tiHouse.editText?.setText(address.streetNumber ?: "")
            addressLayout.tiAddress.editText?.setText(address.streetName ?: "")
            addressLayout.tiZipCode.editText?.setText(address.postalCode ?: "")
            addressLayout.tiCity.editText?.setText(address.addressLocality ?: "")

            // The stored address country wins; otherwise the customer's favourite country is used.
            val countryCode =
                if (address.addressCountry.isNullOrEmpty()) {
                    currentCustomer.favouriteCountryCode.toString()
                } else {
                    address.addressCountry.toString()
                }
            this@BillingAddressStepFragment.countryCode = countryCode
            if (countryCode.length > 0) {
                // A Locale with an empty language gives the country name in the device language;
                // for example "FR" shows as "France" on an English device.
                val countryName = Locale("", countryCode).displayCountry
                addressLayout.tiCountry.editText?.setText(countryName)
                updateStateSelector(address.addressRegionState, countryCode)
            }
        } else {
            addressLayout.tiZipCode.editText?.setText(currentCustomer.postalCodePersonal)
            addressLayout.tiHouse.editText?.setText(currentCustomer.streetNumberPersonal)
            addressLayout.tiAddress.editText?.setText(currentCustomer.streetPersonal)
            addressLayout.tiCity.editText?.setText(currentCustomer.cityOfResidencePersonal)

            val countryCode =
                if (currentCustomer.countryOfResidencePersonal.isNullOrEmpty()) {
                    // Personal customers fall back to the favourite country resolved by
                    // ParkeonUtils from the repository and uiParams, not directly to
                    // favouriteCountryCode.
                    ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
                } else {
                    currentCustomer.countryOfResidencePersonal.toString()
                }
            this@BillingAddressStepFragment.countryCode = countryCode
            if (countryCode.length > 0) {
                val countryName = Locale("", countryCode).displayCountry
                addressLayout.tiCountry.editText?.setText(countryName)
                updateStateSelector(currentCustomer.stateOfResidencePersonal, countryCode)
            }
        }
    }

    private fun observeViewModel() {
        // This is the response to updateEmailCustomer. On success the cached customer is replaced
        // only if the body is non-null, then step 2 is marked done, a snackbar is shown and
        // navigation moves on.
        accountViewModel.updatedCustomer.observe(viewLifecycleOwner) { result ->
            if (result is HttpResult.Success) {
                result.data?.let { flowbirdRepository.accountRepository.currentCustomer = it }
                markStepCompleted()
                IosStyleSnackBar.showSnackBar(
                    activity,
                    R.id.navHostFragment,
                    uiParams,
                    getTranslatedString(R.string.address_information_updated_successfully),
                )
                showNextStep()
            } else if (result is HttpResult.Error) {
                // An error code of 0 goes to the generic handler. Any other code is shown under
                // the house field as an address error. Either way the fields are handed back as
                // editable.
                if (result.parkeonApiError.responseErrorCode == 0) {
                    onUnSuccessResponse(result.parkeonApiError)
                } else {
                    val binding = getBillingBinding()
                    val addressLayout = binding.billingAddressLayout
                    addressLayout.tiHouse.error =
                        getTranslatedString(R.string.error_unable_to_fetch_address_search_manually)
                }
                setEditableFieldsForPostCode(true)
            }
        }

        // This is the response to getPostCode. A success with a null body changes nothing.
        // Otherwise street and city are filled and the house error is cleared, and because the
        // watchers are attached these setText calls also set hasUserEdited.
        accountViewModel.postCode.observe(viewLifecycleOwner) { result ->
            if (result is HttpResult.Success) {
                result.data?.let { response ->
                    val binding = getBillingBinding()
                    val addressLayout = binding.billingAddressLayout
                    addressLayout.tiAddress.editText?.setText(response.streetName)
                    addressLayout.tiCity.editText?.setText(response.city)
                    addressLayout.tiHouse.error = null
                    setEditableFieldsForPostCode(false)
                }
            } else if (result is HttpResult.Error) {
                val binding = getBillingBinding()
                val addressLayout = binding.billingAddressLayout
                addressLayout.tiHouse.error =
                    getTranslatedString(R.string.error_unable_to_fetch_address_search_manually)
                setEditableFieldsForPostCode(true)
            }
        }
    }

    /** UI */

    private fun initViews() {
        val binding = getBillingBinding()
        val headerLayout = binding.gasHeaderLayout
        headerLayout.headerText.text =
            getTranslatedString(R.string.gas_setup_second_step_header_title)
        headerLayout.headerMessageTextView.text =
            getTranslatedString(R.string.gas_setup_second_step_header_second_text)

        // The click handler is attached before the prefill, but it only acts when pressed, so the
        // order does not affect the prefill.
        binding.btnSave.setOnClickListener { onSaveButtonClick() }

        // The prefill must run before isBillingAddressComplete and before the watchers are added.
        // Otherwise the first check would see empty fields, and the prefilled text would mark the
        // form as edited.
        prefillFromCustomer()
        val addressLayout = binding.billingAddressLayout
        addressLayout.addressTitle.visibility = View.GONE
        // A complete prefilled address locks every field by removing its key listener. Because no
        // watchers are attached in this branch, hasUserEdited stays false and Save just advances.
        if (isBillingAddressComplete()) {
            binding.btnSave.isEnabled = true
            binding.btnSave.text = getTranslatedString(R.string.next)
            addressLayout.tiZipCode.editText?.keyListener = null
            addressLayout.tiHouse.editText?.keyListener = null
            addressLayout.tiAddress.editText?.keyListener = null
            addressLayout.tiCity.editText?.keyListener = null
            addressLayout.tiCountry.editText?.keyListener = null
        } else {
            // An incomplete address starts with Save disabled. The watchers enable it once all
            // five fields are non-empty.
            hasUserEdited = false
            binding.btnSave.isEnabled = false
            binding.btnSave.text = getTranslatedString(R.string.save_and_next)
            // The country field is reachable only through the picker, so countryCode always
            // matches an ISO code returned by the picker or the prefill.
            disableCountryTextInput()
            addErrorClearingWatchers(
                addressLayout.tiZipCode,
                addressLayout.tiHouse,
                addressLayout.tiAddress,
                addressLayout.tiCity,
                addressLayout.tiCountry,
            )

            // Both listeners act only when focus is lost, so a lookup fires after the user leaves
            // the zip or house field, not on each keystroke.
            addressLayout.tiZipCode.editText?.setOnFocusChangeListener { _, hasFocus ->
                validateZipCodeOnBlur(hasFocus)
            }
            addressLayout.tiHouse.editText?.setOnFocusChangeListener { _, hasFocus ->
                validateHouseOnBlur(hasFocus)
            }
        }

        // The zip format follows the customer's favourite country, not the country currently
        // selected in this form.
        flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode?.let { code ->
            addressLayout.tiZipCode.editText?.applyZipCodeFormat(code)
        }
    }

    private fun disableCountryTextInput() {
        val countryTextInput = getBillingBinding().billingAddressLayout.tiCountry.editText ?: return
        // Removing the key listener and focusability stops typing and the keyboard, leaving the
        // click listener as the only way to change the country.
        countryTextInput.keyListener = null
        countryTextInput.isFocusable = false
        countryTextInput.isFocusableInTouchMode = false
        countryTextInput.setOnClickListener { openCountrySelection() }
    }

    /**
     * Null layouts, and layouts without an edit text, are skipped.
     */
    private fun addErrorClearingWatchers(vararg textInputLayouts: TextInputLayout?) {
        for (textInputLayout in textInputLayouts) {
            val editText = textInputLayout?.editText ?: continue
            editText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Any change, including a programmatic setText, clears that field's error,
                    // re-evaluates whether Save is enabled and marks the form as edited.
                    override fun afterTextChanged(s: Editable?) {
                        textInputLayout.error = null
                        getBillingBinding().btnSave.isEnabled = isBillingAddressComplete()
                        hasUserEdited = true
                    }
                },
            )
        }
    }

    /**
     * All five fields must be non-empty; a field holding only spaces still counts as filled. The
     * state selector is not checked.
     */
    private fun isBillingAddressComplete(): Boolean {
        val addressLayout = getBillingBinding().billingAddressLayout
        val zipCode = addressLayout.tiZipCode.editText?.text?.toString()
        val address = addressLayout.tiAddress.editText?.text?.toString()
        val city = addressLayout.tiCity.editText?.text?.toString()
        val house = addressLayout.tiHouse.editText?.text?.toString()
        val country = addressLayout.tiCountry.editText?.text?.toString()
        return !zipCode.isNullOrEmpty() &&
            !address.isNullOrEmpty() &&
            !city.isNullOrEmpty() &&
            !house.isNullOrEmpty() &&
            !country.isNullOrEmpty()
    }

    /**
     * Returns early unless the deployment country for countryCode has address autocomplete active
     * and both zip and house are non-blank. The answer arrives later through the postCode
     * observer.
     */
    override fun getPostCode() {
        val addressLayout = getBillingBinding().billingAddressLayout
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countryCode)

        if (deploymentCountry?.addressAutoCompleteActive != true) return

        if (addressLayout.tiZipCode.editText?.text?.toString().isNullOrBlank()) {
            return
        }
        if (addressLayout.tiHouse.editText?.text?.toString().isNullOrBlank()) return
        this.lifecycleScope.launch {
            accountViewModel.getPostCode(
                countryCode,
                addressLayout.tiZipCode.editText?.text?.toString(),
                addressLayout.tiHouse.editText?.text?.toString(),
            )
        }
    }

    /**
     * Country is not cleared, so countryCode and the country field stay in step with the picker's
     * choice.
     */
    private fun clearAddressFields() {
        val addressLayout = getBillingBinding().billingAddressLayout
        addressLayout.tiZipCode.clearField()
        addressLayout.tiHouse.clearField()
        addressLayout.tiAddress.clearField()
        addressLayout.tiCity.clearField()
    }

    /** Country selection */

    private fun openCountrySelection() {
        // Does nothing when the fragment is detached, because an activity is needed to build the
        // intent.
        activity?.let { activity ->
            val intent = CountrySelectionActivity.getIntent(activity)
            countrySelectionLauncher.launch(intent)
        }
    }

    private fun handleCountryResult(result: ActivityResult) {
        // A cancelled picker leaves the country and all fields unchanged.
        if (result.resultCode != Activity.RESULT_OK) return

        val countryObj =
            result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder
        getBillingBinding().billingAddressLayout.tiCountry.editText?.setText(countryObj.name)
        countryCode = countryObj.isoLocale
        // For "NL" the typed address is kept. For any other country the fields are handed back as
        // editable and zip, house, street and city are emptied.
        if (countryCode != "NL") {
            setEditableFieldsForPostCode(true)
            clearAddressFields()
        }
        initEditableFieldsByCountry(countryCode)
        // Passing null selects the first state of the new country, if that country has states.
        updateStateSelector(null, countryCode)
    }

    /** Form save */

    private fun onSaveButtonClick() {
        // The analytics event is sent only while attached, because getString needs a context. The
        // save logic below runs regardless.
        checkIfFragmentAttached {
            val title = getString(R.string.analytics_name_save_address_button)
            val params = Bundle()
            val paramKey = getString(R.string.analytics_param_account_creation_category)
            params.putString(paramKey, customerCategoryLabel)
            trackEvent(title, params)
        }

        // An untouched form, such as a complete prefill, skips validation and the network call and
        // goes straight to step 3.
        if (hasUserEdited) {
            validateAndSaveAddress()
        } else {
            markStepCompleted()
            showNextStep()
        }
    }

    private fun validateZipCodeOnBlur(hasFocus: Boolean) {
        if (!hasFocus) {
            // Validation and lookup run in order inside one coroutine, so the lookup starts only
            // after the zip validation call returns.
            this.lifecycleScope.launch {
                validator?.zipCodeValidator?.validate()
                getPostCode()
            }
        }
    }

    private fun validateHouseOnBlur(hasFocus: Boolean) {
        if (!hasFocus) {
            this.lifecycleScope.launch {
                validator?.houseValidator?.validate()
                getPostCode()
            }
        }
    }

    /**
     * Does nothing when there is no validator, the form is invalid or there is no cached customer.
     * The repository's own customer object is changed in place before updateEmailCustomer sends
     * it, and the result comes back through the updatedCustomer observer.
     */
    private fun validateAndSaveAddress() {
        with(ProgressBarJobUtils) {
            this@BillingAddressStepFragment.lifecycleScope.launch {
                val isFormValid = validator?.validate() ?: return@launch

                if (!isFormValid) return@launch

                val currentCustomer =
                    flowbirdRepository.accountRepository.currentCustomer ?: return@launch
                if (currentCustomer.customerCategory == CustomerCategory.BUSINESS) {
                    // A business customer without an organization address gets no form values
                    // written, but the unchanged customer is still sent.
                    currentCustomer.organization?.address?.let { address ->
                        writeFormToAddress(address)
                    }
                } else {
                    writeFormToCustomer(currentCustomer)
                }

                accountViewModel.updateEmailCustomer(currentCustomer)
            }.manageProgressbarVisibility()
        }
    }

    /** Navigation */

    private fun markStepCompleted() {
        val accountSetupActivity = activity as AccountSetupActivity? ?: return
        // Step 2 is this billing step. The call is skipped when there is no activity.
        accountSetupActivity.setLastCompletedStep(2)
    }

    private fun showNextStep() {
        val accountSetupActivity = activity as AccountSetupActivity? ?: return
        val binding = getBillingBinding()
        binding.btnSave.text = getTranslatedString(2131955305)
        // Step 3 is the step that follows billing.
        accountSetupActivity.setSelectionFragment(3)
    }

    internal fun getBillingBinding(): FragmentBillingAddressBinding {
        // The base class holds the binding with a general type; this fragment always inflates
        // FragmentBillingAddressBinding in initViewBinding, which is why this cast matches.
        return binding as FragmentBillingAddressBinding
    }

    /** Tracking */

    override val screenTrackedParams: List<Pair<Int, String>>?
        get() {
            // Uses the category label, or else the individual rate-plan label when there is no
            // category. It falls back to an empty string when detached.
            val label = customerCategoryLabel ?: activity?.getString(R.string.rate_plan_individual) ?: ""
            return arrayListOf(Pair(R.string.analytics_param_account_creation_category, label))
        }

    /** Helper */

    private fun updateStateSelector(
        stateOfResidence: States?,
        addressCountryCode: String?,
    ) {
        val addressLayout = getBillingBinding().billingAddressLayout
        // A null code falls back to the default favourite country from uiParams.
        val isoCode = addressCountryCode ?: uiParams.defaultFavouriteCountry
        if (States.isStatesAvailable(isoCode)) {
            addressLayout.pickStateInput.listOfSelection = States.getListStatesByCountry(isoCode)

            addressLayout.pickStateInput.selectedValue =
                stateOfResidence ?: addressLayout.pickStateInput.listOfSelection?.get(0)

            addressLayout.tiState.visibility = View.VISIBLE
        } else {
            // For countries without states the selector is emptied and hidden, which also makes
            // both write methods skip the state.
            addressLayout.pickStateInput.listOfSelection = null
            addressLayout.pickStateInput.selectedValue = null
            addressLayout.tiState.visibility = View.GONE
        }
    }

    /**
     * These overrides give the base address fragment the billing layout's fields, so its shared
     * logic works on this screen.
     */
    override val zipCodeTextInput: MTextInputLayout
        get() = getBillingBinding().billingAddressLayout.tiZipCode
    override val addressTextInput: MTextInputLayout
        get() = getBillingBinding().billingAddressLayout.tiAddress
    override val cityTextInput: MTextInputLayout
        get() = getBillingBinding().billingAddressLayout.tiCity
    override val houseTextInput: MTextInputLayout
        get() = getBillingBinding().billingAddressLayout.tiHouse

    /**
     * Writes into the organization address held by the cached customer. The street address is
     * built from number and name; for example "12" and "High Street" give "12 High Street".
     */
    private fun writeFormToAddress(address: AddressModel) {
        val addressLayout = getBillingBinding().billingAddressLayout
        address.apply {
            postalCode = addressLayout.tiZipCode.editText?.text?.toString()
            streetNumber = addressLayout.tiHouse.editText?.text?.toString()
            streetName = addressLayout.tiAddress.editText?.text?.toString()
            addressLocality = addressLayout.tiCity.editText?.text?.toString()
            addressCountry = countryCode
            streetAddress = "$streetNumber $streetName"
            // When the state selector is hidden, the previous region state is kept rather than
            // cleared.
            if (addressLayout.tiState.visibility == View.VISIBLE) {
                addressRegionState = addressLayout.pickStateInput.selectedValue
            }
        }
    }

    /**
     * A personal customer is updated through its update methods. The saved country is countryCode,
     * not the displayed name.
     */
    private fun writeFormToCustomer(currentCustomer: CustomerModel) {
        val addressLayout = getBillingBinding().billingAddressLayout
        currentCustomer.updatePostalCode(
            addressLayout.tiZipCode.editText?.text?.toString(),
        )
        currentCustomer.updateStreetNumber(
            addressLayout.tiHouse.editText?.text?.toString(),
        )
        currentCustomer.updateStreet(
            addressLayout.tiAddress.editText?.text?.toString(),
        )
        currentCustomer.updateCityOfResidence(
            addressLayout.tiCity.editText?.text?.toString(),
        )
        currentCustomer.updateCountryOfResidence(countryCode)

        // As with business addresses, a hidden state selector leaves the stored state of residence
        // unchanged.
        if (addressLayout.tiState.visibility == View.VISIBLE) {
            currentCustomer.updateStateOfResidence(addressLayout.pickStateInput.selectedValue)
        }
    }
}
