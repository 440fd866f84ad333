package group.flowbird.mpp.fragments.account.billing

import androidx.annotation.StringRes
import group.flowbird.mpp.R

/** How invoices reach the customer; [method] is the backend value, [textId] its name. */
enum class DeliveryMethod(val method: String, @StringRes val textId: Int) {
    DELIVERY_METHOD_EMAIL("email", R.string.delivery_method_email),
    DELIVERY_METHOD_PAPER("paper", R.string.delivery_method_paper),
    DELIVERY_METHOD_SMS("sms", R.string.delivery_method_sms);

    companion object {
        fun getDeliveryMethod(method: String?): DeliveryMethod? =
            values().firstOrNull { it.method.equals(method, ignoreCase = true) }
    }
}
