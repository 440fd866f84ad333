package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import callback.ResultHandler
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.LocationSource
import com.garlato.navitia.sdk.engine.design.R as DesignR
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.toolbox.extension.toMutable
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import javax.inject.Inject

class JourneysFragment : JourneyBaseFragment() {

    enum class JourneyEndpoint {
        DEPARTURE,
        ARRIVAL
    }

    enum class FieldState {
        CLEARED,
        EMPTY,
        FILLED,
        MY_POSITION
    }

    enum class Mode {
        AUTO_COMPLETION,
        JOURNEYS,
        SAVED_JOURNEYS
    }

    companion object {
        /**
         * Argument keys. They are namespaced with a "journey:arg:" prefix so they do not clash
         * with other bundle entries.
         */
        const val JOURNEYS_REQUEST = "journey:arg:JourneysRequest"
        const val SHOW_BACK = "journey:arg:showBack"
        const val USER_LOCATION_AS_ARRIVAL = "journey:arg:UserLocationAsArrival"
        const val USER_LOCATION_AS_DEPARTURE = "journey:arg:UserLocationAsDeparture"
    }

    private val viewModel: JourneysViewModel by viewModels { viewModelFactory }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var onBackExternal: () -> Unit = {}

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback

    /**
     * Both halves start EMPTY.
     */
    private var destinationState: MutablePair<FieldState, FieldState> = toMutable(FieldState.EMPTY, FieldState.EMPTY)
    /**
     * Results are rendered only when the mode matches the kind of data that arrives.
     */
    private var mode: Mode = Mode.SAVED_JOURNEYS
    private var destinationId: String = ""
    private var destinationLabel: String = ""
    private var originId: String = ""
    private var originLabel: String = ""
    private var activeEndpoint: JourneyEndpoint? = null
    /**
     * Both halves start EMPTY.
     */
    private var originState: MutablePair<FieldState, FieldState> = toMutable(FieldState.EMPTY, FieldState.EMPTY)

    private var isLocationEnabled = false
    private var isDestinationSet = false

    private var currentLocation: Location? = null

    private var onLocationChangedListener: LocationSource.OnLocationChangedListener? = null

    private var wheelchairSelected = false
    private var luggageSelected = false
    private var isStarted = false

