/*
 * Starts a payment on the given third-party platform and passes shouldSave through unchanged.
 */
package group.flowbird.mpp.viewModel.payment_summary

import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentPlatform

/**
 * Process third party payment
 */
internal suspend fun thirdPartyPayment(
    thirdPartyPaymentPlatform: ThirdPartyPaymentPlatform,
    shouldSave: Boolean
) {
    thirdPartyPaymentPlatform.pay(shouldSave)
}
