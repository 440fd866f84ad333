/*
 * Validates a required field of at most 12 characters. validate sets the error on the layout, and
 * isValid runs the same check without showing anything.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * Always passes false to the base class as afterFocusChangeValidation.
 */
class SSNValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    @StringRes emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope
) : EmptyInputLayoutValidator(context, textInputLayout, emptyValueErrorMessageResId, coroutineScope, false) {

    /**
     * Emptiness is checked first, so an empty field shows the caller's
     * emptyValueErrorMessageResId, and a 13-character value shows the too-long message.
     * Whitespace-only text counts as non-empty and passes.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        val stringText = editText?.text.toString()
        return when {
            stringText.isEmpty() -> {
                textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
                false
            }
            stringText.length > 12 -> {
                textInputLayout?.error = getResourceString(R.string.wb_validator_ssn_lengh_too_long)
                false
            }
            else -> true
        }
    }

    /** The same rule as [validate], without showing an error. */
    fun isValid(): Boolean = editText?.text?.let { it.isNotEmpty() && it.length <= 12 } == true

    companion object
}
