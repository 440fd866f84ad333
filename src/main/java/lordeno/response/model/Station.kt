package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** A station (bike dock, kiosk) from getStations. */
class Station(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val id: String? get() = getString("id")

    val name: String? get() = getString("name")
}

/** The answer of getStations. */
class StationsData(jsonData: String? = null) : TicketingResponseData(jsonData) {
    fun getStations(): List<Station> = getList("stations") { Station(it) }
}
