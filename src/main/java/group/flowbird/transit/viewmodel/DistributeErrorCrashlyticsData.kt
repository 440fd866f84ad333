package group.flowbird.transit.viewmodel

/** A failed distribution, reported with the basket and the customer. */
data class DistributeErrorCrashlyticsData(val throwable: Throwable, val basket: String?, val userId: String?)
