/*
 * Sends the delete request for a UI model's payment account; its uid must be non-null.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.rest.Rest

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class DeletePaymentAccountCall(private val smoothPaymentUi: SmoothPaymentUi) {
    suspend fun call() = Rest.deletePaymentAccount(smoothPaymentUi.uid!!)
}
