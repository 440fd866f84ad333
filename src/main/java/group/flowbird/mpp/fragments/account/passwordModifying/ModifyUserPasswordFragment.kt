/*
 * Extends the automatic password-change screen for a user who must also enter the current
 * password, and adds a fingerprint switch. setupFingerprint runs on every onResume. It creates a
 * FingerprintAuthentic and binds the switch to credentialsKeeper's fingerprint state for the
 * stored login. validator builds a field validator that checks the entered current password. After
 * a successful change, the new password is kept in lastPassword. When the confirmation snack bar
 * is dismissed, that password refreshes an already enabled fingerprint before the screen closes.
 */
package group.flowbird.mpp.fragments.account.passwordModifying

import android.view.View

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.fieldsValidator.PasswordModifyingFieldValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch

class ModifyUserPasswordFragment : ModifyAutoPasswordFragment() {
    /**
     * Stays null when setupFingerprint returns early, and the fingerprint refresh in
     * showPasswordChangedPopup is then skipped.
     */
    private var fingerprintAuthentic: FingerprintAuthentic? = null
    /**
     * Starts blank, so the refresh on snack bar dismissal only runs after
     * onSuccessPasswordUpdating has stored a new password.
     */
    private var lastPassword: String? = ""

    private val modifyPasswordBinding: ModifyPasswordBinding
        get() = binding as ModifyPasswordBinding

    private fun setupFingerprint() {
        // Without an AbstractActivity or a saved login, the switch is left untouched and no
        // FingerprintAuthentic is created.
        val activity = activity as AbstractActivity? ?: return
        val login = credentialsKeeper.login ?: return

        fingerprintAuthentic = FingerprintAuthentic(activity)
        val password = credentialsKeeper.password
                ?: flowbirdRepository.accountRepository.currentCustomer?.password
        // The switch is hidden unless the device offers fingerprint and some password is known.
        // This keeps the listener's empty-password case out of reach from the UI.
        val isFingerprintShown = fingerprintAuthentic?.isFingerprintAvailable() == true && password.isNotNullOrEmpty()

        with(modifyPasswordBinding.fingerprintSwitch) {
            applyColorOnSwitch(uiParams)
            visibility = if (isFingerprintShown) View.VISIBLE else View.GONE
            // Set before this call attaches its listener, so restoring the saved state does not
            // start enrolment from this call.
            isChecked = credentialsKeeper.isFingerprintEnabled(login)

            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (password.isNotNullOrEmpty()) {
                        credentialsKeeper.saveLogin(login)
                        // On error the switch is unchecked, which fires this listener again with
                        // false and clears the saved fingerprint password. On success, setting it
                        // to true changes nothing, because the switch is already checked.
                        fingerprintAuthentic?.showFingerprintDialog(
                                password!!,
                                onPasswordReceived = {
                                    credentialsKeeper.addSuggestFingerprintUser(credentialsKeeper.login!!)
                                    credentialsKeeper.saveFingerprintPassword(password)
                                    modifyPasswordBinding.fingerprintSwitch.isChecked = true
                                },
                                onError = { _, _ ->
                                    modifyPasswordBinding.fingerprintSwitch.isChecked = false
                                }
                        )
                    }
                } else {
                    // Unchecking removes the stored fingerprint password.
                    credentialsKeeper.saveFingerprintPassword(null)
                }
            }
        }
    }

    /**
     * A new validator is built on every read, and the base one is used when there is no context.
     * Here the repository's customer password wins over the keeper's, the reverse of the order in
     * setupFingerprint.
     */
    override val validator: Validator get() {
        val context = context ?: return super.validator

        // The current password is checked against the stored credentials
        val currentPassword = flowbirdRepository.accountRepository.currentCustomer?.password
                ?: credentialsKeeper.password

        return PasswordModifyingFieldValidator(
                context = context,
                currentPassword = currentPassword,
                currentPasswordCheckedEditText = modifyPasswordBinding.currentPasswordTextInputField,
                editTextElementToWatch = modifyPasswordBinding.newPasswordTextInputField,
                coroutineScope = lifecycleScope
        )
    }

    override fun initViews() {
        super.initViews()
        // Made visible after the base setup, because this screen validates the current password.
        modifyPasswordBinding.currentPasswordTextInputField.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        setupFingerprint()
    }

    override fun onSuccessPasswordUpdating(newPassword: String) {
        super.onSuccessPasswordUpdating(newPassword)
        lastPassword = newPassword
    }

    override fun setEmptyFields() {
        super.setEmptyFields()
        // Clears the current-password field as well as whatever the base method empties.
        modifyPasswordBinding.currentPasswordTextInputField.clearField()
    }

    override fun showPasswordChangedPopup() {
        val activity = activity ?: return
        IosStyleSnackBar.showSnackBar(
                activity = activity,
                viewId = R.id.snack_bar_anchor,
                uiParams = uiParams,
                message = getTranslatedString(R.string.ProfileTranslationMap_profile_profile_change_password_feedback),
                onDismissed = {
                    //first try to update fingerprint password if that already enabled
                    val login = credentialsKeeper.login

                    if (login != null && credentialsKeeper.isFingerprintEnabled(login)
                            && fingerprintAuthentic?.isFingerprintAvailable() == true
                            && lastPassword.isNotNullOrBlank()) {
                        // Re-enrols with the new password so fingerprint login keeps working after
                        // the change. The checks above make this a no-op when fingerprint was off
                        // or unavailable, or when no change succeeded.
                        fingerprintAuthentic?.enableFingerprint(lastPassword!!)
                    }

                    // and back from current screen
                    (this@ModifyUserPasswordFragment.activity as? OnBackFragmentPressedActivity)?.onBackPressAllowStateLoss()
                }
        )
    }
}
