/*
 * Abstraction for reading the current time as epoch seconds.
 */
package lordeno.domain.time

interface CurrentTimeProvider {
    fun getCurrentEpochSeconds(): Long
}
