package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import callback.ResultHandler
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.engine.design.R as DesignR
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.drawablesTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.gradientBackground
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.design.extension.iconTint
import com.garlato.navitia.sdk.engine.design.extension.marginEnd
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNetworkConnectivity
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNotLocationPermission
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationDisabled
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationEnabled
import com.garlato.navitia.sdk.engine.toolbox.extension.lastLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.showEnableLocationDialog
import com.garlato.navitia.sdk.engine.toolbox.extension.toMutable
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.model.BasePhysicalMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.engine.toolbox.util.getLocationRequest
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.R as JourneyResources
import com.garlato.navitia.sdk.ui.journey.core.ImpossibleJourneysRequestException
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen.AutoCompletionObject
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen.JourneysObject
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.SharedJourneysScreenData
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.di.journeyComponent
import com.garlato.navitia.sdk.ui.journey.core.toTransportModesFilterType
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionFailure
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.EmptyOriginDestinationFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBikeJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRidesharingJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.BIKE
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.CAR
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.RIDESHARING
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.TRANSPORTS
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.WALK
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.ui.journey.core.util.computeAddress
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.isNow
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.core.util.extension.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingItemDecoration
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.LocationSource
import com.transitionseverywhere.ChangeText
import java.util.Timer
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.concurrent.schedule
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * This fragment allows the user to search journeys and displays the results
 */
class JourneysFragment : JourneyBaseFragment() {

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

    /**
     * Argument keys shared with callers and with onViewCreated. Each public name holds the same
     * string as its private ARG_ twin, so a bundle built with JOURNEYS_REQUEST, SHOW_BACK or the
     * user-location keys is read exactly like one built by newInstance. Changing one string
     * without its twin breaks that link.
     */
    companion object {
        const val JOURNEYS_REQUEST = "journey:arg:JourneysRequest"
        const val SHOW_BACK = "journey:arg:showBack"
        const val USER_LOCATION_AS_ARRIVAL = "journey:arg:UserLocationAsArrival"
        const val USER_LOCATION_AS_DEPARTURE = "journey:arg:UserLocationAsDeparture"
        const val MODE = "journey:arg:Mode"
        private const val ARG_JOURNEYS_REQUEST = "journey:arg:JourneysRequest"
        private const val ARG_USER_LOCATION_AS_ARRIVAL = "journey:arg:UserLocationAsArrival"
        private const val ARG_USER_LOCATION_AS_DEPARTURE = "journey:arg:UserLocationAsDeparture"
        private const val ARG_SHOW_BACK_BUTTON = "journey:arg:showBack"
        /**
         * Key under which showDateTimePicker hands the OK callback to the date-time dialog through
         * a fragment result, so the dialog has to read the same key.
         */
        private const val ARG_ON_OK_CLICK = "journey:arg:onOkClick"
        /**
         * Duration in milliseconds of the layout transitions run by switchToSavedJourneys,
         * refreshJourneyDisplay and alignSliderToView.
         */
        private const val SPEED_ANIMATION_DURATION = 200L
        /**
         * Joda-Time patterns picked by dateTimeLabel according to resources.isFrench. In the
         * French pattern the quoted h is a literal letter between hours and minutes; the English
         * pattern uses a 12-hour clock with an AM/PM marker.
         */
        private const val FRENCH_DATE_TIME_FORMAT = "d MMMM, HH'h'mm"
        private const val ENGLISH_DATE_TIME_FORMAT = "MMMM d, h:mm a"

        /**
         * Builds the fragment and stores its arguments. A null request is stored as is, and
         * onViewCreated then starts from an empty JourneysRequest(). showBack is saved under
         * ARG_SHOW_BACK_BUTTON and later read into drawerMenuHidden, which hides the drawer icon
         * and makes back leave the screen from the saved-journeys mode.
         */
        @JvmStatic
        fun newInstance(
            journeysRequest: JourneysRequest? = null,
            userLocationAsDeparture: Boolean = false,
            userLocationAsArrival: Boolean = false,
            showBack: Boolean = false
        ): JourneysFragment =
                JourneysFragment().apply {
                    // onViewCreated reads the request back with getParcelable, so the request
                    // travels in this bundle as a Parcelable.
                    arguments = bundleOf(
                            ARG_JOURNEYS_REQUEST to journeysRequest,
                            ARG_SHOW_BACK_BUTTON to showBack,
                            ARG_USER_LOCATION_AS_ARRIVAL to userLocationAsArrival,
                            ARG_USER_LOCATION_AS_DEPARTURE to userLocationAsDeparture
                    )
                }

        /**
         * Static form of the earlier action that takes the fragment explicitly; it is reached
         * through onTertiaryClick. It records the tap and then calls loadPreviousJourneys, which
         * does nothing while the request has no fixed date.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        private fun onEarlierClick2(fragment: JourneysFragment, it: View) {
            fragment.tracker?.onJourney(
                JourneyScreen.JOURNEYS,
                EventType.TAP,
                JourneyScreen.JourneysObject.EARLIER,
                ScreenObjectType.BUTTON
            )
            fragment.loadPreviousJourneys()
        }

        /**
         * Later action wired to both later buttons in setupDateButtons and to onJourneysViewClick:
         * it records the tap and follows the NEXT paging link through loadNextPage.
         */
        @JvmStatic @Suppress("UNUSED_PARAMETER")
        private fun onLaterClick(fragment: JourneysFragment, it: View) {
            fragment.tracker?.onJourney(
                JourneyScreen.JOURNEYS,
                EventType.TAP,
                JourneyScreen.JourneysObject.LATER,
                ScreenObjectType.BUTTON
            )
            fragment.loadNextPage()
        }

        /**
         * Same steps as onLaterClick, reached through onSecondaryClick.
         */
        @JvmStatic @Suppress("UNUSED_PARAMETER")
        private fun onLaterClick2(fragment: JourneysFragment, it: View) {
            fragment.tracker?.onJourney(
                JourneyScreen.JOURNEYS,
                EventType.TAP,
                JourneyScreen.JourneysObject.LATER,
                ScreenObjectType.BUTTON
            )
            fragment.loadNextPage()
        }
    }

    /**
     * Built lazily from viewModelFactory, which is injected in onAttach. Reading viewModel before
     * onAttach has run would find the lateinit factory unset and throw.
     */
    private val viewModel: JourneysViewModel by viewModels { viewModelFactory }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Hook run by onBackPressed just before the screen is left, either from JOURNEYS in
     * search-only mode or from SAVED_JOURNEYS when drawerMenuHidden is set. It runs before the
     * back stack is popped or the activity is finished.
     */
    internal var onBackExternal: () -> Unit = {}

    /**
     * Both location members are created in onViewCreated, so onStart, onStop and requestMyPosition
     * rely on the view having been created first.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Copy of the showBack argument. When true, the drawer icon stays hidden, the back button
     * shows in saved-journeys mode, and back from that mode leaves the screen instead of doing
     * nothing.
     */
    private var drawerMenuHidden: Boolean = false

    /**
     * Pair of (previous, current) states for the destination field, shifted by setFieldState: for
     * example (EMPTY, FILLED) becomes (FILLED, CLEARED) when the field is cleared.
     * isLocationStateFilled and onBackPressed read both halves to decide whether a cleared value
     * should be put back.
     */
    private var destinationState: MutablePair<FieldState, FieldState> = toMutable(FieldState.EMPTY, FieldState.EMPTY)
    /**
     * Mode the screen was in when showAutoCompletion switched to AUTO_COMPLETION. onBackPressed
     * returns to the results when it was JOURNEYS and to the saved journeys otherwise.
     */
    private var mode: Mode = Mode.SAVED_JOURNEYS
    // IDs and labels saved before clearing some fields so the user can click on a
    // clear button by mistake and still get his previous value back.
    private var destinationId: String = ""
    /**
     * onBackPressed restores these saved values only when both the id and the label are non-blank,
     * then resets them to empty strings so a second back can't restore them again.
     */
    private var destinationLabel: String = ""
    private var originId: String = ""
    private var originLabel: String = ""
    /**
     * Field that currently has focus, set by the focus listeners in setupFields.
     * onAutoCompletionSelected writes the picked place into that side; while it is null, neither
     * field is filled.
     */
    private var activeEndpoint: JourneyEndpoint? = null
    /**
     * Origin counterpart of destinationState, with the same (previous, current) shape and shifting
     * rule.
     */
    private var originState: MutablePair<FieldState, FieldState> = toMutable(FieldState.EMPTY, FieldState.EMPTY)

    /**
     * Set true by loadJourneys when a request is sent and consumed by showJourneys, which then
     * scrolls the result list to its first row once and resets the flag.
     */
    private var isLocationEnabled = false
    /**
     * Mirrors whether the extra quick-settings panel is expanded. setQuickSettingsVisible writes
     * it on every call, the more button flips it, and onJourneySelected resets it to false before
     * leaving for a journey's detail screen.
     */
    private var isDestinationSet = false

    /**
     * Latest fix received through requestMyPosition. It is handed to the adapter when suggestions
     * arrive and reused by the next my-position request when it is already known.
     */
    private var currentLocation: Location? = null

    private var onLocationChangedListener: LocationSource.OnLocationChangedListener? = null

