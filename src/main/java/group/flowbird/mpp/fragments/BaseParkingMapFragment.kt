package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.tabs.TabLayout

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BottomSheetFillBinding
import group.flowbird.mpp.databinding.FragmentMapBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetButtonsBinding
import group.flowbird.mpp.databinding.PromotionBottomSheetBinding
import group.flowbird.mpp.enumeration.FilterStyle
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment
import group.flowbird.mpp.fragments.zone_code.TariffAreaCodesFragment
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.initializers.pos.PromotionPosDetails
import group.flowbird.mpp.interfaces.NavitiaDestination
import group.flowbird.mpp.map.HandleNoTouchWebView
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.views.infoMessages.MapInfoMessage
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.time.OffsetDateTime

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

abstract class BaseParkingMapFragment : ScreenTrackAbstractFragment(), GoogleMapHelper.GoogleMapHelperCallback,
    LocationHelper.LocationCallback, CustomBottomSheet.StateListener, NavitiaDestination {

    companion object {
        const val EVENT_CODE = "eventCode"
        const val PARKING_PRESSURE_RADIUS_KM = 2f

        const val ONE_HOUR_IN_MILLIS: Int = 60 * 60 * 1000

        const val THIRTY_MINUTES_IN_MILLIS: Int = 30 * 60 * 1000

        const val DISABLED_OPACITY = 0.5f

        protected const val SELECTED_ITEM_COORDINATES = "selected_item_coordinates"

        @JvmStatic
        fun createArguments(event: Event): Bundle {
            return Bundle().apply {
                putParcelable(EVENT_CODE, event)
            }
        }

        fun initWebViewDetails(webView: HandleNoTouchWebView, pos: Pos) {
            val htmlString = pos.details
            if (htmlString.isNullOrBlank()) {
                webView.visibility = View.GONE
            } else {
                webView.visibility = View.VISIBLE
                val decoded = Base64.decode(htmlString, Base64.DEFAULT)
                val decodedHtml = String(decoded, StandardCharsets.UTF_8)
                webView.loadDataWithBaseURL(null, wrapHtmlWithScript(decodedHtml), "text/html", "utf-8", null)
            }
        }

        // Removes the default body margin once the page is loaded
        private fun wrapHtmlWithScript(html: String): String =
            "<script>\n window.onload = function () {\n        document.getElementsByTagName('body')[0].style.margin = 0;\n    }\n</script>\n " + html

        @JvmStatic
        fun onGroupPicked(googleMapHelper: GoogleMapHelper, group: LatLonGroup, isAnimated: Boolean) {
            googleMapHelper.moveCameraToRadius(LatLng(group.latitude, group.longitude), group.distance / 2, isAnimated)
        }

        private fun filterStyleForCountry(iso: String?): FilterStyle? = TrademarkSingleton.trademark?.getDeploymentCountry(iso)?.filterStyle
    }

    enum class VehiclePickFlow {
        Normal,
        Purchase
    }

    enum class ParkingPressureState {
        Unavailable,
        Disabled,
        Enabled,
        Loading
    }

    override val binding: FragmentMapBinding
        get() = super.binding as FragmentMapBinding

    val mapBinding: FragmentMapBinding
        get() = binding

    override val trackScreenNameResId: Int
        get() = R.string.screen_name_map

    lateinit var googleMapHelper: GoogleMapHelper
    lateinit var parkFacilities: List<ParkFacility>
    var vehiclePickFlow = VehiclePickFlow.Normal

    var parkingPressureState: ParkingPressureState = ParkingPressureState.Unavailable

    var minParkFacilityRadius = 1.0

    val viewModel: ParkingMapViewModel by activityViewModels { viewModelFactory }

    val sp = SharedPreferencesManager.getInstance().mAppPrefs

    val enabledFilters: Set<MapFilter>
        get() = MapFiltersViewModel.getEnabledFilters()

    val filterStyle: FilterStyle?
        get() {
            val country = flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            return when (VehicleCategory.getByIdentifier(selectedVehicle?.category)) {
                VehicleCategory.VAN, VehicleCategory.COMMERCIAL, VehicleCategory.TRUCK -> {
                    if (country?.equals("FR", true) == true) FilterStyle.SMART_DELIVERY else filterStyleForCountry(country)
                }
                else -> filterStyleForCountry(country)
            }
        }

    val filtersHidingPredicate: (item: BaseGoogleMapObject) -> Boolean
        get() = { item: BaseGoogleMapObject ->
            filterStyle?.filterObject?.hidingPredicate?.invoke(item, enabledFilters) == true
        }

    open fun isAutoHintAllowed(): Boolean {
        return true
    }

    abstract val currentDuration: Long

    abstract val onExpiredCreation: ((context: Context, object_id: Int) -> Unit)?


    var currentlySelectedParking: BaseGoogleMapObject? = null

    var promotionPoses: List<PromotionPos>? = null
    var event: Event? = null

    var isInitialSearchSucceed: Boolean = false

    var infoForPreselection: ParkingItemsInfo? = null

    var firstLocationFound = false
    var mapInfoMessage: MapInfoMessage? = null

    val startTutorialActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleTutorialResult(result)
        }

    val currentLocationButtonAction: () -> Unit = {
        moveToCurrentLocation()
    }

    var selectedVehicle: IdentifiedVehicle? = null

    var timePikerDialogHelper: TimePikerDialogHelper? = null

    abstract fun initTutorialOverlay(activity: AbstractActivity)

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = FragmentMapBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDefaultFilters()
    }

    private fun setupDefaultFilters() {
        if (!sp.contains(MapFilter.PARKING_PRESSURE.toString())) {
            val defaultFilters = HashSet<MapFilter>()

            if (uiParams.isParkingPressureEnabledByDefault) {
                defaultFilters.add(MapFilter.PARKING_PRESSURE)
            }

            if (uiParams.isOnStreetFilterEnabledByDefault) {
                defaultFilters.add(MapFilter.ON_STREET)
            }

            if (uiParams.isOffstreetFilterEnabledByDefault) {
                defaultFilters.add(MapFilter.OFF_STREET)
            }

            if (uiParams.garageFilterEnabledByDefault) {
                defaultFilters.add(MapFilter.GARAGE)
            }


            val editor: SharedPreferences.Editor = sp.edit()
            for (filter in MapFilter.values()) {
                if (defaultFilters.contains(filter)) {
                    editor.putBoolean(filter.toString(), true)
                } else {
                    editor.putBoolean(filter.toString(), false)
                }
            }
            editor.apply()
        }
    }

    abstract fun onEndTimeChanged(endDateTime: OffsetDateTime)

    abstract fun onStartTimeChanged(startDateTime: OffsetDateTime)

    private fun readEventArgument() {
        arguments?.let {
            val eventParcelable = it.getParcelable<Event>(EVENT_CODE)
            if (eventParcelable != null) {
                // the event is consumed once, so it is not applied again from the arguments
                event = eventParcelable
                arguments?.remove(EVENT_CODE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: MainActivity = (activity as? MainActivity) ?: return

        readEventArgument()

        viewModel.callError.onEach(action = {
            displayFailResponseErrorMessage(UserErrorProvider.getUserErrorMessageResID(it, Constants.ORDER_ERRORS))
        }).observeInLifecycle(viewLifecycleOwner)

        observeParkingFlow(viewModel, event, currentDuration, onExpiredCreation)

        val binding = mapBinding
        minParkFacilityRadius = activity.getParkeonSharedPreference().getFloat(
            "biggest_park_facility_radius_km_pref_key", 1f
        )
            .toDouble()

        val mapView: MapView = view.findViewById(R.id.map_view)
        googleMapHelper = GoogleMapHelper(activity, mapView, this, savedInstanceState, lifecycleOwner = this)


        parkFacilities = activity.parkFacilityProvider.readParkFacilityList() ?: emptyList()
        promotionPoses = if (uiParams.isMapPromotionEnabled) {
            PromotionPos.getPromotionPoses()
        } else {
            null
        }
        binding.markersLoadingProgress.indeterminateDrawable.applyTintColorOnDrawable(uiParams.primary100)
        initBottomButtons()
    }

    private fun openAddressSearch(view: View) {
        val trackAction = getString(R.string.button_name_map_address_search)
        trackEvent(trackAction, Bundle().apply {
            putString(getString(R.string.origin_name), getString(R.string.origin_name_clicked_on_map))
        })
        val searchCenter = googleMapHelper.currentCameraPosition?.target
        val searchParams = Bundle().apply {
            putString(getString(R.string.screen_params_search_center), searchCenter.toString())
        }
        trackEvent(getString(R.string.tagging_end_fragment_map), searchParams)

        screenManager?.goToFragment(
            AddressSearchFragment::class.java.name, AddressSearchFragment.createArguments(searchCenter), this is DynamicUiFragment.TransparentStatusBar
        )
    }

    private fun openPromotionInStore(promotionPos: PromotionPos, view: View) {
        val trackAction = getString(R.string.button_name_map_promotion_clicked)
        trackEvent(trackAction, null)
        screenManager?.goToPlayMarket(promotionPos.promotionPackage)
    }

    fun changeFilters(filterEnabledPair: List<Pair<MapFilter, Boolean>>) {
        val editor = SharedPreferencesManager.getInstance().mAppPrefs.edit()
        for (pair in filterEnabledPair) {
            editor.putBoolean(pair.first.toString(), pair.second)
        }
        editor.apply()
    }

    private fun navigateToObject(activity: AbstractActivity, obj: BaseGoogleMapObject, bottomSheetView: View) {
        NavigationUtils.showGoogleMapsWithRouteTo(activity, obj.objectLatitude, obj.objectLongitude, NavigationUtils.NavigationMode.DRIVING)
    }

    private fun invokeContinueAction(continueAction: () -> Unit, bottomSheetView: View) {
        continueAction()
    }

    override fun onResume() {
        super.onResume()
        startLocationUpdates(this)
        (activity as? AuthenticatedActivity)?.showInAppMessage(true)
    }

    override fun onPause() {
        super.onPause()
        stopLocationUpdates(this)
        if (event != null) {
            resetFilters()
        }
    }

    private fun showAutoHintIfAllowed() {
        if (isAutoHintAllowed()) {
            view?.let {
                mapInfoMessage = MapInfoMessage(activity, it, uiParams).apply {
                    showMessageIfItNeedShowAutomatically()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? AuthenticatedActivity)?.showInAppMessage(false)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val activity = activity as? NoTitleActivity ?: return

        try {

            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.style_parking))
            val currentCustomer: CustomerModel? = flowbirdRepository.accountRepository.currentCustomer
            val currentCustomerLogin: String = currentCustomer?.login.toString()
            // The key that initTutorialOverlay writes once the tutorial has been opened.
            val keyTutorial = "group.flowbird.mpp.flowbird.is_tutorial_shown$currentCustomerLogin"
            val isShowTutorialArg = arguments?.getBoolean("is_show_tutorial_arg", false) ?: false
            val shouldShowTutorial = isShowTutorialArg || (uiParams.isTutorialEnabled && !activity.getParkeonSharedPreference().getBoolean(keyTutorial, false))

            val latitude = event?.venue?.latitude
            val longitude = event?.venue?.longitude
            if (latitude != null && longitude != null) {
                val latLng = LatLng(latitude, longitude)


                googleMapHelper.moveCameraToRadius(latLng, 0.8, true)
                AppCompatResources.getDrawable(activity, R.drawable.ic_green_point_map_marker)?.let {
                    val bitmap = ParkeonUtils.drawableToBitmap(it, it.intrinsicWidth, it.intrinsicHeight)
                    googleMapHelper.setMainLocationMarker(latLng, bitmap, anchorY = 1f, isVisible = true)
                }
            } else {
                lifecycleScope.launch {
                    if (isCurrentLocationAvailable(activity)) {
                        startLocationUpdates(this@BaseParkingMapFragment)
                    } else {
                        onLocationPermissionCheck(showAutoHint = !shouldShowTutorial)
                    }
                }
            }

            if (shouldShowTutorial) {
                initTutorialOverlay(activity)
            } else {
                this.onLocationPermissionCheck()
            }

        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            displayMessage(getTranslatedString(R.string.warning_google_services_updating_explanation))
            return
        }

        if (checkLocationPermissions(activity)) {
            startLocationUpdates(this)
        }
    }

    private fun moveToCurrentLocation(initialLocation: LatLng? = null) {
        if (arguments?.getParcelable<Place>("on_address_prediction_picked") == null) {
            val latLng = initialLocation ?: locationHelper?.lastLocation?.let {
                LatLng(it.latitude, it.longitude)
            }
            latLng?.let {
                googleMapHelper.moveCameraToRadius(it, uiParams.customInitialZoomLevelInKilometers ?: 0.2, true)
            }
        }
    }

    override fun onMapMoved(isFurtherThanSearchRadius: Boolean, isZoomChanged: Boolean, currentCenter: LatLng?) {
        if (!firstLocationFound) return
        if (event != null) return

        sp.edit {
            putString("last_location", "${currentCenter?.latitude},${currentCenter?.longitude}")
            putFloat("last_zoom", googleMapHelper.currentZoom)
        }
    }

    override fun getMarkerOptions(obj: BaseGoogleMapObject): MarkerOptions? = null

    override fun onNewLocation(location: Location) {
        googleMapHelper.updateCurrentLocationIcon(true)
    }

    private fun onLocationPermissionCheck(showAutoHint: Boolean = true) {
        doAfterLocationPermissionsGranted { granted ->
            if (granted) {
                startLocationUpdates(this)
            } else if (event == null) {

                moveToDefaultParkFacility()
            }
            if (showAutoHint) {
                showAutoHintIfAllowed()
            }
        }
    }

    private fun handleTutorialResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            onLocationPermissionCheck()
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // address prediction picked
            7 -> {
                onBackFragmentPressed()
                val place = obj as Place
                if (place.viewport != null) {
                    googleMapHelper.moveCameraToBounds(place.viewport!!, true)
                    return
                }

                place.location?.let {
                    googleMapHelper.moveCameraToRadius(it, 0.8, true)
                }
            }
            // park facility picked
            42 -> {
                val item = obj as ParkFacility
                googleMapHelper.moveCameraToRadius(LatLng(item.latitude, item.longitude), item.radius, false)
            }
            else -> {
                // do nothing
            }
        }
    }

    fun onBackFragmentPressed() {
        (activity as AbstractActivity?)?.onBackFragmentPressed()
    }

    open fun moveToDefaultParkFacility() {
        if (arguments?.getParcelable<Place>("on_address_prediction_picked") == null) {
            lifecycleScope.launch {
                if (moveToLastSavedLocationAndZoom()) {
                    return@launch
                }
                parkFacilityRepository.getDefaultParkFacility()?.let { defFac ->
                    googleMapHelper.currentCameraPosition
                    googleMapHelper.moveCameraToRadius(LatLng(defFac.latitude, defFac.longitude), defFac.radius, true)
                }
            }
        }
    }

    fun moveToLastSavedLocationAndZoom(): Boolean {
        firstLocationFound = true
        val lastLocation = sp.getString("last_location", null)
            ?.split(",")
            ?.map { it.toDoubleOrNull() }
            ?.takeIf { !it.contains(null) }
            ?.let {
                LatLng(it.first()!!, it.last()!!)
            }
        val lastZoom = sp.getFloat("last_zoom", -1f)
            .takeIf { it >= 0f }
        return if (lastLocation != null && lastZoom != null) {
            googleMapHelper.moveCameraToZoom(lastLocation, lastZoom, true)
            true
        } else {
            false
        }
    }

    override fun onLocationStatusChanged(isBlueDotVisible: Boolean) {
        googleMapHelper.updateCurrentLocationIcon(isBlueDotVisible)
    }

    override fun onFirstLocationFound(location: Location) {
        if (::googleMapHelper.isInitialized && event == null && infoForPreselection == null && !this.firstLocationFound) {
            if (googleMapHelper.isMapReadyToMove) {
                moveToCurrentLocation(LatLng(location.latitude, location.longitude))
            }
        }
    }

    open fun initBottomButtons() {
        val buttonsBinding = mapBinding.bottomButtons
        buttonsBinding.searchButton.isVisible = uiParams.isMapAddressSearching
        buttonsBinding.searchButtonText.text = getTranslatedString(
            if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) {
                R.string.map_bottom_buttons_search_button_text_combined_zone_and_address_search
            } else {
                R.string.map_bottom_buttons_search_button_text
            }
        )
        buttonsBinding.searchButtonIcon.applyColor(uiParams.primaryIcon100)
        buttonsBinding.searchButtonText.applyColor(uiParams.black60)
        buttonsBinding.searchButton.setOnClickListener { v: View -> openAddressSearch(v) }
    }

    open fun showBottomSheetDetails(context: Context, obj: BaseGoogleMapObject): BottomSheetFillBinding {
        selectObject(obj)
        val result: BottomSheetFillBinding = BottomSheetFillBinding.inflate(LayoutInflater.from(context),)
        mapBinding.bottomSheet.stateListener = this
        return result
    }

    @SuppressLint("InflateParams")
    fun showPromotionBottomDetails(activity: Activity, promotionPos: PromotionPos) {
        val context = this@BaseParkingMapFragment.context ?: return
        val promotionBottomSheetBinding: PromotionBottomSheetBinding = PromotionBottomSheetBinding.inflate(LayoutInflater.from(context))
        val titleHeader: MTextView = promotionBottomSheetBinding.titleHeader.primaryText
        val titleDescription: AppCompatTextView = promotionBottomSheetBinding.titleDescription

        val getItButton: View = promotionBottomSheetBinding.getItButton
        titleHeader.text = String.format(
            context.getString(R.string.discover_promotion_promotion_header), promotionPos.targetName, getTranslatedString(promotionPos.titleId)
        )
        titleHeader.applyTextColor(uiParams.black100)
        getItButton.setOnClickListener({ v: View -> this@BaseParkingMapFragment.onPromotionClick(promotionPos, v) })
        titleDescription.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(activity, promotionPos.launcherIconId), null, null, null
        )
        titleDescription.applyTextColor(uiParams.black100)
        val headerView: View = PromotionPosDetails().getHeaderView(context, null, uiParams)
        val topBar: View? = PromotionPosDetails().getTopBar(context, uiParams, promotionPos, locationHelper?.lastLocation)
        mapBinding.bottomSheet.setContent(promotionBottomSheetBinding.root, null, headerView, topBar)
        mapBinding.bottomSheet.stateListener = this
        mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Expanded)
    }

    open fun deselectObject() {
        val previousSelected = this.currentlySelectedParking
        currentlySelectedParking = null
        if (previousSelected != null) {
            googleMapHelper.updateObjectMarker(previousSelected)
        }
    }

    fun selectObject(obj: BaseGoogleMapObject) {
        deselectObject()
        this.currentlySelectedParking = obj
        googleMapHelper.updateObjectMarker(obj)
    }

    private fun onPromotionClick(promotionPos: PromotionPos, view: View) {
        openPromotionInStore(promotionPos, view)
    }

    fun getOnStreetButton(obj: BaseGoogleMapObject, continueAction: () -> Unit): View? {
        val activity: AbstractActivity = (activity as AbstractActivity?) ?: return null
        val buttonsBinding: OnstreetBottomSheetButtonsBinding = OnstreetBottomSheetButtonsBinding.inflate(LayoutInflater.from(activity))
        val onStreetColor = uiParams.primary100
        buttonsBinding.continueButton.applyColorOnButton(onStreetColor)
        buttonsBinding.continueButton.applyTextColor(uiParams.primaryButton100)
        buttonsBinding.routeButtonLayout.routeButtonImage.applyTintColorOnImageView(onStreetColor)
        buttonsBinding.routeButtonLayout.routeButtonLabel.applyTextColor(onStreetColor)
        if (uiParams.isNavigationToPosEnabled) {
            buttonsBinding.routeButtonLayout.root.visibility = View.VISIBLE
            val backgroundDrawable = UiParamsSetter.getBorderBackgroundDrawable(activity, uiParams.primary100, uiParams.white100)
            buttonsBinding.routeButtonLayout.routeButtonBackground.background = backgroundDrawable
            buttonsBinding.routeButtonLayout.root.setOnClickListener { v: View -> navigateToObject(activity, obj, v) }
        } else {
            buttonsBinding.routeButtonLayout.root.visibility = View.GONE
        }

        val disableLongParking = (obj is Pos && obj.category.categoryName == PosCategory.POI.categoryName)
        if (disableLongParking) {
            buttonsBinding.continueButton.visibility = View.GONE
        } else {
            buttonsBinding.continueButton.visibility = View.VISIBLE

        }
        buttonsBinding.continueButton.setOnClickListener { v: View -> invokeContinueAction(continueAction, v) }
        if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
            buttonsBinding.continueButton.isEnabled = MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.currentCustomer)
        }
        return buttonsBinding.root
    }

    fun goToTariffAreaCodes() {
        val bundle = Bundle()
        screenManager?.goToFragment(TariffAreaCodesFragment::class.java.canonicalName, bundle, false)
    }

    fun gotoManualZoneEnter() {
        screenManager?.goToFragment(ManualZoneEnterFragment::class.java.canonicalName, null, false)
    }

    fun initBottomSheetTabs(tabLayout: TabLayout, tabTitles: Array<String>): TabLayout {
        tabLayout.setBackgroundColor(uiParams.white100)
        tabLayout.applyColorOnTabLayout(
            ColorUtils.setAlphaComponent(uiParams.black100, 50),
            uiParams.secondary100,
            uiParams.secondary100
        )
        for (sheetTitle in tabTitles) {
            tabLayout.addTab(
                tabLayout.newTab()
                    .setText(sheetTitle)
            )
        }
        for (i in 0 until tabLayout.tabCount) {
            val tabAt: TabLayout.Tab? = tabLayout.getTabAt(i)
            if (tabAt != null) {
                fontManager.getFont(
                    uiParams.fontFamily,
                    null
                ) { typeface: Typeface? ->
                    for (index in 0 until tabAt.view.childCount) {
                        (tabAt.view.getChildAt(index) as? TextView)?.typeface = typeface
                    }
                }
            }
        }
        return tabLayout
    }

    suspend fun isCurrentLocationAvailable(context: Context): Boolean {
        if (!checkLocationPermissions(context)) {
            return false
        }
        return this.checkLocationSettingsAsync(context).await() == null
    }

    private fun checkLocationSettingsAsync(context: Context): Deferred<Exception?> {
        val locationRequest = LocationRequest.create().setPriority(100)
        val mLocationSettingsRequestBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val settingsTask: Task<LocationSettingsResponse> = LocationServices.getSettingsClient(context).checkLocationSettings(mLocationSettingsRequestBuilder.build())
        return lifecycleScope.async {
            try {
                settingsTask.await()
                null
            } catch (e: Exception) {
                e
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SELECTED_ITEM_COORDINATES, currentlySelectedParking?.let {
            LatLng(it.objectLatitude, it.objectLongitude)
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            val selectedItemCoordinates: LatLng? = it.getParcelable(SELECTED_ITEM_COORDINATES)
            if (selectedItemCoordinates != null) {
                lifecycleScope.launch {
                    val closestObject =
                        googleMapHelper.getClosestObjectToLocation(
                            selectedItemCoordinates.latitude,
                            selectedItemCoordinates.longitude,
                            { obj: BaseGoogleMapObject ->
                                closestObjectHidingPredicate(
                                    obj
                                )
                            },

                            )
                    // selected item notification
                    NotificationCenter.notify(19, closestObject)
                }
            }
        }
    }

    fun closestObjectHidingPredicate(googleMapObject: BaseGoogleMapObject): Boolean =
        filtersHidingPredicate(googleMapObject) || (googleMapObject is Pos && googleMapObject.category == PosCategory.POI)

    fun resetFilters() {
        val editor: SharedPreferences.Editor = SharedPreferencesManager.getInstance().mAppPrefs.edit()
        for (filter in MapFilter.values()) {
            editor.putBoolean(filter.toString(), false)
        }
        editor.apply()
    }

    fun updateFilter(filter: MapFilter, isEnabled: Boolean) {
        val editor: SharedPreferences.Editor = SharedPreferencesManager.getInstance().mAppPrefs.edit()
        editor.putBoolean(filter.toString(), isEnabled)
        editor.apply()
    }

    fun isReservationsDisabled() = !enabledFilters.contains(MapFilter.OFF_STREET) && enabledFilters.contains(MapFilter.ON_STREET)
}
