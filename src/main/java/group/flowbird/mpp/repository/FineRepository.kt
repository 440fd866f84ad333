package group.flowbird.mpp.repository

import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

/** Fines (FPS) to pay: the cities that issue them, and a fine found by its number and plate. */
class FineRepository {

    suspend fun getCities(country: String): HttpResult<Map<String, String>> =
        BaseRepository.safeApiCall { Rest.getFineCities(country) }

    /** The payable order of the fine; the number is sent without its spaces. */
    suspend fun findFine(country: String, fineNumber: String, plate: String): HttpResult<FineOrderConfirmation> =
        when (val result = BaseRepository.safeApiCall {
            Rest.initFineOrder(country, fineNumber.filterNot { it.isWhitespace() }, plate.trim())
        }) {
            is HttpResult.Success -> HttpResult.Success(result.data?.let { FineOrderConfirmation.replaceVehicleArray(it) }, result.code, result.headers)
            is HttpResult.Error -> result
        }
}
