package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** The spectator named on a stadium ticket. */
class Spectator(jsonData: String? = null) : TicketingResponseData(jsonData)

/** The seat of a stadium ticket. */
class SpectatorSeat(jsonData: String? = null) : TicketingResponseData(jsonData)
