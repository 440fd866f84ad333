/*
 * A page-keyed data source for the order history, which reads and writes the shared
 * HistoryTicketSearchObject. Each fetch sends the filters current at that moment. loadInitial
 * fetches page 1 and sets totalSizeOfHistoryList from the X-Total-Count header, or from the item
 * count without it. loadAfter fetches the page in its key and adds to that total only when the
 * header is missing. nextPage stops paging at the first short page.
 */
package group.flowbird.mpp.fragments.tickets.paging.history

import group.flowbird.mpp.fragments.base_recycler.BasePagedDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.history.model.SearchOderItemJson
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The order history, page by page (pages count from 1), filtered by [HistoryTicketSearchObject]. */
class HistoryDataSource(
    private val scope: CoroutineScope,
    private val onError: (ParkeonApiError) -> Unit,
) : BasePagedDataSource<SearchOderItemJson>(scope) {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SearchOderItemJson>) {
        initialLoad.postValue(NetworkState.LOADING)
        scope.launch {
            when (val result = fetch(FIRST_PAGE, params.requestedLoadSize)) {
                is HttpResult.Success -> {
                    val items = result.data.orEmpty()
                    // A header of "57" sets the total to 57; a missing or non-numeric header falls
                    // back to the items in this first page.
                    HistoryTicketSearchObject.totalSizeOfHistoryList =
                        result.headers?.get(TOTAL_COUNT)?.toIntOrNull() ?: items.size
                    initialLoadComplete()
                    // A null previous key means loadBefore is never asked for.
                    callback.onResult(items, null, nextPage(FIRST_PAGE, items, params.requestedLoadSize))
                }
                is HttpResult.Error -> {
                    retryInitial(params, callback, result.parkeonApiError.clearMessage)
                    onError(result.parkeonApiError)
                }
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchOderItemJson>) {
        networkState.postValue(NetworkState.LOADING)
        scope.launch {
            when (val result = fetch(params.key, params.requestedLoadSize)) {
                is HttpResult.Success -> {
                    val items = result.data.orEmpty()
                    // Without the header the total is a running sum: pages of 20, 20 and 7 give 20
                    // + 20 + 7 = 47.
                    if (result.headers?.get(TOTAL_COUNT) == null) HistoryTicketSearchObject.totalSizeOfHistoryList += items.size
                    afterLoadComplete()
                    callback.onResult(items, nextPage(params.key, items, params.requestedLoadSize))
                }
                is HttpResult.Error -> {
                    // The failed page's params and callback go to the base retry handling, so the
                    // load can be repeated with the same key.
                    retryAfter(params, callback, result.parkeonApiError.clearMessage)
                    onError(result.parkeonApiError)
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchOderItemJson>) = Unit

    /**
     * requestParams is read at each call, so a change in the filters shows in the next page
     * fetched.
     */
    private suspend fun fetch(page: Int, size: Int) =
        BaseRepository.safeApiCall { Rest.searchOrderHistory(page, size, HistoryTicketSearchObject.requestParams) }

    /** A short page is the last one. */
    private fun nextPage(page: Int, items: List<SearchOderItemJson>, size: Int): Int? = if (items.size < size) null else page + 1

    private companion object {
        /**
         * Pages are numbered from 1, so the first loadAfter asks for page 2.
         */
        const val FIRST_PAGE = 1
        const val TOTAL_COUNT = "X-Total-Count"
    }
}
