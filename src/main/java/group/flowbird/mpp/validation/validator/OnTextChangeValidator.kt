package group.flowbird.mpp.validation.validator

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.validation.Validator
import kotlinx.coroutines.launch

/** Checks its field again each time the text changes, so the error follows the typing. */
abstract class OnTextChangeValidator(
    textInputLayout: TextInputLayout,
    coroutineScope: LifecycleCoroutineScope
) : Validator {

    init {
        textInputLayout.editText?.doAfterTextChanged {
            coroutineScope.launch { validate() }
        }
    }
}
