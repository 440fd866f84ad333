package group.flowbird.mpp.model.pojo.map.pos

import java.io.Serializable

/** A car-park amenity or restriction, keyed (e.g. "maximumHeadSpaceInMeters"). */
data class ServiceOptions(val key: String? = null, val value: String? = null, val enabled: Boolean = false) : Serializable
