package group.flowbird.mpp.model.invoice

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.utils.ParkeonUtils
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale

/** An invoice (or credit note) of the customer, as listed by the invoice history. */
data class InvoiceModel(
    val id: Long? = null,
    val externalNumber: String? = null,
    val amount: String? = null,
    val amountBalance: String? = null,
    val currency: String? = null,
    val issuedDate: String? = null,
    val paymentStatus: String? = null,
    val payLink: String? = null,
    val payLinkExpirationDate: String? = null,
) {
    val invoicePaymentStatus: InvoicePaymentStatus
        get() = InvoicePaymentStatus.fromValue(paymentStatus)

    /** The amount with the currency symbol placed for the currency; the raw amount when the currency is unknown. */
    fun formattedAmount(): String {
        val value = amount ?: return ""
        val currency = runCatching { Currency.getInstance(currency) }.getOrNull() ?: return value
        return ParkeonUtils.adaptCurrencyPositionToSymbol(value, currency)
    }

    /** The issue date (ISO, "yyyy-MM-dd" first) in the device's medium date format. */
    fun formattedIssuedDate(context: Context): String {
        val raw = issuedDate ?: return ""
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(raw.take(10)) }.getOrNull() ?: return raw
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date)
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<InvoiceModel>() {
            override fun areItemsTheSame(oldItem: InvoiceModel, newItem: InvoiceModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: InvoiceModel, newItem: InvoiceModel) = oldItem == newItem
        }
    }
}
