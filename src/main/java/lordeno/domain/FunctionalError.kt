/*
 * Result case that pairs a required error with optional partial data.
 */
package lordeno.domain

class FunctionalError<T, R>(val data: T? = null, val error: R) : TicketingResult<T, R>()
