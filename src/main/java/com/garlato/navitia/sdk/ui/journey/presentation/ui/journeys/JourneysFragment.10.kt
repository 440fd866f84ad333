package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.ui.unit.Dp

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.engine.toolbox.util.getLocationRequest
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.computeAddress
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType

import org.joda.time.DateTime

class JourneysFragment : JourneyBaseFragment() {

    companion object {
        /**
         * This is the duration in milliseconds of every layout transition on this screen.
         */
        private const val SPEED_ANIMATION_DURATION = 200L
        private const val FRENCH_DATE_TIME_FORMAT = "d MMMM, HH'h'mm"
        private const val ENGLISH_DATE_TIME_FORMAT = "MMMM d, h:mm a"

        /**
         * This is static and takes the fragment explicitly; the View is unused. The tap is tracked
         * before the earlier page is loaded.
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
         * The tap is tracked before the next page is loaded.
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
         * This does the same as onLaterClick, tracked as a LATER tap.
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

    enum class Mode {
        AUTO_COMPLETION,
        JOURNEYS,
        SAVED_JOURNEYS
    }

    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null
    /**
     * Valid only while _binding is set; reading it when _binding is null throws.
     */
    private val binding: NavitiaJourneyFragmentJourneysBinding
        get() = _binding as NavitiaJourneyFragmentJourneysBinding
    private var drawerMenuHidden: Boolean = false
    private var isDestinationSet = false
    /**
     * The code reads second as the field's current state.
     */
    private lateinit var originState: MutablePair<FieldState, FieldState>
    private lateinit var destinationState: MutablePair<FieldState, FieldState>
    private lateinit var contrastColors: ColorStateList
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private var activeEndpoint: JourneyEndpoint? = null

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

    /**
     * Only alpha changes, 1 when enabled and 0.4 when disabled; the buttons still take clicks.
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

    private fun switchToSavedJourneys() {
        // SHOW is tracked only when leaving auto-completion, so this check must run before
        // currentMode is overwritten.
        if (viewModel.currentMode === Mode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        viewModel.currentMode = Mode.SAVED_JOURNEYS
        // The request endpoints are wiped, so both fields and header labels are reset below to
        // match.
        viewModel.journeysRequest.clearRequestEndpoints()
        // In saved-journeys mode the back button shows only when the drawer menu is hidden.
        setBackButtonVisible(drawerMenuHidden)
        setRefreshButtonVisible(false)
        toggleOriginDestinationFields(false)
        animateResultInverter(false)
        setTransportModeButtonsVisible(true)
        setQuickSettingsVisible(isDestinationSet)
        updateDateTimeButtons(true)
        // The date buttons animate only when a date is already chosen; a null dateTime means now.
        animateDateButtons(viewModel.journeysRequest.dateTime != null)
        setEarlierEnabled(false)
        setLaterButtonsEnabled(false)
        setTabsVisible(false)
        binding.clearableEditTextJourneysOrigin.also { editText ->
            editText.setupAfterTextChanged()
            editText.clearText()
        }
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
        // The transition must begin before applyTo so the constraint change below is animated, not
        // applied at once.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        ConstraintSet().apply {
            clone(binding.root)
            // With the tabs hidden, the card's top is pinned to the tabs background's top, 12dp
            // below it.
            connect(
                binding.materialCardViewJourneys.id,
                ConstraintSet.TOP,
                binding.viewJourneysTabsBackground.id,
                ConstraintSet.TOP
            )
            setMargin(binding.materialCardViewJourneys.id, ConstraintSet.TOP, Dp(12f).toPx)
            applyTo(binding.root)
        }
        viewModel.fetchSavedJourneys()
    }

    /**
     * A non-blank label wins over the id; when both are blank the result is "".
     */
    private fun chooseDisplayText(id: String, label: String): String =
        when {
            label.isNotBlank() -> label
            id.isNotBlank() -> id
            else -> ""
        }

    private fun refreshJourneyDisplay() {
        if (viewModel.currentMode === Mode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        viewModel.currentMode = Mode.JOURNEYS
        // In search-only mode the back button shows only when the drawer menu is hidden.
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
            // With the tabs shown, the card hangs from the tabs' bottom and the negative 12dp
            // margin makes it overlap them by 12dp.
            connect(
                binding.materialCardViewJourneys.id,
                ConstraintSet.TOP,
                binding.viewJourneysTabsBackground.id,
                ConstraintSet.BOTTOM
            )
            setMargin(binding.materialCardViewJourneys.id, ConstraintSet.TOP, -Dp(12f).toPx)
            applyTo(binding.root)
        }
    }

    /**
     * The label wins over the id; with both blank the header shows the plain departure or arrival
     * text and is not activated.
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
        slider.forceVisible()
        // Callers that have already begun a transition pass true so a second one is not started on
        // the same root.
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
     * The id is "longitude;latitude", longitude first; longitude 2.5 and latitude 45.0 give
     * "2.5;45.0". The item goes through the same path as a picked suggestion, typed MY_POSITION.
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
     * A null DateTime means now and gives "leave now" or "arrive now"; otherwise the date is
     * formatted into the leave or arrive string.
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
            // The French pattern is 24-hour with a literal "h" between hours and minutes; the
            // English one is 12-hour with an AM/PM marker.
            val formatPattern =
                if (resources.isFrench) FRENCH_DATE_TIME_FORMAT else ENGLISH_DATE_TIME_FORMAT
            getString(representString, this.format(formatPattern))
        }

    private fun onAutoCompletionSelected(autoCompletionItemModel: AutoCompletionItemModel) {
        // Favourites ignore the plain name for HOME and WORK and always use nameRes; OTHER uses
        // the name, or a house number and road address when the name is blank.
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
            // Without a favourite type, a blank name falls back to nameRes, and any failure
            // resolving it leaves an empty label.
            autoCompletionItemModel.name.takeIf { it.isNotBlank() }
                ?: try {
                    getString(autoCompletionItemModel.nameRes)
                } catch (_: Exception) {
                    ""
                }
        }
        // With no active endpoint neither field changes, but the completion check below still runs
        // on the current states.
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
            // The edit texts are emptied so the header text views, filled from the request, show
            // the chosen endpoints.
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
            // History is updated only here, once both endpoints are set.
            updateHistory(true)
        } else {
            // The list is cleared only while neither field holds MY_POSITION.
            viewModel.fetchAutoCompletion(
                shouldClear =
                    originState.second != FieldState.MY_POSITION &&
                        destinationState.second != FieldState.MY_POSITION
            )
            // Focus moves to the other field; with ARRIVAL or no active endpoint, the origin field
            // gets it.
            if (activeEndpoint == JourneyEndpoint.DEPARTURE) {
                binding.clearableEditTextJourneysDestination.requireFieldFocus()
            } else {
                binding.clearableEditTextJourneysOrigin.requireFieldFocus()
            }
        }
    }

    /**
     * The caller must already hold location permission. Updates arrive on the main looper, so
     * locationCallback runs on the UI thread.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(
            getLocationRequest(),
            locationCallback,
            Looper.getMainLooper()
        )
    }
}
