/*
 * Reuses DynamicTextInputValidator for a VAT field. It passes the parent the ValidationModel and
 * the scope, and supplies only the resource ids for the empty-value and invalid-value messages.
 * These two overrides are the only members this class adds.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.ValidationModel

class VatTextInputValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    afterFocusChangeValidation: Boolean,
    validationModel: ValidationModel,
    coroutineScope: LifecycleCoroutineScope
) : DynamicTextInputValidator(context, textInputLayout, afterFocusChangeValidation, coroutineScope, validationModel) {

    override val emptyStringId: Int
        get() = R.string.parkeon_company_vat_empty_error

    override val invalidStringId: Int
        get() = R.string.parkeon_company_vat_invalid_error
}
