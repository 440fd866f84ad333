/*
 * Shows one journey's roadmap built in code: a header with labels, times and duration, one text
 * row per section, a bookmark toggle, a guidance button and up to two host action buttons.
 * Arguments come from newInstance, with ids, labels and a bike type, or from
 * newInstanceFromFavorite, with only a travel id and a request, so each argument read has a
 * fallback. onViewCreated wires the buttons, subscribes to the roadmap and bookmark state, then
 * starts the fetch; each roadmap value rebuilds the header, rows and host actions.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import com.garlato.navitia.sdk.ui.journey.core.SharedRoadmapScreenData
import com.garlato.navitia.sdk.ui.journey.core.SharedSelectedJourneyModel
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.di.journeyComponent
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.navitiaTime
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import javax.inject.Inject

/**
 * The roadmap of one journey, found again by its id (else by its travel id): its times and duration,
 * its steps, and its bookmark.
 */
class RoadmapFragment : JourneyBaseFragment() {

    /**
     * Filled by the inject call in onAttach, before the lazy viewModel first reads it in
     * onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: RoadmapViewModel by viewModels { viewModelFactory }

    /**
     * Hook run first on every back press, before the back stack is popped or the activity
     * finished; does nothing unless set.
     */
    internal var onBackExternal: () -> Unit = {}

    private lateinit var textViewRoadmap: TextView
    private lateinit var layoutSections: LinearLayout
    private lateinit var buttonBookmark: Button
    private lateinit var buttonGuidance: Button
    private lateinit var buttonPrimary: Button
    private lateinit var buttonSecondary: Button

    /**
     * Read from the arguments on each access; an absent id becomes an empty string.
     */
    private val travelId: String
        get() = requireArguments().getString(ARG_TRAVEL_ID).orEmpty()

    /**
     * Null for a favorite, since newInstanceFromFavorite stores no journey id.
     */
    private val journeyId: String?
        get() = requireArguments().getString(ARG_JOURNEY_ID)

    /**
     * A missing request falls back to a default JourneysRequest; getParcelable(String) is
     * deprecated on newer Android levels.
     */
    @Suppress("DEPRECATION")
    private val journeysRequest: JourneysRequest
        get() = requireArguments().getParcelable(ARG_JOURNEYS_REQUEST) ?: JourneysRequest()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    /**
     * Views are added top to bottom in this order; the two host action buttons stay hidden until
     * showHostActions finds an action for them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            textViewRoadmap = TextView(context).also { addView(it) }
            layoutSections = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { addView(it) }
            buttonBookmark = Button(context).also { addView(it) }
            buttonGuidance = Button(context).apply { id = R.id.button_roadmap_guidance; setText(R.string.navitia_journey_guidance) }.also { addView(it) }
            buttonPrimary = Button(context).apply { visibility = View.GONE }.also { addView(it) }
            buttonSecondary = Button(context).apply { visibility = View.GONE }.also { addView(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val request = journeysRequest
        buttonBookmark.setOnClickListener {
            // Favorites are saved with the labels of the request, not with the label arguments.
            viewModel.toggleBookmark(travelId, request.originLabel, request.destinationLabel)
        }
        buttonGuidance.setOnClickListener {
            // Opens the guidance screen through navigateTo in the container that holds this view,
            // passing the same travel id, request and journey id.
            navigateTo(parentFragmentManager, view.parentId(), GuidanceFragment.newInstance(travelId, request, journeyId))
        }
        viewLifecycleOwner.observe(viewModel.roadmap, ::showRoadmap)
        viewLifecycleOwner.observe(viewModel.isBookmarked) { buttonBookmark.text = if (it == true) "★" else "☆" }
        viewModel.fetchRoadmap(request, requestParams(), travelId, journeyId)
    }

    /**
     * With no bike type, as for a favorite, with a stored value of another type, or with no mode
     * name, the default params are returned.
     */
    private fun requestParams(): JourneysRequestParams {
        @Suppress("DEPRECATION")
        val modes = (requireArguments().getSerializable(ARG_BIKE_JOURNEY_TYPE) as? BikeJourneyType)?.modeName
            ?.let { mutableSetOf(it) } ?: return JourneysRequestParams()
        // Otherwise a mode name m fills the first section, last section and direct path modes with
        // a set holding only m; toMutableSet gives each field its own set, so changing one does
        // not change the others.
        return JourneysRequestParams(firstSectionModes = modes, lastSectionModes = modes.toMutableSet(), directPathModes = modes.toMutableSet())
    }

    private fun showRoadmap(journey: JourneyResultModel?) {
        // Label arguments are absent for a favorite, so the request's labels are used instead.
        val origin = requireArguments().getString(ARG_ORIGIN_LABEL) ?: journeysRequest.originLabel
        val destination = requireArguments().getString(ARG_DESTINATION_LABEL) ?: journeysRequest.destinationLabel
        // Lines with no data drop out: with no journey only the labels line is shown, and a
        // negative travelDuration hides only the duration.
        textViewRoadmap.text = listOfNotNull(
            "$origin → $destination",
            journey?.let { "${it.departure.navitiaTime(resources)} - ${it.arrival.navitiaTime(resources)}" },
            journey?.travelDuration?.takeIf { it >= 0 }?.let { requireContext().duration(it) }
        ).joinToString("\n")
        // Cleared first so each new roadmap value replaces the rows instead of adding to them; a
        // null journey leaves no rows.
        layoutSections.removeAllViews()
        journey?.sections?.forEach { layoutSections.addView(sectionView(it)) }
        showHostActions()
    }

