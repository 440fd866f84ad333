package group.flowbird.mpp.model.pojo.bookmarks

/** A saved order (zone, vehicle, duration) that a new order can be started from. */
data class Bookmark(
    val id: String? = null,
    val login: String?,
    val ticketId: String?,
    val position: Int?,
    val label: String? = null,
)
