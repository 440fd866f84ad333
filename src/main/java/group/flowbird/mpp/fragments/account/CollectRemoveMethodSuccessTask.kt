/*
 * Starts collecting the view model's remove-method-success flow with one collector bound to the
 * fragment; step suspends for as long as that collection runs.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel

/**
 * Collects the view model's `onRemoveMethodSuccess` flow with a [RemoveMethodSuccessCollector].
 */
internal class CollectRemoveMethodSuccessTask(
    private val viewModel: PaymentMethodsRecyclerViewModel,
    private val fragment: BasePaymentMethodsRecyclerFragment
) {
    suspend fun step() {
        viewModel.onRemoveMethodSuccess.collect(RemoveMethodSuccessCollector(fragment))
    }
}
