/*
 * Reads a parking session: vehicle, place and ticket number directly, and the orders behind it as
 * nested wrappers. The main and stop orders are single objects that are null when absent. The
 * extension orders form a list that is empty when absent, and non-object entries in it are
 * skipped. Each nested getter reparses its block on every call, so the objects it returns are new
 * wrappers each time.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

/** A parking session bought through ticketing: vehicle, place, the orders that made it. */
class MppParkingSpecificParams(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val vehicle: String? get() = getString("vehicle")

    val location: String? get() = getString("location")

    val ticketNumber: String? get() = getString("ticketNumber")

    val mainParkingOrderInformation: MppParkingMainOrderInformation?
        get() = getDataJsonObject("mainOrder")?.let { MppParkingMainOrderInformation(it.toString()) }

    /**
     * Order follows the "extensionOrders" array as the server sent it.
     */
    val extensionsOrderInformation: List<MppParkingOrderExtensionInformation>
        get() = getList("extensionOrders") { MppParkingOrderExtensionInformation(it) }

    val stopOrderInformation: MppParkingOrderStopInformation?
        get() = getDataJsonObject("stopOrder")?.let { MppParkingOrderStopInformation(it.toString()) }
}

/** The order that started the session. */
class MppParkingMainOrderInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val orderId: String? get() = getString("orderId")

    val parkingTicketTypeName: String? get() = getString("parkingTicketTypeName")

    val pos: String? get() = getString("pos")

    val userType: String? get() = getString("userType")

    val timezone: String? get() = getString("timezone")

    val startTime: String? get() = getString("startTime")

    val endTime: String? get() = getString("endTime")

    /** ISO-8601 durations. */
    val duration: String? get() = getString("duration")

    val freeDuration: String? get() = getString("freeDuration")

    val parkingAmount: String? get() = getString("parkingAmount")

    /**
     * Only "true" in any case gives true; a missing key or text such as "1" gives false.
     */
    val isExtendable: Boolean get() = getString("extendable")?.toBoolean() ?: false
}

/** An order that extended the session. */
class MppParkingOrderExtensionInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val startTime: String? get() = getString("startTime")

    val endTime: String? get() = getString("endTime")

    val parkingAmount: String? get() = getString("parkingAmount")
}

/** The order that stopped the session. */
class MppParkingOrderStopInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {
    /**
     * Raw text as sent; its format is not checked here.
     */
    val stopTimeStamp: String? get() = getString("stopTimeStamp")
}
