package group.flowbird.mpp.viewModel.payment_summary

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.hyperswtich.ObriliaPaymentPlatform

/**
 * Show payment sheet for ObriLia
 */
internal suspend fun showPaymentSheet(
    activity: AbstractActivity,
    pspId: String,
    viewModel: PayForParkingViewModel,
    shouldSave: Boolean,
    callback: (Boolean) -> Unit
) {
    // Sheet results go to setObriliaWaiter, while sheet state goes to hideHSCardView and then
    // to the caller's callback.
    val hs = ObriliaPaymentPlatform(
        activity,
        null,
        pspId,
        viewModel,
        PaymentSheetCallback(viewModel),
        PaymentSheetStateCallback(viewModel, callback)
    )
    hs.showPaymentSheet(shouldSave)
}
