package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.Validator
import kotlinx.coroutines.launch

/**
 * Base validator for fields wrapped in a TextInputLayout
 */
abstract class TextInputLayoutValidator(
    val context: Context,
    val textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope, //Scope in which the validation is launched when the field loses focus
    afterFocusChangeValidation: Boolean //Validate the field each time it loses focus
) : Validator {


    /**
     * Read from the layout on every access, so this is null when the layout is null or holds no
     * EditText.
     */
    val editText: EditText?
        get() = textInputLayout?.editText

    init {
        if (afterFocusChangeValidation) {
            // The listener is attached only here, so with no EditText at construction the field is
            // never validated on focus loss.
            editText?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val job = coroutineScope.launch {
                        validate()
                    }
                    with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
                }
            }
        }
    }

    fun getResourceString(resourceId: Int): String {
        // The template always yields a non-null String, whatever getTranslatedText returns.
        return "${DynamicViewUtils.getTranslatedText(context.applicationContext, resourceId, "")}"
    }

    fun hasError(): Boolean {
        // A null layout always reports no error.
        return textInputLayout?.error != null
    }
}
