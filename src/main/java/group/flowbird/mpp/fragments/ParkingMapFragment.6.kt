package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.MarkerOptions
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate.InjectableScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate.InjectableScreen.InjectedViewType
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import com.garlato.navitia.sdk.ui.journey.core.SharedRoadmapScreenData
import com.garlato.navitia.sdk.ui.journey.core.SharedSelectedJourneyModel
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.helpers.toLatLng
import group.flowbird.mpp.helpers.toLocation
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.map.markerOptions.ParkFacilityMarkerOptionsGenerator
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class ParkingMapFragment : BaseParkingMapFragment(),
    JourneyInjectableViewDelegate,
    JourneyRoadmapDelegate {

    private var durationView: TextView? = null
    private var parkReservation : ParkReservationData? = null

    private var departureLocation: Location? = null

    /**
     * No action is taken on expired creation.
     */
    override val onExpiredCreation: ((Context, Int) -> Unit) = { _, _ -> }

    private fun openParkingList(view: View){
        val listContentDescriptionValue = getString(R.string.list)
        val params = Bundle()
        params.putString(getString(R.string.tracking_content_type_key), getString(R.string.tracking_content_type_value))
        trackEvent(listContentDescriptionValue, params)

        screenManager?.goToFragment(ParkingListFragment::class.java.canonicalName)
    }

    override fun allowExternalViewInjectionFor(
        screen: InjectableScreen,
        inputData: Any?
    ): JourneyInjectableViewDelegate.ExternalViewInjectionState {
        // The parking view is injected only while a parking is selected.
        return JourneyInjectableViewDelegate.ExternalViewInjectionState(
            isInjectionAllowed = currentlySelectedParking != null,
            injectedViewType = InjectedViewType.CAR_PARKING
        )
    }

    override fun allowedRoadmapScreenActionsFor(inputData: SharedRoadmapScreenData): JourneyRoadmapDelegate.AllowedRoadmapScreenActions {
        val selectedCarParkingSection = inputData.selectedJourney?.sections?.firstOrNull {
            it.additionalInformation is SharedSelectedJourneyModel.SectionModel.CarParkingSectionModel
        }
        // Last URL segment of the parking section's encoded data, or an empty string when the
        // section or its data is missing.
        var s = (selectedCarParkingSection?.additionalInformation as? SharedSelectedJourneyModel.SectionModel.CarParkingSectionModel)?.encodedData?.getLastUrlSegment() ?: ""

        // Without a car-parking section, the previous selection and departure location are left as
        // they were.
        if(selectedCarParkingSection != null) {
            // get some data for further methods implementation
            departureLocation = selectedCarParkingSection.departureCoordinates?.let { toLocation(it) }

            // generate pos to inject in pos section
            runBlocking {
                // runBlocking holds the calling thread until the reservation pos is fetched, so
                // currentlySelectedParking is set before the actions are returned. The booking
                // window starts 10 minutes before the section's departure time, e.g. departure
                // 09:30 gives 09:20, and ends at its arrival time. Both coordinate reads throw if
                // the section has no arrival coordinates.
                val pos =
                    viewModel.getReservationPos(selectedCarParkingSection.distance, selectedCarParkingSection.arrivalCoordinates!!.latitude, selectedCarParkingSection.arrivalCoordinates!!.longitude,
                        selectedCarParkingSection.departureTime.minusMinutes(10).toString(), selectedCarParkingSection.arrivalTime.toString(), s)

                currentlySelectedParking = pos
            }
        }

        return JourneyRoadmapDelegate.AllowedRoadmapScreenActions(
            buttonPrimary = JourneyRoadmapDelegate.InjectableRoadmapScreenAction(R.string.button_book_parking),
            buttonSecondary = JourneyRoadmapDelegate.InjectableRoadmapScreenAction(R.string.plan_outing),
        )
    }

    override fun buildExternalViewFor(screen: InjectableScreen, inputData: Any?): View? {
        val currentActivity = activity as? AbstractActivity ?: return null
        // Without an AbstractActivity host or a selected parking, no view is built.
        val currentlySelectedParkingValue = currentlySelectedParking as Pos? ?: return null

        return viewModel.providePosDetailsView(PosDetailsInitData(
            context = currentActivity,
            selectedPos = currentlySelectedParkingValue,
            departureLocation = departureLocation,
            selectedVehicle = selectedVehicle))
    }

    override fun deselectObject() {
        super.deselectObject()

        // Also drops the pos held by the current reservation, if any.
        parkReservation?.pos = null
    }

    /**
     * Returns 0 unless both start and end times are set; the difference uses the imported minus
     * operator.
     */
    override fun getCurrentDuration() : Long {
        var duration: Long = 0

        if (viewModel.startTime.value != null && viewModel.endTime.value != null) {
            duration = viewModel.endTime.value!! - viewModel.startTime.value!!
        }

        return duration
    }

    override suspend fun getMapBitmapForObject(`object`: BaseGoogleMapObject): Bitmap? {
        val mainActivity: MainActivity = activity as MainActivity? ?: return null
        var bitmap: Bitmap? = null
        // The selected Pos gets a distinct bitmap through isSelectedPos.
        val isSelectedPos = `object` == currentlySelectedParking
        when (`object`) {
            is PromotionPos -> {
                bitmap = `object`.getPosIcon(mainActivity)
            }
            is ParkFacility -> {
                bitmap = ParkFacilityMarkerOptionsGenerator.getBitmapForParkFacility(mainActivity, `object`)
            }
            is LatLonGroup -> {
                bitmap = ClusterBitmapProvider.getClusterBitmap(mainActivity, `object`, uiParams)
            }
            is Pos -> {
                bitmap = `object`.category.getPosBitmap(mainActivity, `object`, uiParams, isSelectedPos)
            }
        }
        return bitmap
    }
    override fun getMarkerOptions(`object`: BaseGoogleMapObject)
            = MarkerOptions()
        .title(`object`.objectTitle).apply {
            // Array destructuring reads the first four entries, so the category's getMarkerOptions
            // must return at least four values or this throws. Anchors are fractions of the marker
            // image: (0.5, 0.5) centres it.
            val (
                anchorU,
                anchorV,
                infoAnchorU,
                infoAnchorV
            ) = when (`object`) {
                is LatLonGroup -> {
                    title(formatGroupLabel(`object`))
                    arrayOf(0.5f, 0.5f, 0.5f, 0.5f)
                }
                is Pos -> {
                    `object`.category.getMarkerOptions()
                }
                is ParkFacility -> {
                    // The facility pin touches its point at 35% of the width on the bottom edge,
                    // with its info window at mid-height.
                    arrayOf(0.35f, 1f, 0.35f, 0.5f)
                }
                else -> {
                    arrayOf(0.5f, 0.5f, 0.5f, 0.5f)
                }
            }
            anchor(anchorU, anchorV)
            infoWindowAnchor(infoAnchorU, infoAnchorV)
        }

    @Suppress("DEPRECATION")
    override fun initBottomButtons() {
        super.initBottomButtons()
        val currentActivity: AbstractActivity = activity as AbstractActivity? ?: return

        with(binding.bottomButtons) {

            zoneButtonIcon.applyColor(uiParams.primaryIcon100)
            zoneButtonText.applyColor(uiParams.black50)

            // Hidden when combined zone/address search is on or zone entry is off.
            zoneButton.visibility = if(uiParams.isCombinedZoneAddressSearchFeatureEnabled || !uiParams.isZoneEnterFeatureEnabled){
                View.GONE
            }else {
                View.VISIBLE
            }

            zoneButtonText.text = getTranslatedString(R.string.zone_button)
            zoneButton.setOnClickListener {
                onZoneClick()
            }

            with(journeysButton) {
                root.visibility = if(uiParams.isNavitaFeatureEnabled){
                    View.VISIBLE
                } else{
                    View.GONE
                }
                root.applyColorOnButton(uiParams.navitiaColor)

                root.setOnClickListener {
                    // Journey planning needs a known location, so without one only a toast is
                    // shown.
                    if (lastLocation == null) {
                        currentActivity.showToast(R.string.error_no_location)
                    } else {
                        checkCanSelectDates(false)
                    }
                }

                journeysButtonIcon.applyColor(uiParams.white100)
                journeyButtonText.applyColor(uiParams.white100)
                journeyButtonText.text = getTranslatedString(R.string.navitia_title)
            }
        }
    }

    override fun initTutorialOverlay(activity: AbstractActivity) {
        // The block runs only while resumed, and the 2000 ms delay counts only in that state.
        lifecycleScope.launchWhenResumed {
            delay(2000)
            binding.markersLoadingProgress.visibility = View.GONE
            startTutorialActivityForResult.launch(
                Intent(
                    activity,
                    OverlayTutorialActivity::class.java
                )
            )
            // The flag is keyed per customer login, and a missing login puts "null" in the key. It
            // is written as soon as the tutorial is launched, not when it returns.
            activity.getParkeonSharedPreference().edit()
                .putBoolean(
                    "group.flowbird.mpp.flowbird.is_tutorial_shown${flowbirdRepository.accountRepository.currentCustomer?.login}",
                    true
                ).apply()
        }
    }

    override fun onEndTimeChanged(endDateTime: OffsetDateTime) {
        // Skipped when the fragment has no context.
        context?.let {
            durationView?.text = endDateTime.getCustomDateTypeFive(context = it)
        }
    }

    override fun onFirstLocationFound(location: Location) {
        super.onFirstLocationFound(location)

        setupDateTimePickers()

        // The camera moves only when a custom radius in kilometres is configured.
        uiParams.customInitialZoomLevelInKilometers?.let {
            getGoogleMapHelper().moveCameraToRadius(location.toLatLng(), it.toDouble(), true)
        }
    }

}
