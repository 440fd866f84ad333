package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

/** A parking session bought through ticketing: vehicle, place, the orders that made it. */
class MppParkingSpecificParams(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val vehicle: String? get() = getString("vehicle")

    val location: String? get() = getString("location")

    val ticketNumber: String? get() = getString("ticketNumber")

    val mainParkingOrderInformation: MppParkingMainOrderInformation?
        get() = getDataJsonObject("mainOrder")?.let { MppParkingMainOrderInformation(it.toString()) }

    val extensionsOrderInformation: List<MppParkingOrderExtensionInformation>
        get() = getList("extensionOrders") { MppParkingOrderExtensionInformation(it) }

    val stopOrderInformation: MppParkingOrderStopInformation?
        get() = getDataJsonObject("stopOrder")?.let { MppParkingOrderStopInformation(it.toString()) }
}

/** The order that started the session. */
class MppParkingMainOrderInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val orderId: String? get() = getString("orderId")

    val parkingTicketTypeName: String? get() = getString("parkingTicketTypeName")
}

/** An order that extended the session. */
class MppParkingOrderExtensionInformation(jsonData: String? = null) : TicketingResponseData(jsonData)

/** The order that stopped the session. */
class MppParkingOrderStopInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val stopTimeStamp: String? get() = getString("stopTimeStamp")
}
