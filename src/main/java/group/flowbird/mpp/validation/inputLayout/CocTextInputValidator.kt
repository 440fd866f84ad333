/*
 * Sets up a dynamic validator for a COC field. The keyboard type follows the model's digits-only
 * flag, and the two overridden message ids supply the parent's empty-field and pattern-mismatch
 * errors.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.text.InputType
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.ValidationModel

class CocTextInputValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    afterFocusChangeValidation: Boolean,
    validationModel: ValidationModel,
    coroutineScope: LifecycleCoroutineScope
) :
    DynamicTextInputValidator(
        context,
        textInputLayout,
        afterFocusChangeValidation,
        coroutineScope,
        validationModel
    ) {
    init {
        // A null flag counts as false, so the field falls back to a text keyboard without
        // suggestions.
        if (validationModel.isOnlyDigits == true) {
            textInputLayout?.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            textInputLayout?.editText?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    override val emptyStringId: Int
        get() = R.string.empty_coc_error
    override val invalidStringId: Int
        get() = R.string.error_coc_invalid
}
