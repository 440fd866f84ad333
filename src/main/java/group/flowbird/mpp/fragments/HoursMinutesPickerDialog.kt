/*
 * Shows a dialog where the user picks a duration of 0 to 8 hours plus minutes on two wheels, with
 * labels taken from translated strings. onCreate loads the labels and then restores the starting
 * hours and minutes from the fragment arguments. onCreateDialog builds both wheels and the
 * AlertDialog. onStart then replaces the hours listener so that a change of hours can rebuild the
 * minute wheel inside its container. At 0 hours the minutes run 30–59, at 8 hours only 0 is
 * offered, and otherwise 0–59. The positive button posts the chosen pair through
 * NotificationCenter and logs the total in seconds.
 */
package group.flowbird.mpp.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.WheelObject
import group.flowbird.mpp.views.WheelView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

class HoursMinutesPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {

    /**
     * Set in onCreate and built into every wheel label, so it must be set before any item list or
     * restored selection is created.
     */
    private lateinit var hourString: String
    private lateinit var minuteString: String

    /**
     * Filled from the arguments in restoreSelections, then replaced by whichever wheel listener
     * fires last; onClick reads the final pair.
     */
    private lateinit var hoursSelection: WheelObject
    private lateinit var minutesSelection: WheelObject

    /**
     * Remembers the previous hour value so the onStart listener knows whether the minute wheel is
     * showing a restricted list (30–59 or only 0) and must be rebuilt.
     */
    private var lastSelectedHours: Int = 0

    /**
     * Yields 9 items, values 0 through 8, each labelled with its number, a space and the hour
     * label.
     */
    private fun buildHourItems(): List<WheelObject> = (0..MAXIMUM_HOURS).map { WheelObject(it, "$it $hourString") }

