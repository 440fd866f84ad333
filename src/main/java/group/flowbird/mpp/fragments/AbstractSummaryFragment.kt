/*
 * Shows the last step of a parking purchase: it builds a list of order details from the current
 * order confirmation, keeps the total price in step with the SMS options, and sends the
 * confirmation and payment requests. onViewCreated records a start time, then initViews launches
 * initDetailsList to fill the details RecyclerView. On first creation only, refreshSummary runs
 * the abstract hooks that subclasses use to fill the billing layout. Payment runs from
 * confirmWithAVS to performPaymentCall; a redirect or HTML reply opens ThreeDSecureWebViewActivity
 * through activityResultLauncher, and handleActivityResult then either finishes the order or
 * confirms it again through confirmOrderRequest. Most methods read the inherited orderConfirmation
 * and the BillingBinding from initViewBinding.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.SimplePayProvider
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ParkingTicketOrderJson
import group.flowbird.mpp.model.order.json.RedirectModelJson
import group.flowbird.mpp.model.order.json.durationDateHolder
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.OrderConfirmationErrorMessagesProvider
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.getPaymentProvider
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.StartStopOrderUtils
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.validation.validator.DefaultPayerValidator
import group.flowbird.mpp.validation.validator.TillPaymentPayerValidator
import group.flowbird.mpp.viewInitializers.OptionalEndTimeViewInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AbstractSummaryFragmentSetter
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.Calendar

abstract class AbstractSummaryFragment : BasePayForParkingFragment() {

    /**
     * Read only by fetchConfirmOrder when the order is confirmed again after bank authentication.
     * The local alerts in confirmWithBillingAccount shadows this field and does not change it.
     */
    var alerts: AlertRequest? = null
    /**
     * Set on the first trackScreenAndTimings call. refreshSummary runs again after every end-time
     * update, so without this flag the user timing would be reported many times.
     */
    private var userTimingsSent = false
    /**
     * Written by confirmWithAVS on every call, including with null when no provider is passed.
     */
    private var paymentProvider: PaymentProvider? = null

    /**
     * Applies uiParams to the inflated binding and tints the summary table icons.
     */
    private val summaryFragmentSetter = AbstractSummaryFragmentSetter()

    /**
     * Stays -1 until onViewCreated. trackScreenAndTimings subtracts it from the current time, so
     * it must be set before refreshSummary runs.
     */
    private var startTimeMillis: Long = -1
    /**
     * Reads the bookmark parcelable once, on first access, so the arguments must already be
     * attached. It is null when there are no arguments or no "_arg_bookmark" entry.
     */
    private val bookmarkLazy = lazy {
        this.arguments?.let {
            BundleCompat.getParcelable(
                it,
                "_arg_bookmark",
                Bookmark::class.java
            )
        }
    }

    /**
     * Receives the result of ThreeDSecureWebViewActivity. launchRedirect3DS and
     * launchThreeDSecureWebView both launch through it.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * AndroidX only allows registerForActivityResult before the fragment is created, so
     * registering in the constructor keeps it legal for every instance.
     */
    init {
        val secureLaunchContract = ActivityResultContracts.StartActivityForResult()
        activityResultLauncher = registerForActivityResult(
            secureLaunchContract
        ) { result: ActivityResult ->
            handleActivityResult(result)
        }
    }

    /**
     * Null hides the step title when uiParams turns it off.
     */
    override val headerStringResId: Int?
        get() = if (uiParams.isParkingStepTitleEnabled) R.string.title_step_4 else null

    /**
     * Subclasses give the title resource used when the product is not start-stop.
     */
    abstract fun getNotStartStopFeeTitleStringResId(): Int

    /**
     * refreshSummary calls this with null. Notification 38 calls it with the CustomerModel it
     * carries.
     */
    abstract fun updateReminderLayout(notificationsData: CustomerModel?)

    val bookmark: Bookmark?
        get() = bookmarkLazy.value

    /**
     * When there is a bookmark, its string id is parsed; for example "12" gives 12 and "abc" gives
     * null. With no bookmark it gives 0 if ARG_EXTEND_BOOKMARKED is true, otherwise null. Callers
     * treat any non-null value as "bookmarked".
     */
    val bookmarkId: Int?
        get() {
            val bookmark = this.bookmark;
            return if (bookmark != null) bookmark.id?.toIntOrNull() else {
                val args = this.arguments;
                if (args != null && args.getBoolean(ARG_EXTEND_BOOKMARKED)) 0 else null
            }
        }

    abstract fun absPrepareReminderItem()

    abstract fun absPrepareConfirmationItem()

    abstract fun absUpdateAmountLabels()

    abstract fun absTreatDurations()

    abstract fun absPrepareAutoRenewalItem()

    abstract fun absUpdateSMSVisibility()

    /**
     * Null when the binding is missing or is not a BillingBinding, so each UI update below quietly
     * does nothing in that case.
     */
    private fun getBillingBinding(): BillingBinding? = binding as? BillingBinding

    /**
     * Builds the 3-D Secure confirmation call from the selected payment method, the alert
     * proposals for the two SMS checkboxes (false when a view is missing), reminderDelay, the
     * anti-duplicate flag and secureV2Params. It needs a non-null orderConfirmation.
     * performPaymentCall uses it, and subclasses may override it to send a different request.
     */
    open suspend fun getOrderConfirmationCall(isForce: Boolean): Response<Any> =
        Rest.orderConfirmation3DSecureCall(
            paymentMethodModel,
            orderConfirmation!!,
            getAlertProposals(
                orderConfirmation,
                getBillingBinding()?.let {
                    it.smsConfirmationCheckBox?.isChecked ?: false
                } ?: false,
                getBillingBinding()?.let {
                    it.smsReminderCheckBox?.isChecked ?: false
                } ?: false
            ),
            reminderDelay,
            isForce,
            secureV2Params
        )

    /**
     * Returns null unless the confirmation is an OrderConfirmationJson, and initDetailsList then
     * leaves out the location row.
     */
    open suspend fun initLocationFieldData(isBookmarked: Boolean): NestedDetailsAdapter.DetailDataModel? {
        val conf: OrderConfirmationJson = orderConfirmation as? OrderConfirmationJson ?: return null
        val parkingTicketOrder = conf.firstOrder?.parkingTicketOrder

        // The POS reference is shown only when the feature is on. A non-empty alternate name wins
        // over posNumber.
        val alternateNumber = if (uiParams.isShowPosNumberEnabled) {
            if (parkingTicketOrder?.posAlternateName.isNullOrEmpty().not())
                parkingTicketOrder?.posAlternateName
            else
                parkingTicketOrder?.posNumber
        } else {
            null
        }
        // For example, with POS number "B12" this gives the translated "around" word, a space,
        // "B12" and a line break, which sits above posLabel in the primary text.
        val alternativeNumber = if (alternateNumber != null) {
            "${getTranslatedString(R.string.common_around)} " + alternateNumber + "\n"
        } else {
            null
        }
        val additionalPosInformation = alternativeNumber.orEmpty() + parkingTicketOrder?.posLabel

        // A zone change is offered only when the feature is on, a new ticket is being created, and
        // the ticket does not come from a bookmark.
        val canDisplay =
            uiParams.isPurchaseChangeZoneEnabled && ticketMode == TicketMode.CREATE && !isBookmarked
        // The click does nothing when the confirmation has no park facility or when
        // ParkFacilityIdGrabber finds no number in it. Otherwise it opens ChangeZoneCodeFragment
        // with that number.
        val actionNextListener = if (canDisplay) fun(_: Int) {
            conf.parkFacility?.let {
                ParkFacilityIdGrabber(it).grabParkFacilityIdNumber()?.let { parkFacilityNumber ->
                    screenManager?.goToFragment(
                        ChangeZoneCodeFragment::class.java.canonicalName,
                        ChangeZoneCodeFragment.createArgument(parkFacilityNumber)
                    )
                }
            }
        } else null

        //User type label
        val parkingTicketLabel =
            conf.lastParkingTicketOrder?.operatorName?.let {
                // Gives " (name)" only when display is turned on and the operator name is not
                // blank. Otherwise it gives an empty string.
                it.takeIf { uiParams.isOperatorNameDisplayEnabled && it.isNotBlank() }
            }?.let {
                " ($it)"
            }.orEmpty()

        // A non-blank space gives "Space: X". Otherwise the city is shown, and an empty string
        // when the city is missing too.
        val tertiaryLabel =
            conf.lastParkingTicketOrder?.space?.takeIf { it.isNotBlank() }?.let {
                "${getTranslatedString(R.string.common_space)}: $it"
            } ?: conf.city.orEmpty()

        // The icon is built by the suspend loadPosMarkerDrawable, which is why this method
        // suspends. The next arrow and the click action appear together, only when canDisplay is
        // true.
        val locationDetail = NestedDetailsAdapter.DetailDataModel(
            primaryText = additionalPosInformation,
            optionalText = tertiaryLabel.trim() + parkingTicketLabel,
            iconDrawable = parkingTicketOrder?.let { it.loadPosMarkerDrawable() },
            rightImageId = if (canDisplay) R.drawable.ic_next else null,
            onClickAction = actionNextListener
        )
        return locationDetail
    }

    /**
     * Subclasses can override this to react to the product type. By default it sets the four table
     * title icons from the vehicle category's icon ids.
     */
    open fun treatProductType(orderConfirmation: ConfirmationModel) {
        setSummaryTableCellsTitleIcons(resHelper.getIconIdsForTable(orderConfirmation.vehicleCategory))
    }

    /**
     * getBillingBinding depends on this being a BillingBinding.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BillingBinding.inflate(inflater, container, false)

    /**
     * The start time is taken before refreshSummary so that the user timing measures from view
     * creation. refreshSummary is skipped when the view is rebuilt from saved state. setParams
     * runs last so it sees the views already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
        // Set up of the toolbar
        (activity as MainActivity?)?.setDefaultToolbar(getBillingBinding()?.toolbar?.root)
        initViews()
        if (savedInstanceState == null)
            refreshSummary()
        summaryFragmentSetter.setParams(binding, uiParams)
    }

    override fun onResume() {
        super.onResume()
        // The property is read only for what its getter does. Its value is not used.
        isUserAuthenticated        // Check user session
    }

    /**
     * Building the details list suspends for icon loading, so it runs in lifecycleScope while the
     * rest of the setup here runs at once.
     */
    open fun initViews() {
        lifecycleScope.launch {
            initDetailsList()
        }
        val warning100 = uiParams.warning100
        context?.let { context ->
            val borderBackgroundDrawable =
                UiParamsSetter.getBorderBackgroundDrawable(context, warning100, uiParams.white100)
            getBillingBinding()?.customerServiceLayout?.root?.let { root ->
                // Long term products show a message about stopping the subscription
                root.visibility =
                    if (orderConfirmation?.productType == ProductType.LONG_TERM && uiParams.isLongTermStopMassageEnabled)
                        View.VISIBLE
                    else
                        View.GONE
                // Colours and text are applied only when the message is shown.
                if (root.visibility == View.VISIBLE) {
                    root.background = borderBackgroundDrawable
                    root.text = getTranslatedString(2131955038)
                    root.setTextColor(warning100)
                }
            }
        }
        // Reminder checkbox updates the total amount
        getBillingBinding()?.smsReminderCheckBox?.setOnCheckedChangeListener { _, _ ->
            updateTotalAmount()
        }
    }

    /**
     * Chooses the analytics screen from ticketMode. In EXTEND and STOP it also copies the
     * fragment's mode onto the confirmation, so later requests use that mode.
     */
    private fun trackScreenAndTimings() {
        var screen = ""
        when (ticketMode) {
            TicketMode.EXTEND -> {
                screen = activity?.getString(R.string.screen_summary_extend).orEmpty()
                trackScreen(screen)

                orderConfirmation?.apply {
                    ticketMode = this@AbstractSummaryFragment.ticketMode
                }
            }
            TicketMode.STOP -> {
                screen = activity?.getString(R.string.screen_summary_stop).orEmpty()
                trackScreen(screen)

                orderConfirmation?.apply {
                    ticketMode = this@AbstractSummaryFragment.ticketMode
                }
            }
            else -> {
                screen = activity?.getString(R.string.screen_summary).orEmpty()
                trackScreen(screen)
            }
        }
        // The delay is the current time minus startTimeMillis; for example, a view created at 1000
        // ms and tracked at 1250 ms reports 250 ms. It is sent at most once per fragment instance.
        if (!userTimingsSent) {
            (activity?.applicationContext as ApplicationParkeon?)
                ?.sendUserTimings(System.currentTimeMillis() - startTimeMillis, screen)
            userTimingsSent = true
        }
    }

    /**
     * Returns without building anything when there is no activity, when the confirmation is not
     * JSON, or when there is no current customer. The return inside apply is a non-local return,
     * so a customer with a null login also ends the whole method.
     */
    private suspend fun initDetailsList() {

        val baseActivity = activity
            ?: return
        val confirmation = orderConfirmation as? OrderConfirmationJson ?: return
        repository.accountRepository.currentCustomer?.apply {
            if (login == null)
                return
        } ?: return

        // Set item adapter
        lifecycleScope.launch {
            // Define recyclerview parameters
            getBillingBinding()?.rvDetails?.layoutManager = LinearLayoutManager(baseActivity)
            val dataList = ArrayList<NestedDetailsAdapter.DetailDataModel>()
            // add Varioflex ticket ID if available
            arguments?.let {
                // A "ticketId" argument adds the ticket row first and makes the warning message
                // about that ticket visible.
                val ticketId: String? = it.getString("ticketId", null)
                if (ticketId != null) {
                    getBillingBinding()?.varioflexTicketIdWarningMessage?.visibility = View.VISIBLE
                    val detailItem = NestedDetailsAdapter.DetailDataModel(
                        primaryText = ticketId,
                        iconDrawable = R.drawable.ic_varioflextickets.toDrawable(),
                        iconColor = uiParams.primaryIcon100
                    )
                    dataList.add(detailItem)
                }
            }

            // With an active day card only the warning message is displayed
            if (confirmation.isDayCardActive) {
                getTranslatedString(R.string.popup_summary_dayCardFeeInformation).let { message ->
                    dataList.add(
                        NestedDetailsAdapter.DetailDataModel(
                            primaryText = message,
                            primaryTextColor = uiParams.warning100,
                            iconDrawable = R.drawable.ic_warning_white.toDrawable(),
                            iconColor = uiParams.warning100
                        )
                    )
                }
            } else if (confirmation.isEndTimeBeforeEndOfPeriodDetails) {
                dataList.add(
                    createEndOfPeriodDetail(
                        fragmentActivity = baseActivity,
                        orderConfirmation = confirmation
                    )
                )
            }

            // Add vehicle details if available
            if (uiParams.isVehicleVisibilityEnabled) {

                confirmation.vehicle?.apply {

                    // The vehicle row can be clicked only for a bookmarked order whose vehicle may
                    // be edited. The click pops the back stack to go back to the previous screen.
                    val isEditable =
                        bookmark != null && confirmation.isBookmarkVehicleEditable
                    // Lets the user go back and change the vehicle
                    val onDetailClicked: (Int) -> Unit = {
                        parentFragmentManager.popBackStack()
                    }
                    val detailItem = NestedDetailsAdapter.DetailDataModel(
                        primaryText = StringFormatter.getCarName(
                            tarriffLabel = label,
                            licencePlate = plate,
                            context = requireContext(),
                        ),
                        iconDrawable = resourceHelper.getVehicleIconId(category).toDrawable(),
                        iconColor = uiParams.primaryIcon100,
                        rightImageId = if (isEditable) R.drawable.ic_next else null,
                        onClickAction = if (isEditable) onDetailClicked else null
                    )
                    dataList.add(detailItem)
                }
            }

            // Add location details if available
            initLocationFieldData(bookmarkId != null)?.let {
                dataList.add(
                    it
                )
            }

            // Add tariff details if available
            if (uiParams.isTarriffVisibility) {
                // The label from the last order is used first, then the one from the first order.
                val usertypeLabel =
                    confirmation.lastOrder?.parkingTicketOrder?.usertypeLabel
                        ?: confirmation.firstOrder?.parkingTicketOrder?.usertypeLabel
                usertypeLabel?.let { usertypeLabel ->
                    val date = confirmation.lastParkingTicketOrder?.usertypeExpirationDate
                    if (date != null) {
                        // The expiration date is parsed and moved to the confirmation's time zone.
                        // If parsing fails, 0 ms is used for both the displayed date and the
                        // colour check below.
                        val userTypeExpirationDate =
                            date.getDateFromString()?.let { userTypeDateNonNull ->
                                userTypeDateNonNull.utcToOffset(
                                    ZoneId.of(
                                        confirmation.timeZone
                                    )
                                )
                            }
                        val expirationDateText =
                            DateUtils.formatDateTime(
                                context,
                                userTypeExpirationDate?.toInstant()?.toEpochMilli() ?: 0L,
                                DateUtils.FORMAT_ABBREV_ALL
                                        or DateUtils.FORMAT_SHOW_DATE
                                        or DateUtils.FORMAT_SHOW_YEAR
                            )
                        // The limit is now plus two months. For example, an expiration 45 days
                        // ahead is below the limit and shows in orange, while one 90 days ahead
                        // shows in black.
                        val calendar = Calendar.getInstance().apply {
                            add(Calendar.MONTH, 2)
                        }
                        // The translated prefix and the formatted date are joined with no
                        // separator, so any spacing has to come from the string resource.
                        val option =
                            getTranslatedString(R.string.popup_summary_user_type_valid_till) + expirationDateText
                        // Expiration within the next two months is shown as a warning
                        val optionColor =
                            if ((userTypeExpirationDate?.toInstant()?.toEpochMilli() ?: 0L) > calendar.timeInMillis)
                                ContextCompat.getColor(baseActivity, R.color.black)
                            else
                                ContextCompat.getColor(baseActivity, R.color.orange_warning)

                        val detailItem = NestedDetailsAdapter.DetailDataModel(
                            primaryText = usertypeLabel,
                            optionalText = option,
                            optionalTextColor = optionColor,
                            iconDrawable = R.drawable.ic_parkeon_r_symbol.toDrawable(),
                            iconColor = uiParams.primaryIcon100
                        )
                        dataList.add(detailItem)
                    } else {
                        val detailItem = NestedDetailsAdapter.DetailDataModel(
                            primaryText = usertypeLabel,
                            iconDrawable = R.drawable.ic_parkeon_r_symbol.toDrawable(),
                            iconColor = uiParams.primaryIcon100
                        )
                        dataList.add(detailItem)
                    }
                }
            }

            // Add subscription details if available
            if (confirmation.productType == ProductType.LONG_TERM) {
                val detailItem = NestedDetailsAdapter.DetailDataModel(
                    primaryText = confirmation.lastParkingTicketOrder?.productLabel!!,
                    iconDrawable = R.drawable.ic_license_plate.toDrawable(),
                    iconColor = uiParams.warning100
                )
                dataList.add(detailItem)
            }

            // A row is added only when the last order has a non-empty validation code.
            if (confirmation.lastOrder?.parkingTicketOrder?.validationCode.isNullOrEmpty()
                    .not()
            ) {
                // Add validation code details if available
                val detailItem = NestedDetailsAdapter.DetailDataModel(
                    primaryText = confirmation.lastParkingTicketOrder?.validationCode!!,
                    iconDrawable = R.drawable.ic_validation_code_.toDrawable(),
                    iconColor = uiParams.primaryIcon100

                )
                dataList.add(detailItem)
            }

            // Set optional end time details if available
            if (confirmation.isEndTimeExpertModeActive == true) {
                if (bookmark != null) {
                    val order = InitUtils.initNewOrder(
                        resources,
                        flowbirdRepository.accountRepository.currentCustomer,
                        null
                    )
                    if (order != null) {
                        if (confirmation.productType == ProductType.START_STOP)
                            // Start-stop products need the extra class-name attribute on the new
                            // order.
                            StartStopOrderUtils.injectStartStopClassNameAttribute(order)
                        confirmation.vehicle?.apply {
                            val vehicle = IdentifiedVehicle(
                                1,
                                label,
                                plate,
                                country.orEmpty(),
                                regionPlate,
                                category,
                                false,
                                false
                            )
                            order.updateVehicle(vehicle)
                        }
                        val lastTicket = confirmation.lastParkingTicketOrder
                        // The start time, POS data and user type are copied from the last ticket,
                        // so the end-time update request describes the same session.
                        order.updateStartTime(startTime = lastTicket?.startTime)
                        order.updatePosData(
                            lastTicket?.pos,
                            lastTicket?.pos,
                            lastTicket?.posLabel,
                            confirmation.platform
                        )
                        val userType = UserType(lastTicket?.usertype, lastTicket?.usertypeLabel)
                        order.updateStatus(userType.id, userType.name)

                        flowbirdRepository.accountRepository.setDefaultParkingOrder(order)
                    }
                }

                // The end-time row is always added last. Its position is recorded only when it is
                // clicked.
                val detailItem = initOptionalEndTimeFieldData(
                    fragmentActivity = baseActivity,
                    orderConfirmation = confirmation
                )
                dataList.add(detailItem)
            }

            getBillingBinding()?.rvDetails?.adapter = NestedDetailsAdapter(dataList, uiParams)
        }
    }

    /**
     * Needs a non-null orderConfirmation, because the !! below throws otherwise. Durations and the
     * reminder item are prepared before the total is computed, so the total includes the reminder
     * checkbox state. updateEndTimeInOrder calls this again after a new confirmation arrives.
     */
    private fun refreshSummary() {
        // Refresh data acquisition
        trackScreenAndTimings()

        // Treat order confirmation depending on ticket mode
        val orderConfirmation = orderConfirmation!!
        treatProductType(orderConfirmation)

        // Treat Durations
        absTreatDurations()

        // Set reminder item
        absPrepareReminderItem()

        // Update total price
        updateTotalAmount()

        // Set confirmation item
        absPrepareConfirmationItem()

        // Subclasses prepare the auto-renewal item.
        absPrepareAutoRenewalItem()

        // Update SMS visibility
        absUpdateSMSVisibility()
        // Null is passed here. Notification 38 later sends the actual CustomerModel.
        updateReminderLayout(null)
    }

    /**
     * Message 38 requires obj to be a CustomerModel, because the cast throws otherwise. Message 54
     * confirms without a payment provider, so DefaultPayerValidator is used.
     */
    override fun onNotification(msg: Int, obj: Any?) {
        super.onNotification(msg, obj)
        when (msg) {
            // Reminder choice to display
            38 -> {
                updateReminderLayout(obj as CustomerModel)
            }
            // Order needs to be validated
            54 -> {
                confirmWithAVS(orderConfirmation, isForceAntiDuplicate)
            }
        }
    }

    /**
     * After the base total, each checked SMS option adds its parsed fee to addAmount. For example,
     * a checked reminder priced "50" adds 50f. Subclasses then redraw the amount labels.
     */
    override fun updateTotalAmount() {
        super.updateTotalAmount()
        val orderConfirmation = orderConfirmation as? OrderConfirmationJson

        //Alert proposal condition
        getBillingBinding()?.smsReminderCheckBox?.let {
            if (it.isChecked)
                addAmount += parsePrice(
                    getSMSReminderFeeStr(orderConfirmation)
                )
        }
        getBillingBinding()?.smsConfirmationCheckBox?.let {
            if (it.isChecked)
                addAmount += parsePrice(
                    getSMSConfirmationFeeStr(orderConfirmation)
                )
        }
        absUpdateAmountLabels()
    }

    /**
     * Parses a fee made only of digits, 0 otherwise
     */
    private fun parsePrice(priceStr: String?): Float {
        // TextUtils.isEmpty is true for null, so the null case stops before isDigitsOnly. "150"
        // gives 150f, but "1.50" or "-5" are not digits-only and give 0f.
        if (!TextUtils.isEmpty(priceStr) && TextUtils.isDigitsOnly(priceStr) && priceStr != null) {
            return priceStr.toFloat()
        }
        return 0.0f
    }

    /**
     * Shows or hides the warning layout named shpv.
     */
    fun updateShpvWarningMessage(isVisible: Boolean) {
        getBillingBinding()?.shpvWarningLayout?.root?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Builds the pos marker icon of the ticket
     */
    private suspend fun ParkingTicketOrderJson.loadPosMarkerDrawable(): Drawable? {
        val context = this@AbstractSummaryFragment.context ?: return null
        val bitmap = PosMarkerIconDrawableProvider.getPosBitmap(context, posClass, posColor, uiParams)
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Fills the two placeholders of the end-of-validity template with the duration and the end
     * date and time, each wrapped in <b> tags. A missing end date leaves the second one empty.
     * isShowFullPrimary marks this row so that removeFullPrimaryItem can find it later.
     */
    private fun createEndOfPeriodDetail(
        fragmentActivity: FragmentActivity,
        orderConfirmation: OrderConfirmationJson
    ): NestedDetailsAdapter.DetailDataModel {
        val fullPrimaryTextBeforeColor =
            "<b>${
                orderConfirmation.durationDateHolder.getShortMode(
                    fragmentActivity,
                    true,
                    false
                )
            }</b>"

        val fullPrimaryTextAfterColor = orderConfirmation.endDate?.let {
            "<b>${it.getMediumDate(context = fragmentActivity)} ${
                it.getShortTime(
                    context = fragmentActivity
                )
            }</b>"
        } ?: ""

        val fullPrimaryText =
            getTranslatedString(R.string.text_summary_endOfValidityInformation).format(
                fullPrimaryTextBeforeColor,
                fullPrimaryTextAfterColor
            )
        return NestedDetailsAdapter.DetailDataModel(
            primaryText = fullPrimaryText,
            primaryTextColor = uiParams.warning100,
            iconDrawable = R.drawable.ic_warning_white.toDrawable(),
            iconColor = uiParams.warning100,
            isShowFullPrimary = true
        )
    }

    private fun initOptionalEndTimeFieldData(
        fragmentActivity: FragmentActivity,
        orderConfirmation: OrderConfirmationJson
    ): NestedDetailsAdapter.DetailDataModel {
        // The time zone comes from the confirmation, so the fallback current time and the picker
        // bounds are in the parking location's zone.
        val zoneId = ZoneId.of(orderConfirmation.timeZone)
        // When the confirmation has no start date, the earliest end time allowed is the current
        // time.
        val endTimeExpertModeMin = orderConfirmation.startDate ?: getCurrentTime(zoneId)
        val endTimeExpertModeMax = orderConfirmation.endTimeExpertModeMax
        // Position of this item in the list, known once it is clicked
        var optionalEndTimeIndex = -1
        // The callback captures optionalEndTimeIndex by reference. Because the click sets it
        // before the dialog opens, a chosen end time updates the row that was actually clicked.
        val expertModeManager = OptionalEndTimeViewInitializer(
            view,
            fragmentActivity.supportFragmentManager,
            endTimeExpertModeMin,
            endTimeExpertModeMax,
            uiParams,
            { endTime ->
                updateEndTimeInOrder(
                    fragmentActivity,
                    orderConfirmation,
                    endTimeExpertModeMin,
                    endTime,
                    optionalEndTimeIndex
                )
            },
            getTranslatedString(R.string.letter_summary_end_time_title)
        )
        val actionTextColor = uiParams.textActionColor
        // The row uses its own action layout. Its optional text later holds the chosen end time.
        return NestedDetailsAdapter.DetailDataModel(
            primaryText = getTranslatedString(R.string.text_optional_end_time),
            iconDrawable = R.drawable.ic_edit.toDrawable(),
            iconColor = uiParams.primaryIcon100,
            actionLayoutId = R.layout.action_optional_end_time,
            optionalTextColor = actionTextColor,
            onClickAction = { position: Int ->
                optionalEndTimeIndex = position
                expertModeManager.optionalEndTimeDialogue(position)
            }
        )
    }

    /**
     * Returns at once unless a default parking order of type Order exists, as prepared in
     * initDetailsList or elsewhere. Both times are converted to UTC and formatted for the server
     * before the request is sent.
     */
    fun updateEndTimeInOrder(
        fragmentActivity: FragmentActivity,
        confirmationJson: OrderConfirmationJson,
        minDate: OffsetDateTime?,
        optionalEndTime: OffsetDateTime?,
        index: Int
    ) {
        val order = repository.accountRepository.defaultParkingOrder as? Order ?: return
        order.updateStartTime(startTime = minDate?.toUTC()?.formatToServerPattern())
        order.updateEndTime(endTime = optionalEndTime?.toUTC()?.formatToServerPattern())
        // should notify api
        val job = lifecycleScope.launch {
            // On success the new confirmation is stored and the summary is recomputed from it.
            // Then the banners, the table titles and the clicked row are updated.
            val result = BaseRepository.safeApiCall { Rest.updateEndTimeRequest(order, confirmationJson) }
            if (result is HttpResult.Success) {
                (result.data as OrderConfirmationJson?)?.let { data ->
                    repository.accountRepository.setOrderConfirmation(data)
                    refreshSummary()
                    //display a message for start stop ticket
                    if (isPostPaymentCountry())
                        updateStartStopInfoMessage(false)
                    getBillingBinding()?.incEndTimeChanged?.root?.apply {
                        // The end-time-changed banner is shown only when the server reports a
                        // changed end time and no day card is active.
                        val displayed =
                            data.lastParkingTicketResponse?.endTimeChanged == true && !data.isDayCardActive
                        visibility = if (displayed) View.VISIBLE else View.GONE
                    }

                    // After an end-time change the table titles switch to validity start, end,
                    // interval and fees.
                    setSummaryTableCellsTitleText(
                        billingFromStringResId = R.string.text_validity_start,
                        billingToStringResId = R.string.text_end,
                        paidDurationStringResId = R.string.common_interval,
                        billingFaresStringResId = R.string.text_fees
                    )
                    (getBillingBinding()?.rvDetails?.adapter as? NestedDetailsAdapter)?.apply {
                        // update
                        getItem(index)?.let {
                            // The clicked row now shows the chosen end time, formatted as a custom
                            // date for display.
                            it.optionalText = optionalEndTime?.getCustomDateTypeOne(
                                context = fragmentActivity
                            )
                            notifyItemChanged(index)
                        }

                        // remove Full primary if it exists
                        removeFullPrimaryItem()

                        // add a warning if the last parking ticket response detail is end of period
                        if (data.isEndTimeBeforeEndOfPeriodDetails) {
                            // When the new confirmation still ends before the end of the period, a
                            // fresh warning is inserted at the top of the list.
                            getItems().add(
                                0,
                                createEndOfPeriodDetail(
                                    fragmentActivity,
                                    data
                                )
                            )
                            notifyItemInserted(0)
                        }
                    }
                }
            } else if (result is HttpResult.Error) {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility()
        }
    }

    /**
     * Looks up the full-primary row in the current adapter, removes it, and notifies the position
     * it held before removal. It does nothing when there is no such row or no adapter.
     */
    private fun removeFullPrimaryItem() {
        (getBillingBinding()?.rvDetails?.adapter as? NestedDetailsAdapter)?.apply {
            getFullPrimaryItem()?.let {
                val indexOf = getItems().indexOf(it)
                getItems().remove(it)
                notifyItemRemoved(indexOf)
            }
        }
    }

    /**
     * Gives false when the fragment has no activity.
     */
    private fun isPostPaymentCountry(): Boolean =
        activity?.let {
            MigrationUtils.isPostPaymentCountry(
                uiParams,
                flowbirdRepository
            )
        } ?: false

    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /////                     ORDER CONFIRMATION REQUESTS                   ////
    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    fun confirmWithAVS(
        orderConfirmation: ConfirmationModel?,
        force: Boolean,
        psp: PaymentProvider? = null
    ) {
        // Keeps the provider for later. It checks the current customer with a till-payment
        // validator for SimplePayProvider and with the default validator otherwise. A valid
        // customer goes on to performPaymentCall; an invalid one gets the AVS "country not
        // supported" dialog. A null confirmation opens the critical error dialog.
        if (orderConfirmation != null) {
            this.paymentProvider = psp
            val payerValidator = when (psp) {
                is SimplePayProvider -> {
                    TillPaymentPayerValidator()
                }
                else -> {
                    DefaultPayerValidator()
                }
            }
            if (payerValidator.isValid(repository.accountRepository.currentCustomer))
                performPaymentCall(forceAntiDuplicate = force)
            else {
                showAvsErrorDialog(
                    repository.accountRepository.currentCustomer?.customerCategory,
                    R.string.avs_country_not_supported
                )
            }
        } else {
            // Critical error, no order to confirm
            screenManager?.showCriticalErrorDialog()
        }

    }

    fun confirmWithBillingAccount(orderConfirmation: ConfirmationModel, forceAntiDuplicate: Boolean) {
        // A missing binding or checkbox counts as unchecked.
        val isSmsChecked = getBillingBinding()?.let {
            it.smsConfirmationCheckBox?.isChecked ?: false
        } ?: false

        val isReminderSMSChecked = getBillingBinding()?.let {
            it.smsReminderCheckBox?.isChecked ?: false
        } ?: false

        val alerts = getAlertProposals(orderConfirmation, isSmsChecked, isReminderSMSChecked)

        // Recurring reminders apply only to start-stop JSON confirmations when the preference
        // feature is on.
        val isRecurring =
            orderConfirmation is OrderConfirmationJson
                    && orderConfirmation.productType == ProductType.START_STOP
                    && uiParams.isPreferencesRecurrentReminderEnabled

        val job = lifecycleScope.launch {
            val httpRes = BaseRepository.safeApiCall {
                Rest.orderConfirmationBillingAccountCall(
                    orderConfirmation,
                    alerts,
                    forceAntiDuplicate,
                    isRecurring
                )
            }

            // Then parse result depending on code
            if (httpRes is HttpResult.Success) {

                // A body of another type does not confirm the order. Instead it opens the web view
                // with the literal string "stringResponse" as its HTML.
                val confirmation = httpRes.data as OrderConfirmationJson?
                if (confirmation != null) {

                    // Update confirmation model
                    absOnConfirmRequestSuccess(confirmation)
                } else {

                    // Strange case if response body is not the right object
                    launchThreeDSecureWebView(
                        "stringResponse",
                        orderConfirmation.orderId
                    )
                }
            } else if (httpRes is HttpResult.Error) {
                handleHttpError(httpRes)
            }
        }
        // The progress bar follows the request job and shows the bank message when
        // getBankProgressMessageId gives one.
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility(
                message = getBankProgressMessageId()
                    ?.let { getTranslatedString(it) }
            )
        }

    }

    /**
     * Follows the same steps as confirmWithBillingAccount, but sends an EV order with the given
     * payment method and 3-D Secure parameters.
     */
    fun confirmEvOrder(
        orderConfirmation: ConfirmationModel,
        paymentMethodModel: PaymentMethodModel,
        secureV2Params: SecureV2Params
    ) {
        val job = lifecycleScope.launch {
            val httpRes = BaseRepository.safeApiCall {
                Rest.evOrderCall(
                    paymentMethodModel,
                    secureV2Params,
                    orderConfirmation
                )
            }
            // Then parse results
            if (httpRes is HttpResult.Success) {
                val confirmation = httpRes.data as OrderConfirmationJson?
                if (confirmation != null) {
                    absOnConfirmRequestSuccess(confirmation)
                } else {
                    // strange case if response body is not the right object
                    launchThreeDSecureWebView(
                        "stringResponse",
                        orderConfirmation.orderId
                    )
                }
            } else if (httpRes is HttpResult.Error) {
                handleHttpError(httpRes)
            }
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let {
                    getTranslatedString(it)
                }
            )
        }
    }


    /** Confirms the order again once the customer passed the bank's authentication. */
    private suspend fun fetchConfirmOrder(confirmation: ConfirmationModel): Response<Any> =
        Rest.orderConfirmation3DSecureCall(paymentMethodModel, confirmation, alerts, reminderDelay, false, secureV2Params)

    /**
     * Confirms again after the bank has authenticated the customer. launchWhenResumed holds the
     * request until the fragment is resumed, since this runs from an activity result. Both paths
     * need a non-null orderConfirmation.
     */
    private fun confirmOrderRequest() {
        val job = lifecycleScope.launchWhenResumed {
            val httpRes = BaseRepository.safeApiCall {
                orderConfirmation!!.let {
                    fetchConfirmOrder(it)
                }
            }

            if (httpRes is HttpResult.Success) {
                absOnConfirmRequestSuccess(orderConfirmation!!)
            } else if (httpRes is HttpResult.Error) {
                when (httpRes.code) {
                    // For 423, success is assumed only when the selected payment method's cls
                    // matches one specific PaymentMethodType, ignoring case. Every other method
                    // shows the error.
                    423 -> { // LOCKED http code => already confirmed
                        if (paymentMethodModel?.cls.equals(
                                PaymentMethodType.UPOP.toString(),
                                ignoreCase = true
                            )
                        ) {
                            absOnConfirmRequestSuccess(orderConfirmation!!)
                        } else {
                            onUnSuccessResponse(httpRes.parkeonApiError)
                        }
                    }
                    else -> {
                        onUnSuccessResponse(httpRes.parkeonApiError)
                    }
                }
            }
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let {
                    getTranslatedString(it)
                }
            )
        }
    }



    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /////                           UI / ALERT                              ////
    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////


    private fun showAvsErrorDialog(customerCatecory: CustomerCategory?, @StringRes errMsgId: Int) {
        // The dialog waits for the resumed state and is skipped when there is no activity.
        this.lifecycleScope.launchWhenResumed {
            activity?.let { activity ->
                ParkeonUtils.createAvsErrorInformationDialog(
                    activity,
                    errMsgId = errMsgId,
                    colorPrimary = uiParams.primary100,
                    customerCategory = customerCatecory
                )
                    .also { displayDialog(it) }
            }
        }

    }

    /**
     * Display an error to user when the response error code is unknown / general
     * @param errorMessageResId
     */
    private fun showErrorDialog(
        errorMessageResId: Int,
        needRedirectToOngoingTickets: Boolean,
        needRedirectToNewCardCreation: Boolean
    ) {
        // No dialog is shown without a context. The ongoing-tickets redirect takes precedence over
        // the new-card redirect, and without either flag the dialog keeps the buttons that
        // createErrorDialog gave it.
        val context = context ?: return
        val errorDialog =
            ParkeonUtils.createErrorDialog(
                context,
                null,
                errorMessageResId,
                uiParams.primary100
            )

        when {
            needRedirectToOngoingTickets -> {
                errorDialog.setNegativeButton(R.string.ok_button) { dialog, _ ->
                    dialog.dismiss()
                    resetActivityState()
                }
            }
            needRedirectToNewCardCreation -> {
                errorDialog.setNegativeButton(R.string.ok_button) { dialog, _ ->
                    dialog.dismiss()
                    addPaymentMethod()
                }
            }
            else -> {}
        }

        displayDialog(errorDialog)
    }

    /**
     * Climb through http error cases to display right message to user
     * @param errorResult
     */
    private fun handleHttpError(errorResult: HttpResult.Error) {
        // The host must be an AuthenticatedActivity or null, because the cast throws for any other
        // type. Null shows nothing. The switch uses the API error's responseErrorCode, not the
        // HTTP status.
        val activity = this.activity as AuthenticatedActivity?
        if (activity == null) {
            return
        } else {
            when (errorResult.parkeonApiError.responseErrorCode) {
                // Not acceptable
                406 -> {
                    onUnSuccessResponse(errorResult.parkeonApiError)
                }
                // Conflict
                409 -> {
                    showErrorDialog(
                        R.string.error_multi_vehicle_unavailable,
                        false,
                        false
                    )
                }
                else -> {
                    showApiError(activity, errorResult)
                }
            }
        }
    }

    /**
     * The raw message and code are turned into a user message resource. That resource also decides
     * which redirect the OK button performs.
     */
    private fun showApiError(activity: AuthenticatedActivity, errorResult: HttpResult.Error) {
        val userErrorResId = OrderConfirmationErrorMessagesProvider.getUserErrorResId(
            activity,
            errorResult.parkeonApiError.rawMessage,
            errorResult.parkeonApiError.responseErrorCode
        )
        val isNewCardCreation = isNewCardCreationError(userErrorResId)
        showErrorDialog(userErrorResId, isOngoingTicketsError(userErrorResId), isNewCardCreation)
    }

    /**
     * Compares the id with one fixed resource id.
     */
    private fun isNewCardCreationError(userErrorMessageResID: Int): Boolean =
        userErrorMessageResID == 2131955197

    /**
     * Compares the id with two fixed resource ids.
     */
    private fun isOngoingTicketsError(userErrorMessageResID: Int): Boolean =
        userErrorMessageResID == 2131954921 || userErrorMessageResID == 2131955024

    /**
     * Handle the error of the payment call
     * @param parkeonApiError
     */
    private fun handlePaymentError(parkeonApiError: ParkeonApiError) {
        // The checks run in order: a 3-D Secure wording in the raw message, then an AVS address
        // mismatch, then one mapped order error that retries the payment, and finally the generic
        // handler.
        val rawMessage = parkeonApiError.rawMessage
        val wording = ErrorWording.THREE_D_SECURE_AUTHENTICATION
        if (rawMessage.contains(wording.message)) {
            displayMessage(getTranslatedString(wording.messageId))
        } else if (parkeonApiError.errorWording == ErrorWording.AVS_ADDRESS_MISMATCH) {
            showAvsErrorDialog(
                repository.accountRepository.currentCustomer?.customerCategory,
                parkeonApiError.messageId
            )
        } else if (UserErrorProvider.getUserErrorMessageResID(
                parkeonApiError,
                Constants.ORDER_ERRORS
            ) == 2131955193
        ) {
            // Retry the payment forcing the anti-duplicate check
            performPaymentCall(true)
        } else {
            onUnSuccessResponse(parkeonApiError)
        }
    }

    /**
     * Returns the first account whose uid is equal, so duplicates after it are ignored. It returns
     * null when none matches or the list is empty.
     */
    fun getPaymentAccountByUid(
        paymentAccountsList: List<PaymentMethodModel>,
        uid: String
    ): PaymentMethodModel? {
        var paymentAccountToReturn: PaymentMethodModel? = null
        for (paymentAccount in paymentAccountsList) {
            if (paymentAccount.uid == uid) {
                paymentAccountToReturn = paymentAccount
                break
            }
        }
        return paymentAccountToReturn
    }

    /**
     * Check whether the source is an XML document
     */
    fun checkIfXML(source: String): Boolean {

        // The prefix check is case-sensitive, and leading whitespace makes it false.
        return source.startsWith("<?xml version=")
    }

    /**
     * Without an AbstractActivity host the callback is never called. A null or empty PSP id calls
     * it with null at once. Otherwise the provider is fetched in the activity's lifecycleScope,
     * and the callback gets null on an error or when the data is not a PaymentProvider.
     */
    fun checkSystemProvider(callback: PSPCallback) {

        val baseActivity = this.activity as AbstractActivity?
            ?: return

        val systemProPsp = this.getSelectedPaymentMethodPspId()
        if (systemProPsp.isNullOrEmpty()) {
            callback.call()
        } else {
            val job = baseActivity.lifecycleScope.launch {
                val httpRes = BaseRepository.safeApiCall { Rest.getPaymentProvider(baseActivity, systemProPsp) }
                callback.call((httpRes as? HttpResult.Success)?.data as? PaymentProvider)
            }
            with(ProgressBarJobUtils) {
                job.manageProgressbarVisibility()
            }
        }
    }

    companion object {
        /**
         * Argument key that makes bookmarkId give 0 when no bookmark is passed.
         */
        const val ARG_EXTEND_BOOKMARKED: String = "_arg_bookmarked"
    }

    /**
     * Receives the provider found by checkSystemProvider, or null.
     */
    interface PSPCallback {
        fun call(paymentProvider: PaymentProvider? = null)
    }

    /**
     * Restart the application
     * To reset opened activities, webservice params & preferences
     */
    private fun resetActivityState() {
        // Has an effect only when the host is a NoTitleActivity.
        val activity = activity
        if (activity is NoTitleActivity) {
            activity.applyInitialState()
        }
    }

    //////// RESULT HANDLERS ///////////////////////////////////

    /**
     * Launch 3D Secure webview
     * @param redirectModel
     * @param orderID
     */
    private fun launchRedirect3DS(redirectModel: RedirectModelJson, orderID: String) {
        // Does nothing without an AbstractActivity host. The result comes back to
        // handleActivityResult.
        val baseActivity = this.activity as AbstractActivity? ?: return
        activityResultLauncher.launch(
            ThreeDSecureWebViewActivity.getIntent(
                baseActivity,
                redirectModel,
                orderID
            )
        )
    }

    /**
     * Launch 3D Secure webview.
     * @param htmlResponse
     * @param orderID
     */
    private fun launchThreeDSecureWebView(htmlResponse: String, orderID: String) {
        // Does nothing without an AbstractActivity host. The HTML string is passed to the web view
        // together with the order id.
        val baseActivity = this.activity as AbstractActivity? ?: return
        activityResultLauncher.launch(
            ThreeDSecureWebViewActivity.getIntent(
                baseActivity,
                htmlResponse,
                orderID
            )
        )
    }

    /**
     * The response body is turned into text and tried first as a redirect model, then as a
     * confirmation. Anything else is cast to String and shown as 3-D Secure HTML, so that path
     * needs a String body. The redirect and web-view paths need a non-null orderConfirmation.
     */
    open fun performPaymentCall(forceAntiDuplicate: Boolean) {
        val job = lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall {
                getOrderConfirmationCall(forceAntiDuplicate)
            }) {
                is HttpResult.Success -> {
                    val confirmationModel = parseConfirmationModel(result.data.toString())
                    val redirectModelJson = parseRedirectModel(result.data.toString())
                    when {
                        redirectModelJson != null -> {
                            launchRedirect3DS(
                                redirectModelJson,
                                orderConfirmation!!.orderId
                            )
                        }
                        confirmationModel != null -> {
                            absOnConfirmRequestSuccess(
                                confirmationModel
                            )
                        }
                        else -> {
                            launchThreeDSecureWebView(
                                result.data as String,
                                orderConfirmation!!.orderId
                            )
                        }
                    }
                }
                is HttpResult.Error -> {
                    handlePaymentError(result.parkeonApiError)
                }
                else -> {}
            }
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let {
                    getTranslatedString(it)
                }
            )
        }
    }

    /**
     * Takes the first SMS alert proposal's reminder amount. When there is none, it falls back to
     * the response's reminderAmount. The result is the raw string that parsePrice reads.
     */
    fun getSMSReminderFeeStr(orderConfirmationJson: OrderConfirmationJson?): String? {
        val sMSReminder =
            orderConfirmationJson?.lastParkingTicketResponse?.alertProposals?.firstOrNull {
                it.alertClass == ParkingSessionReminderType.SMS.toString()
            }
        val reminderAcceptedMsg =
            sMSReminder?.reminder?.amount ?: orderConfirmationJson?.lastParkingTicketResponse?.reminderAmount
        return reminderAcceptedMsg
    }

    /**
     * Same lookup as getSMSReminderFeeStr, but for the confirmation amount and with
     * confirmationAmount as the fallback.
     */
    fun getSMSConfirmationFeeStr(orderConfirmationJson: OrderConfirmationJson?): String? {
        val sMSReminder =
            orderConfirmationJson?.lastParkingTicketResponse?.alertProposals?.find {
                it.alertClass == ParkingSessionReminderType.SMS.toString()
            }
        val reminderAcceptedMsg =
            sMSReminder?.confirmation?.amount ?: orderConfirmationJson?.lastParkingTicketResponse?.confirmationAmount
        return reminderAcceptedMsg
    }

    /**
     * Handle 3D secure [activityResult]
     * @param activityResult
     */
    private fun handleActivityResult(activityResult: ActivityResult) {
        // Result codes other than these three are ignored.
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                // The purchase button is disabled before the order is completed so it cannot be
                // pressed a second time.
                buttonPurchase?.buttonLayout?.isEnabled = false
                orderConfirmation?.let {
                    absOnConfirmRequestSuccess(it)
                }
            }
            // Secure authentication cancelled
            100 -> {
                // After a cancellation the purchase button is enabled again so the user can retry.
                displayMessage(R.string.message_secure_v2_cancelled)
                buttonPurchase?.buttonLayout?.isEnabled = true
            }
            // Authenticated, the order still has to be confirmed
            200 -> {
                // Code 200 means authentication passed, so the order is confirmed again through
                // confirmOrderRequest.
                confirmOrderRequest()
            }
        }
    }

    fun updateStartStopInfoMessage(isVisible: Boolean) {
        getBillingBinding()?.startStopInfoMessage?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Drawable of this resource id, null without context
     */
    fun Int.toDrawable(): Drawable? {
        // A member extension on a drawable resource id. It returns null when the fragment has no
        // context.
        val context = context ?: return null
        return AppCompatResources.getDrawable(context, this)
    }

    /**
     * Each argument is a string resource id that is translated and set on the matching title of
     * the billing summary table.
     */
    fun setSummaryTableCellsTitleText(
        billingFromStringResId: Int,
        billingToStringResId: Int,
        paidDurationStringResId: Int,
        billingFaresStringResId: Int
    ) {
        getBillingBinding()?.billingSummary?.apply {
            paidDurationTitleTextView.text = getTranslatedString(paidDurationStringResId)
            billingFaresTitleTextView.text = getTranslatedString(billingFaresStringResId)
            billingFromTitleTextView.text = getTranslatedString(billingFromStringResId)
            billingToTitleTextView.text = getTranslatedString(billingToStringResId)
        }
    }

    /**
     * The icons are set in order on the from, to, duration and price views. Subclasses may
     * override this to change the icons.
     */
    open fun setSummaryTableCellsTitleIcons(
        billingFromIcon: Drawable?,
        billingToIcon: Drawable?,
        durationIconImage: Drawable?,
        billingFares: Drawable?
    ) {
        getBillingBinding()?.billingSummary?.apply {
            // Set images
            fromIcon.setImageDrawable(billingFromIcon)
            toIcon.setImageDrawable(billingToIcon)
            durationIcon.setImageDrawable(durationIconImage)
            priceIcon.setImageDrawable(billingFares)
        }
    }

    /**
     * The array needs at least four ids, in the order from, to, duration, fares; a shorter array
     * throws. Long-term products use the warning colour and others use the primary icon colour.
     * The method returns without a JSON confirmation.
     */
    fun setSummaryTableCellsTitleIcons(iconIds: Array<Int>) {
        val conf = orderConfirmation as? OrderConfirmationJson ?: return
        val defaultColor =
            when (conf.productType == ProductType.LONG_TERM) {
                true -> uiParams.warning100
                false -> uiParams.primaryIcon100
            }
        setSummaryTableCellsTitleIcons(
            summaryFragmentSetter.applyColorOnDrawableRes(
                context,
                iconIds[0],
                defaultColor
            ),
            summaryFragmentSetter.applyColorOnDrawableRes(
                context,
                iconIds[1],
                defaultColor
            ),
            summaryFragmentSetter.applyColorOnDrawableRes(
                context,
                iconIds[2],
                defaultColor
            ),
            summaryFragmentSetter.applyColorOnDrawableRes(
                context,
                iconIds[3],
                defaultColor
            )
        )

    }


}
