/*
 * Validates a text field against a character pattern, on top of the blank check inherited from
 * EmptyInputLayoutValidator. Subclasses can change the pattern and its error message by overriding
 * the two open properties. Each check clears the layout's error first and sets one only on
 * failure.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

open class AlphanumericValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = true
) :
    EmptyInputLayoutValidator(context, textInputLayout, emptyValueErrorMessageResId, coroutineScope, afterFocusChangeValidation) {

    open val alphaErrorMessageResId: Int
        get() = R.string.alphanumeric_error
    /**
     * The pattern must match the whole text, and the trailing star also lets an empty string
     * match, so emptiness is left to the callers to decide.
     */
    open val pattern: Pattern = Pattern.compile("^[A-ZÀ-Ȕa-zà-ȕ0-9]*\$")

    fun isMatches(): Boolean {
        // Missing or blank text makes this return false, whereas validateOnlyPattern treats the
        // same input as valid.
        return pattern.matcher(editText?.text?.takeUnless { it.isNullOrBlank() } ?: return false)
            .matches()
    }

    /**
     * Shows only the pattern error and accepts blank text, leaving the empty case to other checks.
     */
    fun validateOnlyPattern(): Boolean {
        textInputLayout?.error = null
        return editText?.text?.takeUnless { it.isNullOrBlank() }?.let {
            val isMatches = pattern.matcher(it).matches()
            if (!isMatches) textInputLayout?.error = getResourceString(alphaErrorMessageResId)
            isMatches
        } ?: true
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        var isValid = true
        editText?.text.toString().let {
            if (it.isEmpty()) {
                textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
                isValid = false
            } else if (!pattern.matcher(it).matches()) {
                textInputLayout?.error = getResourceString(alphaErrorMessageResId)
                isValid = false
            }
        }
        return isValid
    }
}
