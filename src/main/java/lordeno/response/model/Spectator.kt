package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** The holder of a soccer ticket, as the ticket's "spectator" block. */
class Spectator(jsonData: String? = null) : TicketingResponseData(jsonData)
