/*
 * Shows an active parking ticket. The "product" argument string goes to the view model in
 * onCreate, and once the view exists the fragment observes three view-model streams. Parking data
 * fills plate, location, ticket number, the stop section and the extension list, styles the extend
 * and stop buttons and asks the view model to prepare both actions; the prepared data then returns
 * on its own streams and attaches ExtendTicketAction and StopTicketAction to those buttons. The
 * base class reads header, date, price, description and progress views through the overridden
 * getters, each resolved by casting the inflated binding.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingMainOrderInformation
import lordeno.response.model.datablock.options.MppParkingOrderExtensionInformation
import lordeno.response.model.datablock.options.MppParkingOrderStopInformation
import lordeno.response.model.datablock.options.MppParkingSpecificParams

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.TransitParkingActiveDetailsTicketBinding
import group.flowbird.mpp.databinding.TransitTicketDetailBinding
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketAction
import group.flowbird.mpp.ticketActions.hourly.StopTicketAction
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.customview.progressbar.ProgressBarWithText
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.viewmodel.ParkingDetailsTicketViewModel

class ParkingDetailsTicketFragment : CommonActiveTicketDetailsFragment() {


    /**
     * Like the other view getters, this reads through ticketBinding on every access, so it only
     * works while the base class holds the binding inflated in initViewBinding.
     */
    override val layoutTicketToBuy: TransitTicketDetailBinding?
        get() = ticketBinding.layoutTicketHeader

    /**
     * This layout supplies no common details binding, so the value is fixed to null instead of
     * being read from ticketBinding.
     */
    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding? = null

    override val startDateTextView: MTextView?
        get() = ticketBinding.startDate
    override val startDateTitleView: MTextView?
        get() = ticketBinding.startTitle
    override val endDateTextView: MTextView?
        get() = ticketBinding.endDate
    override val endDateTitleView: MTextView?
        get() = ticketBinding.endTitle
    override val priceTitleView: MTextView?
        get() = ticketBinding.priceTitle
    override val totalPriceTextView: MTextView?
        get() = ticketBinding.totalPrice
    override val descriptionTitleView: MTextView?
        get() = ticketBinding.descriptionTitle
    override val descriptionTextView: MTextView?
        get() = ticketBinding.description
    override val rootViewGroup: ViewGroup?
        get() = ticketBinding.ticketRootDetails
    override val purchaseDateTitleView: MTextView?
        get() = ticketBinding.purchaseTitle
    override val purchaseDateTextView: MTextView?
        get() = ticketBinding.purchaseDateTxt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product is set in onCreate so the view model holds it before onViewCreated registers
        // its observers; a missing argument hands null to BoughtProduct.
        viewModel.setProduct(BoughtProduct(arguments?.getString("product")))
    }

    /**
     * Each flag is true only while offline mode hid that button, which lets accessMode show it
     * again when going back online.
     */
    private var extendHiddenOffline = false
    private var stopHiddenOffline = false

    override fun accessMode(isOfflineMode: Boolean) {
        // Only a button that is visible or was hidden by offline mode is toggled, so a button
        // hidden for another reason stays hidden in either mode.
        ticketBinding.transitParkingTicketExtendBtn.apply {
            if (this.isVisible || extendHiddenOffline) {
                extendHiddenOffline = isOfflineMode
                this.visibility = if (!isOfflineMode) View.VISIBLE else View.GONE
            }
        }
        ticketBinding.transitParkingTicketStopBtn.apply {
            if (this.isVisible || stopHiddenOffline) {
                stopHiddenOffline = isOfflineMode
                this.visibility = if (!isOfflineMode) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflating this binding class is what lets the cast in ticketBinding succeed;
        // attachToParent is false, so the view is not added to the container here.
        return TransitParkingActiveDetailsTicketBinding.inflate(inflater, container, false)
    }

    override val progressView: ProgressBarWithText?
        get() = ticketBinding.progressTime

    private fun applyParkingInfo(parkingInfo: MppParkingSpecificParams) {
        applyExtensionsAndMainInfo(
            parkingInfo.extensionsOrderInformation,
            parkingInfo.mainParkingOrderInformation
        )
        applyStopInfo(parkingInfo.stopOrderInformation)
    }

    /**
     * Expression body: returns whichever branch ran, and callers ignore it. The stop divider,
     * title and value show only when stop information exists; a null stopTimeStamp leaves the
     * value text null.
     */
    private fun applyStopInfo(stopOrderInformation: MppParkingOrderStopInformation?) =
        stopOrderInformation?.let {
            ticketBinding.dividerStopTicket.visibility = View.VISIBLE
            ticketBinding.stoppedTicketTitle.visibility = View.VISIBLE
            ticketBinding.stoppedTicketValue.apply {
                visibility = View.VISIBLE
                text =
                    stopOrderInformation.stopTimeStamp?.let { formatDetailsDate(it, this.context) }
            }

        } ?: run {
            ticketBinding.dividerStopTicket.visibility = View.GONE
            ticketBinding.stoppedTicketTitle.visibility = View.GONE
            ticketBinding.stoppedTicketValue.visibility = View.GONE
        }

    private fun applyExtensionsAndMainInfo(
        extensionsInfo: List<MppParkingOrderExtensionInformation>,
        mainTicketInfo: MppParkingMainOrderInformation?
    ) {
        ticketBinding.apply {
            // Clearing first keeps repeated parking-info emissions from stacking rows: two
            // emissions with 3 extensions each leave 3 rows, not 6.
            extensionContainer.removeAllViews()
            if (extensionsInfo.isNotEmpty()) {
                // The additional view is created on the first non-empty extension list and reused
                // on later emissions.
                getAdditionalView().apply {
                    applyMainTicketInformation(mainTicketInformation.root, mainTicketInfo)
                    applyExtensions(extensionContainer, extensionsInfo)
                }
            } else {
                // With no extensions, both the extension list and the main ticket block are
                // hidden.
                extensionContainer.isGone = true
                mainTicketInformation.root.isGone = true
            }


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(ticketBinding.toolbar.root)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
        // every emission rebinds all parking fields.
        viewModel.observeParkingInfoData().observe(viewLifecycleOwner) { parkingInfo ->
            bindParkingParams(parkingInfo)
        }

        // Stop data arrives only after bindParkingParams calls initStopParking, and each emission
        // builds a new StopTicketAction on the same button.
        viewModel.observeInitStop().observe(viewLifecycleOwner) { stopActionData ->
            startStopTicketActions(stopActionData)
        }
        // Extend data follows initExtendParking in bindParkingParams; each emission builds a new
        // ExtendTicketAction on the extend button.
        viewModel.observeInitExtend().observe(viewLifecycleOwner) { extendData ->
            ExtendTicketAction(this@ParkingDetailsTicketFragment, extendData, ticketBinding.transitParkingTicketExtendBtn).initActionsViews()
        }
    }


    /**
     * Accessing this before the binding is inflated, or with another binding type, fails the cast.
     */
    private val ticketBinding: TransitParkingActiveDetailsTicketBinding
        get() = binding as TransitParkingActiveDetailsTicketBinding


    /**
     * Scoped to this fragment, so the product set in onCreate survives configuration changes with
     * the fragment.
     */
    private val viewModel by viewModels<ParkingDetailsTicketViewModel>()

    private fun bindParkingParams(parkingInfo: MppParkingSpecificParams) {
        ticketBinding.transitParkingTicketPlate.text = parkingInfo.vehicle
        ticketBinding.transitParkingTicketLocation.text = parkingInfo.location
        ticketBinding.transitParkingTicketNumber.text = parkingInfo.ticketNumber
        // uiParams supplies the branding colours: the extend button gets a primary100 fill, the
        // stop button a primary100 fill with tertiaryButton100 text.
        uiParams.apply {
            ticketBinding.transitParkingTicketExtendBtn.apply {
                applyColorOnButton(this, uiParams.primary100)
                text = getTranslatedString(R.string.mod_tpay_51)
            }
            // Each button is styled before its init call, since the init calls trigger the streams
            // that attach the actions.
            viewModel.initExtendParking()
            ticketBinding.transitParkingTicketStopBtn.apply {
                applyColorOnButton(this, primary100)
                applyTextColorOnButton(this, tertiaryButton100)
                text = getTranslatedString(R.string.mod_tpay_21)
            }
            viewModel.initStopParking()

         }
        // Stop and extension sections are applied last, after the header texts and buttons.
        applyParkingInfo(parkingInfo)
    }

    private fun initStopAction(data: StopTicketActionsData) {
        StopTicketAction(this, data, ticketBinding.transitParkingTicketStopBtn).initActionsViews()
    }

    private fun getAdditionalView() = additionalView.value

    /**
     * Kotlin lazy is synchronized by default, and the view is built with this fragment on first
     * access.
     */
    private val additionalView = lazy { ControlTransitParkingAdditionalView(this) }

    private fun startStopTicketActions(data: StopTicketActionsData) {
        initStopAction(data)
    }


}
