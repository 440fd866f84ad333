/*
 * Saves the picked time as the picker helper's start time, then refreshes the map objects; when
 * the helper is null, only the refresh runs.
 */
package group.flowbird.mpp.fragments

import java.time.OffsetDateTime

class TimePickerCallback(
    private val fragment: ParkingMapFragment,
): (OffsetDateTime) -> Unit {
    override fun invoke(time: OffsetDateTime) {
        onTimeSelected(time)
    }

    fun onTimeSelected(time: OffsetDateTime) {
        fragment.timePikerDialogHelper?.startTime = time
        fragment.refreshMapObjects()
    }
}
