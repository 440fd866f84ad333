/*
 * Shows a dialog where the user picks whether a journey time is a departure or an arrival, and
 * then picks a date and a time. The initial mode and DateTime come from the arguments that
 * newInstance writes. The picked value is kept in `selection`, which the date picker, the time
 * picker and the Now button each update. The departure/arrival choice lives in a local variable
 * that the tab listeners change and the OK listener reads. The OK callback arrives as a fragment
 * result under simpleTag and must be delivered before OK is tapped, because `onOkClick` is
 * lateinit.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.os.ConfigurationCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseDialogFragment
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyDateTimeDialogFragmentBinding
import java.util.Locale
import org.joda.time.DateTime

/**
 * Covers the deprecated untyped Bundle.get calls used to read the arguments and the callback.
 */
@Suppress("DEPRECATION")
class DateTimeDialogFragment : JourneyBaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy, so view code must only run between those two
     * calls.
     */
    private var binding: NavitiaJourneyDateTimeDialogFragmentBinding? = null
    /**
     * Holds the value OK will deliver; date picks replace only the date, and time picks replace
     * only the time with seconds and millis zeroed.
     */
    private lateinit var selection: DateTime
    private lateinit var onOkClick: (JourneysRequest.DateTimeRepresents, DateTime) -> Unit

    /**
     * Only the first configured locale is checked, and it must equal one of three constants
     * exactly. For example, fr_FR gives "EEEE d MMMM", while fr_BE falls through to the
     * English-style patterns.
     */
    private fun getDatePattern(res: Resources, isAbbreviated: Boolean = false): String {
        val locales = ConfigurationCompat.getLocales(res.configuration)
        val isFrench = locales[0].let { it == Locale.CANADA_FRENCH || it == Locale.FRANCE || it == Locale.FRENCH }
        return when {
            isFrench && isAbbreviated -> "EEE d MMM"
            isFrench -> "EEEE d MMMM"
            isAbbreviated -> "EEE, MMM d"
            else -> "EEEE, MMMM d"
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroy.
     */
    private fun requireBinding(): NavitiaJourneyDateTimeDialogFragmentBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NavitiaJourneyDateTimeDialogFragmentBinding.inflate(inflater, container, false)
        // Makes the window background transparent so that only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declared var because the tab click listeners reassign it; the OK listener captures the
        // variable itself, so it sees the tab chosen at click time.
        var departureArrival = requireArguments().get(ARG) as JourneysRequest.DateTimeRepresents
        selection = requireArguments().get("journey:arg:selection") as DateTime

        // Registered with this fragment as lifecycle owner; the callback is stored whenever the
        // parent sets a result bundle carrying ON_OK_CLICK.
        parentFragmentManager.setFragmentResultListener(
            simpleTag,
            this,
        ) { _, bundle ->
            onOkClick = bundle.get(ON_OK_CLICK) as (JourneysRequest.DateTimeRepresents, DateTime) -> Unit
        }

        with(requireBinding().viewDateTimeDialogHeaderBackground) {
            backgroundTint(colors.secondary.value)
        }
        with(requireBinding().viewDateTimeDialogDepartureArrivalBackground) {
            backgroundTint(colors.secondary.lightBackground)
        }

        /*
         * Departure / arrival
         */
        with(requireBinding().textViewDateTimeDialogDeparture) {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // The initially selected tab is highlighted without animation, so the indicator is
            // simply placed when the dialog opens.
            if (departureArrival == JourneysRequest.DateTimeRepresents.DEPARTURE) {
                backgroundTint(colors.secondary.contrast)
                setTextColor(colors.secondary.value)
                highlightTab(this, false)
            } else
                setTextColor(colors.secondary.contrast)
            setOnClickListener {
                highlightTab(this)
                departureArrival = JourneysRequest.DateTimeRepresents.DEPARTURE
            }
        }
        with(requireBinding().textViewDateTimeDialogArrival) {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // Mirrors the departure tab, so exactly one tab starts highlighted.
            if (departureArrival == JourneysRequest.DateTimeRepresents.ARRIVAL) {
                backgroundTint(colors.secondary.contrast)
                setTextColor(colors.secondary.value)
                highlightTab(this, false)
            } else
                setTextColor(colors.secondary.contrast)
            setOnClickListener {
                highlightTab(this)
                departureArrival = JourneysRequest.DateTimeRepresents.ARRIVAL
            }
        }

        /*
         * Date picker
         */
        with(requireBinding().datePickerDateTimeDialog) {
            // Joda months run 1–12 and DatePicker months run 0–11, so March (3) is passed as 2;
            // the listener converts back in onDatePicked.
            init(selection.year, selection.monthOfYear - 1, selection.dayOfMonth) { _, year, month, day ->
                onDatePicked(this, year, month, day)
            }
            // Limits picking to the span from the current moment to one year later, in the same
            // timezone adjustment used by resetToNow.
            val now = DateTime.now().timezoned()
            minDate = now.millis
            maxDate = now.plusYears(1).millis
        }

        /*
         * Time picker
         */
        with(requireBinding().materialButtonDateTimeDialogSwitchToTime) {
            backgroundTint(colors.secondary.value)
            iconTint = ColorStateList.valueOf(colors.secondary.contrast)
            typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
            setTextColor(colors.secondary.contrast)
            // Starts with the initial time; onTimePicked rewrites this label after each change.
            text = selection.format(DateTimePattern.time(resources))
            setOnClickListener { showTimeView(it) }
        }
        with(requireBinding().timePickerDateTimeDialog) {
            // Uses a 24-hour clock when the resources report French and a 12-hour clock otherwise.
            setIs24HourView(resources.isFrench)
            // Set before the change listener is attached, so this initial value does not pass
            // through onTimePicked.
            setPickerTime(this, selection.hourOfDay, selection.minuteOfHour)
            setOnTimeChangedListener { _, hourOfDay, minute ->
                onTimePicked(this, hourOfDay, minute)
            }
        }


        with(requireBinding().materialButtonDateTimeDialogSwitchToCalendar) {
            backgroundTint(colors.secondary.value)
            iconTint = ColorStateList.valueOf(colors.secondary.contrast)
            typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
            setTextColor(colors.secondary.contrast)
            // Labels the calendar switch with the full weekday/month date; onDatePicked keeps it
            // current.
            text = selection.format(getDatePattern(resources))
            setOnClickListener { showCalendarView(it) }
        }

        /*
         * Buttons
         */
        with(requireBinding().buttonDateTimeDialogNow) {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(colors.secondary.value)
            setOnClickListener { resetToNow(it) }
        }

        with(requireBinding().buttonDateTimeDialogCancel) {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(colors.secondary.value)
            setOnClickListener { dismissDialog(it) }
        }
        with(requireBinding().buttonDateTimeDialogOk) {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(colors.secondary.value)
            // Passes departureArrival as it stands when OK is tapped, not its value when the view
            // was built.
            setOnClickListener { confirmSelection(it, departureArrival) }
        }
    }

    /**
     * Moves the indicator view over the chosen tab by pinning all four of its sides to the tab.
     * The chosen tab is drawn at full opacity and the other tab is dimmed to 0.6.
     */
    private fun highlightTab(textView: TextView, animate: Boolean = true) {
        with(requireBinding().viewDateTimeDialogSelected) {
            forceVisible()
            if (animate) {
                // Must begin before applyTo so the 200 ms transition captures the constraint
                // change and animates the move.
                TransitionManager.beginDelayedTransition(
                    requireBinding().root,
                    AutoTransition().apply { duration = 200 }
                )
            }
        }
        textView.alpha = 1.0f
        textView.setTextColor(colors.secondary.invertedContrast)
        if (textView.id == requireBinding().textViewDateTimeDialogDeparture.id)
            with(requireBinding().textViewDateTimeDialogArrival) {
                alpha = 0.6f
                setTextColor(colors.secondary.contrast)
            }
        else
            with(requireBinding().textViewDateTimeDialogDeparture) {
                alpha = 0.6f
                setTextColor(colors.secondary.contrast)
            }
        // Clones the current layout so that only the indicator's constraints differ when applied.
        val constraints = ConstraintSet()
        constraints.clone(requireBinding().root)
        with(requireBinding().viewDateTimeDialogSelected) {
            constraints.connect(this.id, ConstraintSet.BOTTOM, textView.id, ConstraintSet.BOTTOM)
            constraints.connect(this.id, ConstraintSet.END, textView.id, ConstraintSet.END)
            constraints.connect(this.id, ConstraintSet.TOP, textView.id, ConstraintSet.TOP)
            constraints.connect(this.id, ConstraintSet.START, textView.id, ConstraintSet.START)
        }
        constraints.applyTo(requireBinding().root)
    }

    // month is 1-based (Joda) while DatePicker expects a 0-based month
    private fun setPickerDate(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // For example, Joda December (12) becomes DatePicker month 11.
        datePicker.updateDate(year, month - 1, day)
    }

    private fun setPickerTime(timePicker: TimePicker, hour: Int, minute: Int) {
        timePicker.hour = hour
        timePicker.minute = minute
    }

    /**
     * Shows the time panel and hides the calendar panel; showCalendarView does the reverse, so
     * only one panel shows at a time.
     */
    private fun showTimeView(view: View) {
        requireBinding().linearLayoutDateTimeDialogCalendar.forceGone()
        requireBinding().linearLayoutDateTimeDialogTime.forceVisible()
    }

    private fun showCalendarView(view: View) {
        requireBinding().linearLayoutDateTimeDialogTime.forceGone()
        requireBinding().linearLayoutDateTimeDialogCalendar.forceVisible()
    }

    /**
     * Moves both pickers to the current moment. selection is assigned last, so it ends up as now
     * with seconds and millis cleared, whatever the picker listeners did.
     */
    private fun resetToNow(view: View) {
        val now = DateTime.now().timezoned()
        setPickerDate(requireBinding().datePickerDateTimeDialog, now.year, now.monthOfYear, now.dayOfMonth)
        setPickerTime(requireBinding().timePickerDateTimeDialog, now.hourOfDay, now.minuteOfHour)
        selection = now
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    /**
     * Hands the chosen mode and date-time to the parent's callback, then closes the dialog.
     */
    private fun confirmSelection(view: View, dateTimeRepresents: JourneysRequest.DateTimeRepresents) {
        onOkClick(dateTimeRepresents, selection)
        dismiss()
    }

    private fun onDatePicked(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // Adds 1 to return to Joda's 1-based month; withDate keeps the existing time of day.
        selection = selection.withDate(year, month + 1, day)
        requireBinding().materialButtonDateTimeDialogSwitchToCalendar.text = selection.format(getDatePattern(datePicker.resources))
    }

    private fun onTimePicked(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        // Zeroing seconds and millis keeps selection on whole minutes, as the picker shows.
        selection = selection.withTime(hourOfDay, minute, 0, 0)
        requireBinding().materialButtonDateTimeDialogSwitchToTime.text = selection.format(DateTimePattern.time(timePicker.resources))
    }

    companion object {
        /**
         * The selection key is written as a literal here and again in onViewCreated, so the two
         * must stay identical.
         */
        private const val ARG = "journey:arg:dateTimeRepresents"
        const val ON_OK_CLICK = "journey:arg:onOkClick"

        @JvmStatic
        fun newInstance(dateTimeRepresents: JourneysRequest.DateTimeRepresents, selection: DateTime) =
            DateTimeDialogFragment().apply {
                // Both values go into the arguments Bundle, which onViewCreated reads back with
                // casts to the same types.
                arguments = bundleOf(
                    ARG to dateTimeRepresents,
                    "journey:arg:selection" to selection
                )
            }
    }
}
