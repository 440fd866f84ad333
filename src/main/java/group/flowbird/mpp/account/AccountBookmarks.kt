package group.flowbird.mpp.account

import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.Rest

/** Bookmarks the order of an ongoing session; the row shows it bookmarked once the backend agrees. */
suspend fun bookmarkOrder(login: String, order: OngoingParkingViewData) {
    val result = runCatching { Rest.addBookmark(Bookmark(login = login, ticketId = order.orderId, position = null)) }
    if (result.getOrNull()?.success == true) {
        order.isBookmarked = true
    }
}
