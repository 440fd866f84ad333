package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.model.snow.SnowEmergency
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.views.BannerView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParkingMapFragment : BaseParkingMapFragment(),
    JourneyInjectableViewDelegate, JourneyRoadmapDelegate {

    private lateinit var intentLauncher: ActivityResultLauncher<Intent>
    private lateinit var contextCallback: (context: Context, errorCode: Int) -> Unit

    private var headerTitleView: TextView? = null
    private var labelText: TextView? = null
    private var bottomPanel: ViewGroup? = null
    private var containerView: ViewGroup? = null
    private var iconImage: ImageView? = null
    private var priceView: TextView? = null
    private var durationView: TextView? = null
    private var captionText: TextView? = null
    private var arrowIcon: ImageView? = null

    private var parkReservation: ParkReservationData? = null

    internal var currentLocationButtonAction2: (() -> Unit)? = null

    private var finishJourneySuccess: Boolean = false
    private var departureLocation: Location? = null

    internal var currentBookmarksActionState = BookmarksActionState.Closed

    private fun applyTextColorsForReservation(
        isReservationAvailable: Boolean,
        primaryColor: Int,
        principaColor: Int
    ) {
        // The header uses the highlight colour only when reservation is available, otherwise plain
        // black.
        headerTitleView?.applyTextColor(
            if (isReservationAvailable) principaColor else uiParams.black100
        )

        priceView?.applyTextColor(principaColor)
        durationView?.applyTextColor(principaColor)
        captionText?.applyTextColor(primaryColor)
        labelText?.applyTextColor(primaryColor)
        iconImage?.applyTintColorOnImageView(uiParams.primaryIcon100)
        arrowIcon?.applyTintColorOnImageView(primaryColor)
    }

    /**
     * The reservation palette is fixed: black50 for secondary text and the arrow, secondary100 for
     * price, duration and an available header.
     */
    private fun applyReservationColors(isReservationAvailable: Boolean) {
        val primaryColor = uiParams.black50
        val principaColor = uiParams.secondary100

        applyTextColorsForReservation(isReservationAvailable, primaryColor, principaColor)
    }

    private fun setupParkingPressureButton(activity: MainActivity, isParkingPressureEnabled: Boolean) {
        binding.buttonsLayout.parkingPressureButton.also {
            // The button shows only when both the brand setting and the caller's flag allow it.
            it.visibility = if (uiParams.isParkingPressureEnabled && isParkingPressureEnabled) VISIBLE else GONE
            binding.buttonsLayout.parkingPressureProgress.progressDrawable?.applyTintColorOnDrawable(uiParams.primary100)
            it.setOnClickListener { view -> dispatchParkingPressureClick(activity, this, view) }
            // Parking pressure is switched on by default only when no preference is stored for
            // that filter yet, so an earlier user choice is never overridden.
            if (uiParams.isParkingPressureEnabledByDefault && !sp.contains(MapFilter.PARKING_PRESSURE.toString())) {
                changeFilters(listOf(MapFilter.PARKING_PRESSURE to true))
            }
        }
    }

    private fun startParking(it: Pos, o: IdentifiedVehicle?) {
        val abstractActivity = activity as? AbstractActivity ?: return
        // An explicitly passed vehicle takes precedence over the one already selected on the map.
        val v = o ?: selectedVehicle
        // The chosen parking is stored before any branch, so it is set whichever way the flow
        // continues.
        currentlySelectedParking = it
        vehiclePickFlow = VehiclePickFlow.Normal

        // Add-ons are reset only for the Arrive category
        if (it.category == PosCategory.ARRIVE) AddOnsObject.reset()

        if (uiParams.isVehicleFieldOnTheMapEnabled) {
            if (v != null) {
                // Coordinates are forwarded only when the brand enables it, and they may still be
                // null when no location helper or fix exists.
                val location = if (uiParams.isForwardGpsCoordinates) locationHelper?.lastLocation else null
                viewModel.initParking(it, v, location)
            }
            else continueParkingFlow(abstractActivity)
        } else {
            lifecycleScope.launch {
                val vehicleList = flowbirdDBRepository.vehicleDao.getAllVehicles()
                // The user is sent to pick a vehicle only when none was passed or selected and the
                // database does not hold exactly one vehicle. With exactly one stored vehicle it
                // is used directly, so first() never runs on an empty list here.
                if (vehicleList.size != 1 && v == null) {
                    continueParkingFlow(abstractActivity)
                } else {
                    val vehicle = v ?: vehicleList.first().toIdentifiedVehicle()
                    val location = if (uiParams.isForwardGpsCoordinates) locationHelper?.lastLocation else null

                    viewModel.initParking(it, vehicle, location)
                    // The selection is cleared only on this database path; the vehicle-field path
                    // above leaves selectedVehicle as it was.
                    selectedVehicle = null
                }
            }
        }
    }

    /**
     * The colours are applied even while hiding, so the banner carries these colours if it is made
     * visible again.
     */
    private fun hideSnowEmergency() {
        binding.snowEmergencyView.apply {
            setBannerBackgroundColor(uiParams.snowWarningColor)
            setIconColor(uiParams.white100)
            setTextColor(uiParams.white100)
            setRightIconColor(uiParams.white100)
            visibility = GONE
        }
        binding.snowEmergencyButton.visibility = GONE
    }

    private fun setupMapControls(activity: MainActivity) {
        inflateMapChoosers(activity)
        applyMapSettings(activity)
        applyReservationColors(activity.isReservationAvailable)

        bindEventDetails()
        setupDateTimePickers()

        binding.buttonsLayout.also {
            it.currentLocationButton.setOnClickListener { view -> onCurrentLocationClick(this, view) }
            it.currentLocationButton.applyTintColorOnImageView(uiParams.black100)
            it.filtersButton.setOnClickListener { view -> dispatchFilterStyleClick(activity, this, view) }
        }

        bottomPanel?.also {
            it.visibility = if (uiParams.isVehicleFieldOnTheMapEnabled) VISIBLE else GONE
            // The click listener and the vehicle fetch are set up only when the vehicle field is
            // shown.
            if (it.visibility == VISIBLE) {
                it.setOnClickListener { view -> dispatchVehicleFlowClick(activity, this, view) }

                // The vehicle fetch runs on the IO dispatcher, and the result is applied back in
                // the lifecycle scope. The progress bar is driven by this job.
                ProgressBarJobUtils.manageProgressbarVisibility(
                    lifecycleScope.launch {
                        applyVehicleSelection(
                            activity,
                            withContext(Dispatchers.IO) {
                                group.flowbird.mpp.fragments.VehicleFetchCoroutine(
                                    this@ParkingMapFragment
                                )
                            },
                        )
                    }
                )
            }
        }
    }

    /**
     * A missing vision circle counts as Double.MAX_VALUE, so it never reads as zoomed in;
     * otherwise the outer radius must be at most 2.
     */
    private val isCameraZoomedIn get() = (googleMapHelper.currentCircleVision?.outerCircleRadius ?: Double.MAX_VALUE) <= 2

    private val hasFilterStyle get() = filterStyle != null

    companion object {
        fun dispatchMapButtonClick(fragment: ParkingMapFragment, view: View) {
            openParkingList(fragment, view)
        }

        fun dispatchLocationButtonClick(fragment: ParkingMapFragment, view: View) {
            onPhoneVerifyClick(fragment, view)
        }

        /**
         * The tap is tracked as a geolocation button event before the location action runs.
         */
        private fun onCurrentLocationClick(fragment: ParkingMapFragment, view: View) {
            with(fragment) {
                trackEvent(getString(R.string.firebase_event_click_button_label1), Bundle().apply {
                    putString(
                        getString(R.string.firebase_event_click_button_label2),
                        getString(R.string.geolocation_field_button)
                    )
                })
                currentLocationButtonAction()
            }
        }

        fun dispatchRecenterClick(fragment: ParkingMapFragment, view: View) {
            onZoneEnterClicked(fragment, view)
        }

        private fun onFilterStyleClick(
            fragment: ParkingMapFragment,
            activity: MainActivity,
            view: View
        ) {
            with(fragment) {
                trackEvent(getString(R.string.firebase_event_click_button_label1), Bundle().apply {
                    putString(
                        getString(R.string.firebase_event_click_button_label2),
                        getString(R.string.filter_events_map_view)
                    )
                })

                // filterStyle must be non-null whenever this button can be clicked, or the !!
                // throws.
                activity.goToFragment(filterStyle!!.correspondingFragmentCanonicalName)
            }
        }

        fun dispatchVehiclePickClick(
            fragment: ParkingMapFragment,
            activity: AbstractActivity,
            view: View
        ) {
            onVenueJourneyClicked(fragment, activity, view)
        }

        private fun onVehicleFlowClick(fragment: ParkingMapFragment, activity: MainActivity, view: View) {
            with(fragment) {
                trackEvent(getString(R.string.checkout_vehicle_selection), null)
                // The vehicle field always restarts the flow in Normal mode.
                continueParkingFlow(activity, VehiclePickFlow.Normal)
            }
        }

        private fun onParkingPressureClick(
            activity: MainActivity,
            fragment: ParkingMapFragment,
            view: View
        ) {
            fragment.apply {
                // Enabled turns the overlay off, clears the drawn lines and stores the filter as
                // false. Disabled only tracks the event and requests the lines. Unavailable just
                // shows a toast.
                when (parkingPressureState) {
                    ParkingPressureState.Enabled -> {
                        applyParkingPressureState(ParkingPressureState.Disabled)
                        googleMapHelper.clearLines()
                        changeFilters(listOf(MapFilter.PARKING_PRESSURE to false))
                    }
                    ParkingPressureState.Disabled -> {
                        trackEvent(getString(R.string.firebase_event_click_show_occupancy), null)
                        loadPressureLines()
                    }

                    ParkingPressureState.Unavailable -> {
                        Toast.makeText(activity, activity.getTranslatedString(R.string.offline_mode_feature_not_available), Toast.LENGTH_LONG).show()
                    }
                    else -> {} //ignore
                }
            }
        }

        /**
         * This starts the parking flow rather than only showing details. When given, o is used
         * instead of selectedVehicle.
         */
        fun showParkingDetails(fragment: ParkingMapFragment, it: Pos, o: IdentifiedVehicle? = null) {
            fragment.startParking(it, o)
        }

        private fun onRefreshClick(fragment: ParkingMapFragment, view: View) {
            fragment.openEmailVerification()
        }

        fun dispatchSnowEmergencyClick(
            activity: MainActivity,
            snowEmergency: SnowEmergency,
            view: View
        ) {
            showSnowWarning(activity, snowEmergency, view)
        }

        fun dispatchMapControlClick(fragment: ParkingMapFragment, view: View) {
            onStartTimeClicked(fragment, view)
        }

        fun dispatchVehicleFlowClick(
            activity: MainActivity,
            fragment: ParkingMapFragment,
            view: View
        ) {
            onVehicleFlowClick(fragment, activity, view)
        }

        fun dispatchSnowEmergencyActionClick(
            activity: MainActivity,
            snowEmergency: SnowEmergency,
            view: View
        ) {
            showSnowWarningFromButton(activity, snowEmergency, view)
        }

        fun dispatchDialogOptionClick(dialog: DialogInterface, which: Int) {
            onEmptyDialogClick(dialog, which)
        }

        fun dispatchParkingPressureClick(
            activity: MainActivity,
            fragment: ParkingMapFragment,
            view: View
        ) {
            onParkingPressureClick(activity, fragment, view)
        }

        fun dispatchFilterStyleClick(activity: MainActivity, fragment: ParkingMapFragment, view: View) {
            onFilterStyleClick(fragment, activity, view)
        }

        fun dispatchMapTapClick(fragment: ParkingMapFragment, view: View) {
            onEndTimeClicked(fragment, view)
        }

        fun dispatchVehicleFieldClick(fragment: ParkingMapFragment, view: View) {
            onInfoButtonClick(fragment, view)
        }

        private fun onEmailBannerToggled(
            customer: CustomerModel,
            bannerView: BannerView,
            button: CompoundButton,
            checked: Boolean
        ) {
            // The opt-out is stored per customer email.
            SharedPreferencesManager.getInstance().setDoNotShowEmailVerificationBanner(customer.person.email, checked)
            // Checking hides the banner at once. Unchecking only updates the preference and does
            // not show the banner again.
            if (checked)
                bannerView.visibility = GONE
        }

        fun dispatchEmailBannerToggle(
            customer: CustomerModel,
            bannerView: BannerView,
            button: CompoundButton,
            checked: Boolean
        ) {
            onEmailBannerToggled(customer, bannerView, button, checked)
        }
    }
}
