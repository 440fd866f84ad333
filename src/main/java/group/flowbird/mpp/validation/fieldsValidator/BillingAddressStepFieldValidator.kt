/*
 * Builds one sub-validator per address field when a context is given; validate runs them in a
 * fixed order and combines the results, with each call placed before the && so no field is skipped
 * after an earlier one fails.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.HouseValidator
import group.flowbird.mpp.validation.inputLayout.ZipCodeFieldValidator

/**
 * Checks an address form: postal code (format of the [country]), house number, street, city and
 * country. Every field is checked so that each one shows its own error.
 */
class BillingAddressStepFieldValidator(
    context: Context?,
    zipCodeLayout: TextInputLayout?,
    houseLayout: TextInputLayout?,
    addressLayout: TextInputLayout?,
    cityLayout: TextInputLayout?,
    countryLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    country: String?,
    isBusiness: Boolean,
    isAddressAutoCompleteActive: Boolean,
) : Validator {

    /**
     * Null when there is no context, and validate then counts the postal code as valid. The
     * post-payment flag is true only when the deployment country's postPaymentActive list contains
     * that exact string.
     */
    val zipCodeValidator: ZipCodeFieldValidator? = context?.let {
        ZipCodeFieldValidator(
            it, zipCodeLayout, R.string.mandatory_parameter, R.string.billing_address_invalid_zip_code, coroutineScope,
            country = country.orEmpty(),
            isBusinessUser = isBusiness,
            isPostPaymentCountry = TrademarkSingleton.getDeploymentCountry(country)?.postPaymentActive?.contains("mplsparking") == true,
        )
    }

    val houseValidator: HouseValidator? = context?.let {
        HouseValidator(it, houseLayout, R.string.mandatory_parameter, coroutineScope, country.orEmpty(), isAddressAutoCompleteActive)
    }

    /**
     * Null layouts are dropped, so a form without a street, city or country field checks fewer
     * fields; with no context the list is empty.
     */
    private val otherValidators: List<EmptyInputLayoutValidator> = context?.let { ctx ->
        listOfNotNull(addressLayout, cityLayout, countryLayout).map {
            EmptyInputLayoutValidator(ctx, it, R.string.mandatory_parameter, coroutineScope)
        }
    }.orEmpty()

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var valid = zipCodeValidator?.validate(onErrorAction) ?: true
        // The call sits left of && so it always runs; with valid first, a failed postal code would
        // skip this field's check and its error.
        valid = (houseValidator?.validate(onErrorAction) ?: true) && valid
        otherValidators.forEach { valid = it.validate(onErrorAction) && valid }
        return valid
    }
}
