/*
 * Keeps one ticketing response in memory behind CachedData and stamps it with the time from the
 * injected CurrentTimeProvider whenever put accepts it, so the timestamp tracks the last accepted
 * write.
 */
package lordeno.data.cache

import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.cache.CachedData
import lordeno.domain.time.CurrentTimeProvider
import lordeno.response.json.TicketingResponseData

class CachedTicketingResponse<T: TicketingResponseData>(
    private val currentTimeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider()
) : CachedData<T> {
    private var entity: T? = null
    /**
     * Stays -1 until the first accepted put, marking that nothing has been cached yet.
     */
    private var lastUpdateSeconds: Long = -1

    private fun readCurrentEpochSeconds(): Long {
        return currentTimeProvider.getCurrentEpochSeconds()
    }

    override fun lastUpdateInEpochSeconds() = lastUpdateSeconds

    override fun get(): T? = entity

    // Only a response with non-empty JSON data replaces the cached one and refreshes the timestamp
    override fun put(entity: T?): T? {
        if(entity != null && entity.getJsonDataAsMap()?.isEmpty() == false) {
            this.entity = entity
            lastUpdateSeconds = readCurrentEpochSeconds()
        }
        return this.entity
    }
}
