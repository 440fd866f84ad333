/*
 * Builds the pages of an overlay tutorial as mock screens: each page inflates a view binding,
 * fills it with translated text, and tints it with branding colours from uiParams.
 * getTutorialPages is the entry point. It chooses one of three page sequences, depending on
 * whether the country is post-payment and whether reservations are available, and returns the
 * views in display order. Most page builders also append a tracking string id to the shared titles
 * list, so the order of page creation decides the order of titles. The final buttons either finish
 * the activity with RESULT_OK or hand off to gotoValidateExistedToken.
 */
package group.flowbird.mpp.activities

import android.app.Activity
import android.graphics.Color
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ButtonsLayoutBinding
import group.flowbird.mpp.databinding.MapBottomButtonsBinding
import group.flowbird.mpp.databinding.OffstreetMapChoosersBinding
import group.flowbird.mpp.databinding.OffstreetMapIconBinding
import group.flowbird.mpp.databinding.OnstreetMapChoosersBinding
import group.flowbird.mpp.databinding.OnstreetMapPanelBinding
import group.flowbird.mpp.databinding.TutorialEventsPageBinding
import group.flowbird.mpp.databinding.TutorialGarageLotPageBinding
import group.flowbird.mpp.databinding.TutorialGuidedAccountSetupBinding
import group.flowbird.mpp.databinding.TutorialMySessionsPageBinding
import group.flowbird.mpp.databinding.TutorialParkingOnstreetPageBinding
import group.flowbird.mpp.databinding.TutorialPosDetailsPageBinding
import group.flowbird.mpp.databinding.TutorialPostPaymentMySessionsPageBinding
import group.flowbird.mpp.databinding.TutorialProductsAndServicesPageBinding
import group.flowbird.mpp.databinding.TutorialSearchAddressZoneBinding
import group.flowbird.mpp.databinding.TutorialSearchOffstreetBinding
import group.flowbird.mpp.databinding.TutorialShadedDetailsLayoutBinding
import group.flowbird.mpp.databinding.TutorialTimesPageBinding
import group.flowbird.mpp.databinding.TutorialVehiclePageBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.views.AccountSetupStepBar
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.time.ZoneId
import java.util.ArrayList

/**
 * Tutorial activity whose constructor parameter overrides the base property trackScreenNameResId
 * and defaults to null. The base class calls getTutorialPages, and every page here is built from
 * the current customer, the deployment country and uiParams feature flags.
 */
class OverlayTutorialActivity(override val trackScreenNameResId: Int? = null) : BaseOverlayTutorialActivity() {

    /**
     * Computed once on first read and then cached for the activity's lifetime. It is true only
     * when the uiParams reservation flag is on and the deployment country for the customer's
     * favourite country code reports reservations. A null customer or an unknown country gives
     * null, and the comparison with true turns that into false.
     */
    private val reservationAvailable: Boolean by lazy {
        uiParams.isReservationEnabled &&
                TrademarkSingleton.getDeploymentCountry(
                    flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
                )?.isReservationAvailable == true
    }

    /**
     * True when address search or zone entry is on. The combined zone/address flag alone does not
     * make this true.
     */
    private fun isAddressOrZoneSearchEnabled(): Boolean = uiParams.isMapAddressSearching ||
            uiParams.isZoneEnterFeatureEnabled

    /**
     * Builds the search page. The zone title and text, the address title, the map bottom buttons
     * and an optional occupancy/filters section each depend on their own uiParams flags.
     */
    private fun createSearchZonePage(inflater: LayoutInflater): ViewGroup {
        // title and text for search zone text
        val searchZoneRes = if (isPostPaymentCountry()) {
            // Post-payment is checked first and wins over the combined-search flag, so a
            // post-payment country with combined search still gets the post-payment zone text.
            R.string.search_page_zone_title to R.string.search_page_zone_text_postpayment
        } else if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) {
            R.string.search_page_zone_title_combined_search to R.string.search_page_zone_text_combined_search
        } else {
            R.string.search_page_zone_title to R.string.search_page_zone_text_address_and_zone
        }

        // Occupancy and filters string resources set
        val filterStyle =
            TrademarkSingleton.trademark?.getDeploymentCountry(flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode)?.filterStyle
        // A non-null filterStyle means the country has map filters. In that case the offstreet
        // title is used, and parking pressure decides only whether the text mentions occupancy.
        val occupancyAndFiltersRes = if (filterStyle != null) {
            if (uiParams.isParkingPressureEnabled) {
                R.string.search_page_offstreet_title to R.string.tutorial_filters_text
            } else {
                R.string.search_page_offstreet_title to R.string.tutorial_filters_text_no_occupancy
            }
        } else if (uiParams.isParkingPressureEnabled) {
            // Without filters but with parking pressure, the page explains the occupancy button
            // alone.
            R.string.tutorial_occupancy_hidden_filters_title to R.string.tutorial_occupancy_hidden_filters_text
        } else {
            // 0 to 0 marks that neither filters nor occupancy apply. The check on the first value
            // below then hides the whole group.
            0 to 0
        }

