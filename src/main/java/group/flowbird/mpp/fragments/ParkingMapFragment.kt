package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.Marker
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Disabled
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Enabled
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Loading
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Unavailable
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.toParkingPressureServerFormat
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.views.BannerView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ParkingMapFragment : BaseParkingMapFragment(), JourneyInjectableViewDelegate, JourneyRoadmapDelegate {

    private var headerTitleView: TextView? = null
    private var headerSubtitleView: TextView? = null
    private var bottomPanel: ViewGroup? = null
    private var containerView: ViewGroup? = null
    private var iconImage: ImageView? = null
    private var priceView: TextView? = null
    private var durationView: TextView? = null
    private var captionText: TextView? = null
    private var arrowIcon: ImageView? = null
    private var parkReservation: ParkReservationData? = null
    internal var rightButtonAction: (() -> Unit)? = null
    private var alertPending = false
    private var departureLocation: Location? = null
    internal var bookmarksActionState = BookmarksActionState.Closed
    /**
     * Registered as a property so it exists before the fragment starts. On return, banners are
     * refreshed from the current customer whatever the result code.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updateAccountSetupViews(flowbirdRepository.accountRepository.currentCustomer)
    }
    private val contextCallback = ReservationConflictPopupCallback(this)
    private val logTag = "ParkingMapFragment"

    enum class BookmarksActionState {
        Opened, Closed
    }

    companion object

    private fun onMapInfoClick(view: View) {
        trackEvent(getString(2131952221), Bundle().apply {
            putString(getString(2131952080), getString(2131952064))
        })
        mapInfoMessage?.showHideExplanationMessage()
    }

    private fun openAccountSetup() {
        intentLauncher.launch(
            Intent(activity, AccountSetupActivity::class.java).apply {
                putExtra("is_from_registration_flow", false)
            }
        )
    }

    private fun openVehicleSelection(
        activity: AbstractActivity,
        flow: VehiclePickFlow = VehiclePickFlow.Purchase,
        selectEmptyList: Boolean = false,
        shouldEntryPoint: Boolean = false
    ) {
        lifecycleScope.launch {
            val vehiclesCount = flowbirdDBRepository.vehicleDao.getCount()
            vehiclePickFlow = flow
            // With no stored vehicles this always opens the add screen, even when selectEmptyList
            // is true; with vehicles and selectEmptyList true nothing is opened. vehiclePickFlow
            // is set before either navigation.
            if (vehiclesCount == 0) {
                activity.goToFragment(
                    AddVehicleFragment::class.java.canonicalName,
                    AddVehicleFragment.createArgument(vehiclesCount, shouldEntryPoint),
                    false
                )
            } else if (!selectEmptyList) {
                activity.goToFragment(
                    AddPickVehicleListFragment::class.java.canonicalName,
                    AddPickVehicleListFragment.createArguments(flowbirdRepository.accountRepository.currentCustomer?.person?.canEditVehicles ?: false)
                )
            }
        }
    }

    private fun openEmailVerification() {
        val context = activity
        // Without an attached activity the verification screen cannot be started, so the critical
        // error dialog is shown instead.
        if (context != null) {
            context.startActivity(MessageSentActivity.getEmailVerificationIntent(requireActivity(), flowbirdRepository.accountRepository.currentCustomer?.email.toString(), true))
        } else {
            screenManager?.showCriticalErrorDialog()
        }
    }

    private fun openPhoneVerification() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        intentLauncher.launch(
            Intent(activity, VerifyNewPhoneActivity::class.java).apply {
                putExtra("identifier", customer?.phone)
                putExtra("is_from_registration_flow", false)
                putExtra("redirect_to_modify_phone_number", true)
            }
        )
    }

    internal fun updateAccountSetupViews(customer: CustomerModel?) {
        val shouldVerifyPhone = MigrationUtils.isTelephoneVerificationActive(customer)

        if (isPostPayment) {
            with(binding.accountSetupView) {
                // Shown only when setup is explicitly incomplete; a null customer or person hides
                // it.
                isVisible = customer?.person?.isAccountSetupCompleted == false
                setOnClickListener { openAccountSetup() }
            }

            updatePhoneVerifyBanner(customer, shouldVerifyPhone, binding.phoneVerifyView)
        } else {
            binding.accountSetupView.isVisible = false
            if (shouldVerifyPhone) {
                updatePhoneVerifyBanner(customer, true, binding.phoneVerifyView)
            } else {
                binding.phoneVerifyView.isVisible = false
            }
        }

        // The bookmarks image is shown only while the account setup banner is hidden
        binding.root.findViewById<View>(R.id.parking_map_flowbird_bookmarks_view_image)?.let {
            it.isVisible = !binding.accountSetupView.isVisible
        }
    }

    private fun updatePhoneVerifyBanner(customer: CustomerModel?, shouldVerifyPhone: Boolean, phoneVerifyView: BannerView) {
        val status = customer?.person?.telephoneStatusValue
        // A "verified" status hides the banner even when verification is active; a null customer
        // gives a null status, so the banner shows whenever verification is required.
        if (!shouldVerifyPhone || status == "verified") {
            phoneVerifyView.isVisible = false
        } else {
            with(phoneVerifyView) {
                isVisible = true
                setOnClickListener { openPhoneVerification() }
            }
        }
    }

    private fun applyMapSettings(activity: MainActivity) {
        setActionsAvailable(!isReservationsDisabled)

        // Order matters: every item is made visible first, then those matching the filter
        // predicate are hidden again.
        googleMapHelper.changeItemsVisibility(true)
        googleMapHelper.changeVisibilityBy(filtersHidingPredicate, false)

        updateFiltersButton(activity)
    }

    internal fun selectPmrVehicleAt(pos: Pos) {
        // Starts parking with a copy of the selected vehicle switched to the PMR category, or with
        // null when no vehicle is selected.
        startParking(pos, selectedVehicle?.copy(idCategory = VehicleCategory.PMR.identifier))
    }

    /**
     * Reads properties.url from a JSON string and returns the text after the last '/', e.g.
     * "a/b/c" gives "c" and "a/b/" gives an empty string. Any parse failure or missing key gives
     * null.
     */
    private fun String.getLastUrlSegment(): String? {
        try {
            val jsonObject = JSONObject(this)
            val properties = jsonObject.getJSONObject("properties")
            val urlString = properties.getString("url")

            // Split the URL by '/' and get the last segment
            val segments = urlString.split("/")
            return segments.lastOrNull()
        } catch (e: Exception) {
            // Handle exceptions (e.g., JSONException)
            e.printStackTrace()
            return null
        }
    }

    private suspend fun preselectNearestObject() {
        locationHelper?.lastLocation?.let { myLocation ->
            withContext(Dispatchers.Main) {
                val favouriteCountry = flowbirdRepository.accountRepository.currentCustomer?.person?.favouriteCountry
                val isUSLocale: Boolean = ParkeonUtils.isUSCountryCode(favouriteCountry)
                // Preselection runs only with at most one tariff type and a non-US favourite
                // country; infoForPreselection must be non-null here. preselectSucceed is set only
                // when a nearest object was found and clicked.
                if (infoForPreselection!!.tariffTypeCount <= 1 && !isUSLocale) {
                    googleMapHelper
                        .getNearestObjectForPreselect(myLocation, ClosestObjectHidingFunction(this@ParkingMapFragment))
                        ?.let {
                            onMapObjectClicked(it)
                            infoForPreselection?.preselectSucceed = true
                        }
                }
            }
        }
    }

    internal fun reloadMapObjects() {
        // Clears every map object, then reloads them through the normal move handler at the
        // current camera target, which is null when no camera position is known.
        googleMapHelper.removeObjectsBy { true }
        onMapMoved(true, false, googleMapHelper.currentCameraPosition?.target)
    }

    private fun loadPressureLines() {
        // Without a vision circle nothing is requested and the pressure state is left unchanged;
        // startTime must already hold a value.
        val bounds = googleMapHelper.currentCircleVision?.bounds ?: return
        applyParkingPressureState(Loading)
        viewModel.getPressureLines(
            bounds.northeast.latitude,
            bounds.northeast.longitude,
            bounds.southwest.latitude,
            bounds.southwest.longitude,
            viewModel.startTime.value!!.toParkingPressureServerFormat()
        )
    }

    private fun hideSelectedParking() {
        // Pressure lines are drawn only when the pressure filter is on and the camera is zoomed
        // in. In every other case the lines are cleared, and the state becomes Unavailable when
        // zoomed out, or Disabled when zoomed in without the filter.
        if (enabledFilters.contains(MapFilter.PARKING_PRESSURE)) {
            if (isCameraZoomedIn()) {
                applyParkingPressureState(Enabled)
                loadPressureLines()
            } else {
                applyParkingPressureState(Unavailable)
                googleMapHelper.clearLines()
            }
        } else {
            if (isCameraZoomedIn()) {
                applyParkingPressureState(Disabled)
            } else {
                applyParkingPressureState(Unavailable)
            }
            googleMapHelper.clearLines()
        }
    }

    private fun AppCompatImageView.setImageViewEnabled(isEnabled: Boolean) {
        // A disabled image stops taking clicks and focus and is tinted with the faded black30
        // colour.
        isClickable = isEnabled
        isFocusable = isEnabled
        applyTintColorOnImageView(
            this,
            if (isEnabled) uiParams.black100 else uiParams.black30
        )
    }

    internal fun onPosSelected(pos: Pos) {
        // In post-payment mode an incomplete guided account setup sends the user to the warning
        // screen instead of starting parking.
        if (isPostPayment && !MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.currentCustomer)) {
            goToGASWarningActivity()
        } else {
            startParking(pos)
        }
    }
}


