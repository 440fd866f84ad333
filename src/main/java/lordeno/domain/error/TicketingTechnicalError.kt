/*
 * Sealed root for technical ticketing errors, each with an optional message.
 */
package lordeno.domain.error

sealed class TicketingTechnicalError(val message: String? = null)
