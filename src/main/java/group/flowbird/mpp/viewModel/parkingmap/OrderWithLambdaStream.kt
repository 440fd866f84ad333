package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

/** A confirmed order with what its caller wants done once it is through. */
class OrderWithLambdaStream(
    val orderConfirmationJson: OrderConfirmationJson,
    val doOnCompletedLocal: ((OrderConfirmationJson) -> Unit)?,
)