private class ClosestObjectHidingFunction(
        private val fragment: ParkingMapFragment
) : Function1<Marker, Boolean> {
    /**
     * Yields the matching object's isStartPosition flag, or true when no map object sits at the
     * marker's position, so unmatched markers are treated the same as start positions.
     */
    override fun invoke(marker: Marker): Boolean = fragment.googleMapHelper
            .findObjectBy(ArrivePosFilter(marker.position, iconFileName = null))
            ?.isStartPosition
            ?: true
}

private class ReservationConflictPopupCallback(
        private val fragment: ParkingMapFragment
) : Function2<Context, Int, Unit> {
    override fun invoke(context: Context, @StringRes content: Int) {
        with(fragment) {
            val reservationConflictPopup = reservationConflictPopup
            // The first call creates and shows the popup and records both the shown flag and the
            // content resource in the view model; later calls reuse that popup and only swap its
            // content.
            if (reservationConflictPopup == null) {
                this.reservationConflictPopup = ReservationConflictPopup(content).apply {
                    setReservationConflictPopupShown(true)
                    show(requireActivity().supportFragmentManager, ReservationConflictPopup::class.java.simpleName)

                    viewModel.reservationConflictPopupShown = true
                    viewModel.reservationConflictContentRes = content
                }
            } else {
                reservationConflictPopup.setPopupContent(content)
                reservationConflictPopup.update()
            }
        }
    }
}
