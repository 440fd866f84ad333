/*
 * Runs a screen where the user enters a code sent to a phone number. It shows that number in a
 * highlighted colour, enables the verify button only when the code field is full, and fills the
 * field from an incoming SMS. Unless the arguments say otherwise, onViewCreated starts the Play
 * services SMS Retriever. Whether or not it starts, the subclass's sendCodeRequest is called, with
 * SMS user consent asked for first when the retriever did start. SMS text comes either as a bundle
 * notification or through a consent intent run by activityResultLauncher, and both paths end in
 * fillCodeFromSms.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.FragmentVerificationCodeBinding
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Locale

/**
 * Subclasses supply the verify-button action and the code request, and may override
 * isResetPasswordAction.
 */
abstract class BaseVerificationCodeFragment : ScreenTrackAbstractFragment(),
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    /**
     * Casts the base binding, which initViewBinding inflates as this layout type, so it is valid
     * only while that view exists.
     */
    val verificationBinding: FragmentVerificationCodeBinding
        get() = binding as FragmentVerificationCodeBinding

    /**
     * Scoped to the host activity, so the customer held here is shared with other fragments of the
     * same activity.
     */
    val viewModel: RegistrationViewModel by activityViewModels { viewModelFactory }

    /**
     * Set from the "code" argument, or 0 when the argument is absent.
     */
    private var verificationCode = 0
    var currentPhone: String? = null
    var platform: String? = null
    var language: String? = null

    /**
     * Comes from the arguments; when false, onViewCreated neither starts the retriever nor
     * requests a code.
     */
    private var sendPhoneVerificationCode = true
    /**
     * Records whether the retriever task succeeded, which decides the branch taken in
     * requestSmsVerificationCode.
     */
    private var smsRetrieverStarted = false
    /**
     * Built in onViewCreated from the field's maxLength: a maxLength of 6 gives the pattern \d{6}.
     * Reading it before that point throws.
     */
    private lateinit var smsVerificationCodePattern: String

    /**
     * This flag reaches sendCodeRequest only when the consent request succeeds; every other path
     * passes false.
     */
    open fun isResetPasswordAction(): Boolean = false

    abstract fun onVerificationButtonClicked()

    abstract fun sendCodeRequest(isResendCode: Boolean = false, isResetPasswordAction: Boolean = false)

    override fun onNotification(id: Int, param: Any?) {
        super.onNotification(id, param)
        when (id) {
            // Bundle carrying the received SMS message
            223 -> {
                // A null bundle passes through, and fillCodeFromSms then does nothing.
                fillCodeFromSms(param as Bundle?)
            }
            // Intent asking the user's consent to read the SMS
            222 -> {
                (param as Intent?)?.let { activityResultLauncher.launch(it) }
            }
            // New phone number entered
            74 -> {
                val phone = param as String

                // Stores the new number on the shared customer first, so the description below is
                // rebuilt from the stored telephone and not from the raw parameter.
                viewModel.newCustomer?.updatePhone(phone)

                verificationBinding.verificationDescription.text = buildHighlightedText(
                    text = getTranslatedString(R.string.verification_code_content),
                    identifier = "+${viewModel.newCustomer?.person?.telephone}".stripParentheses()
                )
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A logged-in customer replaces the view model's customer, and the argument phone is then
        // applied to it.
        flowbirdRepository.accountRepository.currentCustomer?.let {
            viewModel.newCustomer = it
        }

        // Set before any listener or retriever starts, since the SMS parsing reads it.
        smsVerificationCodePattern = "\\d{${verificationBinding.verificationEditText.maxLength}}"

        verificationBinding.apply {
            verificationButton.applyColorOnButton(uiParams.primary100)
            verificationTitle.applyTextColor(uiParams.tertiaryButton100)
            sendNewCodeButton.applyTextColor(uiParams.textActionColor)
            verificationDescription.applyTextColor(uiParams.black100)
            noCodeReceiveText.applyTextColor(uiParams.black100)

            verificationTitle.text = getTranslatedString(R.string.verification_code_title)
            noCodeReceiveText.text = getTranslatedString(R.string.requesting_sms_code)
            sendNewCodeButton.text = getTranslatedString(R.string.submit)
            verificationButton.text = getTranslatedString(R.string.verify)
        }

        arguments?.let {
            currentPhone = it.getString("identifier", null)

            viewModel.newCustomer?.updatePhone(currentPhone)

            verificationCode = it.getInt("code", 0)
            // Both the default and the elvis fallback give an empty string, so platform is not
            // null after this line.
            platform = arguments?.getString("SET_LINK_PLATFORM", "") ?: ""
            verificationBinding.verificationDescription.text = buildHighlightedText(
                text = getTranslatedString(R.string.verification_code_content),
                identifier = "+$currentPhone".stripParentheses()
            )

            sendPhoneVerificationCode = arguments?.getBoolean("sendPhoneVerificationCode", true) ?: true

        }
        // Uses the stored language, or uiParams.defaultLanguage when none is stored. The device
        // locale is used only when this chain yields null.
        language = context?.getParkeonSharedPreference()
            ?.getString("group.flowbird.mpp.hong_kong.app_language", uiParams.defaultLanguage)
            ?: Locale.getDefault().language

        // Stays disabled until the code listener reports a full field.
        verificationBinding.verificationButton.isEnabled = false

        // The listener runs on every edit, so clearing a digit disables the button again.
        verificationBinding.verificationEditText.setOnCodeChangedListener { (_, isFilled) ->
            if (isFilled) {
                hideSoftKeyboard()
                verificationBinding.verificationButton.isEnabled = true
            } else {
                verificationBinding.verificationButton.isEnabled = false
            }
        }

        verificationBinding.verificationButton.setOnClickListener { onVerificationButtonClicked() }

        // This button does not resend directly; it opens the wrong-number popup, whose positive
        // button resends.
        verificationBinding.sendNewCodeButton.setOnClickListener {
            trackEvent(getString(R.string.tracker_button_send_new_code), null)
            showWrongNumberPopup()
        }

        if (sendPhoneVerificationCode) {
            startSmsRetriever()
        }
    }

    private fun startSmsRetriever() {
        // With no host activity, neither the retriever nor the code request runs.
        val context = activity ?: return
        SmsRetriever.getClient(context).startSmsRetriever().apply {
            addOnSuccessListener {
                smsRetrieverStarted = true
                Log.d(this@BaseVerificationCodeFragment.javaClass.simpleName, "SMS retriever is started")
                // Both outcomes request a code, so a failed start only loses the automatic SMS
                // reading.
                requestSmsVerificationCode()
            }
            addOnFailureListener {
                smsRetrieverStarted = false
                Log.d(this@BaseVerificationCodeFragment.javaClass.simpleName, "SMS retriever is failed to start")
                requestSmsVerificationCode()
            }
        }
    }

    private fun requestSmsVerificationCode(isResendCode: Boolean = false) {
        val context = activity ?: return
        if (smsRetrieverStarted) {
            // A null sender lets consent apply to a message from any sender.
            SmsRetriever.getClient(context).startSmsUserConsent(null)
                .addOnFailureListener {
                    Log.d(javaClass.simpleName, "SMS user consent is failed to start")
                    // On consent failure the reset-password flag is passed as false.
                    sendCodeRequest(isResendCode, false)
                }.addOnSuccessListener {
                    sendCodeRequest(isResendCode, isResetPasswordAction())
                }
        } else {
            // Without the retriever, the subclass's default for isResetPasswordAction is used.
            sendCodeRequest(isResendCode)
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val extras = data?.extras
                fillCodeFromSms(extras)
            }
        }

    private fun fillCodeFromSms(extras: Bundle?) {
        // Reads the message text from the bundle's SmsRetriever.EXTRA_SMS_MESSAGE entry.
        extractCodeFromSms(extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE))?.let { code: String ->
            verificationBinding.verificationEditText.apply {
                // Writes the code only when it matches maxLength; the pattern already requires
                // exactly that many digits.
                if (code.length == maxLength) {
                    setText(SpannableStringBuilder(code))
                }
            }
        }
    }

    private fun extractCodeFromSms(dataString: String?): String? {
        return dataString?.let { input ->
            val regex = Regex(smsVerificationCodePattern)
            // find returns the first run of maxLength digits. With maxLength 6, "Code 1234567"
            // gives "123456".
            val matches = regex.find(input)
            matches?.value
        }
    }

    private fun showWrongNumberPopup() {
        activity?.let { hostActivity ->
            val message = getTranslatedString(R.string.wrong_number).run {
                appendIdentifier(this, viewModel.newCustomer?.person?.telephone).run {
                    plus(". ").run {
                        plus(getTranslatedString(R.string.wrong_number_content))
                    }
                }
            }
            Popup(hostActivity, uiParams, R.string.wrong_number_title).apply {
                setMessage(message)
                setNegativeButton(
                    text = getTranslatedString(R.string.back)
                ) { _, _ ->
                    onBackPressedDialogClicked(hostActivity)
                }
                // Resending calls requestSmsVerificationCode(true), which asks for consent again
                // when the retriever had started.
                setPositiveButton(
                    text = getTranslatedString(R.string.resend_code),
                    listener = { _, _ ->
                        trackEvent(getString(R.string.tracker_button_resend_code), null)
                        requestSmsVerificationCode(true)
                    }
                )
            }.also { it.show() }
        }
    }

    private fun showConfirmationDialog() {
        activity?.let { hostActivity ->
            Popup(hostActivity, uiParams).apply {
                // The stay button has no listener; only leave navigates.
                setMessage(R.string.leave_registration_dialog_message)
                setNegativeButton(
                    textId = R.string.stay
                )
                setPositiveButton(
                    textId = R.string.leave, listener = { _, _ ->
                        screenManager?.goToFragment(ModifyPhoneNumberFragment::class.java.canonicalName)
                    })

            }.also { it.show() }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentVerificationCodeBinding.inflate(inflater, container, false)

    /**
     * Checks run in order: a logged-in customer in VerifyNewPhoneActivity returns to phone
     * modification, then two-step registration goes back to the private registration fragment,
     * then a registration with a customer asks for confirmation, and otherwise the activity's
     * normal back handling runs.
     */
    private fun onBackPressedDialogClicked(hostActivity: FragmentActivity) {
        trackEvent(getString(R.string.tracker_button_back), null)
        val customer = flowbirdRepository.accountRepository.currentCustomer
        if (customer != null && hostActivity is VerifyNewPhoneActivity) {
            hostActivity.redirectToModifyPhoneNumber()
        } else {
            if (uiParams.isRegistrationTwoStepsEnabled) {
                (activity as AbstractActivity).backToFragment(PrivateRegistrationFragment()::class.java)

            } else {
                val customer = repository.accountRepository.currentCustomer
                if (customer != null && hostActivity is ManualRegistrationActivity) {
                    showConfirmationDialog()
                } else {
                    activity?.onBackPressed()
                }
            }
        }

    }

    private fun appendIdentifier(text: String, identifier: String?): String {
        return "$text ${identifier.stripParentheses()}"
    }

    /**
     * Null-safe, so a null string stays null.
     */
    private fun String?.stripParentheses() = this?.replace("(", "")?.replace(")", "")

    /**
     * The span runs from text.length, which is the separating space, to the end. For "Code sent
     * to" (12 characters) and "+33612", positions 12 to 19 take the accent colour.
     * INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its end.
     */
    private fun buildHighlightedText(text: String, identifier: String?): SpannableString {
        val formatStr = "%s %s"
        val fullText = String.format(formatStr, text, identifier)
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(uiParams.accent100),
            text.length,
            fullText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    companion object {
        const val MESSAGE_USAGE = "Usage limit exceeded"
        const val MESSAGE_IDENTIFIER = "Identifier is not found"
    }
}
