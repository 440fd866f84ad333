package group.flowbird.mpp.model.order

import androidx.annotation.StringRes
import group.flowbird.mpp.R

data class OrderDetails(val orderId: String?, val note: String?) {

    /** A tariff period that changed the price of a session, as the order names it. */
    enum class SpecificPeriod(val id: String, @StringRes val messageId: Int) {
        FREE("free", R.string.specific_period_free_message),
        REDUCED("reduced", R.string.specific_period_reduced_message);

        companion object {
            @JvmStatic
            fun getById(id: String?): SpecificPeriod? = values().firstOrNull { it.id.equals(id, ignoreCase = true) }
        }
    }
}
