package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import javax.inject.Inject

class JourneysFragment : JourneyBaseFragment() {

    private var isDestinationSet = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal var onBackExternal: () -> Unit = {}

    /**
     * Registered as a field initialiser because AndroidX only accepts result registrations before
     * the fragment reaches STARTED. The callback is empty, so any returned result is ignored.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    enum class Mode {
        AUTO_COMPLETION,
        JOURNEYS,
        SAVED_JOURNEYS
    }

    /**
     * Showing pops the inverter in, and hiding pops it out with the matching animation.
     */
    private fun animateResultInverter(show: Boolean) = binding.imageButtonJourneysResultInverter.apply {
        when (show) {
            true -> showAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_in)
            else -> hideAnim(com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_out)
        }
    }

    private fun applyJourneysModel(journeysModel: JourneysModel, isNewResults: Boolean = true) {
        // Results that arrive while another mode is showing are dropped without touching the tabs
        // or the list.
        if (viewModel.currentMode != Mode.JOURNEYS) return

        refreshJourneyDisplay()
        setLaterButtonsEnabled(true)
        updateTabDurations(journeysModel)

        // Fresh results always reopen the transports tab, or the walk tab if no selected category
        // serves transports. Reapplied results keep the tab the user is already on.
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

    private fun setQuickSettingsVisible(show: Boolean) {
        // This flag follows the last visibility requested, not whether a destination was chosen.
        this.isDestinationSet = show

        binding.apply {
            if (show) {
                imageButtonJourneysMoreQuickSettings.halfRotate(true)

                // Five categories fit in the fixed buttons, so the scrolling list and its gradient
                // appear only from the sixth category on. For example, 7 categories show the list
                // and 5 do not.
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

                // Luggage and wheelchair profiles imply a walking speed (normal and slow
                // respectively). That implied speed is drawn at 0.4 alpha, while a speed the user
                // picked directly is drawn at full alpha.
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
                // The selection highlights are hidden here as well, although the show branch never
                // forces them visible itself.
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

    private fun setTransportModeButtonsVisible(show: Boolean) = binding.apply {
        when (show) {
            true -> {
                imageButtonJourneysTransportMode1.showAnim()

                // Button N is shown only when there are at least N categories. Button 1 is always
                // shown, so at least one category is expected. For example, 3 categories show
                // buttons 1 to 3.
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
                // Hiding covers all five buttons whatever the category count, so buttons that were
                // never shown also get the hide animation.
                imageButtonJourneysTransportMode1.hideAnim()
                imageButtonJourneysTransportMode2.hideAnim()
                imageButtonJourneysTransportMode3.hideAnim()
                imageButtonJourneysTransportMode4.hideAnim()
                imageButtonJourneysTransportMode5.hideAnim()
                imageButtonJourneysMoreQuickSettings.hideAnim()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injection runs from onAttach, so viewModelFactory is set before any later lifecycle
        // step reads it.
        JourneyUI.instance.journeyComponent.inject(this)
    }
}
