package group.flowbird.mpp.model

import java.io.Serializable

/** Where the order parks: the zone, its position and whether it can be parked start-stop. */
data class Area(
    val label: String? = null,
    val zoneNumber: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val isStartStopAvailable: Boolean = false,
) : Serializable
