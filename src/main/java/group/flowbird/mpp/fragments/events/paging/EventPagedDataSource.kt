/*
 * Supplies a paged list of events. loadInitial fetches page 1 and loadAfter fetches each next key,
 * both in the given coroutine scope and through safeApiCall. Each posts LOADING first. On success
 * it gives the events and the next key to the callback and reports completion to the base class.
 * On error it hands the params, callback and message to the base retry helpers. Paging only goes
 * forward, since loadBefore does nothing.
 */
package group.flowbird.mpp.fragments.events.paging

import group.flowbird.mpp.fragments.base_recycler.BasePagedDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The events of a facility, page by page from the server, optionally of one venue, one day or
 * matching a name. A page shorter than [PAGE_SIZE] is the last one.
 */
class EventPagedDataSource(
    private val parkFacilityId: String?,
    private val venueId: Int?,
    date: OffsetDateTime?,
    private val nameFilter: String?,
    private val scope: CoroutineScope,
) : BasePagedDataSource<Event>(scope) {

    /**
     * Only the calendar day is sent, in ISO form (yyyy-MM-dd); the time and offset are dropped,
     * and a null date sends no day.
     */
    private val day: String? = date?.toLocalDate()?.toString()

    private suspend fun load(page: Int) =
        BaseRepository.safeApiCall { Rest.getEvents(parkFacilityId, venueId, day, nameFilter?.takeIf { it.isNotBlank() }, page, PAGE_SIZE) }

    /**
     * A full page may be followed by more: 20 events on page 3 gives key 4, while 19 gives null
     * and ends paging. An exactly full last page costs one extra request that comes back empty.
     */
    private fun nextKey(page: Int, events: List<Event>): Int? = if (events.size < PAGE_SIZE) null else page + 1

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Event>) {
        initialLoad.postValue(NetworkState.LOADING)
        scope.launch {
            when (val result = load(FIRST_PAGE)) {
                is HttpResult.Success -> {
                    // A success without a body counts as an empty page, which also ends paging.
                    val events = result.data.orEmpty()
                    // The previous key is null because nothing comes before page 1.
                    callback.onResult(events, null, nextKey(FIRST_PAGE, events))
                    initialLoadComplete()
                }
                is HttpResult.Error -> retryInitial(params, callback, result.parkeonApiError.clearMessage)
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
        networkState.postValue(NetworkState.LOADING)
        scope.launch {
            when (val result = load(params.key)) {
                is HttpResult.Success -> {
                    val events = result.data.orEmpty()
                    callback.onResult(events, nextKey(params.key, events))
                    afterLoadComplete()
                }
                is HttpResult.Error -> retryAfter(params, callback, result.parkeonApiError.clearMessage)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
