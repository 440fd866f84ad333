/*
 * Holds one validator per personal layout that was passed in, in form order from first name to
 * gender, on top of the credential checks of BasePrivateRegistrationFieldValidator. validate runs
 * all personal checks, then the base ones; getFirstErrorEditText searches the personal fields
 * first in the same order and falls back to the base. The birthday and gender validators are also
 * fields so they can be checked on their own.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.HouseValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.ZipCodeFieldValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

/**
 * The private registration form: the credentials of the base, then the personal fields that are
 * shown (names, address, birthday, gender). A field passed as null is not checked.
 */
class PrivateRegistrationFieldValidator(
    context: Context,
    firstNameInputLayout: TextInputLayout?,
    lastNameInputLayout: TextInputLayout?,
    houseNumberInputLayout: TextInputLayout?,
    streetInputLayout: TextInputLayout?,
    cityInputLayout: TextInputLayout?,
    zipCodeInputLayout: TextInputLayout?,
    passwordInputLayout: PasswordTextInputLayout?,
    emailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?,
    birthdayInputLayout: TextInputLayout?,
    genderInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    country: String,
    customEmptyPhoneErrorResId: Int?,
) : BasePrivateRegistrationFieldValidator(
    context, passwordInputLayout, emailInputLayout, phoneInputLayout, coroutineScope, customEmptyPhoneErrorResId
) {
    /**
     * Passes false as the last argument where street and city take the default, and the same
     * object sits in personalValidators, so the single-field check and the full check share it.
     */
    private val birthdayValidator = birthdayInputLayout?.let {
        EmptyInputLayoutValidator(context, it, R.string.error_empty_field, coroutineScope, false)
    }
    private val genderValidator = genderInputLayout?.let {
        EmptyInputLayoutValidator(context, it, R.string.error_empty_field, coroutineScope, false)
    }

    /**
     * listOfNotNull drops the layouts that were not passed, and this order decides which field
     * getFirstErrorEditText returns.
     */
    private val personalValidators: List<TextInputLayoutValidator> = listOfNotNull(
        firstNameInputLayout?.let { PersonalNameFieldValidator(context, it, R.string.error_empty_field, coroutineScope, true) },
        lastNameInputLayout?.let { PersonalNameFieldValidator(context, it, R.string.error_empty_field, coroutineScope, true) },
        streetInputLayout?.let { EmptyInputLayoutValidator(context, it, R.string.error_empty_field, coroutineScope) },
        houseNumberInputLayout?.let { HouseValidator(context, it, R.string.error_empty_field, coroutineScope, country, true) },
        zipCodeInputLayout?.let {
            ZipCodeFieldValidator(context, it, R.string.error_empty_field, R.string.error_invalid_zip_code, coroutineScope, true, country)
        },
        cityInputLayout?.let { EmptyInputLayoutValidator(context, it, R.string.error_empty_field, coroutineScope) },
        birthdayValidator,
        genderValidator,
    )

    /**
     * Returns true when the form has no birthday field, so a caller can check it alone without a
     * null test.
     */
    suspend fun validateDayOfBirthInputField(): Boolean = birthdayValidator?.validate() ?: true

    suspend fun validateGenderInputField(): Boolean = genderValidator?.validate() ?: true

    /** Every personal field is checked, so each shows its error; then the credentials. */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var isValid = true
        // A plain loop with a flag keeps going after a failure, and super sits left of && below,
        // so the credential checks also run when a personal field failed.
        personalValidators.forEach { if (!it.validate()) isValid = false }
        return super.validate(onErrorAction) && isValid
    }

    /**
     * Personal fields come before the credentials here, the reverse of
     * BusinessRegistrationFieldValidator, which puts the password first.
     */
    override fun getFirstErrorEditText(): EditText? =
        personalValidators.firstOrNull { it.hasError() }?.editText ?: super.getFirstErrorEditText()
}
