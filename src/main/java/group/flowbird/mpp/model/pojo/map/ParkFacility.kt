/*
 * Describes a facility for the map, lists and Java serialization. The BaseGoogleMapObject
 * overrides expose its name, id and coordinates, and recycler rows are compared by data-class
 * equality.
 */
package group.flowbird.mpp.model.pojo.map

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import java.io.Serializable

/** A city/operator area of the brand, with its zones (POS) served by the backend. */
data class ParkFacility(
    val id: String? = null,
    val parkFacilityId: Double? = null,
    val name: String = "",
    val description: String? = null,
    val img: String? = null,
    val logo: String? = null,
    val companyColor: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val country: String? = null,
    val zipCode: String? = null,
    val timeZone: String? = null,
    /** the facility's extent in km */
    val radius: Double = 0.0,
    val isEventReservationActive: Boolean? = null,
) : BaseGoogleMapObject(), Serializable, AbstractRecyclerViewFragment.RecyclerItemEntity {
    override val objectTitle: String get() = name ?: ""
    /**
     * A null id becomes an empty string, so all facilities without an id share one objectId.
     */
    override val objectId: String get() = id ?: ""
    override val objectLatitude: Double get() = latitude
    override val objectLongitude: Double get() = longitude

    /**
     * True only when newItem is a ParkFacility equal in every constructor property; any other type
     * gives false.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem
}
