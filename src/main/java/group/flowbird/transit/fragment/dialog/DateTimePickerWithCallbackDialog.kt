/*
 * Hosts an Android DatePicker and TimePicker in a DialogFragment and returns the chosen moment,
 * read in the given time zone, as epoch milliseconds through a callback, or null on cancel.
 * onCreateDialog inflates the container layout and builds the AlertDialog with its two buttons,
 * and onCreateView hands back that same view. onViewCreated inflates both pickers, applies the
 * date limits, places the pickers according to PickerType and preloads them from the starting
 * timestamp. The positive button reads both pickers, so they must exist by the time the user can
 * press it.
 */
package group.flowbird.transit.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.translation.model.BaseAppCompatEditText
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.transit.R
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * fragment dialog for to open android time/date picker and invoke callback with result. When the
 * system recreates it (e.g. after a rotation) the callback is gone, so it closes.
 */
@SuppressLint("InflateParams")
class DateTimePickerWithCallbackDialog(
    private val pickerType: PickerType = PickerType.Full,
    private val callback: DateTimePickerWithCallbackCallback? = null,
    private val currentTimeStamp: Long? = null,
    private val acceptTitle: String? = null,
    private val cancelTitle: String? = null,
    private val maxDate: Long? = null,
    private val minDate: Long? = null,
    private val timeZone: TimeZone = TimeZone.getDefault()
) : DialogFragment() {

    /**
     * Inflated in onCreateDialog and returned again from onCreateView, so the alert dialog and the
     * fragment share one view tree.
     */
    private lateinit var dialogView: View
    /**
     * Both pickers are inflated even when only one is shown, because the positive button reads
     * year, month and day from one and hour and minute from the other.
     */
    lateinit var datePicker: DatePicker
    lateinit var timePicker: TimePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    /**
     * builds the alert dialog holding the picker layout
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity as AbstractActivity?
        if(activity == null) {
            // Without an AbstractActivity the plain default dialog is returned and none of the
            // picker setup below happens.
            return super.onCreateDialog(savedInstanceState)
        }
        val layoutInflater = LayoutInflater.from(activity)
        dialogView = layoutInflater.inflate(R.layout.dynamic_view_factory_custom_dialog, null, false)
        val alertDialogBuilder =
            AlertDialog.Builder(activity).setView(dialogView)
                .setPositiveButton(
                    acceptTitle ?: DynamicViewUtils.getTranslatedText(
                        activity = activity,
                        key = R.string.popup_button_ok,
                        englishText = activity.getString(R.string.popup_button_ok)
                    )
                ) { dialogInterface, _ ->
                    val calendar = GregorianCalendar(timeZone)
                    // Seconds and milliseconds are never set, so they keep the current time's
                    // values. For example, picking 14:05 while the clock reads 37 seconds gives a
                    // timestamp at 14:05:37 plus the current milliseconds.
                    calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                    // HOUR_OF_DAY takes the picker's 0 to 23 hour directly, which matches the
                    // 24-hour view set in onViewCreated.
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
                    calendar.set(Calendar.MINUTE, timePicker.minute)
                    val timestamp = calendar.timeInMillis
                    callback?.onDateTimePicked(timestamp)
                    dialogInterface.dismiss()
                }.setNegativeButton(
                    cancelTitle ?: DynamicViewUtils.getTranslatedText(
                        activity = activity,
                        key = R.string.confirmation_activity_cancel,
                        englishText = activity.getString(R.string.confirmation_activity_cancel)
                    )
                ) { dialogInterface, _ ->
                    callback?.onDateTimePicked(null)
                    dialogInterface.dismiss()
                }
        val alertDialog = alertDialogBuilder.create()
        // getButton returns null until the dialog has been shown, so the button colours are
        // applied here once it appears.
        alertDialog.setOnShowListener {
            val negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(activity.uiParams.black50)
            val acceptButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            acceptButton?.setTextColor(activity.uiParams.primary100)
        }
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(activity.uiParams.black50)
        return alertDialog
    }

    /**
     * this is called when the view for this fragment should be created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the view built in onCreateDialog lets onViewCreated find the tab layout and
        // frame inside the dialog's own content.
        return dialogView
    }

    /**
     * this is called when the view have been created, so we can inflate the date and time picker and add it to the layout
     * as we need it, and apply the theme colors to these components
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as AbstractActivity? ?: return
        val layoutInflater = LayoutInflater.from(activity)
        // The not-null assertions make a layout without these ids fail right here rather than
        // later.
        val tabLayout = view.findViewById<TabLayout>(R.id.datetime_picker_as_tab)!!
        val dateTimeLayout = view.findViewById<FrameLayout>(R.id.datetime_layout)!!

        timePicker = layoutInflater.inflate(R.layout.dynamic_view_factory_dialog_time, null, false) as TimePicker
        datePicker = layoutInflater.inflate(R.layout.dynamic_view_factory_dialog_date, null, false) as DatePicker

        // Only non-null limits are applied; otherwise the picker keeps its own defaults.
        maxDate?.let { datePicker.maxDate = maxDate }
        minDate?.let {  datePicker.minDate = minDate }

        timePicker.setIs24HourView(true)

        // Clears whatever the inflated layout put in the frame, so only the chosen picker appears.
        dateTimeLayout.removeAllViews()
        when (pickerType) {
            PickerType.DateOnly -> {
                tabLayout.visibility = View.GONE
                dateTimeLayout.addView(datePicker)
            }
            PickerType.TimeOnly -> {
                tabLayout.visibility = View.GONE
                dateTimeLayout.addView(timePicker)
            }
            // Tab 0 is the date and tab 1 is the time, matching the order in which the tabs are
            // added below.
            PickerType.Full -> {
                tabLayout.visibility = View.VISIBLE
                tabLayout.addTab(tabLayout.newTab().setText(activity.getString(R.string.date)))
                tabLayout.addTab(tabLayout.newTab().setText(activity.getTranslatedText(R.string.time)))
                val indicatorDrawable = AppCompatResources.getDrawable(activity, R.drawable.dynamic_view_factory_tab_indicator)
                indicatorDrawable?.setColorFilter(activity.uiParams.primary100, PorterDuff.Mode.SRC_ATOP)
                tabLayout.setSelectedTabIndicator(indicatorDrawable)

                val drawable = AppCompatResources.getDrawable(activity, R.drawable.dynamic_view_factory_tab)
                // Tints the tab background with the primary colour, using the same SRC_ATOP mode
                // as the indicator above.
                drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(activity.uiParams.primary100,
                    BlendModeCompat.SRC_ATOP)
                tabLayout.background = drawable
                tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER)
                tabLayout.setTabTextColors(activity.uiParams.primary100, activity.uiParams.white100)
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The frame holds one picker at a time. Both pickers stay alive, so values
                        // set on one tab survive switching to the other and are still read by the
                        // positive button.
                        dateTimeLayout.removeAllViews()
                        val view = when (tab?.position) {
                            0 -> datePicker
                            1 -> timePicker
                            else -> null
                        }
                        dateTimeLayout.addView(view)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) { }
                    override fun onTabUnselected(tab: TabLayout.Tab?) { }
                })
                // The tabs were added before the listener was registered, so selecting the first
                // tab did not run it. The date picker is therefore added here directly as the
                // starting view.
                dateTimeLayout.addView(datePicker)
            }
        }

        // With no timestamp, both pickers keep their defaults. Otherwise the timestamp is split in
        // the dialog's time zone; for example, 09:30 in timeZone sets hour 9 and minute 30.
        currentTimeStamp?.let {
            /** date picker */
            val currentDays = Calendar.getInstance(timeZone).apply { timeInMillis = it }
            // The null listener means date changes are only read when the positive button is
            // pressed.
            datePicker.init(
                currentDays.get(Calendar.YEAR),
                currentDays.get(Calendar.MONTH),
                currentDays.get(Calendar.DAY_OF_MONTH),
                null
            )
            /** time picker */
            timePicker.hour = currentDays.get(Calendar.HOUR_OF_DAY)
            timePicker.minute = currentDays.get(Calendar.MINUTE)
        }

        // themes all edit texts inside the pickers whenever the layout changes
        dialogView.addOnLayoutChangeListener { changedView, _, _, _, _, _, _, _, _ ->
            val edittextList = getAllViewChildrenRecursively(changedView).filterIsInstance<AppCompatEditText>()
            edittextList.forEach { editText ->
                editText.background = BaseAppCompatEditText.getThemedEditTextBackground(activity)
            }
        }
    }

    /**
     * Receives epoch milliseconds from the positive button, or null from the negative one.
     */
    interface DateTimePickerWithCallbackCallback {
        fun onDateTimePicked(timestamp: Long?)
    }

    enum class PickerType {
        DateOnly, TimeOnly, Full
    }

    companion object {
        /**
         * Themes edit texts the same way the layout listener in onViewCreated does. The position
         * arguments follow the shape of View.OnLayoutChangeListener and are not used.
         */
        @JvmStatic
        fun themeEditTexts(
            activity: AbstractActivity, view: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            getAllViewChildrenRecursively(view).filterIsInstance<AppCompatEditText>().forEach { editText ->
                editText.background = BaseAppCompatEditText.getThemedEditTextBackground(activity)
            }
        }

        /**
         * Collects only leaf views, depth-first in child order. A ViewGroup itself never appears
         * in the list, and an empty ViewGroup yields an empty list. For example, a frame holding a
         * LinearLayout with two EditTexts returns just those two EditTexts.
         */
        fun getAllViewChildrenRecursively(view: View): ArrayList<View> {
            val flatChildrenList = ArrayList<View>()
            if (view !is ViewGroup) {
                flatChildrenList.add(view)
                return flatChildrenList
            }
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                flatChildrenList.addAll(getAllViewChildrenRecursively(child))
            }
            return flatChildrenList
        }
    }
}
