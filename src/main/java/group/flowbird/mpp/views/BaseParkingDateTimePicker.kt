/*
 * Runs a tappable date-time row for a parking time. Tapping opens a DateTimePickerDialog, and the
 * chosen value comes back as a NotificationCenter notification instead of a direct callback. The
 * picker registers itself as observer just before showing the dialog and unregisters after
 * handling notification 75. A result is converted into the zone of minDateTime and checked against
 * it. It is then stored in selectedOffsetDateTime, whose setter refreshes the text, and handed to
 * the listener. Subclasses supply the picker type and UI hooks, and may extend the dialog
 * arguments and validation.
 */
package group.flowbird.mpp.views

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.isSameDay
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 *
 * Class responsible for a parking date time picker
 *
 *
 * General user action flow:
 * default ui as defined in layout
 * on click:
 * DateTimePickerDialog displayed
 * ui updated to displayed selectedOffsetDateTime
 *
 */
abstract class BaseParkingDateTimePicker(
    parentView: View?,
    layoutId: Int,
    private val fragmentManger: FragmentManager,
    val uiParams: UiParams,
    minDateTime: OffsetDateTime,
    val listener: ParkingDateTimePickerListener?,
) : NotificationCenter.Observer {

    open var minDateTime: OffsetDateTime = minDateTime
    var selectedOffsetDateTime: OffsetDateTime? = null
        set(value) {
            // Every assignment redraws the value text, including the null set by reset.
            field = value
            updateDateTimeText()
        }

    val layout = parentView?.run { findViewById<View>(layoutId) }
    val labelView = layout?.run { findViewById<TextView>(R.id.tvLabel) }
    val dateTimeView = layout?.run { findViewById<TextView>(R.id.tvDateTimeValue) }

    init {
        layout?.findViewById<AppCompatImageView>(R.id.ivIcon)?.applyTintColorOnImageView(uiParams.primary100)
        labelView?.applyTextColor(uiParams.black50)
        dateTimeView?.applyTextColor(uiParams.black100)
        layout?.setOnClickListener { displayDateTimePickerDialog() }
        // initUI runs inside the base constructor, before subclass property initializers, so
        // overrides must not rely on subclass fields.
        initUI()
    }

    private fun updateDateTimeText() {
        // Cleared first, so a null selection leaves the field blank.
        dateTimeView?.text = null
        val selected = selectedOffsetDateTime ?: return

        // On the same calendar day as minDateTime, only the time is shown after the translated
        // time_only_format prefix. Other days show month, day and weekday before the time.
        if (selected isSameDay minDateTime) {
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
            dateTimeView?.text = String.format(
                Locale.getDefault(),
                "%s %s",
                DynamicViewUtils.getTranslatedText(layout?.context, R.string.time_only_format, "")?.toString(),
                selected.format(timeFormatter)
            )
        } else {
            val dateFormatter = DateTimeFormatter.ofPattern("MMM dd E HH:mm", Locale.getDefault())
            dateTimeView?.text = selected.format(dateFormatter)
        }
    }

    abstract fun initUI()

    abstract fun updateUI()

    fun displayDateTimePickerDialog() {
        // Once the fragment manager is destroyed, no dialog is shown and no observer is
        // registered.
        if (fragmentManger.isDestroyed) return

        // Registered before show, so the result notification can reach onNotification.
        NotificationCenter.addObserver(this)
        val dialog = DateTimePickerDialog()
        val args =
            DateTimePickerDialog.getArguments(getDateTimePickerArgs())
        dialog.arguments = args
        dialog.show(fragmentManger, DateTimePickerDialog::class.java.name)
    }

    abstract fun getPickerType(): DateTimePickerDialog.PickerType

    open fun getDateTimePickerArgs(): DateTimePickerDialog.PickerArgs {
        // Only the picker type and minDateTime are filled in, and the four null slots are left for
        // overrides.
        return DateTimePickerDialog.PickerArgs(getPickerType(), minDateTime, null, null, null, null)
    }

    open fun isValidDate(offsetDateTime: OffsetDateTime): Boolean {
        // A value equal to minDateTime counts as valid.
        return offsetDateTime >= minDateTime
    }

    override fun onNotification(id: Int, value: Any?) {
        // Only id 75 is handled, and any other id leaves the observer registered.
        if (id != 75) return

        (value as LocalDateTime?)?.apply {
            // The LocalDateTime is converted by utcToZoned with the zone of minDateTime before it
            // is validated.
            utcToZoned(this, minDateTime.getZone()).toOffsetDateTime().run {
                // A value before minDateTime becomes null, which clears the text and reopens the
                // dialog instead of calling the listener.
                selectedOffsetDateTime = this.takeIf(::isValidDate)
                if (selectedOffsetDateTime != null) {
                    updateDateTimeText()
                    listener?.onDateTimePicked(selectedOffsetDateTime)
                } else {
                    displayDateTimePickerDialog()
                }
            }
        } ?: run {
            // A null value reports null to the listener but leaves the current selection as it
            // was.
            listener?.onDateTimePicked(null)
        }
        NotificationCenter.removeObserver(this)
    }

    fun reset() {
        selectedOffsetDateTime = null
    }

    open fun showError(@StringRes errorId: Int) {
        layout?.run {
            context?.run {
                // The message goes through the translation helper with the layout's context, and
                // nothing shows if the layout was not found.
                Toast.makeText(context, DynamicViewUtils.getTranslatedText(this, errorId), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun interface ParkingDateTimePickerListener {
        /**
         * Receives the picked time, or null when the notification carried no value.
         */
        fun onDateTimePicked(newDate: OffsetDateTime?)
    }

    companion object {
        /** A tap on the picker's row opens the date-time dialog. */
        @JvmStatic
        fun onLayoutClick(picker: BaseParkingDateTimePicker, view: View) {
            picker.displayDateTimePickerDialog()
        }
    }
}
