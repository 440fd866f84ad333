/*
 * Shows the details of one parking order. onViewCreated reads the order id and the origin screen
 * from the arguments, fetches the order through orderRequest, and bindOrderData fills the
 * TicketDetailsBinding views from the returned OrderConfirmationJson. The origin and the order's
 * end date decide read-only mode. That mode, the product type and the session flag are kept in
 * fields, and most binder helpers read them to choose colors and to hide or show actions, so
 * bindOrderData sets them before calling the helpers. NotificationCenter messages can reload the
 * order or refresh its note category, and the options menu offers a PDF download when the origin
 * and branding flags allow it.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TicketDetailsBinding
import group.flowbird.mpp.databinding.TicketDetailsExpansionBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.fragments.checkIfFragmentAttached
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.PaymentSectionFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.TransactionJson
import group.flowbird.mpp.model.order.json.consumedDateHolder
import group.flowbird.mpp.model.order.json.freeDateHolder
import group.flowbird.mpp.model.order.json.getFullAmount
import group.flowbird.mpp.model.order.json.getInitialAmount
import group.flowbird.mpp.model.order.json.initialDurationDateHolder
import group.flowbird.mpp.model.order.json.tableDurationDateHolder
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getCustomDateTypeTwo
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortNotEmptyDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnDetailFiledIcons
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TicketDetailsFragmentSetter
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Open so that a subclass can get and cancel orders from another source through the two protected
 * request methods, and can override initLocation and the three color getters; the rest of the
 * binding flow is private.
 */
open class TicketDetailsFragment : TicketActionFragment() {

    /**
     * Set only when loadOrderById succeeds; onDestroy broadcasts it, so nothing is sent when the
     * order was never loaded through that path.
     */
    private var currentOrderId: String? = null
    /**
     * Assigned in onViewCreated from the origin ordinal argument; as a lateinit it throws if read
     * before that assignment, for example by a menu callback.
     */
    private lateinit var originScreen: OriginScreen
    /**
     * True only when the origin argument is CURRENT_PARKINGS; it selects the consumed duration and
     * amount for START_STOP tickets, the zone badge, the valid-only label and several icon colors.
     */
    private var isSessionTicket: Boolean = false
    /**
     * Set by bindOrderData from its isPostpaid value: true for every HISTORY order and for ended
     * EWALLET_DASHBOARD orders. It hides the cancel and go-to-car actions and switches the tables
     * to the muted palette.
     */
    private var isReadOnly: Boolean = false
    /**
     * Stays HOURLY until setProductType copies the bound order's type; the binder helpers branch
     * on this field rather than on the order passed to them.
     */
    private var productType = ProductType.HOURLY

    override val trackScreenNameResId: Int = R.string.STAT_TICKET_DETAIL

    override val headerStringResId: Int = R.string.TMB_PARKING_SESSION

