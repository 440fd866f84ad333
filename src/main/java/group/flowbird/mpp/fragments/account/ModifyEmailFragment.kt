/*
 * Lets a signed-in customer change the account email address, with the confirm button's label and
 * enabled state driven by the stored customer and the typed text. onViewCreated reads the current
 * customer once, works out the verification and post-payment modes, fills the field and wires the
 * text watcher and the confirm listener. A confirm click validates the input, then opens email
 * verification, asks for confirmation, or checks availability directly. If the availability call
 * answers 204, updateCustomer sends the changed customer, stores the returned one and refreshes
 * the saved login. On failure it restores the earlier email in the cached customer using
 * previousEmail.
 */
package group.flowbird.mpp.fragments.account

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.databinding.ModifyEmailFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyEmailFragmentSetter
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

class ModifyEmailFragment @JvmOverloads constructor(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    /**
     * Created in onViewCreated; every use goes through ?., and a null result counts as invalid
     * because callers compare against true.
     */
    private var emailValidator: MailInputLayoutValidator? = null

    /**
     * Set just before the cached customer is mutated, so an error response can put the old address
     * back.
     */
    private var previousEmail: String? = null

    /**
     * Fixed in onViewCreated and read again later in the snackbar callback of updateCustomer.
     */
    private var emailVerificationActive = false
    /**
     * Only changes how the text watcher labels and enables the button.
     */
    private var postPaymentFlow = false


    override val headerStringResId: Int = R.string.title_fragment_account_emailnew

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ModifyEmailFragmentBinding.inflate(inflater , container , false )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment returns here, leaving the validator null and no listeners attached.
        val activity = activity ?: return
        val binding = getEmailBinding()
        if(activity is AuthenticatedActivity){
            activity.setDefaultToolbar(binding.toolbar.root)
        }
        ModifyEmailFragmentSetter().setParams(binding , uiParams)
        emailValidator = MailInputLayoutValidator(activity, binding.emailInputField, lifecycleScope,false)

        val customer = flowbirdRepository.accountRepository.currentCustomer
        emailVerificationActive = MigrationUtils.isEmailVerificationActive(customer)
        postPaymentFlow = MigrationUtils.isPostPaymentCountry(uiParams , flowbirdRepository)

        customer?.let {
            binding.emailInputField.editText?.setText(customer.email ?: "")
            // An unverified address under verification gets an enabled "confirm" button, so
            // verification can be resent without editing; otherwise the button stays disabled
            // until the text differs.
            if (emailVerificationActive && customer.person.emailStatus != "verified") {
                updateConfirmButtonText(R.string.confirm)
                setConfirmEnabled(true)
            } else {
                updateConfirmButtonText(R.string.save_and_send_email)
                setConfirmEnabled(false)
            }

            // Social logins lock both the field and the button; with the field disabled the
            // watcher cannot re-enable it.
            val loginType = activity.getParkeonSharedPreference().getString("login_type", null)
            if (loginType == LoginActivity.LogInType.FACEBOOK.type || loginType == LoginActivity.LogInType.GOOGLE.type) {
                binding.emailInputField.isEnabled = false
                setConfirmEnabled(false)
            }
        }

        binding.btnComfirm.setOnClickListener(onConfirmClick(emailVerificationActive, customer, binding))

        // Added after setText above, so the initial fill does not run the watcher.
        addEmailTextWatcher(binding.emailInputField)
    }

    private fun addEmailTextWatcher(til: TextInputLayout) {
        til.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Example in post-payment mode with an unverified stored email a@x: typing b@x sets
            // "save and send email" and enables the button; typing a@x again sets "confirm" and
            // keeps it enabled. Outside that mode the button is enabled only while the text
            // differs.
            override fun afterTextChanged(s: Editable?) {
                if (emailValidator?.offlineValidation() == true) {
                    til.error = null
                    // Without a cached customer the button is left as it is after the error is
                    // cleared.
                    val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
                    when {
                        postPaymentFlow -> {
                            if (customer.person.emailStatus == "verified") {
                                setConfirmEnabled(customer.email != s?.toString())
                            } else {
                                if (customer.email != s?.toString()) updateConfirmButtonText(R.string.save_and_send_email) else updateConfirmButtonText(R.string.confirm)
                                setConfirmEnabled(true)
                            }
                        }
                        else -> setConfirmEnabled(customer.email != s?.toString())
                    }
                } else {
                    setConfirmEnabled(false)
                }
            }
        })
    }

    /**
     * The customer is the object read in onViewCreated, so its email and status are compared as
     * they stood then.
     */
    private fun onConfirmClick(emailVerificationActive: Boolean, customer: CustomerModel?, binding: ModifyEmailFragmentBinding): View.OnClickListener {
        return View.OnClickListener {
            lifecycleScope.launch {
                // With verification active only the offline check runs; otherwise the full
                // validate() runs inside the coroutine.
                val isValid = if (emailVerificationActive) {
                    emailValidator?.offlineValidation()
                } else {
                    emailValidator?.validate()
                }
                if (isValid == true) {
                    hideSoftKeyboard()
                    when {
                        customer == null -> screenManager?.showCriticalErrorDialog()
                        emailVerificationActive -> {
                            when {
                                // A verified address or a changed one leads to the confirmation
                                // dialog, whose "yes" runs checkEmailAvailability; an unchanged
                                // unverified address goes straight to verification.
                                customer.person.emailStatus == "verified" -> {
                                    showConfirmationDialog()
                                }
                                customer.email == binding.emailInputField.editText?.text?.toString() -> {
                                    openEmailVerification(binding.emailInputField.editText?.text.toString())
                                }
                                else -> {
                                    showConfirmationDialog()
                                }
                            }
                        }
                        else -> {
                            checkEmailAvailability()
                        }
                    }
                }
            }.let { jobRes ->
                ProgressBarJobUtils.run { jobRes.manageProgressbarVisibility() }
            }
        }
    }

    private fun checkEmailAvailability() {
        val newEmail = getEmailBinding().emailInputField.editText?.text?.toString()
        // Null or empty text sends no request and shows nothing.
        if (!newEmail.isNullOrEmpty()) {
            lifecycleScope.launch {
                val res= BaseRepository.safeApiCall { Rest.headCustomerForLoggedUser(newEmail) }
                when (res) {
                    is HttpResult.Success -> {
                        val resCode: Int = res.code
                        // Only 204 counts as available; any other success code, such as 200, shows
                        // the "email not available" popup.
                        if (resCode == HttpURLConnection.HTTP_NO_CONTENT) {
                            // Disabled before the update so a second tap cannot start another
                            // request.
                            setConfirmEnabled(false)
                            updateCustomer()
                        } else {
                            displayEmailUsed()
                        }
                    }
                    is HttpResult.Error -> {
                        // Error responses are handled by the base class.
                        super.onUnSuccessResponse(res.parkeonApiError)
                    }
                }
            }.let { jobRes ->
                ProgressBarJobUtils.run { jobRes.manageProgressbarVisibility() }
            }
        }
    }

    private fun getEmailBinding() : ModifyEmailFragmentBinding {
        // Unchecked cast that holds because initViewBinding inflates this type; it throws when the
        // binding is null.
        return binding as ModifyEmailFragmentBinding
    }

    private fun openEmailVerification(newEmail: String) {
        // With no activity, the critical error dialog is shown instead.
        activity?.startActivity(MessageSentActivity.getEmailVerificationIntent(requireActivity(), newEmail, true)) ?: screenManager?.showCriticalErrorDialog()
    }

    private fun updateCustomer() {
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return

        previousEmail = customer.email
        val newEmail = getEmailBinding().emailInputField.editText?.text?.toString()
        // The cached customer is changed before the request, and that same object is sent.
        customer.updateEmail(newEmail)

        lifecycleScope.launch {
            val res = BaseRepository.safeApiCall{Rest.updateEmailCustomer(customer) }

            when (res) {
                is HttpResult.Success -> {
                    // A null body leaves state unchanged and shows no message.
                    val resCustomer = res.data as CustomerModel?
                    if (resCustomer != null) {
                        flowbirdRepository.accountRepository.currentCustomer = resCustomer


                        val login = credentialsKeeper.login

                        // The saved login is replaced only when it looks like an email address,
                        // and the stored fingerprint password is cleared with it.
                        if (login != null && ParkeonUtils.isCorrectEmail(login)) {
                            resCustomer.email?.let { email ->
                                credentialsKeeper.saveLogin(email)
                                // Reset fingerprint password
                                credentialsKeeper.saveFingerprintPassword(null)
                            }
                        }

                        trackEmailScreenEvents()

                        // After the snackbar, verification mode re-arms the button and opens
                        // verification for the new address; otherwise the screen closes.
                        IosStyleSnackBar.showSnackBar(activity,uiParams,getTranslatedString(R.string.mpp_testing_number_updated)) {
                            if (emailVerificationActive) {
                                updateConfirmButtonText(R.string.confirm)
                                setConfirmEnabled(true)
                                newEmail?.let { openEmailVerification(it) }
                            } else activity?.onBackPressed()
                        }
                    }
                }
                is HttpResult.Error -> {
                    onUserErrorResponse(res.parkeonApiError)
                    // Rolls back the change made before the request; updateCachedEmail ignores a
                    // null or empty value.
                    updateCachedEmail(previousEmail)
                }

            }

        }.let { jobRes ->
            ProgressBarJobUtils.run { jobRes.manageProgressbarVisibility() }
        }

    }

    private fun updateCachedEmail(cachedEmail: String?) {
        if (!cachedEmail.isNullOrEmpty()) {
            flowbirdRepository.accountRepository.currentCustomer?.updateEmail(cachedEmail)
        }
    }

    private fun trackEmailScreenEvents() {
        trackEvent(
            getString(R.string.track_category_account),
            getString(R.string.track_action_modify_account),
            getString(R.string.track_label_modify_email)
        )
        trackEvent(
            getString(R.string.track_category_login),
            getString(R.string.track_action_login)
        )
    }

    private fun setConfirmEnabled(isEnabled: Boolean) {
        // Guards against the view being gone when a coroutine resumes, since getEmailBinding would
        // throw.
        binding?.let {
            getEmailBinding().btnComfirm.isEnabled = isEnabled
        }
    }

    private fun displayEmailUsed() {
        context?.let {
            val popup = Popup(it, uiParams, R.string.register_popup_title_sorry)
            popup.setMessage(R.string.register_popup_text_email_notavailable)
            // "Retry" only dismisses the popup, leaving the text for the user to edit.
            popup.setPositiveButton(R.string.retry, onNoOpClick())
            displayDialog(popup)
        }
    }

    private fun onConfirmationYesClick(): DialogInterface.OnClickListener {
        // Accepting runs the same availability check and update as the non-verification path.
        return DialogInterface.OnClickListener { _, _ ->
            checkEmailAvailability()
        }
    }

    private fun showConfirmationDialog() {
        context?.let {
            val display = Popup(it, uiParams, R.string.dialog_modify_email_confirmation_title)
            display.setMessage(R.string.dialog_modify_email_saved_email)
            display.setNegativeButton(R.string.cancel)
            display.setPositiveButton(R.string.yes, onConfirmationYesClick())
            // Not cancelable, so only the two buttons close it.
            display.setCancelable(false)
            displayDialog(display)
        }
    }

    private fun onNoOpClick(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ -> }
    }

    private fun updateConfirmButtonText(@StringRes textResourceID: Int) {
        // Same null-binding guard as setConfirmEnabled; the label goes through
        // getTranslatedString.
        binding?.let {
            getEmailBinding().btnComfirm.text = getTranslatedString(textResourceID)
        }
    }
}
