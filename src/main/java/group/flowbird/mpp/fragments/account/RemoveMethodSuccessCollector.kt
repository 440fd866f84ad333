/*
 * Turns each emitted Boolean into two fragment calls, in order: an analytics event is sent first,
 * then the list is refreshed with the value passed as the after-delete flag.
 */
package group.flowbird.mpp.fragments.account

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each emission of the view model's remove-method-success flow.
 */
internal class RemoveMethodSuccessCollector(
    private val fragment: BasePaymentMethodsRecyclerFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onRemoveSuccess(value)

    suspend fun onRemoveSuccess(afterDelete: Boolean) {
        fragment.sendAnalyticsEvent()
        fragment.refreshAfterDelete(afterDelete)
    }
}
