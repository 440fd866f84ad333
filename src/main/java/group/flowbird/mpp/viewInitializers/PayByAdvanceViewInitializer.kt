/*
 * Controls the pay-by-advance end-time field, shown only when the first user type in the assigned
 * parking options has pay by advance active. The picker always asks for both date and time.
 * Assigning options re-runs updateUI, so visibility follows the latest options. Validation defers
 * to the base check first, then caps the pick at the first user type's pay-by-advance maximum,
 * converted from UTC into the options' time zone.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager

import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.time.OffsetDateTime

class PayByAdvanceViewInitializer(
    parentView: View,
    fragmentManager: FragmentManager,
    minTime: OffsetDateTime,
    uiParams: UiParams,
    listener: BaseParkingDateTimePicker.ParkingDateTimePickerListener
) :
    BaseParkingDateTimePicker(
        parentView,
        R.id.tilPayByAdvanceTime,
        fragmentManager,
        uiParams,
        minTime,
        listener
    ) {

    /**
     * Setting options, including to null, refreshes visibility at once; null hides the field.
     */
    var options: ParkingOptions? = null
        set(value) {
            field = value
            updateUI()
        }

    override fun initUI() {
        labelView?.hint =
            DynamicViewUtils.getTranslatedText(layout?.context, R.string.payByPlate_parkingTo)
        updateUI()
    }

    override fun getPickerType(): DateTimePickerDialog.PickerType {
        return DateTimePickerDialog.PickerType.Full
    }

    override fun isValidDate(offsetDateTime: OffsetDateTime): Boolean {
        // A failed base check is reported with the invalid-time error before the maximum is looked
        // at.
        val isValid = super.isValidDate(offsetDateTime)
        if (!isValid) {
            showError(R.string.dateTimePicker_invalidTime)
            return false
        }

        // A missing user type, unparsed maximum or failed zone conversion leaves the pick
        // accepted; a pick equal to the maximum passes, and only later ones fail.
        options?.let { parkingOptions ->
            parkingOptions.userTypes.firstOrNull()?.payByAdvanceMaxTime.getDateFromString()?.let { utcTime ->
                utcTime.utcToOffset(parkingOptions.timezone)?.let {
                    if (offsetDateTime > it) {
                        showError(R.string.dateTimePicker_maxTimeExceeded)
                        return false
                    } else {
                        return true
                    }
                }
            }
        }

        return true
    }

    override fun updateUI() {
        val isPayByAdvanceEnabled =
            options?.userTypes?.firstOrNull()?.isPayByAdvanceActive ?: false
        layout?.visibility =
            if (isPayByAdvanceEnabled)
                View.VISIBLE
            else View.GONE
    }
}
