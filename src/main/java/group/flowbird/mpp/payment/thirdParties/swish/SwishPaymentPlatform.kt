/*
 * Pays an order with the Swish app. The backend confirms the third-party payment and answers with
 * a payment request token. The token goes into a swish link that is opened in the Swish package.
 * The callback hears just before and just after Swish is launched. Server errors and launch
 * failures go to its onError. When the screen is gone, pay ends silently.
 */
package group.flowbird.mpp.payment.thirdParties.swish

import android.content.Context
import android.content.Intent
import android.net.Uri
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody

/**
 * Swish: the backend answers the order confirmation with a payment request token, which the Swish
 * app pays; Swish then opens the app again on the callback URL (handled by the main and e-wallet
 * screens).
 */
class SwishPaymentPlatform(
    activity: AbstractActivity,
    val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    /**
     * The Swish app has to be installed, so callers can check SWISH_PACKAGE before paying.
     */
    override val checkIfAppInstalled: Boolean = true
    override val packageName: String = SWISH_PACKAGE

    override suspend fun pay(sendPush: Boolean) {
        // With no screen left to launch Swish from, nothing is sent and no callback is made.
        val activity = activityRef.get() ?: return
        try {
            when (val result = BaseRepository.safeApiCall { Rest.confirmThirdPartyPayment(orderConfirmation, pspId, null, sendPush) }) {
                is HttpResult.Error -> callBackRef.get()?.onError(result.parkeonApiError)
                is HttpResult.Success -> (result.data as ResponseBody?)?.string()?.let { token ->
                    callBackRef.get()?.beforeSendingOrderToThirdPartySdk()
                    // The token and the parking callback URL go in as query parameters, which
                    // Uri.Builder encodes.
                    val uri = Uri.Builder().scheme("swish").authority("paymentrequest")
                        .appendQueryParameter("token", token)
                        .appendQueryParameter("callbackurl", getSwishCallbackUrl(activity, false))
                        .build()
                    // setPackage lets only Swish handle the link. If Swish is missing,
                    // startActivity throws ActivityNotFoundException, which the catch below
                    // reports.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(SWISH_PACKAGE))
                    // A successful answer with no body skips this block, so neither callback hook
                    // is called.
                    callBackRef.get()?.afterSendingOrderToThirdPartySdk()
                }
            }
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown by no one and not reported as a payment error.
            if (e !is CancellationException) callBackRef.get()?.onError(ParkeonApiError(e))
        }
    }

    companion object {
        const val SWISH_PACKAGE = "se.bankgirot.swish"

        /** The link Swish opens when done: the e-wallet screen's or the main screen's. */
        fun getSwishCallbackUrl(context: Context, isEWallet: Boolean): String =
            "https://${context.getString(R.string.deep_link_host)}/swish/${if (isEWallet) "epurse" else "parking"}"
    }
}
