/*
 * Validates a postal code field against a per-country format. First it decides whether a value is
 * required. That applies to countries with a regex in the map, and to business users of a
 * postpayment country. Otherwise any input passes. A required value must be non-blank and must
 * then fully match the country's regex when one exists, with separate messages for empty and badly
 * formatted input.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

open class ZipCodeFieldValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    val emptyValueErrorMessageResId: Int,
    val errorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = true,
    val country: String = "",
    val isBusinessUser: Boolean = false,
    val isPostPaymentCountry: Boolean = false
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    companion object {

        /**
         * Keys are matched exactly, so the default empty country finds no regex. For example, US
         * "75001" passes and "7500" fails, and CA "K1A 0B1" passes.
         */
        private val postalCodeRegexes: Map<String, Regex> = mapOf(
            "US" to Regex("[0-9]{5,}"),
            "FR" to Regex("[0-9]{5,}"),
            "CA" to Regex("^[ABCEGHJ-NPRSTVXY]\\d[ABCEGHJ-NPRSTV-Z][- ]?\\d[ABCEGHJ-NPRSTV-Z]\\d$")
        )
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var isValid = true
        textInputLayout?.error = null

        val regex = postalCodeRegexes[country]
        // A postal code is required for countries with a known format, and for business users of a postpayment country
        if (regex != null || (isBusinessUser && isPostPaymentCountry)) {
            val zipEditText = editText
            when {
                // With no edit text the field fails without a message, so hasError stays false.
                zipEditText == null -> {
                    isValid = false
                }
                zipEditText.text.isNullOrBlank() -> {
                    isValid = false
                    textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
                }
                // A business user of a postpayment country with no regex, such as country "DE",
                // passes with any non-blank text.
                regex != null && !regex.matches(zipEditText.text) -> {
                    isValid = false
                    textInputLayout?.error = getResourceString(errorMessageResId)
                }
            }
        }

        return isValid
    }
}
