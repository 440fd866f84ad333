/*
 * Keeps a list of layout validators: the company name always, and the VAT and identification
 * checks only for layouts passed in, built with the patterns from the CountryValidation. validate
 * runs the visible ones and reports whether all passed; requestFocusToFirstErrorField, called
 * after it, moves the cursor to the end of the first field still showing an error.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.CountryValidation
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.CocTextInputValidator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.VatTextInputValidator

/**
 * The company form of an existing business customer: a company name, and the VAT and
 * identification numbers in the formats of the country.
 */
class BusinessCustomerFieldValidator(
    context: Context,
    companyNameLayout: TextInputLayout,
    vatNumberLayout: TextInputLayout?,
    identificationNumberLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    validation: CountryValidation,
) : Validator {

    private val validators: List<TextInputLayoutValidator> = listOfNotNull(
        EmptyInputLayoutValidator(context, companyNameLayout, R.string.mandatory_parameter, coroutineScope),
        vatNumberLayout?.let { VatTextInputValidator(context, it, true, validation.vatNumber, coroutineScope) },
        identificationNumberLayout?.let {
            CocTextInputValidator(context, it, true, validation.identificationNumber, coroutineScope)
        },
    )

    /**
     * Each validate call comes before && so every visible field is checked even after one fails; a
     * form with every field hidden returns true.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var valid = true
        // A hidden field (feature off for the brand) is not checked.
        validators.filter { it.textInputLayout?.isVisible == true }.forEach { valid = it.validate(onErrorAction) && valid }
        return valid
    }

    /**
     * Follows list order, so the company name comes before VAT, and VAT before the identification
     * number.
     */
    private fun getFirstErrorEditText(): EditText? = validators.firstOrNull { it.hasError() }?.editText

    fun requestFocusToFirstErrorField() {
        getFirstErrorEditText()?.let {
            it.requestFocus()
            // A selection at the text length puts the cursor after the last character.
            it.setSelection(it.text.length)
        }
    }
}
