package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.map.MarkerableInfoWindowAdapter
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.views.CustomBottomSheet.BottomSheetState
import kotlinx.coroutines.launch

class ParkingMapFragment : BaseParkingMapFragment(), JourneyInjectableViewDelegate,
    JourneyRoadmapDelegate{
    private var currentLocationButtonAction2: (() -> Unit)? = null
    private var alertPending = false

    override fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, cameraPosition: LatLng?) {
        super.onMapMoved(isMovedFarEnough, isZoomChanged, cameraPosition)
        // Every camera move clears the selected parking, even a move too short to trigger a
        // reload.
        hideSelectedParking()

        if (isMovedFarEnough && cameraPosition != null) {
            // If the host is not a MainActivity or no vision circle exists yet, nothing is
            // reloaded and the progress indicator stays hidden.
            val mainActivity = activity as MainActivity? ?: return
            val currentCircle = googleMapHelper.currentCircleVision ?: return
            val hardcodedParkFacility: Int? = BuildConfig.HARDCODED_PARK_FACILITY
            val defaultRadiusKm = 1F

            binding.markersLoadingProgress.isVisible = true

            // The stored radius is read only while the field still holds the 1 km default; later
            // moves reuse the cached value. If the preference is missing, the default stays.
            if (minParkFacilityRadius == defaultRadiusKm.toDouble()) {
                minParkFacilityRadius = mainActivity.parkeonSharedPreference.getFloat("biggest_park_facility_radius_km_pref_key", defaultRadiusKm).toDouble()
            }
            // A full reload happens only when the visible circle is smaller than the biggest park
            // facility radius, or when a hardcoded facility is configured. Otherwise the park
            // facilities already loaded are kept and only redrawn.
            if (currentCircle.outerCircleRadius < minParkFacilityRadius || hardcodedParkFacility != null) {
                googleMapHelper.removeAllObjects()

                val useClustering = uiParams.isOffstreetClustersEnabled
                // Clustering uses 20 and non-clustered loading uses 50.
                val clusterRadius = if (useClustering) 20 else 50
                lifecycleScope.launch {
                    // Both start and end times must already be set, or the non-null assertions
                    // throw inside the coroutine. The second radius argument is 2.5 times the
                    // outer radius, so 2.0 becomes 5.0.
                    viewModel.getAllPoses(
                        cameraPosition.latitude,
                        cameraPosition.longitude,
                        currentCircle.bounds,
                        currentCircle.outerCircleRadius,
                        viewModel.startTime.value!!.toUTC().formatToServerPattern(),
                        viewModel.endTime.value!!.toUTC().formatToServerPattern(),
                        clusterRadius,
                        currentCircle.outerCircleRadius * 2.5,
                        event?.id,
                        BuildConfig.HARDCODED_PARK_FACILITY,
                        (context?.applicationContext as ApplicationParkeon?)?.language,
                        mainActivity.isReservationAvailable,
                        parkFacilities,
                        useClustering
                    )
                }
            } else {
                // Only park facility markers survive, so no request is made on this path.
                googleMapHelper.removeAllObjectsExcept {
                    it is ParkFacility
                }
                googleMapHelper.setMarkers(parkFacilities + (promotionPoses ?: emptyList()))
            }
        }
    }

    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) {
        val noTitleMainActivity = activity as? NoTitleActivity ?: return

        when (clickedObject) {
            is PromotionPos -> showPromotionBottomDetails(noTitleMainActivity, clickedObject)
            is LatLonGroup -> googleMapHelper.onGroupPicked(clickedObject, true)
            is ParkFacility -> googleMapHelper.showInfoWindow(clickedObject)
            is Pos -> {
                googleMapHelper.moveCameraToZoom(
                    LatLng(clickedObject.objectLatitude, clickedObject.objectLongitude),
                    50F,
                    true
                )
                selectPos(clickedObject)

                val bundle = Bundle()
                // A missing label is tracked as an empty string.
                bundle.putString(getString(R.string.label_pos_label),clickedObject.label?:"")
                val actionName = getString(R.string.item_selected)
                trackEvent(actionName, bundle)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        val context = context ?: return

        googleMap.setInfoWindowAdapter(
            MarkerableInfoWindowAdapter(LayoutInflater.from(context), uiParams)
        )

        viewModel.pressureLines
            .observe(viewLifecycleOwner) { result ->
                showParkingPressureLines(result!!)
            }

        viewModel.googleMapsObjects
            .observe(viewLifecycleOwner) { list ->
                locationHelper?.let { locHelper ->
                    locHelper.lastLocation?.let { lastLocation ->
                        list?.let { safeList ->
                            if (safeList.size > 1) {
                                // Sorting is done in place, nearest first, and only when a last
                                // location is known and there are at least two objects. Markers
                                // are then set in that order.
                                safeList.sortBy {
                                    it.distanceTo(lastLocation)
                                }
                            }
                        }
                    }
                }
                // Reset the selection when no objects were found while an alert is pending
                if (list.size == 0 && alertPending) {
                    resetMapSelection()
                }
                googleMapHelper.setMarkers(list!!, hidingPredicate = filtersHidingPredicate)
            }

        viewModel.parkingItemsInfo.observe(viewLifecycleOwner) {
            expandInitialSearchRadius(it!!)
        }

        fetchSnowEmergency()
    }

    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) {
        googleMapHelper.hideInfoWindow(clickedObject)
        val currentLatLng = LatLng(clickedObject.objectLatitude, clickedObject.objectLongitude)

        when (clickedObject) {
            is ParkFacility ->
                googleMapHelper.moveCameraToRadius(
                    currentLatLng,
                    clickedObject.radius.takeIf { it > 0 } ?: 50.0,
                    true
                )
            else -> {
            }
        }
    }
    override fun onMarkersAddingFinished() {
        // This is deferred until the fragment is resumed, so the binding is touched only while the
        // view is active.
        lifecycleScope.launchWhenResumed {
            binding.markersLoadingProgress.isVisible = false

            infoForPreselection?.let {
                // The nearest object is preselected only when the earlier preselection failed.
                if (!it.preselectSucceed) preselectNearestObject()
            }

            currentLocationButtonAction2?.invoke()
        }
    }


    override fun onNewState(newState: BottomSheetState) {
        when (newState) {
            BottomSheetState.Expanded -> {
                // This guard matters because getString needs an attached context and throws
                // without one.
                checkIfFragmentAttached {
                    trackScreen(getString(R.string.fragment_details_pos),null)
                    val actionName = getString(R.string.slide_menu)
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.label_item_id),getString(R.string.item_expand))
                    trackEvent(actionName, bundle)
                }
                // Map buttons stay disabled while the sheet is expanded or collapsed and are
                // enabled again only when it is hidden.
                setButtonsEnabled(isEnabled = false)
            }
            BottomSheetState.Collapsed -> {
                checkIfFragmentAttached {
                    val actionName = getString(R.string.slide_menu)
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.label_item_id),getString(R.string.item_collapse))
                    trackEvent(actionName, bundle)
                }
                setButtonsEnabled(isEnabled = false)
            }
            BottomSheetState.Hidden -> {
                setButtonsEnabled(isEnabled = true)
                (activity as MainActivity?)?.setBottomNavigationViewVisibility(true)
                deselectObject()
            }
            else -> {

            }
        }
    }
}