    /**
     * Traveler-profile switches kept mutually exclusive by toggleWheelchairMode and
     * toggleLuggageMode. While either is true, the walking-speed click handlers leave the
     * selection unchanged.
     */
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
     * Activity-result launchers are registered in field initializers because
     * registerForActivityResult must be called before the fragment reaches the STARTED state. The
     * enable-location dialog is launched through this one.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultHandler(this, 0))

    /**
     * Permission launcher registered with ResultHandler code 1, next to the intent-sender launcher
     * above, which uses code 0.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(this, 1))

    /**
     * Created in onCreateView only while still null and dropped in onDestroy, so the same binding
     * and view hierarchy are reused when the view is recreated while the fragment lives. The
     * binding getter casts this nullable field, so reading it before onCreateView or after
     * onDestroy throws.
     */
    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null
    private val binding: NavitiaJourneyFragmentJourneysBinding
        get() = _binding as NavitiaJourneyFragmentJourneysBinding

    internal lateinit var places: MutablePair<JourneyPlace, JourneyPlace>
    /**
     * Text colors of the origin and destination labels: the primary contrast color when disabled,
     * the primary color when enabled. showLoadingState disables the labels and onLoadingFinished
     * enables them again, so the color follows the loading state.
     */
    private val textColors = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        ),
        intArrayOf(
            colors.primary.contrast,
            colors.primary.value
        )
    )

    /**
     * Colors of the inverter's icon and ring: full contrast when enabled, contrastAlpha30 when
     * disabled. setupInverterButton starts the button disabled, so it looks dimmed until
     * onLoadingFinished enables it.
     */
    private val contrastColors = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        ),
        intArrayOf(
            colors.primary.contrast,
            colors.primary.contrastAlpha30
        )
    )

    // Id and label a field held before it was cleared
    private lateinit var originId2: String
    /**
     * These hold a cleared value only long enough to be copied into originId/originLabel or
     * destinationId/destinationLabel. Being lateinit, they stay unset until the matching field has
     * been cleared once.
     */
    private lateinit var originLabel2: String
    private lateinit var destinationId2: String
    private lateinit var destinationLabel2: String

    /**
     * Location permission request started by requestMyPosition. When permission is granted it
     * calls requestMyPosition again, which then goes on to the location-services check.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) requestMyPosition() }

    private var shouldScrollToTop = false

    // Height of the more quick settings list before it is first scaled
    private var moreQuickSettingsBaseHeight: Int? = null

    /**
     * We set a ActivityResultCallback to handle enable location dialog
     */
    // The fields stay above the keyboard.
    private fun configureWindow() =
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    /**
     * Public entry point for the result of the enable-location dialog, forwarded to
     * enableLocationCallback.
     */
    internal fun onEnableLocationResult(result: ActivityResult) = enableLocationCallback.onActivityResult(result)

    /**
     * Only RESULT_OK starts location updates and asks for the position again; a cancelled dialog
     * leaves everything as it was.
     */
    private var enableLocationCallback = ActivityResultCallback<ActivityResult> { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                startLocationUpdates()
                requestMyPosition()
            }
        }
    }

    /**
     * Callback for the result of the location permission request
     */
    private var permissionCallback = ActivityResultCallback<Boolean> { result ->
        if (result) {
            // With permission granted, the position is requested at once if location services are
            // on. Otherwise the user is first asked to turn them on, and enableLocationCallback
            // continues after success.
            if (requireContext().isLocationEnabled()) {
                startLocationUpdates()
                requestMyPosition()
            } else {
                requireContext().showEnableLocationDialog(intentSenderLauncher, enableLocationCallback)
            }
        }
    }

    // View injected by the host application into the journeys list, when injection is allowed
    private val externalView: View?
        get() = if (viewModel.externalViewInjectionState.isInjectionAllowed) {
            // Because this is a property getter, each read asks the delegate to build a new view
            // from the current request, result state and tab. It is null when injection isn't
            // allowed or when no delegate is set.
            JourneyUI.instance.injectableViewDelegate?.buildExternalViewFor(
                JourneyInjectableViewDelegate.InjectableScreen.LIST_JOURNEYS,
                SharedJourneysScreenData(
                    viewModel.journeysRequest,
                    viewModel.hasResultsInCurrentTab,
                    viewModel.currentTab.toTransportModesFilterType()
                )
            )
        } else {
            null
        }

    /**
     * Observer of the ridesharing results, ignored outside JOURNEYS mode. It updates the
     * ridesharing tab label and shows the list when that tab is current.
     */
    private fun showRidesharingJourneys(journeys: List<JourneyResultModel>) {
        if (viewModel.currentMode == Mode.JOURNEYS) {
            if (journeys.isEmpty()) {
                // Empty result: the tab shows a placeholder, and the empty message appears only
                // when the ridesharing tab is current, because showEmptyState is not forced here.
                // hideEmptyState then dims the earlier and later buttons if the main results have
                // no paging links.
                binding.materialButtonJourneysTabRidesharing.text = "--"
                showEmptyState(JourneyType.RIDESHARING, R.string.no_ridesharing_journey_found)
                hideEmptyState()
            }
            else {
                setLaterButtonsEnabled(true)
                with (binding.materialButtonJourneysTabRidesharing) {
                    // The label is the shortest travel duration: for durations 1800 and 1200 the
                    // tab shows context.duration(1200).
                    text = context.duration(journeys.minOf { it.travelDuration })
                }
                // Results that arrive while another tab is shown only update this tab's label.
                if (viewModel.currentTab == JourneyType.RIDESHARING) {
                    onLoadingFinished()
                    // showJourneys reads viewModel.ridesharingJourneys for this tab, so the main
                    // JourneysModel passed here only supplies the paging links.
                    showJourneys(viewModel.journeys.value, JourneyType.RIDESHARING)
                }
            }
        }
    }

    /**
     * Pops the refresh button in or out with the design library's pop animations.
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

    /**
     * Observer of the saved journeys, ignored unless the screen is in SAVED_JOURNEYS mode, so a
     * late answer can't overwrite results or suggestions.
     */
    private fun showSavedJourneys(journeys: List<JourneyListItemModel>) {
        if (viewModel.currentMode == Mode.SAVED_JOURNEYS) {
            with(binding.contentLoadingProgressBarJourneys) {
                hideAnim()
            }

            with(binding.recyclerViewJourneysResult) {
                (adapter as JourneysAdapter).updateSavedJourneys(journeys)
                showAnim()
            }
        }
    }

    /**
     * Showing checks each tab against the selected transport categories, and the walk tab is shown
     * without a check. Hiding calls forceGone on the bar, the underline and the five tabs, with no
     * animation.
     */
    private fun setTabsVisible(visible: Boolean) {
        if (visible) {
            val categories = JourneyUI.instance.config.transportCategories

            binding.viewJourneysTabsBackground.showAnim()
            binding.viewJourneysTabsUnderline.showAnim()

            val availableTabs = categories.filter { it.isSelected }

            if (availableTabs.isTabAvailable(JourneyType.TRANSPORTS)) {
                binding.materialButtonJourneysTabTransports.showAnim()
            }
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
     * Resolves through chooseDisplayText on the fragment's destinationId and destinationLabel
     * fields rather than on values of the receiver request, so it is true when either field holds
     * non-blank text.
     */
    private val JourneysRequest.hasDestination: Boolean
        get() = chooseDisplayText(destinationId, destinationLabel).isNotBlank()

    // Only refreshes the tabs while the tab bar is shown
    private fun updateTransportTabs() {
        // Refreshes tab availability after a transport category is toggled, and only while the tab
        // bar is visible. The walk tab is left alone because no category controls it.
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
     * Same rule as hasDestination, applied to the fragment's originId and originLabel fields.
     */
    private fun JourneysRequest.hasOrigin(): Boolean = !chooseDisplayText(originId, originLabel).isBlank()

    // With a request date set, the earlier/later actions are shown as icons instead of labelled buttons
    private fun updateDateTimeButtons(show: Boolean) = binding.run {
        // The request's dateTime decides the layout. Null means "now" and shows the labelled
        // earlier and later buttons; a fixed date swaps them for the compact icon buttons.
        if (show) {
            materialButtonJourneysDatetime.showAnim()
            if (viewModel.journeysRequest.dateTime != null) {
                materialButtonJourneysEarlier.forceInvisible()
                materialButtonJourneysLater.forceInvisible()
                imageButtonJourneysEarlier.showAnim()
                imageButtonJourneysLater.showAnim()
            } else {
                materialButtonJourneysEarlier.showAnim()
                materialButtonJourneysLater.showAnim()
                imageButtonJourneysEarlier.forceGone()
                imageButtonJourneysLater.forceGone()
            }
        } else {
            materialButtonJourneysDatetime.forceGone()
            materialButtonJourneysEarlier.forceGone()
            materialButtonJourneysLater.forceGone()
            imageButtonJourneysEarlier.forceGone()
            imageButtonJourneysLater.forceGone()
        }
    }

    /**
     * The button background must be a LayerDrawable whose second layer is a GradientDrawable,
     * otherwise the casts throw. mutate() gives this view its own drawable state, so changing the
     * stroke doesn't alter other views built from the same drawable resource.
     */
    private fun setupInverterButton() {
        binding.imageButtonJourneysResultInverter.let { button ->
            val imageButtonDrawable = button.background.mutate()
            val layerDrawable = imageButtonDrawable as LayerDrawable
            val itemDrawable = layerDrawable.getDrawable(1) as GradientDrawable
            // A 4 dp ring colored by contrastColors, so the ring dims together with the icon while
            // the button is disabled.
            itemDrawable.setStroke(4.dp.toPx, contrastColors)

            button.setOnClickListener { onInverterClick(it) }
            button.imageTintList = contrastColors
            // onLoadingFinished enables the button again, so the inverter can't be used before the
            // first results or while a request runs.
            button.isEnabled = false
        }
    }

    /**
     * Paints the screen root with a gradient from the configured primary color to the secondary
     * color.
     */
    private fun applyGradientBackground() {
        binding.root.gradientBackground(
            colors.primary.value,
            colors.secondary.value
        )
    }

    /**
     * Sets up the toolbar: drawer icon, back button, title and refresh button, all tinted with the
     * primary contrast color.
     */
    private fun setupToolbar() = binding.run {

        imageButtonJourneysDrawerMenu.run {
            val onDrawerMenuIconClick = JourneyUI.instance.onDrawerMenuIconClick
            // The drawer icon appears only when the host has set onDrawerMenuIconClick and the
            // fragment was not opened with showBack.
            if (onDrawerMenuIconClick != null && !drawerMenuHidden) {
                tint(colors.primary.contrast)
                setOnClickListener { onDrawerMenuIconClick() }
                forceVisible()
            } else forceGone()
        }

        imageButtonJourneysBack.run {
            tint(colors.primary.contrast)
            setOnClickListener { onBackClick(it) }
        }

        textViewJourneysTitle.run {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = config.title(context, Title.JOURNEYS)
            setTextColor(colors.primary.contrast)
        }

        imageButtonJourneysRefresh.run {
            tint(colors.primary.contrast)
            setOnClickListener {
                tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.REFRESH, ScreenObjectType.BUTTON)
                // Refresh reruns the main search through loadJourneys, then the separate bike
                // search.
                requestJourneys()
                requestOtherJourneys()
            }
        }
    }

    /**
     * Rotates between 0 and -180 degrees in 200 ms: a view at 0 turns to -180 and one at -180 goes
     * back to 0, so successive taps alternate direction. The view is disabled first; for the
     * inverter, onLoadingFinished enables it again once the new request ends.
     */
    private fun animateRotation(imageView: ImageView) {
        imageView.isEnabled = false
        imageView.clearAnimation()
        imageView.rotation.let {
            imageView.animate()
                .rotation(if (it < 0) 0f else -180f)
                .setDuration(200)
                .setInterpolator(LinearInterpolator())
                .start()
        }
    }

    /**
     * Reverses the request, relabels the header from the reversed request and then reloads.
     * refreshJourneyHeader runs updateHeaderLabels once more after the load has started.
     */
    private fun onInverterClick(v: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.INVERTER, ScreenObjectType.BUTTON)
        animateRotation(v as AppCompatImageButton)
        viewModel.journeysRequest.reverse()
        updateHeaderLabels()
        requestJourneys()
        refreshJourneyHeader()
    }

    /**
     * The tracked screen and object follow the current mode; onBackPressed then does the
     * navigation that fits that mode.
     */
    private fun onBackClick(v: View) {
        tracker?.onJourney(
            when (viewModel.currentMode) {
                Mode.AUTO_COMPLETION -> JourneyScreen.AUTO_COMPLETION
                Mode.JOURNEYS,
                Mode.SAVED_JOURNEYS -> JourneyScreen.JOURNEYS
            },
            EventType.TAP,
            when (viewModel.currentMode) {
                Mode.AUTO_COMPLETION -> JourneyScreen.AutoCompletionObject.BACK
                Mode.JOURNEYS,
                Mode.SAVED_JOURNEYS -> JourneyScreen.JourneysObject.BACK
            },
            ScreenObjectType.BUTTON
        )
        onBackPressed()
    }

    /**
     * The selection is applied in the completion callback, after the view model has stored the
     * item in the auto-completion history.
     */
    internal fun onAutoCompletionItemClick(item: AutoCompletionItemModel) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.AutoCompletionObject.RESULT, ScreenObjectType.ITEM)
        viewModel.saveAutoCompletionHistory(item) { onAutoCompletionSelected(item) }
    }

    /**
     * The deletion runs when the sheet's delete action fires. The item is removed both from
     * storage and from the visible list, so the list doesn't wait for a new fetch.
     */
    internal fun onDeleteAutoCompletionClick(item: AutoCompletionItemModel) {
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE, onDelete = {
            tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.DELETE_HISTORY, ScreenObjectType.ITEM)
            viewModel.deleteAutoCompletion(item.id)
            (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeAutoCompletion(item.id)
        })
    }

    /**
     * Undoes showLoadingState: the fields and the inverter are enabled and the spinner is hidden.
     */
    private fun onLoadingFinished() = binding.run {
        textViewJourneysOrigin.isEnabled = true
        textViewJourneysDestination.isEnabled = true
        imageButtonJourneysResultInverter.isEnabled = true
        contentLoadingProgressBarJourneys.hideAnim()
    }

    /**
     * Opens the ridesharing screen with the current request and its endpoints as (id, label)
     * pairs, then notifies the host's navigation listener.
     */
    private fun navigateToRidesharing(journeyId: String, travelId: String) {
        navigateTo(
            parentFragmentManager, view.parentId(),
            RidesharingFragment.newInstance(
                journeyId,
                travelId,
                viewModel.journeysRequest.originId to viewModel.journeysRequest.originLabel,
                viewModel.journeysRequest.destinationId to viewModel.journeysRequest.destinationLabel,
                viewModel.journeysRequest
            )
        )

        navigationListener?.onNavigate(JourneyNavigationListener.Event.JOURNEYS_TO_RIDESHARING)
    }

    /**
     * Opens the roadmap screen for one journey, passing the request, both endpoints as (id, label)
     * pairs, the bike journey type and whether real-time data exists.
     */
    private fun navigateToRoadmap(
        journeyType: JourneyType,
        journeyId: String,
        travelId: String,
        bikeJourneyType: BikeJourneyType,
        hasRealTime: Boolean
    ) {
        // Handed to the roadmap screen so that it can ask for a new request avoiding disruptions
        val onAvoidDisruptionsClick = { viewModel.requestForAvoidance = true }
        val fragmentManager = parentFragmentManager
        // The callback is posted as a fragment result before the roadmap fragment exists.
        // FragmentManager keeps a result that has no listener yet and delivers it when a listener
        // for that key registers. Setting requestForAvoidance makes the next loadJourneys ask for
        // real-time data, and onViewCreated refetches when it finds the flag set.
        fragmentManager.setFragmentResult(
            "journey:tag:RoadmapFragment",
            bundleOf("journey:bundle:onAvoidDisruptionsClick" to onAvoidDisruptionsClick)
        )
        navigateTo(
            fragmentManager, view.parentId(),
            RoadmapFragment.newInstance(
                journeyType,
                journeyId,
                travelId,
                viewModel.journeysRequest.originId to viewModel.journeysRequest.originLabel,
                viewModel.journeysRequest.destinationId to viewModel.journeysRequest.destinationLabel,
                bikeJourneyType,
                hasRealTime,
                journeysRequest = viewModel.journeysRequest
            )
        )

        navigationListener?.onNavigate(JourneyNavigationListener.Event.JOURNEYS_TO_ROADMAP)
    }

    /**
     * Opens the roadmap for a favorite after fetchJourneysForFavorite has reported success.
     */
    private fun navigateToRoadmapFromFavorite(travelId: String) {
        navigateTo(
            parentFragmentManager, binding.root.parentId(),
            RoadmapFragment.newInstanceFromFavorite(travelId, viewModel.journeysRequest)
        )
    }

    /**
     * Follows the PREVIOUS paging link of the current results. The takeIf lets through only a
     * fixed date that isn't now: a null dateTime gives null from isNow(), which is not false, so
     * nothing happens while the request means "now". When several PREVIOUS links exist, the first
     * one is used.
     */
    private fun loadPreviousJourneys() {
        viewModel.journeysRequest.dateTime.takeIf { it?.isNow() == false }?.run {
            val journeysModel = viewModel.journeys.value
            val urls =
                journeysModel?.takeIf { it.links != null }?.links?.toMutableList()?.filter { it.type == LinkType.PREVIOUS }
                    ?.toMutableList()

            // applyDateTimeFromHref takes the date and its meaning from the link, then reloads.
            if (!urls.isNullOrEmpty()) urls[0].href.let { applyDateTimeFromHref(it) }
        }
    }

    /**
     * Wires the origin and destination rows. The read-only labels open auto-completion, and the
     * clearable edit texts handle typing, clearing and focus.
     */
    private fun setupFields() {
        binding.imageViewJourneysOrigin.apply {
            setImageDrawable(config.departureIcon(context))
        }

        binding.textViewJourneysOrigin.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(textColors)
            // In search-only mode the labels get no click listener, so the endpoints can't be
            // changed from this screen.
            if (!config.features.searchOnly) {
                // Leaves room for the inverter button when it is shown
                marginEnd(
                    if (binding.imageButtonJourneysResultInverter.visibility == View.VISIBLE) {
                        // Leaves room on the end side for the inverter. The choice is made once,
                        // when setupFields runs, from the inverter's visibility at that moment;
                        // later visibility changes don't adjust it.
                        68.dp
                    } else {
                        16.dp
                    }
                )

                // The click records the tap, fills both edit texts from the current request,
                // focuses the origin field and switches to auto-completion.
                setOnClickListener {
                    tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.DEPARTURE, ScreenObjectType.FIELD)

                    binding.clearableEditTextJourneysOrigin.apply {
                        bindEndpoint(this, viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, false)
                        requireFieldFocus(true)
                    }

                    bindEndpoint(
                        binding.clearableEditTextJourneysDestination,
                        viewModel.journeysRequest.destinationId,
                        viewModel.journeysRequest.destinationLabel,
                        false
                    )

                    showAutoCompletion()
                }
            } else {
                marginEnd(16.dp)
            }
        }

        binding.clearableEditTextJourneysOrigin.apply {
            setClearButtonColor(colors.primary.value)
            setFont(config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD))

            // Clearing saves the previous origin into originId and originLabel so onBackPressed
            // can put it back. It then shifts the state to CLEARED, blanks the request's origin
            // and asks for suggestions again.
            setOnClearText {
                setFieldState(originState, FieldState.CLEARED)

                originId2 = viewModel.journeysRequest.originId
                originLabel2 = viewModel.journeysRequest.originLabel
                originId = originId2
                originLabel = originLabel2

                viewModel.journeysRequest.originId = ""
                viewModel.journeysRequest.originLabel = ""

                bindEndpoint(this, viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, true)

                // The my-position suggestion is offered only when neither endpoint is already set
                // to my position.
                viewModel.fetchAutoCompletion(
                    includeMyPosition = originState.second != FieldState.MY_POSITION && destinationState.second != FieldState.MY_POSITION
                )
            }

            setOnFocusChangeListener {
                if (it) {
                    // Whichever field gains focus receives the next picked suggestion.
                    activeEndpoint = JourneyEndpoint.DEPARTURE

                    bindEndpoint(this, viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, true)
                }
            }
        }

        binding.imageViewJourneysDestination.apply {
            setImageDrawable(config.arrivalIcon(context))
        }

        binding.textViewJourneysDestination.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(textColors)
            if (!config.features.searchOnly) {
                // Leaves room for the inverter button when it is shown
                marginEnd(
                    if (binding.imageButtonJourneysResultInverter.visibility == View.VISIBLE) {
                        68.dp
                    } else {
                        16.dp
                    }
                )

                // Mirror of the origin click, with the destination field focused instead.
                setOnClickListener {
                    tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.ARRIVAL, ScreenObjectType.FIELD)

                    bindEndpoint(
                        binding.clearableEditTextJourneysOrigin,
                        viewModel.journeysRequest.originId,
                        viewModel.journeysRequest.originLabel,
                        true
                    )

                    binding.clearableEditTextJourneysDestination.apply {
                        bindEndpoint(this, viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)
                        requireFieldFocus(true)
                    }

                    showAutoCompletion()
                }
            } else {
                marginEnd(16.dp)
            }
        }

        binding.clearableEditTextJourneysDestination.apply {
            setClearButtonColor(colors.primary.value)
            setFont(config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD))

            // Destination version of the clear handler, with the same save-and-restore rules.
            setOnClearText {
                setFieldState(destinationState, FieldState.CLEARED)

                destinationId2 = viewModel.journeysRequest.destinationId
                destinationLabel2 = viewModel.journeysRequest.destinationLabel
                destinationId = destinationId2
                destinationLabel = destinationLabel2

                viewModel.journeysRequest.destinationId = ""
                viewModel.journeysRequest.destinationLabel = ""

                bindEndpoint(this, viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)

                viewModel.fetchAutoCompletion(
                    includeMyPosition = originState.second != FieldState.MY_POSITION && destinationState.second != FieldState.MY_POSITION
                )
            }
            // Focus on the destination routes the next selection there.
            setOnFocusChangeListener {
                if (it) {
                    activeEndpoint = JourneyEndpoint.ARRIVAL

                    bindEndpoint(this, viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)
                }
            }
        }
    }

    /**
     * The deletion is passed as onConfirm, which showFavoriteModal merges into the sheet's delete
     * action.
     */
    private fun onDeleteBookmark(autoCompletionItemModel: AutoCompletionItemModel) {

        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE, onConfirm = {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.AutoCompletionObject.DELETE_BOOKMARK, ScreenObjectType.BUTTON)

            viewModel.deleteFavoriteAddress(autoCompletionItemModel.id)
            val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
            adapter.removeFavoriteAddress(autoCompletionItemModel.id)
        })
    }

    /**
     * Runs a saved journey again with default params. On success it opens the roadmap for the
     * favorite. On failure it removes the row's loading state and shows a no-journey sheet: the
     * sheet's delete action removes the favorite, and dismissing calls dialogDismiss.
     */
    internal fun onFavoriteJourneySelected(journey: FavoriteJourneyModel, dialogDismiss: () -> Unit) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.BOOKMARK, ScreenObjectType.ITEM)

        val journeysRequest = JourneysRequest(
            destinationId = journey.toId,
            destinationLabel = journey.to,
            originId = journey.fromId,
            originLabel = journey.from
        )
        journeysRequest.dateTime?.timezoned()

        viewModel.fetchJourneysForFavorite(journeysRequest, JourneysRequestParams(), journey.travelId, journey.isBikeSpecific) {
            if (it) {
                navigateToRoadmapFromFavorite(journey.travelId)
            } else {
                val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
                adapter.hideFavoriteJourneyLoading(journey.travelId)
                showFavoriteModal(
                    FavoriteModalBottomSheetDialogFragment.ModalMode.NO_JOURNEY_FOUND,
                    onDismiss = { dialogDismiss() },
                    onSecondaryAction = {
                        val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
                        adapter.removeFavoriteJourney(journey.travelId)
                        viewModel.deleteFavoriteJourney(journey.travelId)
                    })
            }
        }
    }

  // region adapters
  private fun updateQuickSettings(
  ) {
    // Up to five categories get their own button (indexes 0 to 4), and the rest go to the
    // horizontal list. Index 0 is read without a size check, so the list must not be empty outside
    // search-only mode. The list is the shared config, so the isSelected flips made here are what
    // loadJourneys reads when it builds the request parameters.
    val transportCategories: MutableList<JourneyTransportCategory> = JourneyUI.instance.config.transportCategories
    if(!config.features.searchOnly) {
      binding.imageButtonJourneysTransportMode1.run {
        backgroundTint(colors.primary.contrast)
        setImageResource(transportCategories[0].iconRes)
        toggleQuickSetting(transportCategories[0].isSelected)
        setOnClickListener {

          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
          // Flips the shared category, then shows the new state on the button and refreshes tab
          // availability.
          transportCategories[0].isSelected = transportCategories[0].isSelected.not()
          this.toggleQuickSetting(transportCategories[0].isSelected)
          updateTransportTabs()

          // Outside JOURNEYS mode the toggle only changes the button and the tabs; the next
          // loadJourneys picks up the selection.
          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
        forceVisible()
      }

      binding.imageButtonJourneysTransportMode2.run {
        // A button is set up only when its category index exists; with three categories, for
        // example, buttons 4 and 5 are made invisible.
        if (transportCategories.size > 1) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[1].iconRes)
          toggleQuickSetting(transportCategories[1].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[1].isSelected = transportCategories[1].isSelected.not()
            this.toggleQuickSetting(transportCategories[1].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }
          forceVisible()
        } else {
          forceInvisible()
        }
      }

      binding.imageButtonJourneysTransportMode3.run {
        if (transportCategories.size > 2) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[2].iconRes)
          toggleQuickSetting(transportCategories[2].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[2].isSelected = transportCategories[2].isSelected.not()
            this.toggleQuickSetting(transportCategories[2].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }
          forceVisible()
        } else {
          forceInvisible()
        }
      }

      binding.imageButtonJourneysTransportMode4.run {
        if (transportCategories.size > 3) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[3].iconRes)
          toggleQuickSetting(transportCategories[3].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[3].isSelected = transportCategories[3].isSelected.not()
            this.toggleQuickSetting(transportCategories[3].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }
          forceVisible()

        } else {
          forceInvisible()
        }
      }

      binding.imageButtonJourneysTransportMode5.run {
        if (transportCategories.size > 4) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[4].iconRes)
          toggleQuickSetting(transportCategories[4].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[4].isSelected = transportCategories[4].isSelected.not()
            this.toggleQuickSetting(transportCategories[4].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }

          forceVisible()
        } else {
          forceInvisible()
        }
      }

      binding.recyclerViewJourneysMoreQuickSettings.run {
        // post runs after the current layout pass, so height already holds the measured value and
        // setupMoreQuickSettings can read the root width.
        post {

          if (transportCategories.size > 5) {
            forceVisible()
            setupMoreQuickSettings(transportCategories, this, this@JourneysFragment)
            layoutParams = layoutParams.apply {
              // This scales the layout height seen on the first run, for example 100 px becomes
              // 527 px.
              val baseHeight = moreQuickSettingsBaseHeight ?: height.also { moreQuickSettingsBaseHeight = it }
              // Because the first height is cached, later calls scale the same base again: a base
              // of 100 still gives 527 on a second call instead of growing to 2777.
              height = (baseHeight * 5.27).toInt()
            }
          } else {
            forceGone()
          }
        }
      }

      binding.imageViewJourneysWheelchair.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.WHEELCHAIR, ScreenObjectType.BUTTON)
          // Flips the request's wheelchair flag and shows it on the button; in JOURNEYS mode the
          // search reruns at once.
          viewModel.journeysRequest.wheelchair = viewModel.journeysRequest.wheelchair.not()

          toggleQuickSetting(viewModel.journeysRequest.wheelchair)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysLuggage.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.LUGGAGE, ScreenObjectType.BUTTON)
          // The luggage button flips the request's bike flag.
          viewModel.journeysRequest.bike = viewModel.journeysRequest.bike.not()

          toggleQuickSetting(viewModel.journeysRequest.bike)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysWalkingSlow.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.SLOW_MODE, ScreenObjectType.BUTTON)
          // The also block resets the tint of the other two speed buttons before the value is
          // assigned. Slow sets 0.8, normal 1.0 and fast 1.5, and the tapped button takes the
          // inverted contrast tint as the selected one.
          viewModel.journeysRequest.walkingSpeed = 0.8f.also {
            binding.imageViewJourneysWalkingNormal.tint(colors.primary.contrast)
            binding.imageViewJourneysWalkingFast.tint(colors.primary.contrast)
          }

          tint(colors.primary.invertedContrast)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysWalkingNormal.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.NORMAL_MODE, ScreenObjectType.BUTTON)
          viewModel.journeysRequest.walkingSpeed = 1.0f.also {
            binding.imageViewJourneysWalkingSlow.tint(colors.primary.contrast)
            binding.imageViewJourneysWalkingFast.tint(colors.primary.contrast)
          }

          tint(colors.primary.invertedContrast)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysWalkingFast.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.FAST_MODE, ScreenObjectType.BUTTON)
          viewModel.journeysRequest.walkingSpeed = 1.5f.also {
            binding.imageViewJourneysWalkingNormal.tint(colors.primary.contrast)
            binding.imageViewJourneysWalkingSlow.tint(colors.primary.contrast)
          }

          tint(colors.primary.invertedContrast)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageButtonJourneysMoreQuickSettings.run {
        backgroundTint(colors.primary.contrast)
        tint(colors.primary.invertedContrast)
        // The panel opens in the state kept in isDestinationSet, and each click flips it.
        setQuickSettingsVisible(isDestinationSet)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.MORE_QUICK_SETTINGS, ScreenObjectType.BUTTON)
          setQuickSettingsVisible(isDestinationSet.not())
        }
        forceVisible()
      }

    }
    else{
      // Search-only mode offers no quick settings at all.
      binding.imageButtonJourneysTransportMode1.forceGone()
      binding.imageButtonJourneysTransportMode2.forceGone()
      binding.imageButtonJourneysTransportMode3.forceGone()
      binding.imageButtonJourneysTransportMode4.forceGone()
      binding.imageButtonJourneysTransportMode5.forceGone()
      binding.recyclerViewJourneysMoreQuickSettings.forceGone()
      binding.imageViewJourneysWheelchair.forceGone()
      binding.imageViewJourneysLuggage.forceGone()
      binding.imageViewJourneysWalkingSlow.forceGone()
      binding.imageViewJourneysWalkingNormal.forceGone()
      binding.imageViewJourneysWalkingFast.forceGone()
      binding.imageButtonJourneysMoreQuickSettings.forceGone()
    }
  }

  /**
   * The sheet's delete action removes the favorite from storage and from the list. Its search
   * action copies the favorite's endpoints into the request, switches to the results layout and
   * searches.
   */
  internal fun confirmDeleteFavoriteJourney(data: FavoriteJourneyModel) = showFavoriteModal(
    FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
    onDelete = {
      tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.DELETE_BOOKMARK, ScreenObjectType.ITEM)
      viewModel.deleteFavoriteJourney(data.travelId)
      (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoriteJourney(data.travelId)
    },
    onSelect = {
      tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, AutoCompletionObject.DELETE_BOOKMARK, ScreenObjectType.ITEM)
      viewModel.journeysRequest.apply {
        originId = data.fromId
        originLabel = data.from
        destinationId = data.toId
        destinationLabel = data.to
      }
      refreshSearchFields()
      searchJourneys()
    })

  /**
   * Picking a bookmarked place behaves like picking a suggestion and lands in the focused field.
   */
  internal fun onAutoCompletionBookmark(autoCompletion: AutoCompletionItemModel) {
    tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, AutoCompletionObject.BOOKMARK, ScreenObjectType.ITEM)
    onAutoCompletionSelected(autoCompletion)
  }

  /**
   * Deletes a favorite place from storage and from the list once the sheet's delete action fires.
   */
  internal fun confirmDeleteFavoritePlace(data: AutoCompletionItemModel) = showFavoriteModal(
    FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
    onDelete = {
      tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, AutoCompletionObject.DELETE_BOOKMARK, ScreenObjectType.BUTTON)
      viewModel.deleteFavoritePlace(data.id)
      (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoritePlace(data.id)
    }
  )

  // endregion

    private fun toggleTransportCategoryThree(
        fragment: JourneysFragment,
        transportCategories: List<JourneyTransportCategory>,
        button: ImageButton,
        view: View,
    ) {
        // Flips the category at index 3, the fourth in the list, updates its button and the tabs,
        // and in JOURNEYS mode searches again and relabels the header.
        fragment.tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_MODE,
            ScreenObjectType.BUTTON
        )
        transportCategories[3].isSelected = !transportCategories[3].isSelected
        button.toggleQuickSetting(transportCategories[3].isSelected)
        fragment.updateTransportTabs()
        if (fragment.viewModel.currentMode == Mode.JOURNEYS) {
            fragment.refreshJourneyList()
            fragment.refreshJourneyHeader()
        }
    }

    /**
     * Same steps for index 4, the fifth category, so the list has to hold at least five entries.
     */
    private fun toggleTransportCategoryFour(
        fragment: JourneysFragment,
        transportCategories: List<JourneyTransportCategory>,
        button: ImageButton,
        view: View,
    ) {
        fragment.tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_MODE,
            ScreenObjectType.BUTTON
        )
        transportCategories[4].isSelected = !transportCategories[4].isSelected
        button.toggleQuickSetting(transportCategories[4].isSelected)
        fragment.updateTransportTabs()
        if (fragment.viewModel.currentMode == Mode.JOURNEYS) {
            fragment.refreshJourneyList()
            fragment.refreshJourneyHeader()
        }
    }

    /**
     * The sheet offers two actions. Its delete action removes the history entry from storage and
     * from the list; its search action, used here for modify, runs the entry again through
     * onHistoryJourneySelected.
     */
    fun onHistoryJourneyDeleteRequested(historyJourney: HistoryJourneyModel) {
        showFavoriteModal(
            mode = FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            onDeleteClick = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.AutoCompletionObject.DELETE_HISTORY,
                    ScreenObjectType.BUTTON
                )
                viewModel.deleteHistoryJourney(historyJourney.historyId)
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeHistoryJourney(historyJourney.historyId)
            },
            onModifyClick = { onHistoryJourneySelected(historyJourney) }
        )
    }

    /**
     * Fills the request and both labels from a history entry, marks both fields FILLED, switches
     * to the results layout, searches and relabels the header.
     */
    fun onHistoryJourneySelected(historyJourneyModel: HistoryJourneyModel) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.HISTORY,
            ScreenObjectType.BUTTON
        )
        viewModel.journeysRequest.apply {
            originId = historyJourneyModel.fromId
            originLabel = historyJourneyModel.from
            destinationId = historyJourneyModel.toId
            destinationLabel = historyJourneyModel.to
        }
        binding.textViewJourneysOrigin.text =
            chooseDisplayText(historyJourneyModel.fromId, historyJourneyModel.from)
        binding.textViewJourneysDestination.text =
            chooseDisplayText(historyJourneyModel.toId, historyJourneyModel.to)
        // setFieldState moves each field's current state into its previous slot before storing
        // FILLED.
        originState.setFieldState(FieldState.FILLED)
        destinationState.setFieldState(FieldState.FILLED)
        refreshJourneyDisplay()
        refreshJourneyList()
        refreshJourneyHeader()
    }

    /**
     * Forwards to onWalkTabClick, which shows the walk tab's results already held by the view
     * model.
     */
    fun onDeleteHistoryClick(fragment: JourneysFragment, view: View) {
        fragment.onWalkTabClick(fragment, view)
    }

    /**
     * Forwards to onWalkingFastClick with the given button.
     */
    fun onQuickSettingClick(fragment: JourneysFragment, button: AppCompatImageView, view: View) {
        fragment.onWalkingFastClick(button, view)
    }

    /**
     * Resets isDestinationSet before leaving, so the quick-settings panel starts collapsed the
     * next time updateQuickSettings reads it. Ridesharing journeys open their own screen; other
     * journey types open the roadmap.
     */
    fun onJourneySelected(
        journeyType: JourneyType,
        journeyId: String,
        travelId: String,
        bikeJourneyType: BikeJourneyType,
        hasRealTime: Boolean,
    ) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.JOURNEY,
            ScreenObjectType.ITEM
        )
        isDestinationSet = false
        if (journeyType == JourneyType.RIDESHARING) {
            navigateToRidesharing(journeyId, travelId)
        } else {
            navigateToRoadmap(journeyType, journeyId, travelId, bikeJourneyType, hasRealTime)
        }
    }

    /**
     * Fills the horizontal list with the categories from index 5 on. The adapter gets
     * refreshJourneys as its callback.
     */
    private fun setupMoreQuickSettings(
        transportCategories: List<JourneyTransportCategory>,
        recyclerView: RecyclerView,
        fragment: JourneysFragment,
    ) {
        // Set up the adapter and layout manager
        if (transportCategories.size > 5) {
            val moreQuickSettingAdapter = MoreQuickSettingAdapter(
                transportCategories.subList(5, transportCategories.size),
                { fragment.refreshJourneys() }
            )

            recyclerView.apply {
                adapter = moreQuickSettingAdapter
                layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)

                // Check if the item decoration is already added
                if (itemDecorationCount == 0) {
                    // Set item decoration to add spacing between ImageView items
                    val imageWidthInPx = 48.dp.toPx
                    val rightMarginInPx = 12.dp.toPx
                    // Spacing for six 48 dp icons across the root width minus two 12 dp margins,
                    // split over five gaps. With a root 1080 px wide and toPx giving 36 px and 144
                    // px, (1080 - 72 - 864) / 5 = 28 px. The decoration is added only when none
                    // exists, so repeated setup doesn't stack spacing.
                    val calculatedMargin =
                        (fragment.binding.root.width - (rightMarginInPx * 2) - (imageWidthInPx * 6)) / 5

                    setItemDecoration(MoreQuickSettingItemDecoration(calculatedMargin))
                }
            }
        }
    }

    /**
     * Forwards to onLaterClick2.
     */
    fun onSecondaryClick(fragment: JourneysFragment, view: View) {
        onLaterClick2(fragment, view)
    }

    /**
     * Forwards to onEarlierClick2.
     */
    fun onTertiaryClick(fragment: JourneysFragment, view: View) {
        onEarlierClick2(fragment, view)
    }

    /**
     * Follows the first NEXT link. Unlike loadPreviousJourneys there is no check on the current
     * date, so later works while the request means "now".
     */
    private fun loadNextPage() {
        val nextLink = viewModel.journeys.value?.links?.filter { it.type == LinkType.NEXT }
        if (!nextLink.isNullOrEmpty()) {
            applyDateTimeFromHref(nextLink[0].href)
        }
    }

    /**
     * Toggle callback of the extra quick-settings list: refreshes tab availability and, in
     * JOURNEYS mode, searches again and relabels the header.
     */
    fun refreshJourneys() {
        updateTransportTabs()
        if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshJourneyList()
            refreshJourneyHeader()
        }
    }

    /**
     * Wheelchair and luggage exclude each other. Turning wheelchair on clears luggage, sets the
     * WHEELCHAIR traveler type and forces the slow speed, dimmed to 0.4 alpha. Turning it off
     * restores STANDARD with the normal speed selected.
     */
    private fun toggleWheelchairMode(fragment: JourneysFragment, button: AppCompatImageView, view: View) {
        fragment.tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRAVELER_TYPE,
            ScreenObjectType.SWITCH
        )
        fragment.wheelchairSelected = !fragment.wheelchairSelected // Toggle wheelchair mode
        button.toggleQuickSetting(fragment.wheelchairSelected)
        if (fragment.wheelchairSelected) {
            fragment.luggageSelected = false // Force disable luggage if wheelchair is activated
            button.updateSelectionIndicator(fragment.binding.viewJourneysProfileSelected)
            fragment.binding.imageViewJourneysLuggage.toggleQuickSetting(false)
            fragment.viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.WHEELCHAIR
            fragment.binding.imageViewJourneysWalkingSlow.updateSelectionIndicator(
                fragment.binding.viewJourneysWalkingSpeedSelected
            ) // Select walk slow
            fragment.binding.imageViewJourneysWalkingSlow.toggleQuickSetting(true)
            fragment.binding.imageViewJourneysWalkingNormal.toggleQuickSetting(
                false
            ) // Ensure walk speed is disabled when Wheelchair is activated
            fragment.binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)

            // The dimming marks the forced speed; the walking-speed handlers ignore taps while
            // this profile is on.
            fragment.binding.imageViewJourneysWalkingSlow.alpha = 0.4f
            fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
        } else {
            fragment.binding.viewJourneysProfileSelected.forceGone()
            fragment.binding.imageViewJourneysWalkingSlow.toggleQuickSetting(
                false
            ) // Ensure walk speed is disabled when Wheelchair is deactivated
            fragment.viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD
            fragment.binding.imageViewJourneysWalkingNormal.alpha = 1.0f
            fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 1.0f
            fragment.binding.imageViewJourneysWalkingNormal.toggleQuickSetting(
                true
            ) // Select walk normal
            fragment.binding.imageViewJourneysWalkingNormal.updateSelectionIndicator(
                fragment.binding.viewJourneysWalkingSpeedSelected
            ) // Select walk normal
        }
        if (fragment.viewModel.currentMode == Mode.JOURNEYS) {
            fragment.refreshJourneyList()
            fragment.refreshJourneyHeader()
        }
    }

    /**
     * Luggage counterpart. Turning it on clears wheelchair, sets LUGGAGE and forces the normal
     * speed, dimmed. Turning it off returns to STANDARD and full opacity without moving the speed
     * indicator.
     */
    private fun toggleLuggageMode(fragment: JourneysFragment, button: AppCompatImageView, view: View) {
        fragment.tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRAVELER_TYPE,
            ScreenObjectType.SWITCH
        )
        fragment.luggageSelected = !fragment.luggageSelected
        button.toggleQuickSetting(fragment.luggageSelected)

        if (fragment.luggageSelected) {
            fragment.wheelchairSelected = false // Force disable wheelchair if luggage is activated
            button.updateSelectionIndicator(fragment.binding.viewJourneysProfileSelected)
            fragment.binding.imageViewJourneysWheelchair.toggleQuickSetting(
                false
            ) // Disable wheelchair
            fragment.viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.LUGGAGE
            fragment.binding.imageViewJourneysWalkingNormal.updateSelectionIndicator(
                fragment.binding.viewJourneysWalkingSpeedSelected
            ) // Select walk normal
            fragment.binding.imageViewJourneysWalkingNormal.toggleQuickSetting(
                true
            ) // Select walk normal
            fragment.binding.imageViewJourneysWalkingSlow.toggleQuickSetting(
                false
            )
            fragment.binding.imageViewJourneysWalkingFast.toggleQuickSetting(
                false
            ) // Ensure walk speed is deactivated when Luggage is activated

            fragment.binding.imageViewJourneysWalkingNormal.alpha = 0.4f
            fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
        } else {
            fragment.binding.viewJourneysProfileSelected.forceGone()
            fragment.viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD
            fragment.binding.imageViewJourneysWalkingNormal.alpha = 1.0f
            fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 1.0f // Restore normal opacity
        }
        if (fragment.viewModel.currentMode == Mode.JOURNEYS) {
            fragment.refreshJourneyList()
            fragment.refreshJourneyHeader()
        }
    }

    /**
     * Forwards to onBikeTabClick.
     */
    fun onQuaternaryClick(fragment: JourneysFragment, view: View) {
        fragment.onBikeTabClick(fragment, view)
    }

    /**
     * Gets the user's position in stages. Missing permission is asked for first, and the grant
     * callback comes back here; disabled location services show the enable dialog; otherwise the
     * fused client's last location is used.
     */
    fun requestMyPosition() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.MY_POSITION,
            ScreenObjectType.ITEM
        )
        if (requireContext().hasNotLocationPermission()) {
            requireView().hideKeyboard()
            locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
        } else {
            if (requireContext().isLocationDisabled()) {
                requireView().hideKeyboard()
                requireContext().showEnableLocationDialog(intentSenderLauncher) {
                    startLocationUpdates()
                }
            } else {
                // The first callback reuses a known fix, or shows the loading state of the
                // my-position row when none is known yet. The second stores the new fix and
                // applies it only while auto-completion is still shown, so a late fix can't change
                // the fields after the user has left that mode.
                fusedLocationClient.lastLocation(
                    {
                        currentLocation?.let { location -> onLocationReceived(location) }
                            ?: run {
                                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter)
                                    .updateMyPositionLoading(true)
                            }
                    },
                    { location ->
                        currentLocation = location
                        if (viewModel.currentMode == Mode.AUTO_COMPLETION) {
                            onLocationReceived(location)
                            (binding.recyclerViewJourneysResult.adapter as JourneysAdapter)
                                .updateMyPositionLoading(false)
                        }
                    }
                )
            }
        }
    }

    /**
     * Replaces the text listener with a no-op, which detaches the delayed listener from
     * setOnTextChanged. Later clearText calls in the results and saved-journeys layouts therefore
     * don't trigger suggestion fetches.
     */
    private fun ClearableEditText.setupAfterTextChanged() {
        setAfterTextChangedListener { }
    }

    /**
     * Reads a paging link's query string and reloads from it. The link must carry datetime as
     * yyyyMMdd'T'HHmmss (eight digits, a T, six digits) and a datetime_represents value equal to
     * one of the DateTimeRepresents values; each value ends at the next &. If either is missing or
     * unknown, the link is logged and the request stays unchanged. A datetime that doesn't fit the
     * pattern makes parseDateTime throw, and nothing here catches it.
     */
    private fun applyDateTimeFromHref(href: String) {
        val dateTime = Pattern.compile("datetime=([^&]+)")
            .matcher(href)
            .takeIf { it.find() && it.groupCount() > 0 }?.run {
                DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss")
                    .parseDateTime(group(1))
            }
        if (dateTime == null) {
            Log.w("Journey", "Can't find date and time represents in $href")
            return
        }

        val dateTimeRepresents =
            Pattern.compile("datetime_represents=([^&]+)")
                .matcher(href)
                .takeIf { it.find() && it.groupCount() > 0 }
                ?.run {
                    when (group(1)) {
                        JourneysRequest.DateTimeRepresents.DEPARTURE.value -> JourneysRequest.DateTimeRepresents.DEPARTURE
                        JourneysRequest.DateTimeRepresents.ARRIVAL.value -> JourneysRequest.DateTimeRepresents.ARRIVAL
                        else -> null
                    }
                }
        if (dateTimeRepresents == null) {
            Log.w("Journey", "Can't find date and time represents in $href")
            return
        }

        // Both values are stored before the compact date layout is shown, because dateTimeLabel
        // reads dateTimeRepresents.
        viewModel.journeysRequest.dateTimeRepresents = dateTimeRepresents
        viewModel.journeysRequest.dateTime = dateTime
        animateDateButtons(true)
        updateDateTimeButtons(true)
        // Main search, then bike search; loadJourneys also starts the ridesharing search when that
        // mode is enabled.
        requestJourneys()
        requestOtherJourneys()
    }

    /**
     * Forwards to the later action.
     */
    fun onJourneysViewClick(view: View) {
        onLaterClick(this, view)
    }

    /**
     * Forwards to the origin field's click.
     */
    fun onTravelerClick(view: View) {
        onOriginFieldClick(view)
    }

    /**
     * performClick runs the origin label's listener, which opens auto-completion on the origin.
     */
    private fun onOriginFieldClick(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.textViewJourneysOrigin.performClick()
    }

    /**
     * Selects the slow speed through the traveler type. Taps are ignored while luggage or
     * wheelchair is on, because those profiles set the speed themselves. Otherwise the indicator
     * moves, the profile highlight is cleared and, in JOURNEYS mode, the search runs again.
     */
    private fun onWalkingSlowClick(imageView: AppCompatImageView, view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.WALKING_SPEED,
            ScreenObjectType.SWITCH
        )
        Log.d(simpleTag, "isLuggageSelected $luggageSelected isWheelchairSelected $wheelchairSelected")
        if (!luggageSelected && !wheelchairSelected) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1f
            imageView.moveSelectionIndicator(binding.viewJourneysWalkingSpeedSelected)
            binding.imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageView.toggleQuickSetting(true)

            viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.SLOW
            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)

            if (viewModel.currentMode == Mode.JOURNEYS) {
                requestJourneys()
                requestOtherJourneys()
            }
        }
    }

    /**
     * Normal-speed version of the handler above, setting STANDARD.
     */
    private fun onWalkingNormalClick(imageView: AppCompatImageView, view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.WALKING_SPEED,
            ScreenObjectType.SWITCH
        )
        Log.d(simpleTag, "isLuggageSelected $luggageSelected isWheelchairSelected $wheelchairSelected")
        if (!luggageSelected && !wheelchairSelected) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1f
            imageView.moveSelectionIndicator(binding.viewJourneysWalkingSpeedSelected)

            binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageView.toggleQuickSetting(true)

            viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD
            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)

            if (viewModel.currentMode == Mode.JOURNEYS) {
                requestJourneys()
                requestOtherJourneys()
            }
        }
    }

    /**
     * Fast-speed version, setting FAST.
     */
    private fun onWalkingFastClick(imageView: AppCompatImageView, view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.WALKING_SPEED,
            ScreenObjectType.SWITCH
        )
        Log.d(simpleTag, "isLuggageSelected $luggageSelected isWheelchairSelected $wheelchairSelected")
        if (!luggageSelected && !wheelchairSelected) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1f
            imageView.moveSelectionIndicator(binding.viewJourneysWalkingSpeedSelected)

            binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            imageView.toggleQuickSetting(true)

            viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.FAST
            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)

            if (viewModel.currentMode == Mode.JOURNEYS) {
                requestJourneys()
                requestOtherJourneys()
            }
        }
    }

    /**
     * Public forwarder to onWalkingSlowClick.
     */
    fun onWalkingSlowSwitchClick(imageView: AppCompatImageView, view: View) {
        onWalkingSlowClick(imageView, view)
    }

    /**
     * Listens on the parent manager for actions posted under JOURNEYS_ACTION_REQUEST, for as long
     * as this fragment's lifecycle lasts. A request id in the bundle replaces viewModel.requestId;
     * a refresh action also snapshots the current id, params and request into the saved slots
     * before loading again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.setFragmentResultListener(JourneysResultFragment.JOURNEYS_ACTION_REQUEST, this) { _, bundle ->
            val action = bundle.getString(JourneysResultFragment.ACTION)
            bundle.getString(JourneysResultFragment.JOURNY_REQUEST_ID)?.let { viewModel.requestId = it }
            if (action == JourneysResultFragment.REFRESH_ACTION) {
                viewModel.savedJourneysRequestId = viewModel.requestId
                viewModel.savedJourneysRequestParams = viewModel.journeysRequestParams
                viewModel.savedJourneysRequest = viewModel.journeysRequest
                loadJourneys()
            }
        }
    }

    /**
     * check all available category
     * set selected tab and hide the tabs underline
     * send request on journeys result and carpooling results
     */
    private fun requestJourneys() = loadJourneys()

    // The bike journeys are asked apart from the others.
    private fun requestOtherJourneys() = fetchBikeJourneys()

    /**
     * Main search, then bike search; ridesharing is requested by loadJourneys itself.
     */
    private fun searchJourneys() {
        requestJourneys()
        requestOtherJourneys()
    }

    /**
     * Thin aliases that give call sites a descriptive name.
     */
    private fun refreshSearchFields() = refreshJourneyDisplay()

    private fun refreshJourneyList() = searchJourneys()

    private fun refreshJourneyHeader() = updateHeaderLabels()

    private fun showLoadingIndicator() = showLoadingState()

    /**
     * These three fetch directly with the params left by the last loadJourneys and don't rebuild
     * them from the categories. fetchJourneys never saves to history.
     */
    private fun fetchJourneys() =
        viewModel.fetchJourneys(viewModel.journeysRequest, viewModel.journeysRequestParams, false)

    private fun fetchRidesharingJourneys() =
        viewModel.fetchRidesharingJourneys(viewModel.journeysRequest, viewModel.journeysRequestParams)

    private fun fetchBikeJourneys() =
        viewModel.fetchBikeJourneys(viewModel.journeysRequest, viewModel.journeysRequestParams)

    /**
     * isError forces the empty state even when type isn't the current tab.
     */
    private fun showError(type: JourneyType = viewModel.currentTab, @StringRes messageRes: Int, isError: Boolean = false) =
        showEmptyState(type, messageRes, force = isError)

    @JvmName("isTabAvailableIn")
    private fun isTabAvailable(categories: List<JourneyTransportCategory>, type: JourneyType) = categories.isTabAvailable(type)

    /**
     * Same JVM signature clash as above, with the MutablePair.setFieldState extension.
     */
    @JvmName("setFieldStateOf")
    private fun setFieldState(fieldState: MutablePair<FieldState, FieldState>, newFieldState: FieldState) =
        fieldState.setFieldState(newFieldState)

    /**
     * Switches the shown tab through its click handler, which records the tap and shows results
     * already held by the view model; nothing is fetched here.
     */
    private fun loadJourneysWithSelectedTab(type: JourneyType) = when (type) {
        TRANSPORTS -> onTransportTabClick(this, binding.materialButtonJourneysTabTransports)
        WALK -> onWalkTabClick(this, binding.materialButtonJourneysTabWalk)
        BIKE -> onBikeTabClick(this, binding.materialButtonJourneysTabBike)
        CAR -> onCarTabClick(this, binding.materialButtonJourneysTabCar)
        RIDESHARING -> onRidesharingTabClick(this, binding.materialButtonJourneysTabRidesharing)
    }

    // The earlier and later buttons are usable only while the results have paging links.
    private fun showButtons() {
        setEarlierEnabled(true)
        setLaterButtonsEnabled(true)
    }

    /**
     * Dims both paging actions.
     */
    private fun hideButtons() {
        setEarlierEnabled(false)
        setLaterButtonsEnabled(false)
    }

    /**
     * Both move the indicator onto this view with the default animated transition.
     */
    private fun View.updateSelectionIndicator(indicator: View) = alignSliderToView(indicator)

    private fun View.moveSelectionIndicator(indicator: View) = alignSliderToView(indicator)

    /**
     * Same JVM signature clash as above, with the four-argument bindEndpoint.
     */
    @JvmName("bindEndpointOf")
    private fun ClearableEditText.bindEndpoint(id: String, label: String, isDeparture: Boolean) =
        bindEndpoint(this, id, label, isDeparture)

    /**
     * Central search. It picks the default tab, hides the underline, rebuilds the request params
     * from the categories and traveler type, chooses data freshness and starts the fetches.
     */
    private fun loadJourneys(saveInHistory: Boolean = false) {
        // Starts on the transports tab when a configured category has a transports physical mode,
        // otherwise on walk.
        var selectedTab = JourneyType.TRANSPORTS
        if (isTabAvailable(config.transportCategories, selectedTab).not()) {
            selectedTab = JourneyType.WALK
        }
        updateTabSelection(selectedTab)
        binding.viewJourneysTabsUnderline.hideAnim()

        var isRidesharingEnabled = false
        // With no categories the whole rebuild is skipped: the params keep their previous contents
        // and ridesharing stays off.
        if (JourneyUI.instance.config.transportCategories.isNotEmpty()) {
            val addPoiInfos = mutableSetOf<String>()
            // Walking starts in the first, last and direct sets, and the profile removals below
            // never take it out.
            val firstModes = mutableSetOf(SectionMode.WALKING.modeName)
            val lastModes = mutableSetOf(SectionMode.WALKING.modeName)
            val directModes = mutableSetOf(SectionMode.WALKING.modeName)
            val forbiddenIds = mutableSetOf<String>()
            // The flatMap collects the selected categories' physical modes and, as a side effect,
            // adds their POI infos and section modes to the sets above. For example, two selected
            // categories with physical modes {a} and {a, b} give {a, b} once turned into a set.
            val selectedPhysicalModes = JourneyUI.instance.config.transportCategories.filter {
                it.isSelected
            }.flatMap {
                addPoiInfos.addAll(it.addPoiInfos)
                firstModes.addAll(it.firstSectionModes)
                lastModes.addAll(it.lastSectionModes)
                directModes.addAll(it.directPathModes)
                it.physicalModes
            }.toSet()

            // Luggage and wheelchair profiles drop bike and bike-sharing from the first, last and
            // direct section modes.
            when (viewModel.journeysRequest.travelerType) {
                JourneysRequest.TravelerType.LUGGAGE -> {
                    firstModes.remove(SectionMode.BIKE.modeName)
                    firstModes.remove(SectionMode.BSS.modeName)
                    lastModes.remove(SectionMode.BIKE.modeName)
                    lastModes.remove(SectionMode.BSS.modeName)
                    directModes.remove(SectionMode.BIKE.modeName)
                    directModes.remove(SectionMode.BSS.modeName)
                }
                JourneysRequest.TravelerType.WHEELCHAIR -> {
                    firstModes.remove(SectionMode.BIKE.modeName)
                    firstModes.remove(SectionMode.BSS.modeName)
                    lastModes.remove(SectionMode.BIKE.modeName)
                    lastModes.remove(SectionMode.BSS.modeName)
                    directModes.remove(SectionMode.BIKE.modeName)
                    directModes.remove(SectionMode.BSS.modeName)
                }
                else -> {}
            }

            // Every base physical mode that isn't selected is forbidden: if
            // BasePhysicalMode.toSet() yields {x, y, z} and the selected modes have ids {x},
            // forbiddenUris becomes {y, z}.
            BasePhysicalMode.toSet().minus(selectedPhysicalModes.map { it.id }.toSet()).run {
                forbiddenIds.addAll(this)
            }

            // Each list is cleared before being filled, so the params reflect only the current
            // selection instead of piling up across searches.
            viewModel.journeysRequestParams.addPoiInfos.clear()
            viewModel.journeysRequestParams.addPoiInfos.addAll(addPoiInfos)

            viewModel.journeysRequestParams.forbiddenUris.clear()
            viewModel.journeysRequestParams.forbiddenUris.addAll(forbiddenIds)

            viewModel.journeysRequestParams.firstSectionModes.clear()
            viewModel.journeysRequestParams.firstSectionModes.addAll(firstModes)

            viewModel.journeysRequestParams.lastSectionModes.clear()
            viewModel.journeysRequestParams.lastSectionModes.addAll(lastModes)

            viewModel.journeysRequestParams.directPathModes.clear()
            viewModel.journeysRequestParams.directPathModes.addAll(directModes)

            // Ridesharing is requested only when a selected category has put the ridesharing mode
            // into one of the section lists.
            isRidesharingEnabled = (viewModel.journeysRequestParams.firstSectionModes
                    + viewModel.journeysRequestParams.lastSectionModes
                    + viewModel.journeysRequestParams.directPathModes
                    ).contains(SectionMode.RIDESHARING.modeName)
        }

        // Real-time data is asked for only when a search avoiding disruptions was requested;
        // otherwise the base schedule is used.
        viewModel.journeysRequest.dataFreshness =
            if (viewModel.requestForAvoidance) JourneysRequest.DataFreshness.REALTIME
            else JourneysRequest.DataFreshness.BASE_SCHEDULE

        if (requireContext().hasNetworkConnectivity()) {
            // Makes the next showJourneys scroll back to the first row.
            isLocationEnabled = true
            viewModel.fetchJourneys(
                viewModel.journeysRequest,
                viewModel.journeysRequestParams,
                saveInHistory
            )

            if (isRidesharingEnabled) {
                viewModel.fetchRidesharingJourneys(
                    viewModel.journeysRequest,
                    viewModel.journeysRequestParams
                )
            }
        } else {
            // Without connectivity no request is sent, and handleFailure shows the forced error
            // message.
            handleFailure(NetworkFailure())
        }
    }

    /**
     * Called when the more button is clicked
     */
    private fun onMoreClick(view: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            eventType = EventType.TAP,
            screenObject = JourneysObject.MORE,
            screenObjectType = ScreenObjectType.BUTTON
        )
        setQuickSettingsVisible(isDestinationSet.not())
    }

    /**
     * Creates the JourneysAdapter with its callbacks. They are passed by position, so their order
     * must match the adapter's constructor. It then sets decoration, edge color and scroll
     * tracking.
     */
    @SuppressLint("MissingPermission")
    private fun setupResultsList() {
        binding.recyclerViewJourneysResult.apply {
            // The adapter gets the current location only when the app has location access.
            val locationInAdapter = if (requireContext().hasLocation) currentLocation else null
            adapter = JourneysAdapter(locationInAdapter,
                {
                    tracker?.onJourney(
                        screen = JourneyScreen.JOURNEYS,
                        eventType = EventType.TAP,
                        screenObject = JourneysObject.JOURNEY,
                        screenObjectType = ScreenObjectType.LIST_ITEM
                    )
                    shouldScrollToTop = true
                },
                { journey ->
                    viewModel.requestId?.let {
                        // Opens the results detail only when the view model already has a request
                        // id to pass on. Afterwards the mode is JOURNEYS, so coming back shows the
                        // results.
                        findNavController().navigate(
                            R.id.journeysResultFragment,
                            bundleOf("journey" to journey, "journeysRequestId" to it),
                            RestoreNavOptions.build(findNavController().currentDestination?.id == R.id.journeysFragment)
                        )

                        viewModel.currentMode = JourneysFragment.Mode.JOURNEYS
                    }
                },
                {
                    shouldScrollToTop = true
                    tracker?.onJourney(
                        screen = JourneyScreen.JOURNEYS,
                        eventType = EventType.TAP,
                        screenObject = JourneysObject.JOURNEY,
                        screenObjectType = ScreenObjectType.LIST_ITEM
                    )
                    // loadJourneys reads requestForAvoidance before the next line sets it, so this
                    // load keeps the current freshness and the flag applies from the next load on,
                    // such as the refetch in onViewCreated.
                    loadJourneys()
                    viewModel.requestForAvoidance = true
                },
                { journey, _ ->
                    shouldScrollToTop = true
                    // Records which itinerary the avoidance search should avoid.
                    viewModel.itineraryToAvoid = journey
                },
                { destination ->
                    isDestinationSet = true
                    setQuickSettingsVisible(isDestinationSet.not())
                    // When drawerMenuHidden is set, the host activity must be a JourneyActivity or
                    // the cast throws.
                    if (drawerMenuHidden) {
                        (requireActivity() as JourneyActivity).showHideDraw(show = true, lock = true)
                    } else {
                        JourneyUI.instance.getUiListener().shouldHideBackButton(true)
                    }

                    TransitionManager.beginDelayedTransition(binding.root)

                    viewModel.savedJourneysRequest = viewModel.journeysRequest
                    viewModel.savedJourneysRequestParams = viewModel.journeysRequestParams
                    viewModel.savedJourneysType = viewModel.journeysType

                    viewModel.journeysRequest = JourneysRequest(destination = destination)

                    viewModel.currentMode = JourneysFragment.Mode.AUTO_COMPLETION

                    viewModel.setAutocompleteType(JourneyAutoCompleteType.DESTINATION, true)
                    binding.clearableEditTextJourneysDestination.clearText()
                    binding.clearableEditTextJourneysDestination.setText("")

                    // The two edit texts are shared elements with the auto-completion screen.
                    // popUpTo the current destination, non-inclusive, keeps this screen below it
                    // on the stack.
                    findNavController().navigate(
                        R.id.autoCompletionFragment,
                        bundleOf(JourneysFragment.Companion.MODE to JourneysFragment.Mode.AUTO_COMPLETION),
                        NavOptions.Builder()
                            .setEnterAnim(com.garlato.navitia.sdk.ui.journey.R.anim.navitia_journey_anim_slide_up)
                            .setExitAnim(0)
                            .setPopEnterAnim(0)
                            .setPopExitAnim(com.garlato.navitia.sdk.ui.journey.R.anim.navitia_journey_anim_fade_out)
                            .setPopUpTo(findNavController().currentDestination?.id ?: -1, false)
                            .build(),
                        FragmentNavigatorExtras(
                            binding.clearableEditTextJourneysDestination to binding.clearableEditTextJourneysDestination.transitionName,
                            binding.clearableEditTextJourneysOrigin to binding.clearableEditTextJourneysOrigin.transitionName
                        )
                    )
                },
                { journey ->
                    if (journey is Journey) {
                        // The prediction sheet opens only for items that are Journey instances;
                        // other types are ignored.
                        val modeName = JourneyUtils.getIconName(context, journey.sections)
                        TripPredictionBottomSheetDialogFragment.newInstance(
                            journey,
                            modeName.second
                        ).showNow(
                            childFragmentManager,
                            TripPredictionBottomSheetDialogFragment.TAG
                        )
                    }
                },
                { journey ->
                    if (journey is RidesharingOffer) {
                        tracker?.onJourney(
                            screen = JourneyScreen.JOURNEYS,
                            eventType = EventType.TAP,
                            screenObject = JourneysObject.JOURNEY,
                            screenObjectType = ScreenObjectType.LIST_ITEM
                        )
                        // The offer is kept in the view model for the results screen, and the row
                        // tagged with the offer's uniqueId is the shared element.
                        viewModel.ridesharingSectionToDisplay = journey
                        findNavController().navigate(
                            R.id.journeysResultFragment,
                            Bundle(),
                            RestoreNavOptions.build(findNavController().currentDestination?.id == R.id.journeysFragment),
                            FragmentNavigatorExtras(binding.recyclerViewJourneysResult.findViewWithTag<View>(journey.uniqueId) to journey.uniqueId)
                        )
                    }
                },
                { v, journey, position ->
                    tracker?.onJourney(
                        screen = JourneyScreen.JOURNEYS,
                        eventType = EventType.TAP,
                        screenObject = JourneysObject.TRAFFIC_REPORTS,
                        screenObjectType = ScreenObjectType.BUTTON
                    )
                    // The filter chosen in the sheet goes to the view model and to the adapter,
                    // then notifyDataSetChanged rebinds the whole list.
                    showTrafficReportBottomSheet(
                        childFragmentManager,
                        journey,
                        viewModel.disruptionFilter,
                        position
                    ) { filter ->
                        viewModel.disruptionFilter = filter
                        (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).disruptionsFilter =
                            filter
                        (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).notifyDataSetChanged()
                    }
                },
                { journey ->
                    if (journey.isRidesharing) {
                        // Ridesharing favorites use the row's adapter position as an index into
                        // the ridesharing list, and getOrNull ignores a position outside it. Other
                        // journeys go to the favorite-name sheet through a child fragment result.
                        viewModel.ridesharingJourneys.value?.getOrNull(
                            journey.adapterPosition
                        )?.let { viewModel.addFavoriteJourneys(it) }
                    } else {
                        childFragmentManager.setFragmentResult(
                            FavoriteNameBottomSheetDialogFragment.FAVORITE_NAME_ACTION_REQUEST,
                            bundleOf("itemView" to journey.view, "journey" to journey)
                        )
                    }
                },
                { v, mode, onCancel, onDelete, onSearch, toDelete ->
                    showFavoriteModalBottomSheet(mode, onCancel, onDelete, onSearch)
                }
            )
            // Affects only a layout manager that is already attached, such as one declared in the
            // layout file, since none is set here.
            layoutManager?.isItemPrefetchEnabled = false
            disableAnimOnRefresh()
            setItemDecoration(VerticalSpaceItemDecoration(Dp(8F)))
            colorizeEdgeEffect(colors.primary.value)
            // Every scroll change is tracked, against the suggestion list or the journeys list
            // depending on the mode.
            setOnScrollChangeListener(object :
                View.OnScrollChangeListener {
                override fun onScrollChange(
                    view: View,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    val screen: JourneyScreen
                    val screenObject: ScreenObject
                    if (viewModel.currentMode == Mode.AUTO_COMPLETION) {
                        screen = JourneyScreen.AUTO_COMPLETION
                        screenObject = JourneyScreen.AutoCompletionObject.LIST
                    } else {
                        screen = JourneyScreen.JOURNEYS
                        screenObject = JourneysObject.LIST
                    }
                    tracker?.onJourney(
                        screen = screen,
                        eventType = EventType.SCROLL,
                        screenObject = screenObject,
                        screenObjectType = ScreenObjectType.LIST
                    )
                }
            })
        }
    }

    /**
     * Shows the favorite modal bottom sheet
     */
    // The delete-like actions share the sheet's main button; modify and select its search button.
    private fun showFavoriteModal(
        mode: FavoriteModalBottomSheetDialogFragment.ModalMode,
        onDelete: () -> Unit = {},
        onConfirm: () -> Unit = {},
        onDeleteClick: () -> Unit = {},
        onSecondaryAction: () -> Unit = {},
        onModifyClick: () -> Unit = {},
        onSelect: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) = showFavoriteModalBottomSheet(
        modalMode = mode,
        onCancel = onDismiss,
        onDelete = { onDelete(); onConfirm(); onDeleteClick(); onSecondaryAction() },
        onSearch = { onModifyClick(); onSelect() }
    )

    /**
     * The callbacks are posted as a fragment result on the parent manager under the sheet's tag
     * before show is called, so the sheet receives them when it registers its listener for that
     * key.
     */
    private fun showFavoriteModalBottomSheet(
        modalMode: FavoriteModalBottomSheetDialogFragment.ModalMode,
        onCancel: () -> Unit = {},
        onDelete: () -> Unit = {},
        onSearch: () -> Unit = {},
    ) {
        FavoriteModalBottomSheetDialogFragment.newInstance(modalMode).apply {
            val fragmentManager = this@JourneysFragment.parentFragmentManager
            fragmentManager.setFragmentResult(
                "journey:tag:FavoriteModalBottomSheetDialogFragment",
                bundleOf(
                    "app:bundle:onCancelClick" to onCancel,
                    "app:bundle:onDeleteClick" to onDelete,
                    "app:bundle:onSearch" to onSearch
                )
            )
            show(fragmentManager, "journey:tag:FavoriteModalBottomSheetDialogFragment")
        }
    }

    /**
     * Sets up the tabs buttons
     * a tab whose transport category is not available is hidden, the walk tab is always shown
     */
    private fun setupTabs() {
        // Styles the tab bar with the tertiary colors. Tabs without a matching category are
        // removed, and the walk tab is set up without a check. Tab clicks only switch the
        // displayed tab.
        val transportCategories = JourneyUI.instance.config.transportCategories
        binding.viewJourneysTabsBackground.backgroundTint(colors.tertiary.value)
        with(binding.materialButtonJourneysTabTransports) {
            if (isTabAvailable(transportCategories, TRANSPORTS)) {
                typeface = config.font(
                    context = this.context,
                    type = FontType.ALPHANUMERIC,
                    style = FontStyle.SEMI_BOLD
                )
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                // A transparent ripple keeps the tab buttons from flashing on tap; the underline
                // marks the selection instead.
                rippleColor(Color.TRANSPARENT)

                setOnClickListener {
                    loadJourneysWithSelectedTab(TRANSPORTS)
                }
            } else {
                forceGone()
            }
        }
        with(binding.materialButtonJourneysTabWalk) {
            typeface = config.font(
                context = this.context,
                type = FontType.ALPHANUMERIC,
                style = FontStyle.SEMI_BOLD
            )
            setTextColor(colors.tertiary.contrast)
            drawablesTint(colors.tertiary.contrast)
            backgroundTint(colors.tertiary.value)
            rippleColor(Color.TRANSPARENT)

            setOnClickListener {
                loadJourneysWithSelectedTab(WALK)
            }
        }
        with(binding.materialButtonJourneysTabBike) {
            if (isTabAvailable(transportCategories, BIKE)) {
                typeface = config.font(
                    context = this.context,
                    type = FontType.ALPHANUMERIC,
                    style = FontStyle.SEMI_BOLD
                )
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(Color.TRANSPARENT)

                setOnClickListener {
                    loadJourneysWithSelectedTab(BIKE)
                }
            } else {
                forceGone()
            }
        }
        with(binding.materialButtonJourneysTabCar) {
            if (isTabAvailable(transportCategories, CAR)) {
                typeface = config.font(
                    context = this.context,
                    type = FontType.ALPHANUMERIC,
                    style = FontStyle.SEMI_BOLD
                )
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(Color.TRANSPARENT)

                setOnClickListener {
                    loadJourneysWithSelectedTab(CAR)
                }
            } else {
                forceGone()
            }
        }
        with(binding.materialButtonJourneysTabRidesharing) {
            if (isTabAvailable(transportCategories, RIDESHARING)) {
                typeface = config.font(
                    context = this.context,
                    type = FontType.ALPHANUMERIC,
                    style = FontStyle.SEMI_BOLD
                )
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(Color.TRANSPARENT)

                setOnClickListener {
                    loadJourneysWithSelectedTab(RIDESHARING)
                }
            } else {
                forceGone()
            }
        }
    }

    /**
     * Records the tab in the view model first, since showJourneys and showEmptyState compare
     * against it. It then slides the underline by reconnecting its start and end to the chosen
     * button, under a 100 ms ChangeBounds transition that is begun before the constraints are
     * applied.
     */
    private fun updateTabSelection(type: JourneyType) {
        viewModel.currentTab = type
        val buttonId = when (type) {
            JourneyType.TRANSPORTS -> binding.materialButtonJourneysTabTransports.id
            JourneyType.WALK -> binding.materialButtonJourneysTabWalk.id
            JourneyType.BIKE -> binding.materialButtonJourneysTabBike.id
            JourneyType.CAR -> binding.materialButtonJourneysTabCar.id
            JourneyType.RIDESHARING -> binding.materialButtonJourneysTabRidesharing.id
        }
        val transitionSet = TransitionSet()
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER)
        val transition: Transition = ChangeBounds()
        transition.setDuration(100L)
        transition.setInterpolator(LinearInterpolator())
        transitionSet.addTransition(transition)
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.START, buttonId, ConstraintSet.START)
        constraintSet.connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.END, buttonId, ConstraintSet.END)
        constraintSet.applyTo(binding.root)
        val underline = binding.viewJourneysTabsUnderline
        underline.backgroundTint(colors.tertiary.contrast)
        underline.showAnim()
    }

    /**
     * Ignored while the main search runs, so a half-loaded tab isn't shown. Otherwise it shows the
     * transports results and their departures from the view model.
     */
    private fun onTransportTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.TRANSPORTS
        self.updateTabSelection(type)
        self.showJourneys(self.viewModel.journeys.value, type)
        self.updateDepartures(self.viewModel.journeyDepartures.value)
    }

    /**
     * Blanks both endpoints of the given request.
     */
    private fun clearRequestEndpoints(req: JourneysRequest) {
        req.originId = ""
        req.originLabel = ""
        req.destinationId = ""
        req.destinationLabel = ""
    }

    //region Text change listener
    // Restarts a timer on every text change before fetching the auto-completion
    private fun setOnTextChanged(tv: ClearableEditText) {
        // Each call makes its own timer, captured by the listener. A change cancels the pending
        // fetch and schedules a new one 200 ms later, so keystrokes at 0, 100 and 150 ms give a
        // single fetch at 350 ms. A cancelled Timer can't schedule again, hence the new Timer per
        // change; the task runs on the Timer's background thread.
        var timer = Timer()
        tv.setAfterTextChangedListener { text ->
            timer.cancel()
            timer = Timer()
            timer.schedule(200) {
                viewModel.fetchAutoCompletion(text?.toString())
            }
        }
    }
    //endregion

    private fun onWalkTabClick(self: JourneysFragment, v: View) {
        // Ignored while the main search runs.
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.WALK
        self.updateTabSelection(type)
        self.showJourneys(self.viewModel.journeys.value, type)
    }

    /**
     * Availability rules. Transports needs a physical mode that JourneysModel.isTransports
     * accepts; bike and car accept their own category id or RIDE_PERSONAL; ridesharing needs its
     * own category. Walk falls to the else branch and gets false, which is why callers show the
     * walk tab without asking. Callers pass either every configured category (setupTabs,
     * loadJourneys) or only the selected ones.
     */
    private fun List<JourneyTransportCategory>.isTabAvailable(type: JourneyType): Boolean {
        return when (type) {
            JourneyType.TRANSPORTS -> this.flatMap { cat -> cat.physicalModes }.toMutableList()
                .apply { removeWhere { !JourneysModel.isTransports(it) } }.isNotEmpty()
            JourneyType.BIKE -> this.containsWhere {
                when (it.id) {
                    JourneyTransportCategory.Id.RIDE_PERSONAL,
                    JourneyTransportCategory.Id.BIKE -> true
                    else -> false
                }
            }
            JourneyType.CAR -> this.containsWhere {
                when (it.id) {
                    JourneyTransportCategory.Id.RIDE_PERSONAL,
                    JourneyTransportCategory.Id.CAR -> true
                    else -> false
                }
            }
            JourneyType.RIDESHARING -> this.containsWhere { it.id == JourneyTransportCategory.Id.RIDESHARING }
            else -> false
        }
    }

    /**
     * The label wins over the id: label "" and id "x" set "x". When both are blank only the hint
     * changes, to departure or arrival by isDeparture, and any text already in the field stays.
     */
    private fun bindEndpoint(textView: ClearableEditText, id: String, label: String, isDeparture: Boolean) {
        val text = chooseDisplayText(id, label)
        if (text.isNotBlank())
            textView.setText(text)
        else textView.hint =
            getString(
                if (isDeparture) JourneyResources.string.departure
                else JourneyResources.string.arrival
            )
    }

    /**
     * Bike needs both the main search and the bike search to have finished.
     */
    private fun onBikeTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys || self.viewModel.isLoadingBikeJourneys) return
        val type = JourneyType.BIKE
        self.updateTabSelection(type)
        self.showJourneys(self.viewModel.journeys.value, type)
    }

    /**
     * Disables the earlier and later buttons when there are no journey links
     */
    private fun hideEmptyState() {
        val journeys = viewModel.journeys.value
        // A null model, null links and empty links all count as no links: null != false is true,
        // and isNullOrEmpty on null is true.
        if (journeys?.links?.isNullOrEmpty() != false) {
            setEarlierEnabled(false)
            setLaterButtonsEnabled(false)
        }
    }

    /**
     * Switches to auto-completion. It remembers the previous mode, cancels the departures timer,
     * hides the result controls, shows the edit texts with delayed text listeners, empties the
     * list, attaches the card under the destination field and fetches suggestions.
     */
    private fun showAutoCompletion() {
        tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.SHOW, null, null)

        // Remembered for onBackPressed, which returns to this mode.
        mode = viewModel.currentMode
        viewModel.currentMode = Mode.AUTO_COMPLETION

        viewModel.cancelNextDeparturesTimer()

        setRefreshButtonVisible(false)
        setBackButtonVisible(true)
        toggleOriginDestinationFields(true)
        animateResultInverter(false)

        setTransportModeButtonsVisible(false)
        setQuickSettingsVisible(false)
        updateDateTimeButtons(false)
        setTabsVisible(false)

        setOnTextChanged(binding.clearableEditTextJourneysOrigin)
        setOnTextChanged(binding.clearableEditTextJourneysDestination)

        binding.run {
            textViewJourneysEmptyState.hideAnim()
            contentLoadingProgressBarJourneys.hideAnim()
            (recyclerViewJourneysResult.adapter as JourneysAdapter).updateJourneys(
                listOf(),
                externalViewInjectionState = viewModel.externalViewInjectionState,
                externalView = externalView
            )
            recyclerViewJourneysResult.showAnim()
            val transition = AutoTransition()
            transition.setDuration(200L)
            TransitionManager.beginDelayedTransition(root, transition)
            val constraintSet = ConstraintSet()
            constraintSet.clone(root)
            // The list card moves up under the destination field, 8 dp below it, while suggestions
            // are shown.
            constraintSet.connect(materialCardViewJourneys.id, ConstraintSet.TOP, cardViewJourneysDestination.id, ConstraintSet.BOTTOM)
            constraintSet.setMargin(materialCardViewJourneys.id, ConstraintSet.TOP, Dp(8f).toPx)
            constraintSet.applyTo(root)
        }

        viewModel.fetchAutoCompletion(
            includeMyPosition = originState.second != FieldState.MY_POSITION
                    && destinationState.second != FieldState.MY_POSITION
        )
    }

    /**
     * Ignored while the main search runs.
     */
    private fun onCarTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.CAR
        self.updateTabSelection(type)
        self.showJourneys(self.viewModel.journeys.value, type)
    }

    /**
     * Only transports and ridesharing departures reach the adapter; the Int and the model are
     * passed on unchanged.
     */
    private fun updateDepartures(triple: Triple<JourneyType, Int, DeparturesModel>?) {
        if (triple != null) {
            val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
            when (triple.first) {
                JourneyType.TRANSPORTS -> adapter.updateDepartures(triple.second, triple.third)
                JourneyType.RIDESHARING -> adapter.updateDepartures(triple.second, triple.third)
                else -> {}
            }
        }
    }

    /**
     * Opens the date-time dialog at the request's date, or at the current time when there is none.
     * The OK callback reaches the dialog as an activity-level fragment result keyed by its
     * simpleTag, set before show so it is waiting when the dialog listens.
     */
    private fun showDateTimePicker() {
        DateTimeDialogFragment.newInstance(
            viewModel.journeysRequest.dateTimeRepresents,
            viewModel.journeysRequest.dateTime ?: DateTime.now().timezoned()
        ).let {
            requireActivity().supportFragmentManager.run {
                setFragmentResult(it.simpleTag, bundleOf(
                    ARG_ON_OK_CLICK to { dateTimeRepresents: JourneysRequest.DateTimeRepresents, dateTime: DateTime ->
                        viewModel.journeysRequest.run {
                            // A chosen time equal to now is stored as null, which keeps the
                            // request relative to the current time and shows the leave-now or
                            // arrive-now label.
                            this.dateTime = if (dateTime.isNow()) null else dateTime
                            this.dateTimeRepresents = dateTimeRepresents
                        }
                        animateDateButtons(viewModel.journeysRequest.dateTime != null)
                        // Outside JOURNEYS mode the new date is only stored and used by the next
                        // search. The three fetches reuse the params from the last loadJourneys.
                        if (viewModel.currentMode == Mode.JOURNEYS) {
                            fetchJourneys()
                            fetchRidesharingJourneys()
                            fetchBikeJourneys()
                        }
                    } as Any
                ))
                it.show(this, it.simpleTag)
            }
        }
    }

    /**
     * While ridesharing is still loading, the tab is selected and the spinner shows with a
     * placeholder label until showRidesharingJourneys delivers.
     */
    private fun onRidesharingTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.RIDESHARING
        self.updateTabSelection(type)
        if (self.viewModel.isLoadingRidesharingJourneys) self.showLoadingState(true)
        else {
            self.showJourneys(self.viewModel.journeys.value, type)
            self.updateDepartures(self.viewModel.ridesharingJourneyDepartures.value)
        }
    }

    /**
     * Shows one tab's results; results for a tab other than the current one are dropped.
     */
    private fun showJourneys(journeysModel: JourneysModel?, requestedJourneyType: JourneyType) {
        // Ignore if this result is not for the currently requested tab
        if (requestedJourneyType != viewModel.currentTab) return
        
        // Force display to display journeys
        viewModel.currentMode = Mode.JOURNEYS
        
        // display journeys
        val journeys = when (viewModel.currentTab) {
            // Ridesharing journeys come from their own live data; other tabs take their list from
            // the model.
            JourneyType.RIDESHARING -> viewModel.ridesharingJourneys.value
            else -> journeysModel?.journeys?.get(viewModel.currentTab)
        }
        // No journeys: loading ends, the tab's no-result message or the error stored for that tab
        // is shown as a forced empty state, and both paging actions are dimmed.
        if (journeys.isNullOrEmpty()) {
            onLoadingFinished()
            
            // display error message
            var message = when (requestedJourneyType) {
                JourneyType.TRANSPORTS -> JourneyResources.string.no_transport_journey_found
                JourneyType.WALK -> JourneyResources.string.no_walking_journey_found
                JourneyType.BIKE -> JourneyResources.string.no_bike_journey_found
                JourneyType.CAR -> JourneyResources.string.no_car_journey_found
                JourneyType.RIDESHARING -> JourneyResources.string.no_ridesharing_journey_found
            }
            
            // Replace the message according to the error of the tab, if any
            if (viewModel.tabErrors[requestedJourneyType] != null) {
                // DATE_OUT_OF_BOUNDS gets its own message, ADDRESS_OUTSIDE_VALIDITY_AREA keeps the
                // tab's no-result text, and any other error shows the generic message.
                message = when (viewModel.tabErrors[requestedJourneyType]) {
                    NavitiaError.DATE_OUT_OF_BOUNDS -> JourneyResources.string.date_out_of_bounds
                    NavitiaError.ADDRESS_OUTSIDE_VALIDITY_AREA -> message
                    else -> JourneyResources.string.an_error_occurred
                }
            }
            // display empty state
            showEmptyState(messageRes = message, force = true)
            
            // hide buttons
            hideButtons()
            return
        }

        // Scroll back to the top of the list
        if (isLocationEnabled) {
            isLocationEnabled = false
            // Consumes the flag set by loadJourneys, so the jump to the top happens once per
            // request.
            binding.recyclerViewJourneysResult.scrollToPosition(0)
        }

        // UI Modifications: Date buttons appearance depending on dateTime
        animateDateButtons(viewModel.journeysRequest.dateTime != null)

        // display buttons
        if (journeysModel?.links?.isNotEmpty() == true) showButtons()
        else hideButtons()

        // display header labels
        updateHeaderLabels()

        // Loading ends before the tab highlight and list update, which enables the fields and the
        // inverter again.
        onLoadingFinished()

        // Highlight tab
        updateTabSelection(requestedJourneyType)
        
        // Hide empty state if exists
        binding.textViewJourneysEmptyState.hideAnim()
        // The adapter gets the request's date, or now when the request has none, as its reference
        // time.
        binding.recyclerViewJourneysResult.apply {
            (adapter as JourneysAdapter).updateJourneys(
                journeys,
                viewModel.journeysRequest.dateTime ?: DateTime.now().timezoned(),
                viewModel.externalViewInjectionState,
                externalView
            )
            showAnim()
        }
    }
    
    // Shows the empty state, unless the given tab is not the current one and force is false
    private fun showEmptyState(journeyType: JourneyType = viewModel.currentTab, @StringRes messageRes: Int = -1, force: Boolean = false) {
        // shouldUpdateUI is true when journeyType is the current tab; a bike failure while
        // transports is shown, for example, returns here unless force is set.
        val shouldUpdateUI = when (journeyType) {
            JourneyType.TRANSPORTS -> viewModel.currentTab == JourneyType.TRANSPORTS
            JourneyType.WALK -> viewModel.currentTab == JourneyType.WALK
            JourneyType.BIKE -> viewModel.currentTab == JourneyType.BIKE
            JourneyType.CAR -> viewModel.currentTab == JourneyType.CAR
            JourneyType.RIDESHARING -> viewModel.currentTab == JourneyType.RIDESHARING
        }
        if (shouldUpdateUI.not() && force.not()) return

        // The list is emptied and hidden before the message shows, so stale rows don't stay under
        // the empty state.
        binding.recyclerViewJourneysResult.apply {
            (adapter as JourneysAdapter).updateJourneys(emptyList(), null, viewModel.externalViewInjectionState, externalView)
            hideAnim()
        }
        binding.textViewJourneysEmptyState.apply {
            // The default of -1 keeps whatever message the view already shows.
            if (messageRes != -1) setText(messageRes)
            showAnim()
        }
    }
    
    /**
     * Styles the date and paging buttons. The labelled and the icon earlier buttons share one
     * handler, and so do the two later buttons.
     */
    private fun setupDateButtons() {
        // Main date button
        binding.materialButtonJourneysDatetime.apply {
            backgroundTint(colors.primary.contrast)
            setTextColor(colors.primary.invertedContrast)
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // For a request without a date, dateTimeLabel gives the leave-now or arrive-now label.
            text = viewModel.journeysRequest.dateTime.dateTimeLabel() ?: getString(
                JourneyResources.string.leave_now
            )
            setOnClickListener { onDatePickerClick(it) }
        }
        
        // Earlier button
        binding.materialButtonJourneysEarlier.apply {
            backgroundTint(colors.primary.contrast)
            iconTint(colors.primary.invertedContrast)
            setTextColor(colors.primary.invertedContrast)
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = getString(JourneyResources.string.earlier)
            setOnClickListener { onEarlierClick(it) }
        }
        
        binding.imageButtonJourneysEarlier.apply {
            backgroundTint(colors.primary.contrast)
            tint(colors.primary.invertedContrast)
            setOnClickListener { onEarlierClick(it) }
        }
        
        // Later button
        binding.materialButtonJourneysLater.apply {
            backgroundTint(colors.primary.contrast)
            iconTint(colors.primary.invertedContrast)
            setTextColor(colors.primary.invertedContrast)
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = getString(JourneyResources.string.later)
            setOnClickListener { onLaterClick(this@JourneysFragment, it) }
        }
        
        binding.imageButtonJourneysLater.apply {
            backgroundTint(colors.primary.contrast)
            tint(colors.primary.invertedContrast)
            setOnClickListener { onLaterClick(this@JourneysFragment, it) }
        }

        // Both paging actions start at full opacity.
        showButtons()
    }

    /**
     * Writes each tab's shortest duration, or a placeholder when a tab has no result.
     */
    private fun updateTabDurations(journeysModel: JourneysModel) {
        binding.materialButtonJourneysTabTransports.apply {
            // Transports drops durations of -1 before taking the minimum: [-1, 1500, 900] gives
            // 900.
            val minDuration = journeysModel.journeys[JourneyType.TRANSPORTS]
                ?.filter { it.travelDuration != -1 }
                ?.mapNotNull { it.travelDuration }
                ?.minOrNull()
            text = minDuration?.let { context.duration(it) } ?: "--"
        }

        // Walk
        binding.materialButtonJourneysTabWalk.apply {
            val minDuration = journeysModel.journeys[JourneyType.WALK]
                ?.mapNotNull { it.travelDuration }
                ?.minOrNull()
            text = minDuration?.let { context.duration(it) } ?: "--"
        }

        // Bike
        binding.materialButtonJourneysTabBike.apply {
            // The bike tab shows "..." while the bike search is still running.
            if (viewModel.isLoadingBikeJourneys) {
                text = "..."
            } else {
                val minDuration = journeysModel.journeys[JourneyType.BIKE]
                    ?.mapNotNull { it.travelDuration }
                    ?.minOrNull()
                text = minDuration?.let { context.duration(it) } ?: "--"
            }
        }
        
        // Car
        binding.materialButtonJourneysTabCar.apply {
            val minDuration = journeysModel.journeys[JourneyType.CAR]
                ?.mapNotNull { it.travelDuration }
                ?.minOrNull()
            text = minDuration?.let { context.duration(it) } ?: "--"
        }

        // Ride sharing
        binding.materialButtonJourneysTabRidesharing.apply {
            // The ridesharing tab takes its minimum from the ridesharing live data, not from the
            // model passed in.
            if (viewModel.isLoadingRidesharingJourneys) {
                text = "..."
            } else {
                val minDuration = viewModel.ridesharingJourneys.value
                    ?.mapNotNull { it.travelDuration }
                    ?.minOrNull()
                text = minDuration?.let { context.duration(it) } ?: "--"
            }
        }
    }
    
    private fun onDatePickerClick(view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.DATE_PICKER, ScreenObjectType.BUTTON)
        
        showDateTimePicker()
    }
    
    /**
     * Only the opacity changes, 1 for enabled and 0.4 for disabled. The click listeners stay
     * attached, so dimmed buttons still react to taps.
     */
    private fun setEarlierEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.materialButtonJourneysEarlier.alpha = 1f
            binding.imageButtonJourneysEarlier.alpha = 1f
        } else {
            binding.materialButtonJourneysEarlier.alpha = 0.4f
            binding.imageButtonJourneysEarlier.alpha = 0.4f
        }
    }
    
    /**
     * Disables the fields and the inverter, which also switches the labels to their disabled
     * color, resets the tab labels and shows the spinner. For ridesharing only that tab's label
     * changes.
     */
    private fun showLoadingState(forRidesharing: Boolean = false) {
        binding.apply {
            textViewJourneysOrigin.isEnabled = false
            textViewJourneysDestination.isEnabled = false
            imageButtonJourneysResultInverter.isEnabled = false

            // Display journey duration
            if (!forRidesharing) {
                materialButtonJourneysTabTransports.text = "--"
                materialButtonJourneysTabWalk.text = "--"
                materialButtonJourneysTabBike.text = "--"
                materialButtonJourneysTabCar.text = "--"
                materialButtonJourneysTabRidesharing.text = "--"
            } else materialButtonJourneysTabRidesharing.text = "..."

            // Hide results and empty state
            recyclerViewJourneysResult.hideAnim()
            textViewJourneysEmptyState.hideAnim()

            // Show loading state
            contentLoadingProgressBarJourneys.showAnim()
        }
    }
    
    /**
     * Earlier button handler: records the tap and follows the PREVIOUS link when the request has a
     * fixed date.
     */
    private fun onEarlierClick(view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.EARLIER, ScreenObjectType.BUTTON)
        
        loadPreviousJourneys()
    }

    /**
     * Same opacity rule as setEarlierEnabled, applied to the later buttons.
     */
    private fun setLaterButtonsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.materialButtonJourneysLater.alpha = 1f
            binding.imageButtonJourneysLater.alpha = 1f
        } else {
            binding.materialButtonJourneysLater.alpha = 0.4f
            binding.imageButtonJourneysLater.alpha = 0.4f
        }
    }

    /**
     * Switches to saved journeys. It clears the endpoints and fields, resets both states to EMPTY,
     * hides tabs, paging and refresh, aligns the card to the top of the tab background and fetches
     * the saved journeys.
     */
    private fun switchToSavedJourneys() {
        if (viewModel.currentMode === Mode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        viewModel.currentMode = Mode.SAVED_JOURNEYS
        clearRequestEndpoints(viewModel.journeysRequest)
        setBackButtonVisible(drawerMenuHidden)
        setRefreshButtonVisible(false)
        toggleOriginDestinationFields(false)
        animateResultInverter(false)
        setTransportModeButtonsVisible(true)
        setQuickSettingsVisible(isDestinationSet)
        updateDateTimeButtons(true)
        animateDateButtons(viewModel.journeysRequest.dateTime != null)
        setEarlierEnabled(false)
        setLaterButtonsEnabled(false)
        setTabsVisible(false)
        binding.clearableEditTextJourneysOrigin.also { editText ->
            editText.setupAfterTextChanged()
            editText.clearText()
        }
        // Through setFieldState, the field's current state moves into its previous slot before
        // EMPTY is stored.
        originState.setFieldState(FieldState.EMPTY)
        binding.clearableEditTextJourneysDestination.also { editText ->
            editText.setupAfterTextChanged()
            editText.clearText()
        }
        destinationState.setFieldState(FieldState.EMPTY)
        binding.textViewJourneysOrigin.setText(getString(R.string.departure))
        binding.textViewJourneysDestination.setText(getString(R.string.arrival))
        binding.textViewJourneysEmptyState.hideAnim()
        val transition = AutoTransition()
        transition.duration = SPEED_ANIMATION_DURATION
        TransitionManager.beginDelayedTransition(binding.root, transition)
        ConstraintSet().apply {
            clone(binding.root)
            connect(
                binding.materialCardViewJourneys.id,
                ConstraintSet.TOP,
                binding.viewJourneysTabsBackground.id,
                ConstraintSet.TOP
            )
            // The card sits 12 dp below the top of the tab background, which is hidden in this
            // mode.
            setMargin(binding.materialCardViewJourneys.id, ConstraintSet.TOP, Dp(12f).toPx)
            applyTo(binding.root)
        }
        // The answer arrives through the savedJourneys observer, which acts only in this mode.
        viewModel.fetchSavedJourneys()
    }

    /**
     * Label first, then id, else empty: label " " and id "x" give "x".
     */
    private fun chooseDisplayText(id: String, label: String): String =
        when {
            label.isNotBlank() -> label
            id.isNotBlank() -> id
            else -> ""
        }

    /**
     * Switches to the results layout. It shows refresh, inverter, tabs and date buttons, swaps the
     * edit texts for the read-only labels, detaches the delayed text listeners and moves the card
     * under the tab bar.
     */
    private fun refreshJourneyDisplay() {
        if (viewModel.currentMode === Mode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        viewModel.currentMode = Mode.JOURNEYS
        // The back button shows outside search-only mode, and in search-only mode only when
        // drawerMenuHidden is set.
        setBackButtonVisible(!config.features.searchOnly || drawerMenuHidden)
        setRefreshButtonVisible(true)
        toggleOriginDestinationFields(false)
        animateResultInverter(true)
        setTransportModeButtonsVisible(!config.features.searchOnly)
        updateDateTimeButtons(true)
        setTabsVisible(true)
        binding.clearableEditTextJourneysOrigin.setupAfterTextChanged()
        binding.clearableEditTextJourneysDestination.setupAfterTextChanged()
        val transition = AutoTransition()
        transition.duration = SPEED_ANIMATION_DURATION
        TransitionManager.beginDelayedTransition(binding.root, transition)
        ConstraintSet().apply {
            clone(binding.root)
            connect(
                binding.materialCardViewJourneys.id,
                ConstraintSet.TOP,
                binding.viewJourneysTabsBackground.id,
                ConstraintSet.BOTTOM
            )
            // A negative 12 dp margin lets the card overlap the bottom edge of the tab bar.
            setMargin(binding.materialCardViewJourneys.id, ConstraintSet.TOP, -Dp(12f).toPx)
            applyTo(binding.root)
        }
    }

    /**
     * Labels both endpoints: the label if set, then the id, then a placeholder. The content
     * description wraps the value in a from or to phrase, or in a hint phrase when empty, and
     * isActivated marks a filled field.
     */
    private fun updateHeaderLabels() {
        val hasOriginId = viewModel.journeysRequest.originId.isNotBlank()
        val hasOriginLabel = viewModel.journeysRequest.originLabel.isNotBlank()
        val originLabel = when {
            hasOriginLabel -> viewModel.journeysRequest.originLabel
            hasOriginId -> viewModel.journeysRequest.originId
            else -> getString(R.string.departure)
        }
        val fromTo = when {
            hasOriginLabel -> getString(R.string.journey_header_from, viewModel.journeysRequest.originLabel)
            hasOriginId -> getString(R.string.journey_header_from, viewModel.journeysRequest.originId)
            else -> getString(R.string.journey_header_hint, getString(R.string.departure))
        }
        binding.textViewJourneysOrigin.apply {
            isActivated = hasOriginLabel || hasOriginId
            text = originLabel
            contentDescription = fromTo
        }
        val hasDestinationLabel = viewModel.journeysRequest.destinationLabel.isNotBlank()
        val hasDestinationId = viewModel.journeysRequest.destinationId.isNotBlank()
        val destinationLabel = when {
            hasDestinationLabel -> viewModel.journeysRequest.destinationLabel
            hasDestinationId -> viewModel.journeysRequest.destinationId
            else -> getString(R.string.arrival)
        }
        val toFrom = when {
            hasDestinationLabel ->
                getString(R.string.journey_header_to, viewModel.journeysRequest.destinationLabel)
            hasDestinationId ->
                getString(R.string.journey_header_to, viewModel.journeysRequest.destinationId)
            else ->
                getString(R.string.journey_header_hint, getString(R.string.arrival))
        }
        binding.textViewJourneysDestination.apply {
            isActivated = hasDestinationLabel || hasDestinationId
            text = destinationLabel
            contentDescription = toFrom
        }
    }

    // Pins the slider on all four sides to this view.
    private fun View.alignSliderToView(slider: View, hasPriorAnimation: Boolean = false) {
        // Made visible before it is moved, since collapsing the panel hides the indicators.
        slider.forceVisible()
        // Callers that place several indicators in one pass set hasPriorAnimation to skip starting
        // a transition here.
        if (!hasPriorAnimation) {
            val transition = AutoTransition()
            transition.duration = SPEED_ANIMATION_DURATION
            TransitionManager.beginDelayedTransition(binding.root, transition)
        }
        ConstraintSet().apply {
            clone(binding.root)
            connect(slider.id, ConstraintSet.BOTTOM, this@alignSliderToView.id, ConstraintSet.BOTTOM)
            connect(slider.id, ConstraintSet.END, this@alignSliderToView.id, ConstraintSet.END)
            connect(slider.id, ConstraintSet.TOP, this@alignSliderToView.id, ConstraintSet.TOP)
            connect(slider.id, ConstraintSet.START, this@alignSliderToView.id, ConstraintSet.START)
            applyTo(binding.root)
        }
    }

    /**
     * Turns a fix into a my-position suggestion whose id is "longitude;latitude" (longitude 1.5
     * and latitude 2.5 give "1.5;2.5") and selects it in the focused field.
     */
    private fun onLocationReceived(location: Location) {
        onAutoCompletionSelected(
            AutoCompletionItemModel(
                id = location.longitude.toString() + ";" + location.latitude,
                name = getString(R.string.my_position),
                type = AutoCompletionType.MY_POSITION
            )
        )
    }

    /**
     * Without a date, gives the now label for arrival or departure. With a date, formats it with
     * the French or English pattern and places it in the leave or arrive string.
     */
    private fun DateTime?.dateTimeLabel(): String =
        if (this == null) {
            when (viewModel.journeysRequest.dateTimeRepresents) {
                JourneysRequest.DateTimeRepresents.ARRIVAL -> getString(R.string.arrive_now)
                JourneysRequest.DateTimeRepresents.DEPARTURE -> getString(R.string.leave_now)
            }
        } else {
            val representString = when (viewModel.journeysRequest.dateTimeRepresents) {
                JourneysRequest.DateTimeRepresents.ARRIVAL -> R.string.arrive
                JourneysRequest.DateTimeRepresents.DEPARTURE -> R.string.leave
            }
            val formatPattern =
                if (resources.isFrench) FRENCH_DATE_TIME_FORMAT else ENGLISH_DATE_TIME_FORMAT
            getString(representString, this.format(formatPattern))
        }

    /**
     * Applies a picked suggestion to the focused field and, once both fields hold a place or my
     * position, runs the search.
     */
    private fun onAutoCompletionSelected(autoCompletionItemModel: AutoCompletionItemModel) {
        // Home and work favorites use their string resource. Other favorites use their name or,
        // when it is blank, an address built from house number and road. Non-favorites use the
        // name, then the string resource, and an empty label if getString throws.
        val label = if (autoCompletionItemModel.favoriteType != null) {
            when (autoCompletionItemModel.favoriteType) {
                FavoriteType.HOME,
                FavoriteType.WORK -> getString(autoCompletionItemModel.nameRes)
                FavoriteType.OTHER -> {
                    autoCompletionItemModel.name.takeIf { it.isNotBlank() }
                        ?: computeAddress(
                            autoCompletionItemModel.houseNumber,
                            autoCompletionItemModel.roadName
                        )
                }
            }
        } else {
            autoCompletionItemModel.name.takeIf { it.isNotBlank() }
                ?: try {
                    getString(autoCompletionItemModel.nameRes)
                } catch (_: Exception) {
                    ""
                }
        }
        // The picked place goes into the focused side; MY_POSITION items mark the field as
        // MY_POSITION, anything else as FILLED.
        when (activeEndpoint) {
            JourneyEndpoint.DEPARTURE -> {
                originState.setFieldState(
                    when (autoCompletionItemModel.type) {
                        AutoCompletionType.MY_POSITION -> FieldState.MY_POSITION
                        else -> FieldState.FILLED
                    }
                )
                viewModel.journeysRequest.originId = autoCompletionItemModel.id
                viewModel.journeysRequest.originLabel = label
                binding.clearableEditTextJourneysOrigin.apply {
                    clearText()
                    hideKeyboard()
                    hint = label
                }
            }
            JourneyEndpoint.ARRIVAL -> {
                destinationState.setFieldState(
                    when (autoCompletionItemModel.type) {
                        AutoCompletionType.MY_POSITION -> FieldState.MY_POSITION
                        else -> FieldState.FILLED
                    }
                )
                viewModel.journeysRequest.destinationId = autoCompletionItemModel.id
                viewModel.journeysRequest.destinationLabel = label
                binding.clearableEditTextJourneysDestination.apply {
                    clearText()
                    hideKeyboard()
                    hint = label
                }
            }
            else -> {}
        }
        // With both endpoints set, show the journeys; otherwise continue with the other field.
        if ((destinationState.second == FieldState.MY_POSITION || destinationState.second == FieldState.FILLED) &&
            (originState.second == FieldState.MY_POSITION || originState.second == FieldState.FILLED)
        ) {
            // Both endpoints set: the labels show the stored values, the results layout replaces
            // the fields, the spinner shows and the search runs with saveInHistory true.
            binding.clearableEditTextJourneysOrigin.clearText()
            binding.textViewJourneysOrigin.text = chooseDisplayText(
                viewModel.journeysRequest.originId,
                viewModel.journeysRequest.originLabel
            )
            binding.clearableEditTextJourneysDestination.clearText()
            binding.textViewJourneysDestination.text = chooseDisplayText(
                viewModel.journeysRequest.destinationId,
                viewModel.journeysRequest.destinationLabel
            )
            setRefreshButtonVisible(true)
            refreshJourneyDisplay()
            showLoadingState()
            loadJourneys(saveInHistory = true)
        } else {
            // Otherwise the suggestions are refreshed and focus moves to the other field so the
            // user can fill it.
            viewModel.fetchAutoCompletion(
                includeMyPosition =
                    originState.second != FieldState.MY_POSITION &&
                        destinationState.second != FieldState.MY_POSITION
            )
            if (activeEndpoint == JourneyEndpoint.DEPARTURE) {
                binding.clearableEditTextJourneysDestination.requireFieldFocus()
            } else {
                binding.clearableEditTextJourneysOrigin.requireFieldFocus()
            }
        }
    }

    /**
     * Updates are delivered on the main looper and go to locationCallback; onStop removes them
     * again.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(
            getLocationRequest(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * A field counts as holding a place when its previous state was FILLED or MY_POSITION, or when
     * it was EMPTY or CLEARED and is now FILLED. (FILLED, CLEARED) is true, (EMPTY, FILLED) is
     * true and (EMPTY, MY_POSITION) is false.
     */
    private fun isLocationStateFilled(state: MutablePair<FieldState, FieldState>) =
        state.first == FieldState.FILLED ||
            state.first == FieldState.MY_POSITION ||
            (state.first == FieldState.EMPTY || state.first == FieldState.CLEARED) && state.second == FieldState.FILLED

    /**
     * Moves the current state into the previous slot: (EMPTY, FILLED) with CLEARED becomes
     * (FILLED, CLEARED).
     */
    private fun MutablePair<FieldState, FieldState>.setFieldState(
        newFieldState: FieldState
    ) {
        first = second
        second = newFieldState
    }

    /**
     * Observer of suggestions. It passes the items to the adapter, refreshes the adapter's
     * location when the app has location access and makes the list visible.
     */
    fun displayAutoCompletion(autoCompletion: AutoCompletionModel) {
        binding.recyclerViewJourneysResult.apply {
            val journeysAdapter = adapter as JourneysAdapter
            journeysAdapter.updateAutoCompletion(autoCompletion.items)
            if (context.hasLocation) {
                journeysAdapter.updateLocation(currentLocation)
            }
            forceVisible()
        }
    }

    /**
     * Pops the back button in or out with the design library's pop animations.
     */
    private fun setBackButtonVisible(visible: Boolean) {
        binding.imageButtonJourneysBack.apply {
            if (visible) {
                showAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_in)
            } else {
                hideAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_out)
            }
        }
    }

    /**
     * Observer of bike results: updates the tab label and, when bike is the current tab, the list.
     * Loading ends here only when the bike tab is current.
     */
    fun showBikeJourneys(result: List<JourneyResultModel>) {
        if (viewModel.currentTab == JourneyType.BIKE) {
            onLoadingFinished()
        }
        if (result.isEmpty()) {
            binding.materialButtonJourneysTabBike.apply {
                this.text = "--"
            }
            // Not forced, so the message appears only when bike is the current tab.
            showError(
                type = BIKE,
                messageRes = R.string.no_bike_journey_found
            )
            hideEmptyState()
        } else {
            val duration = binding.materialButtonJourneysTabBike.context.let { context ->
                context.duration(result.minOf { it.travelDuration })
            }
            binding.materialButtonJourneysTabBike.apply {
                this.text = duration
            }
            if (viewModel.currentTab == BIKE) {
                updateTabSelection(BIKE)
                binding.apply {
                    textViewJourneysEmptyState.hideAnim()
                    recyclerViewJourneysResult.apply {
                        (adapter as JourneysAdapter).updateJourneys(
                            journeys = result,
                            externalViewInjectionState = viewModel.externalViewInjectionState,
                            externalView = externalView
                        )
                        showAnim()
                    }
                }
            }
        }
    }

    /**
     * Animates the switch between the wide labelled layout and the compact icon layout in one
     * transition: ChangeBounds resizes, fades show and hide the labelled buttons, and ChangeText
     * swaps the date label. The transition begins before the views change below, so those changes
     * are animated.
     */
    private fun animateDateButtons(show: Boolean) {
        val transitionSet = TransitionSet()

        transitionSet.apply {
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            addTransition(
                ChangeBounds().apply {
                    setDuration(200L)
                    setInterpolator(LinearInterpolator())
                    addTarget(binding.materialButtonJourneysDatetime.id)
                    addTarget(binding.materialButtonJourneysEarlier.id)
                    addTarget(binding.materialButtonJourneysLater.id)
                }
            )
            addTransition(
                Fade(Fade.IN).apply {
                    setDuration(100L)
                    addTarget(binding.materialButtonJourneysEarlier.id)
                    addTarget(binding.materialButtonJourneysLater.id)
                }
            )
            addTransition(
                Fade(Fade.OUT).apply {
                    setDuration(200L)
                    addTarget(binding.materialButtonJourneysEarlier.id)
                    addTarget(binding.materialButtonJourneysLater.id)
                }
            )
            addTransition(
                ChangeText().apply {
                    setDuration(200L)
                    setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
                    addTarget(binding.materialButtonJourneysDatetime.id)
                    excludeTarget(binding.materialButtonJourneysEarlier.id, true)
                    excludeTarget(binding.materialButtonJourneysLater.id, true)
                }
            )
        }

        TransitionManager.beginDelayedTransition(
            binding.root,
            transitionSet
        )

        if (show) {
            binding.apply {
                materialButtonJourneysDatetime.apply {
                    text = viewModel.journeysRequest.dateTime.dateTimeLabel()
                    // In a ConstraintLayout a width of 0 means match constraints, so the date
                    // button fills the space the two 56 dp buttons leave.
                    layoutParams = layoutParams.apply { width = 0 }
                }
                materialButtonJourneysEarlier.apply {
                    text = null
                    icon = null
                    layoutParams = layoutParams.apply { width = Dp(56f).toPx }
                    forceInvisible()
                }
                imageButtonJourneysEarlier.forceVisible()
                materialButtonJourneysLater.apply {
                    text = null
                    icon = null
                    layoutParams = layoutParams.apply { width = Dp(56f).toPx }
                    forceInvisible()
                }
                imageButtonJourneysLater.forceVisible()
            }
        } else {
            binding.apply {
                materialButtonJourneysDatetime.apply {
                    text = viewModel.journeysRequest.dateTime.dateTimeLabel()
                    layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
                materialButtonJourneysEarlier.apply {
                    text = getString(R.string.earlier)
                    icon = context.getDrawableCompat(
                        R.drawable.navitia_journey_ic_earlier
                    )
                    // Both labelled buttons return to match-constraints width and share the row
                    // with the date button.
                    layoutParams = layoutParams.apply { width = 0 }
                    forceVisible()
                }
                imageButtonJourneysEarlier.forceGone()
                materialButtonJourneysLater.apply {
                    text = getString(R.string.later)
                    icon = context.getDrawableCompat(
                        R.drawable.navitia_journey_ic_later
                    )
                    layoutParams = layoutParams.apply { width = 0 }
                    forceVisible()
                }
                imageButtonJourneysLater.forceGone()
            }
        }
    }

    /**
     * Observer of both departures streams; departures for a tab other than the current one are
     * dropped.
     */
    fun showDepartures(values: Triple<JourneyType, Int, DeparturesModel>) {
        if (viewModel.currentTab == values.first) {
            updateDepartures(values)
        }
    }

    /**
     * Enabling shows the edit texts and hides the read-only labels; disabling does the reverse.
     */
    private fun toggleOriginDestinationFields(enable: Boolean) {
        if (enable) {
            binding.apply {
                textViewJourneysOrigin.hideAnim()
                textViewJourneysDestination.hideAnim()
                clearableEditTextJourneysOrigin.showAnim()
                clearableEditTextJourneysDestination.showAnim()
            }
        } else {
            binding.apply {
                clearableEditTextJourneysOrigin.hideAnim()
                clearableEditTextJourneysDestination.hideAnim()
                textViewJourneysOrigin.showAnim()
                textViewJourneysDestination.showAnim()
            }
        }
    }

    /**
     * Reports a failure after ending the loading state. Each branch casts the reason to String or
     * NavitiaError, so a reason of another type, or a null where String is expected, makes the
     * cast throw. Failure types not listed here only end the loading state.
     */
    fun handleFailure(failure: Failure) {
        onLoadingFinished()

        when (failure) {
            is AutoCompletionFailure -> {
                Log.w("AutoCompletion", failure.reason as String)
            }
            is FetchDeparturesFailure -> {
                Log.w("FetchDepartures", failure.reason as String)
            }
            is FetchBikeJourneysFailure -> {
                val error = failure.reason as NavitiaError?
                Log.w("FetchBikeJourneys", error.toString())
                // Not forced, so the bike message appears only on the bike tab.
                showError(
                    type = BIKE,
                    messageRes = when (error) {
                        NavitiaError.DATE_OUT_OF_BOUNDS -> {
                            R.string.date_out_of_bounds
                        }
                        NavitiaError.NO_SOLUTION -> {
                            R.string.no_bike_journey_found
                        }
                        else -> {
                            R.string.an_error_occurred
                        }
                    }
                )
                hideEmptyState()
            }
            is EmptyOriginDestinationFailure -> {
                // The reason must be a non-null NavitiaError here.
                Log.w("FetchJourneys", (failure.reason as NavitiaError).toString())
                showError(
                    type = TRANSPORTS,
                    messageRes = R.string.an_error_occurred
                )
                hideEmptyState()
            }
            is FetchJourneysFailure -> {
                val error = failure.reason as NavitiaError?
                Log.w("FetchJourneys", error.toString())

                // No solution picks the current tab's message, and showError defaults to the
                // current tab, so the message is displayed.
                val errorMsg = when (error) {
                    NavitiaError.DATE_OUT_OF_BOUNDS -> {
                        R.string.date_out_of_bounds
                    }
                    NavitiaError.NO_SOLUTION -> {
                        when (viewModel.currentTab) {
                            TRANSPORTS -> {
                                R.string.no_transport_journey_found
                            }
                            WALK -> {
                                R.string.no_walking_journey_found
                            }
                            BIKE -> {
                                R.string.no_bike_journey_found
                            }
                            CAR -> {
                                R.string.no_car_journey_found
                            }
                            RIDESHARING -> {
                                R.string.no_ridesharing_journey_found
                            }
                        }
                    }
                    else -> {
                        R.string.an_error_occurred
                    }
                }
                showError(
                    messageRes = errorMsg
                )
                hideEmptyState()
            }
            is FetchRidesharingJourneysFailure -> {
                val error = failure.reason as NavitiaError?
                Log.w("FetchRidesharing", error.toString())
                showError(
                    type = RIDESHARING,
                    messageRes = when (error) {
                        NavitiaError.DATE_OUT_OF_BOUNDS -> {
                            R.string.date_out_of_bounds
                        }
                        NavitiaError.NO_SOLUTION -> {
                            R.string.no_ridesharing_journey_found
                        }
                        else -> {
                            R.string.an_error_occurred
                        }
                    }
                )
                hideEmptyState()
            }
            is NetworkFailure -> {
                Log.e("NetworkFailure", failure.reason as String)
                // Network errors are forced so the message shows whatever tab is current.
                showError(
                    messageRes = R.string.an_error_occurred,
                    isError = true
                )
                hideEmptyState()
            }
        }
    }

    /**
     * Pops the inverter in or out.
     */
    private fun animateResultInverter(show: Boolean) = binding.imageButtonJourneysResultInverter.apply {
        when (show) {
            true -> showAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_in)
            else -> hideAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_out)
        }
    }

    /**
     * Observer of main results, ignored outside JOURNEYS mode. It refreshes the results layout and
     * the tab durations before showing a tab.
     */
    private fun applyJourneysModel(journeysModel: JourneysModel, isNewResults: Boolean = true) {
        if (viewModel.currentMode != Mode.JOURNEYS) return

        refreshJourneyDisplay()
        setLaterButtonsEnabled(true)
        updateTabDurations(journeysModel)

        // New results open on transports, or on walk when no selected category serves transports.
        // A restore passes false and keeps the user's current tab.
        val tabToDisplay = when (isNewResults) {
            true -> {
                val transportModesSelected = config.transportCategories.filter { it.isSelected }

                // Fall back to the walk tab when no selected category serves the transports tab
                if (transportModesSelected.isTabAvailable(JourneyType.TRANSPORTS)) JourneyType.TRANSPORTS
                else JourneyType.WALK
            }
            else -> viewModel.currentTab
        }

        updateTabSelection(tabToDisplay)
        showJourneys(journeysModel, tabToDisplay)
    }

    /**
     * Expands or collapses the extra quick settings and stores the state in isDestinationSet.
     * Expanding places the indicators from travelerType without starting a transition of its own.
     */
    private fun setQuickSettingsVisible(show: Boolean) {
        this.isDestinationSet = show

        binding.apply {
            if (show) {
                imageButtonJourneysMoreQuickSettings.halfRotate(true)

                // The extra list and its gradient appear only with more than five categories.
                if (JourneyUI.instance.config.transportCategories.size > 5) {
                    recyclerViewJourneysMoreQuickSettings.forceVisible()
                    viewHolderJourneysMoreQuickSettingsMoreGradient.forceVisible()
                }

                viewJourneysProfileBackground.forceVisible()
                imageViewJourneysLuggage.forceVisible()
                imageViewJourneysWheelchair.forceVisible()

                viewJourneysWalkingSpeedBackground.forceVisible()
                imageViewJourneysWalkingSlow.forceVisible()
                imageViewJourneysWalkingNormal.forceVisible()
                imageViewJourneysWalkingFast.forceVisible()

                // Luggage and wheelchair show their forced speed dimmed to 0.4; the plain speed
                // types show full opacity.
                when (viewModel.journeysRequest.travelerType) {
                    JourneysRequest.TravelerType.LUGGAGE -> {
                        imageViewJourneysLuggage.toggleQuickSetting(true)
                        imageViewJourneysLuggage.alignSliderToView(viewJourneysProfileSelected, true)

                        imageViewJourneysWalkingNormal.toggleQuickSetting(true)
                        imageViewJourneysWalkingNormal.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        viewJourneysWalkingSpeedSelected.alpha = 0.4f
                    }
                    JourneysRequest.TravelerType.WHEELCHAIR -> {
                        imageViewJourneysWheelchair.toggleQuickSetting(true)
                        imageViewJourneysWheelchair.alignSliderToView(viewJourneysProfileSelected, true)

                        imageViewJourneysWalkingSlow.toggleQuickSetting(true)
                        imageViewJourneysWalkingSlow.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        viewJourneysWalkingSpeedSelected.alpha = 0.4f
                    }
                    JourneysRequest.TravelerType.SLOW -> {
                        imageViewJourneysWalkingSlow.toggleQuickSetting(true)
                        imageViewJourneysWalkingSlow.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        viewJourneysWalkingSpeedSelected.alpha = 1.0f
                    }
                    JourneysRequest.TravelerType.STANDARD -> {
                        imageViewJourneysWalkingNormal.toggleQuickSetting(true)
                        imageViewJourneysWalkingNormal.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        viewJourneysWalkingSpeedSelected.alpha = 1.0f
                    }
                    JourneysRequest.TravelerType.FAST -> {
                        imageViewJourneysWalkingFast.toggleQuickSetting(true)
                        imageViewJourneysWalkingFast.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        viewJourneysWalkingSpeedSelected.alpha = 1.0f
                    }
                }
            } else {
                imageButtonJourneysMoreQuickSettings.halfRotate(false)
                viewJourneysWalkingSpeedSelected.forceGone()
                viewJourneysWalkingSpeedBackground.forceGone()
                imageViewJourneysWalkingFast.forceGone()
                imageViewJourneysWalkingNormal.forceGone()
                imageViewJourneysWalkingSlow.forceGone()
                viewJourneysProfileSelected.forceGone()
                viewJourneysProfileBackground.forceGone()
                imageViewJourneysWheelchair.forceGone()
                imageViewJourneysLuggage.forceGone()
                recyclerViewJourneysMoreQuickSettings.forceGone()
                viewHolderJourneysMoreQuickSettingsMoreGradient.forceGone()
            }
        }
    }

    /**
     * Shows the first button plus one more for each category beyond the first, up to five, and the
     * more button; hiding hides all six.
     */
    private fun setTransportModeButtonsVisible(show: Boolean) = binding.apply {
        when (show) {
            true -> {
                imageButtonJourneysTransportMode1.showAnim()

                if (config.transportCategories.size > 1)
                    imageButtonJourneysTransportMode2.showAnim()

                if (config.transportCategories.size > 2)
                    imageButtonJourneysTransportMode3.showAnim()

                if (config.transportCategories.size > 3)
                    imageButtonJourneysTransportMode4.showAnim()

                if (config.transportCategories.size > 4)
                    imageButtonJourneysTransportMode5.showAnim()

                imageButtonJourneysMoreQuickSettings.showAnim()
            }
            else -> {
                imageButtonJourneysTransportMode1.hideAnim()
                imageButtonJourneysTransportMode2.hideAnim()
                imageButtonJourneysTransportMode3.hideAnim()
                imageButtonJourneysTransportMode4.hideAnim()
                imageButtonJourneysTransportMode5.hideAnim()
                imageButtonJourneysMoreQuickSettings.hideAnim()
            }
        }
    }

    /**
     * Injection happens here, before onCreate and any read of viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    /**
     * Back handling per mode: leave or switch to saved journeys from results, restore fields or
     * clear them from auto-completion, and leave from saved journeys when drawerMenuHidden is set.
     */
    override fun onBackPressed() {
        when (viewModel.currentMode) {
            Mode.JOURNEYS -> {
                // The departures timer is cancelled before the results are left.
                viewModel.cancelNextDeparturesTimer()

                if (config.features.searchOnly) {
                    navigationListener?.onBack(JourneyNavigationListener.Event.JOURNEYS_BACK_TO_EXTERNAL)
                    onBackExternal()
                    // Pops the back stack when it has entries, otherwise finishes the activity.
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
                if (mode == Mode.JOURNEYS) {
                    // Puts back a value cleared in auto-completion when returning to results.
                    // Example: origin (EMPTY, FILLED) is cleared to (FILLED, CLEARED) with its id
                    // and label saved; on back the origin check passes, anyFieldUnset is true, the
                    // saved origin returns, and since first is FILLED the state shifts to
                    // (CLEARED, FILLED).
                    if (isLocationStateFilled(originState) && isLocationStateFilled(destinationState)) {
                        // Evaluated once, before either field gets restored.
                        val anyFieldUnset = (originState.second != FieldState.FILLED && originState.second != FieldState.MY_POSITION) ||
                                (destinationState.second != FieldState.FILLED && destinationState.second != FieldState.MY_POSITION)

                        if ((originState.second == FieldState.CLEARED || anyFieldUnset) &&
                                originId.isNotBlank() && originLabel.isNotBlank()) {
                            viewModel.journeysRequest.originId = originId
                            viewModel.journeysRequest.originLabel = originLabel

                            originId = ""
                            originLabel = ""

                            binding.clearableEditTextJourneysOrigin.clearText()
                            binding.textViewJourneysOrigin.text = chooseDisplayText(viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel)

                            // Putting the previous state back as current makes the field count as
                            // set again.
                            if (originState.first == FieldState.FILLED || originState.first == FieldState.MY_POSITION) {
                                originState.setFieldState(originState.first)
                            }
                        }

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

                    // Back to the results layout with the results the view model holds, plus
                    // departures for transports or ridesharing.
                    refreshJourneyDisplay()
                    showJourneys(viewModel.journeys.value, viewModel.currentTab)

                    if (viewModel.currentTab == JourneyType.TRANSPORTS) {
                        updateDepartures(viewModel.journeyDepartures.value)
                    }
                    if (viewModel.currentTab == JourneyType.RIDESHARING) {
                        updateDepartures(viewModel.ridesharingJourneyDepartures.value)
                    }
                } else {
                    // When auto-completion was opened from saved journeys, both endpoints are
                    // cleared before returning.
                    clearRequestEndpoints(viewModel.journeysRequest)

                    binding.clearableEditTextJourneysOrigin.clearText()
                    binding.clearableEditTextJourneysDestination.clearText()

                    switchToSavedJourneys()
                }
            }
            Mode.SAVED_JOURNEYS -> {
                // In saved-journeys mode, back does nothing unless drawerMenuHidden is set.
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

    /**
     * Colors the status bar and sets the soft-input mode before inflating; the binding is reused
     * when it already exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStatusBarColor(colors.primary.darken)
        configureWindow()

        if (_binding == null) {
            _binding = NavitiaJourneyFragmentJourneysBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    /**
     * The binding is released here, in onDestroy, which is why onCreateView can reuse it across
     * view recreation.
     */
    override fun onDestroy() {
        viewModel.cancelNextDeparturesTimer()
        _binding = null

        super.onDestroy()
    }

    /**
     * Returning to the screen while suggestions are shown fetches them again.
     */
    override fun onResume() {
        if (viewModel.currentMode == Mode.AUTO_COMPLETION) {
            viewModel.fetchAutoCompletion(includeMyPosition = originState.second != FieldState.MY_POSITION && destinationState.second != FieldState.MY_POSITION)
        }

        super.onResume()
    }

    /**
     * Location updates start only when the app has location access; onStop removes them.
     */
    override fun onStart() {
        if (requireContext().hasLocation) {
            startLocationUpdates()
        }
        super.onStart()
    }

    override fun onStop() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onStop()
    }

    /**
     * Setup order matters: the location client first, then the arguments and the request, then
     * setupFields before setupInverterButton, and setupResultsList before the observers that cast
     * its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    locationChangedListener?.onLocationChanged(location)
                }
            }
        }

        // Stored before setupToolbar, which reads it for the drawer icon.
        drawerMenuHidden = requireArguments().getBoolean(JourneysFragment.ARG_SHOW_BACK_BUTTON)
        // From API 33 the typed getParcelable overload is used; older versions use the deprecated
        // untyped one.
        val journeyRequest: JourneysRequest? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(JourneysFragment.ARG_JOURNEYS_REQUEST, JourneysRequest::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(JourneysFragment.ARG_JOURNEYS_REQUEST)
        }

        // A missing request becomes an empty JourneysRequest.
        viewModel.journeysRequest = (journeyRequest ?: JourneysRequest()).apply {
            dateTime?.timezoned()
        }

        applyGradientBackground()
        setupToolbar()
        setupFields()
        setupInverterButton()
        updateQuickSettings()
        setupDateButtons()
        setupTabs()

        with(binding.contentLoadingProgressBarJourneys) {
            indeterminateTintList = ColorStateList.valueOf(colors.secondary.value)
        }

        setupResultsList()
        // A filter sheet the system recreated (after a rotation or a process restore) lost the
        // callback set when it was shown; it hands its changes to this screen again.
        (childFragmentManager.findFragmentByTag(TrafficReportBottomSheetDialogFragment.TAG) as TrafficReportBottomSheetDialogFragment?)
            ?.onFilterChanged = { filter ->
                viewModel.disruptionFilter = filter
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).disruptionsFilter = filter
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).notifyDataSetChanged()
            }

        // Observers are registered after the adapter exists, since several of them cast the list
        // adapter to JourneysAdapter.
        observe(viewModel.autoCompletion, ::displayAutoCompletion)
        observe(viewModel.bikeJourneys, ::showBikeJourneys)
        observe(viewModel.journeyDepartures, ::showDepartures)
        observe(viewModel.journeys, ::applyJourneysModel)
        observe(viewModel.ridesharingJourneyDepartures, ::showDepartures)
        observe(viewModel.ridesharingJourneys, ::showRidesharingJourneys)
        observe(viewModel.savedJourneys, ::showSavedJourneys)
        observe(viewModel.failure, ::handleFailure)

        // The view model may already hold journeys (after a configuration change, for example):
        // restore the screen from them.
        if (viewModel.journeys.value != null) {
            // Held results: restore the screen from them instead of starting fresh.
            val journeys = viewModel.journeys.value as JourneysModel
            // Outside JOURNEYS mode the saved-journeys layout is rebuilt.
            if (viewModel.currentMode != Mode.JOURNEYS) {
                switchToSavedJourneys()
            } else if (viewModel.requestForAvoidance) {
                // show back the activity indicator and get back result
                showLoadingIndicator()
                // A pending avoidance request is sent now, and the flag is reset so it doesn't
                // repeat.
                requestJourneys()
                viewModel.requestForAvoidance = false
            } else if (journeys.journeys.isNotEmpty()) {
                // False keeps the tab the user had selected.
                applyJourneysModel(journeys, false)
            }
        } else {
            // Search-only mode requires both endpoints, otherwise
            // ImpossibleJourneysRequestException is thrown; with both set it goes straight to the
            // results.
            if (config.features.searchOnly) {
                if (!viewModel.journeysRequest.hasOrigin() || !viewModel.journeysRequest.hasDestination()) {
                    throw ImpossibleJourneysRequestException()
                }

                originState.setFieldState(FieldState.FILLED)
                destinationState.setFieldState(FieldState.FILLED)

                refreshJourneyDisplay()
                showLoadingIndicator()
                requestJourneys()
            } else if (viewModel.journeysRequest.hasOrigin() && viewModel.journeysRequest.hasDestination()) {
                // The arguments decide whether each endpoint counts as my position or as a filled
                // place.
                originState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_DEPARTURE)) FieldState.MY_POSITION else FieldState.FILLED)
                destinationState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_ARRIVAL)) FieldState.MY_POSITION else FieldState.FILLED)

                refreshJourneyDisplay()
                showLoadingIndicator()
                requestJourneys()
            } else if (viewModel.journeysRequest.hasOrigin()) {
                // With only the origin known, it is shown, the destination gets focus and
                // auto-completion opens; the next branch is the mirror case.
                binding.clearableEditTextJourneysOrigin.bindEndpoint(viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, true)
                originState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_DEPARTURE)) FieldState.MY_POSITION else FieldState.FILLED)

                binding.clearableEditTextJourneysDestination.requireFieldFocus(true)
                showAutoCompletion()
            } else if (viewModel.journeysRequest.hasDestination()) {
                binding.clearableEditTextJourneysDestination.bindEndpoint(viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)
                destinationState.setFieldState(if (requireArguments().getBoolean(ARG_USER_LOCATION_AS_ARRIVAL)) FieldState.MY_POSITION else FieldState.FILLED)

                binding.clearableEditTextJourneysOrigin.requireFieldFocus(true)
                showAutoCompletion()
            } else {
                // With no endpoint at all, the saved journeys are shown.
                switchToSavedJourneys()
            }
        }

        // Header labels are set from the request whichever path ran above.
        updateHeaderLabels()
    }
}
