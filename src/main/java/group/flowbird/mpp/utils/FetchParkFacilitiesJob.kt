/*
 * Loads park facilities through the REST layer, passing useCache on, and reports the outcome to an
 * optional callback. A success with data stores it on the provider before calling onInitialized,
 * while an error is logged and signals onInitializationFailed.
 */
package group.flowbird.mpp.utils

import android.util.Log

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

internal suspend fun fetchParkFacilitiesJob(
        parkFacilitiesProvider: BaseParkFacilityProvider,
        parkFacilityCallback: BaseParkFacilityProvider.ParkFacilityCallback?,
        useCache: Boolean?
) {
    val httpResult = BaseRepository.safeApiCall {
        Rest.getParkFacilities(useCache)
    }

    when (httpResult) {
        is HttpResult.Success -> {
            // Success with null data updates nothing and calls neither callback method.
            httpResult.data?.let {
                parkFacilitiesProvider.parkFacilities = it
                parkFacilityCallback?.onInitialized()
            }
        }
        is HttpResult.Error -> {
            Log.e(BaseParkFacilityProvider.TAG, httpResult.parkeonApiError.rawMessage)
            parkFacilityCallback?.onInitializationFailed()
        }
    }
}
