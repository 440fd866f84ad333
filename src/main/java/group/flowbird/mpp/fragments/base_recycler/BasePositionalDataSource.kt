/*
 * Gives position-based paging sources the same status and retry handling as the page-keyed base. A
 * failed initial or range load is stored as a retry lambda, errors and LOADED go to the initial or
 * later-load stream, and retryAllFailed reruns the stored load on scope.
 */
package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BasePositionalDataSource<T : Any>(val scope: CoroutineScope) : PositionalDataSource<T>() {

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

    override fun invalidate() {
        initialLoadComplete()
        afterLoadComplete()
        super.invalidate()
    }

    /**
     * Uses postValue, so it can be called from a background load thread. The stored retry reruns
     * loadRange with the same params and callback.
     */
    fun retryAfter(params: LoadRangeParams, callback: LoadRangeCallback<T>, errorMsg: String) {
        retry = {
            loadRange(params, callback)
        }
        networkState.postValue(NetworkState.error(errorMsg))
    }

    fun retryAllFailed() {
        val prevRetry = retry
        retry = null
        prevRetry?.apply {
            scope.launch {
                invoke()
            }
        }
    }

    fun retryInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>, errorMsg: String) {
        retry = {
            loadInitial(params, callback)
        }

        NetworkState.error(errorMsg).also { initialLoad.postValue(it) }
    }
}
