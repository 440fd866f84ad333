package group.flowbird.mpp.searchDelegate

import kotlinx.coroutines.flow.Flow

/** Search as you type: queries go in, the results of the latest query come out. */
interface SearchDelegate<T> {
    suspend fun emitQuery(query: String)

    fun subscribeOnSearchResult(transformLatest: suspend (String) -> T): Flow<T>
}
