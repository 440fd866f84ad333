/*
 * Wraps one PasswordInputLayoutValidator for the new-password field;
 * PasswordModifyingFieldValidator extends it and calls this validate through super.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator

/** Checks a new password against the password rules (length, character classes). */
open class PasswordCreatingFieldValidator(
    context: Context?,
    newPasswordLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
) : Validator {

    private val newPasswordValidator: PasswordInputLayoutValidator? = context?.let {
        PasswordInputLayoutValidator(it, newPasswordLayout, coroutineScope, true)
    }

    /**
     * Without a context there is no validator and the result is false, unlike the true default of
     * the address validators; onErrorAction is not used and null is passed on.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean =
        newPasswordValidator?.validate(null) ?: false
}
