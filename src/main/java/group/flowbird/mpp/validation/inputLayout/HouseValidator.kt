/*
 * Validates a house field. It must not be empty and, when shouldValidateMaxLength is set, must not
 * exceed a per-country length limit, which is filled into the error text.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class HouseValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    private val country: String = "",
    private val shouldValidateMaxLength: Boolean
) : EmptyInputLayoutValidator(context, textInputLayout, emptyValueErrorMessageResId, coroutineScope, false) {
    companion object {
        private val countryMaxLengths = mapOf(
            "NL" to 10
        )
    }

    private fun getMaxLength(): Int {
        // Countries not in the map, including the default empty string, fall back to 10; for
        // example, an 11-character entry exceeds the limit.
        return countryMaxLengths[country] ?: 10
    }

    /**
     * String.format fills the limit into the max_length_error text.
     */
    private fun buildMaxLengthMessage(): String = String.format(getResourceString(R.string.max_length_error), getMaxLength())
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        editText?.text.toString().let {
            return when {
                // Only a zero-length string counts as empty here, so text made only of spaces
                // passes this check.
                it.isEmpty() -> {
                    textInputLayout?.error =
                        getResourceString(emptyValueErrorMessageResId)
                    false
                }
                shouldValidateMaxLength && it.length > getMaxLength() ->
                {
                    textInputLayout?.error =
                        buildMaxLengthMessage()
                    false
                }
                else -> true
            }

        }
    }
}
