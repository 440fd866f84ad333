/*
 * A photo of a car park, listed in ParkingData.images, with an optional caption.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Images(val url: String? = null, val description: String? = null) : Parcelable
