/*
 * Wraps a function that takes an order confirmation; invoking this object, or calling
 * onOrderConfirmed, passes the confirmation straight to that function.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

class OrderConfirmationCallback(
    private val callback: (OrderConfirmationJson)-> Unit,
) : (OrderConfirmationJson) -> Unit {
    override fun invoke(confirmation: OrderConfirmationJson) {
        return onOrderConfirmed(confirmation)
    }

    fun onOrderConfirmed(model: OrderConfirmationJson) {
        return callback(model)
    }
}
