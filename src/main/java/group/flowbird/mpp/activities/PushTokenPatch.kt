/*
 * Patches the customer's push token through Rest using the model's login. run suspends and returns
 * the raw Retrofit response.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class PushTokenPatch(private val model: CustomerModel, private val token: String) {
    private val injector = { Rest }

    suspend fun run(): Response<CustomerModel> = injector().patchCustomerPushToken(model.login, token)
}
