package group.flowbird.mpp.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

// ---- text ----

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !isNullOrEmpty()
}

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !isNullOrBlank()
}

// ---- preferences ----

private const val PARKEON_PREFERENCES = "com.parkeon-mpp.androidapp.preferencesnet.sharewire.mplsparking"

/** The app's settings file (favourite country, login type, ...). */
fun Context.getParkeonSharedPreference(): SharedPreferences =
    getSharedPreferences(PARKEON_PREFERENCES, Context.MODE_PRIVATE)

val Context.parkeonSharedPreference: SharedPreferences
    @JvmName("parkeonSharedPreferenceOf")
    get() = getParkeonSharedPreference()

// ---- lifecycle ----

/** Collects this flow while [lifecycleOwner] is started. */
fun <T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner): FlowObserver<T> =
    FlowObserver(lifecycleOwner, this) {}

inline fun <reified T : Parcelable> Bundle.getParcelableNotNull(key: String): T =
    requireNotNull(BundleCompat.getParcelable(this, key, T::class.java)) { "Missing argument $key" }

@Suppress("UNCHECKED_CAST")
fun <T : View> View.getAllViewsRecursivelyByType(type: KClass<T>): ArrayList<T> {
    val found = ArrayList<T>()
    if (type.isInstance(this)) found.add(this as T)
    if (this is ViewGroup) {
        for (i in 0 until childCount) found.addAll(getChildAt(i).getAllViewsRecursivelyByType(type))
    }
    return found
}

// ---- dates (the backend sends ISO-8601 times in UTC) ----

private val SERVER_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

/** Now in [zone] (the device zone when null). */
fun getCurrentTime(zone: ZoneId? = ZoneId.systemDefault()): OffsetDateTime =
    OffsetDateTime.now(zone ?: ZoneId.systemDefault())

fun getCurrentUTC(): OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC)

/** An ISO-8601 date-time (with offset, or taken as UTC without one); null when unparseable. */
@JvmName("parseDateFromString")
fun getDateFromString(date: String?): OffsetDateTime? {
    if (date.isNullOrBlank()) return null
    return try {
        OffsetDateTime.parse(date)
    } catch (e: DateTimeParseException) {
        getLocalDateTimeFromString(date)?.atOffset(ZoneOffset.UTC)
    }
}

fun String?.getDateFromString(): OffsetDateTime? = getDateFromString(this)

fun getLocalDateTimeFromString(date: String?): LocalDateTime? =
    date?.let { runCatching { LocalDateTime.parse(it.removeSuffix("Z")) }.getOrNull() }

fun OffsetDateTime.toUTC(): OffsetDateTime = withOffsetSameInstant(ZoneOffset.UTC)

fun OffsetDateTime.formatToServerPattern(): String = toUTC().format(SERVER_FORMAT)

/** This UTC time as seen in [zoneId]. */
fun OffsetDateTime.utcToOffset(zoneId: ZoneId): OffsetDateTime = atZoneSameInstant(zoneId).toOffsetDateTime()

fun OffsetDateTime.utcToOffset(timezone: String?): OffsetDateTime? =
    timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() }?.let { utcToOffset(it) }

/** This local date-time, read as UTC, as seen in [zoneId]. */
fun LocalDateTime.utcToOffset(zoneId: ZoneId): OffsetDateTime = atOffset(ZoneOffset.UTC).utcToOffset(zoneId)

fun OffsetDateTime.utcToZoned(to: ZoneId): ZonedDateTime = atZoneSameInstant(to)

@JvmName("utcToZonedOf")
fun utcToZoned(date: OffsetDateTime, to: ZoneId): ZonedDateTime = date.utcToZoned(to)

/** A wall-clock time read as UTC, seen in [to]. */
fun LocalDateTime.utcToZoned(to: ZoneId): ZonedDateTime = atOffset(ZoneOffset.UTC).atZoneSameInstant(to)

@JvmName("utcToZonedOfLocal")
fun utcToZoned(date: LocalDateTime, to: ZoneId): ZonedDateTime = date.utcToZoned(to)

