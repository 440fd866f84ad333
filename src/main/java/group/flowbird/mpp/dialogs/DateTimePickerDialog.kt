/*
 * Shows a date picker, a time picker, or both behind two tabs inside an alert dialog, configured
 * by PickerArgs passed in the fragment arguments. onCreateDialog inflates the shared view and the
 * buttons, and onCreateView returns that same view so that onViewCreated can fill it with pickers,
 * bounds and a starting value. Both pickers are created and seeded whatever the type, because
 * pickedUtc reads both. With DateOnly the time stays at the seeded hour and minute, and with
 * TimeOnly the date stays at the seeded day. Seeding and reading back use the same fixed offset
 * from pickerZone.
 */
package group.flowbird.mpp.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.translation.model.BaseAppCompatEditText
import group.flowbird.mpp.utils.NotificationCenter
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Date and/or time picker. The picked time goes out as notification 75, a LocalDateTime in UTC;
 * the neutral button (when titled) sends null.
 */
@SuppressLint("InflateParams")
class DateTimePickerDialog : DialogFragment() {

    enum class PickerType {
        DateOnly, TimeOnly, Full
    }

    /**
     * Serializable so it can travel in the arguments Bundle. minDateTime and maxDate bound the
     * date picker. The picker starts at selectedDate, else minDateTime, else now.
     */
    data class PickerArgs(
        val type: PickerType = PickerType.DateOnly,
        val minDateTime: OffsetDateTime? = null,
        val maxDate: OffsetDateTime? = null,
        val selectedDate: OffsetDateTime? = null,
        val neutralTitle: String? = null,
        val neutralPickerType: PickerType? = null,
    ) : Serializable {
        /** The form the search fields and ticket screens use; [minDate] is the earliest date and time offered. */
        constructor(
            pickerType: PickerType = PickerType.Full,
            selectedDateTime: OffsetDateTime? = null,
            maxDate: OffsetDateTime? = null,
            minDate: OffsetDateTime?,
        ) : this(type = pickerType, minDateTime = minDate, maxDate = maxDate, selectedDate = selectedDateTime)
    }

    /**
     * Read once, on first use. With no arguments, or no entry under ARGS_KEY, it falls back to
     * PickerArgs(), a DateOnly picker with no bounds that starts at the current time.
     */
    private val pickerArgs: PickerArgs by lazy {
        arguments?.getSerializable(ARGS_KEY) as PickerArgs? ?: PickerArgs()
    }