    // Black when enabled, light gray when disabled
    private val defaultButtonColors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(Color.BLACK, Color.LTGRAY)
    )

    // Configured primary color when enabled, light gray when disabled
    private val primaryButtonColors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(JourneyUI.instance.config.colors.primary.value, Color.LTGRAY)
    )

    /**
     * Both launchers are property initializers because Android only accepts
     * registerForActivityResult calls made before the fragment is created.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultHandler(this, 0))

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(this, 1))

    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null

    private fun showRidesharingJourneys(journeys: List<JourneyResultModel>) {
        // Results that arrive while the screen is in another mode are dropped and leave the tabs
        // untouched.
        if (viewModel.currentMode == Mode.JOURNEYS) {
            if (journeys.isEmpty()) {
                // "--" on the tab marks that no ridesharing journey exists.
                binding.materialButtonJourneysTabRidesharing.text = "--"
                showEmptyState(JourneyType.RIDESHARING, R.string.no_ridesharing_journey_found)
                hideEmptyState()
            }
            else {
                // Enabled only once at least one ridesharing journey exists.
                setLaterButtonsEnabled(true)
                with (binding.materialButtonJourneysTabRidesharing) {
                    // Safe because the list is non-empty here. The tab label shows the shortest
                    // ridesharing duration: durations of 1500 s and 900 s label the tab with 900
                    // s.
                    text = context.duration(journeys.minOf { it.travelDuration })
                }
                if (viewModel.currentTab == JourneyType.RIDESHARING) {
                    onLoadingFinished()
                    // Draws from the view model's current journeys, not the list passed in. The
                    // list is redrawn only while the ridesharing tab is selected. Other tabs keep
                    // only the updated label.
                    showJourneys(viewModel.journeys.value, JourneyType.RIDESHARING)
                }
            }
        }
    }

    /**
     * The refresh button pops in or out with an animation instead of switching visibility at once.
     */
    private fun setRefreshButtonVisible(visible: Boolean) {
        with(binding.imageButtonJourneysRefresh) {
            if (visible) {
                showAnim(DesignR.anim.navitia_pop_in)
            }
            else {
                hideAnim(DesignR.anim.navitia_pop_out)
            }
        }
    }

    private fun showSavedJourneys(journeys: List<JourneyListItemModel>) {
        // Saved journeys render only in SAVED_JOURNEYS mode. That is the starting mode, so they
        // show before any search.
        if (viewModel.currentMode == Mode.SAVED_JOURNEYS) {
            with(binding.contentLoadingProgressBarJourneys) {
                hideAnim()
            }

            // The adapter must be a JourneysAdapter, or the cast throws.
            with(binding.recyclerViewJourneysResult) {
                (adapter as JourneysAdapter).updateSavedJourneys(journeys)
                showAnim()
            }
        }
    }

    private fun setTabsVisible(visible: Boolean) {
        if (visible) {
            val categories = JourneyUI.instance.config.transportCategories

            binding.viewJourneysTabsBackground.showAnim()
            binding.viewJourneysTabsUnderline.showAnim()

            // Only categories with isSelected set count towards which tabs appear.
            val availableTabs = categories.filter { it.isSelected }

            if (availableTabs.isTabAvailable(JourneyType.TRANSPORTS)) {
                binding.materialButtonJourneysTabTransports.showAnim()
            }
            // The walk tab is shown whatever the configured categories are. The other tabs depend
            // on the selected transport categories.
            binding.materialButtonJourneysTabWalk.showAnim()
            if (categories.filter { it.isSelected }.isTabAvailable(JourneyType.BIKE)) {
                binding.materialButtonJourneysTabBike.showAnim()
            }

            if (categories.filter { it.isSelected }.isTabAvailable(JourneyType.CAR)) {
                binding.materialButtonJourneysTabCar.showAnim()
            }
            if (categories.filter { it.isSelected }.isTabAvailable(JourneyType.RIDESHARING)) {
                binding.materialButtonJourneysTabRidesharing.showAnim()
            }
        }
        else {
            // Hiding is immediate, with no animation, and covers every tab, including the walk
            // tab.
            binding.viewJourneysTabsBackground.forceGone()
            binding.viewJourneysTabsUnderline.forceGone()
            binding.materialButtonJourneysTabTransports.forceGone()
            binding.materialButtonJourneysTabWalk.forceGone()
            binding.materialButtonJourneysTabBike.forceGone()
            binding.materialButtonJourneysTabCar.forceGone()
            binding.materialButtonJourneysTabRidesharing.forceGone()
        }
    }

    /**
     * A blank result from chooseDisplayText counts as no destination.
     */
    private val JourneysRequest.hasDestination: Boolean
        get() = chooseDisplayText(destinationId, destinationLabel).isNotBlank()

    // Only refreshes the tabs while the tab bar is shown
    private fun updateTransportTabs() {
        // The walk tab is never touched here, so it stays as setTabsVisible left it.
        if (binding.viewJourneysTabsBackground.isVisible) {
            val categories = JourneyUI.instance.config.transportCategories
            with(binding.materialButtonJourneysTabTransports) {
                if (categories.filter { it.isSelected }.isTabAvailable(JourneyType.TRANSPORTS)) {
                    showAnim()
                } else {
                    hideAnim()
                }
            }
            with(binding.materialButtonJourneysTabCar) {
                if (categories.filter { it.isSelected }.isTabAvailable(JourneyType.CAR)) {
                    showAnim()
                } else {
                    hideAnim()
                }
            }
            with(binding.materialButtonJourneysTabRidesharing) {
                if (categories.filter { it.isSelected }.isTabAvailable(JourneyType.RIDESHARING)) {
                    showAnim()
                } else {
                    hideAnim()
                }
            }
            with(binding.materialButtonJourneysTabBike) {
                if (categories.filter { it.isSelected }.isTabAvailable(JourneyType.BIKE)) {
                    showAnim()
                } else {
                    hideAnim()
                }
            }
        }
    }

    /**
     * A blank result from chooseDisplayText counts as no origin.
     */
    private fun JourneysRequest.hasOrigin(): Boolean = !chooseDisplayText(originId, originLabel).isBlank()

}
