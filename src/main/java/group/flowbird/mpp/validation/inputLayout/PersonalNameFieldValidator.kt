/*
 * Supplies the name-matching pattern to AlphanumericValidator, which handles the field itself.
 * pattern is the only member overridden here.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

/**
 * Validates a string using a regular expression.
 */
class PersonalNameFieldValidator (
    context: Context,
    textInputLayout: TextInputLayout?,
    @StringRes emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean,
) : AlphanumericValidator(context, textInputLayout, emptyValueErrorMessageResId, coroutineScope, afterFocusChangeValidation){

    /**
     * The first alternative needs a letter or digit at each end, with hyphens, apostrophes or
     * spaces allowed between them, as in "Anne-Marie". The second alternative allows those
     * characters in any order.
     */
    override val pattern: Pattern =
        Pattern.compile("^([A-ZÀ-Ȕa-zà-ȕ0-9]+[A-ZÀ-Ȕa-zà-ȕ0-9\\-'‘’ ]*[A-ZÀ-Ȕa-zà-ȕ0-9]+)|([A-ZÀ-Ȕa-zà-ȕ0-9\\-'‘’ ]+)\$")

    companion object
}
