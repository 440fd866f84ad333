package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An EV charging point of a zone. */
@Parcelize
data class ChargingPoint(
    val id: String? = null,
    val name: String? = null,
) : Parcelable
