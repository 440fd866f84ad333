package group.flowbird.mpp.fragments.account

/**
 * Requests the payment methods again from the fragment's view model.
 */
internal class RefreshPaymentMethodsTask(
    private val fragment: BasePaymentMethodsRecyclerFragment
) {
    /**
     * Only fires the request; any result is not read here.
     */
    fun step() {
        fragment.viewModel.requestPaymentMethods()
    }
}
