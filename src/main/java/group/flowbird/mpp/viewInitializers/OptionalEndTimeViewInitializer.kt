/*
 * Drives an optional end-time picker that builds no UI of its own and opens its dialog only when
 * optionalEndTimeDialogue is called. The dialog's lower bound comes from the current time measured
 * against the start time in minDateTime. Its picker type comes from the optional maximum. A picked
 * value is accepted only if it is past the start minute and not later than that maximum.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager

import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.isSameMinute
import group.flowbird.mpp.utils.isToday
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.time.OffsetDateTime

class OptionalEndTimeViewInitializer(
    parentView: View?,
    fragmentManger: FragmentManager,
    minOffsetDateTime: OffsetDateTime,
    private val maxDateTime: OffsetDateTime? = null, // Free minutes, Pay by advance max time...etc
    uiParams: UiParams,
    listener: BaseParkingDateTimePicker.ParkingDateTimePickerListener?,
    private val neutralTitle: String? = null
) :
    BaseParkingDateTimePicker(
        parentView,
        R.id.tilEndTime,
        fragmentManger,
        uiParams,
        minOffsetDateTime,
        listener
    ) {

    override fun initUI() {}

    override fun updateUI() {}

    /** Opens the end time picker for the row at [position] of the summary. */
    fun optionalEndTimeDialogue(position: Int) = displayDateTimePickerDialog()

    override fun getDateTimePickerArgs(): DateTimePickerDialog.PickerArgs {
        val zone = minDateTime.getZone()
        // With minDateTime 10:15:00 and now 10:15:40, both fall in the same minute, so the lower
        // bound becomes 10:16:00; at 10:20 the current time is kept as is.
        val currentDateTime = getCurrentTime(zone).let {
            if (it.isSameMinute(minDateTime)) {
                minDateTime.plusMinutes(1)
            } else {
                it
            }
        }

        // Leading spaces pad the neutral button label
        val neutralTitle = this.neutralTitle?.let { "     $it" }

        // No default selected date
        return DateTimePickerDialog.PickerArgs(
            type = getPickerType(),
            minDateTime = currentDateTime,
            neutralTitle = if (selectedOffsetDateTime != null) neutralTitle else null,
            neutralPickerType = DateTimePickerDialog.PickerType.TimeOnly
        )
    }

    override fun getPickerType(): DateTimePickerDialog.PickerType {
        // Time-only when the maximum falls today; with no maximum, or one on a later day, both
        // date and time are picked.
        maxDateTime?.let {
            return if (it.isToday()) {
                DateTimePickerDialog.PickerType.TimeOnly
            } else {
                DateTimePickerDialog.PickerType.Full
            }
        } ?: return DateTimePickerDialog.PickerType.Full
    }


    override fun isValidDate(offsetDateTime: OffsetDateTime): Boolean {
        // Checks run in order: earlier than minDateTime gives the invalid-time error, later than
        // maxDateTime the max-exceeded error, and within the start minute the end-after-start
        // error. With start 10:15, 10:15 is rejected and 10:16 accepted, and a value equal to the
        // maximum passes.
        if (offsetDateTime >= minDateTime) {
            maxDateTime?.let {
                if (offsetDateTime > it) {
                    showError(R.string.dateTimePicker_maxTimeExceeded)
                    return false
                }
            }

            if (!offsetDateTime.isSameMinute(minDateTime)) {
                return true
            }

            showError(R.string.common_end_time_must_be_greater_than_start_time)
            return false
        }
        showError(R.string.dateTimePicker_invalidTime)
        return false
    }
}
