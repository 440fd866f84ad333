package group.flowbird.mpp.model.pojo.map.pos

import java.io.Serializable

data class Images(val url: String? = null, val description: String? = null) : Serializable
