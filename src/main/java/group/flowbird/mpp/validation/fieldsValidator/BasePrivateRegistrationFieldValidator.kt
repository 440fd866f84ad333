/*
 * Adds an optional password field to registration validation. When a password layout is given, its
 * validator runs before the inherited phone and email checks. getFirstErrorEditText also reports
 * the password field ahead of the inherited fields, so requestFocusToFirstErrorField moves focus
 * to the password first. hasCurrentErrors is inherited unchanged and does not consider the
 * password.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

open class BasePrivateRegistrationFieldValidator(
    context: Context,
    passwordInputLayout: PasswordTextInputLayout?,
    emailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    customEmptyPhoneErrorResId: Int?,
) : BaseRegistrationFieldValidator(
   context,
    emailInputLayout,
    phoneInputLayout,
    coroutineScope,
    customEmptyPhoneErrorResId,
){
    private var passwordValidator: PasswordInputLayoutValidator? = null
    init {
        // The password validator stays null without a layout, so the password step is skipped in
        // both validation and error lookup.
        passwordInputLayout?.let {
            passwordValidator = PasswordInputLayoutValidator(
                context,
                passwordInputLayout,
                coroutineScope,
                true
            )
        }
    }
    //Password should be validated first
    private suspend fun validateWithPasswordFirst(onErrorAction: ((ParkeonApiError) -> Unit)?):Boolean{
        passwordValidator?.let{
            // Returning here means phone and email are not validated, so their errors only appear
            // once the password passes.
            if(!it.validate()){
                return false
            }
        }
        // Runs the base phone-then-email checks.
        return super.validate(onErrorAction)
    }
    override fun getFirstErrorEditText(): EditText? {
        passwordValidator?.also {
            if(it.hasError()){
                return it.editText
            }
        }
        return super.getFirstErrorEditText()
    }
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?):Boolean{
        return validateWithPasswordFirst(onErrorAction)
    }
}
