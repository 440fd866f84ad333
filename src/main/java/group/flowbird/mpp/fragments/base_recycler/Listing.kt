/*
 * Bundles what a UI needs from a paged source: the list, its load and refresh status, and refresh
 * and retry actions.
 */
package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
