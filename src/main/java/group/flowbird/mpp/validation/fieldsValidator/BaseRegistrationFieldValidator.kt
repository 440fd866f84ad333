/*
 * Builds optional phone and email validators from whichever input layouts are supplied, validates
 * phone before email, and finds the first field showing an error so focus can move there. The
 * validators are created once at construction and shared by every method. hasCurrentErrors and
 * getFirstErrorEditText read each validator's hasError, so they reflect the most recent
 * validation.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

open class BaseRegistrationFieldValidator(
    private val context: Context,
    emailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    customEmptyPhoneErrorResId: Int?
) : Validator {
    /**
     * Read by getFirstErrorEditText to decide whether an email error may take focus.
     */
    val uiParams: UiParams = UiParamsPresenter().uiParams
    val emailValidator: MailInputLayoutValidator? =
        if (emailInputLayout != null) {
            MailInputLayoutValidator(context, emailInputLayout, coroutineScope, true)
        } else null
    val phoneValidator: PhoneValidator? = phoneInputLayout?.let {
        PhoneValidator(
            context,
            it,
            coroutineScope,
            true,
            customEmptyPhoneErrorResId
        )
    }

    private fun clearCurrentFocus() {
        // Only an Activity has a focused view to clear; other contexts do nothing.
        if (context is Activity) {
            context.currentFocus?.clearFocus()
        }
    }
     private suspend fun validateFields(onErrorAction: ((ParkeonApiError) -> Unit)?):Boolean{
        phoneValidator?.let{
            // A failed phone check returns before the email is validated.
            if(!it.validate()){
                return false
            }
        }
        emailValidator?.let{
            // With an email validator present, the overall result is the email result.
            return it.validate()
        }
        // No validators at all counts as valid.
        return true
    }


    /**
     * Read through the phone validator on each access; null when there is no phone field.
     */
    val phoneNumber: Phonenumber.PhoneNumber? get() = phoneValidator?.phoneNumber

    open fun getFirstErrorEditText(): EditText? {
        emailValidator?.also {
            // Email errors are ignored here when email visibility is off, although
            // hasCurrentErrors still counts them.
            if (it.hasError() && uiParams.isEmailVisibilityEnabled) {
                return it.editText
            }
        }
        // Phone is checked after email here, the reverse of the validation order.
        phoneValidator?.also {
            if (it.hasError()) {
                return it.editText
            }
        }
        return null
    }

    fun hasCurrentErrors(): Boolean {
        emailValidator?.also {
            if (it.hasError()) {
                return true
            }
        }
        phoneValidator?.also {
            if (it.hasError()) {
                return true
            }
        }
        return false
    }

    fun requestFocusToFirstErrorField() {
        // With no error field, focus is cleared instead.
        getFirstErrorEditText()?.also {
            it.requestFocus()
            // Places the cursor at the end of the existing text.
            it.setSelection(it.text.length)
        } ?: clearCurrentFocus()
    }

    suspend fun updateCountryCode() {
        // Re-runs phone validation only after a number has been parsed.
        if (phoneNumber != null) {
            phoneValidator?.validate()
        }
    }
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        return validateFields(onErrorAction)
    }
}
