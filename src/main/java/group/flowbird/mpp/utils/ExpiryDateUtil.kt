package group.flowbird.mpp.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ExpiryDateUtil {
    /**
     * Converts a [Date] to a [Pair] of
     * [Int] representing the year and [Int] representing the month (as a zero-based value).
     *
     * @param date The [Date] to convert to a year/month [Pair].
     * @return A [Pair] containing the year as the first and the month as the second.
     */
    private fun toYearMonth(date: Date) = Calendar.getInstance().apply {
        time = date
    }.let {
        // Both pairs come from the same Calendar, so the zero-based month only matters for
        // ordering, never for display.
        it[Calendar.YEAR] to it[Calendar.MONTH]
    }

    /**
     * Parses a string expiry date in the format "MM/yy" to a [Date].
     *
     * @param input The expiry date string (e.g., "05/25").
     * @return The parsed [Date] or null if parsing fails.
     */
    private fun parseExpiryDate(input: String): Date? {
        // "yy" uses SimpleDateFormat's century window, so "05/25" parses to May 2025. Parsing is
        // lenient by default, so "13/25" rolls over to January 2026 instead of failing.
        val formatter: DateFormat = SimpleDateFormat("MM/yy", Locale.getDefault())
        return try {
            formatter.parse(input)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Converts an expiry date string to ISO format (yyyy-MM).
     *
     * @param input The expiry date string (e.g., "05/25").
     * @return A formatted string in ISO format (e.g., "2025-05") or an empty string on failure.
     */
    fun convertToExpiryDate(input: String): String {
        // "05/25" gives "2025-05". Any input that cannot be parsed gives "" instead of throwing.
        val date = parseExpiryDate(input)
        return date?.let {
            SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(it)
        } ?: ""
    }

    /**
     * Checks whether the given card expiry date is in the past.
     *
     * @param cardExpiryDate The expiry date in ISO format (yyyy-MM).
     * @return True if the card is expired; false otherwise.
     */
    fun isCardExpired(cardExpiryDate: String?): Boolean {
        // A card stays valid through its whole expiry month. "2025-05" counts as expired only from
        // June 2025. A null date or an unparseable one counts as not expired.
        return try {
            // Define date format for parsing expiry date
            val expiryDateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

            // Parse the expiry date string to a Date object
            val expirationDate = cardExpiryDate?.let { expiryDateFormat.parse(it) } ?: return false

            // Get current date
            val currentDate = Date()

            // Convert both current and expiration date to (year, month) pairs
            val (currentYear, currentMonth) = toYearMonth(currentDate)
            val (cardYear, cardMonth) = toYearMonth(expirationDate)

            // Compare year first, then month
            when {
                cardYear < currentYear -> true // Card's year is in the past → expired
                cardYear == currentYear -> cardMonth < currentMonth // Same year → check month
                else -> false // Card's year is in the future → still valid
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false // On any exception (e.g. parsing error), treat as not expired
        }
    }
}
