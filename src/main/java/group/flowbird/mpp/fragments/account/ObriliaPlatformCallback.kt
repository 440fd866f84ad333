/*
 * Implements the third-party payment callback so that each event it receives is ignored: every
 * override returns without reading its argument or touching any state.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class ObriliaPlatformCallback : ThirdPartyPaymentCallBack {
    override fun onSuccess(orderConfirmation: ConfirmationModel) {
    }
    override fun onError(error : ParkeonApiError) {
    }
    /**
     * Second onError form, taking a string resource id and a transaction flag instead of an API
     * error.
     */
    override fun onError(errorMessageId : Int , isTransactionError: Boolean ) {
    }
    override fun beforeSendingOrderToThirdPartySdk() {
    }
    override fun afterSendingOrderToThirdPartySdk() {
    }
    override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
    }

    override fun startEnqueryRequest() {

    }
}
