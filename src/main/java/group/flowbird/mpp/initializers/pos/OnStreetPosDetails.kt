/*
 * Builds the details bottom sheet for a selected parking point: a header with close button and
 * swipe handle, a body with title, number, optional background image and either a details web view
 * or an event alert, plus a button area. initPosDetails inflates the body, styles it from the
 * activity's UiParams, then picks between a plain button row and a PMR variant based on the
 * point's PMR user-type flag, and finally hands both views to setContent. The buttons route
 * continue taps to caller-supplied callbacks and route taps to map navigation. The PMR variant
 * also reads and writes the PMR switch preference through the activity's lifecycle scope.
 */
package group.flowbird.mpp.initializers.pos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BottomSheetHeadBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetButtonsBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetButtonsWithPmrBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetFillBinding
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlin.math.abs

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Keeps no fields of its own, so each call inflates fresh bindings and holds no view references
 * between calls.
 */
open class OnStreetPosDetails : PosDetailsInitializer {
    @SuppressLint("InflateParams")
    private fun buildStandardButtons(context: AbstractActivity, pos: Pos, uiParams: UiParams, onPosDetailsContinueClicked: (Pos) -> Unit): View {

        val buttonLayoutBinding =
            OnstreetBottomSheetButtonsBinding.inflate(LayoutInflater.from(context))
        val routeButtonLabel = buttonLayoutBinding.routeButtonLayout.routeButtonLabel
        val routeButtonImage = buttonLayoutBinding.routeButtonLayout.routeButtonImage
        val routeButtonBackground = buttonLayoutBinding.routeButtonLayout.routeButtonBackground
        val routeButton = buttonLayoutBinding.routeButtonLayout.routeButton
        val continueButton = buttonLayoutBinding.continueButton

        val primary100 = uiParams.primary100
        val white100 = uiParams.white100
        val primaryButton100 = uiParams.primaryButton100
        // A null or empty backgroundImage counts as no image, and only then is the row painted
        // white.
        val isImageAvailable = !pos.backgroundImage.isNullOrEmpty()

        if (!isImageAvailable) {
            buttonLayoutBinding.root.setBackgroundColor(white100)
        }

        // The continue button is hidden for the four listed classes, and for any other class it is
        // hidden only when the category is POI. For example, an OFF_STREET point with a non-POI
        // category gets the button, labelled PARK_BUTTON.
        val useParkingButton = when (pos.cls) {
            PosClassType.BUS,
            PosClassType.SERVICE_DAYS,
            PosClassType.EV_CHARGING,
            PosClassType.ACCESSIBLE -> false

            else -> pos.category != PosCategory.POI
        }

        continueButton.visibility = if (useParkingButton) View.VISIBLE else View.GONE

        // Styling runs only when the button is visible, and only if the view is an MButton;
        // otherwise it keeps its layout defaults.
        continueButton.takeIf { it.isVisible }?.apply {
            (this as? MButton)?.let {
                applyColorOnButton(it, primary100)
                applyTextColor(it, primaryButton100)
                text = context.getTranslatedText(
                    if (pos.cls == PosClassType.OFF_STREET) R.string.PARK_BUTTON
                    else R.string.ONSTREET_CONTINUE_BUTTON
                )
                // The blocked state is read once, when the row is built, so a later change does
                // not update the button; a null value counts as not blocked.
                isEnabled = !(context.flowbirdRepository
                    .accountRepository
                    .isUserBlocked()
                    .value ?: false)
                // A listener set further down replaces this one; both pass the same pos to the
                // continue callback.
                setOnClickListener { onPosDetailsContinueClicked(pos) }
            }
        }

        applyTintColorOnImageView(routeButtonImage, primary100)
        applyTextColor(routeButtonLabel, primary100)

        // When navigation is disabled only the background container is hidden; the route button
        // itself is left as inflated.
        if (uiParams.isNavigationToPosEnabled) {
            routeButtonBackground.visibility = View.VISIBLE
            // Builds a bordered drawable from primary100 and white100, so the route control
            // matches the brand colours.
            routeButtonBackground.background =
                UiParamsSetter.getBorderBackgroundDrawable(context, primary100, white100)
            routeButton.setOnClickListener {
                onRouteButtonClick(context, pos)
            }
        } else {
            routeButtonBackground.visibility = View.GONE
        }
        // This assignment runs after the class-based one above and keeps the same class and POI
        // rule.
        continueButton.visibility = if (!useParkingButton) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // This is the listener that remains attached, and it forwards through onContinueClick.
        continueButton.setOnClickListener {
            onContinueClick(onPosDetailsContinueClicked, pos)
        }

        return buttonLayoutBinding.root
    }

