package group.flowbird.mpp.viewModel.payment_summary

import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

/**
 * Reloads order [orderId] so that the payment intent it carries (client secret, payment id) is a
 * fresh one for the next ObriLia payment sheet. A failed reload keeps the order held.
 */
internal suspend fun recreatePaymentIntentJob(orderId: String, viewModel: PayForParkingViewModel) {
    val shortId = orderId.getShortId() ?: return
    val result = BaseRepository.safeApiCall { Rest.getOrderById(shortId) }
    if (result is HttpResult.Success) {
        result.data?.let { viewModel.flowbirdRepository.accountRepository.orderConfirmation = it }
    }
}
