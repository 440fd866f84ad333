/*
 * Date-only input field that lets the user pick a day in a DateTimePickerDialog and stores it as
 * an OffsetDateTime. showPickDialog first registers the field with NotificationCenter, then shows
 * the dialog with minDate and maxDate as bounds. The picked day comes back through onNotification
 * as a UTC LocalDateTime. There it is converted according to datePickMode, assigned to
 * selectedValue and passed to onTimeChanged. The field then unregisters, so each result needs a
 * fresh showPickDialog call.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.getShortDate
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.toEndOfTheDay
import group.flowbird.mpp.utils.toStartOfTheDay
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.utils.NotificationCenter

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

class DatePickInputField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : PickValueInputField<OffsetDateTime>(context, attrs, defStyleAttr, defStyleRes), NotificationCenter.Observer {

    /**
     * Upper bound handed to the picker. It is read on each showPickDialog call, so a change
     * applies from the next opening.
     */
    var maxDate: OffsetDateTime? = null

    var minDate: OffsetDateTime? = null

    var onTimeChanged: ((OffsetDateTime) -> Unit)? = null

    /**
     * Decides how a picked day becomes a value: start of day, end of day, or the current time of
     * day on that day.
     */
    var datePickMode: DatePickMode = DatePickMode.CURRENT_TIME

    /**
     * Returns current date-time in UTC converted to the timezone of [selectedValue]'s offset,
     * or to the system timezone when nothing is selected.
     */
    private fun currentTimeInSelectedZone(): OffsetDateTime {
        val nowUtc = getCurrentUTC()
        val zoneId = selectedValue?.getZone() ?: ZoneId.systemDefault()
        return nowUtc.utcToOffset(zoneId)
    }

    /**
     * Converts a UTC [LocalDateTime] to end-of-day [OffsetDateTime] in the system timezone.
     */
    private fun endOfDayFromUtc(dateAndTime: LocalDateTime): OffsetDateTime {
        // Uses the device zone, not the selection's zone as the CURRENT_TIME branch does.
        val zoneId = ZoneId.systemDefault()
        return dateAndTime.utcToZoned(zoneId).toOffsetDateTime().toEndOfTheDay()
    }

    /**
     * Converts a UTC [LocalDateTime] to start-of-day [OffsetDateTime] in the system timezone.
     */
    private fun startOfDayFromUtc(dateAndTime: LocalDateTime): OffsetDateTime {
        val zoneId = ZoneId.systemDefault()
        return dateAndTime.utcToZoned(zoneId).toOffsetDateTime().toStartOfTheDay()
    }

    override fun onNotification(id: Int, value: Any?) {
        when (id) {
            75 -> {
                // The value must be a LocalDateTime or null. A null value skips the update but
                // still unregisters below.
                val utcDateAndTime = value as LocalDateTime?
                if (utcDateAndTime != null) {
                    when (datePickMode) {
                        DatePickMode.START_OF_DAY -> {
                            selectedValue = startOfDayFromUtc(utcDateAndTime)
                            selectedValue?.let { onTimeChanged?.invoke(it) }
                        }
                        DatePickMode.END_OF_DAY -> {
                            selectedValue = endOfDayFromUtc(utcDateAndTime)
                            selectedValue?.let { onTimeChanged?.invoke(it) }
                        }
                        DatePickMode.CURRENT_TIME -> {
                            // The day is taken in the device zone, then with() replaces only the
                            // date and keeps the current time and offset; e.g. picking a day when
                            // it is now 14:30 yields that day at 14:30.
                            val pickedDate = utcDateAndTime.utcToZoned(ZoneId.systemDefault()).toLocalDate()
                            selectedValue = currentTimeInSelectedZone().with(pickedDate)
                            selectedValue?.let { onTimeChanged?.invoke(it) }
                        }
                    }
                }
                // Runs for every id 75 notification, so the field stops listening after one result
                // until the dialog is opened again.
                NotificationCenter.removeObserver(this)
            }
        }
    }

    override fun showPickDialog() {
        NotificationCenter.addObserver(this)
        // Gets a FragmentManager from the view's context, looking one level into a
        // ContextWrapper's base context. If none is found, the dialog is not shown.
        val activity = when (val ctx = context) {
            is FragmentActivity -> ctx.supportFragmentManager
            is ContextWrapper -> (ctx.baseContext as? FragmentActivity)?.supportFragmentManager
            else -> (ctx as? AppCompatActivity)?.supportFragmentManager
        }

        val pickerDialog = DateTimePickerDialog()
        val pickerArgs = DateTimePickerDialog.PickerArgs(
            pickerType = DateTimePickerDialog.PickerType.DateOnly,
            selectedDateTime = getCurrentTime(selectedValue?.getZone() ?: ZoneId.systemDefault()),
            maxDate = maxDate,
            minDate = minDate
        )

        pickerDialog.arguments = DateTimePickerDialog.getArguments(pickerArgs)
        activity?.let { pickerDialog.show(it, DateTimePickerDialog::class.java.name) }
    }

    override fun getValueText(value: OffsetDateTime): String {
        return try {
            // A formatting failure yields empty text instead of crashing the view.
            value.getShortDate(context = context)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            ""
        }
    }

    enum class DatePickMode {
        START_OF_DAY,
        END_OF_DAY,
        CURRENT_TIME
    }

}
