package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.JourneyResources
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.isNow
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import java.util.Timer
import kotlin.concurrent.schedule
import org.joda.time.DateTime

class JourneysFragment : JourneyBaseFragment() {

    companion object {
        private const val ARG_ON_OK_CLICK = "journey:arg:onOkClick"
    }

    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null

    internal lateinit var originState: MutablePair<FieldState, FieldState>
    internal lateinit var destinationState: MutablePair<FieldState, FieldState>

    private lateinit var mode: Mode

    private lateinit var contrastColors: ColorStateList

    private lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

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
        // beginDelayedTransition must run before applyTo, or the underline would jump instead of
        // sliding for 100 ms.
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // The underline is tied to both the start and the end of the selected button, so it takes
        // that button's width.
        constraintSet.connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.START, buttonId, ConstraintSet.START)
        constraintSet.connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.END, buttonId, ConstraintSet.END)
        constraintSet.applyTo(binding.root)
        val underline = binding.viewJourneysTabsUnderline
        underline.backgroundTint(colors.tertiary.contrast)
        underline.showAnim()
    }

    private fun onTransportTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.TRANSPORTS
        self.updateTabSelection(type)
        self.showJourneys(self.viewModel.journeys.value, type)
        self.updateDepartures(self.viewModel.journeyDepartures.value)
    }

    private fun clearRequestEndpoints(req: JourneysRequest) {
        // The endpoints are reset to empty strings, not null.
        req.originId = ""
        req.originLabel = ""
        req.destinationId = ""
        req.destinationLabel = ""
    }

    //region Text change listener
    // Restarts a timer on every text change before fetching the auto-completion
    private fun setOnTextChanged(tv: ClearableEditText) {
        // java.util.Timer cannot take new tasks once cancelled, so each text change cancels the
        // old timer and replaces it. Only a pause of 200 ms in typing reaches fetchAutoCompletion.
        // That call runs on the timer's background thread, not the main thread.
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
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.WALK
        self.updateTabSelection(type)
        // Walk results have no departures to update, unlike the transport and ridesharing tabs.
        self.showJourneys(self.viewModel.journeys.value, type)
    }

    private fun isTabAvailable(categories: List<JourneyTransportCategory>, type: JourneyType): Boolean {
        return when (type) {
            // The physical modes are copied into a new list before filtering, so the categories
            // are not changed. The tab shows only if at least one mode passes isTransports.
            JourneyType.TRANSPORTS -> categories.flatMap { cat -> cat.physicalModes }.toMutableList()
                .apply { removeWhere { !JourneysModel.isTransports(it) } }.isNotEmpty()
            // RIDE_PERSONAL enables both the BIKE and the CAR tabs.
            JourneyType.BIKE -> categories.containsWhere {
                when (it.id) {
                    JourneyTransportCategory.Id.RIDE_PERSONAL,
                    JourneyTransportCategory.Id.BIKE -> true
                    else -> false
                }
            }
            JourneyType.CAR -> categories.containsWhere {
                when (it.id) {
                    JourneyTransportCategory.Id.RIDE_PERSONAL,
                    JourneyTransportCategory.Id.CAR -> true
                    else -> false
                }
            }
            JourneyType.RIDESHARING -> categories.containsWhere { it.id == JourneyTransportCategory.Id.RIDESHARING }
            else -> false
        }
    }

    private fun bindEndpoint(textView: ClearableEditText, id: String?, label: String?, isDeparture: Boolean) {
        val text = chooseDisplayText(id, label)
        if (text.isNotBlank())
            // When both id and label give blank text, the field's text is left as it is and only
            // the departure or arrival hint is set.
            textView.setText(text)
        else textView.setHint(
            getString(
                if (isDeparture) JourneyResources.string.departure
                else JourneyResources.string.arrival
            )
        )
    }

    private fun onBikeTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        // The bike tab also stays locked while bike journeys are loading.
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
        // This is true when journeys is null, when links is null, or when links is empty. Only a
        // non-empty links list keeps the earlier and later buttons as they are.
        if (journeys?.links?.isNullOrEmpty() != false) {
            setEarlierEnabled(false)
            setLaterButtonsEnabled(false)
        }
    }

    private fun showAutoCompletion() {
        tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.SHOW, null, null)

        // The current mode must be saved before it is overwritten with AUTO_COMPLETION. Otherwise
        // the mode to return to would be lost.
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
            constraintSet.connect(materialCardViewJourneys.id, ConstraintSet.TOP, cardViewJourneysDestination.id, ConstraintSet.BOTTOM)
            // This sets an 8 dp top margin, converted to pixels, between the results card and the
            // destination field.
            constraintSet.setMargin(materialCardViewJourneys.id, ConstraintSet.TOP, Dp(8f).toPx)
            constraintSet.applyTo(root)
        }

        // disableClear is true only when neither the origin nor the destination field is in the
        // MY_POSITION state.
        viewModel.fetchAutoCompletion(
            disableClear = originState.second != FieldState.MY_POSITION
                    && destinationState.second != FieldState.MY_POSITION
        )
    }

    private fun onCarTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.CAR
        self.updateTabSelection(type)
        self.showJourneys(self.viewModel.journeys.value, type)
    }

    private fun updateDepartures(triple: Triple<JourneyType, Int, DeparturesModel>?) {
        if (triple != null) {
            val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
            // Only TRANSPORTS and RIDESHARING results carry departures. Other types are ignored.
            when (triple.first) {
                JourneyType.TRANSPORTS -> adapter.updateDepartures(triple.second, triple.third)
                JourneyType.RIDESHARING -> adapter.updateDepartures(triple.second, triple.third)
                else -> {}
            }
        }
    }

    private fun showDateTimePicker() {
        DateTimeDialogFragment.newInstance(
            viewModel.journeysRequest.dateTimeRepresents,
            viewModel.journeysRequest.dateTime ?: DateTime.now().timezoned()
        ).let {
            requireActivity().supportFragmentManager.run {
                // The OK callback is placed in the fragment result under the dialog's tag before
                // the dialog is shown.
                setFragmentResult(it.simpleTag, bundleOf(
                    ARG_ON_OK_CLICK to { dateTimeRepresents: JourneysRequest.DateTimeRepresents, dateTime: DateTime ->
                        viewModel.journeysRequest.run {
                            // A chosen time equal to now is stored as null, so the request stays
                            // on the current time. animateDateButtons then gets false.
                            this.dateTime = if (dateTime.isNow()) null else dateTime
                            this.dateTimeRepresents = dateTimeRepresents
                        }
                        animateDateButtons(viewModel.journeysRequest.dateTime != null)
                        // Journeys are fetched again only when results are on screen. In other
                        // modes only the request is updated.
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

    private fun onRidesharingTabClick(self: JourneysFragment, v: View) {
        self.tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRANSPORT_TAB, ScreenObjectType.TAB)

        if (self.viewModel.isLoadingJourneys) return
        val type = JourneyType.RIDESHARING
        self.updateTabSelection(type)
        // While ridesharing journeys are still loading, the tab shows the loading state instead of
        // the results.
        if (self.viewModel.isLoadingRidesharingJourneys) self.showLoadingState(true)
        else {
            self.showJourneys(self.viewModel.journeys.value, type)
            self.updateDepartures(self.viewModel.ridesharingJourneyDepartures.value)
        }
    }

    /**
     * currentMode tells whether the date picker callback should fetch journeys again.
     */
    enum class Mode { AUTO_COMPLETION, JOURNEYS, SAVED_JOURNEYS }

    enum class FieldState {
        CLEARED, EMPTY, FILLED, MY_POSITION
    }

}
