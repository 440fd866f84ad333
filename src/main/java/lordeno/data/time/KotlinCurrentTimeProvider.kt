/*
 * Gives wall-clock time in whole epoch seconds, dropping the milliseconds.
 */
package lordeno.data.time

import lordeno.domain.time.CurrentTimeProvider

class KotlinCurrentTimeProvider : CurrentTimeProvider {
    override fun getCurrentEpochSeconds(): Long = System.currentTimeMillis() / 1000
}