        // Address search title
        val parkHereTitleRes = R.string.search_page_address_title
        val inflate = TutorialSearchAddressZoneBinding.inflate(inflater)
        // The tracking id is stored in titles, while the label shows the translated text. Both
        // come from the same resource.
        val parkHereTitleStringId = getStringForTracking(parkHereTitleRes)
        inflate.parkHereTitle.text = getTranslatedString(parkHereTitleRes)
        titles.add(parkHereTitleStringId)

        val isAddressSearch = uiParams.isMapAddressSearching
        with(inflate) {
            // The address texts follow only the address-search flag. The zone texts below also
            // appear when combined search is on.
            parkHereText.isVisible = isAddressSearch
            parkHereTitle.isVisible = isAddressSearch
            val isZoneSearch = uiParams.isZoneEnterFeatureEnabled || uiParams.isCombinedZoneAddressSearchFeatureEnabled
            titleSearchZone.isVisible = isZoneSearch
            searchZoneText.isVisible = isZoneSearch
            titleSearchZone.text = getTranslatedString(searchZoneRes.first)
            searchZoneText.text = getTranslatedString(searchZoneRes.second)

            // In combined mode only the search button is shown, because the zone button needs zone
            // entry on and combined off. Example: zone entry on with combined on gives a search
            // button and no zone button.
            searchContainer.addView(
                createMapBottomButtons(
                    inflater = inflater,
                    color = uiParams.primaryIcon100,
                    isSearchVisible = uiParams.isMapAddressSearching || uiParams.isCombinedZoneAddressSearchFeatureEnabled,
                    isZoneVisible = uiParams.isZoneEnterFeatureEnabled && !uiParams.isCombinedZoneAddressSearchFeatureEnabled
                )
            )

            // Occupancy and filters
            if (occupancyAndFiltersRes.first != 0) {
                // This branch is reached only for the two non-zero cases chosen above.
                occupancyNFiltersTitle.text = getTranslatedString(occupancyAndFiltersRes.first)
                occupancyNFiltersText.text = getTranslatedString(occupancyAndFiltersRes.second)
                // filterStyle != null is passed as isMapFilters, so createFiltersButtons shows the
                // filters button rather than the parking-pressure button.
                inflate.buttonsContainer.addView(createFiltersButtons(inflater, filterStyle != null, uiParams.isParkingPressureEnabled))
                inflate.groupOccupancyNFilters.visibility = View.VISIBLE
            } else {
                inflate.groupOccupancyNFilters.visibility = View.GONE
            }
        }
        return inflate.root
    }

    /**
     * Adds the search page only when address or zone search is enabled; otherwise rv is left
     * unchanged.
     */
    private suspend fun addAddressZonePage(rv: ArrayList<View>) {
        if (isAddressOrZoneSearchEnabled()) {
            val inflater = layoutInflater
            rv.add(createSearchZonePage(inflater))
        }
    }

    /**
     * Builds a mock bottom navigation bar with the given item selected. The items appear in this
     * order: map, my sessions, optional bookings, optional roaming, products and services.
     * Example: with reservations unavailable and FPS off, three items are added.
     */
    private fun createBottomNavigation(selectedItemId: Int, inflater: LayoutInflater): View = with(CustomBottomNavigationView(inflater.context)) {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // Roaming needs a known customer, the FPS feature flag, and fpsActive on the customer's
        // deployment country. The null check on currentCustomer also lets the smart cast below
        // read favouriteCountryCode.
        val hasFPS = currentCustomer != null && uiParams.isFPSEnabled &&
                TrademarkSingleton.getDeploymentCountry(currentCustomer.favouriteCountryCode)?.fpsActive == true
        // The top margin separates the bar from the page content above it.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = defaultMargin
        }
        setBackgroundColor(uiParams.white100)
        setSelectedColor(uiParams.primary100)
        setUnselectedColor(uiParams.black50)
        val items = arrayOf(
            BottomNavigationItem(
                R.id.bottom_nav_events, getTranslatedString(R.string.bottom_nav_map), intArrayOf(R.drawable.ic_map, R.drawable.ic_map_large)
            ),
            BottomNavigationItem(
                R.id.bottom_nav_my_sessions,
                getTranslatedString(R.string.bottom_nav_my_sessions),
                intArrayOf(R.drawable.image_durations, R.drawable.image_durations_large)
            ),
            if (isReservationAvailable()) {
                BottomNavigationItem(
                    R.id.bottom_nav_bookings,
                    getTranslatedString(R.string.bottom_nav_bookings),
                    intArrayOf(R.drawable.ic_calendar, R.drawable.ic_calendar_large)
                )
            } else {
                null
            },
            if (hasFPS) {
                BottomNavigationItem(
                    R.id.bottom_nav_roaming, getTranslatedString(R.string.bottom_nav_roaming), intArrayOf(R.drawable.ic_roaming, R.drawable.ic_roaming_large)
                )
            } else {
                null
            },
            BottomNavigationItem(
                R.id.bottom_nav_products_and_services,
                getTranslatedString(R.string.bottom_nav_products_and_services),
                intArrayOf(R.drawable.image_products_and_services, R.drawable.image_products_and_services_large)
            )
        )
        // Optional tabs are null when disabled. Skipping them here means they leave no gap in the
        // bar.
        for (item in items) {
            if (item != null) {
                addItem(item.itemId, item.drawableId, item.title, true, true)
            }
        }
        selectItem(selectedItemId)
        this
    }

    /**
     * Builds the map's side buttons with only the relevant one visible. The list, location and
     * info buttons are INVISIBLE rather than GONE, so they keep their layout space. Parking
     * pressure rules: map filters make it GONE; otherwise occupancy makes it VISIBLE; otherwise it
     * is INVISIBLE. Example: isMapFilters false and isOccupancyAvailable true shows only the
     * parking-pressure button, and the filters button is GONE.
     */
    private fun createFiltersButtons(inflater: LayoutInflater, isMapFilters: Boolean, isOccupancyAvailable: Boolean): View {
        val bindingButtons = ButtonsLayoutBinding.inflate(inflater)
        with(bindingButtons) {
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            listButton.visibility = View.INVISIBLE
            currentLocationButton.visibility = View.INVISIBLE
            infoButton.visibility = View.INVISIBLE
            with(parkingPressureButton) {
                // The progress indicator is hidden so the button appears in its idle state.
                parkingPressureProgress.visibility = View.GONE
                visibility = when {
                    isMapFilters -> View.GONE
                    isOccupancyAvailable -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
            }
            with(filtersButton) {
                visibility = if (isMapFilters) View.VISIBLE else View.GONE
                applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
            }
        }

        return bindingButtons.root
    }

    /**
     * The events page only shows the bottom navigation with the bookings item selected, and it
     * adds no title to titles.
     */
    private fun createEventsPage(inflater: LayoutInflater): ViewGroup {
        val bindingEvents = TutorialEventsPageBinding.inflate(inflater)
        with(bindingEvents) {
            bottomNavigationContainer.addView(createBottomNavigation(R.id.bottom_nav_bookings, inflater))
        }
        return bindingEvents.root
    }

    /**
     * Builds the offstreet page with one coloured pin, plus a second, disabled-coloured pin with
     * the car-park icon when isMultiplePins is true. The account flow passes false and primary100;
     * the reservation flow uses the defaults.
     */
    private fun createGarageLotPage(inflater: LayoutInflater, isMultiplePins: Boolean = true, pinColor: Int? = null): ViewGroup {
        val bindingGarage = TutorialGarageLotPageBinding.inflate(inflater)
        val titleResId = R.string.tutorial_pos_title
        val garageLotTitleStringId = getStringForTracking(titleResId)
        bindingGarage.titleOffstreet.text = getTranslatedString(R.string.tutorial_pos_title)
        titles.add(garageLotTitleStringId)

        with(bindingGarage) {
            // show offstreet pin: PARKING + price label
            val offstreetPinView1 = createOffstreetPinView(inflater, pinColor ?: uiParams.secondary100, uiParams.white100, isIconWithRoof = false)
            offstreetPinsContainer.addView(offstreetPinView1)
            if (isMultiplePins) {
                val offstreetPinView2 = createOffstreetPinView(
                    inflater,
                    ContextCompat.getColor(inflater.context, R.color.map_offstreet_price_disabled_marker_background),
                    uiParams.white100,
                    isIconWithRoof = true
                )
                offstreetPinsContainer.addView(offstreetPinView2)
            }
        }

        return bindingGarage.root
    }

    /**
     * Builds the guided account setup page: a title, a description and a step bar with white
     * items.
     */
    private fun createAccountSetupPage(inflater: LayoutInflater): ViewGroup {
        val bindingAccountSetup = TutorialGuidedAccountSetupBinding.inflate(inflater)
        with(bindingAccountSetup) {
            val accountSetupTitleResId = R.string.account_setup_title
            val accountSetupTitleStringId = getStringForTracking(accountSetupTitleResId)
            titleGas.text = getTranslatedString(R.string.account_setup_title)
            titles.add(accountSetupTitleStringId)

            // The template comes from getString, while both arguments are translated. The same
            // pattern is used for other descriptions in this class.
            titleDescription.text = String.format(
                getString(R.string.account_setup_launch_this_guide_desc),
                getTranslatedString(R.string.account_setup_verify_num_dollar),
                getTranslatedString(R.string.account_setup_verify_num_dollar_increments)
            )
            // The step bar is created in code rather than inflated; it is configured with uiParams
            // and then added to the choosers container.
            val accountSteps = AccountSetupStepBar(this@OverlayTutorialActivity)
            accountSteps.init(uiParams)
            accountSteps.setItemsColor(Color.WHITE)
            mapChoosersContainer.addView(accountSteps)
        }
        return bindingAccountSetup.root
    }

    /**
     * When reservations are available, this shows the offstreet choosers with dates and vehicle,
     * and hides the parking-time background. Otherwise it shows the onstreet choosers with only
     * the vehicle. Both variants highlight the vehicle chooser with a primary stroke.
     */
    private fun createChoosersView(inflater: LayoutInflater): View {
        return if (isReservationAvailable()) {
            val binding = OffstreetMapChoosersBinding.inflate(inflater)
            binding.apply {
                parkingTimeTitle.applyTextColor(uiParams.black100)
                vehicleTitle.applyTextColor(uiParams.black100)

                fromDate.applyTextColor(uiParams.secondary100)
                toDate.applyTextColor(uiParams.secondary100)
                vehiclePlate.applyTextColor(uiParams.secondary100)

                parkingTimeBackground.visibility = View.INVISIBLE
                vehicleBackground.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
            }
            binding.root
        } else {
            val binding = OnstreetMapChoosersBinding.inflate(inflater)
            binding.apply {
                vehiclePlate.applyTextColor(uiParams.secondary100)
                vehicleTitle.applyTextColor(uiParams.black100)
                vehicleIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
                vehicleChevron.applyTintColorOnImageView(uiParams.black50)
                vehicleBackground.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
            }
            binding.root
        }
    }

    /**
     * Builds the final page of the standard flow. Its text depends on the last-step feature flag,
     * and its Continue button closes the tutorial through onCloseClicked.
     */
    private fun createMySessionsPage(inflater: LayoutInflater): ViewGroup {
        val binding = TutorialMySessionsPageBinding.inflate(inflater)
        val mySessionsTitleStringId = getStringForTracking(R.string.bottom_nav_my_sessions)

        with(binding) {
            titleMySessions.text = getTranslatedString(R.string.bottom_nav_my_sessions)
            titles.add(mySessionsTitleStringId)
            val mySessionsText = textMySessions
            if (uiParams.isTutorialLastStepTextFeatureEnabled) {
                // show text items for tutorial last step
                mySessionsText.text = String.format(
                    "%s\n\n%s\n\n%s\n\n%s",
                    getTranslatedString(R.string.tutorial_manage_timed_payments_desc),
                    getTranslatedString(R.string.tutorial_manage_allowed_tickets_desc),
                    getTranslatedString(R.string.tutorial_el_receipts_desc),
                    getTranslatedString(R.string.tutorial_service_access_desc)
                )
                // Links are added after the final text is set, so any web URL in the four
                // descriptions becomes clickable.
                Linkify.addLinks(mySessionsText, Linkify.WEB_URLS)
            } else {
                // Without the feature, only two descriptions are shown, placed into the shared
                // description template.
                mySessionsText.text = String.format(
                    getString(R.string.account_setup_launch_this_guide_desc),
                    getTranslatedString(R.string.tutorial_manage_timed_payments_desc),
                    getTranslatedString(R.string.tutorial_manage_allowed_tickets_desc)
                )
            }
            mySessionsText.applyTextColor(uiParams.white100)
            // The link colour is set in both branches, but links are only created when the feature
            // is on.
            mySessionsText.setLinkTextColor(uiParams.textActionColor)
            // show "Continue" button:
            button.applyColorOnButton(uiParams.primary100)
            button.applyTextColor(uiParams.primaryButton100)
            button.setOnClickListener { onCloseClicked(it) }

            bottomNavigationContainer.addView(createBottomNavigation(R.id.bottom_nav_my_sessions, inflater))

        }

        return binding.root
    }

    /**
     * Builds the offstreet search page. The filters button and the address texts depend on address
     * search; the zone texts depend on zone entry. The parking-pressure button is always GONE on
     * this page.
     */
    private fun createSearchOffstreetPage(inflater: LayoutInflater): ViewGroup {
        val binding = TutorialSearchOffstreetBinding.inflate(inflater)

        val searchOffstreetTitle = R.string.search_page_offstreet_title
        val searchOffstreetTitleStringId = getStringForTracking(searchOffstreetTitle)
        binding.title.text = getTranslatedString(R.string.search_page_offstreet_title)
        titles.add(searchOffstreetTitleStringId)

        binding.titleDescription.text = String.format(
            getString(R.string.account_setup_launch_this_guide_desc),
            getTranslatedString(R.string.search_page_offstreet_garage_lot_title), getTranslatedString(R.string.tutorial_filters_text)
        )
        // Create filters buttons
        val buttonsLayout = ButtonsLayoutBinding.inflate(inflater)
        with(buttonsLayout) {
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            listButton.visibility = View.INVISIBLE
            currentLocationButton.visibility = View.INVISIBLE
            infoButton.visibility = View.INVISIBLE
            parkingPressureButton.visibility = View.GONE
            with(filtersButton) {
                visibility = if (uiParams.isMapAddressSearching) View.VISIBLE else View.GONE
                applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
                applyTintColorOnImageView(uiParams.secondary100)
            }
        }
        binding.buttonsContainer.addView(buttonsLayout.root)

        // Passing null as color makes createMapBottomButtons tint both icons with secondary100.
        binding.searchContainer.addView(
            createMapBottomButtons(
                inflater = inflater,
                color = null,
                isSearchVisible = uiParams.isMapAddressSearching,
                isZoneVisible = uiParams.isZoneEnterFeatureEnabled
            )
        )
        binding.title.isVisible = uiParams.isMapAddressSearching
        binding.titleDescription.isVisible = uiParams.isMapAddressSearching
        binding.titleSearchZone.isVisible = uiParams.isZoneEnterFeatureEnabled
        binding.searchZoneText.isVisible = uiParams.isZoneEnterFeatureEnabled
        return binding.root
    }

    /**
     * Inflates a mock offstreet pin. color tints the car-park icon, which is set only when
     * isIconWithRoof is true. tintColor, when non-null, tints the pin background. The price label
     * always shows the same translated lowest-rate text.
     */
    private fun createOffstreetPinView(inflater: LayoutInflater, color: Int, tintColor: Int?, isIconWithRoof: Boolean): View =
        with(OffstreetMapIconBinding.inflate(inflater)) {
            if (isIconWithRoof) {
                parkingIcon.setImageDrawable(AppCompatResources.getDrawable(this@OverlayTutorialActivity, R.drawable.icon_vector_car_park_default)?.applyTintColorOnDrawable(color))
            }
            if(tintColor != null) {
                backgroundDrawable.applyTintColorOnImageView(tintColor)
            }
            priceLabel.text = getTranslatedString(R.string.price_details_lowest_rate_text_service_plus_other_prices)
            priceLabel.applyTextColor(uiParams.secondary100)
            root
        }

    /**
     * Builds the onstreet page. It shows a parking-place panel tinted primary100 with a price
     * label, next to a bay marker bitmap, and then a description assembled from two translated
     * strings.
     */
    private suspend fun createOnstreetPage(inflater: LayoutInflater): View {
        val binding = TutorialParkingOnstreetPageBinding.inflate(inflater)
        val onstreetTitleStringTitle = R.string.event_details_title_parking
        val onstreetTitleStringId = getStringForTracking(onstreetTitleStringTitle)
        binding.titleOnstreet.text = getTranslatedString(R.string.event_details_title_parking)
        titles.add(onstreetTitleStringId)

        //parking place object
        val onstreetParkingDrawable = AppCompatResources.getDrawable(this, R.drawable.icon_vector_parking_place)?.applyTintColorOnDrawable(uiParams.primary100)
        val onstreetPanelBinding = OnstreetMapPanelBinding.inflate(inflater)
        with(onstreetPanelBinding) {
            background.setImageDrawable(onstreetParkingDrawable)
            costOnstreetPin.text = getTranslatedString(R.string.price_details_lowest_rate_text_no_price_service)
            costOnstreetPin.applyTextColor(uiParams.primaryButton100)
        }
        //Onstreet bay object
        val onstreetBayImageView = ImageView(inflater.context)
        // A display-only position of class ON_STREET, labelled with the translated onstreet pin
        // text. It is built only to feed the bitmap call below and is not placed on any map here.
        val posForDetails = LatLonGroup(
            "flowbirdPanel.whoosh",
            0.0,
            0.0,
            getTranslatedString(R.string.onstreet_pin),
            0.0,
            false,
            null,
            PosClassType.ON_STREET
        )
        // The marker bitmap is drawn with primary100 and primaryButton100 and shown through a
        // plain ImageView.
        val markerForDetails = ClusterBitmapProvider.getClusterPanelBitmap(
            posForDetails, inflater.context, uiParams, uiParams.primary100, uiParams.primaryButton100
        )
        onstreetBayImageView.setImageBitmap(markerForDetails)

        with(binding) {
            onstreetPinsContainer.addView(onstreetPanelBinding.root)
            onstreetPinsContainer.addView(onstreetBayImageView)
            textOnstreet.text = String.format(
                getString(R.string.account_setup_launch_this_guide_desc),
                getTranslatedString(R.string.event_details_timer_title), getTranslatedString(R.string.extend_timer_label)
            )
        }
        return binding.root
    }

    /**
     * Builds the point-of-sale details page. The navigation flag controls both the direction texts
     * and the route button inside the mock bottom sheet.
     */
    private fun createPosDetailsPage(inflater: LayoutInflater): ViewGroup {
        val binding = TutorialPosDetailsPageBinding.inflate(inflater)
        val parkHereTitleResId = R.string.pos_details_bottom_sheet_title
        val parkHereTitleStringId = getStringForTracking(parkHereTitleResId)
        binding.titleParkHere.text = getTranslatedString(R.string.pos_details_bottom_sheet_title)
        titles.add(parkHereTitleStringId)

        val isNavigationAvailable = uiParams.isNavigationToPosEnabled
        with(binding) {
            titleDirection.isVisible = isNavigationAvailable
            textDirection.isVisible = isNavigationAvailable
        }
        // show bottom sheet items:
        val detailsBinding = TutorialShadedDetailsLayoutBinding.inflate(inflater)
        with(detailsBinding) {
            // The top margin separates the bottom sheet mock from the content above it.
            root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = defaultMargin
            }
            includeHeader.primaryText.applyTextColor(uiParams.black100)
            includeHeader.primaryText.text = getTranslatedString(R.string.tutorial_pos_details_header)
            details.applyTextColor(uiParams.black100)
            details.text = getTranslatedString(R.string.event_details_street_title)

            onstreetBottomSheetButtons.routeButtonLayout.routeButtonBackground.apply {
                // When navigation is enabled, the route button gets a bordered background;
                // otherwise it is removed from the layout.
                if (isNavigationAvailable) {
                    background = UiParamsSetter.getBorderBackgroundDrawable(inflater.context, uiParams.primary100, uiParams.white100)
                } else {
                    visibility = View.GONE
                }
            }
            onstreetBottomSheetButtons.routeButtonLayout.routeButtonImage.applyTintColorOnImageView(uiParams.primary100)
            onstreetBottomSheetButtons.routeButtonLayout.routeButtonLabel.applyTextColor(uiParams.primary100)
            onstreetBottomSheetButtons.continueButton.applyColorOnButton(uiParams.primary100)
        }
        binding.bottomSheetContainer.addView(detailsBinding.root)

        return binding.root
    }

    /**
     * My Sessions page for post-payment countries. Its Continue button is shown only for child
     * accounts (employee or member) and leads to token validation.
     */
    private fun createPostPaymentMySessionsPage(inflater: LayoutInflater, isChildAccount: Boolean): ViewGroup {
        val binding = TutorialPostPaymentMySessionsPageBinding.inflate(inflater)

        val mySessionsTitleResId = R.string.bottom_nav_my_sessions
        val mySessionsTitleStringId = getStringForTracking(mySessionsTitleResId)
        binding.titleMySessions.text = getTranslatedString(R.string.bottom_nav_my_sessions)
        titles.add(mySessionsTitleStringId)

        with(binding) {
            bottomNavigationContainer.addView(createBottomNavigation(R.id.bottom_nav_my_sessions, inflater))

            // show "Continue" button:
            button.applyColorOnButton(uiParams.primary100)
            button.applyTextColor(uiParams.primaryButton100)
            button.setOnClickListener { onValidateTokenClick(it) }
            button.visibility = if (isChildAccount) View.VISIBLE else View.GONE
        }

        return binding.root
    }

    /**
     * Products and services page, shown only to non-child accounts in the post-payment flow. Its
     * Continue button also leads to token validation.
     */
    private fun createProductsAndServicesPage(inflater: LayoutInflater): ViewGroup {
        val binding = TutorialProductsAndServicesPageBinding.inflate(inflater)
        val mySessionsTitleResId = R.string.products_and_services_title
        val mySessionsTitleStringId = getStringForTracking(mySessionsTitleResId)
        binding.titleMySessions.text = getTranslatedString(R.string.products_and_services_title)
        titles.add(mySessionsTitleStringId)

        with(binding) {
            // fill text items:
            textMySessions.text = String.format(
                getString(R.string.account_setup_launch_this_guide_desc),
                getTranslatedString(R.string.tutorial_offers_packages_desc),
                getTranslatedString(R.string.tutorial_manage_allowed_tickets_desc)
            )

            // show "Continue" button:
            button.applyColorOnButton(uiParams.primary100)
            button.applyTextColor(uiParams.primaryButton100)
            button.setOnClickListener { onValidateTokenButtonClick(it) }

            bottomNavigationContainer.addView(createBottomNavigation(R.id.bottom_nav_products_and_services, inflater))
        }

        return binding.root
    }

    /**
     * Builds the mock map bottom bar, with the journeys button hidden. The zone icon is a licence
     * plate in post-payment countries and a search icon otherwise. The search icon is always a
     * licence plate. Both icons use color or fall back to secondary100. The two visibility flags
     * are applied after styling.
     */
    private fun createMapBottomButtons(inflater: LayoutInflater, color: Int?, isSearchVisible: Boolean, isZoneVisible: Boolean): View {
        val bindingMapButtons = MapBottomButtonsBinding.inflate(inflater)
        val searchIconResId = if (isPostPaymentCountry()) R.drawable.license_plate_default_small else R.drawable.ic_search

        with(bindingMapButtons) {
            journeysButton.root.visibility = View.GONE
            with(zoneButton) {
                applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
                zoneButtonIcon.setImageDrawable(AppCompatResources.getDrawable(this@OverlayTutorialActivity, searchIconResId)?.applyTintColorOnDrawable(color ?: uiParams.secondary100))
                zoneButtonText.text = getTranslatedString(R.string.search_page_zone_title)
                zoneButtonText.applyTextColor(uiParams.black50)
            }
            with(searchButton) {
                applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
                searchButtonIcon.setImageDrawable(AppCompatResources.getDrawable(this@OverlayTutorialActivity, R.drawable.license_plate_default_small)?.applyTintColorOnDrawable(color ?: uiParams.secondary100))
                // In combined mode the search button carries the combined-search label instead of
                // the address title.
                searchButtonText.text = getTranslatedString(
                    if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) R.string.search_page_combined_search_button else R.string.search_page_address_title
                )
                searchButtonText.applyTextColor(uiParams.black50)
            }
            searchButton.isVisible = isSearchVisible
            zoneButton.isVisible = isZoneVisible
        }
        return bindingMapButtons.root
    }

    /**
     * Builds the times page, which always shows the reservation date range. It is called only from
     * addTutorialPages, which runs only when reservations are available, so createChoosersView
     * inflates the offstreet choosers. The !! throws if reservation_layout is missing.
     */
    private fun createTimesPage(inflater: LayoutInflater): ViewGroup {
        val binding = TutorialTimesPageBinding.inflate(inflater)
        val actTitleResId = R.string.times_page_title
        val actTitleStringId = getStringForTracking(actTitleResId)
        binding.title.text = getTranslatedString(R.string.times_page_title)
        titles.add(actTitleStringId)
        with(binding) {
            val choosersView = createChoosersView(inflater)
            // findViewById returns null when the choosers layout has no fixed-duration view, so it
            // is hidden only when present.
            val view = choosersView.findViewById<View>(R.id.fixed_duration_layout)
            if (view != null) {
                view.visibility = View.INVISIBLE
            }
            val reservationLayout = choosersView.findViewById<View>(R.id.reservation_layout)!!
            reservationLayout.visibility = View.VISIBLE
            // The end date is the start plus reservationDefaultDuration hours. Example: a start of
            // 14:00 with a default of 2 gives an end of 16:00, and both are formatted with
            // getCustomDateTypeFive.
            val currentTime = getCurrentTime(ZoneId.systemDefault())
            inflater.context?.let {
                reservationLayout.findViewById<TextView>(R.id.from_date)!!.text = currentTime.getCustomDateTypeFive(context = it)
                reservationLayout.findViewById<TextView>(R.id.to_date)!!.text = currentTime.plusHours(uiParams.reservationDefaultDuration.toLong()).getCustomDateTypeFive(context = it)
            }
            reservationLayout.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)

            mapChoosersContainer.addView(choosersView)
        }
        return binding.root
    }

    /**
     * The reservation flow, in order: offstreet with two pins, times, offstreet search if address
     * or zone search is enabled, point-of-sale details, and events with bookings selected.
     */
    private fun addTutorialPages(rv: ArrayList<View>) {
        rv.add(createGarageLotPage(layoutInflater))
        rv.add(createTimesPage(layoutInflater))
        // Add search page if address or zone search is enabled
        if (isAddressOrZoneSearchEnabled()) {
            rv.add(createSearchOffstreetPage(layoutInflater))
        }
        rv.add(createPosDetailsPage(layoutInflater))
        rv.add(createEventsPage(layoutInflater))
    }

    /**
     * The post-payment flow. Employee and member customers count as child accounts; a null
     * customer or category does not. Child accounts skip the account setup and products pages and
     * see the validate button on My Sessions.
     */
    private suspend fun addAccountPages(rv: ArrayList<View>) {
        //account setup page
        val accountCategory = flowbirdRepository.accountRepository.currentCustomer?.customerCategory
        val isChildAccount = accountCategory == CustomerCategory.EMPLOYEE || accountCategory == CustomerCategory.MEMBER
        if (!isChildAccount) {
            rv.add(createAccountSetupPage(layoutInflater))
        }
        //Onstreet page
        rv.add(createOnstreetPage(layoutInflater))
        //Parking page
        rv.add(createGarageLotPage(layoutInflater, isMultiplePins = false, uiParams.primary100))
        // Add search page if address or zone search is enabled
        if (isAddressOrZoneSearchEnabled()) {
            // Unlike the reservation flow, this uses the combined search zone page, not the
            // offstreet search page.
            rv.add(createSearchZonePage(layoutInflater))
        }
        //MySessions page and Products&Services page
        rv.add(createPostPaymentMySessionsPage(layoutInflater, isChildAccount))
        // For non-child accounts, products and services is the last page.
        if (!isChildAccount) {
            rv.add(createProductsAndServicesPage(layoutInflater))
        }
    }

    /**
     * Builds the vehicle page: a title, a two-item description and the same choosers view used for
     * times, chosen by reservation availability.
     */
    private fun createVehiclePage(inflater: LayoutInflater): ViewGroup {
        val binding = TutorialVehiclePageBinding.inflate(inflater)
        val vehicleTitle = R.string.vehicle_page_title
        val vehicleTitleStringId = getStringForTracking(vehicleTitle)
        binding.titleOnstreet.text = getTranslatedString(R.string.vehicle_page_title)
        titles.add(vehicleTitleStringId)
        with(binding) {
            titleDescription.text = String.format(
                getString(R.string.account_setup_launch_this_guide_desc),
                getTranslatedString(R.string.additional_vehicle_information_title),
                getTranslatedString(R.string.edit_journey_page_duration_title)
            )
            val choosersView = createChoosersView(inflater)
            mapChoosersContainer.addView(choosersView)
        }
        return binding.root
    }

    /**
     * Reads the lazily cached flag, so the value is fixed after its first use.
     */
    private fun isReservationAvailable(): Boolean = reservationAvailable

    /**
     * Re-evaluated on every call. Page order and several icons and texts depend on it.
     */
    private fun isPostPaymentCountry(): Boolean = MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)

    /**
     * Post-payment countries get only the account pages and return early. Otherwise the order is:
     * vehicle, onstreet, then either the reservation pages or the address/zone search plus
     * point-of-sale details, and finally My Sessions. Example: reservations off with address
     * search on gives five pages. The vehicle and onstreet pages use the passed inflater, while
     * the add helpers read the activity's layoutInflater property.
     */
    override suspend fun getTutorialPages(layoutInflater: LayoutInflater): ArrayList<View> {
        val rv = ArrayList<View>()
        if (isPostPaymentCountry()) {
            addAccountPages(rv)
            return rv
        }
        //vehicle page:
        rv.add(createVehiclePage(layoutInflater))
        //Onstreet page
        rv.add(createOnstreetPage(layoutInflater))
        if (isReservationAvailable()){
            addTutorialPages(rv)
        } else {
            // Add search page if address or zone search is enabled
            addAddressZonePage(rv)
            //Parking page
            rv.add(createPosDetailsPage(layoutInflater))
        }
        //MySessions page
        rv.add(createMySessionsPage(layoutInflater))

        return rv
    }

    /**
     * Click handler for the post-payment My Sessions button; it delegates to
     * gotoValidateExistedToken.
     */
    private fun onValidateTokenClick(view: View) {
        gotoValidateExistedToken()
    }

    /**
     * Click handler for the products and services button; it leads to the same token validation.
     */
    private fun onValidateTokenButtonClick(view: View) {
        gotoValidateExistedToken()
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK when the tutorial is closed
     * from the last page.
     */
    private fun onCloseClicked(view: View) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
