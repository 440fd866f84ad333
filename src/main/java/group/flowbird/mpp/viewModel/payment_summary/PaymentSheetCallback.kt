package group.flowbird.mpp.viewModel.payment_summary

/**
 * Passes the payment sheet result on to the view model
 */
internal class PaymentSheetCallback(
    private val viewModel: PayForParkingViewModel
) : (Boolean) -> Unit {
    override fun invoke(paymentSheetSuccess: Boolean) {
        // Only the success flag reaches the view model here.
        viewModel.setObriliaWaiter(paymentSheetSuccess)
    }
}
