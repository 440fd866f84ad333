package group.flowbird.transit.utils

import android.content.Context
import group.flowbird.mpp.utils.ParkeonUtils
import lordeno.response.model.Product
import java.util.Currency

/** Whether the product has a parameter the customer sets (shown and editable). */
fun Product.hasEditableField(): Boolean = parameters.any { it.isEditable && !it.isHidden() }

/** The price as the server formatted it, else the amount in [currency] ("free" for nothing). */
fun validatePrice(formattedPrice: String?, context: Context?, price: String?, currency: String?): String {
    if (!formattedPrice.isNullOrEmpty()) return formattedPrice
    val ctx = context ?: return price ?: ""
    val priceCurrency = currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
    return ParkeonUtils.getFormattedOrFreeAmount(ctx, price, priceCurrency)
}
