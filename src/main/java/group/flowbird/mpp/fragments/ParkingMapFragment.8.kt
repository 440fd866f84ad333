package group.flowbird.mpp.fragments

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import com.garlato.navitia.sdk.ui.journey.core.SharedRoadmapScreenData
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.viewModel.filter.MapFilter
import java.time.OffsetDateTime
import kotlinx.coroutines.launch

class ParkingMapFragment : BaseParkingMapFragment(), JourneyInjectableViewDelegate,
    JourneyRoadmapDelegate {

    companion object

    private var priceView: TextView? = null

    var currentLocationButtonAction2: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        // The snow emergency fetch is skipped on this resume if the map is not yet ready to move.
        googleMapHelper.takeIf { it.isMapReadyToMove() }?.also {
            fetchSnowEmergency()
        }
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)

        (activity as? MainActivity)?.let { mainActivity ->
            when (id) {
                // A vehicle was picked
                0, 1 -> (`object` as IdentifiedVehicle?).also { vehicle ->
                    applyVehicleSelection(mainActivity, vehicle)

                    // The Purchase flow returns to the parking details; currentlySelectedParking
                    // must be a Pos here, or the cast throws.
                    if (vehiclePickFlow == VehiclePickFlow.Purchase) {
                        showParkingDetails(currentlySelectedParking as Pos)
                    }
                }
                // A point of sale was picked
                2 -> {
                    trackEvent(getString(2131953274), getString(2131953257))
                    val pos = `object` as Pos
                    if (pos.category == PosCategory.POI && pos.cls == PosClassType.ACCESSIBLE) {
                        openAccessibleParking()
                    } else if (isPostPayment) {
                        // Until guide account setup is completed, the camera is centred within a
                        // 0.8 radius of the point and it is selected on the map, instead of
                        // opening its details.
                        if (!MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.currentCustomer)) {
                            googleMapHelper.moveCameraToRadius(
                                LatLng(pos.objectLatitude, pos.objectLongitude),
                                0.8,
                                false
                            )
                            selectPos(pos)
                            closeBottomSheets()
                        } else {
                            showParkingDetails(pos)
                        }
                    } else {
                        closeBottomSheets()
                        showParkingDetails(pos)
                    }
                }
                // The back navigation runs before the group is handed to the map.
                3 -> mainActivity.onBackFragmentPressed()
                    .also {
                        googleMapHelper.onGroupPicked(`object` as LatLonGroup, true)
                    }
                8 -> {
                    applyMapSettings(mainActivity)
                    hideSelectedParking()
                    // The event is cleared only when the on-street filter is active.
                    if (enabledFilters.contains(MapFilter.ON_STREET)){
                        clearEvent(false)
                    }
                    onBackFragmentPressed()
                }
                // Objects that are not a Pos are ignored.
                19 -> if (`object` is Pos) {
                    selectPos(`object`)
                }
                23 -> viewModel.handleParkingOptions(true)
                33 -> (`object` as Pos?)?.let { pos ->
                    mainActivity.applyInitialState(true)

                    showParkingDetails(pos)
                }
                67 -> {
                    val pos = `object` as Pos
                    val latLng = LatLng(pos.objectLatitude, pos.objectLongitude)
                    googleMapHelper.moveCameraToZoom(latLng, 18f, false)
                    onMapMoved(true, true, latLng)

                    // The selection is deferred: it runs only when currentLocationButtonAction2 is
                    // invoked, in a coroutine whose job drives the progress bar.
                    currentLocationButtonAction2 = {
                        with(ProgressBarJobUtils) {
                            lifecycleScope.launch {
                                selectPos(pos)
                            }.manageProgressbarVisibility()
                        }
                    }
                }
                70 -> mainActivity.goToFragment(ModifyPhoneNumberFragment::class.java.canonicalName)
                // The Pos is selected again so it reflects the updated customer; nothing happens
                // without a current customer.
                79 -> flowbirdRepository.accountRepository.currentCustomer?.let { currentCustomer ->
                    updateCustomer(currentCustomer)
                    (currentlySelectedParking as? Pos)?.let { pos ->
                        selectPos(pos)
                    }
                }
            }
        }
    }
    override fun onPrimaryButtonActionTriggered(inputData: SharedRoadmapScreenData) {
        (activity as AbstractActivity?)?.also { activity ->
            lifecycleScope.launch {
                // An explicitly selected vehicle takes precedence over the stored favorite.
                val vehicle =
                    selectedVehicle ?: flowbirdDBRepository.vehicleDao.getFavorite()?.toIdentifiedVehicle()

                val pos = currentlySelectedParking as? Pos
                // Without a selected Pos the primary button does nothing.
                if (pos != null){
                    if (vehicle != null) {
                        createArriveOrder(
                            pos,
                            vehicle
                        ) { orderConfirmation ->
                            (this@ParkingMapFragment.activity as AbstractActivity).goToFragment(
                                QuoteConfirmationFragment::class.java.canonicalName,
                                QuoteConfirmationFragment.createBundle((currentlySelectedParking as Pos), orderConfirmation)
                            )
                        }
                    } else
                        continueParkingFlow(
                            activity = activity,
                            shouldAlwaysUseCurrentTime = true,
                        )
                }
            }
        }
    }

    override fun onSecondaryButtonActionTriggered(inputData: SharedRoadmapScreenData) {
        // Nothing happens when the fragment is not attached to an activity.
        val activity = activity ?: return

        (currentlySelectedParking as? Pos)?.run {
            NavigationUtils.showGoogleMapsWithRouteTo(
                activity,
                latitude,
                longitude,
                NavigationUtils.NavigationMode.DRIVING
            )
        }
    }

    override fun onStartTimeChanged(startDateTime: OffsetDateTime) {
        // The price view is not updated while detached.
        val context = context ?: return
        priceView?.text = startDateTime.getCustomDateTypeFive(context = context)
    }
}
