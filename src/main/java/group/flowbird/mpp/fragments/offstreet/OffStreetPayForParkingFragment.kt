/*
 * Shows the payment screen for an off-street parking reservation: a header map with the parking
 * marker, the price breakdown, the vehicle, the add-ons, the cancellation text and pickers for the
 * start and end time. onCreate reads the parking from the arguments, and onViewCreated observes
 * the view model's arrive results; each OrderCreated result recomputes the duration and calls
 * updateUI, which fills the views and builds the time picker helper. A new start or end time goes
 * through onTimeChanged to refreshReservationIfAvailable. That call either rolls endTime back or
 * swaps in the returned parking and arrives again with a forced vehicle load. Every read of
 * buttonLabel checks the required add-ons and rewires the purchase button to go either to payment
 * or to the add-ons screen. performPayment sends the 3-D Secure order confirmation and shows the
 * reservation confirmation on success.
 */
package group.flowbird.mpp.fragments.offstreet

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.confirm_initializers.ReservationConfirmInit
import group.flowbird.mpp.databinding.FragmentPayForParkingBinding
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.payment.offstreet.arrive.BaseArrivePayFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.getAmount
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.transit.fragment.AddonsFragment

import java.time.OffsetDateTime
import java.time.ZoneId

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import group.flowbird.mpp.map.posIcons.getPosBitmap

/**
 * Implements the map helper callback so the header map can place the parking marker; most of the
 * callbacks below are empty.
 */
