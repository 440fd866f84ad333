/*
 * Shows a guidance screen for one journey: the origin and destination labels, the departure and
 * arrival times and a countdown. The arguments set by newInstance carry the request and the ids;
 * onViewCreated observes the view model's journey and asks it to search again, and each journey
 * emitted, or null, redraws a single text view. Times arrive as Navitia strings and are parsed in
 * the configured timezone; a missing or unparsable time drops the lines that need it.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.di.journeyComponent
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Follows one journey, found again by its travel id: where it leads, when to leave, and the time
 * left until the departure or, once under way, until the arrival.
 */
class GuidanceFragment : JourneyBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: GuidanceViewModel by viewModels { viewModelFactory }

    private lateinit var textViewGuidance: TextView

    /**
     * Read from the arguments on each access, not cached; with no stored request a new default
     * JourneysRequest is used.
     */
    @Suppress("DEPRECATION")
    private val journeysRequest: JourneysRequest
        get() = requireArguments().getParcelable(ARG_JOURNEYS_REQUEST) ?: JourneysRequest()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before the viewModels delegate is first read, since that delegate
        // needs viewModelFactory; attaching comes before any view callback.
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(colors.primary.value)
            // Converts 16 dp to whole pixels, e.g. 32 px at a density of 2.0, with any fraction
            // truncated.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // Kept in a field so showGuidance can redraw it; it is set here, before onViewCreated
            // starts observing.
            textViewGuidance = TextView(context).apply {
                setTextColor(colors.primary.contrast)
                textSize = 18f
            }.also { addView(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to the view lifecycle, so updates stop reaching showGuidance once
        // the view is destroyed.
        viewLifecycleOwner.observe(viewModel.journey, ::showGuidance)
        // Default JourneysRequestParams are used; a missing travel id becomes an empty string, and
        // a null journey id leaves the match to the travel id.
        viewModel.fetchJourney(
            journeysRequest, JourneysRequestParams(), requireArguments().getString(ARG_TRAVEL_ID).orEmpty(), requireArguments().getString(ARG_JOURNEY_ID)
        )
    }

    private fun showGuidance(journey: JourneyResultModel?) {
        val request = journeysRequest
        // DateTimeZone.forID throws on an unknown zone id, so config.timezone must hold a valid
        // one.
        val zone = DateTimeZone.forID(config.timezone)
        val parser = DateTimeFormat.forPattern(NAVITIA_DATE_TIME).withZone(zone)
        val format = DateTimeFormat.forPattern(DateTimePattern.time(resources))
        // A string that does not match the pattern gives null instead of throwing; a null
        // departure hides the times line, a null arrival leaves its end empty.
        val departure = journey?.let { runCatching { parser.parseDateTime(it.departure) }.getOrNull() }
        val arrival = journey?.let { runCatching { parser.parseDateTime(it.arrival) }.getOrNull() }
        val now = DateTime.now(zone)
        // listOfNotNull drops absent lines, so with no journey only the labels line shows.
        textViewGuidance.text = listOfNotNull(
            "${request.originLabel} → ${request.destinationLabel}",
            departure?.let { "${format.print(it)} - ${arrival?.let(format::print).orEmpty()}" },
            when {
                // Without both times no countdown is shown.
                departure == null || arrival == null -> null
                // Before departure it counts the seconds left until leaving, e.g. 10:00 now and a
                // 10:05 departure gives 300 seconds.
                now.isBefore(departure) -> "↦ " + requireContext().duration(((departure.millis - now.millis) / 1000).toInt())
                // Under way it counts the seconds left until arrival; once arrival has passed the
                // else branch shows nothing.
                now.isBefore(arrival) -> "⇥ " + requireContext().duration(((arrival.millis - now.millis) / 1000).toInt())
                else -> null
            }
        ).joinToString("\n")
    }

    companion object {
        private const val ARG_TRAVEL_ID = "journey:arg:TravelId"
        private const val ARG_JOURNEY_ID = "journey:arg:JourneyId"
        private const val ARG_JOURNEYS_REQUEST = "journey:arg:JourneysRequest"
        /**
         * Four-digit year, month and day, a literal T, then hours, minutes and seconds, all
         * without separators.
         */
        private const val NAVITIA_DATE_TIME = "yyyyMMdd'T'HHmmss"

        @JvmStatic
        fun newInstance(travelId: String, journeysRequest: JourneysRequest, journeyId: String?) = GuidanceFragment().apply {
            // The journey id may be null; the fragment then follows the first journey that has the
            // same travel id.
            arguments = bundleOf(ARG_TRAVEL_ID to travelId, ARG_JOURNEYS_REQUEST to journeysRequest, ARG_JOURNEY_ID to journeyId)
        }
    }
}
