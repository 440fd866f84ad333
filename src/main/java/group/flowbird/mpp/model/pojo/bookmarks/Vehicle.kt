package group.flowbird.mpp.model.pojo.bookmarks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The vehicle a bookmark parks, stored in the bookmark row under the "vehicle" column prefix.
 */
@Parcelize
data class Vehicle(
    val plate: String?,
    val label: String?,
    val country: String?,
    val id: Int,
    val category: String?,
) : Parcelable