    /**
     * Null whenever the base binding is null, so every helper reaches its views through a safe
     * call and does nothing when there is no view.
     */
    val ticketDetailsBinding: TicketDetailsBinding?
        get() = binding as TicketDetailsBinding?

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): TicketDetailsBinding {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        return TicketDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes whatever the superclass or the activity put in the menu, so the menu holds only
        // this screen's items.
        menu.clear()
        inflater.inflate(R.menu.fragment_current_parkigs_menu, menu)
        // Only the download item is tinted, with the branding's navigation bar action color;
        // whether it is visible is decided later in onPrepareOptionsMenu.
        val pdfMenuItem: MenuItem? = menu.findItem(R.id.download_ticket)
        pdfMenuItem?.let { item ->
            item.icon?.let { icon ->
                icon.applyTintColorOnDrawable(uiParams.navBarActionColor)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity nothing is bound and no request is made.
        val activity = activity ?: return
        // Null when the argument key is missing, and then no order request is started below.
        val orderId = requireArguments().getString("com.parkeon-mpp.androidapp.order_id")

        // The layout's toolbar becomes the activity toolbar; the host has to be an
        // AbstractActivity for this cast.
        ticketDetailsBinding?.let {
            (activity as AbstractActivity).setDefaultToolbar(it.toolbar.root)
        }

        // The response branch reads originScreen, so it is assigned before the request starts.
        arguments?.let { args ->
            originScreen = OriginScreen.values()[args.getInt("com.parkeon-mpp.androidapp.origin", OriginScreen.HISTORY.ordinal)]
            isSessionTicket = isCurrentParkingsOrigin(args)
        }

        if (orderId != null) {
            // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment
            // is destroyed; failures go to onUnSuccessResponse from the base class.
            val job = lifecycleScope.launch {
                // safeApiCall turns the call into an HttpResult, and the when handles both of its
                // outcomes, Error and Success.
                when (val response = BaseRepository.safeApiCall { orderRequest(orderId) }) {
                     is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                     is HttpResult.Success -> {
                         // A success with a null body binds nothing, but the HISTORY reload below
                         // still runs.
                         response.data?.let {
                             bindOrderData(it)
                         }

                         // For HISTORY the same order is requested a second time through
                         // loadOrderById, which binds it again and also records currentOrderId so
                         // that onDestroy can broadcast it.
                         if (originScreen == OriginScreen.HISTORY) {
                             loadOrderById(orderId)
                         }
                     }
                }
            }
            // The progress bar follows this job's lifetime; the extension is only reachable inside
            // the with block.
            with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
        }


    }

    /**
     * The when has no else branch, so OriginScreen has exactly these three values. Ongoing
     * sessions also need the ongoing-ticket flag: HISTORY with isPDFExportEnabled true shows the
     * item, while CURRENT_PARKINGS with the ongoing flag false hides it.
     */
    override fun setPDFOptionVisibility(menu: Menu) {
        val pdfMenuItem = menu.findItem(R.id.download_ticket)
        pdfMenuItem?.let { item ->
            item.isVisible = when(originScreen) {
                OriginScreen.EWALLET_DASHBOARD, OriginScreen.HISTORY -> {
                    uiParams.isPDFExportEnabled
                }
                OriginScreen.CURRENT_PARKINGS -> {
                    uiParams.isPDFExportEnabled && uiParams.isPDFExportOngoingTicketEnabled
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Visibility is set before the superclass sees the menu; setProductType calls
        // invalidateOptionsMenu, so this runs again once an order is bound.
        setPDFOptionVisibility(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked only for authenticated users.
        if (isUserAuthenticated) {
            trackScreen(getString(R.string.STAT_SCREEN_TICKET_DETAIL))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The tap is consumed and true is returned even when the order id argument is missing and
        // nothing is downloaded.
        if (item.itemId == R.id.download_ticket) {
            val orderId = requireArguments().getString("com.parkeon-mpp.androidapp.order_id")
            if (orderId != null) {
                // The download starts only inside the callback, after the storage permission check
                // has passed.
                runDownloadManagerWithStoragePermissionCheck {
                    downloadTicketPDF(flowbirdRepository.accountRepository.currentCustomer, orderId)
                }
            }
            return true
        } else
            return super.onOptionsItemSelected(item)
    }

    override fun downloadTicketPDF(customer: CustomerModel?, ticketId: String) {
        super.downloadTicketPDF(customer, ticketId)
        // The analytics event is sent only if the fragment is still attached after the base
        // download call.
        checkIfFragmentAttached {
            trackEvent(getString(R.string.STAT_LABEL_DOWNLOAD_TICKET), null)
        }
    }

    /**
     * May run several times for one screen: from onViewCreated, again from loadOrderById, and
     * after reload notifications. Each later call overwrites the earlier one view by view, so its
     * steps set the state they need instead of relying on the layout defaults.
     */
    private fun bindOrderData(result: OrderConfirmationJson) {
        val activity = activity ?: return
        val currentTime = getCurrentTime(ZoneId.of(result.timeZone))
        // An order with no endDate counts as ending now. That is never strictly before the current
        // time, so such an order is not read-only when opened from the dashboard.
        val endDate = result.endDate ?: currentTime
        // Example: from EWALLET_DASHBOARD, an order that ended at 10:00 and is viewed at 11:00
        // gives true. The same order opened from CURRENT_PARKINGS gives false, and any HISTORY
        // order gives true.
        val isPostpaid = when (originScreen) {
            OriginScreen.HISTORY -> {
                true
            }
            else -> {
                endDate < currentTime && (originScreen == OriginScreen.EWALLET_DASHBOARD)
            }
        }
        isReadOnly = isPostpaid

        ticketDetailsBinding?.let { binding ->
            with(binding.cancelSessionButton) {
                // Showing the cancel action needs the ticket to be terminatable and the screen not
                // to be read-only; a null parkingTicket hides it.
                visibility = if (result.parkingTicket?.isTerminatable == true && !isReadOnly) View.VISIBLE
                else View.GONE
                text = getTranslatedString(R.string.TMB_CANCEL_SESSION)
                setOnClickListener {
                    handleCancelButtonClick(result)
                }
            }

            // Shown only when the order has a termination date. The text is the translated prefix,
            // a space, then the date in custom format one, and its text color and background tint
            // are both black50.
            result.terminateDate?.let {
                with(binding.cancelationLabel) {
                    visibility = View.VISIBLE
                    val value = getTranslatedString(R.string.TMB_CANCELATION_DATE)
                    val date = it.getCustomDateTypeOne(context = activity)
                    applyTextColor(uiParams.black50)
                    text = String.format("%s %s", value, date)
                    background.applyTintColorOnDrawable(uiParams.black50)
                }
            }

            // Has to come first: setupNoteField, bindOrderDetails and the button and color choices
            // below all read the productType field.
            setProductType(result.productType)
            setupNoteField(result)
            bindOrderDetails(result)
            // updateStopTime reads isReadOnly, which was set above, to pick its color.
            updateStopTime(result)

            // START_STOP tickets lose only the stop button, HOURLY tickets lose the whole hourly
            // action row, and every other type keeps both.
            when(productType) {
                ProductType.START_STOP -> { hideStopButton(result, binding.stopButton) }
                ProductType.HOURLY -> { hideHourlyButtons(result, binding.extensionButton, binding.stopButton) }
                else -> { }
            }

            // Long-term tickets get black text with warning-colored icons on the go-to-car row;
            // every other type uses the action color for both.
            val (primaryColor, secondaryColor) = when(productType) {
                ProductType.LONG_TERM -> uiParams.black100 to uiParams.warning100
                else -> uiParams.textActionColor to uiParams.textActionColor
            }

            with (binding.goToCarView.root) {
                applyTextColor(primaryColor)
                applyColorTintOnTextViewDrawables(secondaryColor)
            }

            // applyThemeColors runs after this branding setter, so on any view that both touch,
            // the theme colors are the ones that remain.
            TicketDetailsFragmentSetter().setParams(binding, uiParams)
            // The root layout is made visible only here, once an order has been bound.
            binding.ticketDetailsRootLinearLayout.visibility = View.VISIBLE

            applyThemeColors()

            with(binding.documentLinkLayout.viewDocumentLinkLabel) {
                // The invoice link appears only in post-payment countries and only when the ticket
                // carries a non-empty invoice number.
                visibility =
                    if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
                        && result.parkingTicket?.invoiceExternalNumber.isNotNullOrEmpty()) View.VISIBLE
                    else View.GONE

                if (visibility == View.VISIBLE) {
                    applyTextColor(uiParams.textActionColor)
                    val resId = R.drawable.ic_invoice
                    val drawable = AppCompatResources.getDrawable(activity, resId)
                    // The invoice icon is put at the start of the label and tinted with the same
                    // action color as the text.
                    setCompoundDrawablesWithIntrinsicBounds(drawable?.applyTintColorOnDrawable(uiParams.textActionColor), null, null, null)

                    setOnClickListener {
                        onInvoiceClick(result)
                    }
                }
            }

            // The warning message is shown only when the applied period id maps to a known
            // SpecificPeriod, whose message id supplies the text.
            OrderDetails.SpecificPeriod.getById(result.specificPeriodApplied)?.let {
                with(binding.specificPeriodMessage) {
                    warningMessage.text = getTranslatedString(it.messageId)

                    with(warningMessage) {
                        applyTextColor(uiParams.black50)
                    }

                    warningMessage.background.applyTintColorOnDrawable(uiParams.black50)

                    root.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun handleCancelButtonClick(result: OrderConfirmationJson) {
        showCancelPopup(result)
    }

    /**
     * Asks for confirmation before ending the session; the negative button only closes the dialog.
     */
    private fun showCancelPopup(order: OrderConfirmationJson) {
        val activity = activity ?: return
        val popup = Popup(activity, uiParams, R.string.TMB_WARNING)
        popup.setMessage(R.string.TMB_CANCEL_SESSION_QUESTION)
        popup.setNegativeButton(R.string.TMB_ACTION_CANCEL)
        popup.setPositiveButton(R.string.TMB_ACTION_CONFIRM) { di, _ ->
            di.dismiss()
            // The dialog is dismissed before the request starts, and the job runs in the popup's
            // own lifecycle scope with the progress bar attached. Only an error result is handled
            // here; nothing in this method reacts to a successful cancel.
            val job = popup.lifecycleScope.launch {
                val response = BaseRepository.safeApiCall { cancelOrderRequest(order.orderId) }
                if (response is HttpResult.Error) onUnSuccessResponse(response.parkeonApiError)
            }
            with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
        }
        displayDialog(popup)
    }

    private fun onInvoiceClick(order: OrderConfirmationJson) {
        openInvoices(order)
    }

    private fun openInvoices(order: OrderConfirmationJson) {
        with(InvoiceHistorySearchObject) {
            // The shared search object is reset before the document number is set, so no earlier
            // search values carry over to the invoice screen.
            reset()
            setDocumentNumber(order.parkingTicket?.invoiceExternalNumber)
        }

        val itemId = R.id.menu_payment_section
        val fragmentName = PaymentSectionFragment::class.java.canonicalName
        val subFragmentName = InvoiceHistoryFragment::class.java.canonicalName
        // The arguments name the payment section with the invoice history as its sub-screen;
        // notification 5 carries them, together with the payment menu item id, to the listener
        // that switches the bottom navigation.
        val args = AccountListFragment.Companion.createArguments(fragmentName, subFragmentName)
        NotificationCenter.notify(5,
            NoTitleActivity.BottomNavData(itemId, args))
    }

    private fun hideStopButton(result: OrderConfirmationJson, stopButton: Button?) {
        stopButton?.visibility = View.GONE
    }

    private fun hideHourlyButtons(result: OrderConfirmationJson, extensionButton: Button?, stopButton: Button?) {
        // Hides the whole container row that holds the hourly actions, not the individual buttons.
        ticketDetailsBinding?.hourlyActionButtonLinearLayout?.visibility = View.GONE
    }

    /**
     * Hosts other than NoTitleActivity get no title icon.
     */
    private fun setOperatorTitleIcon(operator: InterParkingOperator) {
        (activity as? NoTitleActivity)?.setTitleIcon(operator.getIcon(context))
    }

    private fun bindOrderDetails(result: OrderConfirmationJson) {
        val context = context ?: return

        (InterParkingOperator.getByName(result.theme)).let {
            // getByName gives the non-null operator that setOperatorTitleIcon needs, taken from
            // the order's theme string.
            setOperatorTitleIcon(it)
        }

        ticketDetailsBinding?.let { binding ->
            binding.ticketIdDetailsField.setText(getTranslatedString(R.string.TMB_REFERENCE_ID) + result.orderId)
            // The reference label is joined straight to the order id with no separator. The
            // varioflex field is looked up in the view by id, not through the binding; it repeats
            // the order id for VARIOFLEX and is hidden otherwise.
            view?.findViewById<DetailField>(R.id.varioflex_details_field)?.let { field ->
                if (productType == ProductType.VARIOFLEX) {
                    field.setText(result.orderId)
                } else {
                    field.visibility = View.GONE
                }
            }

            with(binding.vehicleUpdateHeader) {
                setBackgroundColor(uiParams.primary20)
                applyTextColor(uiParams.primary100)
            }

            // The zone-type badge shows only for ongoing sessions with the valid-zone mention
            // enabled; METER tickets get the meter flag and every other type gets the parking
            // flag.
            if (uiParams.isValidZoneMentionEnabled && isSessionTicket) {
                with(binding.ticketTypeIcon) {
                    visibility = View.VISIBLE
                    val resId = if (productType == ProductType.METER) R.drawable.ic_meter_flag
                    else R.drawable.ic_parking_flag
                    setImageDrawable(AppCompatResources.getDrawable(context, resId))
                    applyTintColorOnImageView(uiParams.white100)
                }
            } else {
                binding.ticketTypeIcon.visibility = View.GONE
            }

            updateNoteCategory(result.noteCategory, result.orderId)

            // HOURLY and every unlisted type share the default style: a primary-tinted table with
            // the product and auto-renewal rows hidden. LONG_TERM tints the existing table
            // background with the warning color and shows its product name and auto-renewal row.
            // MINIPARK and VARIOFLEX get a new table drawable tinted with the fixed black10
            // resource color.
            when(productType) {
                ProductType.HOURLY -> {
                    applyDefaultTicketStyle(
                        binding.ticketAutorenewDetailsField,
                        binding.ticketProductDetailField,
                        binding.ticketMainDetailsTableLayout
                    )
                }
                ProductType.LONG_TERM -> {
                    binding.ticketMainDetailsTableLayout.background?.applyTintColorOnDrawable(
                        uiParams.warning100)
                    with(binding.ticketProductDetailField) {
                        visibility = View.VISIBLE
                        setText(result.productType.name)
                    }
                    showAutorenewal(result.isRenewable, result.isAutoRenewal)
                }
                ProductType.MINIPARK, ProductType.VARIOFLEX -> {
                    binding.ticketMainDetailsTableLayout.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bckg_ticket_details_table)
                            ?.applyTintColorOnDrawable(ContextCompat.getColor(requireContext(), R.color.black10))
                    binding.ticketProductDetailField.visibility = View.GONE
                    binding.ticketAutorenewDetailsField.visibility = View.GONE
                }
                else -> {
                    applyDefaultTicketStyle(
                        binding.ticketAutorenewDetailsField,
                        binding.ticketProductDetailField,
                        binding.ticketMainDetailsTableLayout
                    )
                }
            }

            // A null start date leaves the header empty.
            binding.header.root.text = result.startDate?.getMediumDate(context = context)
            updateCarName(result)
            initLocation(result)
            showGoToCarButton(result)
            showTariffStatus(result)

            // Employees never see the payment method row filled here; for them the row keeps
            // whatever visibility it already had.
            val shouldDisplayPaymentMethod = flowbirdRepository.accountRepository.currentCustomer?.category != CustomerCategory.EMPLOYEE
            if (shouldDisplayPaymentMethod) {
                updateBankingCard(result.firstTransaction)
            }

            // bindTicketViews can return early for PARKBEE, but that return only ends
            // bindTicketViews, so the calls after it here still run.
            bindTicketViews(result)
            showTransactionNote(result)
            populateExtensions(result)
            updateFreeTime(result)
            updateFpsWarning(result)
            showValidationCode(result)
            updatePrdbWarning(result)

            if(!uiParams.isVehicleVisibilityEnabled)
                binding.ticketCarNameDetailsField.visibility = View.GONE

            // Bundle.getInt without a default gives 0 when the key is missing, so the range check
            // only guards the array index against values outside OriginScreen.values().
            val originArgInt = arguments?.getInt("com.parkeon-mpp.androidapp.origin")
            val fromHistory = originArgInt != null && (0 until OriginScreen.values().size).contains(originArgInt) &&
                    OriginScreen.values()[originArgInt] == OriginScreen.HISTORY

            // Orders opened from history never show go-to-car, even when showGoToCarButton made it
            // visible.
            if (fromHistory) {
                binding.goToCarView.root.visibility = View.GONE
            }
        }
    }

    /**
     * The support banner depends only on the user's favourite country having a phone number; an
     * empty number is treated the same as no number.
     */
    private fun showSupportPhone(binding: TicketDetailsBinding) {
        val countryData = NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.accountRepository)
        val phoneNumber = countryData?.contact?.phoneNumber.takeIf {
            !it.isNullOrEmpty()
        }
        val shouldDisplayContactLocal = phoneNumber != null

        with(binding.supportRoot.root) {
            visibility = if (!shouldDisplayContactLocal) View.GONE else View.VISIBLE
        }

        if (shouldDisplayContactLocal) {
            with(binding.supportRoot) {
                val contactColor = uiParams.warning100
                // The banner gets a bordered background in the warning color on white, matching
                // its icon and its two texts.
                root.background =
                    UiParamsSetter.getBorderBackgroundDrawable(requireContext(), contactColor, uiParams.white100)
                phoneIcon.applyTintColorOnImageView(contactColor)
                supportTitle.applyTextColor(contactColor)
                supportText.applyTextColor(contactColor)
                // phoneNumber is non-null here because this block runs only when
                // shouldDisplayContactLocal is true.
                root.setOnClickListener { ParkeonUtils.openPhone(requireContext(), phoneNumber!!) }
            }
        }
    }

    /**
     * Replaces the main table with the start-only table, which shows just the start date and time;
     * it is used for PARKBEE sessions that were not opened from history.
     */
    private fun bindStartSession(binding: TicketDetailsBinding, result: OrderConfirmationJson) {
        with (binding.startSessionTable) {
            root.visibility = View.VISIBLE
            binding.ticketMainDetailsTableLayout.visibility = View.GONE
            fromDateStart.text = result.startDate?.getMediumDate(context = requireActivity())
            fromTimeStart.text = result.startDate?.getShortTime(context = requireActivity())
            fromIconStart.setImageResource(R.drawable.ic_calendar)
        }
    }

    /**
     * The stop time is the ticket's PRDB end time, parsed as UTC and shifted to the order's zone.
     * For example, 09:00 UTC with a zone one hour ahead becomes 10:00 and is shown as the medium
     * date followed by the short time.
     */
    private fun updateStopTime(result: OrderConfirmationJson) {
        val activity = activity ?: return

        val hasStopTime = result.parkingTicket?.endTimeFromPRDB.isNotNullOrEmpty()
        val stopDate = result.parkingTicket?.endTimeFromPRDB.getDateFromString()
            ?.utcToOffset(ZoneId.of(result.timeZone))
        val stopTime = "${stopDate?.getMediumDate(context = activity)} ${stopDate?.getShortTime(context = activity)}"

        ticketDetailsBinding?.let { binding ->
            with(binding.stopTimeLabel) {
                // With a stop time, the label is the translated header followed directly by the
                // date. Otherwise the string goes into a format resource, but the label is then
                // hidden below.
                text = if (hasStopTime) {
                    val value = getTranslatedString(R.string.STOP_TIME_HEADER)
                    "$value$stopTime"
                } else {
                    val valueId = R.string.STOP_TIME_BUTTON_STOP
                    val res = getTranslatedString(valueId)
                    res.format(stopTime)
                }

                // The muted secondary color is used only for read-only tickets that are not
                // current sessions; every other case uses the warning color for both the text and
                // the background tint.
                val color = if (!isSessionTicket && isReadOnly)
                    uiParams.secondaryIcon100
                else
                    uiParams.warning100
                applyTextColor(color)
                background.applyTintColorOnDrawable(color)
                visibility = if (hasStopTime) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showTariffStatus(result: OrderConfirmationJson) {
        val context = context ?: return

        // The status row needs the tariff visibility flag and a non-empty order status; a tariff
        // label in parentheses may follow the status text.
        if (uiParams.isTarriffVisibility && !TextUtils.isEmpty(result.orderStatus)) {
            ticketDetailsBinding?.let { binding ->
                binding.ticketStatusDetailField.setText(
                    result.orderStatus + if (result.lastParkingTicketResponse?.tariffLabel != null) " (${result.firstParkingTicketResponse?.tariffLabel})" else ""
                )

                // The second line shows the user-type expiry date, parsed from UTC into the
                // order's zone and formatted as an abbreviated date with the year. If parsing
                // fails the timestamp falls back to 0, the epoch.
                result.lastParkingTicketOrder?.usertypeExpirationDate?.let { usertypeExpirationDate ->
                    val localDateTimeVal = usertypeExpirationDate.getDateFromString()
                    val localDateTime =
                        localDateTimeVal?.utcToOffset(ZoneId.of(result.timeZone))
                    val timestamp = localDateTime?.toInstant()?.toEpochMilli() ?: 0L
                    val dateFormatted = DateUtils.formatDateTime(
                        context, timestamp,
                        (DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL)
                    )

                    val expiredLabel = context.getString(R.string.TMB_EXPIRED_ON)

                    with(binding.ticketStatusDetailField) {
                        setSecondLineText("$expiredLabel $dateFormatted")
                        val currentTime = getCurrentTime(ZoneId.of(result.timeZone))
                        // Green only when the expiry lies strictly after the current time in the
                        // order's zone; an equal, earlier or unparsable date is red.
                        setSecondLineTextColor(
                            ContextCompat.getColor(
                                context,
                                if (localDateTime != null && localDateTime > currentTime)
                                    R.color.green
                                else R.color.red
                            )
                        )
                    }
                } ?: run {
                    // Without an expiration date the whole status row is hidden, even though its
                    // text was set above.
                    binding.ticketStatusDetailField.visibility = View.GONE
                }
            }
        } else {
            ticketDetailsBinding?.ticketStatusDetailField?.visibility = View.GONE
        }
    }

    private fun updatePrdbWarning(result: OrderConfirmationJson) {
        // A null retry flag counts as not retried successfully. A failure with retry null shows
        // the warning, and a failure with retry true hides it.
        ticketDetailsBinding?.prdbWarningLayout?.root?.let { warningView ->
            val shouldDisplayWarning = result.parkingTicket?.isPRDBFailure == true &&
                    result.parkingTicket?.isPRDBRetrySuccess != true
            warningView.visibility = if (shouldDisplayWarning) View.VISIBLE else View.GONE
        }
    }

    /**
     * PARKBEE sessions not opened from history show only the start table and the support banner;
     * the return then skips duration, price, vehicle icons, the valid-only label and the EV
     * fields. Every other case fills the standard table.
     */
    private fun bindTicketViews(result: OrderConfirmationJson) {
        ticketDetailsBinding?.let {
            when(productType) {
                ProductType.PARKBEE -> {
                    if (originScreen != OriginScreen.HISTORY) {
                        bindStartSession(it, result)
                        showSupportPhone(it)
                        return
                    }
                }
                else -> {}
            }
        }

        // Despite its name, showToDateAndStart fills only the start columns; showToDate then fills
        // the end columns from confirmedEndDate.
        showToDateAndStart(requireContext(), result)
        showToDate(requireContext(), result)
        updateDuration(result)
        applyVehicleIcons(result)
        updatePriceText(result)
        updateValidOnlyLabel()
        updateEvFields(result)
    }

    private fun showGoToCarButton(result: OrderConfirmationJson) {
        // The value from the last ticket response takes precedence over the ticket's own value; if
        // both are null the feature counts as off.
        val pedestrianNavigationActive = result.lastParkingTicketResponse?.pedestrianNavigationActive ?:
        result.parkingTicket?.pedestrianNavigationActive ?: false

        // A latitude or longitude of exactly 0.0 counts as unknown, and then the button stays
        // hidden.
        val shouldDisplayGoToCarButton = uiParams.isPedestrianNavigationEnabled &&
                pedestrianNavigationActive && result.area.latitude != 0.0 && result.area.longitude != 0.0 && !isReadOnly

        if (shouldDisplayGoToCarButton) {
            // The click listener is attached only when the button is shown.
            ticketDetailsBinding?.goToCarView?.root?.setOnClickListener {
                onGoToCarClick(result, it)
            }
        }

        ticketDetailsBinding?.goToCarView?.root?.visibility = if (shouldDisplayGoToCarButton) View.VISIBLE else View.GONE
    }

    private fun onGoToCarClick(result: OrderConfirmationJson, view: View) {
        navigateToCar(result, view)
    }

    /**
     * The EV group is visible only for EV orders, but all its values are filled anyway. A missing
     * or non-numeric amount becomes 0f through toFloatOrNull, and a missing charge amount prints
     * as 0 before the unit.
     */
    private fun updateEvFields(result: OrderConfirmationJson) {
        val context = context ?: return
        ticketDetailsBinding?.let {
            it.evViewGroup.visibility = if (result.isEVOrder) View.VISIBLE else View.GONE
            it.consumptionTextView.text = String.format("%s %s", result.lastParkingTicketResponse?.evChargeAmount ?: 0 ,
                getTranslatedString(R.string.EV_UNIT))
            it.evAmountTextView.text = ParkeonUtils.getFormattedOrFreeAmount(context,
                result.lastParkingTicketResponse?.evAmount?.toFloatOrNull() ?: 0f, result.currency)
            it.evFeeTextView.text = String.format("%s %s", getTranslatedString(R.string.EV_FEE_AMOUNT),
                ParkeonUtils.getFormattedOrFreeAmount(context,
                    result.lastParkingTicketResponse?.evFeeAmount?.toFloatOrNull() ?: 0f, result.currency))
            it.feeTextView.text = ParkeonUtils.getFormattedOrFreeAmount(context,
                result.lastParkingTicketResponse?.evFeeAmount?.toFloatOrNull() ?: 0f, result.currency)
            it.totalAmountValue.text = ParkeonUtils.getFormattedOrFreeAmount(context,
                result.lastParkingTicketResponse?.evAmount?.toFloatOrNull() ?: 0f, result.currency)
            it.totalFeeValue.text = String.format("%s %s", getTranslatedString(R.string.EV_FEE_AMOUNT),
                ParkeonUtils.getFormattedOrFreeAmount(context,
                    result.lastParkingTicketResponse?.evFeeAmount?.toFloatOrNull() ?: 0f, result.currency))

            it.chargeTitle.text = getTranslatedString(R.string.TMB_EV_CHARGE_AMOUNT)
            it.totalAmountTitle.text = getTranslatedString(R.string.TMB_TOTAL_FARE)
            it.serviceFeeTitle.text = getTranslatedString(R.string.TMB_EV_SERVICE_FEE)
            it.parkLabel.text = getTranslatedString(R.string.TMB_EV_TOTAL_PAID_PARK_ONLY)
        }
    }

    /**
     * Returns the text and icon for a transaction, or null when neither method nor cardType is
     * set; callers use the null to hide the payment row. An unrecognised PSP value falls back to
     * BANK_CARD, so it shows a formatted masked PAN with the card type's icon. Other methods show
     * their translated name and use the raw method string for the icon.
     */
    private fun getPaymentMethodViewData(transaction: TransactionJson?, isSmall: Boolean = false): Pair<String?, Drawable?>? {
        val method = transaction?.method ?: transaction?.cardType
        return if (method != null) {
            val payment = PaymentMethodType.findByPSP(method) ?: PaymentMethodType.BANK_CARD
            val data = when (payment) {
                PaymentMethodType.PCARD,
                PaymentMethodType.BANK_CARD -> {
                    val cardNumber = PaymentMeansViewInitializer.getFormattedMaskedPan(
                        transaction?.maskedPANNumber,
                        transaction?.pspType,
                        transaction?.cardType,
                        uiParams.isPCardEnabled
                    )
                    cardNumber to transaction?.cardType
                }
                else -> getTranslatedString(payment.displayNameId) to method
            }

            val (textValue, valueMethod) = data
            // Current sessions and read-only tickets use the primary icon color and the rest use
            // the secondary one, which is a different rule from getIconColor.
            val iconColor = if (isSessionTicket || isReadOnly) {
                uiParams.primaryIcon100
            } else {
                uiParams.secondaryIcon100
            }

            val icon = resourceHelper.getPspIcon(
                name = valueMethod,
                color = iconColor,
                iconColor = uiParams.secondaryIcon100,
                isSmall = isSmall
            )

            textValue to icon
        } else
            null
    }

    private fun updateBankingCard(transaction: TransactionJson?) {
        ticketDetailsBinding?.let {
            with(it.ticketBankingCardField) {
                // Without payment data the row is hidden; otherwise the icon, visibility and text
                // are set together.
                getPaymentMethodViewData(transaction)?.let { data ->
                    setLeftImage(data.second)
                    visibility = View.VISIBLE
                    setText(data.first)
                } ?: run {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun updateCarName(result: OrderConfirmationJson) {
        ticketDetailsBinding?.let {
            with(it.ticketCarNameDetailsField) {
                // Plate and label are merged into one line by StringFormatter, and the icon
                // follows the ticket's vehicle category.
                setText(StringFormatter
                    .getCarName(result.parkingTicket?.vehiclePlate,
                        result.parkingTicket?.vehicleLabel,
                        requireContext()))
                setLeftImage(resHelper.getVehicleIcon(result.parkingTicket?.vehicleCategory))
            }
        }
    }

    /**
     * The container is emptied first, so a second bind does not add duplicate rows. The
     * initial-period row is added only when at least one confirmed extension exists, and it goes
     * first: two confirmed extensions give three rows, the initial period, Extended 1 and Extended
     * 2.
     */
    @SuppressLint("SetTextI18n")
    private fun populateExtensions(result: OrderConfirmationJson) {
        ticketDetailsBinding?.let {
            // The host activity serves as the Context for the rows; without one, nothing is built.
            val activity = activity as AbstractActivity? ?: return

            it.llExtenstions.removeAllViews()
            val bindings = buildExtensionBindings(it, result, activity)
            if (bindings.isNotEmpty()) {
                val initialBinding = buildInitialBinding(it, result, activity)
                for (binding in listOf(initialBinding) + bindings) {
                    it.llExtenstions.addView(binding.root)
                }
            }
        }
    }

    private fun buildExtensionBindings(
        rootBinding: TicketDetailsBinding,
        result: OrderConfirmationJson,
        context: Context): List<TicketDetailsExpansionBinding> {

        val uiParams = uiParams
        // Only orders that carry extension data and have the status exactly "confirmed" become
        // rows, and their order in the list sets the numbering.
        val orders = result.orders.filter { it.parkingTicketOrderExtend != null && it.status == "confirmed" }

        return orders.mapIndexed { index, orderJson ->
            val binding = inflateExpansionBinding(result, rootBinding)
            // The payment shown is the transaction with the highest numeric id, with a missing id
            // counting as 0.
            val transaction = orderJson.transactions?.maxByOrNull { it.id?.toInt() ?: 0 }
            // An extension row runs from the previous end time to the new end time, both parsed
            // from UTC into the order's zone.
            val startDate = orderJson.parkingTicketResponse?.previousEndTime
                .getDateFromString()?.run { utcToOffset(ZoneId.of(result.timeZone)) }
            val endDate = orderJson.parkingTicketResponse?.endTime
                .getDateFromString()?.run { utcToOffset(ZoneId.of(result.timeZone)) }
            // Numbering starts at 1: the first extension reads the translated extended label
            // followed by " 1".
            val number = getTranslatedString(R.string.TMB_EXTENDED) + " " + (index + 1)
            // The extension duration is an ISO value shown in short mode; without one the cell is
            // left empty.
            val duration = orderJson.parkingTicketOrderExtend?.duration?.let { IsoUtils.formatDate(it).getShortMode(context) } ?: ""

            with(binding) {
                fromDate.text = startDate?.getCustomDateTypeTwo(context = context)
                fromTime.text = startDate?.getShortTime(context = context)
                toDate.text = endDate?.getCustomDateTypeTwo(context = context)
                toTime.text = endDate?.getShortTime(context = context)
                ticketDetailsExtensionNumber.apply {
                    setTextColor(uiParams.black100)
                    text = number
                }
                ticketDurationTextView.text = duration
                priceTextView.text = ParkeonUtils.getFreeOrAmountLabel(context, orderJson.parkingTicketResponse?.totalAmount, result.currency)

                // Payment details appear only when the transaction has a PSP transaction id and
                // the customer is not an employee. The boolean is the receiver of apply, so inside
                // the block "this" is that flag.
                val isEmployee = flowbirdRepository.accountRepository.currentCustomer?.isEmployee == true
                (transaction?.pspTransactionId != null && !isEmployee).apply {
                    paymentDivider.divider.visibility = if (this) View.VISIBLE else View.GONE
                    cardIcon.visibility = if (this) View.VISIBLE else View.GONE
                    cardNumber.visibility = if (this) View.VISIBLE else View.GONE
                    cardLabel.visibility = if (this) View.VISIBLE else View.GONE

                    if (this) {
                        getPaymentMethodViewData(transaction)?.let {
                            cardNumber.text = it.first
                            cardIcon.setImageDrawable(it.second)
                        }
                    }
                }
            }

            binding
        }
    }

    private fun buildInitialBinding(
        rootBinding: TicketDetailsBinding,
        result: OrderConfirmationJson,
        context: Context) : TicketDetailsExpansionBinding {

        val uiParams = uiParams
        // The initial period runs from the order start to initialEndDate and uses the initial
        // duration. Its amount comes from getInitialAmount for the first transaction's PSP type,
        // and its payment part follows the same rule as the extension rows.
        with(inflateExpansionBinding(result, rootBinding)) {
            val transaction = result.firstTransaction
            val startDate = result.startDate
            val endDate = result.initialEndDate
            val label = getTranslatedString(R.string.TMB_INITIAL_PERIOD)
            val duration = result.initialDurationDateHolder.getShortMode(context)

            with(this) {
                fromDate.text = startDate?.getCustomDateTypeTwo(context = context)
                fromTime.text = startDate?.getShortTime(context = context)
                toDate.text = endDate?.getCustomDateTypeTwo(context = context)
                toTime.text = endDate?.getShortTime(context = context)
                ticketDetailsExtensionNumber.apply {
                    setTextColor(uiParams.black100)
                    text = label
                }
                ticketDurationTextView.text = duration
                priceTextView.text = ParkeonUtils.getFreeOrAmountLabel(context,
                    result.getInitialAmount(flowbirdRepository, PaymentMethodType.findByPSP(transaction?.pspType)),
                    result.currency)

                val isEmployee = flowbirdRepository.accountRepository.currentCustomer?.isEmployee == true
                (transaction?.pspTransactionId != null && !isEmployee).apply {
                    paymentDivider.divider.visibility = if (this) View.VISIBLE else View.GONE
                    cardIcon.visibility = if (this) View.VISIBLE else View.GONE
                    cardNumber.visibility = if (this) View.VISIBLE else View.GONE
                    cardLabel.visibility = if (this) View.VISIBLE else View.GONE

                    if (this) {
                        getPaymentMethodViewData(transaction)?.let {
                            cardNumber.text = it.first
                            cardIcon.setImageDrawable(it.second)
                        }
                    }
                }
            }

            return this
        }
    }

    /**
     * Each row is inflated against the root for its layout params but is not attached;
     * populateExtensions adds it. Values get black100 text and labels get black50.
     */
    private fun inflateExpansionBinding(result: OrderConfirmationJson, binding: TicketDetailsBinding) : TicketDetailsExpansionBinding {
        val container = binding.llExtenstions
        val uiParams = uiParams
        with(TicketDetailsExpansionBinding.inflate(layoutInflater, binding.root, false)) {
            val icons = resHelper.getIconIdsForTable(result.productType, result.vehicleCategory)
            // Icon ids are matched by position to the from, to, duration and fares icons, so the
            // table has to supply at least four ids.
            listOf(fromIcon, toIcon, durationIcon, faresIcon).forEachIndexed() { index, view ->
                with(view) {
                    setImageResource(icons[index])
                    applyTintColorOnImageView(getIconColor())
                }
            }

            listOf(fromDate, fromTime, toDate, toTime, ticketDurationTextView, priceTextView,
                cardNumber).forEach { it.applyTextColor(uiParams.black100) }
            listOf(ticketDetailsFromLabel, ticketDetailsToLabel, ticketDetailsDurationLabel,
                ticketDetailsFaresLabel, cardLabel).forEach { it.applyTextColor(uiParams.black50) }

            return this
        }
    }

    private fun showValidationCode(result: OrderConfirmationJson) {
        // The field is found by id in the view; it is hidden when the validation code is null or
        // empty and shown with the code otherwise.
        view?.findViewById<DetailField>(R.id.varioflex_details_validation_code_field)?.let { field ->
            val validationCode = result.lastParkingTicketOrder?.validationCode

            if (TextUtils.isEmpty(validationCode)) {
                field.visibility = View.GONE
            } else {
                field.setText(validationCode)
                field.visibility = View.VISIBLE
            }
        }
    }

    private fun updateFreeTime(result: OrderConfirmationJson) {
        val context = context ?: return
        ticketDetailsBinding?.ticketFreeTimeTextView?.root?.let {
            val freeTimeDateHolder = result.freeDateHolder
            // Free time shows only when the holder is not empty and lasts more than one minute: 60
            // seconds stays hidden, while 61 seconds shows in the success color.
            val isFreeTimeAvailable = freeTimeDateHolder.durationInSeconds > 60
            val shouldShowFreeTime = !freeTimeDateHolder.isEmpty && isFreeTimeAvailable

            if (shouldShowFreeTime) {
                it.applyTextColor(uiParams.success100)
                val value =
                    String.format(getString(R.string.TM_TICKET_DETAILS_FREE_TIME),
                        getTranslatedString(R.string.TMB_FREE_TIME),
                        freeTimeDateHolder.getShortMode(context)
                    )

                it.text = value

                val hasBeenSet = it.text.isNotEmpty()
                if (hasBeenSet) {
                    it.background.applyTintColorOnDrawable(uiParams.success100)
                    it.applyTextColor(uiParams.success100)
                    val hasDrawable = it.layoutParams is ViewGroup.MarginLayoutParams
                }
            }
            it.visibility = if (shouldShowFreeTime) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun updateFpsWarning(result: OrderConfirmationJson) {
        ticketDetailsBinding?.fpsWarningTextView?.root?.let {
            it.applyTextColor(uiParams.error100)
            // mutate() gives this view its own drawable state, so the error tint does not spread
            // to other views that share the same drawable.
            it.background.mutate().applyTintColorOnDrawable(uiParams.error100)
            it.text = getTranslatedString(R.string.TM_FPS_NOTIFICATION_MESSAGE)

            // Colors and text are set on every call, but the warning shows only with the FPS
            // feature on, FPS active on the order and hideLegalInformation explicitly false; a
            // null flag hides it.
            val shouldShowFps = uiParams.isFPSEnabled && result.isFpsActive &&
                    result.lastParkingTicketResponse != null &&
                    result.lastParkingTicketResponse?.hideLegalInformation != null &&
                    result.lastParkingTicketResponse?.hideLegalInformation == false

            it.visibility = if (shouldShowFps) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun showToDateAndStart(context: Context, result: OrderConfirmationJson) {
        // Without a start date the start cells keep their previous text.
        result.startDate?.let { startDate ->
            ticketDetailsBinding?.let { binding ->
                binding.fromDate.text = startDate.getCustomDateTypeTwo(context = requireActivity())
                binding.fromTime.text = startDate.getShortTime(context = context)
            }
        }
    }

    private fun showToDate(context: Context, result: OrderConfirmationJson) {
        // The end shown is the confirmed end date; a null date clears both end cells.
        val endDate: OffsetDateTime? = result.confirmedEndDate
        ticketDetailsBinding?.run {
            toDate.text = endDate?.getCustomDateTypeTwo(context = context)
            toTime.text = endDate?.getShortTime(context = context)
        }
    }

    private fun updateDuration(result: OrderConfirmationJson) {
        val context = context ?: return
        val productType = result.productType
        // An ongoing START_STOP session shows the time consumed so far; every other case shows the
        // table duration. The local productType comes from the order and shadows the field.
        ticketDetailsBinding?.ticketDurationTextView?.text = if (isSessionTicket && productType == ProductType.START_STOP) {
            getShortNotEmptyDate(context, result.consumedDateHolder)
        } else {
            result.tableDurationDateHolder.getShortMode(context)
        }
    }

    private fun updatePriceText(result: OrderConfirmationJson) {
        ticketDetailsBinding?.priceTextView?.let {
            val productType = result.productType
            val currency = result.currency

            // Ongoing START_STOP sessions show the full amount, with the currency placed by
            // adaptCurrencyPositionToSymbol. All other tickets fall through to the when below.
            it.text = if (isSessionTicket && productType == ProductType.START_STOP) {
                /// Consumed amount for start/stop tickets
                ParkeonUtils.adaptCurrencyPositionToSymbol(
                    result.getFullAmount(
                        flowbirdRepository,
                        PaymentMethodType.findByPSP(result.lastOrder?.transactions?.maxBy {
                            it.id?.toInt() ?: 0
                        }?.pspType)
                    ),
                    currency
                )
            } else {
                /// Display total session fare
                when {
                    // Branches are tried in order. An unresolved PRDB failure shows the
                    // fare-unavailable text first. Then a terminated non-ARRIVE ticket in
                    // post-payment shows the pending-amount text. Anything else shows the amount,
                    // or the free label.
                    result.parkingTicket?.isPRDBFailure == true &&
                            result.parkingTicket?.isPRDBRetrySuccess != true ->
                        getTranslatedString(R.string.TM_INVOICE_LABEL_FARE_NOT_PRDB_RESPONSE)
                    result.parkingTicket?.isTerminated == true && productType != ProductType.ARRIVE && isPostPayment -> {
                        val symbol = currency?.symbol
                        when {
                            // With a symbol such as "€" the text becomes "€ " followed by the
                            // pending-amount text; without one, the text alone.
                            symbol.isNullOrEmpty() -> getTranslatedString(R.string.TMB_PENDING_AMOUNT_LEAVINGTIME)
                            else -> "$symbol " + getTranslatedString(R.string.TMB_PENDING_AMOUNT_LEAVINGTIME)
                        }
                    }
                    else -> {
                        ParkeonUtils.getFreeOrAmountLabel(
                            requireActivity(),
                            result.getFullAmount(
                                flowbirdRepository,
                                PaymentMethodType.findByPSP(
                                    result.lastOrder?.transactions?.maxBy { it.id?.toInt() ?: 0 }?.pspType
                                )
                            ),
                            currency
                        )
                    }
                }
            }
        }
    }

    private fun updateValidOnlyLabel() {
        ticketDetailsBinding?.validOnlyLabel?.let {
            // Shown only for current sessions while the valid-zone mention is enabled.
            it.visibility = if(isSessionTicket && uiParams.isValidZoneMentionEnabled)
                View.VISIBLE
            else
                View.GONE
        }
    }

    private fun applyThemeColors() {
        // Example: for a read-only ticket, detail icons get secondaryIcon100 and the table is
        // tinted white100, values are black100, labels black50 and table icons secondaryIcon100.
        // Otherwise values, labels and icons are all white100, and the table keeps the tint set
        // earlier, because it is tinted here only in read-only mode.
        val (tableIconColor, tableColor) = getTableIconsColors()
        val (textColorBlack, woTextColor, blackLabelColor) = getTableColors()

        ticketDetailsBinding?.let { binding ->
            with(binding) {
                ticketIdDetailsField.applyColorOnDetailFiledIcons(tableIconColor)
                varioflexDetailsField?.applyColorOnDetailFiledIcons(tableIconColor)
                ticketCarNameDetailsField?.applyColorOnDetailFiledIcons(tableIconColor)
                ticketStatusDetailField?.applyColorOnDetailFiledIcons(tableIconColor)
                ticketProductDetailField?.applyColorOnDetailFiledIcons(tableIconColor)
                noteCategoryField?.applyColorOnDetailFiledIcons(tableIconColor)
                ticketAutorenewDetailsField?.applyColorOnDetailFiledIcons(tableIconColor)
                redeemCodeDetailsField?.applyColorOnDetailFiledIcons(tableIconColor)
                ticketNoteField?.applyColorOnDetailFiledIcons(tableIconColor)

                if (isReadOnly) {
                    ticketMainDetailsTableLayout.background
                        ?.applyTintColorOnDrawable(tableColor)
                }

                fromIcon.applyTintColorOnImageView(blackLabelColor)
                durationIcon.applyTintColorOnImageView(blackLabelColor)
                faresIcon.applyTintColorOnImageView(blackLabelColor)
                toIcon.applyTintColorOnImageView(blackLabelColor)
                consumptionIcon.applyTintColorOnImageView(blackLabelColor)
                totalFeeIcon.applyTintColorOnImageView(blackLabelColor)

                fromDate.applyTextColor(textColorBlack); fromTime.applyTextColor(textColorBlack)
                toDate.applyTextColor(textColorBlack);  toTime.applyTextColor(textColorBlack)
                priceTextView.applyTextColor(textColorBlack)
                ticketDurationTextView.applyTextColor(textColorBlack)
                consumptionTextView.applyTextColor(textColorBlack)
                evFeeTextView.applyTextColor(textColorBlack)

                totalAmountValue.applyTextColor(textColorBlack)
                totalFeeValue.applyTextColor(textColorBlack)
                totalAmountTitle.applyTextColor(textColorBlack)

                evAmountTextView.applyTextColor(textColorBlack)
                feeTextView.applyTextColor(textColorBlack)

                parkLabel.applyTextColor(woTextColor)
                chargeTitle.applyTextColor(woTextColor)
                serviceFeeTitle.applyTextColor(woTextColor)
                totalAmountTitle.applyTextColor(woTextColor)
                ticketDetailsDurationLabel.applyTextColor(woTextColor)
                ticketDetailsToLabel.applyTextColor(woTextColor)
                ticketDetailsFromLabel.applyTextColor(woTextColor)
                ticketDetailsFaresLabel.applyTextColor(woTextColor)

                with(startSessionTable) {
                    root.background?.applyTintColorOnDrawable(tableColor)
                    fromIconStart.applyTintColorOnImageView(blackLabelColor)
                    ticketDetailsFromLabelStart.applyTextColor(woTextColor)
                    fromDateStart.applyTextColor(textColorBlack)
                    fromTimeStart.applyTextColor(textColorBlack)
                }

                // The cancel button gets an outline and text in the error color.
                cancelSessionButton.setStrokeColor(UiParamsSetter.getOutlinedColorStateList(uiParams.error100))
                UiParamsSetter.getOutlinedColorStateList(uiParams.error100)
                    .let { cancelSessionButton.setTextColor(uiParams.error100) }
            }
        }

        // Editable START_STOP tickets then get primary button colors over the table, and PARKBEE
        // start tables get black100. These run last, so they override the generic palette above.
        if (!isReadOnly) {
            when (productType) {
                ProductType.START_STOP -> applyPrimaryColors()
                ProductType.PARKBEE -> {
                    val black100 = uiParams.black100
                    applyStartSessionColors(black100, black100, black100)
                }
                else -> {}
            }
        }
    }

    /**
     * The first-line place fills the address template with the city, the POS address prefixed by a
     * space and two empty values, then trims the result. A non-blank space replaces it with the
     * translated zone label and that space. The operator in parentheses is added when that option
     * is on and the operator is not blank.
     */
    open fun initLocation(orderDetails: OrderConfirmationJson) {
        val context = context ?: return
        val place = getString(R.string.ADDRESS_TEMPLATE_WITHOUT_COORDINATES)
            .format(orderDetails.city.orEmpty(), "",
                orderDetails.lastParkingTicketOrder?.posAddress?.let { " $it" }.orEmpty(),
                ""
            ).trim()

        val placeWithZone = orderDetails.lastParkingTicketOrder?.space?.takeIf { it.isNotBlank() }?.let {
            "${getTranslatedString(R.string.TM_PAIN_POINT_ZONE_LEFT)}: ${orderDetails.lastParkingTicketOrder?.space}"
        } ?: place

        val secondLineWithOperator = "${placeWithZone.trimEnd()}${if (uiParams.isOperatorNameDisplayEnabled &&
                orderDetails.operator.isNotNullOrBlank())" (${orderDetails.operator})" else ""}"

        // The label keeps a trailing space; a null area label means the location row is not
        // filled.
        val areaLabel = orderDetails.area.label?.let { "$it " }
        // The row is filled only when hidePos is not true, the city-and-address place is not blank
        // and an area label exists.
        val whitenedHidePos = orderDetails.lastParkingTicketResponse?.hidePos ?: false

        if (!whitenedHidePos && place.isNotBlank() && areaLabel != null) {
            // A non-blank alternate POS name takes precedence over the area's zone number.
            val whitenedZoneNumber = with(orderDetails.lastParkingTicketOrder?.posAlternateName) {
                if (this == null || isBlank())
                    orderDetails.area.zoneNumber
                else
                    orderDetails.lastParkingTicketOrder?.posAlternateName
            }

            // Example: with zone code display on, zone "12" and label "Centre", the first line is
            // the translated zone prefix with 12, and "Centre " follows on a second line.
            val finalPlace = if (uiParams.isZoneCodeDisplay && whitenedZoneNumber.isNotNullOrBlank())
                "${getTranslatedString(R.string.ID_ZONE)} $whitenedZoneNumber\n$areaLabel"
            else
                areaLabel

            ticketDetailsBinding?.ticketLocationDetailsField?.let { field ->
                lifecycleScope.launch {
                    showLocationDetails(orderDetails, context, this@TicketDetailsFragment, field)
                }
                field.setText(finalPlace)
                field.visibility = View.VISIBLE
                field.setSecondLineText(secondLineWithOperator)
            }
        }
    }

    /**
     * Secondary only for read-only tickets that are not current sessions. The same color tints the
     * location icon and the extension row icons.
     */
    open fun getIconColor() = if (!isSessionTicket && isReadOnly) {
        uiParams.secondaryIcon100
    } else {
        uiParams.primaryIcon100
    }

    /**
     * The triple is value text color, label text color and icon tint, in the order
     * applyThemeColors destructures it.
     */
    open fun getTableColors() : Triple<Int, Int, Int> =
        with(uiParams) {
            if (isReadOnly) {
                return Triple(black100, black50, secondaryIcon100)
            }

            return Triple(white100, white100, white100)
        }

    /**
     * The pair is detail-field icon color, then table background tint.
     */
    open fun getTableIconsColors() : Pair<Int, Int> =
        with(uiParams) {
            if (isReadOnly) Pair(secondaryIcon100, white100)
            else Pair(primaryIcon100, primary100)
        }

    private fun showAutorenewal(isRenewableTicket: Boolean, autoRenewal: Boolean) {
        // Only renewable tickets show the row; its action text reads yes-automatically when
        // auto-renewal is on and no otherwise.
        ticketDetailsBinding?.ticketAutorenewDetailsField?.let { view ->
            view.visibility = if (isRenewableTicket) View.VISIBLE else View.GONE

            if (isRenewableTicket) {
                with(view) {
                    setActionInclude(R.layout.ticket_action_include)
                    val actionTextView = findViewById<TextView>(R.id.action_text_view)
                    actionTextView?.let {
                        if (autoRenewal) {
                            it.text = getTranslatedString(R.string.TMB_YES_AUTOMATICALLY)
                        } else {
                            it.text = getTranslatedString(R.string.TMB_NO)
                        }
                    }
                }
            }
        }
    }

    private fun applyVehicleIcons(result: OrderConfirmationJson) {
        val context = context ?: return

        // The four ids are used at positions 0 to 3 as the from, to, duration and fares icons; a
        // drawable that cannot be resolved leaves the previous icon in place.
        val icons = resHelper.getIconIdsForTable(result.vehicleCategory)

        ticketDetailsBinding?.apply {
            AppCompatResources.getDrawable(context, icons[0])?.apply { fromIcon.setImageDrawable(this) }
            AppCompatResources.getDrawable(context, icons[1])?.apply { toIcon.setImageDrawable(this) }
            AppCompatResources.getDrawable(context, icons[2])?.apply { durationIcon.setImageDrawable(this) }
            AppCompatResources.getDrawable(context, icons[3])?.apply { faresIcon.setImageDrawable(this) }
        }
    }

    /**
     * The parameters are the icon tint, the label text color and the value text color, in that
     * order.
     */
    private fun applyStartSessionColors(tableIconColor: Int, tableLabelTextColor: Int, tableTextColor: Int) {
        ticketDetailsBinding?.startSessionTable?.let {
            with(it) {
                fromIconStart.applyTintColorOnImageView(tableIconColor)

                ticketDetailsFromLabelStart.applyTextColor(tableLabelTextColor)

                fromDateStart.applyTextColor(tableTextColor)
                fromTimeStart.applyTextColor(tableTextColor)
            }
        }
    }

    private fun applyPrimaryColors() {
        ticketDetailsBinding?.let {
            val primaryButton100 = uiParams.primaryButton100
            with(it) {
                // The table is tinted primary100, while every icon, label and value in it gets
                // primaryButton100.
                ticketMainDetailsTableLayout.background?.applyTintColorOnDrawable(uiParams.primary100)
                validOnlyLabel.applyTextColor(primaryButton100)
                fromIcon.applyTintColorOnImageView(primaryButton100)
                ticketDetailsFromLabel.applyTextColor(primaryButton100)
                fromDate.applyTextColor(primaryButton100)
                fromTime.applyTextColor(primaryButton100)
                toIcon.applyTintColorOnImageView(primaryButton100)
                ticketDetailsToLabel.applyTextColor(primaryButton100)
                toDate.applyTextColor(primaryButton100)
                toTime.applyTextColor(primaryButton100)
                durationIcon.applyTintColorOnImageView(primaryButton100)
                ticketDurationTextView.applyTextColor(primaryButton100)
                ticketDetailsDurationLabel.applyTextColor(primaryButton100)
                faresIcon.applyTintColorOnImageView(primaryButton100)
                ticketDetailsFaresLabel.applyTextColor(primaryButton100)
                priceTextView.applyTextColor(primaryButton100)
            }
        }
    }

    private fun setProductType(type: ProductType) {
        productType = type
        // Invalidating makes the menu be prepared again, so the PDF visibility is recomputed once
        // the type is known.
        activity?.invalidateOptionsMenu()
    }

    private fun showNoteCategory(category: NoteCategory) {
        ticketDetailsBinding?.noteCategoryField?.let {
            // The icon is tinted with primary100 and the text is the category's translated title;
            // notification 44 also calls this to show a newly chosen category.
            it.setLeftImage(resourceHelper.getNoteCategoryIcon(category, uiParams.primary100))
            it.setText(getTranslatedString(category.titleId))
        }
    }

    private fun updateNoteCategory(category: NoteCategory, orderId: String) {
        ticketDetailsBinding?.noteCategoryField?.let { field ->
            field.visibility = if (uiParams.isAddNoteCategoryEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (field.visibility == View.VISIBLE) {
                field.setRightImage(R.drawable.ic_edit_note)
                showNoteCategory(category)
                field.setOnClickListener {
                    openNoteCategoryList(orderId)
                }
            }
        }
    }

    private fun applyDefaultTicketStyle(autorenewField: DetailField?, productField: DetailField?, backgroundTicketDataView: View?) {
        backgroundTicketDataView?.run {
            // A new table drawable is tinted primary100; the product and auto-renewal rows are
            // then hidden.
            background = AppCompatResources.getDrawable(context, R.drawable.bckg_ticket_details_table)
                    ?.applyTintColorOnDrawable(uiParams.primary100)
        }
        productField?.visibility = View.GONE
        autorenewField?.visibility = View.GONE
    }

    private fun loadOrderById(orderId: String) {
        // Called for HISTORY orders and on reload notifications. A success with a body records
        // currentOrderId and binds again, a null body does nothing, and an error shows an alert
        // whose confirm button leaves the screen through back navigation.
        val job = lifecycleScope.launch {
            val response = BaseRepository.safeApiCall {
                orderRequest(orderId)
            }

            if (response is HttpResult.Success) {
                val data = response.data ?: return@launch
                currentOrderId = data.orderId
                bindOrderData(data)
            } else if (response is HttpResult.Error) {
                showAlertDialog(R.string.AF_OPS, response.parkeonApiError.messageId, positiveOnClick = { di, _ ->
                    di.dismiss()
                    activity?.onBackPressed()
                })
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /** Loads the order shown here; a subclass may read it from elsewhere. */
    protected open suspend fun orderRequest(orderId: String): Response<OrderConfirmationJson> = Rest.getOrderById(orderId)

    /** Ends the running session of the order. */
    protected open suspend fun cancelOrderRequest(orderId: String): Response<Void> = Rest.cancelConnectionOngoingSession(orderId)

    private fun isCurrentParkingsOrigin(orderKeyExtras: Bundle): Boolean =
        OriginScreen.values()[orderKeyExtras.getInt("com.parkeon-mpp.androidapp.origin", 0)] == OriginScreen.CURRENT_PARKINGS

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // Ids 21 and 45 carry an order id string and load that order, which may replace the one
        // shown; id 44 carries a NoteCategory. Other ids reach only the superclass.
        when (id) {
            21, 45 -> (obj as String?)?.let { orderId -> this.loadOrderById(orderId) }
            44 -> showNoteCategory(obj as NoteCategory)
        }
    }

    override fun onDestroy() {
        // Broadcasts id 17 with the last order loaded by loadOrderById, before the base class is
        // destroyed.
        currentOrderId?.let {
            NotificationCenter.notify(17, it)
        }
        super.onDestroy()
    }

    // region Go to car
    private fun navigateToCar(result: OrderConfirmationJson, view: View) {
        // Tracks the pedestrian navigation event, then passes the area coordinates to
        // NavigationUtils to show a route.
        activity?.let {
            val trackEventLabel = getString(R.string.STAT_LABEL_PEDESTRIAN_NAVIGATION)
            trackEvent(trackEventLabel, null)
            NavigationUtils.showGoogleMapsWithRouteTo(it, result.area.latitude, result.area.longitude)
        }
    }
    // endregion

    companion object {
        /**
         * The keys have to match those read in onViewCreated and onOptionsItemSelected. The id is
         * shortened by getShortId and the origin is stored as an ordinal, so reordering
         * OriginScreen changes what stored arguments mean.
         */
        fun createArguments(orderId: String, originScreen: OriginScreen) = bundleOf(
            "com.parkeon-mpp.androidapp.order_id" to orderId.getShortId(),
            "com.parkeon-mpp.androidapp.origin" to originScreen.ordinal
        )

        /** The location row shows the icon of the order's zone class (on-street or off-street). */
        fun showLocationDetails(order: OrderConfirmationJson, context: Context, fragment: TicketDetailsFragment, field: DetailField) {
            // The last ticket order's class takes precedence over the response's; anything other
            // than OFF_STREET, null included, gets the on-street icon.
            val posClass = order.lastParkingTicketOrder?.posClass ?: order.lastParkingTicketResponse?.posClass
            val iconId = if (posClass == PosClassType.OFF_STREET) R.drawable.ic_off_street_parking_type else R.drawable.ic_on_street_parking_type
            field.setLeftImage(AppCompatResources.getDrawable(context, iconId)?.applyTintColorOnDrawable(fragment.getIconColor()))
        }
    }

    private fun showTransactionNote(orderDetails: OrderConfirmationJson) {
        if (uiParams.isTransactionNotesEnabled) {
            // An empty note shows a placeholder and the add label, while a note shows its text and
            // the edit label. The note, or an empty string, is then pushed into the account
            // repository's current-note stream.
            ticketDetailsBinding?.ticketNoteField?.let { detailField ->
                detailField.setText(
                    if (orderDetails.note.isNullOrEmpty()) getTranslatedString(R.string.TM_TRANSACTION_NOTE)
                    else orderDetails.note
                )
                (detailField.actionView as TextView?)?.text =
                    getTranslatedString(
                        if (orderDetails.note.isNullOrEmpty()) R.string.TMB_ADD_NOTE_BUTTON
                        else R.string.TMB_EDIT_NOTE_BUTTON
                    )
                flowbirdRepository.accountRepository.currentTransactionNote.onNext(orderDetails.note.orEmpty())
            }
        }
    }

    private fun setupNoteField(orderDetails: OrderConfirmationJson) {
        if (uiParams.isTransactionNotesEnabled) {
            // Only shows and wires the field; its text comes later from showTransactionNote inside
            // bindOrderDetails.
            ticketDetailsBinding?.ticketNoteField?.let {
                it.setOnClickListener { openEditNote(orderDetails) }
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun openEditNote(orderDetails: OrderConfirmationJson) {
        // The edit screen receives the order id and the current note.
        screenManager?.goToFragment(
            EditNoteToTransactionFragment::class.java.canonicalName,
            EditNoteToTransactionFragment.createArguments(orderDetails.orderId, orderDetails.note),
            false)
    }

    // region Add note category to session
    private fun openNoteCategoryList(orderId: String) {
        // Opens the category list for this order id.
        screenManager?.goToFragment(
            NoteCategoryListFragment::class.java.canonicalName,
            NoteCategoryListFragment.createArguments(orderId)
        )
    }
    // endregion
}
