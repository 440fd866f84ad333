/*
 * Sends one of two updates for a payment method and, on success, asks the view model to reload the
 * list. Without a default id, a patch sets the method's isDefault flag on uid; with one, the
 * set-default call is used.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult

/**
 * Calls the appropriate update endpoint and refreshes the list on success.
 */
internal class UpdatePaymentMethodTask(
    private val defaultPaymentMethodId: String?,
    private val fragment: BasePaymentMethodsRecyclerFragment,
    private val uid: String,
    private val paymentMethod: PaymentMethodModel
) {
    suspend fun step() {
        val requestUpdatePaymentMethod =
            if(defaultPaymentMethodId == null) {
                fragment.paymentMethodsRep.updatePaymentMethod(uid,
                    listOf(PatchReqModel.initSetPaymentMethodDefault(paymentMethod.isDefault)))
            }
            else {
                fragment.paymentMethodsRep.setDefaultPaymentMethod(uid, defaultPaymentMethodId)
            }

        // Any non-Success result is dropped silently, leaving the list unchanged.
        if (requestUpdatePaymentMethod is HttpResult.Success)
            fragment.viewModel.requestPaymentMethods()
    }
}
