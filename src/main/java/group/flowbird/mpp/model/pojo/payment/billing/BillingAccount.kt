package group.flowbird.mpp.model.pojo.payment.billing

/** The customer's billing account (post-payment); the payment settings live under `data`. */
data class BillingAccount(
    val data: Data? = null,
) {
    data class Data(
        val afterInvoiceActive: Boolean? = null,
        val directDebitValidationExemptActive: Boolean? = null,
        val parkingCredit: ParkingCredit? = null,
    )
}
