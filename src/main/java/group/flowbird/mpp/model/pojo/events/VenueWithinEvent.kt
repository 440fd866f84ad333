/*
 * The venue of an Event, stored in the event table as columns prefixed venue_ and parcelled with
 * it.
 */
package group.flowbird.mpp.model.pojo.events

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VenueWithinEvent(
    val id: Int,
    val name: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val latitude: Double?,
    val longitude: Double?,
) : Parcelable
