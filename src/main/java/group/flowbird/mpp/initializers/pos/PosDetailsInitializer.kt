/*
 * Builds the bottom sheet that shows POS details. Each implementer supplies the main content and
 * the header, and the shared default methods add an optional journey-planning top bar. setContent
 * takes the context, POS, parent and current location out of PosDetailsInitData and builds the
 * header with getHeaderView, then the top bar with getTopBar. It hands both, with the caller's
 * main content and bottom bar, to the parent sheet. The top bar exists only when the Navitia flag
 * in the context's UiParams is on, and its button requests journeys from the current location to
 * the POS coordinates.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.JourneysButtonBinding
import group.flowbird.mpp.interfaces.NavitiaDestination
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton

/**
 * Creates content for bottom sheet with POS details.
 *
 * Main content is created on extending class level, the rest is generic for POS details.
 */
interface PosDetailsInitializer: NavitiaDestination {

    /**
     * Entry point each implementer provides; parkReservationData is nullable, so implementations
     * must cope with its absence.
     */
    fun initPosDetails(posDetailsInitData: PosDetailsInitData, parkReservationData: ParkReservationData?)

    fun setContent(
        posDetailsInitData: PosDetailsInitData?,
        mainContent: View,
        bottomBar: View?,
    ) {
        // Without init data or a context nothing is built, and a null parent also skips
        // everything, because the header and top bar are only created as arguments of that safe
        // call.
        val dataContext = posDetailsInitData?.context ?: return
        posDetailsInitData.parent?.setContent(
            mainContent = mainContent,
            bottomBar = bottomBar,
            header = getHeaderView(
                context = dataContext,
                pos = posDetailsInitData.pos,
                uiParams = dataContext.uiParams
            ),
            topBar = getTopBar(
                context = dataContext,
                uiParams = dataContext.uiParams,
                pos = posDetailsInitData.pos,
                currentLocation = posDetailsInitData.currentLocation,
            )
        )
    }

    fun getTopBar(
        context: Context,
        uiParams: UiParams,
        pos: BaseGoogleMapObject,
        currentLocation: Location?,
    ): View? {
        // Precondition: the context must be a MainActivity, otherwise this cast throws even when
        // the journey feature is off.
        val activity = context as MainActivity
        return if (uiParams.isNavitaFeatureEnabled) {
            val binding = JourneysButtonBinding.inflate(LayoutInflater.from(context))
            // Longitude comes first, then latitude, joined by a semicolon; longitude 2.35 and
            // latitude 48.85 give "2.35;48.85".
            val destinationId = "${pos.objectLongitude};${pos.objectLatitude}"
            with(binding) {
                journeysButton.visibility =
                    if (uiParams.isNavitaFeatureEnabled) View.VISIBLE else View.GONE
                journeysButton.applyColorOnButton(uiParams.accent100)
                journeysButton.setOnClickListener {
                    // If the activity has no journey planner the tap does nothing; a null
                    // currentLocation is passed through as is.
                    activity.navitiaJourneyPlanner?.launchJourneysRequest(
                        activity,
                        currentLocation,
                        destinationId,
                        pos.objectTitle,
                    )
                }
                journeysButtonIcon.applyColor(uiParams.white100)
                journeyButtonText.applyColor(uiParams.white100)
                journeyButtonText.text =
                    activity.getTranslatedString(R.string.navita_journey_button_title)
            }
            binding.root
        } else null
    }

    /**
     * Each implementer supplies this; pos is nullable, so implementations must handle a missing
     * POS.
     */
    fun getHeaderView(context: Context, pos: Pos?, uiParams: UiParams): View
}
