package group.flowbird.mpp.payment.orderStatus

import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls an order paid outside the app (bank app, wallet) until it leaves the "pending" status,
 * then posts [successId] with the order, or [failureId] when it failed or the wait timed out.
 */
abstract class BaseOrderConfirmationWaiter(private val successId: Int, private val failureId: Int) {

    fun startObservingOrderStatus(orderId: String, activity: AbstractActivity, overrideElapsedTime: Long = 60000L) {
        activity.lifecycleScope.launch {
            val deadline = System.currentTimeMillis() + overrideElapsedTime
            while (System.currentTimeMillis() < deadline) {
                val result = BaseRepository.safeApiCall { Rest.getOrderById(orderId) }
                val order = (result as? HttpResult.Success)?.data
                when (order?.orderStatus ?: order?.orders?.lastOrNull()?.status) {
                    null, "pending" -> delay(POLL_INTERVAL)
                    "failed", "cancelled", "refused" -> return@launch NotificationCenter.notify(failureId, order)
                    else -> return@launch NotificationCenter.notify(successId, order)
                }
            }
            NotificationCenter.notify(failureId, null)
        }
    }

    private companion object {
        const val POLL_INTERVAL = 2000L
    }
}
