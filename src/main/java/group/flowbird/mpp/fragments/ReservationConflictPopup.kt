/*
 * Shows a conflict popup with one confirm button. invoke builds and displays it, and the companion
 * handles the click: the start moves to now, the end is sometimes reset, the map reloads around
 * the last location and the popup closes.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import group.flowbird.mpp.helpers.toLatLng
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.views.Popup
import kotlin.math.abs

internal class ReservationConflictPopup(private val fragment: ParkingMapFragment) : (Context, Int) -> Unit {
    override fun invoke(ctx: Context, messageId: Int) {
        showConflictPopup(ctx, messageId)
    }

    /**
     * The messageId argument is passed straight to setMessage as the popup message.
     */
    private fun showConflictPopup(ctx: Context, messageId: Int) {
        val popup = Popup(ctx, fragment.uiParams)
        popup.setMessage(messageId)
        // Label of the positive button
        val ok = fragment.getTranslatedString(2131953640)
        popup.setPositiveButton(ok) { dialog, which -> onConfirmClicked(fragment, popup, dialog, which) }
        fragment.displayDialog(popup)
    }

    companion object {
        fun onConfirmClicked(
            fragment: ParkingMapFragment,
            popup: Popup,
            di: DialogInterface,
            which: Int
        ) = applyReservationTimes(fragment, popup, di, which)

        private fun applyReservationTimes(
            fragment: ParkingMapFragment,
            popup: Popup,
            @Suppress("UNUSED_PARAMETER") di: DialogInterface,
            @Suppress("UNUSED_PARAMETER") which: Int
        ) {
            // The start and end times must both be set, because a null value throws at the !!.
            // start is used only to find the zone for now.
            val start = fragment.viewModel.startTime.value!!
            val now = getCurrentTime(getZone(start))
            // Start and end less than 30 minutes apart: reset the end time as well
            if (abs(fragment.viewModel.startTime.value!!.toInstant().toEpochMilli() - fragment.viewModel.endTime.value!!.toInstant().toEpochMilli()) < 1800000L) {
                fragment.timePikerDialogHelper?.startTime = now
                fragment.timePikerDialogHelper?.endTime = now.plusHours(fragment.uiParams.reservationDefaultDuration.toLong())
            } else {
                fragment.timePikerDialogHelper?.startTime = now
            }
            // The location is null when there is no location helper or no last location.
            fragment.onMapMoved(true, true, fragment.locationHelper?.lastLocation?.toLatLng())
            popup.dismiss()
        }
    }
}
