/*
 * Shows one ridesharing journey as a single text view: the origin and destination labels, then its
 * times and duration once loaded. newInstance packs the search into the arguments, and onAttach
 * injects the ViewModel factory. onViewCreated subscribes showRidesharing to the ViewModel's
 * journey and asks it to fetch that journey by id with the stored request. Each new value rebuilds
 * the whole text from the arguments and the journey.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.di.journeyComponent
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.navitiaTime
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject

/*** The details of one ridesharing journey of the search, found again by its id. */
class RidesharingFragment : JourneyBaseFragment() {

    /**
     * Filled by the inject call in onAttach; the lazy viewModel reads it on first use in
     * onViewCreated, so that order must hold.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: RidesharingViewModel by viewModels { viewModelFactory }

    /**
     * Set in onCreateView and rewritten in full by showRidesharing.
     */
    private lateinit var textViewRidesharing: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also { textViewRidesharing = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // getParcelable(String) is deprecated on newer Android levels; a missing request falls
        // back to a default JourneysRequest.
        @Suppress("DEPRECATION")
        val request = args.getParcelable(ARG_JOURNEYS_REQUEST) ?: JourneysRequest()
        // Subscribed before the fetch so the result is not missed; LiveData also hands its last
        // value to a recreated view.
        viewLifecycleOwner.observe(viewModel.ridesharing, ::showRidesharing)
        // Uses default request params, and a missing journey id becomes an empty string; the fetch
        // runs again each time the view is created.
        viewModel.fetchRidesharing(request, JourneysRequestParams(), args.getString(ARG_JOURNEY_ID).orEmpty())
    }

    private fun showRidesharing(journey: JourneyResultModel?) {
        val args = requireArguments()
        // listOfNotNull drops the lines that have no data: with no journey only the labels line
        // remains, and a negative travelDuration drops just the duration line.
        textViewRidesharing.text = listOfNotNull(
            "${args.getString(ARG_ORIGIN_LABEL)} → ${args.getString(ARG_DESTINATION_LABEL)}",
            journey?.let { "${it.departure.navitiaTime(resources)} - ${it.arrival.navitiaTime(resources)}" },
            journey?.travelDuration?.takeIf { it >= 0 }?.let { requireContext().duration(it) }
        ).joinToString("\n")
    }

    companion object {
        private const val ARG_JOURNEY_ID = "journey:arg:JourneyId"
        private const val ARG_TRAVEL_ID = "journey:arg:TravelId"
        private const val ARG_ORIGIN_ID = "journey:arg:OriginId"
        private const val ARG_ORIGIN_LABEL = "journey:arg:OriginLabel"
        private const val ARG_DESTINATION_ID = "journey:arg:DestinationId"
        private const val ARG_DESTINATION_LABEL = "journey:arg:DestinationLabel"
        private const val ARG_JOURNEYS_REQUEST = "journey:arg:JourneysRequest"

        /*** [origin] and [destination] are the (id, label) pairs of the search. */
        @JvmStatic
        fun newInstance(
            journeyId: String,
            travelId: String,
            origin: Pair<String, String>,
            destination: Pair<String, String>,
            journeysRequest: JourneysRequest
        ) = RidesharingFragment().apply {
            // Ids and labels are stored under separate keys, and the request is read back with
            // getParcelable in onViewCreated.
            arguments = bundleOf(
                ARG_JOURNEY_ID to journeyId,
                ARG_TRAVEL_ID to travelId,
                ARG_ORIGIN_ID to origin.first,
                ARG_ORIGIN_LABEL to origin.second,
                ARG_DESTINATION_ID to destination.first,
                ARG_DESTINATION_LABEL to destination.second,
                ARG_JOURNEYS_REQUEST to journeysRequest
            )
        }
    }
}
