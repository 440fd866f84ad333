package group.flowbird.mpp.analytics

import group.flowbird.mpp.utils.analytics.PaymentTimeTracker

/** Analytics state kept between screens: the timing of the order being placed. */
class AnalyticsRepository {
    var orderTimeTracker: PaymentTimeTracker? = null
}
