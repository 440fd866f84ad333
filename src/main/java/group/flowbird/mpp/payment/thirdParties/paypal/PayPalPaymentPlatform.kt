/*
 * A PayPal platform whose pay only reports PayPal as unavailable.
 */
package group.flowbird.mpp.payment.thirdParties.paypal

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.UnavailablePaymentPlatform

/**
 * Unlike the others, it also takes a fragment. pay still only sends a 503 error.
 */
class PayPalPaymentPlatform(
    activity: AbstractActivity,
    fragment: AbstractFragment,
    val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : UnavailablePaymentPlatform(activity, thirdPartyPaymentCallBack, "PayPal")
