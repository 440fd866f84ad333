package group.flowbird.mpp.enumeration

import android.content.Context
import java.time.format.TextStyle
import java.util.Locale

/** Days of a tariff schedule; [bit] is the day's flag in the backend's `daysOfWeek` mask (Monday = 1). */
enum class DayOfWeek(val bit: Int, private val day: java.time.DayOfWeek) {
    MONDAY(1, java.time.DayOfWeek.MONDAY),
    TUESDAY(2, java.time.DayOfWeek.TUESDAY),
    WEDNESDAY(4, java.time.DayOfWeek.WEDNESDAY),
    THURSDAY(8, java.time.DayOfWeek.THURSDAY),
    FRIDAY(16, java.time.DayOfWeek.FRIDAY),
    SATURDAY(32, java.time.DayOfWeek.SATURDAY),
    SUNDAY(64, java.time.DayOfWeek.SUNDAY);

    companion object {
        fun valueToSet(mask: Int): Set<DayOfWeek> = values().filterTo(LinkedHashSet()) { mask and it.bit != 0 }

        /** Monday to Friday, plus the weekend days asked for. */
        fun getDays(includeSaturday: Boolean, includeSunday: Boolean): Set<DayOfWeek> =
            values().filterTo(LinkedHashSet()) {
                it.ordinal < SATURDAY.ordinal || (it == SATURDAY && includeSaturday) || (it == SUNDAY && includeSunday)
            }

        /** Short day names in the app's language; a run of three or more days reads "Mon - Fri". */
        fun getFormattedString(context: Context, days: Set<DayOfWeek>): String {
            val locale: Locale = context.resources.configuration.locales[0]
            val sorted = days.sortedBy { it.ordinal }
            if (sorted.isEmpty()) return ""
            val name = { d: DayOfWeek -> d.day.getDisplayName(TextStyle.SHORT, locale) }
            val isRun = sorted.last().ordinal - sorted.first().ordinal == sorted.size - 1
            return if (isRun && sorted.size >= 3) "${name(sorted.first())} - ${name(sorted.last())}"
            else sorted.joinToString(", ") { name(it) }
        }
    }
}