    /**
     * The listener set here is replaced in onStart by one that also adjusts the minute wheel.
     */
    private fun setupHoursWheel(outerView: View) = with(outerView.findViewById<View>(R.id.hours_pickerView) as WheelView) {
        setItems(buildHourItems())
        setSeletion(hoursSelection)
        setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                hoursSelection = item
            }
        })
    }

    private fun zeroMinuteItems(): List<WheelObject> = listOf(WheelObject(0, "0 $minuteString"))

    /**
     * Yields 30 items, values 30 through 59, the only minutes offered at 0 hours.
     */
    private fun minuteItemsFrom30(): List<WheelObject> = (30..MAXIMUM_MINUTES).map { WheelObject(it, "$it $minuteString") }

    private fun allMinuteItems(): List<WheelObject> = (0..MAXIMUM_MINUTES).map { WheelObject(it, "$it $minuteString") }

    private fun setupMinutesWheel(outerView: View) = with(outerView.findViewById<View>(R.id.minutespickerView) as WheelView) {
        // Picks the first minute list from the restored hours, using the same three cases the
        // onStart listener uses later.
        when (hoursSelection.value) {
            DEFAULT_HOURS -> setItems(minuteItemsFrom30())
            MAXIMUM_HOURS -> setItems(zeroMinuteItems())
            else -> setItems(allMinuteItems())
        }
        setSeletion(minutesSelection)
        setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                minutesSelection = item
            }
        })
    }

    /**
     * Missing keys fall back to 0 hours and 30 minutes; labels are rebuilt from the current label
     * strings rather than read from the bundle.
     */
    private fun restoreSelections() {
        arguments?.let { bundle ->
            hoursSelection = bundle.getInt(HOURS_PICKED_BUNDLE_KEY, DEFAULT_HOURS).let { hours ->
                "$hours $hourString"
                    .let { hourString -> WheelObject(hours, hourString) }
            }
            lastSelectedHours = hoursSelection.value
            minutesSelection = bundle.getInt(MINUTES_PICKED_BUNDLE_KEY, DEFAULT_MINUTES).let { minutes ->
                "$minutes $minuteString"
                    .let { minuteString -> WheelObject(minutes, minuteString) }
            }
        }
    }

    private fun trackSelectedDuration() {
        // Converts to seconds, e.g. 2 h 15 min gives (120 + 15) * 60 = 8100; the 60L makes the
        // final multiplication a Long.
        val durationInSeconds = ((hoursSelection.value * 60) + minutesSelection.value) * 60L
        faTrackManager.trackEvent(
            getString(R.string.fa_analytics_category_clickbutton),
            getString(R.string.fa_analytics_action_clickbutton),
            getString(R.string.fa_analytics_date_extend_customduration),
            durationInSeconds
        )
    }
    /**
     * Builds a fresh WheelView each time instead of updating the existing one; its listener writes
     * minutesSelection just as the wheel from the layout does.
     */
    private fun populateMinutesContainer(minutesContainer: LinearLayout, minutesList: List<WheelObject>) {
        val view = WheelView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setItems(minutesList)
            setSeletion(minutesSelection)
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: WheelObject) {
                    minutesSelection = item
                }
            })
        }
        // Clearing first keeps exactly one minute wheel in the container after every rebuild.
        minutesContainer.removeAllViews()
        minutesContainer.addView(view)
        minutesContainer.invalidate()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Enforces the 30-minute floor at 0 hours, e.g. 0 h 10 min is sent as 0 h 30 min; the
        // value is changed on the selected WheelObject itself.
        if (hoursSelection.value == DEFAULT_HOURS && minutesSelection.value < DEFAULT_MINUTES) {
            minutesSelection.value = DEFAULT_MINUTES
        }
        NotificationCenter.notify(59, Pair(hoursSelection.value, minutesSelection.value))
        // Runs after the floor above, so the logged seconds match the posted pair.
        trackSelectedDuration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The resource string is the fallback text handed to the translation lookup.
        hourString = DynamicViewUtils.getTranslatedText(
            R.string.lng_string_br_extend_text_hours_picker_hour_ampersand_hours,
            requireContext().getString(R.string.lng_string_br_extend_text_hours_picker_hour_ampersand_hours)
        ).toString()
        minuteString = DynamicViewUtils.getTranslatedText(
            R.string.lng_string_br_extend_text_hours_picker_hour_ampersand_minutes,
            requireContext().getString(R.string.lng_string_br_extend_text_hours_picker_hour_ampersand_minutes)
        ).toString()
        // Runs after both labels are set because the restored WheelObjects embed them.
        restoreSelections()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_hours_minutes_picker, null, false)
        setupHoursWheel(view)
        setupMinutesWheel(view)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(DynamicViewUtils.getTranslatedText(
                activity, R.string.lng_string_br_extend_txt_hours_picker_hour_ampersand_time,
                getString(R.string.lng_string_br_extend_txt_hours_picker_hour_ampersand_time)
            ))
            .setView(view)
            .setPositiveButton(
                DynamicViewUtils.getTranslatedText(activity,
                    R.string.lng_string_br_extend_txt_hours_picker_hour_ampersand_select,
                    getString(R.string.lng_string_br_extend_txt_hours_picker_hour_ampersand_select)),
                this)
            .setNegativeButton(DynamicViewUtils.getTranslatedText(activity,
                R.string.lng_string_br_extend_txt_hours_picker_hour_ampersand_cancel,
                getString(R.string.lng_string_br_extend_txt_hours_picker_hour_ampersand_cancel)),
                DialogInterface.OnClickListener { di, which -> dismissDialog(di, which) })
            .create()

        // Colors are applied on show because the buttons are looked up through getButton then; the
        // safe calls skip any button that is not present.
        dialog.setOnShowListener { di -> applyButtonColors(dialog, this, di) }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The minute container; onStart runs after onCreateDialog, so the dialog's views exist by
        // this point.
        val b = dialog?.findViewById<View>(R.id.dialogMinutePicker) as LinearLayout

        val hours = dialog?.findViewById<View>(R.id.hours_pickerView) as WheelView
        hours.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                hoursSelection = item
                when (hoursSelection.value) {
                    DEFAULT_HOURS -> {
                        lastSelectedHours = DEFAULT_HOURS
                        // Moving to 0 hours lifts any minute below 30 to 30, e.g. 2 h 10 min
                        // becomes 0 h 30 min.
                        if (minutesSelection.value < DEFAULT_MINUTES) {
                            minutesSelection = "$DEFAULT_MINUTES $minuteString"
                                .let { minuteString -> WheelObject(DEFAULT_MINUTES, minuteString) }
                        }
                        populateMinutesContainer(b, minuteItemsFrom30())
                    }
                    MAXIMUM_HOURS -> {
                        lastSelectedHours = MAXIMUM_HOURS
                        // At 8 hours the minutes are forced to 0, the only value that list offers.
                        minutesSelection = "$DEFAULT_MINUTES_FOR_MAXIMUM_HOURS $minuteString"
                            .let { minuteString -> WheelObject(DEFAULT_MINUTES_FOR_MAXIMUM_HOURS, minuteString) }
                        populateMinutesContainer(b, zeroMinuteItems())
                    }
                    else -> {
                        // Rebuilds only when leaving a restricted list: 0 → 3 restores 0–59, while
                        // 3 → 5 keeps the current wheel and its selection.
                        if(lastSelectedHours == DEFAULT_HOURS || lastSelectedHours == MAXIMUM_HOURS) populateMinutesContainer(b, allMinuteItems())
                        lastSelectedHours = hoursSelection.value
                    }
                }
            }
        })
    }

    companion object {

        /**
         * 0 and 8 hours are the two cases that restrict the minute wheel; 30 is both the minute
         * floor at 0 hours and the restore default.
         */
        const val DEFAULT_HOURS = 0
        const val MAXIMUM_HOURS = 8
        const val DEFAULT_MINUTES = 30
        const val DEFAULT_MINUTES_FOR_MAXIMUM_HOURS = 0
        const val MAXIMUM_MINUTES = 59
        const val HOURS_PICKED_BUNDLE_KEY = "hours_picked"
        const val MINUTES_PICKED_BUNDLE_KEY = "minutes_picked"

        @JvmStatic
        private fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /**
         * Colors come from the owner's uiParamsPresenter: the negative button uses black50 and the
         * positive button uses textActionColor.
         */
        private fun applyButtonColors(adb: AlertDialog, owner: HoursMinutesPickerDialog, di: DialogInterface) {
            adb.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setTextColor(owner.uiParamsPresenter.uiParams.black50)

            adb.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(owner.uiParamsPresenter.uiParams.textActionColor)
        }
    }
}
