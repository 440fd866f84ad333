/*
 * Deferred action that, when invoked, asks the fragment's view model to create an order from the
 * response's bookmark, passing true.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.viewModel.parkingmap.OrderFromBookmarkResponse

internal class CreateOrderFromBookmarkAction(
    private val fragment: ParkingMapFragment,
    private val response: OrderFromBookmarkResponse
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.orderCreateFromBookmark(response.bookmark, true)
    }
}
