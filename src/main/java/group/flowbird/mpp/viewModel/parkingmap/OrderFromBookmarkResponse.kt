package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.HttpResult

/** The answer to an order from [bookmark]. */
class OrderFromBookmarkResponse(val bookmark: Bookmark, val result: HttpResult<OrderConfirmationJson>)
