/*
 * Converts payment method statuses to and from their lowercase string form.
 */
package group.flowbird.mpp.model.customer

enum class PaymentMethodStatus(private val statusString: String) {
    AVAILABLE("available"), MISSING_TOKEN("missing_token");

    companion object {
        /**
         * Null or any unmatched string, such as "expired", falls back to MISSING_TOKEN instead of
         * failing.
         */
        fun getByStatusString(statusString: String?): PaymentMethodStatus {
            return values().firstOrNull { it.statusString == statusString }
                ?: MISSING_TOKEN
        }
    }

    override fun toString(): String {
        return statusString
    }
}
