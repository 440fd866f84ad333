package group.flowbird.transit.utils

import lordeno.response.model.datablock.BoughtProduct

private const val STATUS_VALIDATED = "VALIDATED"
private const val STATUS_ACTIVE = "ACTIVE"

/** Runs the block of the ticket's state: validated (renewed on each validation), active, or other. */
fun typeOfTicket(product: BoughtProduct, validateBlock: () -> Unit, activeBlock: () -> Unit, errorBlock: () -> Unit) {
    when (product.dataBlock?.dataBlockContent?.dataBlockData?.status?.uppercase()) {
        STATUS_VALIDATED -> validateBlock()
        STATUS_ACTIVE -> activeBlock()
        else -> errorBlock()
    }
}

@JvmName("typeOfTicketExt")
fun BoughtProduct.typeOfTicket(validateBlock: () -> Unit, activeBlock: () -> Unit, errorBlock: () -> Unit) =
    typeOfTicket(this, validateBlock, activeBlock, errorBlock)

/** Seconds left until [endDate], counted from [activationDate] when the ticket is not active yet. */
fun getRestProgressTime(endDate: String, activationDate: String): Int {
    val end = epochMillis(endDate) ?: return 0
    val start = epochMillis(activationDate) ?: return 0
    return ((end - maxOf(System.currentTimeMillis(), start)) / 1000).coerceAtLeast(0).toInt()
}

internal fun epochMillis(isoDate: String): Long? = runCatching { DateUtil.parseFullDate(isoDate) }.getOrNull()
