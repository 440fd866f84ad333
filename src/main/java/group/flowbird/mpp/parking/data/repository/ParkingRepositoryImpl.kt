/*
 * Holds the parking options and tariff of the parking flow under way, each mapped by its injected
 * mapper from a server answer. setOptions and setTariff each replace one value. resetOptions
 * clears both, so readers get null until the next set call. Because both setters are private, only
 * this class's methods can change either value.
 */
package group.flowbird.mpp.parking.data.repository

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import javax.inject.Inject

/** Keeps the options and tariff of the parking flow under way, mapped from the server's answers. */
class ParkingRepositoryImpl @Inject constructor(
    private val parkingOptionsMapper: ParkingOptionsMapper,
    private val tariffGeneralInfoMapper: TariffGeneralInfoMapper,
) : ParkingRepository {

    var parkingOptions: ParkingOptions? = null
        private set

    var tariffGeneralInfo: TariffGeneralInfo? = null
        private set

    fun setOptions(remote: ParkingOptionsRemote) {
        parkingOptions = parkingOptionsMapper.map(remote)
    }

    fun setTariff(remote: TariffRemote) {
        tariffGeneralInfo = tariffGeneralInfoMapper.map(remote)
    }

    /**
     * Clears both values together, so a tariff set for an earlier place is never left beside newer
     * options.
     */
    override fun resetOptions() {
        parkingOptions = null
        tariffGeneralInfo = null
    }
}
