/*
 * Checks that the typed current password matches a stored one, but only after the rules from
 * PasswordInputLayoutValidator pass. The typed text is encoded the same way as the stored value,
 * with the scheme chosen by the stored value's prefix, and then the two strings are compared.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.HashSHA256Salt
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class CurrentPasswordInputLayoutValidator(
    context: Context,
    private val storedPassword: String?,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : PasswordInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    private val passwordHasher = HashSHA256Salt()

    private fun decodeSalt(storedPassw: String): ByteArray? {
        // Skips the "{SSHA256}" prefix
        val strSalt = storedPassw.substring(9)
        return passwordHasher.getSaltOfBase(strSalt)
    }

    private fun checkPassword(): Boolean {
        textInputLayout?.editText?.text?.toString()?.let {
            if (it.isEmpty()) {
                return false
            }
            // With no stored password there is nothing to compare against, so any non-empty input
            // passes.
            val needsVerification =
                !storedPassword.isNullOrBlank()

            val currentEncodedPassword =
                if (storedPassword?.startsWith("{SSHA256}") == true) {
                    // Reuses the stored salt so that the same password produces the same string.
                    // If no salt is decoded, the value is null and can never equal the stored
                    // string.
                    decodeSalt(storedPassword)?.let { saltInByteArray ->
                        "{SSHA256}" + passwordHasher.getEncodeBase64(
                            it,
                            saltInByteArray
                        )
                    }
                } else if (storedPassword?.startsWith("{SHA}") == true) {
                    ParkeonUtils.getEncryptedPassword(it)
                } else {
                    // Without a known prefix, the stored value is compared as plain text.
                    it
                }

            if (needsVerification && currentEncodedPassword != storedPassword) {
                textInputLayout?.error = getResourceString(R.string.current_password_error)
                return false
            }
        }
        return true
    }

    /**
     * The && short-circuits, so the stored-password comparison runs only when the inherited rules
     * pass.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean =
        super.validate(onErrorAction) && checkPassword()
}
