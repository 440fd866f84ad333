/*
 * Shows a dialog with two wheels for picking a period in days (0 to 30) and hours (0 to 23), and
 * reports the confirmed choice. onCreate first loads the translated unit labels and then sets the
 * initial selections from the fragment arguments. That order matters because the selection labels
 * embed those unit strings. onCreateDialog then builds the wheels, whose listeners overwrite the
 * shared selection fields as the user scrolls. Pressing OK corrects a zero-length period, posts
 * the days and hours through NotificationCenter and records the period in seconds with the
 * tracker.
 */
package group.flowbird.mpp.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.WheelObject
import group.flowbird.mpp.views.WheelView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

class HoursDaysPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {

    /**
     * Holds the current wheel choices: set by restoreSelections, replaced by each wheel listener,
     * and read when OK is pressed.
     */
    private lateinit var daysSelection: WheelObject
    private lateinit var hoursSelection: WheelObject
    /**
     * Translated unit suffixes that are appended to every wheel label, for example "5 " plus the
     * days text.
     */
    private lateinit var dayString: String
    private lateinit var hourString: String

    /**
     * Yields 31 items, from 0 to 30 inclusive, each with its number as the value.
     */
    private fun buildDayItems(): List<WheelObject> =
        IntRange(MINIMUM_DAYS, MAXIMUM_DAYS).map { day ->
            WheelObject(day, "$day $dayString")
        }

    private fun setupDaysWheel(outerView: View) {
        outerView.findViewById<WheelView>(R.id.days_picker)!!.apply {
            setItems(buildDayItems())
            setSeletion(daysSelection)
            // Only the field changes here; nothing is sent until the dialog is confirmed.
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: WheelObject) {
                    daysSelection = item
                }
            })
        }
    }

    // The hours wheel starts at zero; a zero-length period is corrected on confirmation.
    private fun buildHourItems(): List<WheelObject> =
        IntRange(0, MAXIMUM_HOURS).map { hour ->
            WheelObject(hour, "$hour $hourString")
        }

    private fun setupHoursWheel(outerView: View) {
        outerView.findViewById<WheelView>(R.id.hours_picker)!!.apply {
            setItems(buildHourItems())
            setSeletion(hoursSelection)
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: WheelObject) {
                    hoursSelection = item
                }
            })
        }
    }

    /**
     * If a key is missing, the value falls back to one day and zero hours.
     */
    private fun restoreSelections() {
        arguments?.apply {
            daysSelection = getInt(DAYS_PICKED_BUNDLE_KEY, DEFAULT_DAYS).let { days ->
                WheelObject(days, "$days $dayString")
            }
            hoursSelection = getInt(HOURS_PICKED_BUNDLE_KEY, DEFAULT_HOURS).let { hours ->
                WheelObject(hours, "$hours $hourString")
            }
        }
    }

    /**
     * Sends the period in seconds; for example, 2 days and 3 hours gives (48 + 3) * 3600 = 183600.
     */
    private fun trackSelection() {
        faTrackManager.trackEvent(
            getString(R.string.ETotemFirebase),
            getString(R.string.ECatMonthlyEditScreen),
            getString(R.string.EEventPeriodSelection),
            ((daysSelection.value * 24 + hoursSelection.value) * 3600).toLong()
        )
    }

    /**
     * Only the positive button uses this listener; Cancel only dismisses the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A period of zero days and zero hours is bumped to one hour.
        if (daysSelection.value == 0) {
            if (hoursSelection.value == 0) {
                // The selection's value is changed in place, so 0 days and 0 hours is posted as
                // (0, 1) and tracked as 3600 seconds.
                hoursSelection.value = 1
            }
        }

        // The payload is a pair of (days, hours).
        NotificationCenter.notify(
            15,
            Pair(daysSelection.value, hoursSelection.value)
        )
        // Runs after the correction, so the tracked seconds match the posted period.
        trackSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each label uses the translated text if there is one, otherwise the app's own string
        // resource.
        dayString = DynamicViewUtils.getTranslatedText(R.string.Period_days_text, requireContext().getString(R.string.Period_days_text)).toString()
        hourString = DynamicViewUtils.getTranslatedText(R.string.Period_hours_text, requireContext().getString(R.string.Period_hours_text)).toString()


        // Must follow the label setup, because the restored selections build their text from
        // dayString and hourString.
        restoreSelections()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val outerView = LayoutInflater.from(activity)
            .inflate(R.layout.hours_days_picker, null, false)
        // Both wheels read the selections restored in onCreate.
        setupDaysWheel(outerView)
        setupHoursWheel(outerView)

        return AlertDialog.Builder(requireContext())
            .setTitle(DynamicViewUtils.getTranslatedText(activity, R.string.Period_dialog_title, getString(R.string.Period_dialog_title)))
            .setView(outerView)
            .setPositiveButton(DynamicViewUtils.getTranslatedText(activity, R.string.GlobalOK, getString(R.string.GlobalOK)), this)
            .setNegativeButton(DynamicViewUtils.getTranslatedText(activity, R.string.GlobalCancel, getString(R.string.GlobalCancel))
            ) { di, which -> dismissDialog(di, which) }
            .create()
            .also { dialog ->
                dialog.setOnShowListener { applyButtonColors(dialog, this, it) }
            }
    }

    companion object {

        /**
         * Ranges are inclusive; the day wheel starts at MINIMUM_DAYS and ends at MAXIMUM_DAYS.
         */
        const val MINIMUM_DAYS = 0
        const val MINIMUM_HOURS = 1
        const val MAXIMUM_DAYS = 30
        const val MAXIMUM_HOURS = 23
        const val DEFAULT_DAYS = 1
        const val DEFAULT_HOURS = 0

        /**
         * Argument keys that restoreSelections reads for the initial wheel positions.
         */
        const val DAYS_PICKED_BUNDLE_KEY = "days picked"
        const val HOURS_PICKED_BUNDLE_KEY = "hours picked"

        private fun dismissDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }

        /**
         * Called from the show listener because the dialog has its buttons only once it is shown;
         * a missing button is skipped.
         */
        private fun applyButtonColors(alertDialog: AlertDialog, owner: HoursDaysPickerDialog, di: DialogInterface) {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(owner.uiParamsPresenter.uiParams.black50)
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(owner.uiParamsPresenter.uiParams.textActionColor)
        }
    }
}
