package group.flowbird.mpp.validation.validator

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.views.viewFields.StatePickInputEditText

/**
 * Checks a licence plate field, and the state picker beside it while that picker is shown.
 */
class PlateValidator(
    plateInputLayout: TextInputLayout,
    private val statePicker: StatePickInputEditText?,
    coroutineScope: LifecycleCoroutineScope
) : TextInputLayoutValidator(plateInputLayout.context, plateInputLayout, coroutineScope, true) {

    /** True when a plate is typed and, with a visible state picker, a state is chosen. No error is shown. */
    fun offlineValidation(): Boolean =
        !editText?.text.isNullOrBlank() && isStateChosen()

    private fun isStateChosen(): Boolean {
        val picker = statePicker?.takeIf { it.isShown } ?: return true
        return picker.selectedValue != null
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        statePicker?.error = null
        if (editText?.text.isNullOrBlank()) {
            textInputLayout?.error = getResourceString(R.string.error_empty_plate)
            return false
        }
        if (!isStateChosen()) {
            statePicker?.error = getResourceString(R.string.error_empty_state)
            return false
        }
        return true
    }
}
