package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingItemDecoration

class JourneysFragment : JourneyBaseFragment() {

    enum class Mode { AUTO_COMPLETION, JOURNEYS, SAVED_JOURNEYS }
    enum class FieldState { CLEARED, EMPTY, FILLED, MY_POSITION }

    // ----------------------
    // Members
    // ----------------------

    internal lateinit var originState: MutablePair<FieldState, FieldState>
    internal lateinit var destinationState: MutablePair<FieldState, FieldState>
    private lateinit var textColors: ColorStateList

    private var isDestinationSet: Boolean = false
    private var wheelchairSelected: Boolean = false
    private var luggageSelected: Boolean = false

    private lateinit var destinationLabel2: String

    private var activeEndpoint: JourneyEndpoint? = null

    private fun toggleTransportCategoryThree(
        fragment: JourneysFragment,
        transportCategories: List<JourneyTransportCategory>,
        button: ImageButton,
        view: View,
    ) {
        fragment.getTracker()?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_MODE,
            ScreenObjectType.BUTTON
        )
        // Needs at least four categories or this throws IndexOutOfBoundsException. The flag is
        // flipped before the button is redrawn so the button shows the new state.
        transportCategories[3].isSelected = !transportCategories[3].isSelected
        button.toggleQuickSetting(transportCategories[3].isSelected)
        fragment.updateTransportTabs()
        // Outside JOURNEYS mode the new selection is kept without reloading the list or header.
        if (fragment.viewModel.currentMode == Mode.JOURNEYS) {
            fragment.refreshJourneyList()
            fragment.refreshJourneyHeader()
        }
    }

    private fun toggleTransportCategoryFour(
        fragment: JourneysFragment,
        transportCategories: List<JourneyTransportCategory>,
        button: ImageButton,
        view: View,
    ) {
        fragment.getTracker()?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_MODE,
            ScreenObjectType.BUTTON
        )
        // Needs at least five categories or this throws IndexOutOfBoundsException.
        transportCategories[4].isSelected = !transportCategories[4].isSelected
        button.toggleQuickSetting(transportCategories[4].isSelected)
        fragment.updateTransportTabs()
        if (fragment.viewModel.currentMode == Mode.JOURNEYS) {
            fragment.refreshJourneyList()
            fragment.refreshJourneyHeader()
        }
    }

    fun onHistoryJourneyDeleteRequested(historyJourney: HistoryJourneyModel) {
        showFavoriteModal(
            mode = FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            onDeleteClick = {
                getTracker()?.onJourney(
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

    fun onHistoryJourneySelected(historyJourneyModel: HistoryJourneyModel) {
        getTracker()?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.HISTORY,
            ScreenObjectType.BUTTON
        )
        // The request is filled before the labels, states and refreshes so the refreshes read the
        // history entry's endpoints.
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
        // Both fields count as filled, so the list can load without further input.
        originState.setFieldState(FieldState.FILLED)
        destinationState.setFieldState(FieldState.FILLED)
        refreshJourneyDisplay()
        refreshJourneyList()
        refreshJourneyHeader()
    }

    fun onDeleteHistoryClick(fragment: JourneysFragment, view: View) {
        fragment.onWalkTabClick(fragment, view)
    }

    fun onQuickSettingClick(fragment: JourneysFragment, button: AppCompatImageView, view: View) {
        fragment.onWalkingFastClick(fragment, button, view)
    }

    fun onJourneySelected(
        journeyType: JourneyType,
        journeyId: String,
        travelId: String,
        bikeJourneyType: BikeJourneyType,
        hasRealTime: Boolean,
    ) {
        getTracker()?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.JOURNEY,
            ScreenObjectType.ITEM
        )
        // Cleared before leaving the screen for the roadmap or ridesharing view.
        isDestinationSet = false
        // Ridesharing journeys take their own route, and every other type goes to the roadmap with
        // its bike and real-time details.
        if (journeyType == JourneyType.RIDESHARING) {
            navigateToRidesharing(journeyId, travelId)
        } else {
            navigateToRoadmap(journeyType, journeyId, travelId, bikeJourneyType, hasRealTime)
        }
    }

    private fun setupMoreQuickSettings(
        transportCategories: List<JourneyTransportCategory>,
        recyclerView: RecyclerView,
        fragment: JourneysFragment,
    ) {
        // Set up the adapter and layout manager
        if (transportCategories.size > 5) {
            // The first five categories have their own buttons, and only the rest go to this
            // horizontal list. subList is a view over the same list, so it shares the category
            // objects and their isSelected state.
            val moreQuickSettingAdapter = MoreQuickSettingAdapter(
                transportCategories.subList(5, transportCategories.size),
                { fragment.refreshJourneys() }
            )

            recyclerView.apply {
                // The decoration is added only on the first call, so repeated setup never stacks
                // spacing. The gap therefore keeps the width measured at that first call.
                adapter = moreQuickSettingAdapter
                layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)

                // Check if the item decoration is already added
                if (itemDecorationCount == 0) {
                    // Set item decoration to add spacing between ImageView items
                    val imageWidthInPx = 48.dp.toPx
                    val rightMarginInPx = 12.dp.toPx
                    // Spreads six 48dp icons across the root width, minus a 12dp margin on each
                    // side, with five equal gaps. For example, a 360dp-wide root gives (360 − 24 −
                    // 288) / 5 = 9.6dp per gap, converted to px. The root must already be
                    // measured, or the width is 0 and the gap goes negative.
                    val calculatedMargin =
                        (fragment.binding.root.width - (rightMarginInPx * 2) - (imageWidthInPx * 6)) / 5

                    setItemDecoration(MoreQuickSettingItemDecoration(calculatedMargin))
                }
            }
        }
    }

    fun onSecondaryClick(fragment: JourneysFragment, view: View) {
        fragment.onLaterClick2(fragment, view)
    }

    fun onTertiaryClick(fragment: JourneysFragment, view: View) {
        fragment.onEarlierClick2(fragment, view)
    }

    private fun loadNextPage() {
        // Only the first NEXT link is followed. With no journeys or no NEXT link, nothing happens.
        val nextLink = viewModel.journeys.value?.links?.filter { it.type == LinkType.NEXT }
        if (!nextLink.isNullOrEmpty()) {
            applyDateTimeFromHref(nextLink[0].href)
        }
    }

    /**
     * Same refresh as after a quick-setting toggle: tabs always update, while the list and header
     * update only in JOURNEYS mode.
     */
    fun refreshJourneys() {
        updateTransportTabs()
        if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshJourneyList()
            refreshJourneyHeader()
        }
    }

    /**
     * Handles both switching wheelchair on and switching it off, including the walk-speed buttons
     * and the request's traveler type.
     */
    private fun toggleWheelchairMode(fragment: JourneysFragment, button: AppCompatImageView, view: View) {
        fragment.getTracker()?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRAVELER_TYPE,
            ScreenObjectType.SWITCH
        )
        // Wheelchair and luggage exclude each other, so turning one on clears the other's flag and
        // button.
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

            // Slow speed stays selected but dimmed to 0.4 while wheelchair is on.
            fragment.binding.imageViewJourneysWalkingSlow.alpha = 0.4f
            fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
        } else {
            // Turning wheelchair off always resets to normal speed, whatever speed was chosen
            // before.
            fragment.binding.viewJourneysProfileSelected.forceGone()
            fragment.binding.imageViewJourneysWalkingSlow.toggleQuickSetting(
                false
            ) // Ensure walk speed is disabled when Wheelchair is deactivated
            // Clearing either profile sends the STANDARD traveler type.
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

    private fun toggleLuggageMode(fragment: JourneysFragment, button: AppCompatImageView, view: View) {
        fragment.getTracker()?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRAVELER_TYPE,
            ScreenObjectType.SWITCH
        )
        // Luggage forces normal speed and dims it to 0.4, and turning it off only restores
        // opacity. Normal speed stays selected.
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

    fun onQuaternaryClick(fragment: JourneysFragment, view: View) {
        fragment.onBikeTabClick(fragment, view)
    }
}
