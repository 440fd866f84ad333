/*
 * Drives the main parking map screen. It loads points of sale, park facilities, clusters and
 * promotions for the visible area through the view model, draws them as markers, and opens
 * details, vehicle selection or ordering when one is picked. The chosen window lives in
 * viewModel.startTime and viewModel.endTime. Each observed change reloads the map objects, and the
 * date pickers, marker queries and pressure requests all read these two values. A parking-pressure
 * overlay moves between Disabled, Enabled, Unavailable and Loading, driven by zoom level, the
 * stored filter and server replies. The fragment also acts as a journey SDK delegate, turning a
 * car-parking section of a planned journey into a bookable point of sale, and it reacts to
 * numbered notifications sent by child screens.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.batch.android.Batch
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate.InjectableScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate.InjectableScreen.InjectedViewType
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.SharedRoadmapScreenData
import com.garlato.navitia.sdk.ui.journey.core.SharedSelectedJourneyModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.BookmarkActionViewBinding
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.dialogs.SnowWarningDialog
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Disabled
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Enabled
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Loading
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState.Unavailable
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.helpers.toLatLng
import group.flowbird.mpp.helpers.toLocation
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.map.MarkerableInfoWindowAdapter
import group.flowbird.mpp.map.markerOptions.ParkFacilityMarkerOptionsGenerator
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.model.snow.EmergencyClass
import group.flowbird.mpp.model.snow.SnowEmergency
import group.flowbird.mpp.parking.presentation.showParkingEligibilityPopup
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.AnimationHelper
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getCustomDateTypeTwo
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.utils.toParkingPressureServerFormat
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.views.BannerView
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.views.CustomBottomSheet.BottomSheetState
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import group.flowbird.mpp.map.posIcons.getPosBitmap
import group.flowbird.mpp.map.posIcons.showDetails

/**
 * Implements both journey delegates, so it supplies the injected parking view and the two roadmap
 * buttons for journeys, in addition to the map itself.
 */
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
    /**
     * Cleared by resetMapSelection and showConfirmDialog. The map-objects observer resets the
     * selection only when a reload returns no objects while this is true.
     */
    private var alertPending = false
    /**
     * Departure point of the car-parking section read in allowedRoadmapScreenActionsFor.
     * buildExternalViewFor later passes it as the current location of the injected details.
     */
    private var departureLocation: Location? = null
    /**
     * Last state applied by updateBookmarksActionState. That method returns early when asked for
     * the same state, so repeated open or close requests do not replay the animations.
     */
    internal var bookmarksActionState = BookmarksActionState.Closed
    /**
     * Registered as a field because the activity-result API requires registration before the
     * fragment is created. Any return from account setup or phone verification refreshes the
     * banners whatever the result code, so a cancelled flow still redraws them from the current
     * customer.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updateAccountSetupViews(flowbirdRepository.accountRepository.currentCustomer)
    }
    /**
     * Shared callback that records a reservation-conflict popup on the view model before showing
     * it.
     */
    private val contextCallback = ReservationConflictPopupCallback(this)
    private val logTag = "ParkingMapFragment"
    private var labelText: TextView? = null
    /**
     * One-shot action run after the next batch of markers finishes. onMarkersAddingFinished clears
     * it before invoking it, so a point of sale is selected only once the map has loaded the
     * objects around it.
     */
    internal var currentLocationButtonAction2: (() -> Unit)? = null
    private var finishJourneySuccess: Boolean = false
    internal var currentBookmarksActionState = BookmarksActionState.Closed

    /**
     * Left as a no-op, so expired-creation events raised through this property have no effect on
     * this screen.
     */
    override val onExpiredCreation: ((Context, Int) -> Unit) = { _, _ -> }

    /**
     * Opened shows the bookmark action views fanned out above the bookmarks button; Closed slides
     * them back under it.
     */
    enum class BookmarksActionState {
        Opened,
        Closed
    }

    companion object {
        private const val ARG_BOOKMARK_OBJECT = "_arg_bookmark"

        @JvmStatic
        fun dispatchMapButtonClick(fragment: ParkingMapFragment, view: View) {
            fragment.openParkingList(view)
        }

        @JvmStatic
        fun dispatchLocationButtonClick(fragment: ParkingMapFragment, view: View) {
            fragment.openPhoneVerification()
        }

        /**
         * Logs the geolocation button click, then runs the inherited currentLocationButtonAction.
         * The view argument is not used.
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

        @JvmStatic
        fun dispatchRecenterClick(fragment: ParkingMapFragment, view: View) {
            fragment.onZoneEnterClicked(view)
        }

        /**
         * filterStyle!! relies on the filters button being reachable only while a filter style
         * exists. updateFiltersButton hides the button otherwise.
         */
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

                activity.goToFragment(filterStyle!!.correspondingFragmentCanonicalName)
            }
        }

        @JvmStatic
        fun dispatchVehiclePickClick(
            fragment: ParkingMapFragment,
            activity: AbstractActivity,
            view: View
        ) {
            fragment.onVenueJourneyClicked(activity, view)
        }

        /**
         * Uses VehiclePickFlow.Normal, so the vehicle pick that follows only updates the selected
         * vehicle. Only the Purchase flow goes on to parking details in onNotification.
         */
        private fun onVehicleFlowClick(fragment: ParkingMapFragment, activity: MainActivity, view: View) {
            with(fragment) {
                trackEvent(getString(R.string.checkout_vehicle_selection), null)
                continueParkingFlow(activity, VehiclePickFlow.Normal)
            }
        }

        /**
         * Toggles the overlay from its current state. Enabled turns it off, clears the lines and
         * stores the filter as false. Disabled logs the click and requests lines for the visible
         * area. Unavailable only shows the offline toast. Loading is ignored, so a second tap
         * cannot start another request.
         */
        private fun onParkingPressureClick(
            activity: MainActivity,
            fragment: ParkingMapFragment,
            view: View
        ) {
            fragment.apply {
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
         * Used by ParkReservationData, notifications and the searched-pos flow. When o is given,
         * it overrides the selected vehicle.
         */
        @JvmStatic
        fun showParkingDetails(fragment: ParkingMapFragment, it: Pos, o: IdentifiedVehicle? = null) {
            fragment.startParking(it, o)
        }

        private fun onRefreshClick(fragment: ParkingMapFragment, view: View) {
            fragment.openEmailVerification()
        }

        /**
         * Shows the snow warning dialog tagged with its class name. The banner uses this helper
         * and the fallback button uses the identical one below.
         */
        private fun showSnowWarning(
            activity: MainActivity,
            emergency: SnowEmergency,
            view: View
        ) {
            SnowWarningDialog()
                .apply {
                    arguments = SnowWarningDialog.getArguments(emergency)
                }.show(
                    activity.supportFragmentManager,
                    SnowWarningDialog::class.java.name
                )
        }

        private fun showSnowWarningFromButton(
            activity: MainActivity,
            emergency: SnowEmergency,
            view: View
        ) {
            SnowWarningDialog()
                .apply {
                    arguments = SnowWarningDialog.getArguments(emergency)
                }.show(
                    activity.supportFragmentManager,
                    SnowWarningDialog::class.java.name
                )
        }

        private fun onEmptyDialogClick(dialog: DialogInterface, which: Int) { }

        @JvmStatic
        fun dispatchSnowEmergencyClick(
            activity: MainActivity,
            snowEmergency: SnowEmergency,
            view: View
        ) {
            showSnowWarning(activity, snowEmergency, view)
        }

        @JvmStatic
        fun dispatchMapControlClick(fragment: ParkingMapFragment, view: View) {
            fragment.onStartTimeClicked(view)
        }

        @JvmStatic
        fun dispatchVehicleFlowClick(
            activity: MainActivity,
            fragment: ParkingMapFragment,
            view: View
        ) {
            onVehicleFlowClick(fragment, activity, view)
        }

        @JvmStatic
        fun dispatchSnowEmergencyActionClick(
            activity: MainActivity,
            snowEmergency: SnowEmergency,
            view: View
        ) {
            showSnowWarningFromButton(activity, snowEmergency, view)
        }

        @JvmStatic
        fun dispatchDialogOptionClick(dialog: DialogInterface, which: Int) {
            onEmptyDialogClick(dialog, which)
        }

        @JvmStatic
        fun dispatchParkingPressureClick(
            activity: MainActivity,
            fragment: ParkingMapFragment,
            view: View
        ) {
            onParkingPressureClick(activity, fragment, view)
        }

        @JvmStatic
        fun dispatchFilterStyleClick(activity: MainActivity, fragment: ParkingMapFragment, view: View) {
            onFilterStyleClick(fragment, activity, view)
        }

        @JvmStatic
        fun dispatchMapTapClick(fragment: ParkingMapFragment, view: View) {
            fragment.onEndTimeClicked(view)
        }

        @JvmStatic
        fun dispatchVehicleFieldClick(fragment: ParkingMapFragment, view: View) {
            fragment.onMapInfoClick(view)
        }

        /**
         * Stores the do-not-show choice for the customer's email address, so later screens keep
         * the banner hidden for that address. Unchecking stores false and leaves the banner
         * visible.
         */
        private fun onEmailBannerToggled(
            customer: CustomerModel,
            bannerView: BannerView,
            button: CompoundButton,
            checked: Boolean
        ) {
            SharedPreferencesManager.getInstance().setDoNotShowEmailVerificationBanner(customer.person.email, checked)
            if (checked)
                bannerView.visibility = GONE
        }

        @JvmStatic
        fun dispatchEmailBannerToggle(
            customer: CustomerModel,
            bannerView: BannerView,
            button: CompoundButton,
            checked: Boolean
        ) {
            onEmailBannerToggled(customer, bannerView, button, checked)
        }

        /** The email verification banner opens the verification screen. */
        @JvmStatic
        fun onVehicleBannerClick(fragment: ParkingMapFragment, view: View) {
            onRefreshClick(fragment, view)
        }

        @JvmStatic
        fun forwardPrimaryClick(fragment: ParkingMapFragment, view: View) {
            fragment.openAccountSetup()
        }

        @JvmStatic
        fun forwardSecondaryClick(fragment: ParkingMapFragment, view: View) {
            fragment.openInvoiceHistory(view)
        }

        @JvmStatic
        fun onMapActionClick(fragment: ParkingMapFragment, view: View) {
            onCurrentLocationClick(fragment, view)
        }

        @JvmStatic
        fun forwardRefreshClick(fragment: ParkingMapFragment, view: View) {
            fragment.onRefreshClicked(view)
        }
    }

    /**
     * Logs a click event, then toggles the explanation message of the map info view when that view
     * exists.
     */
    private fun onMapInfoClick(view: View) {
        trackEvent(getString(2131952221), Bundle().apply {
            putString(getString(2131952080), getString(2131952064))
        })
        mapInfoMessage?.showHideExplanationMessage()
    }

    /**
     * Launches through intentLauncher so the banners are refreshed on return. The extra marks the
     * flow as not coming from registration.
     */
    private fun openAccountSetup() {
        intentLauncher.launch(
            Intent(activity, AccountSetupActivity::class.java).apply {
                putExtra("is_from_registration_flow", false)
            }
        )
    }

    /**
     * Runs in lifecycleScope because the vehicle count comes from the database. The flow is stored
     * first, so onNotification knows what to do after a pick. With zero vehicles it opens
     * AddVehicleFragment. Otherwise, unless selectEmptyList is true, it opens the pick list, which
     * allows editing only when the customer's canEditVehicles is true (false when unknown). With
     * vehicles and selectEmptyList true, nothing is opened.
     */
    private fun openVehicleSelection(
        activity: AbstractActivity,
        flow: VehiclePickFlow = VehiclePickFlow.Purchase,
        selectEmptyList: Boolean = false,
        shouldEntryPoint: Boolean = false
    ) {
        lifecycleScope.launch {
            val vehiclesCount = flowbirdDBRepository.vehicleDao.getCount()
            vehiclePickFlow = flow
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

    /**
     * Starts the email verification screen for the current customer. Without an attached activity
     * it shows the critical error dialog instead.
     */
    private fun openEmailVerification() {
        val context = activity
        if (context != null) {
            context.startActivity(MessageSentActivity.getEmailVerificationIntent(requireActivity(), flowbirdRepository.accountRepository.currentCustomer?.email.toString(), true))
        } else {
            screenManager?.showCriticalErrorDialog()
        }
    }

    /**
     * Passes the current phone number as identifier and asks the verification screen to redirect
     * to the number change. The result comes back through intentLauncher.
     */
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

    /**
     * Decides both banners. In post-payment mode, the setup banner shows only when setup is
     * explicitly not completed; a null customer or an unknown state hides it, and the phone banner
     * follows the verification rule. Otherwise the setup banner is always hidden, and the phone
     * banner can show only while phone verification is active.
     */
    internal fun updateAccountSetupViews(customer: CustomerModel?) {
        val shouldVerifyPhone = MigrationUtils.isTelephoneVerificationActive(customer)

        if (isPostPayment()) {
            with(binding.accountSetupView) {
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

    /**
     * Hides the banner when verification is not required or the status is "verified". Any other
     * status, including null, shows it and makes a tap open phone verification.
     */
    private fun updatePhoneVerifyBanner(customer: CustomerModel?, shouldVerifyPhone: Boolean, phoneVerifyView: BannerView) {
        val status = customer?.person?.telephoneStatusValue
        if (!shouldVerifyPhone || status == "verified") {
            phoneVerifyView.isVisible = false
        } else {
            with(phoneVerifyView) {
                isVisible = true
                setOnClickListener { openPhoneVerification() }
            }
        }
    }

    /**
     * Actions are dimmed when reservations are disabled. All items are made visible first and only
     * then are the ones matching filtersHidingPredicate hidden, so the order matters. The call
     * ends by refreshing the filters button, which also sets up the pressure button.
     */
    private fun applyMapSettings(activity: MainActivity) {
        setActionsAvailable(!isReservationsDisabled())

        googleMapHelper.changeItemsVisibility(true)
        googleMapHelper.changeVisibilityBy(filtersHidingPredicate, false)

        updateFiltersButton(activity)
    }

    /**
     * Starts parking with a copy of the selected vehicle whose category is the PMR identifier.
     * With no selected vehicle it passes null, and startParking does its own vehicle lookup.
     */
    internal fun parkAsPmr(pos: Pos) {
        startParking(pos, selectedVehicle?.copy(category = VehicleCategory.PMR.identifier))
    }

    /**
     * Reads properties.url from the JSON string and returns its last path segment. For example, a
     * url ending in /parks/42 gives "42" and one ending in a slash gives an empty string. Any
     * parse failure returns null.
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

    /**
     * Runs only when a last location is known. Preselection is skipped for US favourite countries
     * and when more than one tariff type exists, for example tariffTypeCount 2. A found object is
     * opened as if it had been clicked, and preselectSucceed stops further attempts from
     * onMarkersAddingFinished.
     */
    private suspend fun preselectNearestObject() {
        locationHelper?.lastLocation?.let { myLocation ->
            withContext(Dispatchers.Main) {
                val favouriteCountry = flowbirdRepository.accountRepository.currentCustomer?.person?.favouriteCountry
                val isUSLocale: Boolean = ParkeonUtils.isUSCountryCode(favouriteCountry)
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

    /**
     * Clears every marker and forces a reload around the current camera target, as if the camera
     * had moved far enough. Called whenever a time changes and when an event is cleared.
     */
    internal fun refreshMapObjects() {
        googleMapHelper.removeObjectsBy { true }
        onMapMoved(true, false, googleMapHelper.currentCameraPosition?.target)
    }

    /**
     * Needs the visible circle; without it the method returns and the state stays as it was.
     * Otherwise the button shows Loading while the request runs for the north-east and south-west
     * corners and the start time. The reply arrives through pressureLines or
     * errorMessageLinesPressure.
     */
    private fun loadPressureLines() {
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

    /**
     * shouldAlwaysUseCurrentTime resets the start to now in the system zone before the pick; the
     * roadmap booking path uses it.
     */
    private fun continueParkingFlow(
        activity: AbstractActivity,
        flow: VehiclePickFlow = VehiclePickFlow.Purchase,
        shouldAlwaysUseCurrentTime: Boolean = false,
    ) {
        // The parking goes on once a vehicle is picked (notification 0 or 1).
        if (shouldAlwaysUseCurrentTime) {
            viewModel.startTime.value = getCurrentTime(ZoneId.systemDefault())
        }
        openVehicleSelection(activity, flow)
    }

    /**
     * Full refresh used by the refresh and event detail buttons. It reloads map objects and the
     * snow emergency for the current bounds.
     */
    private fun refreshParkingMap() {
        refreshMapObjects()
        fetchSnowEmergency()
    }

    /**
     * Clears the pending alert and recomputes the pressure state.
     */
    private fun resetMapSelection() {
        alertPending = false
        hideSelectedParking()
    }

    /** The chosen times leave no parking (the end is not after the start). */
    private fun showNoParkingMessage() {
        displayMessage(R.string.time_is_not_available)
    }

    private fun closeBottomSheets() {
        binding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
    }

    /** The accessible-parking options popup; its OK button only closes it. */
    private fun openAccessibleParking() {
        val activity = activity ?: return
        displayDialog(Popup(activity, uiParams).apply {
            setMessage(R.string.on_street_parking_details_pmr_info)
            setPositiveButton(R.string.ok) { dialog, which -> dispatchDialogOptionClick(dialog, which) }
        })
    }

    private fun setupActivityViews(activity: MainActivity) {
        activity.setBottomNavigationViewVisibility(true)
    }

    /** Plans a journey to the selected parking (at the chosen start time when [canSelectDates]), else opens the planner. */
    private fun checkCanSelectDates(canSelectDates: Boolean) {
        val activity = activity as? AbstractActivity ?: return
        val parking = currentlySelectedParking
        if (parking == null) {
            navitiaJourneyPlanner?.launchJourneyPlanner(activity)
            return
        }
        // The destination is longitude then latitude, for example "2.35;48.85", and the date is
        // passed only when canSelectDates is true.
        navitiaJourneyPlanner?.launchJourneysRequest(
            activity,
            locationHelper?.lastLocation,
            "${parking.objectLongitude};${parking.objectLatitude}",
            parking.objectTitle,
            if (canSelectDates) viewModel.startTime.value else null,
        )
    }

    /**
     * Mainly recomputes the pressure state and is called on every camera move. With the pressure
     * filter on, it shows Enabled and reloads lines when zoomed in, else Unavailable with lines
     * cleared. With the filter off, it shows Disabled when zoomed in, else Unavailable, and clears
     * lines in both cases.
     */
    private fun hideSelectedParking() {
        if (enabledFilters.contains(MapFilter.PARKING_PRESSURE)) {
            if (isCameraZoomedIn) {
                applyParkingPressureState(Enabled)
                loadPressureLines()
            } else {
                applyParkingPressureState(Unavailable)
                googleMapHelper.clearLines()
            }
        } else {
            if (isCameraZoomedIn) {
                applyParkingPressureState(Disabled)
            } else {
                applyParkingPressureState(Unavailable)
            }
            googleMapHelper.clearLines()
        }
    }

    /**
     * A disabled button keeps its view but stops taking clicks and focus, and it is tinted black30
     * instead of black100.
     */
    private fun AppCompatImageView.setImageViewEnabled(isEnabled: Boolean) {
        isClickable = isEnabled
        isFocusable = isEnabled
        applyTintColorOnImageView(
            this,
            if (isEnabled) uiParams.black100 else uiParams.black30
        )
    }

    /**
     * In post-payment mode without completed account setup, the user goes to the screen opened by
     * goToGASWarningActivity instead of parking.
     */
    internal fun checkUserCompletingGas(pos: Pos) {
        if (isPostPayment() && !MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.currentCustomer)) {
            goToGASWarningActivity()
        } else {
            startParking(pos)
        }
    }

    /**
     * Acts only when isNavitaFeatureEnabled is true; otherwise the map buttons keep their state
     * while the bottom sheet moves.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        if (uiParams.isNavitaFeatureEnabled) {
            binding.buttonsLayout.run {
                listButton.setImageViewEnabled(isEnabled)
                filtersButton.setImageViewEnabled(isEnabled)
                infoButton.setImageViewEnabled(isEnabled)
                parkingPressureIcon.setImageViewEnabled(isEnabled)
                currentLocationButton.setImageViewEnabled(isEnabled)
                parkingPressureProgress.progressDrawable?.applyTintColorOnDrawable(
                    uiParams.primary50
                )
                parkingPressureButton.run {
                    this.isClickable = isEnabled
                    this.isFocusable = isEnabled
                }
            }
        }
    }

    /**
     * Leaves event mode, returning early when there is no event or no activity. Unless
     * isResetFilter is false, filters are reset. Then map settings, markers, bottom sheet and
     * actions are restored. The camera goes to the current location when available, else to the
     * last saved one. The pickers fall back to now plus the default duration because event is
     * already null by then.
     */
    private fun clearEvent(isResetFilter: Boolean = true) {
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
        binding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
        setActionsAvailable(true)
        lifecycleScope.launch {
            if (isCurrentLocationAvailable(activity))
                currentLocationButtonAction.invoke()
            else moveToLastSavedLocationAndZoom()
        }
        setupDateTimePickers()
    }

    /**
     * Default times are filled only when missing. For example, with no end set and a default
     * duration of 2, the end becomes now plus two hours. The details are drawn into the bottom
     * sheet, whose state changes come back through onNewState.
     */
    fun selectPos(pos: Pos) {
        val activity = activity as? AbstractActivity ?: return
        trackScreen(R.string.res_msg_ana_screen_pos_details)
        selectObject(pos)
        val category = pos.category
        val zone = ZoneId.systemDefault()

        if (viewModel.startTime.value == null) {
            viewModel.startTime.value = getCurrentTime(zone)
        }

        if (viewModel.endTime.value == null) {
            viewModel.endTime.value =
                getCurrentTime(zone).plusHours(uiParams.reservationDefaultDuration.toLong())
        }

        // The reservation shares the live start and end holders of the view model. Its callback
        // opens parking details for the chosen pos.
        parkReservation = ParkReservationData(pos, viewModel.startTime, viewModel.endTime, false) {
            showParkingDetails(this, it)
        }
        category.showDetails(
            PosDetailsInitData(
                context = activity,
                pos = pos,
                parent = binding.bottomSheet,
                isWithEvent = this.event != null,
                currentLocation = locationHelper?.lastLocation,
                selectedVehicle = selectedVehicle,
                continueAction = CheckUserCompletingGasReference(this),
                continueAsPmrAction = ParkAsPmrReference(this),
            ), parkReservation
        )
        binding.bottomSheet.also {
            it.stateListener = this
        }
        // The bottom navigation is hidden only for EV points of sale, which charge on their own screen.
        if (Pos.isEVPos(pos)) {
            (activity as MainActivity).setBottomNavigationViewVisibility(false)
            activity.goToFragment(EvCircularPaymentFragment::class.java.canonicalName, EvCircularPaymentFragment.createArguments(pos), false)
        }
    }

    private fun handleAccountResult(result: ActivityResult) {
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            flowbirdRepository.accountRepository.currentCustomer?.let {
                updateAccountSetupViews(it)
            }
        }
    }

    /**
     * Runs on each parkingItemsInfo update and first keeps the first info usable for preselection.
     * Until the initial search succeeds, an empty result widens the radius around the camera
     * target in the steps 0.2, 0.8, 3.0 and 50. The move from 3.0 to 50 marks success, so at most
     * three widenings happen. A non-empty result also marks success. A radius that is not one of
     * these steps leaves the flag unset.
     */
    private fun expandInitialSearchRadius(parkingItemsInfo:ParkingItemsInfo) = (activity as MainActivity?)?.let {
        if (uiParams.isPosPreselectEnabled && !it.isReservationAvailable() && infoForPreselection == null) {
            infoForPreselection = parkingItemsInfo
        }
        if (!isInitialSearchSucceed && parkingItemsInfo.isParkingItemsNullOrEmpty()) {
            googleMapHelper.currentCameraPosition?.target?.let {
                when (googleMapHelper.nearestRadiusConstant) {
                    0.2 -> googleMapHelper.moveCameraToRadius(it, 0.8)
                    0.8 -> googleMapHelper.moveCameraToRadius(it, 3.0)
                    3.0 -> {
                        googleMapHelper.moveCameraToRadius(it, 50.0)
                        isInitialSearchSucceed = true
                    }
                    50.0 -> isInitialSearchSucceed = true
                }
            }
        } else isInitialSearchSucceed = true
    }

    /**
     * Requests the point of sale; the result returns through viewModel.searchedPos, which opens
     * its parking details.
     */
    private fun openPosFromDeepLink(parkFacilityFromDeepLink: String, posNumberFromDeepLink: String) {
        Log.d(logTag, "park is $parkFacilityFromDeepLink pos is $posNumberFromDeepLink")
        viewModel.getPos(parkFacilityFromDeepLink, posNumberFromDeepLink)
    }

    /**
     * The progress bar stays visible for the lifetime of the launched job. onOrderConfirmed
     * receives the confirmation passed back by the view model.
     */
    private fun createArriveOrder(pos: Pos, vehicle: IdentifiedVehicle, onOrderConfirmed: (orderConfirmation: OrderConfirmationJson) -> Unit) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                viewModel.createArriveOrder(pos, vehicle) {
                    onOrderConfirmed(it)
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Needs at least one view, since the offset uses the first view's measured height. Opening
     * fades each view in and slides it up by (space + height) times its position. For example,
     * with 16 px space and 48 px height, the first view moves to -64 and the second to -128.
     * Closing fades out and slides back to 0. Each view is enabled or disabled when its own
     * animation ends.
     */
    fun updateBookmarksActionState(
        bookmarksViews: List<BookmarkActionViewBinding>,
        newState: BookmarksActionState
    ) {
        val context = this.context ?: return
        if (newState == bookmarksActionState) return
        bookmarksActionState = newState
        val binding = binding

        val bookmarksActionSpace = context.resources.getDimensionPixelSize(R.dimen.default_margin_medium)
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
                    AnimationHelper.translation(
                        actionBinding.root,
                        false,
                        0f,
                        -1f * (bookmarksActionSpace + bookmarksActionViewHeight) * (index + 1),
                        onAnimationEnd = BookmarkViewEnabler(actionBinding)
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
                    AppCompatResources.getDrawable(context, R.drawable.ic_todo)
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
                        onAnimationEnd = BookmarkViewDisabler(actionBinding)
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * The button shows only when a filter style exists. When any filter is enabled, the icon gains
     * a layered alert badge. The pressure button is then allowed only when there is no filter
     * style.
     */
    private fun updateFiltersButton(activity: MainActivity) {
        val hasFilterStyleValue = hasFilterStyle

        binding?.buttonsLayout?.filtersButton?.apply {
            visibility = if (hasFilterStyleValue) View.VISIBLE else View.GONE

            if (hasFilterStyleValue) {
                val enabledFilters = enabledFilters
                val hasEnabledFilters = enabledFilters.isNotEmpty()
    
                val drawable = if (hasEnabledFilters) {
                    val alertIcon = AppCompatResources.getDrawable(activity, R.drawable.alert_icon)?.apply {
                        applyTintColorOnDrawable(this, uiParams.black100)
                    }
                    LayerDrawable(
                        arrayOf(
                            alertIcon,
                            AppCompatResources.getDrawable(activity, R.drawable.filter_icon_alert)
                        )
                    )
                } else {
                    AppCompatResources.getDrawable(activity, R.drawable.filter_icon)?.apply {
                        applyTintColorOnDrawable(this, uiParams.black100)
                    }
                }
    
                setImageDrawable(drawable)
            }
        }
    
        setupParkingPressureButton(activity, !hasFilterStyleValue)
    }


    /**
     * Dims the choosers container to 0.4 opacity and disables the two time fields when actions are
     * unavailable.
     */
    private fun setActionsAvailable(isAvailable: Boolean) {
        val actionAlpha = if (isAvailable) 1f else 0.4f
        containerView?.alpha = actionAlpha

        priceView?.let { view ->
            view.isEnabled = isAvailable
        }
        durationView?.let { view ->
            view.isEnabled = isAvailable
        }
    }

    private fun openAccessibleOptions() {
        context?.let { ctx ->
            Popup(ctx, uiParams).apply {
                setMessage(R.string.pp_all_pp_descrip)
                setPositiveButton(
                    R.string.common_ok
                ) { dialog, which -> onEmptyDialogClick(dialog, which) }
                show()
            }
        }
    }

    /**
     * Skipped unless the feature is on. The reply goes to viewModel.snowEmergency and from there
     * to updateSnowEmergency.
     */
    private fun fetchSnowEmergency() {
        if (!uiParams.isSnowEmergencyEnabled) return

        googleMapHelper.mapBounds.let { mapBounds ->
            viewModel.getSnowEmergency(mapBounds.topLeft, mapBounds.bottomRight)
        }
    }

    /**
     * A null emergency changes nothing. When the emergency is meant for the alert center, the snow
     * class uses the banner and hides the button. The banner text is the title or, if the title is
     * empty, the translated label followed by the start date. Other classes show only the button.
     * Emergencies not meant for the alert center hide both views.
     */
    private fun updateSnowEmergency(snowEmergency: SnowEmergency?) {
        val activity = activity as MainActivity? ?: return
        val binding = mapBinding
        snowEmergency?.let { emergency ->
            if (emergency.displayInAlertCenter) {
                when (emergency.getEmergencyClass()) {
                    EmergencyClass.SNOW_EMERGENCY -> {
                        val snowEmergencyStartDate = emergency.getStartTimeDate()?.let { date ->
                            date.getCustomDateTypeTwo(context = activity)
                        }
                        binding.snowEmergencyView.setText(emergency.title.ifEmpty {
                            "${getString(R.string.snow_emergency)} $snowEmergencyStartDate"
                        })
                        binding.snowEmergencyView.visibility = View.VISIBLE
                        binding.snowEmergencyButton.visibility = View.GONE
                        binding.snowEmergencyView.setOnClickListener {
                            showSnowWarning(activity, emergency, it)
                        }
                    }

                    else -> {
                        binding.snowEmergencyView.visibility = View.GONE
                        binding.snowEmergencyButton.visibility = View.VISIBLE
                        binding.snowEmergencyButton.setOnClickListener {
                            showSnowWarningFromButton(activity, emergency, it)
                        }
                    }
                }
            } else {
                binding.snowEmergencyView.visibility = View.GONE
                binding.snowEmergencyButton.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the stored state and the button in step; every pressure state change in this class
     * goes through here.
     */
    private fun applyParkingPressureState(
        state: ParkingPressureState
    ) {
        parkingPressureState = state
        updateParkingPressureButton()
    }

    /**
     * Any reply turns the pressure filter on. Existing lines are replaced only when the reply has
     * segments, so an empty or missing list leaves the previous lines. Colours follow the value p:
     * 0 to 5 is low and up to 9 is medium, otherwise high. For example, p 3 is low, 7 is medium
     * and 12 is high.
     */
    private fun showParkingPressureLines(linesResult: LinesResult) {
        changeFilters(listOf(Pair(MapFilter.PARKING_PRESSURE, true)))

        if (isCameraZoomedIn) {
            applyParkingPressureState(ParkingPressureState.Enabled)
        } else {
            applyParkingPressureState(ParkingPressureState.Unavailable)
        }

        linesResult.segments
            ?.takeIf { it.isNotEmpty() }
            ?.let { segments ->
                googleMapHelper.clearLines()

                // Colours each line by its parking pressure level
                googleMapHelper.displayLines(segments) { linePath ->
                    with(uiParams) {
                        when {
                            linePath.p in 0..5 ->
                                parkingLowPressureColor

                            linePath.p <= 9 ->
                                parkingMediumPressureColor

                            else ->
                                parkingHighPressureColor
                        }
                    }

                }
            }
    }

    /**
     * Does nothing while the button is hidden. A fresh mutated drawable is tinted for each state
     * so other users of the drawable are not affected. Disabled shows a primary icon on white and
     * Enabled a white icon on primary. Unavailable shows a half-transparent icon and disables the
     * button. Loading shows the progress bar and hides the icon.
     */
    private fun updateParkingPressureButton() {
        if (mapBinding.buttonsLayout.parkingPressureButton.isVisible) {
            val ctx = context ?: return
            val drawable = AppCompatResources.getDrawable(
                ctx,
                R.drawable.ic_parking_pressure_30px
            )!!.mutate()

            val primaryIcon100 = uiParams.primaryIcon100


            when (parkingPressureState) {
                ParkingPressureState.Disabled -> {
                    mapBinding.buttonsLayout.apply {
                        parkingPressureProgress.isVisible = false
                        parkingPressureButton.isEnabled = true
                        applyTintColorOnDrawable(
                            drawable,
                            primaryIcon100
                        )
                        parkingPressureButton.background?.colorFilter = PorterDuffColorFilter(
                            uiParams.white100,
                            PorterDuff.Mode.MULTIPLY
                        )
                        parkingPressureIcon.isVisible = true
                    }
                }

                ParkingPressureState.Enabled -> {
                    mapBinding.buttonsLayout.apply {
                        parkingPressureProgress.isVisible = false
                        parkingPressureButton.isEnabled = true
                        applyTintColorOnDrawable(
                            drawable,
                            uiParams.white100
                        )
                        parkingPressureButton.background?.colorFilter = PorterDuffColorFilter(
                            primaryIcon100,
                            PorterDuff.Mode.MULTIPLY
                        )
                        parkingPressureIcon.isVisible = true
                    }
                }

                ParkingPressureState.Unavailable -> {
                    mapBinding.buttonsLayout.apply {
                        parkingPressureProgress.isVisible = false
                        parkingPressureButton.isEnabled = false
                        applyTintColorOnDrawable(
                            drawable,
                            UiParamsSetter.applyAlphaToColor(primaryIcon100, 0.5f)
                        )
                        parkingPressureButton.background?.colorFilter = PorterDuffColorFilter(
                            uiParams.white100,
                            PorterDuff.Mode.MULTIPLY
                        )
                        parkingPressureIcon.isVisible = true
                    }
                }

                ParkingPressureState.Loading -> {
                    mapBinding.buttonsLayout.apply {
                        parkingPressureProgress.isVisible = true
                        parkingPressureButton.isEnabled = false
                        applyTintColorOnDrawable(
                            drawable,
                            uiParams.white100
                        )
                        parkingPressureButton.background?.colorFilter = PorterDuffColorFilter(
                            uiParams.white100,
                            PorterDuff.Mode.MULTIPLY
                        )
                        parkingPressureIcon.isVisible = false
                    }
                }

                else -> {}
            }

            mapBinding.buttonsLayout.parkingPressureIcon.setImageDrawable(drawable)
        }
    }

    /**
     * With no vehicle, the header shows a translated placeholder; the label is updated only when
     * reservations are not available. The delivery-zones filter is turned on only for van,
     * commercial and truck categories. Map settings are then reapplied so the filter change shows
     * at once.
     */
    private fun updateSelectedVehicle(activity: MainActivity, favoriteVehicle: IdentifiedVehicle?) {
        selectedVehicle = favoriteVehicle
        headerTitleView?.text = favoriteVehicle?.plate ?: getTranslatedString(2131954539)

        if (!activity.isReservationAvailable()) {
            labelText?.text = favoriteVehicle?.label ?: getTranslatedString(2131953720)
        }

        iconImage?.setImageDrawable(resourceHelper.getVehicleIcon(favoriteVehicle?.category))

        // Delivery zones are shown only for delivery-capable vehicles
        val isDeliveryVehicle = when (VehicleCategory.getByIdentifier(favoriteVehicle?.category)) {
            VehicleCategory.VAN,
            VehicleCategory.COMMERCIAL,
            VehicleCategory.TRUCK -> true

            else -> false
        }
        updateFilter(MapFilter.DELIVERY_ZONES, isDeliveryVehicle)
        applyMapSettings(activity)
    }

    /**
     * For a group of 5, the label is "5" followed by the translated available word, with the car
     * park word in front when group wording is enabled.
     */
    private fun formatGroupLabel(group: LatLonGroup): String {
        val carPark = getTranslatedString(R.string.mpp_application_active_carpark)
        val available = getTranslatedString(R.string.vehicle_available)
        val carNumber = "${group.number}"
        return if (uiParams.isMapPosGroupWordingEnabled) {
            "$carPark $carNumber $available"
        } else {
            "$carNumber $available"
        }
    }

    /**
     * Raises the blocked flag only from false, so a null value is left alone. Observers of
     * isUserBlocked then react to the change.
     */
    private fun enforceBlockedInvoice() {
        val isUserBlockedLD = flowbirdRepository.accountRepository.isUserBlocked()
        if (isBlockedInvoice() && isUserBlockedLD.value == false) {
            isUserBlockedLD.value = true
        }
    }

    private fun openInvoiceHistory(view: View) {
        (activity as? MainActivity)?.openInvoiceHistoryScreen()
    }

    /**
     * Fleet members get their own message and no pay button; other customers can open invoice
     * history from the button.
     */
    internal fun showInvoiceInfo() {
        flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            binding?.invoiceInfoMessage?.let { invoiceInfoMessage ->
                invoiceInfoMessage.root.visibility = View.VISIBLE

                applyTextColor(
                    view = invoiceInfoMessage.btnPayYourInvoice,
                    textColor = uiParams.white100
                )
                applyColorOnButton(
                    button = invoiceInfoMessage.btnPayYourInvoice,
                    buttonColor = uiParams.success100
                )
                applyTextColor(
                    view = invoiceInfoMessage.invoiceMessageText,
                    textColor = uiParams.black100
                )

                val invoiceMessage = if (customer.isFleetMember) {
                    R.string.alert_invoice_registered_with_fleet
                } else {
                    R.string.alert_invoice_text
                }

                invoiceInfoMessage.invoiceMessageText.text = getTranslatedString(invoiceMessage)

                invoiceInfoMessage.btnPayYourInvoice.apply {
                    text = getTranslatedString(R.string.alert_invoice_button)
                    setOnClickListener { openInvoiceHistory(it) }
                    visibility = if (customer.isFleetMember) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Clears the pending alert before showing the dialog. The OK button runs the action, if any,
     * and then dismisses the dialog.
     */
    private fun showConfirmDialog(onOkClickAction: (() -> Unit)? = null) {
        alertPending = false
        showAlertDialog(
            message = R.string.payment_alert_view_yes_auth_message,
            positiveOnClick = { dialog, which -> onConfirmDialogOk(onOkClickAction, dialog, which) }
        )
    }

    private fun onConfirmDialogOk(onOkClickAction: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        onOkClickAction?.invoke()
        dialog.dismiss()
    }

    /**
     * Toggles the view only while a binding exists.
     */
    internal fun setThreatMetrixVisible(visible: Boolean) {
        if (binding != null) {
            mapBinding.threatMetrixVM.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the favourite vehicle, else the default one, or null when neither exists.
     */
    internal suspend fun loadIdentifiedVehicle(): IdentifiedVehicle? =
        flowbirdDBRepository.vehicleDao.let { vehicleDao ->
            (
                vehicleDao.getFavorite()
                    ?: vehicleDao.getDefault()
                )?.toIdentifiedVehicle()
        }

    /**
     * When the state has already been saved, a normal back press is not run. Instead, the fragment
     * found by its tag is placed back in the content container with a commit that tolerates state
     * loss. Otherwise the activity handles the back press.
     */
    private fun navigateBackFromMap() {
        (activity as? MainActivity)?.let { mainActivity ->
            if (isStateSaved) { // check is onSaveInstanceState is called by android os (then dont navigate back here)
                mainActivity.supportFragmentManager.findFragmentByTag(ParkingMapFragment::class.java.canonicalName)?.let {
                    val transaction = mainActivity.supportFragmentManager.beginTransaction()
                    transaction.replace(AbstractActivity.CONTENT_FRAGMENT_CONTAINER, it, ParkingMapFragment::class.java.canonicalName)
                    mainActivity.supportFragmentManager.fragments.remove(it)
                    transaction.commitAllowingStateLoss()
                }
            } else {
                mainActivity.onBackFragmentPressed()
            }
        }
    }

    /**
     * Passes the selected object as a Pos, the event, the event start converted to the event's
     * time zone, and the ticket duration, or 0 when the order has none.
     */
    fun goToOffStreetPayment(order: OrderConfirmationJson) {
        (activity as AbstractActivity).goToFragment(
            OffStreetPayForParkingFragment::class.java.canonicalName,
            OffStreetPayForParkingFragment.createArguments(
                currentlySelectedParking as Pos,
                event,
                getDateFromString(event?.startTime)?.utcToOffset(ZoneId.of(event?.timezone)),
                order.parkingTicket?.duration?.toLong() ?: 0
            ),
            false
        )
    }

    /**
     * Logs the navigation event and hides the bottom sheet. If the zone list is enabled it is
     * opened. Otherwise, post-payment users without completed setup see the warning screen, and
     * everyone else goes to manual zone entry.
     */
    private fun onZoneEnterClicked(view: View) {
        val eventTag = getString(R.string.EventTagNavigation)
        val bundle = Bundle()
        bundle.putString(getString(R.string.EventCategoryTagName), getString(R.string.EventLabelMapZoneEnter))
        trackEvent(eventTag, bundle)
        binding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)

        when {
            uiParams.isZoneEnterListEnabled -> goToTariffAreaCodes()
            isPostPayment() && !MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.getCurrentCustomer()) -> goToGASWarningActivity()
            else -> gotoManualZoneEnter()
        }
    }

    // Plans a journey to the event venue, or opens the journey planner when there is no event.
    private fun onVenueJourneyClicked(activity: AbstractActivity, view: View) {
        event?.let {
            // The destination is the venue's longitude then latitude, and the journey time is the
            // event's localized start.
            val destination = "${it.venue.longitude};${it.venue.latitude}"
            navitiaJourneyPlanner
                ?.launchJourneysRequest(
                    activity,
                    locationHelper?.lastLocation,
                    destination,
                    it.venue.name.orEmpty(),
                    it.localizedStartTime,
                )
        }
            ?: navitiaJourneyPlanner?.launchJourneyPlanner(activity)
    }

    /**
     * Needs an event and an activity. It limits the map to off-street objects, shows the event
     * panel, and sets the details to the start time in the event zone, then " | ", then the venue
     * name. Without a start time, only the venue name is shown.
     */
    private fun bindEventDetails() {
        val currentEvent = event ?: return
        val hostActivity = activity ?: return

        val infoLayout = view?.findViewById<ViewGroup>(R.id.eventInfoPanelLayout)
        val infoIcon = view?.findViewById<ImageView>(R.id.infoIcon)
        val detailButton = view?.findViewById<ImageView>(R.id.detailButton)
        val eventName = view?.findViewById<TextView>(R.id.eventName)
        val eventDetails = view?.findViewById<TextView>(R.id.eventDetails)

        resetFilters()
        changeFilters(
            listOf(Pair(MapFilter.OFF_STREET, true))
        )

        infoLayout?.visibility = View.VISIBLE

        infoIcon?.applyColor(uiParams.secondary100)

        eventName?.let {
            it.applyColor(uiParams.secondary100)
            it.text = currentEvent.name
        }

        eventDetails?.let {
            it.applyColor(uiParams.black50)
            val stringBuilder = StringBuilder()
            val startTime = getDateFromString(currentEvent.startTime)?.utcToOffset(ZoneId.of(currentEvent.timezone))
            startTime?.let { startAt ->
                stringBuilder.append(startAt.getCustomDateTypeFive(context = hostActivity))
                stringBuilder.append(" | ")
            }
            stringBuilder.append(currentEvent.venue.name)
            it.text = stringBuilder
        }

        detailButton?.setOnClickListener { onRefreshClicked(it) }
    }

    private fun onRefreshClicked(view: View) {
        refreshParkingMap()
    }

    /**
     * With an event, the window runs from one hour before its start to one hour after its end; for
     * example, 20:00 to 22:00 gives 19:00 to 23:00. The helper is created once with these values,
     * and later calls only update its times, so the listener given at creation stays in place. The
     * two time fields open the pickers.
     */
    private fun setupDateTimePickers() {
        val zoneId = ZoneId.systemDefault()
        val now = getCurrentTime(zoneId)

        // Without an event end time, fall back to the current time and the default duration.
        event?.let { currentEvent ->
            currentEvent.localizedStartTime?.let {
                viewModel.startTime.value = it.minusHours(1)
            }
            currentEvent.localizedEndTime?.let {
                viewModel.endTime.value = it.plusHours(1)
            }
        } ?: run {
            viewModel.startTime.value = now
            viewModel.endTime.value = getCurrentTime(zoneId).plusHours(uiParams.reservationDefaultDuration.toLong())
        }

        if (timePikerDialogHelper == null) {
            timePikerDialogHelper =
                TimePikerDialogHelper(
                    object : TimePikerDialogHelper.OnTimeSelectedListener {
                        override fun onTimeChanged(
                            startDateTime: OffsetDateTime,
                            endDateTime: OffsetDateTime
                        ) {
                            viewModel.startTime.value = startDateTime
                            viewModel.endTime.value = endDateTime
                        }

                        override fun onNoParkingAvailable() {
                            showNoParkingMessage()
                        }
                    },
                    event,
                    viewModel.startTime.value!!,
                    viewModel.endTime.value!!,
                    uiParams,
                    now
                )
        }

        timePikerDialogHelper?.startTime = viewModel.startTime.value!!
        timePikerDialogHelper?.endTime = viewModel.endTime.value!!

        priceView?.setOnClickListener { onStartTimeClicked(it) }
        durationView?.setOnClickListener { onEndTimeClicked(it) }
    }

    /**
     * Relies on setupDateTimePickers having set the time. The picked value is handled by the
     * callback.
     */
    private fun onStartTimeClicked(view: View) {
        timePikerDialogHelper?.showDateTimePicker(parentFragmentManager, viewModel.startTime.value!!, TimePickerCallback(this))
    }

    private fun onEndTimeClicked(view: View) {
        timePikerDialogHelper?.showDateTimePicker(parentFragmentManager, viewModel.endTime.value!!, EndTimePickerCallback(this))
    }

    /**
     * Rebuilds the choosers each time, using the simplified layout when reservations are
     * available. The fields are looked up again in the new layout, so a view missing from it
     * leaves its field null, and later updates skip it.
     */
    @SuppressLint("InflateParams")
    private fun inflateMapChoosers(activity: MainActivity) {
        binding.mapChoosersContainer.also {
            it.removeAllViews()
            val mapChoosersContainer = if (activity.isReservationAvailable()) {
                LayoutInflater.from(activity).inflate(R.layout.layout_map_choosers_simplified, it, false)
            } else {
                LayoutInflater.from(activity).inflate(R.layout.layout_map_choosers, it, false)
            }
            it.addView(mapChoosersContainer)

            captionText = mapChoosersContainer?.findViewById(R.id.captionText)
            bottomPanel = mapChoosersContainer?.findViewById(R.id.bottomPanel)
            labelText = mapChoosersContainer?.findViewById(R.id.labelText)
            arrowIcon = mapChoosersContainer?.findViewById(R.id.arrowIcon)
            containerView = mapChoosersContainer?.findViewById(R.id.container)
            priceView = mapChoosersContainer?.findViewById(R.id.price)
            durationView = mapChoosersContainer?.findViewById(R.id.duration)
            headerTitleView = mapChoosersContainer?.findViewById(R.id.headerTitle)
            iconImage = mapChoosersContainer?.findViewById(R.id.iconImage)
        }
    }

    /**
     * The header uses principaColor when reservations are available and black otherwise. The time
     * fields use principaColor, while the caption, label and arrow use primaryColor.
     */
    private fun applyTextColorsForReservation(
        isReservationAvailable: Boolean,
        primaryColor: Int,
        principaColor: Int
    ) {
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

    private fun applyReservationColors(isReservationAvailable: Boolean) {
        val primaryColor = uiParams.black50
        val principaColor = uiParams.secondary100

        applyTextColorsForReservation(isReservationAvailable, primaryColor, principaColor)
    }

    /**
     * Visible only when the feature is on and the caller allows it. The pressure filter is
     * switched on by default only when the preferences hold no PARKING_PRESSURE key, so a choice
     * the user stored earlier wins.
     */
    private fun setupParkingPressureButton(activity: MainActivity, isParkingPressureEnabled: Boolean) {
        binding.buttonsLayout.parkingPressureButton.also {
            it.visibility = if (uiParams.isParkingPressureEnabled && isParkingPressureEnabled) VISIBLE else GONE
            binding.buttonsLayout.parkingPressureProgress.progressDrawable?.applyTintColorOnDrawable(uiParams.primary100)
            it.setOnClickListener { view -> dispatchParkingPressureClick(activity, this, view) }
            if (uiParams.isParkingPressureEnabledByDefault && !sp.contains(MapFilter.PARKING_PRESSURE.toString())) {
                changeFilters(listOf(MapFilter.PARKING_PRESSURE to true))
            }
        }
    }

    /**
     * The vehicle is o, else the selected one, and add-ons are reset for the Arrive category. With
     * the vehicle field on the map, parking starts only when a vehicle is known; otherwise
     * selection opens. Without that field, the stored vehicles decide. With no vehicle given and a
     * count other than one (for example 0 or 3), selection opens. With one stored vehicle, or a
     * given one, parking starts and the selection is cleared. GPS is forwarded only when
     * configured.
     */
    private fun startParking(it: Pos, o: IdentifiedVehicle? = null) {
        val abstractActivity = activity as? AbstractActivity ?: return
        val v = o ?: selectedVehicle
        currentlySelectedParking = it
        vehiclePickFlow = VehiclePickFlow.Normal

        // Add-ons are reset only for the Arrive category
        if (it.category == PosCategory.ARRIVE) AddOnsObject.reset()

        if (uiParams.isVehicleFieldOnTheMapEnabled) {
            if (v != null) {
                val location = if (uiParams.isForwardGpsCoordinates) locationHelper?.lastLocation else null
                viewModel.initParking(it, v, location)
            }
            else continueParkingFlow(abstractActivity)
        } else {
            lifecycleScope.launch {
                val vehicleList = flowbirdDBRepository.vehicleDao.getAllVehicles()
                if (vehicleList.size != 1 && v == null) {
                    continueParkingFlow(abstractActivity)
                } else {
                    val vehicle = v ?: vehicleList.first().toIdentifiedVehicle()
                    val location = if (uiParams.isForwardGpsCoordinates) locationHelper?.lastLocation else null

                    viewModel.initParking(it, vehicle, location)
                    selectedVehicle = null
                }
            }
        }
    }

    /**
     * Styles the banner, then hides both views at start. updateSnowEmergency shows one of them
     * when an emergency arrives.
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

    /**
     * The choosers must be inflated before colours, event details and pickers use their views.
     * When the vehicle field is enabled, the identified vehicle is loaded on the IO dispatcher,
     * and progress shows until it is applied.
     */
    private fun setupMapControls(activity: MainActivity) {
        inflateMapChoosers(activity)
        applyMapSettings(activity)
        applyReservationColors(activity.isReservationAvailable())

        bindEventDetails()
        setupDateTimePickers()

        binding.buttonsLayout.also {
            it.currentLocationButton.setOnClickListener { view -> onCurrentLocationClick(this, view) }
            it.currentLocationButton.applyTintColorOnImageView(uiParams.black100)
            it.filtersButton.setOnClickListener { view -> dispatchFilterStyleClick(activity, this, view) }
        }

        bottomPanel?.also {
            it.visibility = if (uiParams.isVehicleFieldOnTheMapEnabled) VISIBLE else GONE
            if (it.visibility == VISIBLE) {
                it.setOnClickListener { view -> dispatchVehicleFlowClick(activity, this, view) }

                ProgressBarJobUtils.manageProgressbarVisibility(
                    lifecycleScope.launch {
                        updateSelectedVehicle(
                            activity,
                            withContext(Dispatchers.IO) {
                                this@ParkingMapFragment.fetchIdentifiedVehicle()
                            },
                        )
                    }
                )
            }
        }
    }

    /**
     * True when the outer vision radius is at most 2, so 1.5 gives true and 2.5 gives false. With
     * no circle yet, the maximum double is used and the result is false.
     */
    private val isCameraZoomedIn get() = (googleMapHelper.currentCircleVision?.outerCircleRadius ?: Double.MAX_VALUE) <= 2

    private val hasFilterStyle get() = filterStyle != null

    /**
     * Logs the list button, then opens ParkingListFragment.
     */
    private fun openParkingList(view: View){
        val listContentDescriptionValue = getString(R.string.list)
        val params = Bundle()
        params.putString(getString(R.string.tracking_content_type_key), getString(R.string.tracking_content_type_value))
        trackEvent(listContentDescriptionValue, params)

        screenManager?.goToFragment(ParkingListFragment::class.java.canonicalName)
    }

    /**
     * Injection is allowed only while a parking is selected, and always as a car-parking view.
     */
    override fun allowExternalViewInjectionFor(
        screen: InjectableScreen,
        inputData: Any?
    ): JourneyInjectableViewDelegate.ExternalViewInjectionState {
        return JourneyInjectableViewDelegate.ExternalViewInjectionState(
            isInjectionAllowed = currentlySelectedParking != null,
            injectedViewType = InjectedViewType.CAR_PARKING
        )
    }

    /**
     * Finds the first car-parking section of the selected journey. The last URL segment of its
     * encoded data, or an empty string, is sent with the request. The reservation pos is fetched
     * synchronously for a window from ten minutes before departure until arrival (departure 14:30
     * gives 14:20), and it becomes the selected parking. Both buttons are always offered.
     */
    override fun allowedRoadmapScreenActionsFor(inputData: SharedRoadmapScreenData): JourneyRoadmapDelegate.AllowedRoadmapScreenActions {
        val selectedCarParkingSection = inputData.selectedJourney?.sections?.firstOrNull {
            it.additionalInformation is SharedSelectedJourneyModel.SectionModel.CarParkingSectionModel
        }
        var s = (selectedCarParkingSection?.additionalInformation as? SharedSelectedJourneyModel.SectionModel.CarParkingSectionModel)?.encodedData?.getLastUrlSegment() ?: ""

        if(selectedCarParkingSection != null) {
            // get some data for further methods implementation
            departureLocation = selectedCarParkingSection.departureCoordinates?.let { toLocation(it) }

            // generate pos to inject in pos section
            runBlocking {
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

    /**
     * Returns null without an activity or a selected Pos. The details use the journey's departure
     * point instead of the device location.
     */
    override fun buildExternalViewFor(screen: InjectableScreen, inputData: Any?): View? {
        val currentActivity = activity as? AbstractActivity ?: return null
        val currentlySelectedParkingValue = currentlySelectedParking as Pos? ?: return null

        return providePosDetailsView(PosDetailsInitData(
            context = currentActivity,
            pos = currentlySelectedParkingValue,
            currentLocation = departureLocation,
            selectedVehicle = selectedVehicle))
    }

    /**
     * Also clears the pos held by the current reservation data.
     */
    override fun deselectObject() {
        super.deselectObject()

        parkReservation?.pos = null
    }

    /**
     * Zero when either time is missing; otherwise end minus start, using the minus operator for
     * times imported above.
     */
    override val currentDuration: Long get() {
        var duration: Long = 0

        if (viewModel.startTime.value != null && viewModel.endTime.value != null) {
            duration = viewModel.endTime.value!! - viewModel.startTime.value!!
        }

        return duration
    }

    /**
     * Chooses the bitmap by object type, and the selected Pos is drawn in its selected form. Other
     * types, or a missing activity, give null.
     */
    override suspend fun getMapBitmapForObject(`object`: BaseGoogleMapObject): Bitmap? {
        val mainActivity: MainActivity = activity as MainActivity? ?: return null
        var bitmap: Bitmap? = null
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
    /**
     * Anchors are given as (u, v, info u, info v) fractions of the icon. Groups and other types
     * are centred. Park facilities anchor at the bottom, 0.35 in from the left, with the info
     * window halfway up. Pos categories supply their own values. Groups also replace the title
     * with the formatted count label.
     */
    override fun getMarkerOptions(`object`: BaseGoogleMapObject)
            = MarkerOptions()
        .title(`object`.objectTitle).apply {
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
                    arrayOf(0.35f, 1f, 0.35f, 0.5f)
                }
                else -> {
                    arrayOf(0.5f, 0.5f, 0.5f, 0.5f)
                }
            }
            anchor(anchorU, anchorV)
            infoWindowAnchor(infoAnchorU, infoAnchorV)
        }

    /**
     * The zone button is hidden when combined zone and address search is on or zone entry is off.
     * The journeys button needs a known location. It plans to the selected parking without the
     * chosen dates, or opens the planner when nothing is selected.
     */
    @Suppress("DEPRECATION")
    override fun initBottomButtons() {
        super.initBottomButtons()
        val currentActivity: AbstractActivity = activity as AbstractActivity? ?: return

        with(binding.bottomButtons) {

            zoneButtonIcon.applyColor(uiParams.primaryIcon100)
            zoneButtonText.applyColor(uiParams.black50)

            zoneButton.visibility = if(uiParams.isCombinedZoneAddressSearchFeatureEnabled || !uiParams.isZoneEnterFeatureEnabled){
                View.GONE
            }else {
                View.VISIBLE
            }

            zoneButtonText.text = getTranslatedString(R.string.zone_button)
            zoneButton.setOnClickListener {
                onZoneEnterClicked(it)
            }

            with(journeysButton) {
                root.visibility = if(uiParams.isNavitaFeatureEnabled){
                    View.VISIBLE
                } else{
                    View.GONE
                }
                root.applyColorOnButton(uiParams.navitiaColor)

                root.setOnClickListener {
                    if (locationHelper?.lastLocation == null) {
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

    /**
     * Waits two seconds after resume, hides the marker progress and shows the tutorial. The shown
     * flag is stored under a key ending with the customer login, so it is kept per login.
     */
    override fun initTutorialOverlay(activity: AbstractActivity) {
        lifecycleScope.launchWhenResumed {
            delay(2000)
            binding.markersLoadingProgress.visibility = View.GONE
            startTutorialActivityForResult.launch(
                Intent(
                    activity,
                    OverlayTutorialActivity::class.java
                )
            )
            activity.getParkeonSharedPreference().edit()
                .putBoolean(
                    "group.flowbird.mpp.flowbird.is_tutorial_shown${flowbirdRepository.accountRepository.currentCustomer?.login}",
                    true
                ).apply()
        }
    }

    override fun onEndTimeChanged(endDateTime: OffsetDateTime) {
        context?.let {
            durationView?.text = endDateTime.getCustomDateTypeFive(context = it)
        }
    }

    /**
     * Resets the time window once the first fix arrives, then zooms to the configured radius when
     * one is set.
     */
    override fun onFirstLocationFound(location: Location) {
        super.onFirstLocationFound(location)

        setupDateTimePickers()

        uiParams.customInitialZoomLevelInKilometers?.let {
            googleMapHelper.moveCameraToRadius(location.toLatLng(), it.toDouble(), true)
        }
    }

    /**
     * After the base handling and the pressure update, a reload happens only when the camera moved
     * far enough and a circle exists. While still at the 1 km default, the smallest facility
     * radius is read from preferences. Inside it, or with a hardcoded facility, all objects
     * reload, with a cluster radius of 20 with clustering or 50 without, a search radius of 2.5
     * times the outer radius (1.2 gives 3.0) and UTC times. Otherwise only park facilities and
     * promotions stay.
     */
    override fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, cameraPosition: LatLng?) {
        super.onMapMoved(isMovedFarEnough, isZoomChanged, cameraPosition)
        hideSelectedParking()

        if (isMovedFarEnough && cameraPosition != null) {
            val mainActivity = activity as MainActivity? ?: return
            val currentCircle = googleMapHelper.currentCircleVision ?: return
            // the emergencies of the area now shown, as its zones below
            fetchSnowEmergency()
            val hardcodedParkFacility: Int? = BuildConfig.HARDCODED_PARK_FACILITY
            val defaultRadiusKm = 1F

            binding.markersLoadingProgress.isVisible = true

            if (minParkFacilityRadius == defaultRadiusKm.toDouble()) {
                minParkFacilityRadius = mainActivity.parkeonSharedPreference.getFloat("biggest_park_facility_radius_km_pref_key", defaultRadiusKm).toDouble()
            }
            if (currentCircle.outerCircleRadius < minParkFacilityRadius || hardcodedParkFacility != null) {
                googleMapHelper.removeAllObjects()

                val useClustering = uiParams.isOffstreetClustersEnabled
                val clusterRadius = if (useClustering) 20 else 50
                lifecycleScope.launch {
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
                        mainActivity.isReservationAvailable(),
                        parkFacilities,
                        useClustering
                    )
                }
            } else {
                googleMapHelper.removeAllObjectsExcept {
                    it is ParkFacility
                }
                googleMapHelper.setMarkers(parkFacilities + (promotionPoses ?: emptyList()))
            }
        }
    }

    /**
     * Promotions open their details, groups expand and park facilities show their info window. A
     * Pos zooms in, is selected and is tracked with its label, or an empty string.
     */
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

        // When a last location is known, objects are sorted by distance to it before their markers
        // are set, nearest first. filtersHidingPredicate hides the filtered ones.
        viewModel.googleMapsObjects
            .observe(viewLifecycleOwner) { list ->
                locationHelper?.let { locHelper ->
                    locHelper.lastLocation?.let { lastLocation ->
                        list?.let { safeList ->
                            if (safeList.size > 1) {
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

        // Each update feeds preselection capture and the initial radius widening.
        viewModel.parkingItemsInfo.observe(viewLifecycleOwner) {
            expandInitialSearchRadius(it!!)
        }

        fetchSnowEmergency()
    }

    /**
     * Park facilities zoom to their own radius, or to 50 when it is zero or negative. Other
     * objects only close the info window.
     */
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
    /**
     * Waits for resume, hides the progress and retries preselection until it succeeds. Then it
     * takes the pending action and runs it once, clearing it first so a later batch does not
     * repeat it.
     */
    override fun onMarkersAddingFinished() {
        lifecycleScope.launchWhenResumed {
            binding.markersLoadingProgress.isVisible = false

            infoForPreselection?.let {
                if (!it.preselectSucceed) preselectNearestObject()
            }

            val pendingAction = currentLocationButtonAction2
            currentLocationButtonAction2 = null
            pendingAction?.invoke()
        }
    }


    /**
     * Expanded and Collapsed disable the map buttons and log the slide. Hidden enables the
     * buttons, shows bottom navigation and deselects the object, which also clears the reservation
     * pos.
     */
    override fun onNewState(newState: BottomSheetState) {
        when (newState) {
            BottomSheetState.Expanded -> {
                checkIfFragmentAttached {
                    trackScreen(getString(R.string.fragment_details_pos),null)
                    val actionName = getString(R.string.slide_menu)
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.label_item_id),getString(R.string.item_expand))
                    trackEvent(actionName, bundle)
                }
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

    /**
     * Refreshes the snow emergency on return, but only once the map can move, since the request
     * uses the map bounds.
     */
    override fun onResume() {
        super.onResume()
        googleMapHelper.takeIf { it.isMapReadyToMove }?.also {
            fetchSnowEmergency()
        }
    }

    /**
     * Base handling runs first. The ids are handled only while a MainActivity is attached, and
     * each id casts its object to the type it is sent with.
     */
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)

        (activity as? MainActivity)?.let { mainActivity ->
            when (id) {
                // A vehicle was picked
                0, 1 -> (`object` as IdentifiedVehicle?).also { vehicle ->
                    updateSelectedVehicle(mainActivity, vehicle)

                    // Only the Purchase flow, which is the default of continueParkingFlow, goes on
                    // to parking details for the selected parking after a pick.
                    if (vehiclePickFlow == VehiclePickFlow.Purchase) {
                        showParkingDetails(this, currentlySelectedParking as Pos)
                    }
                }
                // A point of sale was picked
                2 -> {
                    trackEvent(getString(2131953274), getString(2131953257))
                    val pos = `object` as Pos
                    // Accessible POIs only show the information popup. In post-payment mode
                    // without completed setup, the map centres on the pos at radius 0.8, selects
                    // it and closes the sheets. Otherwise the details open directly.
                    if (pos.category == PosCategory.POI && pos.cls == PosClassType.ACCESSIBLE) {
                        openAccessibleParking()
                    } else if (isPostPayment()) {
                        if (!MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.currentCustomer)) {
                            googleMapHelper.moveCameraToRadius(
                                LatLng(pos.objectLatitude, pos.objectLongitude),
                                0.8,
                                false
                            )
                            selectPos(pos)
                            closeBottomSheets()
                        } else {
                            showParkingDetails(this, pos)
                        }
                    } else {
                        closeBottomSheets()
                        showParkingDetails(this, pos)
                    }
                }
                // Goes back first, then expands the group on the map.
                3 -> mainActivity.onBackFragmentPressed()
                    .also {
                        googleMapHelper.onGroupPicked(`object` as LatLonGroup, true)
                    }
                // Reapplies map settings and the pressure state. Event mode is left, with filters
                // kept, when the on-street filter is enabled, then the fragment goes back.
                8 -> {
                    applyMapSettings(mainActivity)
                    hideSelectedParking()
                    if (enabledFilters.contains(MapFilter.ON_STREET)){
                        clearEvent(false)
                    }
                    onBackFragmentPressed()
                }
                19 -> if (`object` is Pos) {
                    selectPos(`object`)
                }
                23 -> viewModel.handleParkingOptions(true)
                33 -> (`object` as Pos?)?.let { pos ->
                    mainActivity.applyInitialState(true)

                    showParkingDetails(this, pos)
                }
                // Moves to zoom 18 and forces a reload. Selecting the pos waits for
                // onMarkersAddingFinished, so it happens once markers exist.
                67 -> {
                    val pos = `object` as Pos
                    val latLng = LatLng(pos.objectLatitude, pos.objectLongitude)
                    googleMapHelper.moveCameraToZoom(latLng, 18f, false)
                    onMapMoved(true, true, latLng)

                    currentLocationButtonAction2 = {
                        with(ProgressBarJobUtils) {
                            lifecycleScope.launch {
                                selectPos(pos)
                            }.manageProgressbarVisibility()
                        }
                    }
                }
                70 -> mainActivity.goToFragment(ModifyPhoneNumberFragment::class.java.canonicalName)
                // Refreshes the banners and redraws the details of the selected Pos so they
                // reflect the updated customer.
                79 -> flowbirdRepository.accountRepository.currentCustomer?.let { currentCustomer ->
                    updateAccountSetupViews(currentCustomer)
                    (currentlySelectedParking as? Pos)?.let { pos ->
                        selectPos(pos)
                    }
                }
            }
        }
    }
    /**
     * Books the parking chosen in the roadmap, using the selected vehicle or the favourite one.
     * With both a Pos and a vehicle, an Arrive order is created and its confirmation opens
     * QuoteConfirmationFragment. Without a vehicle, the vehicle flow starts at the current time.
     * Without a Pos, nothing happens.
     */
    override fun onPrimaryButtonActionTriggered(inputData: SharedRoadmapScreenData) {
        (activity as AbstractActivity?)?.also { activity ->
            lifecycleScope.launch {
                val vehicle =
                    selectedVehicle ?: flowbirdDBRepository.vehicleDao.getFavorite()?.toIdentifiedVehicle()

                val pos = currentlySelectedParking as? Pos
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

    /**
     * Opens a driving route in Google Maps to the selected Pos; nothing happens when no Pos is
     * selected.
     */
    override fun onSecondaryButtonActionTriggered(inputData: SharedRoadmapScreenData) {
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
        val context = context ?: return
        priceView?.text = startDateTime.getCustomDateTypeFive(context = context)
    }

    /**
     * Builds the controls first, then wires view-model streams, banners, analytics and the deep
     * link. Every observer uses viewLifecycleOwner, so it stops with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as MainActivity? ?: return

        Batch.Profile.trackEvent(getString(R.string.appBatchV2EventUserConsultedParkMap))

        setupMapControls(activity)

        // A payment timer is started for each bookmark order result. Errors become an eligibility
        // popup, a duplicate-ticket dialog that can force the order, or a generic message. A
        // success without data stops here. Otherwise the confirmation is stored and the summary
        // opens with the bookmark and the force flag set to false.
        viewModel.orderCreateFromBookmark.onEach {
            val orderTimeTracker = PaymentTimeTracker(activity)

            orderTimeTracker.startTime = getCurrentTime(ZoneId.systemDefault())
            flowbirdRepository.analyticsRepository.orderTimeTracker = orderTimeTracker

            if (it.result is HttpResult.Error) {
                val errorMessageResID = UserErrorProvider.getUserErrorMessageResID(
                    (it.result as HttpResult.Error).parkeonApiError, Constants.ORDER_ERRORS
                )
                when (errorMessageResID) {
                    R.string.WB_G_NotEligible -> {
                        showParkingEligibilityPopup()
                    }
                    R.string.WB_E_Details_BO_OrderInDuplicate -> {
                        DuplicateTicketDialog(
                            activity,
                            uiParams,
                            onSubmitForce = CreateOrderFromBookmarkAction(this, it)
                        )
                            .show()
                    }
                    else -> displayFailResponseErrorMessage(errorMessageResID)
                }
            } else {
                (it.result as HttpResult.Success<OrderConfirmationJson>).data?.let { data ->
                    flowbirdRepository.accountRepository.orderConfirmation = data
                } ?: return@onEach

                screenManager?.goToFragment(
                    PaymentSummaryFragment::class.java.canonicalName,
                    Bundle().apply {
                        putParcelable(
                            ARG_BOOKMARK_OBJECT,
                            it.bookmark)
                        putBoolean(
                            "com.parkeon-mpp.androidapp.force_antiduplicate", false
                        )
                    }, false,
                )
            }

        }.observeInLifecycle(viewLifecycleOwner)

        // A failed pressure request returns the button to Disabled when zoomed in and to
        // Unavailable otherwise, then logs the error.
        viewModel.errorMessageLinesPressure.observe(viewLifecycleOwner) {
            if (isCameraZoomedIn) {
                applyParkingPressureState(ParkingPressureState.Disabled)
            } else {
                applyParkingPressureState(ParkingPressureState.Unavailable)
            }
            Log.e(javaClass.name, it.toString())
        }

        viewModel.orderConfirmation.onEach(::runOrderCompletion).observeInLifecycle(viewLifecycleOwner)

        // Hides the marker progress and reports the error through the shared error handling.
        viewModel.errorMapProcesses.observe(viewLifecycleOwner) { tError ->
            binding.markersLoadingProgress.visibility = View.GONE
            onUnSuccessResponse(ParkeonApiError(tError!!))
        }

        viewModel.searchedPos.onEach {
            showParkingDetails(this, it)
        }.observeInLifecycle(viewLifecycleOwner)


        viewModel.snowEmergency.onEach {
            updateSnowEmergency(it)
        }.observeInLifecycle(viewLifecycleOwner)

        // Set buttons layout
        val buttonsLayout = binding.buttonsLayout

        buttonsLayout.listButton.apply {
            applyTintColorOnImageView(uiParams.black100)

            visibility = if (uiParams.isMapListViewEnabled) View.VISIBLE else View.GONE

            setOnClickListener(ParkingMapClickListener(this@ParkingMapFragment, 0))
        }

        buttonsLayout.infoButton.apply {
            this.visibility = View.VISIBLE
            buttonsLayout.infoButton.setOnClickListener(ParkingMapClickListener(this@ParkingMapFragment, 1))
        }

        // Bookmark visibility follows the customer's bookmark list; this is skipped when there is
        // no login.
        flowbirdRepository.accountRepository.getCurrentCustomer()?.login?.let { login ->
            bookmarkRepository.getListLiveData(login).observe(viewLifecycleOwner, BookmarksVisibilityUpdater(this, binding))
        }

        flowbirdRepository.accountRepository.isUserBlocked.observe(viewLifecycleOwner, BlockedUserAlertHandler(this, activity))

        setupActivityViews(activity)
        // Starts as Unavailable until a camera move computes the real state.
        applyParkingPressureState(ParkingPressureState.Unavailable)

        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
        val phoneVerificationTrigger = MigrationUtils.getPhoneVerificationTrigger(currentCustomer)
        val afterRegistration = (phoneVerificationTrigger == "afterRegistration")
        // Account completion is requested for post-payment customers, or when phone verification
        // is triggered after registration.
        if (currentCustomer != null) {
            if (isPostPayment() || afterRegistration) {
                lifecycleScope.launch {
                    viewModel.getAccountCompletion(CustomerLoadedHandler(
                        activity = activity,
                        fragment = this@ParkingMapFragment
                    ))
                }
            }

            // The banner shows when email verification is active, the email is not verified, and
            // the user has not dismissed it for that address. Outside post-payment mode it gets
            // the bell icon, becomes permanent, and its checkable option is handled by
            // FilterCheckedListener.
            if (MigrationUtils.isEmailVerificationActive(currentCustomer) && currentCustomer.person.emailStatus != "verified" && !SharedPreferencesManager.getInstance().getDoNotShowEmailVerificationBanner(currentCustomer.person.email)) {

                binding.emailVerifyView.apply {
                    setOnClickListener(ParkingMapClickListener(this@ParkingMapFragment, 2))
                    if (!isPostPayment()) {
                        this.setIcon(R.drawable.ic_verification_email_bell)
                        this.setIconColor(uiParams.primaryIcon100)
                        this.setPermanent(true)
                        this.setDnsOnCheckedChangeListener(
                            FilterCheckedListener(
                                2,
                                currentCustomer,
                                this
                            ))
                    }
                    this.visibility = View.VISIBLE
                }
            } else {
                binding.emailVerifyView.visibility = View.GONE
            }
        }

        // An intent flag asks to reopen email verification; it is ignored once the email is
        // verified.
        val expiredAlert = activity.intent?.extras?.getBoolean("expired_email_verification", false)
        if (expiredAlert == true) {
            val customer = currentCustomer?.person?.emailStatus
            if (customer == "verified") {
                // do nothing
            } else {
                openEmailVerification()
            }
        }

        // Each time change updates its text and reloads markers for the new window.
        viewModel.startTime.observe(viewLifecycleOwner) { time ->
            onStartTimeChanged(time!!)
            refreshMapObjects()
        }

        viewModel.endTime.observe(viewLifecycleOwner) { time ->
            onEndTimeChanged(time!!)
            refreshMapObjects()
        }

        val isPhoneVerificationActive = MigrationUtils.isTelephoneVerificationActive(currentCustomer)
        val isEmailVerificationActive = MigrationUtils.isEmailVerificationActive(currentCustomer)
        val awVal = getString(R.string.aw_val)
        // Each part is "no " when that verification is active and not done, and for email also not
        // dismissed; otherwise it is empty. For example, an unverified phone and a verified email
        // give "" and "no ".
        val emailVerificationValue =
            if (isEmailVerificationActive && currentCustomer?.person?.emailStatus != "verified") {
                if (SharedPreferencesManager.getInstance().getDoNotShowEmailVerificationBanner(currentCustomer?.person?.email) ?: false)
                    ""
                else {
                    "no "
                }
            } else ""
        val phoneVerificationValue =
            if (isPhoneVerificationActive && currentCustomer?.person?.telephoneStatusValue != "verified") {
                "no "
            } else ""
        activity.setAnalyticsUserProperty(
            getString(R.string.aup_phone_or_email_verif),
            String.format(awVal, emailVerificationValue, phoneVerificationValue)
        )

        enforceBlockedInvoice()

        // Registers as roadmap and injectable view delegate only when the feature is on.
        if (uiParams.isNavitaFeatureEnabled) {
            JourneyUI.instance.setRoadmapDelegate(this)
            JourneyUI.instance.setInjectableViewDelegate(this)
        }

        // Open the pos requested through the intent extras
        val parkFacilityNumber = activity.intent.extras?.getString("open_purchase_ticket_park", null)
        val posNumber = activity.intent.extras?.getString("open_purchase_ticket_pos", null)
        if (parkFacilityNumber != null && posNumber != null) {
            // The extras are removed before opening, so a later view creation from the same intent
            // does not open the pos again.
            activity.intent.removeExtra("open_purchase_ticket_park")
            activity.intent.removeExtra("open_purchase_ticket_pos")
            this.openPosFromDeepLink(parkFacilityNumber, posNumber)
        }

        hideSnowEmergency()
    }

    // Map clicks
    override fun onMapClicked() {
    }
}


/**
 * Popup callback in the form of a Function2. It records the shown flag and the content resource on
 * the view model, then shows the conflict popup.
 */
private class ReservationConflictPopupCallback(
        private val fragment: ParkingMapFragment
) : Function2<Context, Int, Unit> {
    override fun invoke(context: Context, @StringRes content: Int) {
        // The view model records the popup and its content resource.
        with(fragment) {
            viewModel.reservationConflictPopupShown = true
            viewModel.reservationConflictContentRes = content
        }
        ReservationConflictPopup(fragment).invoke(context, content)
    }
}
