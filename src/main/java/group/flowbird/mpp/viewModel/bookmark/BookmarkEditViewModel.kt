/*
 * Reads reminder settings from the signed-in customer in the account repository at each property
 * read. It calls the server for the payment method list and for saving a bookmark. A failed
 * payment method request leaves paymentMethods unchanged, whereas every save result, success or
 * error, is posted to updatedBookmark.
 */
package group.flowbird.mpp.viewModel.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Renames a bookmark and changes its duration and reminder; lists the payment methods it can name. */
class BookmarkEditViewModel @Inject constructor(
    private val bookMarkRepository: BookMarkRepository,
    private val flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
) : ViewModel() {

    /** The reminder channels the customer has switched on. */
    data class MppReminderModel(
        val isReminderSMS: Boolean?,
        val isReminderPush: Boolean?,
        val isReminderEmail: Boolean?,
    )

    /**
     * A getter, not a stored value, so each read sees the customer currently held by the
     * repository.
     */
    private val customer get() = flowbirdRepository.accountRepository.currentCustomer

    val mppReminderModel: MppReminderModel?
        get() = customer?.let { MppReminderModel(it.isSMSReminder, it.isReminderPush, it.isEmailReminder) }

    /**
     * Takes the first long-term delay that is set, checking push, then email, then SMS. It is null
     * when none is set or nobody is signed in.
     */
    val reminderDelayLongTerm: DateHolder?
        get() = customer?.let { it.reminderDelayLongTermPush ?: it.reminderDelayLongTermEmail ?: it.reminderDelayLongTermSMS }

    /**
     * Uses the same push, email, SMS order for the hourly delay and keeps only its minute field;
     * it is null if no delay is set.
     */
    val reminderDelayMinute: Int?
        get() = customer?.let { it.reminderDelayHourlyPush ?: it.reminderDelayHourlyEmail ?: it.reminderDelayHourlySMS }?.minute

    private val _updatedBookmark = MutableLiveData<HttpResult<Bookmark>>()
    val updatedBookmark: LiveData<HttpResult<Bookmark>> = _updatedBookmark

    private val _paymentMethods = MutableLiveData<List<PaymentMethodModel>>()
    val paymentMethods: LiveData<List<PaymentMethodModel>> = _paymentMethods

    fun getPaymentMethods(isPCardEnabled: Boolean) {
        viewModelScope.launch {
            val result = paymentMethodsRepository.requestPaymentMethods()
            if (result is HttpResult.Success) {
                // With P-cards disabled, methods found as PCARD are dropped; with them enabled,
                // the list passes through as received.
                _paymentMethods.value = result.data.orEmpty().filter {
                    isPCardEnabled || PaymentMethodType.findForPaymentMethod(it) != PaymentMethodType.PCARD
                }
            }
        }
    }

    fun updateBookmark(bookmark: Bookmark) {
        viewModelScope.launch {
            val result = BaseRepository.safeApiCall { Rest.updateBookmark(bookmark) }
            // the list and the map's chips show the stored bookmarks: they take the saved ones before the screen is left
            if (result is HttpResult.Success) bookMarkRepository.refresh(customer?.login.orEmpty())
            _updatedBookmark.value = result
        }
    }
}
