/*
 * Flags a field whose non-empty text contains anything other than the listed letter ranges and
 * digits, and empty text always passes. Subclasses can override the pattern to change the allowed
 * characters, while validate keeps the same clear-then-set error flow.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

open class TextAlphaNumericValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    //Letters, including accented ones, and digits only
    open val pattern: Pattern = Pattern.compile("^[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9]*$")

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var isValid = true
        // Clearing first means hasError reflects only the result of this run.
        textInputLayout?.error = null

        val text = editText?.text.toString()

        // For example "Élan42" passes, while "a b" fails because the space lies outside every
        // range.
        if (text.isNotEmpty() && !pattern.matcher(text).matches()) {
            textInputLayout?.error = getResourceString(R.string.parkeon_form_input_invalid_field)
            isValid = false
        }
        return isValid
    }
}
