package lordeno.domain.cache

interface CachedData<T> {
    fun lastUpdateInEpochSeconds(): Long

    fun get(): T?

    /** Stores [entity] when it holds data and returns what is cached afterwards. */
    fun put(entity: T?): T?
}
