package group.flowbird.mpp.searchDelegate

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest

/**
 * Starts from the empty query; a query is searched once typing paused for [debounceMillis], and a
 * newer query cancels the search of an older one.
 */
class SearchDelegateImpl<T>(private val debounceMillis: Long) : SearchDelegate<T> {
    private val queries = MutableStateFlow("")

    override suspend fun emitQuery(query: String) {
        queries.emit(query)
    }

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    override fun subscribeOnSearchResult(transformLatest: suspend (String) -> T): Flow<T> =
        queries.debounce(debounceMillis).mapLatest(transformLatest)
}
