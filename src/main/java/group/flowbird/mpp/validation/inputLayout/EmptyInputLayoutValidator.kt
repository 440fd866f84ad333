/*
 * Marks a text field invalid when its text is missing, empty or only whitespace, and shows the
 * configured message on the layout.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

open class EmptyInputLayoutValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = true
) :
    TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    /**
     * This is mutable and read on every validate call, so a new message id takes effect at the
     * next check.
     */
    var emptyValueErrorMessageResId: Int = emptyValueErrorMessageResId

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        editText?.text
            ?.takeUnless { it.isNullOrBlank() } ?: run {
            textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
            return false
        }
        return true
    }
}
