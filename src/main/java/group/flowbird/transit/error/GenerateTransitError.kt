/*
 * Turns an ErrorType into text for the user. A non-blank message carried by the error is returned
 * unchanged; otherwise the error's runtime type selects a string resource, which the owning
 * fragment translates. Several types share one resource, so their errors read the same.
 */
package group.flowbird.transit.error

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment

/**
 * Keeps the fragment only to resolve translated strings and does no lifecycle work of its own.
 */
class GenerateTransitError(private val fragment: AbstractFragment) {

    private fun translate(stringId: Int) = fragment.getTranslatedString(stringId)

    /**
     * Branches are tested top to bottom and the first match wins, so a type passing two is-checks
     * gets the earlier resource. A type matching none falls back to its own message.
     */
    fun getError(type: ErrorType) = when {
        // A null, empty or whitespace-only message falls through to the type checks, so leaving
        // message unset gives the generic text.
        !type.message.isNullOrBlank() -> type.message
        type is CheckMediaErrorType -> translate(R.string.wac_transit_servicecheckerror_error)
        type is IssueMediaErrorType -> translate(R.string.wac_transit_itemmediaerror_error)
        type is CreateBasketErrorType -> translate(R.string.wac_transit_createbaskeError_error)
        type is CategoriesErrorType -> translate(R.string.wac_transit_getcategoriesError_error)
        type is ManifestErrorType -> translate(R.string.wac_transit_getmanifestError_error)
        type is ProductsErrorType -> translate(R.string.wac_transit_getProductsError_error)
        type is ProductErrorType -> translate(R.string.wac_transit_getproductError_error)
        type is ProductInfoErrorType -> translate(R.string.wac_transit_getproductinfoError_error)
        type is ProductPriceErrorType -> translate(R.string.wac_transit_getpriceError_error)
        type is AddProductErrorType -> translate(R.string.wac_transit_addproductError_error)
        type is DistributeErrorType -> translate(R.string.wac_transit_distributeError_error)
        type is ValidateErrorType -> translate(R.string.wac_transit_validateError_error)
        type is RemoveErrorType -> translate(R.string.wac_transit_removeError_error)
        type is ServicesErrorType -> translate(R.string.wac_transit_services_error)
        type is InternalServiceErrorType -> translate(R.string.wac_transit_decode_profiles_error)
        type is ThirdPartyParamsError -> translate(R.string.wac_transit_thirdpartyparameterError_error)
        // Both login failure kinds map to one resource, so the user cannot tell them apart from
        // the text.
        type is LogInErrorType -> translate(R.string.legacies_log_in)
        type is InvalidLoginErrorType -> translate(R.string.legacies_log_in)
        type is ThirdPartyLogoutErrorType -> translate(R.string.to_translate)
        type is StationErrorType -> translate(R.string.to_translate)
        type is GenerateCodeErrorType -> translate(R.string.to_translate)
        type is UnlockErrorType -> translate(R.string.wac_transit_unlocking)
        type is ExtendTimeErrorType -> translate(R.string.to_translate)
        type is HistoryExpiredTicketsErrorType -> translate(R.string.to_translate)
        type is RegexErrorType -> translate(R.string.wac_transit_regexpattrenerror_error)
        type is CityErrorType -> translate(R.string.to_translate)
        type is GetPaymentMeansType -> translate(R.string.to_translate)
        else -> type.message ?: "TODO "
    }
}