/** The date alone, in the app language's own [formatStyle] (e.g. "December 14, 2026" for LONG). */
fun OffsetDateTime.formatDate(formatStyle: FormatStyle, mContext: Context): String =
    format(DateTimeFormatter.ofLocalizedDate(formatStyle).withLocale(mContext.resources.configuration.locales[0]))

/** The time of day of [date] (shifted to [zone] when given), in the app language's own [formatStyle]. */
fun formatTime(date: OffsetDateTime, zone: ZoneId?, formatStyle: FormatStyle, context: Context): String =
    (zone?.let { date.atZoneSameInstant(it).toOffsetDateTime() } ?: date)
        .format(DateTimeFormatter.ofLocalizedTime(formatStyle).withLocale(context.resources.configuration.locales[0]))

/** The zone (offset) this time is expressed in. */
fun OffsetDateTime.getZone(): ZoneId = offset

@JvmName("getZoneOf")
fun getZone(date: OffsetDateTime): ZoneId = date.getZone()

/** Whole seconds from [other] to this time. */
infix operator fun OffsetDateTime.minus(other: OffsetDateTime): Long = Duration.between(other, this).seconds

@JvmName("minusOf")
fun minus(end: OffsetDateTime, start: OffsetDateTime): Long = end.minus(start)

/** The latest of the given times, or null when there is none. */
fun getMostRecentDateTime(dates: List<OffsetDateTime?>): OffsetDateTime? = dates.filterNotNull().maxOrNull()

/** ISO-8601 duration, e.g. 5400 -> "PT1H30M". */
fun iso860DurationStringFromSeconds(seconds: Long): String = Duration.ofSeconds(seconds).toString()

/** "GMT+01:00" for an offset of 3 600 000 ms. */
fun createGmtOffsetString(offsetMillis: Int): String {
    val totalMinutes = Math.abs(offsetMillis) / 60_000
    return String.format(Locale.US, "GMT%s%02d:%02d", if (offsetMillis < 0) "-" else "+", totalMinutes / 60, totalMinutes % 60)
}

/** An ISO-8601 date-time with offset, or null. */
fun parseOffsetDateTime(date: String?): OffsetDateTime? = getDateFromString(date)

fun OffsetDateTime.isToday(): Boolean = toLocalDate() == LocalDate.now(offset)

infix fun OffsetDateTime.isSameDay(other: OffsetDateTime): Boolean =
    toLocalDate() == other.atZoneSameInstant(offset).toLocalDate()

fun OffsetDateTime.isSameMinute(other: OffsetDateTime): Boolean =
    truncatedTo(ChronoUnit.MINUTES).isEqual(other.truncatedTo(ChronoUnit.MINUTES))

fun OffsetDateTime.toStartOfTheDay(): OffsetDateTime = truncatedTo(ChronoUnit.DAYS)

fun OffsetDateTime.toEndOfTheDay(): OffsetDateTime = truncatedTo(ChronoUnit.DAYS).plusDays(1).minusNanos(1)

private fun Context?.locale(): Locale = this?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()

/** Time of day in the device's 12/24-hour setting, e.g. "14:05" or "2:05 PM". */
fun OffsetDateTime.getShortTime(context: Context?): String {
    val pattern = if (context != null && DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
    return format(DateTimeFormatter.ofPattern(pattern, context.locale()))
}

fun OffsetDateTime.getMediumDate(context: Context?): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(context.locale()))

fun OffsetDateTime.getShortDate(context: Context?): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(context.locale()))

fun OffsetDateTime.getLongDate(context: Context?): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(context.locale()))

fun OffsetDateTime.getFullDate(context: Context?): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(context.locale()))

/** Medium date and time, e.g. "12 Mar 2024 14:05". */
fun OffsetDateTime.getCustomDateTypeOne(context: Context?): String = "${getMediumDate(context)} ${getShortTime(context)}"

