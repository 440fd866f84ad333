package group.flowbird.mpp.model.invoice

/** Payment state of an invoice; [value] is the backend's name for it. */
enum class InvoicePaymentStatus(val value: String) {
    INVOICED("invoiced"),
    NOT_PAID("not_paid"),
    PAID("paid"),
    PARTIAL_PAID("partial_paid"),
    CANCELED("canceled"),
    WRITE_OFF("write_off"),
    CREDITED("credited"),
    CREDIT_ISSUED("credit_issued"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): InvoicePaymentStatus =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
