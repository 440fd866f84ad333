/*
 * Callback for a picked end time: it stores the time on the fragment's time picker helper, if
 * there is one, then refreshes the map objects.
 */
package group.flowbird.mpp.fragments

import java.time.OffsetDateTime

internal class EndTimePickerCallback(private val fragment: ParkingMapFragment) : (OffsetDateTime) -> Unit {
    override fun invoke(endTime: OffsetDateTime) {
        onEndTimePicked(endTime)
    }

    private fun onEndTimePicked(endTime: OffsetDateTime) {
        fragment.timePikerDialogHelper?.endTime = endTime
        fragment.refreshMapObjects()
    }
}
