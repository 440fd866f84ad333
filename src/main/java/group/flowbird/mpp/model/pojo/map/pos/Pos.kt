/*
 * Models a zone or car park as Gson reads it from the backend and as it is passed on as a
 * Parcelable. The wire field id is held in _id and exposed through id and objectId. The raw
 * category string is turned into a PosCategory on each read. city, occupied and status are
 * mutable, so occupancy can be set after parsing.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.PosOccupancyStatus
import kotlinx.parcelize.Parcelize

/** A point of sale: a parking zone (or car park) with its tariff. */
@Parcelize
data class Pos(
    @SerializedName("id") val _id: String = "",
    val posNumber: String? = null,
    val name: String? = null,
    val label: String? = null,
    val alternateName: String? = null,
    val shortId: String? = null,
    val parkFacilityId: String? = null,
    val parkCode: Int? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val currency: String? = null,
    val tariffPerHour: Double? = null,
    val maxDurationMinutes: Long? = null,
    val color: String = "",
    val cls: PosClassType? = null,
    val parkingData: ParkingData? = null,
    val pinText: String? = null,
    val pinTextActive: Boolean = false,
    val backgroundImage: String? = null,
    /** base64 HTML of the tariff details */
    val details: String? = null,
    val startStop: Boolean = false,
    val imperialUnits: Boolean = false,
    val isPMRUserTypeActive: Boolean = false,
    @SerializedName("category") private val categoryName: String? = null,
    var city: String? = null,
    var occupied: Boolean = false,
    var status: PosOccupancyStatus? = null,
    val itemType: String? = null,
    val location: String? = null,
    /** The slot a car park's reservation search found free (server format), booked as it stands. */
    val startTime: String? = null,
    val endTime: String? = null,
) : BaseGoogleMapObject(), Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {

    val id: String get() = _id

    /**
     * Equality also covers the mutable city, occupied and status, so a change in occupancy marks
     * the row as changed.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem

    val posName: String? get() = name

    /**
     * Matching ignores case, so "Parkbee" gives PARK_BEE; a null or unknown name falls back to
     * ON_STREET.
     */
    val category: PosCategory get() = PosCategory.fromName(categoryName)

    val isOccupied: Boolean get() = occupied

    /**
     * Prefers label, then name, then posNumber; a zone with none of them gets an empty title.
     */
    override val objectTitle: String get() = label ?: name ?: posNumber ?: ""
    override val objectId: String get() = _id
    override val objectLatitude: Double get() = latitude
    override val objectLongitude: Double get() = longitude

    companion object {
        /**
         * Only an explicit EV_CHARGING class counts; a null cls is not EV.
         */
        fun isEVPos(pos: Pos): Boolean = pos.cls == PosClassType.EV_CHARGING
    }
}
