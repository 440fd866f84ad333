package group.flowbird.mpp.utils

import android.content.Context
import group.flowbird.mpp.model.ValidationModel

/** The rules of a company's VAT number and identification number (CIN) in one country. */
data class CountryValidation(
    val vatNumber: ValidationModel,
    val identificationNumber: ValidationModel,
)

private val VAT_PATTERNS = mapOf(
    "FR" to "FR[0-9A-Z]{2}[0-9]{9}",
    "BE" to "BE[01][0-9]{9}",
    "NL" to "NL[0-9]{9}B[0-9]{2}",
    "DE" to "DE[0-9]{9}",
    "ES" to "ES[0-9A-Z][0-9]{7}[0-9A-Z]",
    "IT" to "IT[0-9]{11}",
    "GB" to "GB([0-9]{9}|[0-9]{12})",
    "SE" to "SE[0-9]{12}",
)

private val CIN_PATTERNS = mapOf(
    "FR" to "[0-9]{9}|[0-9]{14}",
    "BE" to "[01][0-9]{9}",
    "NL" to "[0-9]{8}",
    "SE" to "[0-9]{6}-?[0-9]{4}",
)

/** A country without known formats accepts any value; neither number is mandatory. */
@Suppress("UnusedReceiverParameter")
fun Context.getCountryValidation(countryCode: String?): CountryValidation {
    val country = countryCode?.uppercase()
    return CountryValidation(
        ValidationModel(isMandatory = false, regex = VAT_PATTERNS[country]?.let { listOf(it) }),
        ValidationModel(isMandatory = false, regex = CIN_PATTERNS[country]?.let { listOf(it) }, isOnlyDigits = country == "NL"),
    )
}
