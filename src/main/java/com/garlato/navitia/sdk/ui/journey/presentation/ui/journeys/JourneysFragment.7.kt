package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.drawablesTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNetworkConnectivity
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationEnabled
import com.garlato.navitia.sdk.engine.toolbox.extension.showEnableLocationDialog
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.model.BasePhysicalMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen.JourneysObject
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.BIKE
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.CAR
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.RIDESHARING
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.TRANSPORTS
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType.WALK
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

/**
 * This fragment allows the user to search journeys and displays the results
 */
internal class JourneysFragment : JourneyBaseFragment() {

    /**
     * currentMode decides which screen tracking events are reported under, and what the list is
     * showing.
     */
    enum class Mode {
        AUTO_COMPLETION,
        JOURNEYS,
        SAVED_JOURNEYS
    }

    /**
     * The view model is scoped to the parent fragment, so sibling fragments under the same parent
     * share this instance. requireParentFragment throws if there is no parent, and the lazy
     * delegate defers that check to first use.
     */
    private val viewModel: JourneysViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory).get(JourneysViewModel::class.java)
    }

    private val binding: NavitiaJourneyFragmentJourneysBinding by viewBinding()

    private lateinit var textColors: ColorStateList

    private var currentLocation: Location? = null

    private var isLocationEnabled = false

    private var drawerMenuHidden = false

    private var isDestinationSet = false

    private var shouldScrollToTop = false

    /**
     * We set a ActivityResultCallback to handle enable location dialog
     */
    private var enableLocationCallback = ActivityResultCallback<ActivityResult> { result ->
        when (result.resultCode) {
            // Only RESULT_OK starts location updates. A cancelled dialog leaves location off
            // without further prompting.
            RESULT_OK -> {
                startLocationUpdates()
                requestMyPosition()
            }
        }
    }

    /**
     * ActivityResultLauncher<IntentSenderRequest> for getting the result of enable location dialog
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), enableLocationCallback)

    /**
     * Callback for the result of the location permission request
     */
    private var permissionCallback = ActivityResultCallback<Boolean> { result ->
        if (result) {
            // Once permission is granted, location services may still be off. In that case the
            // enable dialog is shown, and its OK result resumes through enableLocationCallback. A
            // denied permission does nothing.
            if (requireContext().isLocationEnabled()) {
                startLocationUpdates()
                requestMyPosition()
            } else {
                requireContext().showEnableLocationDialog(intentSenderLauncher, enableLocationCallback)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is tied to this fragment's lifecycle on the parent fragment manager. A
        // request id in the bundle replaces viewModel.requestId even when the action is not a
        // refresh.
        parentFragmentManager.setFragmentResultListener(JourneysResultFragment.JOURNEYS_ACTION_REQUEST, this) { _, bundle ->
            val action = bundle.getString(JourneysResultFragment.ACTION)
            bundle.getString(JourneysResultFragment.JOURNY_REQUEST_ID)?.let { viewModel.requestId = it }
            if (action == JourneysResultFragment.REFRESH_ACTION) {
                // The current request, parameters and id are stored as the saved state before
                // loadJourneys rebuilds the parameters and fetches again.
                viewModel.savedJourneysRequestId = viewModel.requestId
                viewModel.savedJourneysRequestParams = viewModel.journeysRequestParams
                viewModel.savedJourneysRequest = viewModel.journeysRequest
                loadJourneys()
            }
        }
    }

    private fun setQuickSettingsVisible(show: Boolean) {
        binding.ivMore.isGone = show
        binding.viewJourneysTabsUnderline.isGone = show
    }

    /**
     * check all available category
     * set selected tab and hide the tabs underline
     * send request on journeys result and carpooling results
     */
    private fun loadJourneys(saveInHistory: Boolean = false) {
        // Transports is the default tab. It falls back to walk when the transports category is
        // unavailable, because the walk tab is always shown.
        var selectedTab = JourneyType.TRANSPORTS
        if (isTabAvailable(config.transportCategories, selectedTab).not()) {
            selectedTab = JourneyType.WALK
        }
        updateTabSelection(selectedTab)
        // The tabs underline is hidden whenever results are loaded.
        binding.viewJourneysTabsUnderline.hideAnim()

        var isRidesharingEnabled = false
        // With no transport categories configured, the request parameters keep whatever values
        // they already had, and ridesharing stays disabled.
        if (JourneyUI.instance.config.transportCategories.isNotEmpty()) {
            val addPoiInfos = mutableSetOf<String>()
            // Walking seeds the first, last and direct mode sets, so walking is always requested
            // even when no category is selected. The sets drop any mode listed by more than one
            // category.
            val firstModes = mutableSetOf(SectionMode.WALKING.modeName)
            val lastModes = mutableSetOf(SectionMode.WALKING.modeName)
            val directModes = mutableSetOf(SectionMode.WALKING.modeName)
            val forbiddenIds = mutableSetOf<String>()
            // The flatMap lambda also collects POI infos and section modes while it returns the
            // physical modes. As a result, only selected categories contribute to any of these
            // sets.
            val selectedPhysicalModes = JourneyUI.instance.config.transportCategories.filter {
                it.isSelected
            }.flatMap {
                addPoiInfos.addAll(it.addPoiInfos)
                firstModes.addAll(it.firstSectionModes)
                lastModes.addAll(it.lastSectionModes)
                directModes.addAll(it.directPathModes)
                it.physicalModes
            }.toSet()

            // Luggage and wheelchair travelers lose bike and bike-sharing modes in all three
            // positions. Removing a mode that is absent has no effect, and walking is never
            // removed here.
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

            // Forbidden URIs are every id from BasePhysicalMode.toSet() that no selected category
            // lists. For example, with base ids {A, B, C} and only A selected, B and C are
            // forbidden. If no category is selected, every base id is forbidden.
            BasePhysicalMode.toSet().minus(selectedPhysicalModes.map { it.id }.toSet()).run {
                forbiddenIds.addAll(this)
            }

            // Each set is cleared and refilled in place, so modes or POI infos from an earlier
            // search never carry over into this request.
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

            // This is read from the final parameter sets, after the traveler-type removals. A
            // category that only offers ridesharing through bike-related paths cannot re-enable
            // it.
            isRidesharingEnabled = (viewModel.journeysRequestParams.firstSectionModes
                    + viewModel.journeysRequestParams.lastSectionModes
                    + viewModel.journeysRequestParams.directPathModes
                    ).contains(SectionMode.RIDESHARING.modeName)
        }

        // Real-time data is requested only while an itinerary is being avoided. Otherwise the base
        // schedule is used.
        viewModel.journeysRequest.dataFreshness =
            if (viewModel.requestForAvoidance) JourneysRequest.DataFreshness.REALTIME
            else JourneysRequest.DataFreshness.BASE_SCHEDULE

        // Offline, no fetch is made and a NetworkFailure is reported. The request parameters above
        // have already been rewritten.
        if (requireContext().hasNetworkConnectivity()) {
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

    @SuppressLint("MissingPermission")
    private fun setupResultsList() {
        binding.recyclerViewJourneysResult.apply {
            // The location is passed only when one is available. The adapter receives the value at
            // creation time, so a later change to currentLocation does not reach it.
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
                        // Without a request id the click does nothing, because the result screen
                        // needs that id alongside the journey.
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
                    loadJourneys()
                    viewModel.requestForAvoidance = true
                },
                { journey, _ ->
                    shouldScrollToTop = true
                    viewModel.itineraryToAvoid = journey
                },
                { destination ->
                    isDestinationSet = true
                    setQuickSettingsVisible(isDestinationSet.not())
                    if (drawerMenuHidden) {
                        (requireActivity() as JourneyActivity).showHideDraw(show = true, lock = true)
                    } else {
                        JourneyUI.instance.getUiListener().shouldHideBackButton(true)
                    }

                    binding.layoutJourneysFields.motionEditJourney.transitionToStart()

                    // The current request, parameters and type are stored before journeysRequest
                    // is replaced by a fresh request that holds only the destination. This lets
                    // the previous search be restored after auto-completion.
                    viewModel.savedJourneysRequest = viewModel.journeysRequest
                    viewModel.savedJourneysRequestParams = viewModel.journeysRequestParams
                    viewModel.savedJourneysType = viewModel.journeysType

                    // The new request starts with only the destination set; origin and other
                    // settings come from auto-completion.
                    viewModel.journeysRequest = JourneysRequest(destination = destination)

                    viewModel.currentMode = JourneysFragment.Mode.AUTO_COMPLETION

                    viewModel.setAutocompleteType(JourneyAutoCompleteType.DESTINATION, true)
                    binding.layoutJourneysFields.journeyFieldTo.setLocation(null)
                    binding.layoutJourneysFields.journeyFieldTo.text = ""

                    // popUpTo the current destination, non-inclusive, keeps this screen under
                    // auto-completion. If there is no current destination, -1 is passed. The two
                    // fields are shared elements matched by their transition names.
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
                            binding.layoutJourneysFields.journeyFieldTo to binding.layoutJourneysFields.journeyFieldTo.transitionName,
                            binding.layoutJourneysFields.journeyFieldFrom to binding.layoutJourneysFields.journeyFieldFrom.transitionName
                        )
                    )
                },
                { journey ->
                    if (journey is Journey) {
                        // Only Journey items open the prediction sheet; other item types are
                        // ignored. The second element of the icon name pair is the mode passed on.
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
                        viewModel.ridesharingSectionToDisplay = journey
                        findNavController().navigate(
                            R.id.journeysResultFragment,
                            Bundle(),
                            RestoreNavOptions.build(findNavController().currentDestination?.id == R.id.journeysFragment),
                            FragmentNavigatorExtras(journey.uniqueId to journey.uniqueId)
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
                        // The favorite is taken from the default result at the row's adapter
                        // position. A null anywhere in the chain means nothing is saved.
                        viewModel.defaultResult(requireContext(), viewModel.journeysRequest)
                            .journeys?.journeys?.get(
                            journey.adapterPosition
                        )?.let { viewModel.addFavoriteJourneys(it) }
                    } else {
                        // Other journeys are handed to the favorite-name sheet through a fragment
                        // result carrying the item view and the journey.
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
            layoutManager?.isItemPrefetchEnabled = false
            disableAnimOnRefresh()
            setItemDecoration(VerticalSpaceItemDecoration(Dp(8F)))
            colorizeEdgeEffect(colors.primary.value)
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
                    // The same list serves auto-completion, so scroll events are reported under
                    // the screen that matches the current mode.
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
    private fun showFavoriteModalBottomSheet(
        modalMode: FavoriteModalBottomSheetDialogFragment.ModalMode,
        onCancel: () -> Unit = {},
        onDelete: () -> Unit = {},
        onSearch: () -> Unit = {},
    ) {
        FavoriteModalBottomSheetDialogFragment.newInstance(modalMode).apply {
            val fragmentManager = this@JourneysFragment.parentFragmentManager
            // The result is set before show. FragmentManager keeps the last result for a key until
            // a listener registers, so the sheet receives it when it starts listening. The same
            // string serves as both the result key and the fragment tag.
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
        // A tab whose category is unavailable is forced gone, except walk, which is always styled
        // and clickable.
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
                // A transparent ripple keeps the pressed state from showing over the tinted tab
                // background.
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
}
