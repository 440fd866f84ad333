package group.flowbird.mpp.fragments

import group.flowbird.mpp.rest.Rest
import okhttp3.ResponseBody
import retrofit2.Response

/** Updates the SimplePay transaction of the confirmed order with the selected PSP id. */
internal suspend fun AbstractSummaryFragment.updateTransactionSimplePay(): Response<ResponseBody> =
    Rest.updateTransactionSimplePay(
        orderConfirmation!!.orderId,
        getSelectedPaymentMethodPspId()!!,
    )
