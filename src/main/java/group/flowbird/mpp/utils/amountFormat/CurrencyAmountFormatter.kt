package group.flowbird.mpp.utils.amountFormat

import java.text.NumberFormat
import java.util.Currency

/**
 * Formats server amounts ("2.5") in [currencyCode] with the device locale ("€2.50"). With
 * [signed], positive amounts get a leading "+". An unknown currency leaves the plain number.
 */
class CurrencyAmountFormatter(private val currencyCode: String, private val signed: Boolean) {

    private val format: NumberFormat? = runCatching {
        val code = Currency.getInstance(currencyCode)
        NumberFormat.getCurrencyInstance().apply {
            currency = code
            minimumFractionDigits = code.defaultFractionDigits.coerceAtLeast(0)
            maximumFractionDigits = minimumFractionDigits
        }
    }.getOrNull()

    fun getFormattedAmount(amount: Float): String {
        val text = format?.format(amount) ?: amount.toString()
        return if (signed && amount > 0f) "+$text" else text
    }

    /** Text that is not a number is returned unchanged. */
    fun getFormattedAmount(amount: String): String =
        amount.replace(',', '.').toFloatOrNull()?.let { getFormattedAmount(it) } ?: amount
}
