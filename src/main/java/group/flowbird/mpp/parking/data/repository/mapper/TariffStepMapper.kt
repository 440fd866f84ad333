package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.HourlyStepsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffStepsRemote
import javax.inject.Inject

/** The hourly steps of the parking options, in the form of the tariff steps. */
class TariffStepMapper @Inject constructor() {

    fun map(remote: HourlyStepsRemote) = TariffStepsRemote(
        amount = remote.amount,
        duration = remote.duration,
        paidDuration = remote.paidDuration,
        paidAndFreeDuration = remote.paidAndFreeDuration,
        freeDuration = remote.freeDuration,
        endTime = remote.endTime,
    )
}
