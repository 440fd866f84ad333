package group.flowbird.mpp.model.pojo.map.pos

import java.io.Serializable

/** Free places of a car park: status "available", "limited" or "unavailable". */
data class SpaceAvailability(val status: String?, val remaining: String?, val total: String?) : Serializable
