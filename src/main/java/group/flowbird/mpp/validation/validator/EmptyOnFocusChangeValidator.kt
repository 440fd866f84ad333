/*
 * Base for required-field validators: it fails when the field's text is blank and shows a
 * translated message chosen by the subclass through emptyErrorTextResId.
 */
package group.flowbird.mpp.validation.validator

import androidx.lifecycle.LifecycleCoroutineScope

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator

import kotlinx.coroutines.launch

abstract class EmptyOnFocusChangeValidator(
    val input: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : Validator {

    abstract val emptyErrorTextResId: Int

    init {
        // The listener is attached only when the flag is set and a layout exists; otherwise
        // validation runs only when validate is called.
        if (afterFocusChangeValidation && input != null) {
            // Validate once the field loses focus
            input.editText?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // validate suspends, so it is launched in the lifecycle scope rather than
                    // called from the listener directly.
                    coroutineScope.launch {
                        validate()
                    }
                }
            }
        }
    }

    /**
     * Returns true if the text is not blank.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        val text = input?.editText?.text
        // Text of only spaces counts as empty, as does a missing edit text.
        if (text != null && !text.isBlank()) {
            return true
        }
        // With no layout the result is still false, but no message can be shown.
        input?.let {
            it.error = DynamicViewUtils.getTranslatedText(it.context, emptyErrorTextResId)
        }
        return false
    }
}
