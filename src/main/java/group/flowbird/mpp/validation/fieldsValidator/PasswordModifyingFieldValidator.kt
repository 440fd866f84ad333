/*
 * Checks the typed current password against the one given to the constructor, then runs the
 * new-password check of its parent, and passes only when both do.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.CurrentPasswordInputLayoutValidator

/** Checks a password change: the current password must match the stored one, the new one must follow the rules. */
class PasswordModifyingFieldValidator(
    context: Context,
    currentPassword: String?,
    currentPasswordCheckedEditText: TextInputLayout?,
    editTextElementToWatch: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
) : PasswordCreatingFieldValidator(context, editTextElementToWatch, coroutineScope) {

    private val currentPasswordValidator =
        CurrentPasswordInputLayoutValidator(context, currentPassword, currentPasswordCheckedEditText, coroutineScope, true)

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Run first and kept in a local so it runs, and shows its error, even when the new
        // password fails.
        val currentValid = currentPasswordValidator.validate(null)
        return super.validate(onErrorAction) && currentValid
    }
}
