package group.flowbird.mpp.model.pojo.parking

import group.flowbird.mpp.enumeration.ProductType

/** The product named by an order's class attribute ("parkingTicketOrder HOURLY"); null when none is. */
fun getParkingTicketType(orderClass: String): ProductType? =
    orderClass.split(' ').firstNotNullOfOrNull { ProductType.getTypeByConstant(it) }
