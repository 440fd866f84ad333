package group.flowbird.mpp.payment.thirdParties

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/** What a third-party payment platform reports back to the screen or view model that started it. */
interface ThirdPartyPaymentCallBack {
    fun onSuccess(orderConfirmation: ConfirmationModel)
    fun onError(error: ParkeonApiError)
    fun onError(errorMessageId: Int, isTransactionError: Boolean)
    fun beforeSendingOrderToThirdPartySdk()
    fun afterSendingOrderToThirdPartySdk()
    fun storePaymentMethod(paymentMethodModel: PaymentMethodModel)
    fun startEnqueryRequest()
}
