package group.flowbird.mpp.payment.thirdParties

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * A provider whose SDK is not part of this build: the payment is never made, and the caller is told
 * so, leaving the order unpaid.
 */
abstract class UnavailablePaymentPlatform(
    activity: AbstractActivity,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
    private val providerName: String,
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    override suspend fun pay(sendPush: Boolean) = reportUnavailable()

    protected fun reportUnavailable() {
        callBackRef.get()?.onError(ParkeonApiError("$providerName is not available", 503, R.string.error_message_default))
    }
}
