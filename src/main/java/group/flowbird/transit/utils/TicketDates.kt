package group.flowbird.transit.utils

import android.content.Context
import android.text.format.DateFormat
import lordeno.response.model.datablock.BoughtProduct
import java.util.Date

/** A date of a ticket with its time, in the device's format (the text as is when unreadable). */
fun formatDetailsDate(isoDate: String, context: Context?): String {
    val millis = epochMillis(isoDate) ?: return isoDate
    val ctx = context ?: return isoDate
    val date = Date(millis)
    return "${DateFormat.getMediumDateFormat(ctx).format(date)} ${DateFormat.getTimeFormat(ctx).format(date)}"
}

/** The day a ticket expired. */
fun expiredUiDate(isoDate: String, context: Context): String =
    epochMillis(isoDate)?.let { DateFormat.getMediumDateFormat(context).format(Date(it)) } ?: isoDate

/** The day a news item was published. */
fun formatNewsPublishingDate(isoDate: String, context: Context): String =
    epochMillis(isoDate)?.let { DateFormat.getLongDateFormat(context).format(Date(it)) } ?: isoDate

/** The amount carried by a ticket (stored value) and its currency, when it has one. */
fun BoughtProduct.getAdditionalAmountInfo(): Pair<String, String>? {
    val data = dataBlock?.dataBlockContent?.dataBlockData ?: return null
    val amount = data.getString("amount") ?: return null
    return Pair(amount, data.getString("currency").orEmpty())
}
