/*
 * Checks licence plates against per-country formats stored as string-array resources, and asks the
 * REST layer whether a plate belongs to an electric vehicle. valid reloads the formats on every
 * call.
 */
package group.flowbird.mpp.validation

import android.content.Context
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Locale

class PlateFormatValidator(
    val context: Context,
    private val isoLocale: String
) {
    private fun loadPlateFormats(isoLocale: String): List<String> {
        val plateFormats = mutableListOf<String>()
        val resources = context.resources
        val platePattern = String.format("%s%s", ParkeonUtils.getPlateUri(context), isoLocale.lowercase(Locale.US))
        // getIdentifier returns 0 when no resource matches, so an unknown country leaves the list
        // empty.
        val plateResId = resources.getIdentifier(platePattern, null, null)
        if (plateResId != 0) {
            plateFormats.addAll(resources.getStringArray(plateResId).toList())
        }
        return plateFormats
    }

    suspend fun isEVPlate(licensePlate: String): Boolean {
        // A missing response body is treated as not electric.
        return Rest.lookupEVehicle(licensePlate, isoLocale).body()?.let {
            return@let it.isElectrical
        } ?: false
    }

    fun valid(licensePlate: String): Boolean {
        val plateFormats = loadPlateFormats(isoLocale)
        // An empty format list accepts any plate.
        return plateFormats.isEmpty() || ParkeonUtils.verifyPlate(licensePlate, plateFormats)
    }
}
