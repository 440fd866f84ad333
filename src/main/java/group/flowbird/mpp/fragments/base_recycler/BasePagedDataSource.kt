/*
 * Base for page-keyed paging sources that publish load status as LiveData, with one stream for the
 * first page and one for later pages. A failed load stores a lambda that repeats it and posts an
 * error. Completion or invalidate clears that lambda and posts LOADED.
 */
package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BasePagedDataSource<T : Any>(private val scope: CoroutineScope) : PageKeyedDataSource<Int, T>() {

    var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()

    fun afterLoadComplete() {
        retry = null
        networkState.postValue(NetworkState.LOADED)
    }


    fun initialLoadComplete() {
        retry = null
        initialLoad.postValue(NetworkState.LOADED)
    }

    /**
     * Resets both streams to LOADED and drops any pending retry before the source is invalidated.
     */
    override fun invalidate() {
        initialLoadComplete()
        afterLoadComplete()
        super.invalidate()
    }

    fun retryAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>, errorMsg: String) {
        retry = {
            loadAfter(params, callback)
        }

        networkState.postValue(NetworkState.error(errorMsg))
    }

    fun retryAllFailed() {
        // Taking and clearing the retry before launching lets the rerun load store a fresh retry
        // if it fails again.
        val prevRetry = retry
        retry = null

        prevRetry?.apply {
            scope.launch {
                invoke()
            }
        }
    }

    fun retryInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>, errorMsg: String) {
        retry = {
            loadInitial(params, callback)
        }

        NetworkState.error(errorMsg).also { initialLoad.postValue(it) }
    }
}
