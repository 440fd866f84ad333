package group.flowbird.mpp.enumeration

/** Checks a payment provider may require before a card payment. */
enum class PaymentSecurityRequirement {
    THREE_D_SECURE,
    CVV_UPDATE,
    AVS
}
