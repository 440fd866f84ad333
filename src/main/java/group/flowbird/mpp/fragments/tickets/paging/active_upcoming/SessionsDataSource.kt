/*
 * A paging data source that loads all sessions of one mode in a single initial load; loadAfter and
 * loadBefore do nothing. loadInitial posts LOADING, fetches through safeApiCall in the given scope
 * and maps each item to a parking session model. On success it fills ParkingSessions, hands it to
 * the onSessionsLoaded callback and delivers the items to paging. On failure it hands the params
 * and callback to the base retry handling and reports the error.
 */
package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.base_recycler.BasePagedDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.history.model.toParkingSessionModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The customer's active or upcoming sessions. The backend sends them in one list, so there is a
 * single page; the active ones are also kept in the account repository for the widgets and tabs.
 */
class SessionsDataSource(
    private val accountRepository: AccountRepository,
    private val mode: ParkingSessionMode,
    private val scope: CoroutineScope,
    private val onSessionsLoaded: (ParkingSessions) -> Unit,
    private val onError: (ParkeonApiError) -> Unit,
) : BasePagedDataSource<ParkingSessionRespModel>(scope) {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ParkingSessionRespModel>) {
        initialLoad.postValue(NetworkState.LOADING)
        scope.launch {
            // safeApiCall wraps the call in an HttpResult, so failures arrive as HttpResult.Error
            // instead of as exceptions here.
            when (val result = BaseRepository.safeApiCall { Rest.getAllOrders(mode) }) {
                is HttpResult.Success -> {
                    val items = result.data.orEmpty().map { it.toParkingSessionModel() }
                    // The count is just the number of items received; a null body gives 0 with an
                    // empty list.
                    val sessions = ParkingSessions(items.size, items)
                    // Only ACTIVE loads overwrite the repository's sessions; upcoming loads leave
                    // them as they were.
                    if (mode == ParkingSessionMode.ACTIVE) accountRepository.parkingSessions = sessions
                    onSessionsLoaded(sessions)
                    initialLoadComplete()
                    // Null previous and next keys tell the paging library that there are no other
                    // pages to load.
                    callback.onResult(items, null, null)
                }
                is HttpResult.Error -> {
                    // Passes the params, the callback and the error's clearMessage to the base
                    // retry handling.
                    retryInitial(params, callback, result.parkeonApiError.clearMessage)
                    onError(result.parkeonApiError)
                }
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ParkingSessionRespModel>) = Unit

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ParkingSessionRespModel>) = Unit
}
