/*
 * Pairs each point occupancy state with a color resource id used to draw it.
 */
package group.flowbird.mpp.model.pojo.map

import java.util.Locale

enum class PosOccupancyStatus(val posColor: Int) {
    Occupied(group.flowbird.mpp.hk.R.color.colorDarkRed),
    Disabled(group.flowbird.mpp.hk.R.color.colorBlue),
    Free(group.flowbird.mpp.hk.R.color.colorGreen);

    /**
     * Gives lowercase names such as "free"; Locale.ROOT keeps the casing independent of device
     * locale.
     */
    override fun toString(): String {
        return name.lowercase(Locale.ROOT)
    }
}