    /*** A step of the journey: its times, its line or mode, and where it leads. */
    private fun sectionView(section: SectionModel) = TextView(requireContext()).apply {
        // 8 dp in px, truncated: 24 px at density 3.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // Parts with no data drop out and the rest are joined by two spaces: the label is the line
        // code, else the mode name, else the section type name, and the from → to part is kept
        // when either end is non-blank.
        text = listOfNotNull(
            "${section.departure.navitiaTime(resources)} - ${section.arrival.navitiaTime(resources)}",
            section.line?.code ?: section.mode?.modeName ?: section.type.typeName,
            "${section.from} → ${section.to}".takeIf { section.from.isNotBlank() || section.to.isNotBlank() },
            requireContext().duration(section.duration)
        ).joinToString("  ")
        section.line?.let { setBackgroundColor(it.color); setTextColor(it.textColor) }
    }

    /*** The host's own actions on this journey (e.g. book a parking), as its roadmap delegate allows them. */
    private fun showHostActions() {
        // With no roadmap delegate set the host buttons are left as they are, which is hidden at
        // first.
        val delegate = JourneyUI.instance.roadmapDelegate ?: return
        // The delegate gets the request with an empty list for the selected journey.
        val data = SharedRoadmapScreenData(journeysRequest, SharedSelectedJourneyModel(emptyList()))
        val actions = delegate.allowedRoadmapScreenActionsFor(data)
        // Each button's click calls back into the delegate with the same data its action was
        // checked with.
        buttonPrimary.bindAction(actions.buttonPrimary) { delegate.onPrimaryButtonActionTriggered(data) }
        buttonSecondary.bindAction(actions.buttonSecondary) { delegate.onSecondaryButtonActionTriggered(data) }
    }

    private fun Button.bindAction(action: JourneyRoadmapDelegate.InjectableRoadmapScreenAction?, onClick: () -> Unit) {
        // A null action hides the button; otherwise it is shown with the action's title and a
        // listener that replaces any earlier one.
        visibility = if (action == null) View.GONE else View.VISIBLE
        action ?: return
        setText(action.titleRes)
        setOnClickListener { onClick() }
    }

    override fun onBackPressed() {
        onBackExternal()
        // With entries on the parent back stack the base fragment handles the back press; with
        // none the hosting activity is finished, if still attached.
        if (parentFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            activity?.finish()
        }
    }

    companion object {
        private const val ARG_JOURNEY_TYPE = "journey:arg:JourneyType"
        private const val ARG_JOURNEY_ID = "journey:arg:JourneyId"
        private const val ARG_TRAVEL_ID = "journey:arg:TravelId"
        private const val ARG_ORIGIN_ID = "journey:arg:OriginId"
        private const val ARG_ORIGIN_LABEL = "journey:arg:OriginLabel"
        private const val ARG_DESTINATION_ID = "journey:arg:DestinationId"
        private const val ARG_DESTINATION_LABEL = "journey:arg:DestinationLabel"
        private const val ARG_BIKE_JOURNEY_TYPE = "journey:arg:BikeJourneyType"
        private const val ARG_HAS_REAL_TIME = "journey:arg:HasRealTime"
        private const val ARG_JOURNEYS_REQUEST = "journey:arg:JourneysRequest"

        /*** [origin] and [destination] are the (id, label) pairs of the search. */
        @JvmStatic
        fun newInstance(
            journeyType: JourneyType,
            journeyId: String,
            travelId: String,
            origin: Pair<String, String>,
            destination: Pair<String, String>,
            bikeJourneyType: BikeJourneyType,
            hasRealTime: Boolean,
            journeysRequest: JourneysRequest
        ) = RoadmapFragment().apply {
            // Ids and labels are stored under separate keys; the bike type is read back in
            // requestParams through getSerializable.
            arguments = bundleOf(
                ARG_JOURNEY_TYPE to journeyType,
                ARG_JOURNEY_ID to journeyId,
                ARG_TRAVEL_ID to travelId,
                ARG_ORIGIN_ID to origin.first,
                ARG_ORIGIN_LABEL to origin.second,
                ARG_DESTINATION_ID to destination.first,
                ARG_DESTINATION_LABEL to destination.second,
                ARG_BIKE_JOURNEY_TYPE to bikeJourneyType,
                ARG_HAS_REAL_TIME to hasRealTime,
                ARG_JOURNEYS_REQUEST to journeysRequest
            )
        }

        /*** The roadmap of a favorite journey, searched again with [journeysRequest]. */
        @JvmStatic
        fun newInstanceFromFavorite(travelId: String, journeysRequest: JourneysRequest) = RoadmapFragment().apply {
            // Only the travel id and request are stored, so journeyId is null, the labels come
            // from the request and requestParams returns the defaults.
            arguments = bundleOf(
                ARG_TRAVEL_ID to travelId,
                ARG_JOURNEYS_REQUEST to journeysRequest
            )
        }
    }
}
