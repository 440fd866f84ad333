/*
 * Runs the private-customer registration screen. Finishing the form validates it and then routes
 * to a second step, to phone verification or to customer creation. The result of an availability
 * check comes in through a view-model flow that is collected in onViewCreated, and its status code
 * chooses between an error and going on. Fields entered by the user are copied into
 * viewModel.newCustomer by updateNewCustomer. setBasicAuthString and onCustomerSuccessCreated
 * later read that customer. When language selection is on, validation stays false until a language
 * has been picked through a selection activity, and picking one re-localizes the hints.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.fieldsValidator.BasePrivateRegistrationFieldValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BasePrivateRegistrationFragmentSetter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BasePrivateRegistrationFragment : AbstractSocialRegistrationFragment() {

    override val thankYouClass: Class<*> = ThankYouPrivateActivity::class.java

    /**
     * Kept so the fingerprint dialog callbacks can hand the created customer on to the base
     * success handling after the dialog closes.
     */
    private  var newlyCreatedCustomer : CustomerModel? = null

    /**
     * Null until onViewCreated runs with an AbstractActivity host; while null,
     * onCustomerSuccessCreated skips the fingerprint offer.
     */
    private var  fingerprintAuthentic : FingerprintAuthentic? = null

    /**
     * Open so subclasses can supply their own setter; initViews applies it to the binding with
     * uiParams.
     */
    open val fragmentSetter: BasePrivateRegistrationFragmentSetter = BasePrivateRegistrationFragmentSetter()

    override fun setBasicAuthString() {
        // Social registration keeps the base credentials handling and skips the email/phone logic
        // below.
        if (viewModel.isSocialRegistration) {
            super.setBasicAuthString()

            return
        }

        // Fall back to the entered email or phone when the current customer has no login
        val login = flowbirdRepository.accountRepository.currentCustomer?.login
            ?: when {
                uiParams.isEmailVisibilityEnabled -> viewModel.newCustomer?.email
                else -> viewModel.newCustomer?.phone
            }
        // The second step has no password field: the password is the one the first step put on the new customer.
        val password = passwordTextInputField?.editText?.text ?: viewModel.newCustomer?.password
        // Nothing is saved unless both login and password are non-empty. The password goes onto
        // the current customer (if any) and into credentialsKeeper, and the stored login type
        // follows which identifier field is shown.
        if (login.isNotNullOrEmpty() && password.isNotNullOrEmpty()) {
            flowbirdRepository.accountRepository.currentCustomer?.password = password.toString()
            credentialsKeeper.savePassword( password.toString() )
            saveLoginType(if (uiParams.isEmailVisibilityEnabled) LoginActivity.LogInType.EMAIL.type else LoginActivity.LogInType.PHONE.type)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        (binding as? PrivateRegistrationFragmentBinding)?.let {
            fragmentSetter.setParams(it, uiParams)
            it.languageSelectionDataLayout.visibility =
                if (uiParams.isLanguageSelectionFeatureEnabled) View.VISIBLE else View.GONE
            // Tapping the language row opens the country selection activity through
            // languageSelectionLauncher.
            it.languageSelectionDataLayout.setOnClickListener { view ->
            onLanguageSelectorClicked(view)
        }
            applyLocalization()
        }
    }

    /**
     * Each text change clears that field's error and re-evaluates the finish button; null layouts
     * or layouts without an EditText are skipped, and each call adds another listener.
     */
    fun applyAfterTextChangedListener(textInputFieldsArray: Array<TextInputLayout?>) {
        textInputFieldsArray.forEach { field ->
            field?.let { fieldNonNull ->
                fieldNonNull.editText?.let {
                    it.doAfterTextChanged {
                        fieldNonNull.error = null
                        updateFinishButtonAvailability()
                    }
                }
            }
        }
    }

    override val screenTrackedParams: List<Pair<Int, String>>?
        get() = arrayListOf(Pair(R.string.params_name, getString(R.string.params_name_private)))

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Without an AbstractActivity host, neither the fingerprint helper nor the availability
        // collector is set up.
        val activity = activity as AbstractActivity? ?: return
        fingerprintAuthentic = FingerprintAuthentic(activity)
        //Collector
        val checkAvailableFlow = viewModel.checkAvailableCustomerResult.onEach {
            // Status 200 marks the email or phone as taken and shows the field error; 204 and 205
            // continue registration; any other code shows the generic already-exists message.
            when (it) {
                200 -> {
                    if (uiParams.isEmailVisibilityEnabled) displayEmailUsed()
                    else                                   displayDuplicatePhone()

                    requestFocusToFirstErrorField()
                    updateFinishButtonAvailability()
                }
                204, 205 -> {
                    if (uiParams.isPhoneNumberVerificationEnabled) {
                            when {
                                // Two-step mode moves to the second-step fragment; a
                                // beforeRegistration trigger verifies the phone first; otherwise
                                // the customer is created at once.
                                uiParams.isRegistrationTwoStepsEnabled    -> screenManager?.goToFragment(PrivateSecondStepRegistrationFragment::class.java.canonicalName)
                                MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration" -> verifyPhone()
                                else                                      -> performCreateCustomerRequest()
                        }
                    } else {
                        performCreateCustomerRequest()
                    }
                }
                else -> showEmailOrPhoneError()
            }
        }
        // All branching happens in onEach, so the trailing block is empty; collection is bound to
        // the view lifecycle owner.
        FlowObserver(viewLifecycleOwner, checkAvailableFlow) {}
    }

    private fun proceedToCustomerCreation() {
        val phoneVerificationTrigger = MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer)

        // Unlike the collector, a non-null trigger alone enters the verification branch. Example:
        // verification off, trigger beforeRegistration, one step, so verifyPhone runs.
        if (uiParams.isPhoneNumberVerificationEnabled || phoneVerificationTrigger != null) {
            when {
                uiParams.isRegistrationTwoStepsEnabled -> screenManager?.goToFragment(PrivateSecondStepRegistrationFragment::class.java.canonicalName)
                phoneVerificationTrigger == "beforeRegistration"           -> verifyPhone()
                else                                                       -> performCreateCustomerRequest()
            }
        }
        else {
            performCreateCustomerRequest()
        }
    }

    /**
     * Reports a client-validation exception to analytics (non-fatal flag false), then flags only
     * the visible identifier field.
     */
    private fun showEmailOrPhoneError() {
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(getString(R.string.ga_eventlabel_client_validation), false)

        if (uiParams.isEmailVisibilityEnabled) {
            mailTextInputField?.error = getTranslatedString(R.string.app_error_login_already_exists)
        } else {
            phoneSelectionInputField?.error = getTranslatedString(R.string.app_error_phone_already_exists)
        }
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        when (id) {
            48 -> {
                // For notification 48, the customer is created only in the one-step,
                // verify-before-registration case, which is the path that called verifyPhone
                // instead of creating.
                if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration" && !uiParams.isRegistrationTwoStepsEnabled) performCreateCustomerRequest()
            }
        }
    }

    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        // A suspicious plate goes to the generic failure handler, an invalid phone marks the phone
        // field, and any other wording is shown as an already-exists error.
        when (parkeonApiError.errorWording) {
            ErrorWording.SUSPICIOUS_LICENSE_PLATE ->onUnSuccessResponse(parkeonApiError)
            ErrorWording.FIELD_TELEPHONE_INVALID -> phoneSelectionInputField?.error = getTranslatedString(ErrorWording.FIELD_TELEPHONE_INVALID.messageId)
            else -> showEmailOrPhoneError()
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        val context = context ?: return

        // Throws if no new customer exists, so the base class must have set one before this runs.
        val newCustomer = viewModel.newCustomer!!

        // The phone is taken only while its field is visible: it is converted to server format,
        // and the reminder phone is set to the same value.
        if (phoneSelectionInputField?.visibility == View.VISIBLE) {
            newCustomer.updatePhone(registrationValidator.phoneNumber?.toServerFormatString(context))
            viewModel.newCustomer?.updatePhoneReminder(newCustomer.phone)
        }

        // Empty or absent fields keep the values already on the customer, so a step without these
        // fields leaves earlier input intact.
        mailTextInputField?.editText?.text?.let {
            if (it.isNotEmpty()) {
                newCustomer.login = it.toString()
            }
        }

        passwordTextInputField?.editText?.text?.let {
            if (it.isNotEmpty()) {
               newCustomer.updatePassword(it.toString())
            }
        }

    }

    /**
     * Open so subclasses can localize more fields; it runs at init and again after each language
     * change.
     */
    open fun applyLocalization() {
        mailTextInputField?.hint            = getTranslatedString(R.string.app_field_login)
        passwordTextInputField?.hint        = getTranslatedString(R.string.app_field_password_without_length)
    }

    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        // The fingerprint offer is made only on devices where it is available and only for
        // non-social registration; otherwise the base handling runs directly.
        if (fingerprintAuthentic?.isFingerprintAvailable == true && !viewModel.isSocialRegistration) {

            val password = viewModel.newCustomer?.password

            val login = when {
                uiParams.isEmailVisibilityEnabled -> viewModel.newCustomer?.email
                else                               -> viewModel.newCustomer?.phone
            }

            // With both login and password present, the login is saved and the dialog is shown;
            // both callbacks continue with the stored customer, and biometric errors go to
            // BiometricErrorLogger.
            if (!login.isNullOrEmpty() && !password.isNullOrEmpty()) {
                newlyCreatedCustomer = customer
                credentialsKeeper.saveLogin(login.toString())

                fingerprintAuthentic?.showSuggestFingerprintUsageDialog(
                    password,
                    { newlyCreatedCustomer?.run { super.onCustomerSuccessCreated(this) } },
                    { newlyCreatedCustomer?.run { super.onCustomerSuccessCreated(this) } },
                    BiometricErrorLogger
                )
            } else {
                super.onCustomerSuccessCreated(customer)
            }
        } else {
            super.onCustomerSuccessCreated(customer)
        }
    }

    override fun onFinishButtonClicked() {
        // The subscription checkbox state is tracked as the yes or no string with the
        // continue-click event.
        val emailSubState = when {
                    eulaLayoutBinding?.emailSubscriptionCheckbox?.isChecked ==true  -> R.string.yes_value

                    else                                                ->  R.string.no_value
                }

        trackEvent(getString(R.string.params_click_continue), Bundle().apply {
            putString(getString(R.string.params_click_continue_email_subscription), getString(emailSubState))
        })
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // The first block goes on to creation; the second shows an alert when language
                // selection is on but no language is chosen; the progress bar follows the launched
                // job.
                validateCredentialsAndActionsInvoke({
                    proceedToCustomerCreation()
                }, {
                    if(uiParams.isLanguageSelectionFeatureEnabled && viewModel.selectedLanguage ==null) {
                        showAlertDialog(
                            message = R.string.app_alert_select_language,
                            positiveOnClick = { dialog, _->
                                dialog.dismiss()
                            }
                        )
                    }
                })
            }.manageProgressbarVisibility()
        }
    }

    override fun initValidator(context: Context) = BasePrivateRegistrationFieldValidator(context, passwordTextInputField, mailTextInputField, phoneSelectionInputField, lifecycleScope, null)

    override suspend fun validate() = validateWithLanguageCheck()

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private  val languageSelectionLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Reads the chosen CountryHolder from the result; below API 33 the untyped extra is
            // cast, and from API 33 the typed overload is used.
            viewModel.selectedLanguage =          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Build.VERSION_CODES.TIRAMISU.let { result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.language_label_bundle_key") as? CountryHolder }
                                                      else                               result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.language_label_bundle_key", CountryHolder::class.java)
            // Applies the language to the app, shows its name, and re-localizes with the returned
            // context; a cancelled result changes nothing.
            val locale = ApplicationParkeon.setLanguage(activity, viewModel.selectedLanguage?.locale?.language)
            (binding as? PrivateRegistrationFragmentBinding)?.languageSelectionTextView?.text =viewModel.selectedLanguage?.name
            updateLocalization(locale)
        }
    }

    private fun onLanguageSelectorClicked(view: View) {
        openCountrySelection()
    }

    private fun openCountrySelection() {
        context?.let {
            val intent = CountrySelectionActivity.getIntent(it, true)
            languageSelectionLauncher.launch(intent)
        }
    }

    private suspend fun validateWithLanguageCheck(): Boolean {
        // Returns false without running base validation while a required language is still
        // missing.
        if(uiParams.isLanguageSelectionFeatureEnabled && viewModel.selectedLanguage==null) {
             return false
        }else{
            return super.validate()
        }

    }

    override fun updateLocalization(localizedContext: Context?) {
        // A null context is ignored; otherwise base localization runs before the hints are
        // re-applied.
        if (localizedContext != null) {
            super.updateLocalization(localizedContext)
            applyLocalization()
        }
    }
}
