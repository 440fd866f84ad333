package group.flowbird.mpp.utils

import group.flowbird.mpp.model.DateHolder
import java.time.Duration
import java.time.OffsetDateTime
import java.time.Period

/** Reads ISO-8601 durations ("PT1H30M", "P1DT2H") into days, hours and minutes. */
object IsoUtils {

    /** A missing or unreadable duration gives an empty holder. */
    @JvmStatic
    fun formatDate(iso: String?): DateHolder {
        val seconds = toSeconds(iso)
        return DateHolder().apply {
            day = (seconds / 86_400).toInt()
            hour = (seconds % 86_400 / 3_600).toInt()
            minute = (seconds % 3_600 / 60).toInt()
        }
    }

    /** A garage tariff's time span, sent as a date-time from the epoch ("1970-01-01T01:30:00Z" is 1 h 30). */
    @JvmStatic
    fun parseTimeCount(time: OffsetDateTime): DateHolder =
        time.toEpochSecond().let { DateHolder((it / 86_400).toInt(), (it % 86_400 / 3_600).toInt(), (it % 3_600 / 60).toInt()) }

    private fun toSeconds(iso: String?): Long {
        val value = iso?.trim()?.uppercase().takeIf { !it.isNullOrEmpty() } ?: return 0
        runCatching { return Duration.parse(value).seconds }
        // A date-based period ("P2D", "P1M") has no time part.
        val datePart = value.substringBefore('T')
        val timePart = value.substringAfter('T', "")
        val days = runCatching { Period.parse(datePart).let { it.toTotalMonths() * 30 + it.days } }.getOrDefault(0L)
        val time = if (timePart.isEmpty()) 0 else runCatching { Duration.parse("PT$timePart").seconds }.getOrDefault(0L)
        return days * 86_400 + time
    }
}
