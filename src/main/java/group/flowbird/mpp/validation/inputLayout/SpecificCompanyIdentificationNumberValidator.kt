/*
 * Checks a company identifier field: empty text passes, 11 characters must all be digits, 16
 * characters must be ASCII letters or digits, and any other length fails with a format error shown
 * on the layout.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

class SpecificCompanyIdentificationNumberValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    private val pattern: Pattern by lazy {
        Pattern.compile("^[A-Za-z0-9]*$")
    }
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var isValid = true
        // The old error is cleared first, so a value that now passes leaves no stale message and
        // only a failure sets a new one.
        textInputLayout?.error = null

        val text = editText?.text.toString()

        when (text.length) {
            0 -> { /* Empty field is valid */ }
            11 -> isValid = TextUtils.isDigitsOnly(text)
            // For example "AB12CD34EF56GH78" matches, while a 16-character value that contains a
            // hyphen fails.
            16 -> isValid = pattern.matcher(text).matches()
            else -> isValid = false
        }

        if (!isValid) {
            textInputLayout?.error =
                getResourceString(R.string.parkeon_specific_company_identifier_format_error)
        }

        return isValid
    }
}
