/*
 * Builds a padded vertical layout in code: the journey's times, then one checkbox for each entry
 * of LEVELS. Each level stands for a set of disruption effects. The working set of hidden effects
 * starts from the arguments. Each toggle updates that set, writes it back to the arguments and
 * passes a copy to onFilterChanged. showTrafficReportBottomSheet fills the arguments and sets the
 * callback before showing the sheet.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.extension.navitiaTime
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the traveler choose the disruption levels that the journeys list shows. The filter holds
 * the hidden Navitia effects; each change is handed back at once.
 */
class TrafficReportBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * A plain field, not kept in the arguments. It is set by showTrafficReportBottomSheet, and the
     * default ignores changes.
     */
    internal var onFilterChanged: (Set<String>) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when no arguments are set, so the sheet must be built with ARG_FILTER and
        // ARG_JOURNEY.
        val args = requireArguments()
        val hidden = args.getStringArrayList(ARG_FILTER).orEmpty().toMutableSet()
        // 16 dp in pixels: at density 2.0 this gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // Each stored time is formatted with navitiaTime, and the times are joined with " - ".
            addView(TextView(context).apply { text = args.getStringArrayList(ARG_JOURNEY).orEmpty().joinToString(" - ") { it.navitiaTime(resources) } })
            LEVELS.forEach { (effects, label) ->
                addView(CheckBox(context).apply {
                    setText(label)
                    // A box is checked only while none of its effects is hidden. Example: with
                    // hidden {"DETOUR"}, the last level shows unchecked and the other two checked.
                    isChecked = effects.none { it in hidden }
                    setOnCheckedChangeListener { _, checked ->
                        if (checked) hidden -= effects else hidden += effects
                        // Kept in the arguments, so a sheet the system recreates shows the current choice.
                        args.putStringArrayList(ARG_FILTER, ArrayList(hidden))
                        // A copy is passed so the receiver cannot change the set the sheet keeps
                        // editing. Unchecking the delays level, for example, adds REDUCED_SERVICE
                        // and SIGNIFICANT_DELAYS to the hidden set.
                        onFilterChanged(hidden.toSet())
                    }
                })
            }
        }
    }

    companion object {
        const val TAG = "journey:tag:TrafficReportBottomSheetDialogFragment"
        internal const val ARG_FILTER = "journey:arg:DisruptionFilter"
        internal const val ARG_JOURNEY = "journey:arg:Journey"

        /**
         * The sets do not overlap, so toggling one level never changes the state of another box.
         */
        private val LEVELS = listOf(
            setOf("NO_SERVICE") to R.string.navitia_journey_traffic_blocking,
            setOf("REDUCED_SERVICE", "SIGNIFICANT_DELAYS") to R.string.navitia_journey_traffic_delays,
            setOf("DETOUR", "ADDITIONAL_SERVICE", "MODIFIED_SERVICE", "OTHER_EFFECT", "UNKNOWN_EFFECT", "STOP_MOVED")
                to R.string.navitia_journey_traffic_others
        )
    }
}

/*** Shows the disruption levels of the journeys list for [journey], the one at [position]. */
internal fun showTrafficReportBottomSheet(
    fragmentManager: FragmentManager,
    journey: JourneyResultModel,
    filter: Set<String>,
    @Suppress("UNUSED_PARAMETER") position: Int,
    onFilterChanged: (Set<String>) -> Unit
) {
    // The filter is copied into an ArrayList for the bundle. The journey is stored as two entries,
    // departure then arrival, which the sheet reads back as a string list.
    TrafficReportBottomSheetDialogFragment().apply {
        arguments = bundleOf(
            TrafficReportBottomSheetDialogFragment.ARG_FILTER to ArrayList(filter),
            TrafficReportBottomSheetDialogFragment.ARG_JOURNEY to arrayListOf(journey.departure, journey.arrival)
        )
        this.onFilterChanged = onFilterChanged
    }.show(fragmentManager, TrafficReportBottomSheetDialogFragment.TAG)
}
