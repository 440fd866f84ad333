package group.flowbird.mpp.payment.orderStatus

/** Waits for a card or 3-D Secure payment: 11 when the order is confirmed, 47 when it failed. */
class OrderConfirmationWaiter : BaseOrderConfirmationWaiter(11, 47)
