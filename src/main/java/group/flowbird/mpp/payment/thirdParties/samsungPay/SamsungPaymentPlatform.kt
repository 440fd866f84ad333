/*
 * A Samsung Pay platform whose pay only reports Samsung Pay as unavailable.
 */
package group.flowbird.mpp.payment.thirdParties.samsungPay

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.UnavailablePaymentPlatform

/**
 * pay sends the callback a 503 error with the default message.
 */
class SamsungPaymentPlatform(
    activity: AbstractActivity,
    val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : UnavailablePaymentPlatform(activity, thirdPartyPaymentCallBack, "Samsung Pay")