    @SuppressLint("InflateParams")
    private fun buildPmrButtons(
        context: AbstractActivity,
        pos: Pos,
        uiParams: UiParams,
        identifiedVehicle: IdentifiedVehicle?,
        posDetailsContinueClicked: (Pos) -> Unit,
        posDetailsPmrContinueClicked: ((Pos) -> Unit)?,
    ): View {
        val buttonLayoutBinding =
            OnstreetBottomSheetButtonsWithPmrBinding.inflate(LayoutInflater.from(context))
        val routeButtonLabel = buttonLayoutBinding.routeButtonLayout.routeButtonLabel
        val routeButtonImage = buttonLayoutBinding.routeButtonLayout.routeButtonImage
        val routeButton = buttonLayoutBinding.routeButtonLayout.routeButton
        val continueButton = buttonLayoutBinding.continueButton


        val black100 = uiParams.black100
        val primary100 = uiParams.primary100
        val white100 = uiParams.white100
        val secondary100 = uiParams.secondary100
        val primaryButton100 = uiParams.primaryButton100

        val isImageAvailable = !pos.backgroundImage.isNullOrEmpty()

        // Route icon and label are white when a background image is present and primary100
        // otherwise.
        val routeColor = if (isImageAvailable) white100 else primary100

        // Unlike the standard row, this root is painted white whether or not there is an image.
        buttonLayoutBinding.root.setBackgroundColor(white100)

        val useParkingButton = when (pos.cls) {
            PosClassType.BUS,
            PosClassType.SERVICE_DAYS,
            PosClassType.EV_CHARGING,
            PosClassType.ACCESSIBLE -> false

            else -> pos.category != PosCategory.POI
        }
        continueButton.visibility = if (useParkingButton) View.VISIBLE else View.GONE


        buttonLayoutBinding.pmrTitle.apply {
            text = context.getTranslatedText(R.string.pmr_launch_hint)
            applyColor(this, black100)
        }

        buttonLayoutBinding.pmrDescription.apply {
            text = context.getTranslatedText(R.string.on_street_parking_details_pmr_info)
            applyColor(this, black100)
        }

        buttonLayoutBinding.pmrSwitch.apply {
            applyColorOnSwitch(
                this,
                black100,
                secondary100,
                white100,
                uiParams.secondary40,
                uiParams.black20
            )

            // Each change is written to preferences. The listener is attached before the coroutine
            // below sets isChecked, so that initial set, if it changes the state, is written back
            // as well.
            setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                onPmrSwitchChanged(
                    context,
                    isChecked
                )
            }
            // Runs in the activity's lifecycle scope and takes only the first emitted preference
            // value, so the switch is set once and is not kept in sync afterwards.
            context.lifecycleScope.launch {
                val isPmrMapDefault = context.sharedPreferences
                    .pmrParkingSwitchEnabled
                    .first()
                val isPmrVehicle =
                    identifiedVehicle?.category == VehicleCategory.PMR.identifier

                // For example, with the preference off but a selected vehicle in the PMR category,
                // the switch starts checked.
                isChecked = isPmrMapDefault || isPmrVehicle
            }
        }


        continueButton.takeIf { it.isVisible }?.apply {
            // This block only runs when the button is already visible, which rules out POI, so
            // this check leaves it visible.
            visibility = if (pos.category == PosCategory.POI) {
                View.GONE
            } else {
                View.VISIBLE
            }
            (this as? MButton)?.let {
                // Like the standard row, the blocked state is read once at build time, with null
                // treated as not blocked.
                isEnabled =
                    !(context.flowbirdRepository.accountRepository.isUserBlocked().value ?: false)

                applyColorOnButton(it, primary100)
                applyTextColor(it, primaryButton100)
                text = context.getTranslatedText(
                    if (pos.cls == PosClassType.OFF_STREET) R.string.PARK_BUTTON
                    else R.string.ONSTREET_CONTINUE_BUTTON
                )
            }

            // The switch is read when the tap happens, not when the row is built.
            setOnClickListener {
                handlePmrContinueClick(
                    buttonLayoutBinding,
                    posDetailsPmrContinueClicked,
                    pos,
                    posDetailsContinueClicked
                )
            }
        }


