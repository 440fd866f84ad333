/*
 * Limits a label field to at most 12 characters and at most 2 digits, and sets the matching error
 * on the layout when a limit is broken.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class ObriLiaLabelValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = true
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    /**
     * Matches a single digit. findAll counts each digit on its own, so "A1B2C3" counts 3.
     */
    val regex = Regex("\\d")

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        // A missing edit text counts as length 0 with 0 digits, which passes.
        val textInputLabelLength = editText?.text?.length ?: 0
        val textInputLabelDigitsNumber = editText?.text?.let { regex.findAll(it).count() } ?: 0

        // Length is checked first, so a 13-character text with 5 digits shows only the length
        // message.
        return if (textInputLabelLength > 12) {
            textInputLayout?.error = getResourceString(R.string.wb_validator_hs_card_quantity_12)
            false
        } else if (textInputLabelDigitsNumber > 2) {
            textInputLayout?.error = getResourceString(R.string.wb_validator_hs_card_max_digit)
            false
        } else true
    }
}
