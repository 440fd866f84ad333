package group.flowbird.mpp.utils.bookmark

import android.content.Context

/** Texts of the bookmark and summary rows. */
object StringFormatter {

    /** "Label (PLATE)", or only the plate when the vehicle has no label. */
    @JvmStatic
    fun getCarName(licencePlate: String?, tarriffLabel: String?, context: Context): String =
        if (tarriffLabel.isNullOrBlank()) licencePlate.orEmpty() else "$tarriffLabel (${licencePlate.orEmpty()})"
}
