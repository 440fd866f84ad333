package group.flowbird.mpp.model.customer

/** Whether a payment account is the customer's own or the company's; [id] is the backend value. */
enum class PaymentAccountType(val id: String) {
    PERSONAL("personal"),
    BUSINESS("business");

    override fun toString(): String = id

    companion object {
        /** Null or unknown ids count as personal. */
        fun getTypeById(id: String?): PaymentAccountType =
            values().firstOrNull { it.id.equals(id, ignoreCase = true) } ?: PERSONAL
    }
}
