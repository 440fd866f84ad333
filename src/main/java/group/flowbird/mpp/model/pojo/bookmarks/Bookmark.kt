package group.flowbird.mpp.model.pojo.bookmarks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A saved order (zone, vehicle, duration) that a new order can be started from. */
@Parcelize
data class Bookmark(
    val id: String? = null,
    val login: String?,
    val ticketId: String?,
    val position: Int?,
    var label: String? = null,
    val type: String? = null,
    val userTypeLabel: String? = null,
    val vehicle: Vehicle = Vehicle(null, null, null, 0, null),
    val posNumber: String? = null,
    val posLabel: String? = null,
    val alternateName: String? = null,
    val city: String? = null,
    val paymentAccountUid: String? = null,
    var duration: String? = null,
    var reminderDelay: String = "",
) : Parcelable
