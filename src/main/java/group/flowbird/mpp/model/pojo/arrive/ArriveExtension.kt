package group.flowbird.mpp.model.pojo.arrive

import group.flowbird.mpp.model.DateHolder
import java.time.OffsetDateTime

/** One extension of a garage booking: its new end, the added time, its price and payment. */
data class ArriveExtension(
    val endTime: OffsetDateTime?,
    val duration: DateHolder?,
    val totalPriceData: String?,
    val transaction: Transactions?,
)
