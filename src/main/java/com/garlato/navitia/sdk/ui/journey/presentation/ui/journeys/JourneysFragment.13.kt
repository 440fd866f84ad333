package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.LocationSource
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.core.ImpossibleJourneysRequestException
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import javax.inject.Inject

class JourneysFragment : JourneyBaseFragment() {

    private lateinit var mode: Mode

    /**
     * A mode representing the screen currently displayed.
     */
    enum class Mode {
        /**
         * Display the auto-completion view.
         */
        AUTO_COMPLETION,

        /**
         * Display the journeys view.
         */
        JOURNEYS,

        /**
         * Display the saved journeys view.
         */
        SAVED_JOURNEYS
    }

    /**
     * Describes the origin or the destination of a journey request.
     *
     * DEPARTURE: the origin.
     * ARRIVAL: the destination.
     */
    enum class JourneyEndpoint {
        /**
         * Origin of the journey request.
         */
        DEPARTURE,

        /**
         * Destination of the journey request.
         */
        ARRIVAL
    }

    /**
     * Describes the state of the origin or the destination of a journey request.
     */
    enum class FieldState {
        /**
         * The field is cleared.
         */
        CLEARED,

        /**
         * The field is not set.
         */
        EMPTY,

        /**
         * The field is filled with a value.
         */
        FILLED,

        /**
         * The field is set to "my position".
         */
        MY_POSITION
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null

    private var drawerMenuHidden: Boolean = false
    private lateinit var contrastColors: ColorStateList

    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null

    internal lateinit var originState: MutablePair<FieldState, FieldState>
    internal lateinit var destinationState: MutablePair<FieldState, FieldState>

    // IDs and labels saved before clearing some fields so the user can click on a
    // clear button by mistake and still get his previous value back.
    private lateinit var destinationId: String
    private lateinit var destinationLabel: String
    private lateinit var originId: String
    private lateinit var originLabel: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal var onBackExternal: () -> Unit = {}

