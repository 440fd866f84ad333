/*
 * Callback that reacts to a confirmed order by sending the fragment to off-street payment with
 * that order.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

internal class OrderConfirmedCallback(private val fragment: ParkingMapFragment) : (OrderConfirmationJson) -> Unit {
    override fun invoke(order: OrderConfirmationJson) {
        onOrderConfirmed(order)
    }

    private fun onOrderConfirmed(order: OrderConfirmationJson) {
        fragment.goToOffStreetPayment(order)
    }
}
