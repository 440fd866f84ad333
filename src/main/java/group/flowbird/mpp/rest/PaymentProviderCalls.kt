package group.flowbird.mpp.rest

import android.content.Context
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import retrofit2.Response

/** The card-form provider of [pspId]; the body is null when the app has no form for it. */
suspend fun Rest.getPaymentProvider(context: Context, pspId: String): Response<PaymentProvider?> {
    val response = getPaymentServiceProvider(pspId, null)
    val body = response.errorBody()
    return if (response.isSuccessful || body == null) {
        Response.success(response.body()?.let { PaymentProviderFactory.create(context, it) }, response.raw())
    } else {
        Response.error(body, response.raw())
    }
}
