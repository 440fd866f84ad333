package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.view.View
import androidx.annotation.StringRes
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.iconTint
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.R as JourneyResources
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import org.joda.time.DateTime

class JourneysFragment : JourneyBaseFragment() {
    
    internal enum class Mode {
        AUTO_COMPLETION,
        JOURNEYS,
        SAVED_JOURNEYS,
    }
    
    private var isLocationEnabled: Boolean = false
    
    /**
     * Renders one tab's result. Results for a tab other than the current one are dropped, so a
     * late response never overwrites the visible list. A shown result also switches the mode to
     * JOURNEYS.
     */
    private fun showJourneys(journeysModel: JourneysModel?, requestedJourneyType: JourneyType) {
        // Ignore if this result is not for the currently requested tab
        if (requestedJourneyType != viewModel.currentTab) return
        
        // Force display to display journeys
        viewModel.currentMode = Mode.JOURNEYS
        
        // display journeys
        val journeys = when (viewModel.currentTab) {
            // Ridesharing journeys come from their own source in the view model, not from
            // journeysModel, so a null journeysModel can still yield ridesharing results.
            JourneyType.RIDESHARING -> viewModel.ridesharingJourneys.value
            else -> journeysModel?.journeys?.get(viewModel.currentTab)
        }
        // Null and empty lists are treated the same. The empty state is forced and the buttons are
        // hidden before returning, so no stale list or paging buttons stay visible.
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
                // An out-of-area address keeps the tab-specific "no journey" text. A date out of
                // bounds gets its own text, and any other error gets the generic one.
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
            // The flag is cleared so the jump to the top happens once, not on every later result.
            isLocationEnabled = false
            binding.recyclerViewJourneysResult.scrollToPosition(0)
        }

        // UI Modifications: Date buttons appearance depending on dateTime
        animateDateButtons(viewModel.journeysRequest.dateTime != null)

        // display buttons
        if (journeysModel?.links?.isNotEmpty() == true) showButtons()
        else hideButtons()

        // display header labels
        updateHeaderLabels()

        // Loading is finished on both the empty and the filled path, so the progress state never
        // outlives a result.
        onLoadingFinished()

        // Highlight tab
        updateTabSelection(requestedJourneyType)
        
        // Hide empty state if exists
        binding.textViewJourneysEmptyState.hideAnim()
        // With no chosen date, the list is anchored to the current time in the journey timezone.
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
        // This is true only when journeyType is the current tab. A background tab updates nothing
        // unless force is set.
        val shouldUpdateUI = when (journeyType) {
            JourneyType.TRANSPORTS -> viewModel.currentTab == JourneyType.TRANSPORTS
            JourneyType.WALK -> viewModel.currentTab == JourneyType.WALK
            JourneyType.BIKE -> viewModel.currentTab == JourneyType.BIKE
            JourneyType.CAR -> viewModel.currentTab == JourneyType.CAR
            JourneyType.RIDESHARING -> viewModel.currentTab == JourneyType.RIDESHARING
        }
        if (shouldUpdateUI.not() && force.not()) return

        binding.recyclerViewJourneysResult.apply {
            (adapter as JourneysAdapter).updateJourneys(emptyList(), null, viewModel.externalViewInjectionState, externalView)
            hideAnim()
        }
        binding.textViewJourneysEmptyState.apply {
            // -1 means no message was given, so the text already shown is kept.
            if (messageRes != -1) setText(messageRes)
            showAnim()
        }
    }
    
    private fun setupDateButtons() {
        // Main date button
        binding.materialButtonJourneysDatetime.apply {
            backgroundTint(colors.primary.contrast)
            setTextColor(colors.primary.invertedContrast)
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // Shows the chosen date, or "leave now" when the request has no date, meaning
            // departure now.
            text = viewModel.journeysRequest.dateTime?.let { dateTimeLabel(it) } ?: getString(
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
        
        // The icon-only and labelled variants share one handler, so both trigger the same tracking
        // and load.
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
            setOnClickListener { onLaterClick(it) }
        }
        
        binding.imageButtonJourneysLater.apply {
            backgroundTint(colors.primary.contrast)
            tint(colors.primary.invertedContrast)
            setOnClickListener { onLaterClick(it) }
        }

        // Buttons start visible. showJourneys hides them later when a result has no links.
        showButtons()
    }

    private fun updateTabDurations(journeysModel: JourneysModel) {
        binding.materialButtonJourneysTabTransports.apply {
            // Durations of -1 are dropped here, so they can never become the shortest time. If no
            // duration is left, the label falls back to "--".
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
            // While bike journeys are still loading, "..." is shown instead of a "--" that would
            // read as no result.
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
            if (viewModel.isLoadingRidesharingJourneys) {
                text = "..."
            } else {
                // Read from the view model's ridesharing source, like in showJourneys, not from
                // journeysModel.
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
     * Only the opacity changes, for example to 0.4 when disabled. The click listeners stay
     * attached.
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
    
    private fun showLoadingState(forRidesharing: Boolean) {
        binding.apply {
            // Origin, destination and the inverter are locked while a search runs.
            textViewJourneysOrigin.isEnabled = false
            textViewJourneysDestination.isEnabled = false
            imageButtonJourneysResultInverter.isEnabled = false

            // Display journey duration
            if (!forRidesharing) {
                // A full reload resets every tab label. A ridesharing-only reload touches just its
                // own tab and shows "...".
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
    
    private fun onEarlierClick(view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.EARLIER, ScreenObjectType.BUTTON)
        
        loadPreviousJourneys()
    }
}
