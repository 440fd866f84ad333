package group.flowbird.mpp.fragments

import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.BookmarkActionViewBinding
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.AnimationHelper
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.time.ZoneId
import kotlinx.coroutines.launch

class ParkingMapFragment : BaseParkingMapFragment(), JourneyInjectableViewDelegate, JourneyRoadmapDelegate {

    private fun setButtonsEnabled(isEnabled: Boolean) {
        // Has no effect unless the Navita feature is enabled.
        if (uiParams.isNavitaFeatureEnabled()) {
            binding.buttonsLayout.run {
                listButton.setImageViewEnabled(isEnabled)
                filtersButton.setImageViewEnabled(isEnabled)
                infoButton.setImageViewEnabled(isEnabled)
                parkingPressureIcon.setImageViewEnabled(isEnabled)
                currentLocationButton.setImageViewEnabled(isEnabled)
                parkingPressureProgress.progressDrawable?.applyTintColorOnDrawable(
                    uiParams.primary50
                )
                // The pressure button is disabled through click and focus flags rather than
                // setImageViewEnabled.
                parkingPressureButton.run {
                    this.isClickable = isEnabled
                    this.isFocusable = isEnabled
                }
            }
        }
    }

    private fun clearEvent(isResetFilter: Boolean = true) {
        // Does nothing when no event is set or the fragment is detached from its activity.
        if (this.event == null) return
        val activity = this.activity ?: return
        view?.findViewById<ViewGroup>(R.id.event_layout)?.isVisible = false
        event = null
        timePikerDialogHelper?.event = null
        if (isResetFilter)
            resetFilters()
        applyMapSettings(activity as MainActivity)
        refreshMapObjects()
        googleMapHelper.removeMainLocationMarker()
        binding.bottomSheet.state = CustomBottomSheet.BottomSheetState.Hidden
        setActionsAvailable(true)
        // Runs in lifecycleScope, so the camera move is cancelled if the lifecycle is destroyed
        // first.
        lifecycleScope.launch {
            if (isCurrentLocationAvailable(activity))
                currentLocationButtonAction.invoke()
            else moveToLastSavedLocationAndZoom()
        }
        setupDateTimePickers()
    }

    fun selectPos(pos: Pos) {
        val activity = activity as? AbstractActivity ?: return
        trackScreen(R.string.res_msg_ana_screen_pos_details)
        selectObject(pos)
        val category = pos.category
        val zone = ZoneId.systemDefault()

        // Times the user has already chosen are kept. Defaults fill only unset values.
        if (viewModel.startTime.value == null) {
            viewModel.startTime.value = getCurrentTime(zone)
        }

        if (viewModel.endTime.value == null) {
            // The end defaults to now plus reservationDefaultDuration hours in the system zone.
            // For example, 10:00 with a duration of 2 gives 12:00.
            viewModel.endTime.value =
                getCurrentTime(zone).plusHours(uiParams.reservationDefaultDuration)
        }

        // Receives the startTime and endTime holders rather than their current values.
        parkReservation = ParkReservationData(pos, viewModel.startTime, viewModel.endTime, false) {
            showParkingDetails(it)
        }
        category.showDetails(
            PosDetailsInitData(
                activity = activity,
                pos = pos,
                bottomSheet = binding.bottomSheet,
                isEventSelected = this.event != null,
                userLocation = locationHelper?.lastLocation,
                selectedVehicle = selectedVehicle,
                checkUserCompletingGas = ::checkUserCompletingGas,
                parkAsPmr = ::parkAsPmr,
                onPosParkBtnClickListener = {
                    continueParkingFlow(
                        activity,
                        BaseParkingMapFragment.VehiclePickFlow.Normal,
                        isPickVehicle = true
                    )
                }
            ), parkReservation
        )
        binding.bottomSheet.also {
            it.stateListener = this
        }
        // The bottom navigation is hidden only for EV points of sale.
        if (Pos.isEVPos(pos)) {
            (activity as MainActivity).setBottomNavigationViewVisibility(false)
        }
    }

