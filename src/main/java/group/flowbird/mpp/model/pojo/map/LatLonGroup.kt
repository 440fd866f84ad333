package group.flowbird.mpp.model.pojo.map

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.PosClassType

/** A cluster of zones on the map: its centre, radius ([distance]) and how many it holds ([number]). */
data class LatLonGroup(
    val id: String?,
    val latitude: Double,
    val longitude: Double,
    val number: String?,
    val distance: Double,
    val isStartPosition: Boolean,
    val color: String?,
    val cls: PosClassType?,
    val imperialUnits: Boolean = false,
) : BaseGoogleMapObject() {
    override val objectTitle: String get() = number ?: ""
    override val objectId: String get() = id ?: ""
    override val objectLatitude: Double get() = latitude
    override val objectLongitude: Double get() = longitude
}
