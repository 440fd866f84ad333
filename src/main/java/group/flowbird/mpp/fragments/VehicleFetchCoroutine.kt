/*
 * Returns the stored identified vehicle if there is one. Otherwise it saves the logged-in
 * customer's downloaded vehicles to the database, calls initFavorite and reads again, so the
 * result can still be null.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.rest.Rest
import java.io.IOException

internal suspend fun ParkingMapFragment.fetchIdentifiedVehicle(): IdentifiedVehicle? {
    loadIdentifiedVehicle()?.let { return it }

    val login = flowbirdRepository.accountRepository.currentCustomer?.login
    if (login != null) {
        val response = try {
            Rest.getVehicles(login, 1)
        } catch (e: IOException) {
            null
        }
        if (response?.isSuccessful == true) {
            response.body()?.map { it.toLocalVehicle() }?.let { vehicles ->
                flowbirdDBRepository.vehicleDao.insertAll(vehicles)
            }
        }
    }

    flowbirdDBRepository.vehicleDao.initFavorite()
    return loadIdentifiedVehicle()
}
