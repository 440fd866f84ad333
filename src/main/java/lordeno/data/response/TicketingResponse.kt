package lordeno.data.response

/** Outcome of a ticketing request: [OnResponse], [OnNetworkError] or [OnUnknownError]. */
sealed class TicketingResponse
