package group.flowbird.mpp.utils.analytics

import android.content.Context
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.enumeration.ProductType
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Measures how long placing an order took, from the first step to the payment, per product type.
 */
class PaymentTimeTracker(private val analytics: AnalyticsInterface) {

    var startTime: OffsetDateTime? = null
    var endTime: OffsetDateTime? = null
    private var productType: ProductType? = null

    @Suppress("UNUSED_PARAMETER")
    fun setProductType(context: Context, productType: ProductType) {
        this.productType = productType
    }

    /** Sends the timing once both ends are known. */
    fun track() {
        val start = startTime ?: return
        val end = endTime ?: return
        analytics.trackUserTimings(Duration.between(start, end).toMillis(), "order_time_${productType?.constant.orEmpty()}")
    }
}
