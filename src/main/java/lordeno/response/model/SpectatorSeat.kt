package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** The seat of a soccer ticket, as the ticket's "seat" block. */
class SpectatorSeat(jsonData: String? = null) : TicketingResponseData(jsonData)
