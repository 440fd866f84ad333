/*
 * A paging factory that builds a new SessionsDataSource with the same repository, mode, scope and
 * callbacks each time paging asks for one. It posts each new source to bookingLiveDataSource, so a
 * screen can reach the current source.
 */
package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.CoroutineScope

/** Makes a fresh [SessionsDataSource] on each refresh and publishes it in [bookingLiveDataSource]. */
class SessionsSourceFactory(
    private val accountRepository: AccountRepository,
    private val mode: ParkingSessionMode,
    private val scope: CoroutineScope,
    private val onSessionsLoaded: (ParkingSessions) -> Unit,
    private val onError: (ParkeonApiError) -> Unit,
) : DataSource.Factory<Int, ParkingSessionRespModel>() {

    /**
     * Holds the most recent data source; postValue lets create run on any thread.
     */
    val bookingLiveDataSource = MutableLiveData<SessionsDataSource>()

    override fun create(): DataSource<Int, ParkingSessionRespModel> =
        SessionsDataSource(accountRepository, mode, scope, onSessionsLoaded, onError).also { bookingLiveDataSource.postValue(it) }
}
