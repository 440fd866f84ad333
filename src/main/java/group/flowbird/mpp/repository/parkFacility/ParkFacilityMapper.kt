/*
 * Converts a backend ParkFacility into the ParkFacilityLocal row that is stored per customer.
 */
package group.flowbird.mpp.repository.parkFacility

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.model.pojo.map.ParkFacility
import javax.inject.Inject

class ParkFacilityMapper @Inject constructor() {

    /**
     * companyColor is stored as theme and timeZone as timezone. radius is always DEFAULT_RADIUS,
     * and both reservation flags are always null.
     */
    fun toLocal(customerId: String, parkFacility: ParkFacility): ParkFacilityLocal =
        ParkFacilityLocal(
            customerId = customerId,
            id = parkFacility.id,
            theme = parkFacility.companyColor,
            country = parkFacility.country,
            timezone = parkFacility.timeZone,
            name = parkFacility.name,
            latitude = parkFacility.latitude,
            longitude = parkFacility.longitude,
            radius = DEFAULT_RADIUS,
            isReservationActive = null,
            isEventReservationActive = null
        )

    companion object {
        /** Metres shown around a facility's centre. */
        const val DEFAULT_RADIUS = 2000.0
    }
}
