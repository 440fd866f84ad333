package group.flowbird.transit.utils

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.model.DateHolder
import java.time.LocalDateTime
import lordeno.response.model.options.DateOption
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object DateUtil {

    /** Epoch milliseconds of a ticketing date: ISO with an offset, or without one read as UTC. */
    fun parseFullDate(date: String): Long =
        try {
            OffsetDateTime.parse(date).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            LocalDateTime.parse(date).toInstant(ZoneOffset.UTC).toEpochMilli()
        }

    /** Epoch milliseconds of [date] written in [pattern], read as UTC. */
    fun stringToLongDate(date: String, pattern: String): Long =
        LocalDateTime.parse(date, DateTimeFormatter.ofPattern(pattern)).toInstant(ZoneOffset.UTC).toEpochMilli()

    /** A duration in seconds as days, hours and minutes. */
    fun getDateHolder(seconds: Int): DateHolder = DateHolder(seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60)

    /** A duration in seconds as "2d 3h", "1h 5 min" or "5 min". */
    fun getStringDateHolder(context: Context, seconds: Int): String {
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val min = context.getString(R.string.units_minutes_short)
        return when {
            days > 0 -> "${days}d ${hours % 24}h"
            hours > 0 -> "${hours}h ${minutes % 60} $min"
            else -> "$minutes $min"
        }
    }

    /** The pattern of a date value of this type, e.g. "2026-12-15", "14:30", "2026-12-15T14:30:00". */
    fun getDatePattern(type: DateOption.DateType): String = when (type) {
        DateOption.DateType.DATE -> "yyyy-MM-dd"
        DateOption.DateType.TIME -> "HH:mm"
        else -> "yyyy-MM-dd'T'HH:mm:ss"
    }
}

/** Seconds rounded up to whole minutes, so a running ticket never shows "0 min". */
fun roundToMinutes(seconds: Int): Int = (seconds + 59) / 60 * 60
