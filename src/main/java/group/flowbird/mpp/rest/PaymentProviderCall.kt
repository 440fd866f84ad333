package group.flowbird.mpp.rest

import android.content.Context
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.customer.CustomerModel
import retrofit2.Response

/** The card-form provider of [pspId], built from its settings; a null body when the app has none for it. */
suspend fun Rest.getPaymentProvider(context: Context, pspId: String, customer: CustomerModel? = null): Response<PaymentProvider> {
    val response = getPaymentServiceProvider(pspId, customer)
    if (!response.isSuccessful) return Response.error(response.errorBody()!!, response.raw())
    return Response.success(response.body()?.let { PaymentProviderFactory.create(context, it) }, response.raw())
}
