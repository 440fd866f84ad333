/*
 * Runs the credentials step of a business sign-up and routes it either to normal account creation
 * or to a quotation request. A finish click checks that neither the mail field nor the phone field
 * already shows an error, then validates, updates the new customer and asks the view model whether
 * the login is free. The availability result drives what happens next: 204 leads to phone
 * verification or creation, and 200 marks the email as used. Quotation mode is read from
 * viewModel.newCustomer each time it is needed. In that mode the password field is hidden, the
 * phone hint becomes mandatory, and creation goes to createQuotationCustomer, whose result opens
 * MessageSentActivity.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.databinding.BusinessRegistrationCredentialsFormLayoutBinding
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.BusinessRegistrationFieldValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BusinessRegistrationFragmentSetter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BusinessRegistrationFragment : BaseBusinessRegistrationFragment() {
    override val trackScreenNameResId: Int? = null

    /**
     * True only when newCustomer, its organization and the flag are all non-null and the flag is
     * true, so a missing customer means normal registration.
     */
    private val isQuotationRequested: Boolean
        get() = viewModel.newCustomer?.organization?.isQuoteRequested == true


    override val thankYouClass: Class<*>
        get() = ThankYouPrivateActivity::class.java
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): BusinessRegistrationCredentialsFormLayoutBinding {
        return BusinessRegistrationCredentialsFormLayoutBinding.inflate(inflater, container, false)
    }

    override val floatingButton: Button get() = credentialsBinding.button

    override val rootScrollView: ScrollView? get() = null

    /**
     * The cast and takeIfAvailable are applied on every read, so callers may get null and must
     * handle it.
     */
    override val passwordTextInputField: PasswordTextInputLayout? get() =
        (credentialsBinding.passwordTextInputField as PasswordTextInputLayout).takeIfAvailable() as PasswordTextInputLayout?

    override val mailTextInputField: TextInputLayout? get() {
        // In social registration the mail field counts only while it is VISIBLE; otherwise
        // availability is decided by takeIfAvailable.
        return if (viewModel.isSocialRegistration)
            credentialsBinding.mailTextInputField
                .takeIf { it.visibility == View.VISIBLE }
        else credentialsBinding.mailTextInputField
            .takeIfAvailable()
    }

    override val eulaLayoutBinding: EulaLayoutBinding get() = credentialsBinding.eulaLayout

    override val phoneSelectionInputField: PhoneTextInputLayout? get() = (credentialsBinding.phoneSelectionInputField as PhoneTextInputLayout).takeIfAvailable() as PhoneTextInputLayout?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before the base setup, so the password field is already hidden in quotation
        // mode when super.onViewCreated runs.
        credentialsBinding.passwordTextInputField.visibility = if (isQuotationRequested) View.GONE else View.VISIBLE
        super.onViewCreated(view, savedInstanceState)
        showPricingInfo()
        BusinessRegistrationFragmentSetter().setParams(binding, uiParams)

        // Only 204 and 200 are handled; any other emitted code is ignored and leaves the form as
        // it is.
        viewModel.checkAvailableCustomerResult.onEach {
            when (it) {
                204 -> {
                    if (uiParams.isPhoneNumberVerificationEnabled) {
                        // With the "beforeRegistration" trigger, creation waits for phone
                        // verification, and onNotification resumes it. Any other trigger creates
                        // the customer immediately.
                        if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                            verifyPhone()
                        } else {
                            performCreateCustomerRequest()
                        }
                    } else {
                        performCreateCustomerRequest()
                    }
                }

                200 -> {
                    displayEmailUsed()
                    requestFocusToFirstErrorField()
                }
            }
        }.observeInLifecycle(viewLifecycleOwner)

        if (isQuotationRequested) {
            credentialsBinding.phoneSelectionInputField.hint = getTranslatedString(context, R.string.registration_cellphonehint_mandatory)
        }

        // Every emission of the quotation result opens MessageSentActivity; the emitted value
        // itself is not read.
        viewModel.customerQuotationResult.onEach {
            startActivity(Intent(context, MessageSentActivity::class.java).apply {
                putExtra("fragment_registration_id_bundle", 105)
            })
        }.observeInLifecycle(viewLifecycleOwner)


        // Clearing the error on each edit matters because onFinishButtonClicked refuses to
        // continue while either field still shows an error, such as the one left by
        // displayEmailUsed.
        mailTextInputField?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mailTextInputField?.error = null
            }
        })

        phoneSelectionInputField?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                phoneSelectionInputField?.error = null
            }
        })
    }

    /**
     * Quotation creation needs the login set on newCustomer first, so setBasicAuthString runs
     * before createQuotationCustomer; the normal path is left to the base class.
     */
    override fun performCreateCustomerRequest() {
        if (isQuotationRequested) {
            setBasicAuthString()
            viewModel.createQuotationCustomer()
        } else {
            super.performCreateCustomerRequest()
        }
    }

    override fun setBasicAuthString() {
        if (viewModel.isSocialRegistration) {
            super.setBasicAuthString()
        } else {
            // The login comes from an existing current customer first. Otherwise it is the typed
            // mail when email visibility is enabled, or else the typed phone normalized with the
            // customer's favourite country or the default from uiParams.
            val login = flowbirdRepository.accountRepository.currentCustomer?.login
                ?: if (uiParams.isEmailVisibilityEnabled) {
                    mailTextInputField?.editText?.text.toString()
                } else {
                    val phoneNumber =
                        phoneSelectionInputField?.editText?.text?.toString() ?: ""
                    normalizePhoneNumber(
                        phoneNumber = phoneNumber,
                        countryTwoLettersCode = flowbirdRepository.accountRepository.currentCustomer?.person?.favouriteCountry
                            ?: uiParams.defaultFavouriteCountry
                    )
                }
            // The login type follows only isEmailVisibilityEnabled, even when the login was taken
            // from the current customer.
            val loginType =
                if (uiParams.isEmailVisibilityEnabled) LoginActivity.LogInType.EMAIL else LoginActivity.LogInType.PHONE
            viewModel.newCustomer?.login = login
            saveLoginType(loginType.type)
        }
    }

    private fun showPricingInfo() {
        // The binding is captured in a local before the context check. The lambda below then uses
        // this one cast value instead of recasting.
        val credentialsBinding = credentialsBinding
        context ?: return
        // The web view is shown only when the deployment country for the favourite country code
        // has a businessPricingDescription; otherwise it keeps its layout visibility.
        TrademarkSingleton.getDeploymentCountry(
            ParkeonUtils.getFavouriteCountryCode(
                flowbirdRepository.accountRepository,
                uiParams
            )
        )
            ?.businessPricingDescription
            ?.let {
                credentialsBinding.infoWebView.apply {
                    visibility = View.VISIBLE
                    // textZoom is a percentage of the normal text size, so 80 renders the HTML at
                    // four fifths of the default.
                    settings.textZoom = 80
                    loadData(it, "text/html", "UTF-8")
                }
            }
    }

    /** Checks whether the entered mail, or the phone login when no mail field is shown, is already used by a customer. */
    private fun checkMailAvailability() {
        // An empty login sends no check, so checkAvailableCustomerResult never emits and creation
        // does not start from this click.
        (mailTextInputField?.editText?.text?.toString()
            ?: phoneSelectionInputField?.editText?.text?.toString()?.let {
                // The phone is used only when mailTextInputField is null. An existing but empty
                // mail field yields "", which the takeIf then drops without falling back to the
                // phone.
                normalizePhoneNumber(
                    phoneNumber = it,
                    countryTwoLettersCode = flowbirdRepository.accountRepository.currentCustomer?.person?.favouriteCountry
                        ?: uiParams.defaultFavouriteCountry
                )
            })
            ?.takeIf { it.isNotEmpty() }
            ?.let { viewModel.checkAvailableCustomer(it) }
    }

    /**
     * The quotation key is passed only in quotation mode; for normal registration the validator
     * receives null.
     */
    override fun initValidator(context: Context): BaseRegistrationFieldValidator {
        return BusinessRegistrationFieldValidator(
            context = context,
            textInputLayout = mailTextInputField.takeIfAvailable(),
            phoneSelectionInputField = phoneSelectionInputField.takeIfAvailable(),
            lifecycleScope = lifecycleScope,
            passwordTextInputLayout = passwordTextInputField,
            quotationKey = if (isQuotationRequested) 2131955697 else null
        )
    }

    /**
     * Every undefined failure shows the same default error message. Nothing is shown once the
     * fragment is detached from its activity.
     */
    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        val activity = activity ?: return
        displayMessage(ParkeonUtils.getDefaultErrorMessage(activity))
    }

    override fun onFinishButtonClicked() {
        val mailTextInputField = mailTextInputField
        // isError is true when neither field currently shows an error; only then does the
        // coroutine go on to validate.
        val isError = mailTextInputField?.error == null && phoneSelectionInputField?.error == null
        // validate() runs inside the coroutine, and the progress bar is tied to this job's
        // lifetime through ProgressBarJobUtils.
        val job = lifecycleScope.launch {
            if (!isError) {
                requestFocusToFirstErrorField()
                return@launch
            }
            if (validate()) {
                // newCustomer is updated before the availability check, so the later creation
                // request and setBasicAuthString read the values just entered.
                updateNewCustomer()
                checkMailAvailability()
            } else {
                requestFocusToFirstErrorField()
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        when (id) {
            // Creation starts here only under the same "beforeRegistration" trigger that sent the
            // 204 path to verifyPhone, so other triggers do not create the customer twice.
            48 -> {
                if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                    performCreateCustomerRequest()
                }
            }
        }
    }

    /**
     * This is an unchecked cast, valid because initViewBinding always inflates this binding type;
     * reading it before the binding exists would fail.
     */
    private val credentialsBinding get() = binding as BusinessRegistrationCredentialsFormLayoutBinding
}