    override fun onBackPressed() {
        when (viewModel.currentMode) {
            Mode.JOURNEYS -> {
                viewModel.cancelNextDeparturesTimer()

                // In search-only mode, back leaves this screen instead of switching to the saved
                // journeys.
                if (config.features.searchOnly) {
                    navigationListener?.onBack(JourneyNavigationListener.Event.JOURNEYS_BACK_TO_EXTERNAL)
                    onBackExternal()
                    // Pops the parent back stack when it has an entry; with an empty stack, the
                    // activity is finished instead.
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        super.onBackPressed()
                    } else {
                        activity?.finish()
                    }
                } else {
                    switchToSavedJourneys()
                }
            }
            Mode.AUTO_COMPLETION -> {
                requireView().hideKeyboard()
                // The fragment's own `mode` decides where back leads from auto-completion.
                // JOURNEYS returns to the results; any other value drops both endpoints and shows
                // the saved journeys.
                if (mode == Mode.JOURNEYS) {
                    if (isLocationStateFilled(originState) && isLocationStateFilled(destinationState)) {
                        // Evaluated once, before either field gets restored.
                        val anyFieldUnset = (originState.second != FieldState.FILLED && originState.second != FieldState.MY_POSITION) ||
                                (destinationState.second != FieldState.FILLED && destinationState.second != FieldState.MY_POSITION)

                        // Restores the origin saved before it was cleared when it is still cleared
                        // or either side lacks a value. Nothing happens unless both the saved id
                        // and the saved label are non-blank.
                        if ((originState.second == FieldState.CLEARED || anyFieldUnset) &&
                                originId.isNotBlank() && originLabel.isNotBlank()) {
                            viewModel.journeysRequest.originId = originId
                            viewModel.journeysRequest.originLabel = originLabel

                            // Blanking the saved values makes the restore happen once, so a later
                            // back press cannot bring back a stale endpoint.
                            originId = ""
                            originLabel = ""

                            binding.clearableEditTextJourneysOrigin.clearText()
                            binding.textViewJourneysOrigin.text = chooseDisplayText(viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel)

                            // The field state is only put back to `first` when that was an actual
                            // value (FILLED or MY_POSITION). Otherwise the state set while editing
                            // stays.
                            if (originState.first == FieldState.FILLED || originState.first == FieldState.MY_POSITION) {
                                originState.setFieldState(originState.first)
                            }
                        }

                        // Same restore as the origin, using the same `anyFieldUnset` computed
                        // before the origin was touched.
                        if ((destinationState.second == FieldState.CLEARED || anyFieldUnset) &&
                                destinationId.isNotBlank() && destinationLabel.isNotBlank()) {
                            viewModel.journeysRequest.destinationId = destinationId
                            viewModel.journeysRequest.destinationLabel = destinationLabel

                            destinationId = ""
                            destinationLabel = ""

                            binding.clearableEditTextJourneysDestination.clearText()
                            binding.textViewJourneysDestination.text = chooseDisplayText(viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel)

                            if (destinationState.first == FieldState.FILLED || destinationState.first == FieldState.MY_POSITION) {
                                destinationState.setFieldState(destinationState.first)
                            }
                        }
                    }

                    refreshJourneyDisplay()
                    showJourneys(viewModel.journeys.value, viewModel.currentTab)

                    // Departures are refreshed only for the transports and ridesharing tabs; other
                    // tabs keep none.
                    if (viewModel.currentTab == JourneyType.TRANSPORTS) {
                        updateDepartures(viewModel.journeyDepartures.value)
                    }
                    if (viewModel.currentTab == JourneyType.RIDESHARING) {
                        updateDepartures(viewModel.ridesharingJourneyDepartures.value)
                    }
                } else {
                    clearRequestEndpoints(viewModel.journeysRequest)

                    binding.clearableEditTextJourneysOrigin.clearText()
                    binding.clearableEditTextJourneysDestination.clearText()

                    switchToSavedJourneys()
                }
            }
            Mode.SAVED_JOURNEYS -> {
                // Back from the saved journeys only leaves when the back button was requested at
                // creation; otherwise the press is ignored here.
                if (drawerMenuHidden) {
                    navigationListener?.onBack(JourneyNavigationListener.Event.JOURNEYS_BACK_TO_EXTERNAL)
                    onBackExternal()
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        super.onBackPressed()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStatusBarColor(colors.primary.darken)
        configureWindow()

        // An existing binding is reused when the view is recreated. It is only released in
        // onDestroy, not when the view is destroyed.
        if (_binding == null) {
            _binding = NavitiaJourneyFragmentJourneysBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onDestroy() {
        viewModel.cancelNextDeparturesTimer()
        _binding = null

        super.onDestroy()
    }

    override fun onResume() {
        if (viewModel.currentMode == Mode.AUTO_COMPLETION) {
            // "My position" is offered as a suggestion only while neither field already uses it.
            viewModel.fetchAutoCompletion(showMyPosition = originState.second != FieldState.MY_POSITION && destinationState.second != FieldState.MY_POSITION)
        }

        super.onResume()
    }

    override fun onStart() {
        // Location updates start only when the context reports location is available.
        if (requireContext().hasLocation) {
            startLocationUpdates()
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Every location in a batch is forwarded in order; with no listener set, they are
                // dropped.
                for (location in locationResult.locations) {
                    locationChangedListener?.onLocationChanged(location)
                }
            }
        }

        // A missing argument reads as false, which keeps the drawer menu.
        drawerMenuHidden = requireArguments().getBoolean(JourneysFragment.ARG_SHOW_BACK_BUTTON)
        // API 33 and later take the typed getParcelable; older versions fall back to the
        // deprecated untyped call.
        val journeyRequest: JourneysRequest? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(JourneysFragment.ARG_JOURNEYS_REQUEST, JourneysRequest::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(JourneysFragment.ARG_JOURNEYS_REQUEST)
        }

        // A missing request becomes an empty JourneysRequest, so later code never sees null.
        viewModel.journeysRequest = (journeyRequest ?: JourneysRequest()).apply {
            dateTime?.timezoned()
        }

        applyGradientBackground()
        setupToolbar()
        setupFields()
        setupInverterButton()
        updateQuickSettings()
        setupDateButtons()
        initViews()

        with(binding.contentLoadingProgressBarJourneys) {
            indeterminateTintList = ColorStateList.valueOf(colors.secondary.value)
        }

        setupContent()

        // Observers are registered before the state below is restored, so results from the
        // requests started there are delivered.
        observe(viewModel.autoCompletion, ::onAutoCompletion)
        observe(viewModel.bikeJourneys, ::onBikeJourneys)
        observe(viewModel.journeyDepartures, ::onJourneyDepartures)
        observe(viewModel.journeys, ::onJourneys)
        observe(viewModel.ridesharingJourneyDepartures, ::onRidesharingJourneyDepartures)
        observe(viewModel.ridesharingJourneys, ::onRidesharingJourneys)
        observe(viewModel.savedJourneys, ::onSavedJourneys)
        observe(viewModel.failure, ::onFailure)

        // The view model may already hold journeys (after a configuration change, for example):
        // restore the screen from them.
        if (viewModel.journeys.value != null) {
            // Reaching this line means the value was not null.
            val journeys = viewModel.journeys.value as JourneysModel
            if (viewModel.currentMode != Mode.JOURNEYS) {
                switchToSavedJourneys()
            } else if (viewModel.requestForAvoidance) {
                // show back the activity indicator and get back result
                showLoadingIndicator()
                requestJourneys()
                viewModel.requestForAvoidance = false
            } else if (journeys.journeys.isNotEmpty()) {
                applyJourneysModel(journeys, false)
            }
        } else {
            // Search-only mode needs both endpoints from the arguments and throws
            // ImpossibleJourneysRequestException if either is missing.
            if (config.features.searchOnly) {
                if (!viewModel.journeysRequest.hasOrigin() || !viewModel.journeysRequest.hasDestination()) {
                    throw ImpossibleJourneysRequestException()
                }

                // Search-only endpoints are always marked FILLED, ignoring the user-location
                // arguments.
                originState.setFieldState(FieldState.FILLED)
                destinationState.setFieldState(FieldState.FILLED)

                refreshJourneyDisplay()
                showLoadingIndicator()
                requestJourneys()
            } else if (viewModel.journeysRequest.hasOrigin() && viewModel.journeysRequest.hasDestination()) {
                // The user-location arguments turn a known endpoint into MY_POSITION instead of
                // FILLED.
                originState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_DEPARTURE)) FieldState.MY_POSITION else FieldState.FILLED)
                destinationState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_ARRIVAL)) FieldState.MY_POSITION else FieldState.FILLED)

