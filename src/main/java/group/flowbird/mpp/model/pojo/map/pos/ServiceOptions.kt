package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A car-park amenity or restriction, keyed (e.g. "maximumHeadSpaceInMeters"). */
@Parcelize
data class ServiceOptions(val key: String? = null, val value: String? = null, val enabled: Boolean = false) : Parcelable
