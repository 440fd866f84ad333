/*
 * Fetches PSP details for a comma-joined PSP id string and the view model's current customer,
 * which must be set when call runs.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.rest.Rest

import retrofit2.Response

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class PspDetailsCall(private val pspId: String,
                             private val viewModel: PaymentTypeListViewModel
) {
    suspend fun call(): Response<List<DefaultPaymentMethod>> =
        Rest.getPspDetails(pspId, viewModel.flowbirdRepository.accountRepository.currentCustomer!!)
}
