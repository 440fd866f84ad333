/*
 * An Alipay platform whose pay only reports Alipay as unavailable.
 */
package group.flowbird.mpp.payment.thirdParties.alipay

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.UnavailablePaymentPlatform

/**
 * pay sends the callback a 503 error with the default message.
 */
class AliPayPaymentPlatform(
    activity: AbstractActivity,
    val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : UnavailablePaymentPlatform(activity, thirdPartyPaymentCallBack, "Alipay")
