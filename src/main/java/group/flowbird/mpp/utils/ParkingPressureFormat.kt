package group.flowbird.mpp.utils

import java.time.OffsetDateTime

/** The time sent with a parking pressure request: the server pattern in UTC. */
fun OffsetDateTime.toParkingPressureServerFormat(): String = formatToServerPattern()
