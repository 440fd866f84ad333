package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Free places of a car park: status "available", "limited" or "unavailable". */
@Parcelize
data class SpaceAvailability(val status: String?, val remaining: String?, val total: String?) : Parcelable
