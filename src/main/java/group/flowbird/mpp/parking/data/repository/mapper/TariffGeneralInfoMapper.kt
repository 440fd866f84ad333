/*
 * Maps the server tariff into its general info.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import javax.inject.Inject

class TariffGeneralInfoMapper @Inject constructor(
    @Suppress("unused") private val tariffStepMapper: TariffStepMapper,
) {

    /**
     * Expert end-time mode is on only for an explicit true; null and false both give false.
     */
    fun map(remote: TariffRemote) = TariffGeneralInfo(
        timeZone = remote.timezone,
        isEndTimeExpertModeActive = remote.endTimeExpertModeActive == true,
        endTimeExpertModeMax = remote.endTimeExpertModeMax,
    )
}
