/*
 * Supplies the paging library with history data sources, builds each one from the shared scope and
 * error handler, and exposes the source in use.
 */
package group.flowbird.mpp.fragments.tickets.paging.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.history.model.SearchOderItemJson
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.CoroutineScope

/** Makes a fresh [HistoryDataSource] on each refresh and publishes it in [historyLiveData]. */
class HistorySourceFactory(
    private val accountRepository: AccountRepository,
    private val scope: CoroutineScope,
    private val onError: (ParkeonApiError) -> Unit,
) : DataSource.Factory<Int, SearchOderItemJson>() {

    /**
     * Filled with postValue, so observers get the new source on the main thread after create has
     * already returned it.
     */
    val historyLiveData = MutableLiveData<HistoryDataSource>()

    override fun create(): DataSource<Int, SearchOderItemJson> =
        HistoryDataSource(scope, onError).also { historyLiveData.postValue(it) }
}
