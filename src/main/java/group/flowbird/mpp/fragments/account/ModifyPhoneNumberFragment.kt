/*
 * Lets the current customer change their mobile number. onViewCreated fills the phone field from
 * the stored customer's telephone and sets up validation. It then recomputes the confirm button on
 * every edit by comparing server-format strings of the saved and typed numbers. Confirming checks
 * the number offline, optionally asks for SMS consent, then checks availability before changing
 * the shared customer object locally and sending the update request. The fields phoneNumber (saved
 * baseline) and cachedPhoneNumber (pre-edit value for rollback) are shared between these steps.
 * The two verification flags must be read in onViewCreated before the button logic and the confirm
 * handler rely on them.
 */
package group.flowbird.mpp.fragments.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.ModifyPhoneNumberFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getRegionCodeForCountryCode
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyPhoneNumberFragmentSetter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
open class ModifyPhoneNumberFragment(
    override val trackScreenNameResId: Int? = null
) : ScreenTrackAbstractFragment() {

    val phoneBinding: ModifyPhoneNumberFragmentBinding
        get() =
            binding as ModifyPhoneNumberFragmentBinding
    /**
     * Created in onViewCreated; stays null until then, so the confirm handler does nothing before
     * the view exists.
     */
    var phoneValidator: PhoneValidator? = null
    /**
     * Baseline number the typed value is compared against; reassigned after a successful update so
     * the new number counts as saved.
     */
    var phoneNumber: Phonenumber.PhoneNumber? = null
    /**
     * Phone value held before updateCustomer changed the customer, used by restorePhone when the
     * update request fails.
     */
    var cachedPhoneNumber: String? = null
    private var telephoneVerificationActive: Boolean = false
    private var verificationAfterRegistration: Boolean = false

    /**
     * Reads and writes go through the shared account repository, so assigning here replaces the
     * customer for other screens too.
     */
    var currentCustomer: CustomerModel?
        get() = flowbirdRepository.accountRepository.currentCustomer
        set(value) {
            flowbirdRepository.accountRepository.currentCustomer = value
        }

    /**
     * Open so subclasses can choose a different baseline number than the customer's telephone.
     */
    open fun initPhoneNumber(customer: CustomerModel) {
        phoneNumber = parsePhoneNumber(customer.person.telephone)
    }

    override fun initViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return ModifyPhoneNumberFragmentBinding.inflate(inflater, parent, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items added by the superclass or activity, so this screen shows an empty
        // options menu.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return
        if (activity is AuthenticatedActivity) {
            activity.setDefaultToolbar(phoneBinding.toolbar.root)
        }
        setHasOptionsMenu(true)
        ModifyPhoneNumberFragmentSetter().setParams(binding, uiParams)
        // Hide the toolbar when in Manual Registration.
        if (activity is ManualRegistrationActivity) {
            phoneBinding.toolbar.root.visibility = View.GONE
        }

        // Both flags are read once per view creation from the customer at that moment and are not
        // refreshed later.
        telephoneVerificationActive = MigrationUtils.isTelephoneVerificationActive(currentCustomer)
        verificationAfterRegistration = MigrationUtils.getPhoneVerificationTrigger(currentCustomer) == "afterRegistration"
        currentCustomer?.let { customer ->
            // Update the confirm button text and status.
            updateConfirmButton(customer)
            initPhoneNumber(customer)
        }

        // Phone country selection.
        var defaultCountry = uiParams.defaultFavouriteCountry
        // A parsed number overrides the favourite-country default, so the region picker matches
        // the number's calling code.
        phoneNumber?.let { phone ->
            phoneBinding.phoneSelectionInputField.editText?.setText(phone.nationalNumber.toString())
            defaultCountry = getRegionCodeForCountryCode(phone.countryCode)
            phoneBinding.phoneSelectionInputField.setRegionCode(defaultCountry)
        }

        if (phoneNumber == null) {
            phoneBinding.phoneSelectionInputField.setRegionCode(defaultCountry)
        }

        // Validator for phone field.
        phoneValidator = PhoneValidator(
            activity,
            phoneBinding.phoneSelectionInputField,
            lifecycleScope,
            true,
            null
        )

        // Set the listener for the start icon of the text field.
        phoneBinding.phoneSelectionInputField.setStartIconOnClickListener {
            // Create an instance of the activity of the country selection.
            val countrySelectionActivityIntent = CountrySelectionActivity.getIntent(
                activity,
                false,
                true
            )
            // This launcher handles the country selection result, whose callback sets the new
            // region and revalidates the field.
            verifyPhoneLauncher.launch(countrySelectionActivityIntent)
        }

        phoneBinding.btnComfirm.setOnClickListener {
            onFinishButtonClicked()
        }

        val textFieldEditText = phoneBinding.phoneSelectionInputField.editText
        // Re-runs the button logic on each keystroke, so the label and enabled state always
        // reflect the typed text.
        textFieldEditText?.doAfterTextChanged {
            updateConfirmButton(currentCustomer)
        }
    }

    /**
     * Nothing happens unless offline validation passes. With verification active, the dialog
     * appears when the customer is already verified or the number changed. Otherwise the
     * unchanged, unverified number goes straight to verification without any server update.
     */
    open fun onFinishButtonClicked() {
        if (phoneValidator?.offlineValidation() == true) {
            hideSoftKeyboard()
            if (telephoneVerificationActive) {
                val phoneNumber = getPhoneNumber(phoneValidator?.phoneNumber)
                if (currentCustomer?.person?.telephoneStatusValue == "verified"
                    || getPhoneNumber(this.phoneNumber) != phoneNumber
                ) {
                    showConfirmationDialog()
                } else {
                    phoneNumber?.let { launchVerifyPhone(it) }
                }
            } else {
                checkPhoneAvailability()
            }
        }
    }

    /**
     * Sends the typed number to the availability call. A 204 success proceeds with the local
     * change and the update request. Any other success code, e.g. 200, is shown as a duplicate
     * number. Errors map to the user-updating message set. If the fragment is detached or the
     * number is null, no request is made.
     */
    private fun checkPhoneAvailability() {
        getPhoneNumber(phoneValidator?.phoneNumber)?.let {
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    when (val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(it) }) {
                        is HttpResult.Error -> {
                            displayMessage(
                                UserErrorProvider.getUserErrorMessageResID(
                                    result.parkeonApiError,
                                    Constants.USER_UPDATING_ERRORS
                                )
                            )
                        }
                        is HttpResult.Success -> if (result.code == 204) {
                            // Must run before the request: it stores the old phone in
                            // cachedPhoneNumber and puts the new one on the customer that the
                            // request sends.
                            updateCustomer()
                            performUpdateCustomerRequest()
                        } else {
                            displayDuplicatePhone()
                        }
                        else -> {}
                    }
                }.manageProgressbarVisibility()
            }
        }
    }

    private fun displayDuplicatePhone() {
        displayMessage(R.string.customer_mobile_phone_exists_error)
    }

    /**
     * Returns null when the fragment has no context or the number is null; two nulls compare equal
     * in the button logic.
     */
    fun getPhoneNumber(phoneNumber: Phonenumber.PhoneNumber?) : String? {
        return context?.let {
            phoneNumber?.toServerFormatString(it)
        }
    }

    /**
     * Leaves everything untouched when there is no customer or the typed number cannot be
     * formatted, so no stale cache is written.
     */
    open fun updateCustomer() {
        val customer = currentCustomer ?: return
        getPhoneNumber(phoneValidator?.phoneNumber)?.let {
            cachedPhoneNumber = customer.phone
            customer.updatePhone(it)
        }
    }

    /**
     * Receives the country picked from the selection screen; any result other than RESULT_OK
     * leaves the region unchanged.
     */
    private val verifyPhoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->

        // If the activity of the selection of countries finished correctly.
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        // Getting the data from the activity of the selection of countries.
        val data: Intent? = activityResult.data

        // Getting the selected country.
        val selectedCountry =
            (data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder).isoLocale
        phoneBinding.phoneSelectionInputField.setRegionCode(selectedCountry)

        // Revalidate the mobile phone field.
        phoneValidator?.offlineValidation()

        // Update the confirmation button.
        updateConfirmButton(currentCustomer)
    }

    /**
     * Receives the verification screen's result. On RESULT_OK it refreshes the button and leaves
     * this screen after 300 ms on the main looper.
     */
    private val countrySelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        updateConfirmButton(currentCustomer)
        Handler(Looper.getMainLooper()).postDelayed({ activity?.onBackPressed() }, 300)
    }

    /**
     * Shown only on the verification path; the positive button runs the same availability check as
     * the non-verification path, the negative just closes.
     */
    private fun showConfirmationDialog() {
        activity?.let {
            val popup = Popup(it, uiParams, R.string.app_pop_up_style)
            popup.setMessage(R.string.c2b013_sms_will_be_sent)
            popup.setNegativeButton(R.string.cancel)
            popup.setPositiveButton(
                R.string.ok,
                DialogInterface.OnClickListener { _, _ -> checkPhoneAvailability() }
            )
            popup.show()
        }
    }

    /**
     * Captures the locally modified customer before the call; on error that object's phone is
     * rolled back from cachedPhoneNumber. On success the repository customer is replaced by the
     * server copy.
     */
    open fun performUpdateCustomerRequest() {
        val customer = currentCustomer ?: return
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }) {
                    is HttpResult.Error -> {
                        restorePhone(cachedPhoneNumber)
                        onUserErrorResponse(result.parkeonApiError)
                    }

                    is HttpResult.Success -> result.data?.let { updatedCustomer ->
                        currentCustomer = updatedCustomer
                        // The saved login is replaced by the new phone only when the existing
                        // login passes the favourite-country phone check; the stored fingerprint
                        // password is then cleared.
                        val login = credentialsKeeper.login
                        if (login != null && ParkeonUtils.isCorrectPhoneOfFavouriteCountry(
                                uiParams,
                                login,
                                flowbirdRepository
                            )
                        ) {
                            updatedCustomer.phone?.let {
                                credentialsKeeper.saveLogin(it)
                                credentialsKeeper.saveFingerprintPassword(null)
                            }
                        }
                        trackPhoneChangeEvents()

                        // Reads the phone from the locally modified customer, not from the server
                        // copy, to set the new baseline and choose where to go next.
                        val phone = customer.phone
                        if (phone != null) {
                            this@ModifyPhoneNumberFragment.phoneNumber = parsePhoneNumber(phone)

                            // Manual registration posts notification 74 with the phone and returns
                            // at once. The post-registration verification setup opens
                            // verification. Every other case shows a snackbar whose action goes
                            // back.
                            if (activity is ManualRegistrationActivity) {
                                NotificationCenter.notify(74, phone)
                                activity?.onBackPressed()
                            } else if (telephoneVerificationActive && verificationAfterRegistration) {
                                launchVerifyPhone(phone)
                            } else {
                                IosStyleSnackBar.showSnackBar(
                                    activity,
                                    R.layout.iosstyle_snackbar_template,
                                    uiParams,
                                    getTranslatedString(R.string.c2b013_your_phone_number_has_been_updated)
                                ) {
                                    activity?.onBackPressed()
                                }
                            }
                        }

                        // With the new baseline equal to the field text, this normally disables
                        // the button or switches it to the verify label.
                        updateConfirmButton(customer)
                    }

                    else -> {}
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * A null or empty cached value means there was nothing to restore, so the customer keeps its
     * current phone.
     */
    open fun restorePhone(cachedPhoneNumber: String?) {
        cachedPhoneNumber?.let {
            if (it.isEmpty()) {
                return
            }
            currentCustomer?.updatePhone(it)
        }
    }

    /**
     * Passes the phone under the "identifier" extra with FLAG_ACTIVITY_CLEAR_TOP; the result goes
     * to countrySelectionLauncher.
     */
    private fun launchVerifyPhone(phoneNumber: String) {
        val activity = activity ?: return
        val intent = Intent(activity, VerifyNewPhoneActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("identifier", phoneNumber)
        countrySelectionLauncher.launch(intent)
    }

    /**
     * If the typed number's server string differs from the baseline's, the button is enabled as
     * confirm. If they match, manual registration still enables confirm. The post-registration
     * verification setup with an unverified customer enables the verify label. Every other case
     * shows confirm but disabled.
     */
    open fun updateConfirmButton(currentCustomer: CustomerModel?) {
        val phoneSelectionInputField = phoneBinding.phoneSelectionInputField
        val editText = phoneSelectionInputField.editText ?: return
        val number = parsePhoneNumber(
            editText.text.toString(),
            phoneSelectionInputField.getRegionCode()
        )
        if (getPhoneNumber(phoneNumber) != getPhoneNumber(number)) {
            updateConfirmButtonText(R.string.c2b013_confirm)
            phoneBinding.btnComfirm.isEnabled = true
        } else if (activity is ManualRegistrationActivity) {
            updateConfirmButtonText(R.string.c2b013_confirm)
            phoneBinding.btnComfirm.isEnabled = true
        } else if (verificationAfterRegistration && telephoneVerificationActive && currentCustomer?.person?.telephoneStatusValue != "verified") {
            updateConfirmButtonText(R.string.c2b013_verify_modify_b)
            phoneBinding.btnComfirm.isEnabled = true
        } else {
            updateConfirmButtonText(R.string.c2b013_confirm)
            phoneBinding.btnComfirm.isEnabled = false
        }
    }

    fun updateConfirmButtonText(textId: Int) {
        phoneBinding.btnComfirm.text = this.getTranslatedString(textId)
    }

    /**
     * Sends two analytics events for a completed phone change: the flow, trigger screen and field,
     * then the validation method.
     */
    private fun trackPhoneChangeEvents() {
        trackEvent(
            getString(R.string.c2b013_phone_change_flow_title_1),
            getString(R.string.c2b013_trigger_screen),
            getString(R.string.c2b013_phone)
        )
        trackEvent(
            getString(R.string.c2b013_params_screen),
            getString(R.string.c2b013_validation_method_e)
        )
    }
}