/** Short date and time, e.g. "12/03/2024 14:05". */
fun OffsetDateTime.getCustomDateTypeTwo(context: Context?): String = "${getShortDate(context)} ${getShortTime(context)}"

/** Week day, day and month, then the time, e.g. "Tue 12 Mar, 14:05". */
fun OffsetDateTime.getCustomDateTypeFive(context: Context?): String =
    "${format(DateTimeFormatter.ofPattern("EEE d MMM", context.locale()))}, ${getShortTime(context)}"

/** Day, month and year for a rate plan's start, e.g. "12 March 2024". */
fun OffsetDateTime.getCustomDateForRatePlan(context: Context?): String = getLongDate(context)

// ---- phone numbers ----

/** Two-letter region of a country calling code, e.g. 33 -> "FR". */
fun getRegionCodeForCountryCode(countryCode: Int): String = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode)

/** A sample mobile number of [regionCode] (its country code labels the phone field). */
fun getExamplePhoneNumber(regionCode: String?): Phonenumber.PhoneNumber? =
    regionCode?.uppercase(Locale.ROOT)?.let { region ->
        PhoneNumberUtil.getInstance().getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE)
    }

/** The number in international (E.164) form for the region of [countryTwoLettersCode]; as typed when invalid. */
fun normalizePhoneNumber(phoneNumber: String, countryTwoLettersCode: String?): String {
    val util = PhoneNumberUtil.getInstance()
    return try {
        util.format(util.parse(phoneNumber, countryTwoLettersCode?.uppercase(Locale.ROOT)), PhoneNumberUtil.PhoneNumberFormat.E164)
    } catch (e: NumberParseException) {
        phoneNumber
    }
}

/** As [normalizePhoneNumber], for the stored favourite country. */
fun normalizePhoneNumber(context: Context, phoneNumber: String): String =
    normalizePhoneNumber(phoneNumber, context.getParkeonSharedPreference().getString("com.parkeon-mpp.androidapp.favourite_country", null))

/** A stored phone number (international form) parsed, or null. */
fun parsePhoneNumber(phone: String?, regionCode: String? = null): Phonenumber.PhoneNumber? =
    phone?.takeIf { it.isNotBlank() }?.let { runCatching { PhoneNumberUtil.getInstance().parse(it, regionCode?.uppercase(Locale.ROOT)) }.getOrNull() }

/** The number as the backend stores it (E.164). */
fun Phonenumber.PhoneNumber.toServerFormatString(context: Context?): String =
    PhoneNumberUtil.getInstance().format(this, PhoneNumberUtil.PhoneNumberFormat.E164)

// ---- forms ----

/** "true"/"false" for analytics values. */
fun android.widget.CompoundButton.getCheckBoxStateToString(): String = isChecked.toString()

/** "Label (PLATE)", or whichever of the two is known. */
fun getFullDetailVehicleName(label: String?, plate: String?): String = when {
    label.isNullOrBlank() -> plate.orEmpty()
    plate.isNullOrBlank() -> label
    else -> "$label ($plate)"
}

/** Upper-case input for postcodes with letters (UK, NL, CA, ...). */
fun EditText.applyZipCodeFormat(countryCode: String?) {
    if (countryCode?.uppercase(Locale.ROOT) in setOf("GB", "NL", "CA", "IE")) {
        filters = filters + android.text.InputFilter.AllCaps()
    }
}

@JvmName("applyZipCodeFormatTo")
fun applyZipCodeFormat(editText: EditText?, countryCode: String?) = editText?.applyZipCodeFormat(countryCode)

/** "MMyy" / "MM/yy" card expiry as "MM/yy". */
fun String.formatExpiryDate(context: Context?): String {
    val digits = filter { it.isDigit() }
    return if (digits.length >= 4) "${digits.substring(0, 2)}/${digits.substring(digits.length - 2)}" else this
}

/** A birth date as the back office stores it, "yyyy-MM-dd". */
fun LocalDateTime.formatToBirthDayPattern(): String = format(DateTimeFormatter.ISO_LOCAL_DATE)
