package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.location.Location
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.SharedJourneysScreenData
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.toTransportModesFilterType
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionFailure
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
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.transitionseverywhere.ChangeText

class JourneysFragment : JourneyBaseFragment() {

    /**
     * Per-field states, kept as a (previous, latest) pair through setFieldState.
     */
    enum class FieldState {
        CLEARED,
        EMPTY,
        FILLED,
        MY_POSITION
    }

    private var currentLocation: Location? = null
    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null
    private val viewModel: JourneysViewModel by viewModels()
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    // View injected by the host application into the journeys list, when injection is allowed
    private val externalView: View?
        get() = if (viewModel.externalViewInjectionState.allowed) {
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
     * The pair is (previous, latest). The field counts as filled when the previous state was
     * FILLED or MY_POSITION, whatever came after, or when an EMPTY or CLEARED state was followed
     * by FILLED. && binds tighter than ||, so the last clause groups as written.
     */
    private fun isLocationStateFilled(state: MutablePair<FieldState, FieldState>) =
        state.first == FieldState.FILLED ||
            state.first == FieldState.MY_POSITION ||
            (state.first == FieldState.EMPTY || state.first == FieldState.CLEARED) && state.second == FieldState.FILLED

    /**
     * Shifts the latest state into first before storing the new one. Reversing these two lines
     * would lose the previous state and break isLocationStateFilled.
     */
    private fun MutablePair<FieldState, FieldState>.setFieldState(
        newFieldState: FieldState
    ) {
        first = second
        second = newFieldState
    }

    fun displayAutoCompletion(autoCompletion: AutoCompletionModel) {
        binding.recyclerViewJourneysResult.apply {
            // The cast throws if the list is not backed by a JourneysAdapter.
            val journeysAdapter = adapter as JourneysAdapter
            journeysAdapter.updateAutoCompletion(autoCompletion.items)
            // The location is pushed only when the context reports one. Otherwise the adapter
            // keeps whatever it had.
            if (context.hasLocation) {
                journeysAdapter.updateLocation(currentLocation)
            }
            forceVisible()
        }
    }

    private fun setBackButtonVisible(visible: Boolean) {
        binding.imageButtonJourneysBack.apply {
            if (visible) {
                showAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_in)
            } else {
                hideAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_out)
            }
        }
    }

    fun showBikeJourneys(result: List<JourneyResultModel>) {
        // Loading ends only when bike is the visible tab, so a bike result cannot stop the
        // indicator of the tab the user is watching.
        if (viewModel.currentTab == JourneyType.BIKE) {
            onLoadingFinished()
        }
        if (result.isEmpty()) {
            binding.materialButtonJourneysTabBike.apply {
                // Placeholder label for a tab with no result.
                this.text = "--"
            }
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
            // The tab label is updated above whatever tab is selected, but the list is replaced
            // only when bike is the visible tab.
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

    private fun animateDateButtons(show: Boolean) {
        // Animates the switch between the wide earlier/later text buttons and the compact icon
        // buttons, with the date label resizing between them.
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

        // Must run before the layout, text and visibility changes below, so the transition
        // captures the start state and animates to the new one.
        TransitionManager.beginDelayedTransition(
            binding.root,
            transitionSet
        )

        if (show) {
            binding.apply {
                materialButtonJourneysDatetime.apply {
                    text = viewModel.journeysRequest.dateTime.dateTimeLabel()
                    // A width of 0 leaves the size to the parent layout's rules instead of the
                    // text width.
                    layoutParams = layoutParams.apply { width = 0 }
                }
                materialButtonJourneysEarlier.apply {
                    text = null
                    icon = null
                    // 56 dp converted to pixels for the current density.
                    layoutParams = layoutParams.apply { width = Dp(56f).toPx }
                    // Invisible rather than gone, so the 56 dp slot stays in the layout while the
                    // icon button is shown.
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
                    // Collapsed mode: the date button wraps its label and the text buttons take
                    // the rest.
                    layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
                materialButtonJourneysEarlier.apply {
                    text = getString(R.string.earlier)
                    icon = context.getDrawableCompat(
                        R.drawable.navitia_journey_ic_earlier
                    )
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

    fun showDepartures(values: Triple<JourneyType, Int, DeparturesModel>) {
        // Departures for a tab that is no longer visible are dropped.
        if (viewModel.currentTab == values.first) {
            updateDepartures(values)
        }
    }

    /**
     * Swaps the editable fields for the read-only text views. Hides run before shows in both
     * branches.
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

    fun handleFailure(failure: Failure) {
        // Loading ends for every failure type, before any branch runs.
        onLoadingFinished()

        when (failure) {
            is AutoCompletionFailure -> {
                // The reason must be a String here. Any other type makes the cast throw.
                Log.w("AutoCompletion", failure.reason as String)
            }
            is FetchDeparturesFailure -> {
                Log.w("FetchDepartures", failure.reason as String)
            }
            is FetchBikeJourneysFailure -> {
                // Nullable cast: a null reason falls to the else branch and shows the generic
                // message.
                val error = failure.reason as NavitiaError?
                Log.w("FetchBikeJourneys", error.toString())
                showError(
                    type = BIKE,
                    messageRes = when (error) {
                        NavitiaError.BadDates -> {
                            R.string.date_out_of_bounds
                        }
                        NavitiaError.Error -> {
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
                // Non-null cast: this failure must carry a NavitiaError reason, or the cast
                // throws.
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

                val errorMsg = when (error) {
                    NavitiaError.BadDates -> {
                        R.string.date_out_of_bounds
                    }
                    NavitiaError.Error -> {
                        // The no-result message follows the visible tab. The when covers every
                        // JourneyType, so it always yields a message.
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
                // No type is passed, unlike the bike and ridesharing branches.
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
                        NavitiaError.BadDates -> {
                            R.string.date_out_of_bounds
                        }
                        NavitiaError.Error -> {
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
                showError(
                    messageRes = R.string.an_error_occurred,
                    isError = true
                )
                hideEmptyState()
            }
        }
    }
}