        applyTintColorOnImageView(routeButtonImage, routeColor)
        applyTextColor(routeButtonLabel, routeColor)

        if (uiParams.isNavigationToPosEnabled) {
            // Here the whole route button is shown or hidden, not just its background.
            routeButton.visibility = View.VISIBLE
            routeButton.setOnClickListener { onRouteClick(context, pos) }
        } else {
            routeButton.visibility = View.GONE
        }

        return buttonLayoutBinding.root
    }

    override fun getHeaderView(
        context: Context,
        pos: Pos?,
        uiParams: UiParams
    ): View {
        val headerBinding = BottomSheetHeadBinding.inflate(LayoutInflater.from(context))
        val closeButton = headerBinding.closeButton
        val swipeHandle = headerBinding.swipeHandle
        val textHandle = headerBinding.textHandle

        textHandle.visibility = View.GONE
        swipeHandle.visibility = View.VISIBLE

        closeButton.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_close_pos_details
            )
        )

        // With a null pos the safe call gives null, isNullOrEmpty returns true, and the header
        // uses the no-image colours.
        val isImageAvailable = !pos?.backgroundImage.isNullOrEmpty()

        // Set color accents
        if (isImageAvailable) {
            // White accents are used over a background image; black50 is used when there is none.
            applyColor(closeButton, uiParams.white100)
            applyColor(swipeHandle, uiParams.white100)
        } else {
            applyColor(swipeHandle, uiParams.black50)
            applyColor(closeButton, uiParams.black50)
        }
        return headerBinding.root
    }

    override fun initPosDetails(
        posDetailsInitData: PosDetailsInitData,
        parkReservationData: ParkReservationData?,
    ) {
        val binding = OnstreetBottomSheetFillBinding
            .inflate(LayoutInflater.from(posDetailsInitData.context))
        val posNumber = binding.header.posNumber
        val posDisplayName = binding.header.primaryText
        val detailsWebView = binding.detailsWebView
        val eventAlert = binding.eventAlert
        val pos = posDetailsInitData.pos
        val withEvent = posDetailsInitData.isWithEvent
        val uiParams = posDetailsInitData.context.uiParams
        val parent = posDetailsInitData.parent
        val isPmrActive = pos.isPMRUserTypeActive

        // The web view is loaded only without an event; with an event the warning alert shows
        // instead.
        if (!withEvent) {
            BaseParkingMapFragment.initWebViewDetails(detailsWebView, pos)
        }

        detailsWebView.apply {
            visibility = if (withEvent) View.GONE else View.VISIBLE
        }
        eventAlert.apply {
            visibility = if (withEvent) View.VISIBLE else View.GONE
        }
        applyTextColor(eventAlert, uiParams.warning100)
        applyTextColor(posDisplayName, uiParams.black100)
        applyTextColor(posNumber, uiParams.black100)

        // The transparent background lets the sheet's background image show through; software
        // rendering is set on the web view.
        detailsWebView.setBackgroundColor(Color.TRANSPARENT)
        detailsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val darkFilter = binding.alphaFilter
        // The dark overlay starts hidden and becomes visible only once a background image URL is
        // present.
        darkFilter.visibility = View.GONE

        pos.backgroundImage?.let { url ->
            val resources = posDetailsInitData.context.resources
            val availableSizes = resources.getIntArray(R.array.availableDisplaySizes)
            val screenWidth = resources.displayMetrics.widthPixels
            // Picks the configured width nearest to the screen. For example, with sizes 480, 720
            // and 1080 and a 1000 px screen, the differences are 520, 280 and 80, so 1080 wins. On
            // a tie the first size in the array is kept.
            val bestFitSize = availableSizes.minByOrNull { abs(it - screenWidth) }!!
            // The chosen size is appended directly to the base URL, giving base + "1080px.png" in
            // the example above.
            val imageUrl = "${url}${bestFitSize}px.png"
            Glide.with(posDetailsInitData.context)
                .load(imageUrl)
                .centerCrop()
                .into(binding.backgroundImage)
            // Over an image the number and title switch from black100 to white100.
            applyTextColor(posNumber, uiParams.white100)
            applyTextColor(posDisplayName, uiParams.white100)
            darkFilter.visibility = View.VISIBLE
        }

        // The sheet height is updated both when content first becomes visible and when loading
        // finishes, so it follows the rendered page. Nothing happens if parent is null.
        detailsWebView.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                parent?.updateHeight()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                parent?.updateHeight()
            }
        }

        val isSmartDelivery = pos.cls == PosClassType.SMART_DELIVERY

        // With numbers enabled the label reads the POS_lbl string, a space, then alternateName or,
        // if that is null, posNumber. It is all caps only for SMART_DELIVERY. The title is set in
        // both branches.
        if (uiParams.isShowPosNumberEnabled) {
            posNumber.apply {
                posNumber.isAllCaps = isSmartDelivery
                text = "${posDetailsInitData.context.getString(R.string.POS_lbl)} ${pos.alternateName ?: pos.posNumber}"
            }
            posDisplayName.text = pos.objectTitle
        } else {
            posNumber.visibility = View.GONE
            posDisplayName.text = pos.objectTitle
        }

        // The PMR row is used only when the point's PMR user type is active, and only that branch
        // receives the selected vehicle and the PMR continue action.
        val content = if (isPmrActive) {
            buildPmrButtons(
                posDetailsInitData.context,
                pos,
                uiParams,
                posDetailsInitData.selectedVehicle,
                posDetailsInitData.continueAction,
                posDetailsInitData.continueAsPmrAction,
            )
        } else {
            buildStandardButtons(posDetailsInitData.context, pos, uiParams, posDetailsInitData.continueAction)
        }

        // Merges the filled body and the chosen button row into the sheet through the
        // initializer's setContent.
        setContent(posDetailsInitData, binding.root, content)
    }

    /**
     * Holds the click handlers shared by both builders.
     */
    private companion object {

        private fun onRouteButtonClick(context: AbstractActivity, pos: Pos) {
            // Opens a driving route to the point's coordinates; the standard row uses this
            // handler.
            NavigationUtils.showGoogleMapsWithRouteTo(
                context,
                pos.objectLatitude,
                pos.objectLongitude,
                NavigationUtils.NavigationMode.DRIVING
            )
        }

        private fun onPmrSwitchChanged(context: AbstractActivity, isChecked: Boolean) {
            // The write runs in the activity's lifecycle scope, so it is dropped if the activity
            // is destroyed first.
            context.lifecycleScope.launch {
                context.sharedPreferences.updatePmrParkingSwitch(isChecked)
            }
        }

        /**
         * Passes pos to the continue callback it is given.
         */
        private fun onContinueClick(continueAction: (Pos) -> Unit, pos: Pos) {
            continueAction(pos)
        }

        private fun OnStreetPosDetails.onRouteClick(
            context: AbstractActivity,
            pos: Pos
        ) {
            // Same driving route as onRouteButtonClick; the PMR row calls this one, and the
            // receiver is not used.
            NavigationUtils.showGoogleMapsWithRouteTo(
                context,
                pos.objectLatitude,
                pos.objectLongitude,
                NavigationUtils.NavigationMode.DRIVING
            )
        }

        private fun handlePmrContinueClick(
            buttonLayoutBinding: OnstreetBottomSheetButtonsWithPmrBinding,
            posDetailsPmrContinueClicked: ((Pos) -> Unit)?,
            pos: Pos,
            posDetailsContinueClicked: (Pos) -> Unit
        ) {
            // A checked switch goes to the PMR callback, and if that callback is null the tap does
            // nothing. An unchecked switch uses the standard continue callback.
            if (buttonLayoutBinding.pmrSwitch.isChecked) {
                posDetailsPmrContinueClicked?.invoke(pos)
            } else {
                onContinueClick(posDetailsContinueClicked, pos)
            }
        }
    }
}
