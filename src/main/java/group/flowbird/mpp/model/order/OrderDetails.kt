package group.flowbird.mpp.model.order

data class OrderDetails(val orderId: String?, val note: String?)
