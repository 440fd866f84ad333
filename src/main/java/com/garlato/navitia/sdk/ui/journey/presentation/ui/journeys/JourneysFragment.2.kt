package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.gradientBackground
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.ui.journey.core.util.extension.isNow
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

class JourneysFragment : JourneyBaseFragment(R.layout.navitia_journey_fragment_journeys) {

    enum class Mode {
        AUTO_COMPLETION,
        JOURNEYS,
        SAVED_JOURNEYS
    }

    // ------------------------------------------------------------------------
    // Properties
    // ------------------------------------------------------------------------
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private var drawerMenuHidden = false
    private val viewModel: JourneysViewModel by viewModels()
    internal lateinit var places: MutablePair<JourneyPlace, JourneyPlace>
    private lateinit var mode: Mode
    /**
     * Only the first matching state set is used, so disabled text takes the contrast color and
     * enabled text the primary color.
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
     * Enabled draws in the full contrast color, disabled in the 30% alpha variant. The inverter's
     * stroke and icon use this list.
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

    // With a request date set, the earlier/later actions are shown as icons instead of labelled buttons
    private fun updateDateTimeButtons(show: Boolean) = binding.run {
        if (show) {
            materialButtonJourneysDatetime.showAnim()
            // The label buttons are made invisible rather than gone, so they keep their layout
            // space while the icons are shown.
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

    private fun setupInverterButton() {
        binding.imageButtonJourneysResultInverter.let { button ->
            val imageButtonDrawable = button.background.mutate()
            val layerDrawable = imageButtonDrawable as LayerDrawable
            // Layer 1 of the background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            val itemDrawable = layerDrawable.getDrawable(1) as GradientDrawable
            itemDrawable.setStroke(4.dp.toPx, contrastColors)

            button.setOnClickListener { onInverterClick(it) }
            button.imageTintList = contrastColors
            // Starts disabled until loading finishes, so there is no inversion before there are
            // results.
            button.isEnabled = false
        }
    }

    private fun applyGradientBackground() {
        binding.root.gradientBackground(
            colors.primary.value,
            colors.secondary.value
        )
    }

    private fun setupToolbar() = binding.run {

        imageButtonJourneysDrawerMenu.run {
            val onDrawerMenuIconClick = JourneyUI.instance.onDrawerMenuIconClick
            // The drawer icon shows only when a click callback is set and the menu has not been
            // hidden.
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
            // The journeys are requested again before the displayed results are updated.
            setOnClickListener {
                tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.REFRESH, ScreenObjectType.BUTTON)
                requestJourneys()
                updateJourneyResults()
            }
        }
    }

    /**
     * Toggles between 0 and -180 degrees: any negative rotation goes back to 0, otherwise it turns
     * to -180. The view stays disabled until onLoadingFinished enables it again.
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
     * The request is reversed before the labels and the new request, so both read the swapped
     * origin and destination.
     */
    private fun onInverterClick(v: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.INVERTER, ScreenObjectType.BUTTON)
        animateRotation(v as AppCompatImageButton)
        viewModel.journeysRequest.reverse()
        updateHeaderLabels()
        requestJourneys()
        refreshJourneys(true)
    }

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

    internal fun onAutoCompletionItemClick(item: AutoCompletionItemModel) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.AutoCompletionObject.RESULT, ScreenObjectType.ITEM)
        // The selection is applied only once the history save calls back.
        viewModel.saveAutoCompletionHistory(item) { onAutoCompletionSelected(item) }
    }

    internal fun onDeleteAutoCompletionClick(item: AutoCompletionItemModel) {
        // Nothing is deleted unless the modal's delete action runs. The item is then dropped from
        // the view model and from the adapter, so the list changes without a reload. The cast
        // throws if the list holds another adapter type.
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE, onDelete = {
            tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.DELETE_HISTORY, ScreenObjectType.ITEM)
            viewModel.deleteAutoCompletion(item.id)
            (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeAutoCompletion(item.id)
        })
    }

    /**
     * Re-enables the origin, destination and inverter controls that were disabled while loading.
     */
    private fun onLoadingFinished() = binding.run {
        textViewJourneysOrigin.isEnabled = true
        textViewJourneysDestination.isEnabled = true
        imageButtonJourneysResultInverter.isEnabled = true
        contentLoadingProgressBarJourneys.hideAnim()
    }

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
        // The key strings must match the ones the roadmap screen listens on. The fragment manager
        // keeps the result until a listener for that key is set, so it is posted before
        // navigating.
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

    private fun navigateToRoadmapFromFavorite(travelId: String) {
        navigateTo(
            parentFragmentManager, binding.root.parentId(),
            RoadmapFragment.newInstanceFromFavorite(travelId, viewModel.journeysRequest)
        )
    }

    private fun loadPreviousJourneys() {
        // Runs only for a set date that is not now. A null dateTime gives null == false, which is
        // false, so nothing is loaded.
        viewModel.journeysRequest.dateTime.takeIf { it?.isNow() == false }?.run {
            val journeysModel = viewModel.journeys.value
            val urls =
                journeysModel?.takeIf { it.links != null }?.links?.toMutableList()?.filter { it.type == LinkType.PREVIOUS }
                    ?.toMutableList()

            // Only the first PREVIOUS link is followed. With no links, or none of that type,
            // nothing happens.
            if (!urls.isNullOrEmpty()) urls[0].href.let { applyDateTimeFromHref(it) }
        }
    }
}
