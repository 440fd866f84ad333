package group.flowbird.mpp.model.order.json

import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.getCurrentTime
import java.time.Duration
import java.time.ZoneId

/** The first period, before any extension. */
val OrderConfirmationJson.initialDurationDateHolder: DateHolder
    get() = dateHolder(durationSeconds(startDate, initialEndDate))

/** The whole session, extensions included, up to the stop time when it was stopped. */
val OrderConfirmationJson.tableDurationDateHolder: DateHolder
    get() = dateHolder(durationSeconds(startDate, confirmedEndDate))

/** The part of the session already used, now included. */
val OrderConfirmationJson.consumedDateHolder: DateHolder
    get() {
        val now = getCurrentTime(ZoneId.of(timeZone))
        return dateHolder(durationSeconds(startDate, confirmedEndDate?.takeIf { it < now } ?: now))
    }

/** The paid part of the session: from its start to its end, less the free time. */
val OrderConfirmationJson.durationDateHolder: DateHolder
    get() = dateHolder(maxOf(0, durationSeconds(startDate, endDate) - freeDurationSeconds))

/** The whole session, paid and free time together. */
val OrderConfirmationJson.paidAndFreeDurationDateHolder: DateHolder
    get() = dateHolder(durationSeconds(startDate, endDate))

/** The free time the tariff granted. */
val OrderConfirmationJson.freeDateHolder: DateHolder
    get() = dateHolder(freeDurationSeconds)

private fun dateHolder(seconds: Long): DateHolder = IsoUtils.formatDate(Duration.ofSeconds(seconds).toString())
