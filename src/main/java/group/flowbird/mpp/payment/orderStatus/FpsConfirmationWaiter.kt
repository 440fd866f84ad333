package group.flowbird.mpp.payment.orderStatus

/** Waits for a fine paid in the FPS bank app: 11 when the order is confirmed, 47 when it failed. */
class FpsConfirmationWaiter : BaseOrderConfirmationWaiter(11, 47)
