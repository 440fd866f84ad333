package group.flowbird.mpp.model.pojo.map

/** Whether the on-street space [spaceId] is taken, with its raw [status] ("occupied", "free", "disabled"). */
data class PosOccupancy(val spaceId: String?, val isOccupied: Boolean, val status: String?)

fun getPosOccupancyStatus(status: String?): PosOccupancyStatus? =
    PosOccupancyStatus.values().firstOrNull { it.toString().equals(status, ignoreCase = true) }
