/*
 * Keeps one ticketing response in memory behind CachedData, reporting the timestamp given at
 * construction; put never changes it.
 */
package lordeno.data

import lordeno.domain.cache.CachedData
import lordeno.response.json.TicketingResponseData

class DataBaseCachedTicketingResponse<T: TicketingResponseData>(private val lastUpdateInEpochSeconds: Long) : CachedData<T> {
    private var entity: T? = null

    override fun lastUpdateInEpochSeconds(): Long = lastUpdateInEpochSeconds

    override fun get(): T? = entity

    // Only a response with non-empty JSON data replaces the cached one
    override fun put(entity: T?): T? {
        // A null map fails the == false check, so it counts as empty.
        if(entity != null && entity.getJsonDataAsMap()?.isEmpty() == false) {
            this.entity = entity
        }
        return this.entity
    }
}
