package group.flowbird.mpp.viewModel.payment_summary

/**
 * Stores the payment sheet state in the view model and forwards it to the given callback
 */
internal class PaymentSheetStateCallback(
    private val viewModel: PayForParkingViewModel,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        // Set before forwarding, so the callback runs after hideHSCardView is updated.
        viewModel.isHideHSCardView = isActive
        callback(isActive)
    }
}
