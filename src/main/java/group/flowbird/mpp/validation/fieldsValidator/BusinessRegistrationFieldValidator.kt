/*
 * Adds a password check in front of the base registration checks; getFirstErrorEditText likewise
 * looks at the password field before deferring to the base.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

/**
 * The business credentials form. A quotation request ([quotationKey] set) asks for no password.
 */
class BusinessRegistrationFieldValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    phoneSelectionInputField: TextInputLayout?,
    lifecycleScope: LifecycleCoroutineScope,
    passwordTextInputLayout: PasswordTextInputLayout?,
    quotationKey: Int?,
) : BaseRegistrationFieldValidator(context, textInputLayout, phoneSelectionInputField, lifecycleScope, null) {

    /**
     * No validator is built for a quotation request or when no password layout is given, so
     * validation then goes straight to the base.
     */
    private val passwordValidator = passwordTextInputLayout?.takeIf { quotationKey == null }?.let {
        PasswordInputLayoutValidator(context, it, lifecycleScope, true)
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // A failed password returns here, so the base fields are not checked and show no new
        // errors until the password passes.
        if (passwordValidator?.validate() == false) return false
        return super.validate(onErrorAction)
    }

    override fun getFirstErrorEditText(): EditText? =
        passwordValidator?.takeIf { it.hasError() }?.editText ?: super.getFirstErrorEditText()
}
