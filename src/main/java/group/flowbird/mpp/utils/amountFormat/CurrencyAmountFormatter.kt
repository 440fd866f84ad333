package group.flowbird.mpp.utils.amountFormat

import group.flowbird.mpp.utils.ParkeonUtils
import java.text.NumberFormat

/**
 * Formats server amounts ("2.5") in [currencyCode] with the device locale ("€2.50"). With
 * [signed], positive amounts get a leading "+". An unknown currency leaves the plain number.
 */
class CurrencyAmountFormatter(private val currencyCode: String, private val signed: Boolean) {

    private val format: NumberFormat? = runCatching { ParkeonUtils.getCurrencyFormat(currencyCode) }.getOrNull()

    fun getFormattedAmount(amount: Float): String {
        val text = format?.format(amount) ?: amount.toString()
        return if (signed && amount > 0f) "+$text" else text
    }

    /** Text that is not a number is returned unchanged. */
    fun getFormattedAmount(amount: String): String =
        amount.replace(',', '.').toFloatOrNull()?.let { getFormattedAmount(it) } ?: amount
}
