/*
 * Screen for changing or resetting a password, with separate paths for a signed-in customer and
 * for someone who is not signed in. The change button stays disabled until the required fields are
 * filled, and a tap runs the validator first. With a signed-in customer, the new password is sent
 * to the server, a fresh JWT is fetched and the stored credentials are updated. Without one, the
 * reset is sent either with an identifier and code or with a token, using the public fields set on
 * the fragment. Each network call runs in lifecycleScope, and its Job is passed to
 * ProgressBarJobUtils.manageProgressbarVisibility.
 */
package group.flowbird.mpp.fragments.account.passwordModifying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.fieldsValidator.PasswordCreatingFieldValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyAutoPasswordFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can swap the input fields, validator and popup through the open members
 * below; the constructor argument only feeds trackScreenNameResId.
 */
open class ModifyAutoPasswordFragment(trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    private lateinit var passwordCreatingFieldValidator: Validator

    override val trackScreenNameResId: Int? = trackScreenNameResId

    override val headerStringResId
        get() = R.string.txt_modify_password_title

    private val modifyPasswordBinding : ModifyPasswordBinding?
        get() = binding as? ModifyPasswordBinding

    /**
     * Read only when no customer is signed in, and only when code or identifier is empty; it is
     * passed on even if it is still empty.
     */
    var token = ""

    /**
     * Given to Rest.initLocalizedBaseUrl before either reset request is sent.
     */
    var platform = ""

    var identifier = ""

    /**
     * Together with identifier, selects the code reset; the code reset is used only when both are
     * non-empty.
     */
    var code = ""

    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        return ModifyPasswordBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nullable cast returns early only when there is no activity at all.
        val activity = activity as AbstractActivity? ?: return

        val toolbar : Toolbar = view.findViewById(R.id.toolbar)

        // Branding parameters are applied to the binding before initViews wires up the fields and
        // the button.
        ModifyAutoPasswordFragmentSetter().setParams(
            binding,
            uiParams
        )


        initViews()

        // Read once and kept, because the validator getter builds a new
        // PasswordCreatingFieldValidator on every access; submitPasswordChange relies on this
        // lateinit being set.
        passwordCreatingFieldValidator = validator

        activity.setDefaultToolbar(toolbar, false)
    }

    //region private methods

    private fun updateCustomerPassword(customer: CustomerModel, newPassword: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // The login is lowercased with the device locale, and the old password is taken
                // from the customer, then from the saved credentials, then from the visible
                // current-password field.
                val result = BaseRepository.safeApiCall {
                    Rest.updatePassword(
                        customer.login.lowercase(Locale.getDefault()),
                        customer.password ?: credentialsKeeper.password ?: currentPasswordInputField?.editText?.text?.toString(),
                        newPassword
                    )
                }
                // The customer returned by the server replaces the current customer before the
                // follow-up login in onSuccessPasswordUpdating runs.
                if (result is HttpResult.Success) {
                    flowbirdRepository.accountRepository.currentCustomer = result.data
                    onSuccessPasswordUpdating(newPassword)
                } else if (result is HttpResult.Error) {
                    onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun resetPasswordWithCode(identifier: String, code: String, newPassword: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.resetNewPasswordWithCode(
                        identifier,
                        code,
                        newPassword
                    )
                }
                // A successful code reset only shows the popup and leaves the stored credentials
                // unchanged.
                if (result is HttpResult.Success) {
                    showPasswordChangedPopup()
                } else if (result is HttpResult.Error) {
                    onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun resetPassword(newPassword: String, token: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.resetNewPassword(
                        token,
                        newPassword
                    )
                }
                if (result is HttpResult.Success) {
                    // The fingerprint password is replaced only when a login is saved and
                    // fingerprint is enabled for that login.
                    if (credentialsKeeper.login?.let { credentialsKeeper.isFingerprintEnabled(it) } == true) {
                        credentialsKeeper.saveFingerprintPassword(newPassword)
                    }
                    showPasswordChangedPopup()
                } else if (result is HttpResult.Error) {
                    onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun submitPasswordChange() {
        hideSoftKeyboard()

        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // On failure, focus moves to the first field that carries an error; a hidden
                // current-password field is null and is skipped.
                if (!passwordCreatingFieldValidator.validate()) {
                    listOf(currentPasswordInputField, newPasswordInputField)
                        .firstNotNullOfOrNull { field ->
                            field.takeIf { it?.error != null }
                        }?.editText?.requestFocus()
                } else {
                    // With a signed-in customer the password is updated; otherwise the code-based
                    // or token-based reset is used.
                    flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
                        updateCustomerPassword(customer, newPasswordConfirmText)
                    } ?: run {
                        // Without a signed-in customer the password is reset with a code or a token
                        Rest.initLocalizedBaseUrl(platform)

                        val newPasswordText = newPasswordConfirmText
                        // For example, identifier "a" with code "" falls through to resetPassword
                        // with the token.
                        if (code.isNotEmpty() && identifier.isNotEmpty()) {
                            resetPasswordWithCode(identifier, code, newPasswordText)
                        } else resetPassword(newPasswordText, token)
                    }
                    // Sent as soon as validation passes and the request has been launched, before
                    // its result is known.
                    sendPasswordChangeAnalytics()
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun sendPasswordChangeAnalytics() {
        (context?.applicationContext as? ApplicationParkeon)?.let {
            it.sendGAEvent(
                getString(R.string.category_profil),
                getString(R.string.action_profil_password),
                getString(R.string.activate_confirm_password)
            )
        }
    }

    private fun updateCurrentCustomerPassword(newPassword: String) {
        flowbirdRepository.accountRepository.currentCustomer?.password = newPassword
    }

    //endregion

    open fun initViews() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        // True only when the customer has a non-blank social network type; for such customers the
        // fingerprint switch is hidden.
        val isFacebookLogin = customer?.person?.socialNetworkType?.type?.isNotNullOrBlank() == true

        modifyPasswordBinding?.fingerprintSwitch?.isVisible = !isFacebookLogin

        floatingBottomButton?.apply {
            text = getTranslatedString(R.string.txt_change)
            // Disabled until updateConfirmButtonState sees the required fields filled in.
            isEnabled = false
            setOnClickListener {
                submitPasswordChange()
            }
        }

        currentPasswordInputField?.let {
            // Every text change in either password field re-checks the button state.
            UiUtils.setCustomPasswordMode(it, uiParams) { updateConfirmButtonState() }
        }

        newPasswordInputField?.let {
            UiUtils.setCustomPasswordMode(it, uiParams) { updateConfirmButtonState() }
        }
    }

    //region open methods

    open fun onSuccessPasswordUpdating(newPassword: String) {
        updateCurrentCustomerPassword(newPassword)

        trackEvent(
            getString(R.string.analytics_category_profile),
            getString(R.string.analytics_action_password_change),
            null,
            null
        )
        // The e-mail is used as the new login when it is non-empty, otherwise the telephone; if
        // both are null, no token is fetched and no popup is shown.
        flowbirdRepository.accountRepository.currentCustomer?.person?.let { customerPerson ->
            // The e-mail is the login, the phone number is used when there is no e-mail
            (customerPerson.email.takeUnless { it.isNullOrEmpty() } ?: customerPerson.telephone)?.let { newLogin ->
                with(ProgressBarJobUtils) {
                    lifecycleScope.launch {
                        // Read here so that the same text goes to the token request and to every
                        // stored copy of the password.
                        val confirmedPassword = newPasswordConfirmText
                        val result = BaseRepository.safeApiCall {
                            // Logs in again with the new password to get new access and refresh
                            // tokens.
                            Rest.getJwt("password", newLogin, confirmedPassword, "android", "CLIENT_PLACEHOLDER")
                        }
                        if (result is HttpResult.Success) {
                            result.data?.let { jwt ->
                                credentialsKeeper.saveLogin(newLogin)
                                credentialsKeeper.saveJwtAccessToken(jwt.accessToken)
                                credentialsKeeper.saveJwtRefreshToken(jwt.refreshToken)
                                flowbirdRepository.accountRepository.currentCustomer?.password = confirmedPassword

                                // The saved password is replaced only when one was stored before.
                                if (credentialsKeeper.password != null) {
                                    credentialsKeeper.savePassword(confirmedPassword)
                                }

                                if (credentialsKeeper.isFingerprintEnabled(newLogin)) {
                                    credentialsKeeper.saveFingerprintPassword(confirmedPassword)
                                }

                                // Clears only the new-password field; subclasses may clear more.
                                setEmptyFields()
                                showPasswordChangedPopup()
                            }
                        } else if (result is HttpResult.Error) {
                            onUnSuccessResponse(result.parkeonApiError)
                        }
                    }.manageProgressbarVisibility()
                }
            }
        }
    }

    open fun setEmptyFields(){
        newPasswordInputField?.let { clearField(it) }
    }

    open fun showPasswordChangedPopup(){
        activity?.let {
            IosStyleSnackBar.showSnackBar(
                it,
                R.id.snackBarContainer,
                uiParams,
                getTranslatedString(R.string.txt_profile_password_changed),
            ) {
                // Dismissing the snackbar leaves the screen.
                activity?.onBackPressed()
            }
        }
    }

    open fun updateConfirmButtonState() {
        // A missing or hidden current-password field counts as filled, so only the new password is
        // needed; for example, a hidden field with new text "abc" enables the button.
        val currentPasswordFilled = when {
            currentPasswordInputField == null || currentPasswordInputField?.visibility == View.GONE ->
                true
            else -> {
                currentPasswordInputField?.editText?.text?.isNotBlank() == true
            }
        }
        val newPasswordFilled = newPasswordInputField?.editText?.text?.isNotBlank() == true
        floatingBottomButton?.isEnabled = currentPasswordFilled && newPasswordFilled
    }

    open val validator: Validator
        get() = PasswordCreatingFieldValidator(context, newPasswordInputField, lifecycleScope)

    open val currentPasswordInputField: PasswordTextInputLayout?
        get() = modifyPasswordBinding?.currentPasswordTextInputField?.takeIf { it.isVisible }

    open val floatingBottomButton: Button?
        get() = modifyPasswordBinding?.floatingBottomButton?.root

    open val newPasswordInputField: PasswordTextInputLayout?
        get() = modifyPasswordBinding?.newPasswordTextInputField

    open val newPasswordConfirmText: String
        get() = newPasswordInputField?.editText?.text?.toString() ?: ""

    //endregion

}
