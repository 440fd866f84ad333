package group.flowbird.mpp.payment.orderStatus.swish

import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter

/** Waits for a payment made in a wallet app (Swish, FPS, Octopus), posting the given notifications. */
class NewOrderConfirmationWaiter(successId: Int, failureId: Int) : BaseOrderConfirmationWaiter(successId, failureId)
