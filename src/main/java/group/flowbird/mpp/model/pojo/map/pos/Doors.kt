package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A door of a garage; doorType "Human" marks a pedestrian door. */
@Parcelize
data class Doors(
    val id: String? = null,
    val name: String? = null,
    val doorType: String? = null,
) : Parcelable