                refreshJourneyDisplay()
                showLoadingIndicator()
                requestJourneys()
            } else if (viewModel.journeysRequest.hasOrigin()) {
                // With only the origin known, it is shown and the destination takes focus for
                // auto-completion.
                binding.clearableEditTextJourneysOrigin.bindEndpoint(viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, true)
                originState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_DEPARTURE)) FieldState.MY_POSITION else FieldState.FILLED)

                binding.clearableEditTextJourneysDestination.requireFieldFocus(true)
                showAutoCompletion()
            } else if (viewModel.journeysRequest.hasDestination()) {
                // With only the destination known, it is shown and the origin takes focus for
                // auto-completion.
                binding.clearableEditTextJourneysDestination.bindEndpoint(viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)
                destinationState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_ARRIVAL)) FieldState.MY_POSITION else FieldState.FILLED)

                binding.clearableEditTextJourneysOrigin.requireFieldFocus(true)
                showAutoCompletion()
            } else {
                // With no endpoint at all, the saved journeys are shown.
                switchToSavedJourneys()
            }
        }

        // Runs after every branch, including the restore from existing journeys.
        updateHeaderLabels()
    }

    companion object {
        private const val ARG_JOURNEYS_REQUEST = "journey:arg:JourneysRequest"
        private const val ARG_USER_LOCATION_AS_ARRIVAL = "journey:arg:UserLocationAsArrival"
        private const val ARG_USER_LOCATION_AS_DEPARTURE = "journey:arg:UserLocationAsDeparture"
        private const val ARG_SHOW_BACK_BUTTON = "journey:arg:showBack"

        @JvmStatic
        fun newInstance(
            journeysRequest: JourneysRequest? = null,
            userLocationAsDeparture: Boolean = false,
            userLocationAsArrival: Boolean = false,
            showBack: Boolean = false
        ): JourneysFragment =
                JourneysFragment().apply {
                    // A null request is stored as null and later read back as a new empty request.
                    arguments = bundleOf(
                            ARG_JOURNEYS_REQUEST to journeysRequest,
                            ARG_SHOW_BACK_BUTTON to showBack,
                            ARG_USER_LOCATION_AS_ARRIVAL to userLocationAsArrival,
                            ARG_USER_LOCATION_AS_DEPARTURE to userLocationAsDeparture
                    )
                }
    }
}
