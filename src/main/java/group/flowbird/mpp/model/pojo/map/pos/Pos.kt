package group.flowbird.mpp.model.pojo.map.pos

import java.io.Serializable

/** A point of sale: a parking zone (or car park) with its tariff. */
data class Pos(
    val id: String? = null,
    val posNumber: String? = null,
    val name: String? = null,
    val label: String? = null,
    val parkFacilityId: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val currency: String? = null,
    val tariffPerHour: Double? = null,
    val maxDurationMinutes: Long? = null,
) : Serializable
