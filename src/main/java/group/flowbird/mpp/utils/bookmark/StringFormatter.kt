package group.flowbird.mpp.utils.bookmark

import android.content.Context
import group.flowbird.mpp.model.DateHolder

/** Texts of the bookmark and summary rows. */
object StringFormatter {

    /** "Label (PLATE)", or only the plate when the vehicle has no label. */
    @JvmStatic
    fun getCarName(licencePlate: String?, tarriffLabel: String?, context: Context): String =
        if (tarriffLabel.isNullOrBlank()) licencePlate.orEmpty() else "$tarriffLabel (${licencePlate.orEmpty()})"

    /**
     * The billed duration: [total] alone when it equals [paid], else "total (paid)", e.g. the
     * paid and free time "1h 15min (1h)".
     */
    @JvmStatic
    fun getBillingDuration(total: DateHolder, paid: DateHolder, context: Context): String =
        if (total.durationInSeconds == paid.durationInSeconds) paid.getShortMode(context)
        else "${total.getShortMode(context)} (${paid.getShortMode(context)})"
}
