/*
 * Loads invoices forward only, page by page. Each load posts a loading state and fetches one page
 * with the current search filter. It parses the JSON array body with Gson and hands the items and
 * the next page key to the paging callback. Failures go to the base class's retry helpers, with
 * the error's message, instead of to the callback.
 */
package group.flowbird.mpp.fragments.tickets.paging.invoice

import com.google.gson.Gson
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.base_recycler.BasePagedDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The customer's invoices, page by page (pages count from 1), filtered by [InvoiceHistorySearchObject]. */
class InvoiceDataSource(private val scope: CoroutineScope) : BasePagedDataSource<InvoiceModel>(scope) {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, InvoiceModel>) {
        initialLoad.postValue(NetworkState.LOADING)
        scope.launch {
            // The initial load always asks for page 1, with the initial load size.
            when (val result = fetch(FIRST_PAGE, params.requestedLoadSize)) {
                is HttpResult.Success -> {
                    // A null body counts as an empty page, which also ends paging.
                    val items = result.data.orEmpty()
                    initialLoadComplete()
                    // There is no previous key because loadBefore does nothing.
                    callback.onResult(items, null, nextPage(FIRST_PAGE, items, params.requestedLoadSize))
                }
                is HttpResult.Error -> retryInitial(params, callback, result.parkeonApiError.clearMessage)
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, InvoiceModel>) {
        networkState.postValue(NetworkState.LOADING)
        scope.launch {
            // params.key is the page number that the previous load returned as its next key.
            when (val result = fetch(params.key, params.requestedLoadSize)) {
                is HttpResult.Success -> {
                    val items = result.data.orEmpty()
                    afterLoadComplete()
                    // With a size of 20, a full page 3 gives the next key 4; a page of 7 items
                    // gives null and paging stops.
                    callback.onResult(items, nextPage(params.key, items, params.requestedLoadSize))
                }
                is HttpResult.Error -> retryAfter(params, callback, result.parkeonApiError.clearMessage)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, InvoiceModel>) = Unit

    /**
     * InvoiceHistorySearchObject.requestParams is read at each request, so a filter change reaches
     * only pages fetched after it. use closes the char stream once Gson has read it, and an Error
     * result passes through unchanged.
     */
    private suspend fun fetch(page: Int, size: Int): HttpResult<List<InvoiceModel>> =
        when (val result = BaseRepository.safeApiCall { Rest.searchInvoices(page, size, InvoiceHistorySearchObject.requestParams) }) {
            is HttpResult.Success -> HttpResult.Success(
                result.data?.charStream()?.use { Gson().fromJson(it, Array<InvoiceModel>::class.java) }?.toList(),
                result.code,
                result.headers
            )
            is HttpResult.Error -> result
        }

    /** A short page is the last one. */
    private fun nextPage(page: Int, items: List<InvoiceModel>, size: Int): Int? = if (items.size < size) null else page + 1

    private companion object {
        const val FIRST_PAGE = 1
    }
}
