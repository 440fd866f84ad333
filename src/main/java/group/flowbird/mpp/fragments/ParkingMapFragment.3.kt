package group.flowbird.mpp.fragments

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.dialogs.SnowWarningDialog
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.snow.EmergencyClass
import group.flowbird.mpp.model.snow.SnowEmergency
import group.flowbird.mpp.utils.getCustomDateTypeTwo
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

/**
 * Map screen for parking that also serves as the delegate for injected journey views and the
 * journey roadmap.
 */
class ParkingMapFragment: BaseParkingMapFragment(),
    JourneyInjectableViewDelegate,
    JourneyRoadmapDelegate {

    private var containerView: ViewGroup? = null
    private var iconImage: ImageView? = null
    private var labelText: TextView? = null
    private var headerTitleView: TextView? = null
    private var priceView: TextView? = null
    private var durationView: TextView? = null

    /**
     * Shows the filters button only when a filter style exists, and passes the opposite flag to
     * the parking pressure button setup.
     */
    private fun updateFiltersButton(activity: MainActivity) {
        val hasFilterStyleValue = hasFilterStyle()

        binding?.buttonsLayout?.filtersButton?.apply {
            visibility = if (hasFilterStyleValue) View.VISIBLE else View.GONE

            if (hasFilterStyleValue) {
                val enabledFilters = enabledFilters
                val hasEnabledFilters = enabledFilters.isNotEmpty()
    
                // When any filter is enabled, a LayerDrawable draws its layers in array order, so
                // the tinted alert icon sits under the alert-variant filter icon. Only the alert
                // icon is tinted here.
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
    
        // Runs even when the filters button is missing, because the pressure button still has to
        // be configured.
        setupParkingPressureButton(activity, !hasFilterStyleValue)
    }


    private fun setActionsAvailable(isAvailable: Boolean) {
        // Dims the action container to 40% and disables price and duration when actions are
        // unavailable.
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

    private fun fetchSnowEmergency() {
        // Skipped entirely when snow emergency is turned off. Otherwise the query uses the map's
        // current visible corners.
        if (!uiParams.isSnowEmergencyEnabled) return

        googleMapHelper.mapBounds.let { mapBounds ->
            viewModel.getSnowEmergency(mapBounds.topLeft, mapBounds.bottomRight)
        }
    }

    /**
     * A null emergency changes nothing on screen. The method also returns early unless the host
     * activity is a MainActivity.
     */
    private fun updateSnowEmergency(snowEmergency: SnowEmergency?) {
        val activity = activity as MainActivity? ?: return
        val binding = mapBinding
        snowEmergency?.let { emergency ->
            if (emergency.displayInAlertCenter) {
                when (emergency.emergencyClass) {
                    // A snow emergency shows the banner text and hides the button. Any other class
                    // shows only the button.
                    EmergencyClass.SNOW_EMERGENCY -> {
                        val snowEmergencyStartDate = emergency.startTimeDate?.let { date ->
                            date.getCustomDateTypeTwo(context = activity)
                        }
                        // An empty title falls back to the generic label followed by the formatted
                        // start date.
                        binding.snowEmergencyView.text = emergency.title.ifEmpty {
                            "${getString(R.string.snow_emergency)} $snowEmergencyStartDate"
                        }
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
                // Emergencies not meant for the alert center hide both the banner and the button.
                binding.snowEmergencyView.visibility = View.GONE
                binding.snowEmergencyButton.visibility = View.GONE
            }
        }
    }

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

    private fun applyParkingPressureState(
        state: ParkingPressureState
    ) {
        parkingPressureState = state
        updateParkingPressureButton()
    }

    private fun showParkingPressureLines(linesResult: LinesResult) {
        // Switches the pressure filter on first. Zoom level then decides between Enabled and
        // Unavailable: when zoomed out the button stays visible but is disabled.
        changeFilters(listOf(Pair(MapFilter.PARKING_PRESSURE, true)))

        if (isCameraZoomedIn()) {
            applyParkingPressureState(ParkingPressureState.Enabled)
        } else {
            applyParkingPressureState(ParkingPressureState.Unavailable)
        }

        // A null or empty segment list leaves the lines already on the map in place. Old lines are
        // cleared only when there are new ones to draw.
        linesResult.segments
            ?.takeIf { it.isNotEmpty() }
            ?.let { segments ->
                googleMapHelper.clearLines()

                // Colours each line by its parking pressure level
                googleMapHelper.displayLines(segments) { linePath ->
                    with(uiParams) {
                        // Pressure 0 to 5 maps to low, 6 to 9 to medium, and 10 or above to high.
                        // For example, p = 7 is medium and p = 12 is high.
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
     * Runs only while the pressure button is visible. mutate() keeps the tint on this drawable
     * from changing other drawables loaded from the same resource.
     */
    private fun updateParkingPressureButton() {
        if (mapBinding.buttonsLayout.parkingPressureButton.isVisible) {
            val ctx = context ?: return
            val drawable = AppCompatResources.getDrawable(
                ctx,
                R.drawable.ic_parking_pressure_30px
            )!!.mutate()

            val primaryIcon100 = uiParams.primaryIcon100


            // Disabled uses a primary-coloured icon on white. Enabled swaps these to a white icon
            // on primary. Unavailable uses a half-transparent primary icon and turns the button
            // off. Loading shows the progress indicator and hides the icon.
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

            // Set after the branch so the icon always gets the freshly tinted drawable.
            mapBinding.buttonsLayout.parkingPressureIcon.setImageDrawable(drawable)
        }
    }

    private fun updateSelectedVehicle(activity: MainActivity, favoriteVehicle: IdentifiedVehicle?) {
        selectedVehicle = favoriteVehicle
        // Without a vehicle, the header shows a translated placeholder instead of a plate.
        headerTitleView?.text = favoriteVehicle?.plate ?: getTranslatedString(2131954539)

        // The label is written only when reservation is not available.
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
        // Updates the delivery-zone filter before applyMapSettings so the settings see the new
        // filter value.
        updateFilter(MapFilter.DELIVERY_ZONES, isDeliveryVehicle)
        applyMapSettings(activity)
    }

    private fun formatGroupLabel(group: LatLonGroup): String {
        val carPark = getTranslatedString(R.string.mpp_application_active_carpark)
        val available = getTranslatedString(R.string.vehicle_available)
        val carNumber = "${group.number}"
        // With group wording enabled a group of 3 reads "<car park> 3 <available>". Without it, it
        // reads "3 <available>".
        return if (uiParams.isMapPosGroupWordingEnabled) {
            "$carPark $carNumber $available"
        } else {
            "$carNumber $available"
        }
    }

    private fun enforceBlockedInvoice() {
        val isUserBlockedLD = flowbirdRepository.accountRepository.isUserBlocked()
        // Only moves the blocked flag from false to true. A null or already-true value is left
        // unchanged.
        if (isBlockedInvoice() && isUserBlockedLD.value == false) {
            isUserBlockedLD.value = true
        }
    }

    private fun openInvoiceHistory(view: View) {
        (activity as? MainActivity)?.openInvoiceHistoryScreen()
    }

    /**
     * Does nothing without a current customer or binding. Fleet members get different text and no
     * pay button.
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

                val invoiceMessage = if (customer.isFleetMember()) {
                    R.string.alert_invoice_registered_with_fleet
                } else {
                    R.string.alert_invoice_text
                }

                invoiceInfoMessage.invoiceMessageText.text = getTranslatedString(invoiceMessage)

                invoiceInfoMessage.btnPayYourInvoice.apply {
                    text = getTranslatedString(R.string.alert_invoice_button)
                    setOnClickListener { openInvoiceHistory(it) }
                    visibility = if (customer.isFleetMember()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun showConfirmDialog(onOkClickAction: (() -> Unit)? = null) {
        // Clears the pending flag before showing the dialog, so a later check does not show it
        // again.
        alertPending = false
        showAlertDialog(
            messageResId = R.string.payment_alert_view_yes_auth_message,
            positiveListener = { dialog, which -> onConfirmDialogOk(onOkClickAction, dialog, which) }
        )
    }

    /**
     * No-op listener for the OK button of the accessible options popup.
     */
    private fun onEmptyDialogClick(dialog: DialogInterface, which: Int) { }

    /**
     * The caller's action runs before the dialog is dismissed.
     */
    private fun onConfirmDialogOk(onOkClickAction: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        onOkClickAction?.invoke()
        dialog.dismiss()
    }


    private var alertPending: Boolean = false

    internal fun setThreatMetrixVisible(visible: Boolean) {
        // Guards access to mapBinding once the view binding has been released.
        if (binding != null) {
            mapBinding.threatMetrixVM.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
