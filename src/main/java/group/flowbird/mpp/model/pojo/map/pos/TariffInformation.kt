/*
 * A sealed set of tariff kinds, each a parcelable data class that shares only the currency with
 * the others. A when over the subclasses can cover every kind without an else branch.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a car park charges; each kind carries its own rates (amounts in [currency]). */
sealed class TariffInformation : Parcelable {
    /**
     * Each subclass sets this from its own constructor; it may be null.
     */
    abstract val currency: String?

    @Parcelize
    data class StandardTariff(override val currency: String?, val basePrice: Float, val dailyCap: Float) : TariffInformation()

    @Parcelize
    data class LongtermTariff(
        override val currency: String?,
        val hourlyOverstayRate: Float,
        val additionalDayRate: Float,
    ) : TariffInformation()

    /**
     * The rush-hour window is given as start and end strings, with flags that add Saturday and
     * Sunday.
     */
    @Parcelize
    data class RushHoursTariff(
        override val currency: String?,
        val rate: Float,
        val dailyRate: Float,
        val rushHourRate: Float,
        val includeSaturday: Boolean,
        val includeSunday: Boolean,
        val rushHourStartTime: String?,
        val rushHourEndTime: String?,
    ) : TariffInformation()

    /**
     * schedules may be null as well as empty.
     */
    @Parcelize
    data class TimeBlockTariff(override val currency: String?, val schedules: List<TimeBlockSchedules>?) : TariffInformation()

    @Parcelize
    data class TimeSlotTariff(
        override val currency: String?,
        val dailyRate: Float,
        val schedules: List<TimeSlotSchedules>?,
    ) : TariffInformation()
}
