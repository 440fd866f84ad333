/*
 * Confirms a third-party payment with the backend, then passes the returned response text to an
 * external app and reports that app's result. pay calls Rest.confirmThirdPartyPayment inside
 * BaseRepository.safeApiCall with orderConfirmation and pspId. On success, the body text becomes
 * the "url" extra of an intent with action "hk.com.hkicl", which is launched through a chooser on
 * resultLauncher. The launcher's result comes back through parseResult. The activity, launcher and
 * callback are all held through weak references, so each step quietly does nothing once its target
 * has been released.
 */
package group.flowbird.mpp.payment.thirdParties.fps

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody

class FPSPaymentPlatform(
    activity: AbstractActivity,
    val pspId: String,
    private val resultLauncher: WeakReference<ActivityResultLauncher<Intent>>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    override val messageIdIfAppNotInstalled: Int? = 2131954990

    /**
     * Only RESULT_OK counts as success, so a dismissed chooser or any other code is reported as an
     * error.
     */
    override suspend fun parseResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            callBackRef.get()?.onSuccess(orderConfirmation)
        } else {
            callBackRef.get()?.onError(2131954989, false)
        }
    }

    override suspend fun pay(sendPush: Boolean) {
        if (activityRef.get() == null) return
        try {
            val result = BaseRepository.safeApiCall {
                Rest.confirmThirdPartyPayment(
                    orderConfirmation,
                    pspId,
                    null,
                    sendPush
                )
            }
            when (result) {
                is HttpResult.Error -> callBackRef.get()?.onError(result.parkeonApiError)
                is HttpResult.Success -> {
                    (result.data as ResponseBody?)?.string()?.let {
                        val intent = Intent("hk.com.hkicl").apply {
                            putExtra("url", it)
                        }
                        val chooserIntent = Intent.createChooser(intent, null)
                        resultLauncher.get()?.launch(chooserIntent)
                    }
                }
            }
        } catch (e: Exception) {
            // Coroutine cancellation is swallowed without calling onError, so a cancelled payment
            // is not reported as a failure.
            if (e !is CancellationException) {
                callBackRef.get()?.onError(ParkeonApiError(e))
            }
        }
    }

    companion object
}