    /**
     * Set in onCreateDialog and returned by onCreateView. It stays unset when there is no host
     * activity.
     */
    private lateinit var dialogView: View
    /**
     * Both pickers are set in onViewCreated and must exist before pickedUtc runs.
     */
    private lateinit var datePicker: DatePicker
    private lateinit var timePicker: TimePicker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity the plain base dialog is returned. dialogView then stays unset,
        // onCreateView returns null, and onViewCreated is not called.
        val activity = activity as AbstractActivity? ?: return super.onCreateDialog(savedInstanceState)
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dynamic_view_factory_custom_dialog, null, false)
        // All three buttons share this listener, and onDialogClick picks the action by button id.
        val clickListener = DialogInterface.OnClickListener { dialog, which -> onDialogClick(this, dialog, which) }
        val builder = AlertDialog.Builder(activity).setView(dialogView)
            .setPositiveButton(activity.getTranslatedString(R.string.popup_button_ok), clickListener)
            .setNegativeButton(activity.getTranslatedString(R.string.confirmation_activity_cancel), clickListener)
        // The neutral button exists only when a title is given.
        pickerArgs.neutralTitle?.let { builder.setNeutralButton(it, clickListener) }
        return builder.create().apply {
            // getButton returns null until the dialog is shown, and also for a button that was
            // never added, such as the neutral one with no title. That is why the colours are set
            // in the show listener with safe calls.
            setOnShowListener {
                getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(activity.uiParams.primary100)
                getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(activity.uiParams.black50)
                getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(activity.uiParams.black50)
            }
        }
    }

    /**
     * Returning the dialog's own view makes the fragment call onViewCreated on it, which is where
     * the pickers are added.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (::dialogView.isInitialized) dialogView else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as AbstractActivity? ?: return
        val inflater = LayoutInflater.from(activity)
        val tabLayout = view.findViewById<TabLayout>(R.id.datetime_picker_as_tab)!!
        val dateTimeLayout = view.findViewById<FrameLayout>(R.id.datetime_layout)!!
        timePicker = inflater.inflate(R.layout.dynamic_view_factory_dialog_time, null, false) as TimePicker
        datePicker = inflater.inflate(R.layout.dynamic_view_factory_dialog_date, null, false) as DatePicker
        // Always 24-hour, so hour holds 0 to 23 as LocalTime.of expects.
        timePicker.setIs24HourView(true)

        val zone = pickerZone()
        // The bounds are instants in epoch milliseconds, and the picker blocks days outside them.
        pickerArgs.minDateTime?.let { datePicker.minDate = it.toInstant().toEpochMilli() }
        pickerArgs.maxDate?.let { datePicker.maxDate = it.toInstant().toEpochMilli() }
        // Converting to the picker's zone gives the wall-clock fields shown. For example, 10:00Z
        // with a +02:00 offset shows 12:00.
        val initial = (pickerArgs.selectedDate ?: pickerArgs.minDateTime ?: OffsetDateTime.now(zone))
            .atZoneSameInstant(zone)
        // DatePicker counts months from 0 and java.time from 1, so March (3) goes in as 2.
        // pickedUtc adds the 1 back.
        datePicker.init(initial.year, initial.monthValue - 1, initial.dayOfMonth, null)
        timePicker.hour = initial.hour
        timePicker.minute = initial.minute

        // Emptied first so that only the chosen picker is a child.
        dateTimeLayout.removeAllViews()
        when (pickerArgs.type) {
            PickerType.DateOnly -> {
                tabLayout.visibility = View.GONE
                dateTimeLayout.addView(datePicker)
            }
            PickerType.TimeOnly -> {
                tabLayout.visibility = View.GONE
                dateTimeLayout.addView(timePicker)
            }
            PickerType.Full -> {
                tabLayout.visibility = View.VISIBLE
                // Tab 0 is the date and tab 1 the time, and the listener below depends on that
                // order.
                tabLayout.addTab(tabLayout.newTab().setText(activity.getTranslatedString(R.string.date)))
                tabLayout.addTab(tabLayout.newTab().setText(activity.getTranslatedString(R.string.time)))
                tabLayout.setTabTextColors(activity.uiParams.black50, activity.uiParams.primary100)
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // A view can have only one parent, so the container is cleared before the
                        // other picker is added. The detached picker keeps its values.
                        dateTimeLayout.removeAllViews()
                        dateTimeLayout.addView(if (tab?.position == 1) timePicker else datePicker)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                })
                // The listener is added after the tabs, so selecting the first tab does not
                // trigger it. The date picker is therefore added here as the starting view.
                dateTimeLayout.addView(datePicker)
            }
        }
        view.addOnLayoutChangeListener(DateTimeLayoutChangeListener(activity, 0))
    }

    /**
     * Uses the offset of the first non-null of selectedDate, minDateTime and maxDate, else the
     * device zone. Because it is one fixed offset, a seeded value read back unchanged gives the
     * same instant to the minute.
     */
    private fun pickerZone(): ZoneId =
        (pickerArgs.selectedDate ?: pickerArgs.minDateTime ?: pickerArgs.maxDate)?.offset ?: ZoneId.systemDefault()

    /** The picked wall-clock time in the picker's zone, as UTC. */
    private fun pickedUtc() = LocalDate.of(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
        .atTime(LocalTime.of(timePicker.hour, timePicker.minute))
        .atZone(pickerZone())
        .withZoneSameInstant(ZoneOffset.UTC)
        .toLocalDateTime()

    companion object {
        private const val ARGS_KEY = "date_time_picker_args"

        // Pass this Bundle as the fragment's arguments, and pickerArgs reads it back under the
        // same key.
        fun getArguments(args: PickerArgs): Bundle = bundleOf(ARGS_KEY to args)

        // Positive sends pickedUtc: 09:30 picked with a +02:00 offset goes out as 07:30, and 01:00
        // goes out as 23:00 of the day before. Neutral sends null, negative sends nothing, and
        // every button dismisses the dialog.
        @JvmStatic
        fun onDialogClick(dialog: DateTimePickerDialog, dialogInterface: DialogInterface, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> NotificationCenter.notify(75, dialog.pickedUtc())
                DialogInterface.BUTTON_NEUTRAL -> NotificationCenter.notify(75, null)
            }
            dialogInterface.dismiss()
        }

        @JvmStatic
        fun onConfirmClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }

        @JvmStatic
        fun confirmPicked(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }

        /** Gives the pickers' number fields the branded edit-text background. */
        @JvmStatic
        fun themeEditTexts(
            activity: AbstractActivity, view: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            // The position arguments are ignored, and every AppCompatEditText under view gets its
            // own new background.
            editTexts(view).forEach { it.background = BaseAppCompatEditText.getThemedEditTextBackground(activity) }
        }

        // Walks the tree depth-first. An edit text is taken without looking inside it, a group
        // yields its children's edit texts in child order, and any other view adds none.
        private fun editTexts(view: View): List<AppCompatEditText> = when (view) {
            is AppCompatEditText -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
