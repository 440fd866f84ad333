package group.flowbird.mpp.helpers

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Keeps a parking time range valid while the user picks its start and end: the start is never in
 * the past, the end stays after the start (a new start keeps the duration), and the range is
 * reported to [listener]. An end at or before the start is refused through
 * [OnTimeSelectedListener.onNoParkingAvailable]. [event] is the event the parking is for, if any.
 */
class TimePikerDialogHelper(
    private val listener: OnTimeSelectedListener,
    var event: Event?,
    startTime: OffsetDateTime,
    endTime: OffsetDateTime,
    @Suppress("UNUSED_PARAMETER") uiParams: UiParams,
    private val now: OffsetDateTime,
) {

    interface OnTimeSelectedListener {
        fun onTimeChanged(startDateTime: OffsetDateTime, endDateTime: OffsetDateTime)
        fun onNoParkingAvailable()
    }

    private var start: OffsetDateTime = startTime
    private var end: OffsetDateTime = endTime

    var startTime: OffsetDateTime
        get() = start
        set(value) {
            val duration = Duration.between(start, end)
            start = if (value.isBefore(now)) now else value
            end = start.plus(duration)
            listener.onTimeChanged(start, end)
        }

    var endTime: OffsetDateTime
        get() = end
        set(value) {
            if (!value.isAfter(start)) {
                listener.onNoParkingAvailable()
                return
            }
            end = value
            listener.onTimeChanged(start, end)
        }

    /** A date picker (from today on), then a time picker, both starting at [initial]; [onPicked] gets the result. */
    fun showDateTimePicker(fragmentManager: FragmentManager, initial: OffsetDateTime, onPicked: (OffsetDateTime) -> Unit) {
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(initial.toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
            .setCalendarConstraints(
                CalendarConstraints.Builder().setValidator(
                    DateValidatorPointForward.from(now.toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
                ).build()
            )
            .build()
        datePicker.addOnPositiveButtonClickListener { selection ->
            val date = Instant.ofEpochMilli(selection).atOffset(ZoneOffset.UTC).toLocalDate()
            showTimePicker(fragmentManager, initial, date, onPicked)
        }
        datePicker.show(fragmentManager, DATE_PICKER_TAG)
    }

    private fun showTimePicker(fragmentManager: FragmentManager, initial: OffsetDateTime, date: LocalDate, onPicked: (OffsetDateTime) -> Unit) {
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(initial.hour)
            .setMinute(initial.minute)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            onPicked(initial.with(date).withHour(timePicker.hour).withMinute(timePicker.minute).withSecond(0).withNano(0))
        }
        timePicker.show(fragmentManager, TIME_PICKER_TAG)
    }

    private companion object {
        const val DATE_PICKER_TAG = "parking_date_picker"
        const val TIME_PICKER_TAG = "parking_time_picker"
    }
}
