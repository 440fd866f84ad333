package group.flowbird.mpp.model.epurse

import group.flowbird.mpp.rest.PatchOperation

/** One JSON-Patch operation. */
data class PatchReqModel<T>(
    val op: String,
    val path: String,
    val value: T,
) {
    companion object {
        /** Sets or clears the default flag of a payment method. */
        fun initSetPaymentMethodDefault(isDefault: Boolean) =
            PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/isDefault", isDefault)
        /** After its first payment a smooth payment method is no longer new, nor offered a free invoice. */
        fun initSmoothPaymentUpdateFlags(): List<PatchReqModel<*>> = listOf(
            PatchReqModel(PatchOperation.REPLACE.toString(), "/data/notUsed", false),
            PatchReqModel(PatchOperation.REPLACE.toString(), "/data/freeInvoiceMessage", false),
        )
    }
}
