package group.flowbird.mpp.payment.thirdParties.swish

/** Outcome of a third-party (Swish) payment as its status message, e.g. "timeout" or "declined". */
data class TransactionStatus(val message: String)
