/*
 * A Vipps platform whose pay only reports Vipps as unavailable, with nothing launched.
 */
package group.flowbird.mpp.payment.thirdParties.vipps

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.lang.ref.WeakReference
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.UnavailablePaymentPlatform

/**
 * Unlike most platforms, it takes no pspId. pay only sends a 503 error with the default message.
 */
class VippsPaymentPlatform(
    activity: AbstractActivity,
    resultLauncher: WeakReference<ActivityResultLauncher<Intent>>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : UnavailablePaymentPlatform(activity, thirdPartyPaymentCallBack, "Vipps")
