/*
 * Deletes a payment account by its uid; on success the view model creates a third-party account
 * from the same UI model, and on failure the deletion result goes to the view model's update
 * channel instead.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter

internal class DeleteAndCreatePaymentAccountJob(
    private val smoothPaymentUi: SmoothPaymentUi,
    private val viewModel: PaymentTypeListViewModel,
    private val isPaymentMode: Boolean,
) {
    suspend fun run() {
        when (val paymentUiModelResponse = BaseRepository.safeApiCall { DeletePaymentAccountCall(smoothPaymentUi).call() }) {
            is HttpResult.Success -> {
                // tell listeners that the old payment account is gone
                NotificationCenter.notify(61, smoothPaymentUi.uid)
                // Cleared only after the notification, so listeners still receive the old uid.
                smoothPaymentUi.uid = null
                viewModel.createThirdPartyPaymentAccount(paymentTypeUiModel = smoothPaymentUi, isPaymentMode)
            }
            else -> viewModel.thirdPartyPaymentUpdateChannel.send(paymentUiModelResponse)
        }
    }
}
