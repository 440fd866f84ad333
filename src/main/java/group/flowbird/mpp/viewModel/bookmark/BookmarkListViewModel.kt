/*
 * Serves the bookmark list, which BookMarkRepository supplies as LiveData for the signed-in login.
 * Refresh, delete and order creation call the server and send any failure to one shared error
 * LiveData. A created order is stored as the repository's order confirmation before it is posted
 * together with its bookmark.
 */
package group.flowbird.mpp.viewModel.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class BookmarkListViewModel @Inject constructor(
    private val bookMarkRepository: BookMarkRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    /**
     * Falls back to an empty login when nobody is signed in, and the requests below still run with
     * it.
     */
    private val login get() = flowbirdRepository.accountRepository.currentCustomer?.login.orEmpty()

    /**
     * Because of lazy, the list is bound to the login seen at first read; a later change of
     * customer does not rebind it.
     */
    val bookmarks: LiveData<List<LocalBookmark>> by lazy { bookMarkRepository.getListLiveData(login) }

    private val _error = MutableLiveData<ParkeonApiError>()
    val error: LiveData<ParkeonApiError> = _error

    /** The order made from a bookmark, with the bookmark it came from. */
    private val _orderCreated = MutableLiveData<Pair<Bookmark, OrderConfirmationJson>>()
    val orderCreated: LiveData<Pair<Bookmark, OrderConfirmationJson>> = _orderCreated

    fun refresh() {
        viewModelScope.launch {
            val result = bookMarkRepository.refresh(login)
            if (result is HttpResult.Error) _error.value = result.parkeonApiError
        }
    }

    fun delete(bookmark: Bookmark) {
        viewModelScope.launch {
            val result = bookMarkRepository.delete(bookmark)
            if (result is HttpResult.Error) _error.value = result.parkeonApiError
        }
    }

    fun orderCreateFromBookmark(bookmark: Bookmark) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.orderCreateBookmark(login, bookmark.id, false) }) {
                is HttpResult.Success -> result.data?.let {
                    flowbirdRepository.accountRepository.orderConfirmation = it
                    _orderCreated.value = bookmark to it
                }
                is HttpResult.Error -> _error.value = result.parkeonApiError
            }
        }
    }
}
