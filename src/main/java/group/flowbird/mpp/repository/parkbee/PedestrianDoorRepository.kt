/*
 * Asks the backend to open a door for an order and returns the outcome as an HttpResult.
 */
package group.flowbird.mpp.repository.parkbee

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

class PedestrianDoorRepository {

    suspend fun openDoor(orderId: String, doorId: String, platform: String?): HttpResult<Void> =
        BaseRepository.safeApiCall { Rest.openPedestrianDoor(orderId, doorId, platform) }
}
