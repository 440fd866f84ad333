/*
 * Turns the server's parking options into the app model and converts the UTC start time into the
 * place's local time.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.utils.getDateFromString
import java.time.ZoneId
import javax.inject.Inject

/** The server times are UTC; the start time is given in the place's time zone. */
class ParkingOptionsMapper @Inject constructor(
    private val userTypeMapper: UserTypeMapper,
) {

    fun map(remote: ParkingOptionsRemote): ParkingOptions {
        // A missing time zone falls back to the device's zone. An unknown zone id makes ZoneId.of
        // throw.
        val zone = remote.timezone?.let(ZoneId::of) ?: ZoneId.systemDefault()
        // The start time must parse, or requireNotNull throws. For example, 12:00 UTC in
        // Europe/Paris in summer becomes 14:00 local. Missing user types give an empty list.
        return ParkingOptions(
            startTime = requireNotNull(remote.startTime.getDateFromString()).atZoneSameInstant(zone).toLocalDateTime(),
            timezone = zone,
            currency = remote.currency,
            isValidFine = remote.isValidFine,
            fineEndTime = remote.fineEndTime.getDateFromString(),
            userTypes = remote.userTypes.orEmpty().map(userTypeMapper::map),
        )
    }
}
