package group.flowbird.mpp.parking.data.repository

/** The parking options (user types, tariffs) of the parking flow under way. */
interface ParkingRepository {

    /** Forgets the options once the parking order is done with. */
    fun resetOptions()
}
