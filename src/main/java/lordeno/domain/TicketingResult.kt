package lordeno.domain

import lordeno.domain.error.TicketingTechnicalError

/** Result of a ticketing use case: data, a functional error [R] of the server, or a technical error. */
sealed class TicketingResult<T, R>

class Success<T, R>(val data: T) : TicketingResult<T, R>()

class TechnicalError<T, R>(val error: TicketingTechnicalError) : TicketingResult<T, R>()