open class OffStreetPayForParkingFragment :
        BaseArrivePayFragment(),
        GoogleMapHelper.GoogleMapHelperCallback {

    /**
     * The cast holds because initViewBinding always inflates FragmentPayForParkingBinding.
     */
    private val fragmentBinding get() = binding as FragmentPayForParkingBinding
    /**
     * Read once from uiParams when the fragment is constructed; purchaseButtonColor returns it.
     */
    private val successColor = uiParams.success100

    /**
     * Set in onCreate from the arguments and replaced by the first result of a successful
     * reservation refresh.
     */
    private lateinit var currentParking: Pos

    /**
     * Name of the selected vehicle size add-on, or empty when none is picked; hasRequiredAddons
     * and updateAddOnsSection both rewrite it.
     */
    private var vehicleAddon: String = ""

    /**
     * First set in onViewCreated, then set again by updateUI from the confirmation and by each
     * time pick.
     */
    private lateinit var startTime: OffsetDateTime
    private lateinit var endTime: OffsetDateTime
    /**
     * Holds the end time in place before the latest pick, so an unavailable slot can be rolled
     * back.
     */
    private lateinit var tmpEndTime: OffsetDateTime

    /**
     * Built only in updateUI, so the start and end time click handlers depend on updateUI having
     * run first.
     */
    private lateinit var timePikerDialogHelper: TimePikerDialogHelper
    /**
     * Created in onViewCreated before super.onViewCreated; onMapReady places the marker with it,
     * and the reservation query takes its circle radius.
     */
    private lateinit var googleMapHelper: GoogleMapHelper

    /**
     * Null when createArguments got no event; the id goes into the reservation query and the event
     * itself goes to the time picker helper.
     */
    private val event: Event? by lazy {
        arguments?.getParcelable("group.flowbird.reservation_event")
    }

    /**
     * The OK handler runs the optional action first and then dismisses the dialog;
     * onNoParkingAvailable calls this without an action.
     */
    private fun showAlertWithAction(onOkClickAction: (() -> Unit)? = null) {
        showAlertDialog(
            null,
            R.string.alert_this_parking_is_unavailable,
            false,
            DialogInterface.OnClickListener { dialog, _ ->
                onOkClickAction?.invoke()
                dialog.dismiss()
            },
            null,
        )
    }

    private fun openAddOnsScreen() {
        // Passes currentParking under the same key that onCreate reads, so the add-ons screen
        // works on this parking.
        screenManager?.goToFragment(
            AddonsFragment::class.java.canonicalName, Bundle().apply {
                putParcelable("group.flowbird.reservation_current_parking", currentParking)
            },
            false
        )
    }

    private fun arriveWithVehicle(vehicle: IdentifiedVehicle, isForce: Boolean) {
        // Returns nothing here; the view model's answer arrives on arriveParkingResult, which
        // onViewCreated observes.
        viewModel.initArriveParking(currentParking, vehicle, isForce)
    }

    /**
     * The database lookup runs on the IO dispatcher and prefers the favourite vehicle over the
     * default one. If neither exists the block yields null and no arrive call is made.
     */
    private suspend fun loadVehicleAndArrive(isForce: Boolean = false) {
        withContext(Dispatchers.IO) {
            var favoriteVehicle = flowbirdDBRepository.vehicleDao.getFavorite()

            if (favoriteVehicle == null) {
                favoriteVehicle = flowbirdDBRepository.vehicleDao.getDefault()
            }

            favoriteVehicle?.toIdentifiedVehicle()
        }?.let {
            // Runs back on the caller's context after withContext returns.
            arriveWithVehicle(it, isForce)
        }
    }

    /**
     * Returns true when the parking has no additions or none of them is required. Otherwise it
     * returns true only when a vehicle size is selected, so other selected add-ons do not count.
     * Example: one required addition with vehicleSize null gives false.
     */
    private fun hasRequiredAddons(): Boolean {
        vehicleAddon = AddOnsObject.vehicleSize?.name ?: ""
        currentParking.parkingData?.let { posData ->
            posData.additions?.let { additions ->
                if (additions.any { it.required }) {
                    return vehicleAddon.isNotEmpty()
                }
            }
        }

        return true
    }

    /**
     * The label lists the vehicle size first and then each other add-on in order. Example: size
     * "Large" with "EV" and "Wash" gives "Large, EV, Wash"; with nothing picked, the no-add-ons
     * text is shown.
     */
    private fun updateAddOnsSection() {
        val addedOnsList = mutableListOf<String?>()
        vehicleAddon = AddOnsObject.vehicleSize?.name ?: ""

        if (vehicleAddon.isNotEmpty()) {
            addedOnsList.add(vehicleAddon)
        }

        AddOnsObject.otherAddons.forEach { otherAddon ->
            addedOnsList.add(otherAddon.name)
        }

        // The section is hidden when the parking has no additions at all, whatever is selected in
        // AddOnsObject.
        val displayAddons = !currentParking.parkingData?.additions.isNullOrEmpty()

        fragmentBinding.apply {
            addonsLayout.isVisible = displayAddons

            if (displayAddons) {
                currentAddons.text = if (addedOnsList.isNotEmpty()) {
                    addedOnsList.joinToString()
                } else {
                    getTranslatedString(R.string.no_addons_picked)
                }
            }

            val areAddonsRequiredSelected = hasRequiredAddons()

            // The add-ons button reacts to taps only while the required add-ons are satisfied.
            addOnsButton.isClickable = areAddonsRequiredSelected
            addOnsButton.isFocusable = areAddonsRequiredSelected
        }
    }

    private fun refreshReservationIfAvailable() {
        // Nothing is queried when the host is not MainActivity or it reports reservations as
        // unavailable.
        val mainActivity = activity as MainActivity? ?: return
        if (!mainActivity.isReservationAvailable()) return

        // The block waits until the fragment is resumed before sending the request.
        lifecycleScope.launchWhenResumed {
            try {
                // Sends the circle radius (0.0 when no circle exists), the parking coordinates,
                // both times converted to UTC in the server pattern, the posNumber (which must be
                // non-null) and the event id as a string or null.
                val response =
                    Rest.getReservationItem(
                        googleMapHelper.currentCircleVision?.outerCircleRadius ?: 0.0,
                        currentParking.latitude,
                        currentParking.longitude,
                        startTime.toUTC().formatToServerPattern(),
                        endTime.toUTC().formatToServerPattern(),
                        currentParking.posNumber!!,
                        event?.id?.toString(),
                    )
                // Only a successful response changes state; otherwise the times and the parking
                // stay as they are.
                if (response.isSuccessful) {
                    val listResult = response.body() as List<Pos>
                    if (listResult.isEmpty()) {
                        // An empty result means the chosen slot has no space. endTime is set to
                        // tmpEndTime and the label is redrawn before the alert. tmpEndTime holds
                        // the end in place before the last pick, or the one set in onViewCreated.
                        endTime = tmpEndTime
                        end_time?.text = endTime.getCustomDateTypeFive(context = requireActivity())
                        showAlertDialog(
                            null,
                            getTranslatedString(R.string.time_is_not_available),
                            false,
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                            null,
                        )
                    } else {
                        // The first returned parking becomes current. Add-ons are reset because
                        // they belonged to the previous order, and the forced arrive leads to a
                        // new OrderCreated, which redraws the screen.
                        currentParking = listResult[0]
                        AddOnsObject.reset()
                        loadVehicleAndArrive(true)
                    }
                }
            } catch (exception: Exception) {
                // Exceptions raised by the request are wrapped in ParkeonApiError and passed to
                // the shared error handling.
                onUnSuccessResponse(ParkeonApiError(exception))
            }
        }.apply {
            // Ties progress bar visibility to this job.
            manageProgressbarVisibility()
        }
    }

    private fun updateChosenDuration() {
        // Runs on OrderCreated before updateUI, so it uses the times from onViewCreated or from
        // the last pick, not the confirmation dates that updateUI assigns afterwards.
        chosenParkingDurationInSeconds = endTime.minus(startTime)
    }

    // With the required add-ons chosen the purchase button proceeds to payment, otherwise it opens the add-ons screen
    private fun setAddOnsState(isAddonsSelected: Boolean) {
        if (isAddonsSelected) {
            buttonPurchase.buttonLayout.setOnClickListener {
                showDayCardWarningPopup()
            }

            fragmentBinding.apply {
                addOnChevron.isVisible = true
            }

            // Redraws the add-ons label, which the other branch overwrites with the generic
            // add-ons text.
            updateAddOnsSection()
        } else {
            buttonPurchase.buttonLayout.setOnClickListener {
                openAddOnsScreen()
            }

            fragmentBinding.apply {
                addOnChevron.isVisible = false
                currentAddons.text = getTranslatedString(R.string.add_ons)
            }
        }
    }

    override fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        super.absOnConfirmRequestSuccess(confirmation)
        // After the base handling, opens the reservation confirmation; this assumes the host
        // activity is MainActivity.
        ReservationConfirmInit().show(activity as MainActivity, confirmation, paymentMethodModel)
    }

    override val buttonPurchase get() = fragmentBinding.purchaseLayout.btnPurchase

    override val purchaseButtonColor: Int get() = successColor

    /**
     * Each read has a side effect: it calls setAddOnsState, which replaces the purchase click
     * listener. Example: with required add-ons satisfied the label reads "<add-ons text>
     * (<total>)" and a tap shows the day card warning; otherwise it reads the no-add-ons text and
     * a tap opens the add-ons screen.
     */
    override val buttonLabel: String
        get() {
            val confirmationJson = orderConfirmation as OrderConfirmationJson
            // The total comes from the amount for the current payment method type, formatted as a
            // free or amount label in the confirmation's currency.
            val totalAmount =
                ParkeonUtils.getFreeOrAmountLabel(
                    requireActivity(),
                    confirmationJson.getAmount(flowbirdRepository, paymentMethodType),
                    confirmationJson.currency,
                )

            return if (hasRequiredAddons()) {
                setAddOnsState(true)
                String.format(
                    Locale.getDefault(),
                    "%s (%s)",
                    getTranslatedString(R.string.settings_add_ons),
                    totalAmount
                )
            } else {
                setAddOnsState(false)
                getTranslatedString(R.string.no_addons_picked)
            }
        }

    override fun initUIColors() {
        super.initUIColors()

        fragmentBinding.apply {
            // The header background is a left-to-right gradient with square corners when the
            // branding enables it, and a flat navigation bar colour otherwise.
            if (uiParams.navBarGradientEnabled) {
                val gradientDrawable =
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            uiParams.navBarGradientFirstColor,
                            uiParams.navBarGradientSecondColor,
                        ),
                    ).apply {
                        cornerRadius = 0f
                    }
                offstreetHeader.decorateBg.background = gradientDrawable
            } else {
                offstreetHeader.decorateBg.setBackgroundColor(uiParams.navigationBarTintColor)
            }

            // Secondary colour for price totals and main icons, black for primary text, half black
            // for chevrons and warning for the cancellation block.
            val mainColorFromParams = uiParams.secondary100
            val primaryTextColorFromParams = uiParams.black100
            val simpleIconTintColorFromParams = uiParams.black50
            val warningColorFromParams = uiParams.warning100

            totalPrice.setTextColorIfParamsNotNull(mainColorFromParams)
            totalPriceLabel.setTextColorIfParamsNotNull(mainColorFromParams)

            currentCar.setTextColorIfParamsNotNull(primaryTextColorFromParams)
            currentAddons.setTextColorIfParamsNotNull(primaryTextColorFromParams)

            basePriceLabel.setTextColorIfParamsNotNull(primaryTextColorFromParams)
            basePrice.setTextColorIfParamsNotNull(primaryTextColorFromParams)

            addOnsLabel.setTextColorIfParamsNotNull(primaryTextColorFromParams)
            addOnsPrice.setTextColorIfParamsNotNull(primaryTextColorFromParams)

            parkingFeeLabel.setTextColorIfParamsNotNull(primaryTextColorFromParams)
            parkingFeePrice.setTextColorIfParamsNotNull(primaryTextColorFromParams)

            carChevron.applyTintColorOnImageView(simpleIconTintColorFromParams)
            addOnChevron.applyTintColorOnImageView(simpleIconTintColorFromParams)

            currentCarIcon.applyTintColorOnImageView(mainColorFromParams)
            addOnIcon.applyTintColorOnImageView(mainColorFromParams)

            // Skipped when the fragment has no context; the cancellation box gets a
            // warning-coloured border on a white fill.
            context?.let {
                cancellationPolicyBackground.background =
                    UiParamsSetter.getBorderBackgroundDrawable(
                        it,
                        warningColorFromParams,
                        uiParams.white100
                    )
            }
            cancellationPolicyTitle.setTextColorIfParamsNotNull(warningColorFromParams)
            cancellationPolicyText.setTextColorIfParamsNotNull(warningColorFromParams)
        }
    }

    /**
     * Left empty: the order comes from the view model's arrive flow instead of being prepared
     * here.
     */
    override fun prepareOrderConfirmation() {}

    override fun performPayment() {
        lifecycleScope.launchWhenResumed {
            val confirmationJson = orderConfirmation as OrderConfirmationJson
            // safeApiCall turns the request into HttpResult.Success or HttpResult.Error instead of
            // throwing. The call passes the payment method, the order, the reminder delay and the
            // 3-D Secure v2 parameters.
            val response =
                BaseRepository.safeApiCall {
                    Rest.orderConfirmation3DSecureCall(
                        paymentMethodModel,
                        confirmationJson,
                        null,
                        reminderDelay,
                        false,
                        secureV2Params,
                    )
                }
            when (response) {
                is HttpResult.Success -> {
                    // When the response cannot be parsed into a model, nothing is stored or shown.
                    parseConfirmationModel(response.data.toString())?.let { model ->
                        flowbirdRepository.accountRepository.setOrderConfirmation(model)
                        (activity as MainActivity?)?.let {
                            ReservationConfirmInit().show(
                                it,
                                model,
                                paymentMethodModel,
                            )
                        }
                    }
                }
                is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
            }
        }.apply {
            // The progress overlay is not shadowed and shows the bank message when the payment
            // method provides one.
            manageProgressbarVisibility(
                isShadowed = false,
                message = getBankProgressMessageId()?.let { getTranslatedString(it) },
            )
        }
    }

    override fun updateUI(activity: MainActivity) {
        super.updateUI(activity)

        // Nothing is filled when the fragment has no context.
        context?.let { context ->
            val currentConfirmation = orderConfirmation as OrderConfirmationJson
            fragmentBinding.apply {
                // Only the first parking image is loaded; while it loads, a placeholder tinted
                // with the primary colour is shown.
                currentParking.parkingData?.images?.firstOrNull()?.let { image ->
                    Glide.with(activity)
                        .load(image.url)
                        .placeholder(
                            NoTitleActivity.getImagePlaceholder(
                                activity,
                                uiParams.primary100,
                            ),
                        )
                        .fitCenter()
                        .into(offstreetHeader.photoImageView)
                }

                val totalCost =
                    ParkeonUtils.getFreeOrAmountLabel(
                        activity,
                        currentConfirmation.getAmount(flowbirdRepository, paymentMethodType),
                        currentConfirmation.currency,
                    )

                basePrice.text =
                    ParkeonUtils.getFreeOrAmountLabel(
                        activity,
                        currentConfirmation.parkingAmount,
                        currentConfirmation.currency,
                    )

                // Adds the vehicle size amount and only the first entry of otherAddons; each
                // missing amount counts as 0. Example: size 5 and first other add-on 3 give 8.
                val addOnsPriceValue =
                    (AddOnsObject.vehicleSize?.amount?.toInt() ?: 0) +
                        (AddOnsObject.otherAddons.firstOrNull()?.amount?.toInt() ?: 0)
                addOnsPrice.text =
                    ParkeonUtils.getFreeOrAmountLabel(
                        activity,
                        addOnsPriceValue.toString(),
                        currentConfirmation.currency,
                    )

                // A fee that is missing or not an integer string counts as 0, which hides both fee
                // views.
                val parkingFeeAmount = currentConfirmation.lastParkingTicketResponse?.serviceFeeAmount?.toIntOrNull() ?: 0
                // The fee is shown only when it is above 0 and the account settings do not hide
                // service fee messages.
                val showParkingFee = (parkingFeeAmount > 0) &&
                    !NoTitleActivity.isHideServiceFeeMessage(flowbirdRepository.accountRepository)
                if (showParkingFee) {
                    parkingFeePrice.text =
                        ParkeonUtils.getFreeOrAmountLabel(
                            activity,
                            currentConfirmation.lastParkingTicketResponse?.serviceFeeAmount,
                            currentConfirmation.currency,
                        )
                }
                parkingFeeLabel.isVisible = showParkingFee
                parkingFeePrice.isVisible = showParkingFee

                // Formats the address as "address, region postalCode".
                address?.text =
                    String.format(
                        "%s, %s %s",
                        currentParking.parkingData?.address,
                        currentParking.parkingData?.region,
                        currentParking.parkingData?.postalCode,
                    )
                buttonPurchase.buttonLayout.applyColorOnButton(uiParams.success100)

                totalPrice.text = totalCost

                // Shows "plate - label" when the label is not blank, and only the plate otherwise.
                // Example: plate "AB123" with label "Home" gives "AB123 - Home".
                currentConfirmation.vehicle?.let { currentVehicle ->
                    currentCar.text =
                        String.format("%s - %s", currentVehicle.plate, currentVehicle.label)
                            .run { if (currentVehicle.label.isNotNullOrBlank()) this else null }
                            ?: currentVehicle.plate

                    // The icon comes from the vehicle's category, or from the account's default
                    // category when the vehicle has none.
                    currentCarIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            VehicleCategory
                                .getByIdentifier(
                                    currentVehicle.category
                                        ?: flowbirdRepository.accountRepository.vehicleCategory?.identifier,
                                )
                                .categoryIconId,
                        )
                            ?.applyTintColorOnDrawable(uiParams.primaryIcon100),
                    )
                }

                cancellationPolicyText.text = currentParking.parkingData?.cancellableMessage

                updateAddOnsSection()
            }

            buttonPurchase.payButtonText.text = getPurchaseButtonTitle(paymentMethodModel)

            // Both dates are asserted non-null and overwrite the times set in onViewCreated.
            startTime = currentConfirmation.startDate!!
            endTime = currentConfirmation.endDate!!

            // A new helper is built on every updateUI call, seeded with the current times, the
            // event, uiParams and the current local time.
            timePikerDialogHelper =
                TimePikerDialogHelper(
                    object : TimePikerDialogHelper.OnTimeSelectedListener {
                        // tmpEndTime keeps the previous end and endTime takes the new end before
                        // the availability check, which may reset endTime from tmpEndTime.
                        override fun onTimeChanged(startDateTime: OffsetDateTime, endDateTime: OffsetDateTime) {
                            startTime = startDateTime
                            start_time?.text = startDateTime.getCustomDateTypeFive(context = requireActivity())
                            tmpEndTime = endTime
                            endTime = endDateTime
                            end_time?.text = endDateTime.getCustomDateTypeFive(context = requireActivity())
                            refreshReservationIfAvailable()
                        }

                        override fun onNoParkingAvailable() {
                            // Shows the unavailable-parking alert with no follow-up action.
                            showAlertWithAction()
                        }
                    },
                    event,
                    startTime,
                    endTime,
                    uiParams,
                    getCurrentTime(ZoneId.systemDefault()))
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return FragmentPayForParkingBinding.inflate(inflater, container, false)
    }

    /**
     * Returns early when the host is not MainActivity. The marker uses objectLatitude and
     * objectLongitude, while the reservation query uses latitude and longitude.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val activity = activity as? MainActivity ?: return
        val target =
            LatLng(
                currentParking.objectLatitude,
                currentParking.objectLongitude,
            )

        lifecycleScope.launch(Dispatchers.Main) {
            // When no bitmap is produced for the category, no marker is set, but the camera still
            // flies to the main location.
            currentParking.category.getPosBitmap(activity, currentParking, uiParams, true)?.let {
                // anchorY 1.0 puts the bottom edge of the icon on the target point.
                googleMapHelper.setMainLocationMarker(
                    target,
                    it,
                    anchorY = 1.0f,
                    forceAddMarkerAndZoom = true,
                )
            }

            googleMapHelper.flyToMainLocation(0.8, false)
        }
    }

    /**
     * The header map shows only the parking marker, so the callbacks below do nothing and supply
     * no marker options or bitmaps for other objects.
     */
    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) {}

    override fun onMapMoved(
        isMovedFarEnough: Boolean,
        isZoomChanged: Boolean,
        latLng: LatLng?,
    ) {
    }

    override fun onMapClicked() {}

    override fun getMarkerOptions(obj: BaseGoogleMapObject): MarkerOptions? = null

    override suspend fun getMapBitmapForObject(obj: BaseGoogleMapObject): Bitmap? = null

    override fun onMarkersAddingFinished() {}

    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parking argument is required; a missing argument or a null parking throws here.
        currentParking = requireArguments().getParcelable("group.flowbird.reservation_current_parking")!!
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Without MainActivity as host, none of the view setup below runs.
        val activity = activity as? MainActivity ?: return

        // Built before super.onViewCreated and given savedInstanceState so that the map view can
        // restore its state.
        googleMapHelper = GoogleMapHelper(
            activity,
            fragmentBinding.offstreetHeader.mapView,
            this,
            bundle = savedInstanceState,
            isLiteMode = false,
            lifecycleOwner = this,
        )

        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle. OrderCreated redraws the screen, and a
        // duplicate ticket sends the same pos, vehicle, location and force flag back to the view
        // model.
        viewModel.arriveParkingResult.onEach { result ->
            when (result) {
                is PayForParkingViewModel.ArriveParkingResult.OrderCreated -> {
                    updateChosenDuration()
                    updateUI(activity)
                }
                is PayForParkingViewModel.ArriveParkingResult.ShowDuplicateTicketFound -> {
                    viewModel.initDuplicateTicketParking(
                        result.pos,
                        result.vehicle,
                        result.currentLocation,
                        result.isForce,
                    )
                }

                else -> {}
            }
        }.observeInLifecycle(viewLifecycleOwner)

        fragmentBinding.apply {
            activity.setDefaultToolbar(toolbar.root)

            addOnsButton.setOnClickListener {
                openAddOnsScreen()
            }

            // The same check as updateAddOnsSection, applied before any order has arrived.
            addOnsButton.isClickable = hasRequiredAddons()
            addOnsButton.isFocusable = hasRequiredAddons()

            // Opens the vehicle picker; vehicle editing is allowed only when the customer's person
            // has canEditVehicles set to true.
            currentCarButton.setOnClickListener {
                screenManager?.goToFragment(
                    AddPickVehicleListFragment::class.java.canonicalName,
                    AddPickVehicleListFragment.createArguments(
                        flowbirdRepository.accountRepository.currentCustomer?.person?.canEditVehicles ==
                            true,
                    ),
                )
            }

            // When there is no order yet, both times fall back to the current local time, so start
            // equals end.
            startTime = (orderConfirmation as? OrderConfirmationJson)?.startDate ?: getCurrentTime(ZoneId.systemDefault())
            endTime = (orderConfirmation as? OrderConfirmationJson)?.endDate ?: getCurrentTime(ZoneId.systemDefault())

            // Seeds the rollback value so that a first unavailable pick restores this end time.
            tmpEndTime = endTime

            // The picked value is written to the helper's startTime, not to this fragment's
            // startTime.
            start_time?.setOnClickListener {
                timePikerDialogHelper.showDateTimePicker(
                    parentFragmentManager,
                    startTime
                ) { timePikerDialogHelper.startTime = it }
            }
            end_time?.setOnClickListener {
                timePikerDialogHelper.showDateTimePicker(
                    parentFragmentManager,
                    endTime
                ) { timePikerDialogHelper.endTime = it }
            }
        }
    }

    override fun onNotification(
        id: Int,
        obj: Any?,
    ) {
        super.onNotification(id, obj)

        // 0 delivers a picked vehicle, 9 reloads the stored vehicle
        when (id) {
            0 -> {
                (obj as IdentifiedVehicle?)?.let {
                    arriveWithVehicle(it, false)
                }
            }
            9 -> {
                // The job drives the progress bar while the stored vehicle loads.
                lifecycleScope.launch { loadVehicleAndArrive() }.apply {
                    manageProgressbarVisibility()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun createArguments(
            pos: Pos,
            event: Event? = null,
            startDate: OffsetDateTime?,
            duration: Long,
        ): Bundle {
            return BaseArrivePayFragment.createArguments(
                event?.name,
                event?.venue?.name,
                startDate,
                duration,
            ).apply {
                putParcelable("group.flowbird.reservation_current_parking", pos)
                putParcelable("group.flowbird.reservation_event", event)
            }
        }
    }
}
