/*
 * An Octopus platform whose pay only reports Octopus as unavailable, with no app launched.
 */
package group.flowbird.mpp.payment.thirdParties.octopus

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.lang.ref.WeakReference
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.UnavailablePaymentPlatform

/**
 * pay sends a 503 error with the default message, and only if the callback is still referenced.
 */
class OctopusPaymentPlatform(
    activity: AbstractActivity,
    val pspId: String,
    resultLauncher: WeakReference<ActivityResultLauncher<Intent>>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : UnavailablePaymentPlatform(activity, thirdPartyPaymentCallBack, "Octopus")