    private fun handleAccountResult(result: ActivityResult) {
        // Views are refreshed only on RESULT_OK with a current customer. Otherwise they are left
        // as they are.
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            flowbirdRepository.accountRepository.currentCustomer?.let {
                updateAccountSetupViews(it)
            }
        }
    }

    private fun expandInitialSearchRadius(parkingItemsInfo:ParkingItemsInfo) = (activity as MainActivity?)?.let {
        // Only the first result set is kept for preselection, and only when no reservation is
        // available.
        if (uiParams.isPosPreselectEnabled() && !it.isReservationAvailable() && infoForPreselection == null) {
            infoForPreselection = parkingItemsInfo
        }
        // Any non-empty result, or any call after the search has finished, ends the widening.
        if (!isInitialSearchSucceed && parkingItemsInfo.isParkingItemsNullOrEmpty()) {
            googleMapHelper.currentCameraPosition?.target?.let {
                // Widens the search one step per empty result: 0.2 to 0.8 to 3.0 to 50.0. Matching
                // uses exact Double equality, so any other radius value does nothing and leaves
                // isInitialSearchSucceed false.
                when (googleMapHelper.nearestRadiusConstant) {
                    0.2 -> googleMapHelper.moveCameraToRadius(it, 0.8)
                    0.8 -> googleMapHelper.moveCameraToRadius(it, 3.0)
                    // The 50.0 step is the last one, so the search is marked done as soon as the
                    // move is issued, without waiting for its result.
                    3.0 -> {
                        googleMapHelper.moveCameraToRadius(it, 50.0)
                        isInitialSearchSucceed = true
                    }
                    50.0 -> isInitialSearchSucceed = true
                }
            }
        } else isInitialSearchSucceed = true
    }

    private fun openPosFromDeepLink(parkFacilityFromDeepLink: String, posNumberFromDeepLink: String) {
        Log.d(logTag, "park is $parkFacilityFromDeepLink pos is $posNumberFromDeepLink")
        viewModel.getPos(parkFacilityFromDeepLink, posNumberFromDeepLink)
    }

    private fun createArriveOrder(pos: Pos, vehicle: IdentifiedVehicle, onOrderConfirmed: (orderConfirmation: OrderConfirmationJson) -> Unit) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                viewModel.createArriveOrder(pos, vehicle) {
                    onOrderConfirmed(it)
                }
            }.manageProgressbarVisibility()
        }
    }

    var bookmarksActionState: BookmarksActionState = BookmarksActionState.Closed

    companion object {}

    enum class BookmarksActionState {
        Opened,
        Closed
    }

    fun updateBookmarksActionState(
        bookmarksViews: List<BookmarkActionViewBinding>,
        newState: BookmarksActionState
    ) {
        val context = this.context ?: return
        // Repeating the current state returns early, so the open or close animation never replays.
        if (newState == bookmarksActionState) return
        bookmarksActionState = newState
        val binding = binding

        val bookmarksActionSpace = context.resources.getDimensionPixelSize(R.dimen.default_margin_medium)
        // The list must not be empty, because first() throws on an empty list. All actions are
        // offset by the height of the first one.
        val bookmarksActionViewHeight = bookmarksViews.first().root.measuredHeight.toFloat()

        when(newState) {
            BookmarksActionState.Opened -> {
                binding.bookmarksButton.background =
                    AppCompatResources.getDrawable(context, R.drawable.circle_border)
                        ?.mutate()?.applyTintColorOnDrawable(
                            uiParams.primary100
                        )
                binding.bookmarksButton.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.nav_close)
                        ?.mutate()
                        ?.applyTintColorOnDrawable(uiParams.white100)
                )
                binding.bookmarksButton.background =
                    AppCompatResources.getDrawable(context, R.drawable.circle_border)
                        ?.mutate()?.applyTintColorOnDrawable(
                            uiParams.primary100
                        )

                bookmarksViews.forEachIndexed { index, actionBinding ->
                    AnimationHelper.fade(actionBinding.root, 1f)
                    // Action i moves up by (i + 1) times (spacing + height). For example, with
                    // 16px spacing and a 48px height, action 0 sits at -64px and action 1 at
                    // -128px.
                    AnimationHelper.translation(
                        actionBinding.root,
                        false,
                        0f,
                        -1f * (bookmarksActionSpace + bookmarksActionViewHeight) * (index + 1),
                        onComplete = { actionBinding.root.isEnabled = true }
                    )
                }
            }
            BookmarksActionState.Closed -> {
                binding.bookmarksButton.background =
                    AppCompatResources.getDrawable(context, R.drawable.circle_border)
                        ?.mutate()?.applyTintColorOnDrawable(
                            uiParams.white100
                        )
                binding.bookmarksButton.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.nav_close)
                        ?.mutate()
                        ?.applyTintColorOnDrawable(uiParams.primary100)
                )
                bookmarksViews.forEachIndexed { index, actionBinding ->
                    AnimationHelper.fade(actionBinding.root, 0f)
                    AnimationHelper.translation(
                        actionBinding.root,
                        false,
                        -1f * (bookmarksActionSpace + bookmarksActionViewHeight) * (index + 1),
                        0f,
                        onComplete = { actionBinding.root.isEnabled = false }
                    )
                }
            }
            else -> Unit
        }
    }

    private var parkReservation: ParkReservationData? = null

    private val logTag = this::class.java.simpleName
}
