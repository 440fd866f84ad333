package group.flowbird.mpp.viewModel.fines

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.repository.FineRepository
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject

class FineSearchViewModel @Inject constructor(
    private val fineRepository: FineRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    /** The deployment countries whose FPS is active. */
    val fpsCountries: List<String>
        get() = TrademarkSingleton.getTrademark()?.deploymentCountryMap?.filterValues { it.fpsActive }?.keys?.toList().orEmpty()

    /** The customer's favourite country when its FPS is active, else the first such country. */
    val defaultCountry: String?
        get() = flowbirdRepository.accountRepository.getCurrentCustomer()?.favouriteCountryCode
            ?.takeIf { it in fpsCountries } ?: fpsCountries.firstOrNull()

    suspend fun getCities(country: String): HttpResult<Map<String, String>> = fineRepository.getCities(country)

    /** A fine found is kept as the order confirmation that the payment screen reads. */
    suspend fun findFine(country: String, fineNumber: String, plate: String): HttpResult<FineOrderConfirmation> =
        fineRepository.findFine(country, fineNumber, plate).also { result ->
            (result as? HttpResult.Success)?.data?.let { flowbirdRepository.accountRepository.orderConfirmation = it }
        }
}
