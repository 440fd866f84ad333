/*
 * Sealed root for transit error kinds, carrying an optional overriding message.
 */
package group.flowbird.transit.error

sealed class ErrorType(val message: String? = null)
