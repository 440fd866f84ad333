/*
 * Runs a login screen where the user enters an email or phone login and a password, which are
 * checked and then passed to viewModel.emailLogin. onViewCreated sets colors from uiParams,
 * restores saved login, password and remember-me state from credentialsKeeper and shared
 * preferences, and wires the buttons through initButtons. submitForm validates the fields,
 * normalizes a phone-shaped login, writes the login type and remember-me flag to preferences, then
 * starts the login. Notification 77 saves the entered credentials under the same remember-me
 * rules. Methods that need LoginActivity return early when the fragment is hosted by any other
 * activity.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.SubmitFormInterface
import group.flowbird.mpp.databinding.FragmentEmailLoginBinding
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment
import group.flowbird.mpp.listeners.SubmitKeyListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class BaseEmailLoginFragment(
    override val trackScreenNameResId: Int = R.string.tracking_screen_login,
) : BaseRegistrationFragment(), SubmitFormInterface {

    private var slideInAnimation: Animation? = null
    /**
     * This is an unchecked cast, so it throws if binding is not a FragmentEmailLoginBinding;
     * initViewBinding supplies that type. onNotification uses a safe cast instead.
     */
    private val loginBinding get() = binding as FragmentEmailLoginBinding
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        // Only id 77 saves credentials; every other id reaches the superclass only.
        if (id == 77) {
            (binding as? FragmentEmailLoginBinding)?.let { emailBinding ->
                val emailText = emailBinding.loginEditText.editText?.text?.toString()
                // Only a null text is skipped here, so an empty login is still saved.
                emailText?.let { credentialsKeeper.saveLogin(emailText) }
                // The password is kept only when it is non-empty. It is set on the current
                // customer in memory before any decision about persisting it.
                emailBinding.passwordEditText.editText?.text?.toString().takeIf { it.isNotNullOrEmpty() }?.let { password ->
                    flowbirdRepository.accountRepository.currentCustomer?.password = password
                    // With remember-me on, the password is persisted only if the box is checked.
                    // With the feature off, it is always persisted.
                    if (uiParams.isRememberMeEnabled) {
                        val isRememberMeCheckboxChecked = emailBinding.rememberMeCheckBox.isChecked
                        if (isRememberMeCheckboxChecked) {
                            credentialsKeeper.savePassword(password)
                        }
                    } else {
                        credentialsKeeper.savePassword(password)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a LoginActivity, nothing below runs and the screen stays unwired.
        val activity: LoginActivity = activity as LoginActivity? ?: return
        with(loginBinding) {
            initUIColors()
            if (uiParams.isRememberMeEnabled) {
                rememberMeCheckBox.isVisible = true
                rememberMeCheckBoxQuestionIcon.isVisible = true
                forgotButton.gravity = Gravity.END
                val deploymentCountry = TrademarkSingleton.getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams))
                // This overrides the visibility set just above. A null deployment country or an
                // inactive data-privacy flag hides the icon.
                rememberMeCheckBoxQuestionIcon.isVisible = deploymentCountry?.dataPrivacyActive == true
                rememberMeCheckBoxQuestionIcon.setOnClickListener(this@BaseEmailLoginFragment::onLoginHintClicked)
                // This restores the flag that submitForm writes, and the password is prefilled
                // only when that flag is true.
                rememberMeCheckBox.isChecked = activity.getParkeonSharedPreference().getBoolean("group.flowbird.mpp.keep_me_logged_in", false)
                if (rememberMeCheckBox.isChecked) {
                    passwordEditText.editText?.let {
                        it.setText(credentialsKeeper.getPassword() ?: "")
                    }
                }
            } else {
                // With remember-me off, any stored password is always prefilled; a null one
                // becomes an empty field.
                forgotButton.gravity = Gravity.START
                passwordEditText.editText?.let {
                    it.setText(credentialsKeeper.getPassword() ?: "")
                }
            }
            if (uiParams.isAuthViaPhoneNumber) {
                loginEditText.editText?.inputType = InputType.TYPE_CLASS_PHONE
            }
            tutorialButton.isVisible = uiParams.isOnboardingEnabled
            passwordEditText.apply {
                editText?.setOnEditorActionListener(SubmitKeyListener(this@BaseEmailLoginFragment))
                hint = getTranslatedString(R.string.user_password)
                // Focusing the password field tries a biometric fill for whatever login is typed
                // at that moment.
                editText?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) loginEditText.editText?.text?.toString()?.let { fillPasswordFromFingerprint(it) }
                }
            }
            initButtons(view)
            loginEditText.hint = getTranslatedString(R.string.user_login)

            slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top)
            // A saved login is restored with the caret placed after its last character.
            val loginSaved = credentialsKeeper.getLogin()
            if (!loginSaved.isNullOrEmpty()) {
                loginEditText.editText?.setText(loginSaved)
                loginEditText.editText?.setSelection(loginSaved.length)
            }
            // Any edit to the login clears the error shown on that field.
            loginEditText.editText?.doAfterTextChanged {
                loginEditText.error = null
            }
        }
    }

    private val phoneRegex by lazy { Regex("^[+]?\\(?[+]?[0-9]{1,4}\\)?[-\\s0-9]*\$") }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Non-OK results are ignored. A missing email extra leads to the
     * not-found popup.
     */
    private val forgotPasswordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        trackEvent(getString(R.string.tracking_event_totem), getString(R.string.tracking_event_forget_password), null, null)
        showEmailRecoveryPopup(result.data?.getStringExtra("group.flowbird.mpp#email"))
    }

    /**
     * The checkbox is colored only when the remember-me feature is on, which is also the only case
     * where it is made visible.
     */
    private fun initUIColors() = with(loginBinding) {
        val primaryTextColor = uiParams.textActionColor
        val elementColor = uiParams.black100
        applyTextColor(forgotButton, primaryTextColor)
        applyTextColor(tutorialButton, uiParams.tertiaryButton100)
        applyColorOnButton(loginOkButton, uiParams.primary100)
        applyTextColor(loginOkButton, uiParams.primaryButton100)
        applyTextColor(registerButton, uiParams.tertiaryButton100)
        loginEditText.editText?.let { applyTextColor(it, elementColor) }
        passwordEditText.editText?.let { applyTextColor(it, elementColor) }
        if (uiParams.isRememberMeEnabled) {
            applyColorOnCheckBox(rememberMeCheckBox, uiParams.primary100, uiParams.black50, uiParams.black100)
        }
        applyTextColor(welcomeBackLabel, elementColor)
        applyTextColor(enterCredsLabel, elementColor)
    }

    /**
     * This handles clicks on the question icon, which is shown only for deployment countries with
     * data privacy active.
     */
    private fun onLoginHintClicked(view: View) {
        val tracking = getString(R.string.tracking_event_contact_information)
        trackEvent(tracking, null)
        displayMessage(R.string.account_total_avoid_forget_password)
    }

    private fun launchForgotPassword() {
        val activity: LoginActivity = activity as LoginActivity? ?: return
        trackEvent(getString(R.string.tracking_event_totem), getString(R.string.tracking_event_account_creation_connect_forget_password), null, null)
        (activity.applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.gaCategory_Login_Connexion),
            getString(R.string.gaAction_Forgot_Pwd_Step2_Sent),
            getString(R.string.gaLabelForgot_Pwd_Enabled_No_Alert),
        )
        // The current login text, possibly null, goes to ForgotPasswordActivity under
        // "login_field".
        val loginString = loginBinding.loginEditText.editText?.text?.toString()
        val intent = Intent(activity, ForgotPasswordActivity::class.java)
            .putExtra("login_field", loginString)
        // The outcome comes back through forgotPasswordLauncher, not through this method.
        forgotPasswordLauncher.launch(intent)
    }

    private fun openRegister(view: View) {
        (activity as LoginActivity?)?.onRegisterButtonClicked()
    }

    private fun openOnboarding() {
        val activity = activity as LoginActivity? ?: return
        val intent = Intent(activity, OnboardingActivity::class.java)
        startActivity(intent)
    }

    /**
     * This acts only when biometrics are available and a fingerprint password is stored for this
     * login. On success it fills the password and submits at once. Errors are only logged.
     */
    private fun fillPasswordFromFingerprint(login: String) {
        val activity = activity as LoginActivity? ?: return
        val savedPassword = credentialsKeeper.getFingerprintPassword(login)
        if (activity.fingerprintAuthentic.isFingerprintAvailable() && savedPassword != null) {
            activity.fingerprintAuthentic.getPasswordWithBiometry(login, { password ->
                loginBinding.passwordEditText.editText?.setText(password)
                submitForm()
            }, { errorCode, errString ->
                Log.e("Biometry authentication", "$errorCode: $errString")
            })
        }
    }

    private fun showEmailRecoveryPopup(email: String?) {
        val activity = activity as LoginActivity? ?: return
        val message = StringBuilder()
        // TextUtils.isEmpty treats null and "" the same, so both show the not-found message.
        if (TextUtils.isEmpty(email)) {
            message.append(getTranslatedString(R.string.totem_error_email_not_found))
        } else {
            // The message reads as the sent-to text, a space, the email, a line break, and then
            // the sent text.
            message.append(getTranslatedString(R.string.totem_forgot_password_message_sent_to))
                .append(" ")
                .append(email)
                .append(
                    "\n",
                )
                .append(getTranslatedString(R.string.totem_forgot_password_message_sent))
        }
        val popup = Popup(activity, uiParams)
        popup.setMessage(message.toString())
        popup.setPositiveButton(R.string.ok_button) { dialogInterface, _ -> dialogInterface.dismiss() }
        popup.show()
    }

    /**
     * The login is checked before the password, so only the first blank field is reported.
     * Whitespace-only text counts as blank.
     */
    private fun validateInputs(): Boolean = with(loginBinding) {
        // (messageId, editTextView)
        val error: Pair<Int?, MTextInputLayout?> = when {
            loginEditText.editText?.text.toString().isBlank() -> R.string.error_missing_email to loginEditText
            passwordEditText.editText?.text.toString().isBlank() -> R.string.error_missing_password to passwordEditText
            else -> null to null
        }

        val (errorMessageId, errorViewToFocus) = error

        errorMessageId?.let {
            Popup(requireContext(), uiParams, R.string.error)
                .apply {
                    setMessage(getTranslatedString(it))
                    setPositiveButton(R.string.ok_button) { _, _ -> }
                    // When the popup is dismissed, focus moves to the offending field and its
                    // error is cleared.
                    setOnDismissListener {
                        errorViewToFocus?.editText?.requestFocus()
                        errorViewToFocus?.error = null
                    }
                }
                .show()
        }
        // This returns true only when neither field matched a blank case.
        return errorMessageId == null
    }

    /**
     * This is open, so subclasses can replace or extend the click wiring. Every handler is a
     * method reference to a one-line adapter at the end of the class.
     */
    open fun initButtons(rootView: View) = with(loginBinding) {
        backButton.setOnClickListener(this@BaseEmailLoginFragment::onBackButtonClicked)
        loginOkButton.setOnClickListener(this@BaseEmailLoginFragment::onOkClicked)
        registerButton.setOnClickListener(this@BaseEmailLoginFragment::onRegisterClicked)
        forgotButton.setOnClickListener(this@BaseEmailLoginFragment::onForgotButtonClicked)
        tutorialButton.setOnClickListener(this@BaseEmailLoginFragment::onTutorialClicked)
    }

    private fun navigateBack(view: View) {
        activity?.onBackPressed()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmailLoginBinding {
        return FragmentEmailLoginBinding.inflate(inflater, container, false)
    }

    override fun submitForm() {
        if (!validateInputs()) {
            return
        }
        val activity: LoginActivity = activity as LoginActivity? ?: return
        val prefs = activity.getParkeonSharedPreference()
        var isPhoneLogin = false
        // trim removes the space character and every control character below it from both ends.
        val enteredLogin = loginBinding.loginEditText.editText?.text.toString().trim { it <= ' ' }
        var login = enteredLogin
        // A phone-shaped entry is normalized for the request and recorded as a PHONE login type.
        // Any other entry is sent as typed and recorded as EMAIL.
        if (phoneRegex.matches(enteredLogin)) {
            login = normalizePhoneNumber(activity, enteredLogin)
            isPhoneLogin = true
        }
        prefs.edit {
            putString("login_type", if (isPhoneLogin) LoginActivity.LogInType.PHONE.type else LoginActivity.LogInType.EMAIL.type)
        }
        // The field is rewritten with the trimmed entry, not the normalized phone number.
        loginBinding.loginEditText.editText?.setText(enteredLogin)
        val password: String = loginBinding.passwordEditText.editText?.text.toString()
        // This is true only when the feature is on and the box is unchecked. The preference stores
        // its negation, so: feature off gives true, feature on and checked gives true, feature on
        // and unchecked gives false.
        val isKeepLoggedIn: Boolean = !loginBinding.rememberMeCheckBox.isChecked && uiParams.isRememberMeEnabled
        // This checks again after normalization, since validateInputs only saw the raw field text.
        if (!password.isBlank() && login.isNotBlank()) {
            activity.loginTracking(login, true)
            val prefUpdate = activity.getParkeonSharedPreference()
            prefUpdate.edit {
                putBoolean("group.flowbird.mpp.keep_me_logged_in", !isKeepLoggedIn)
            }
            // The callback forwards the login and its argument to the activity's update-password
            // alert.
            viewModel.emailLogin(login, password, {
                activity.showUpdatePasswordAlert(login, it)
            })
        }
    }

    override fun setBasicAuthString() { }

    /**
     * These adapters fit the View click-listener signature and ignore the view, except
     * openRegister, which receives but does not use it.
     */
    private fun onBackButtonClicked(view: View) = navigateBack(view)
    private fun onForgotButtonClicked(view: View) = launchForgotPassword()
    private fun onOkClicked(view: View) = submitForm()
    private fun onRegisterClicked(view: View) = openRegister(view)
    private fun onTutorialClicked(view: View) = openOnboarding()
}
