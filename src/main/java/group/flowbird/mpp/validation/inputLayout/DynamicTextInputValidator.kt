package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.model.ValidationModel
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

/**
 * A field's rules come from ValidationModel: it can be mandatory and can have any number of
 * alternative regexes.
 */
abstract class DynamicTextInputValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    afterFocusChangeValidation: Boolean,
    coroutineScope: LifecycleCoroutineScope,
    private val validationModel: ValidationModel) :

    TextInputLayoutValidator(context, textInputLayout,coroutineScope, afterFocusChangeValidation) {

    // Compile all patterns at construction and reuse them (Pattern is thread-safe for matching)
    private val compiledPatterns: List<Pattern> =
        validationModel.regex?.map { Pattern.compile(it) } ?: emptyList()

    /**
     * The whole input must match at least one pattern; matching only part of it is not enough.
     */
    private fun matchesAnyPattern(text: String): Boolean =
        compiledPatterns.any { it.matcher(text).matches() }

    /**
     * Abstract properties to be implemented by subclasses to provide the error messages.
     */
    abstract val emptyStringId: Int
    abstract val invalidStringId: Int

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        val input = editText?.text?.toString().orEmpty()
        // A null isMandatory counts as optional. If there are no patterns, any non-blank text is
        // accepted.
        return when {
            // Case 1: Empty and mandatory
            input.isBlank() && validationModel.isMandatory == true -> {
                val emptyErrorMessage = getResourceString(emptyStringId)
                textInputLayout?.error = emptyErrorMessage
                false
            }

            // Case 2: Not empty but doesn't match patterns
            (!input.isBlank() && compiledPatterns.isNotEmpty() ) && !matchesAnyPattern(input) -> {
                val invalidMessage = getResourceString(invalidStringId)
                textInputLayout?.error = invalidMessage
                false
            }
            // Case 3: Valid (either empty and optional, or not empty and matching a pattern or without patterns)
            else -> true
        }
    }
}
