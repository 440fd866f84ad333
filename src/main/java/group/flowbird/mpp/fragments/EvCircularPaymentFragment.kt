/*
 * Shows a charging screen for an electric-vehicle point of sale. It reads the Pos, charging point,
 * location, ongoing ticket and order id from its arguments, loads a vehicle, and then renders
 * Compose content with a tariff bottom sheet. The view model drives the flow through LiveData:
 * order creation yields tariffs, tariffs trigger a default payment lookup, and the payment row
 * view is added beside the compose content. Paying confirms the order with ACTION_CREATE and
 * stopping confirms it with ACTION_STOP. While the charging state is CHARGING the order status is
 * polled once a minute; polling stops in onStop or when the state changes.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.ParkingSaveBankCardInit
import group.flowbird.mpp.activities.save_payment_methods_initializers.ThirdPartyPspSaveInit
import group.flowbird.mpp.databinding.ComposeCircularCalculatorBinding
import group.flowbird.mpp.databinding.PaymentLayoutBinding
import group.flowbird.mpp.enumeration.ComposablePopupTypes
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.ev.ChargingTariffs
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.formatTime
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.views.compose.CustomSnackbar
import group.flowbird.mpp.views.compose.StyledText
import group.flowbird.mpp.views.compose.dimensionResourceSP
import group.flowbird.mpp.views.compose.ev.ChargingStates
import group.flowbird.mpp.views.compose.ev.CircleTimeChooserView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.time.Duration
import java.time.ZoneId
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Currency
import kotlin.math.abs

/**
 * Keeps two kinds of state. Plain fields are read directly by the composables, and LiveData values
 * are observed by them. Both are filled from the arguments and the view model before setContent
 * runs.
 */
class EvCircularPaymentFragment : ScreenTrackAbstractFragment() {

    companion object {
        const val MAX_TIME_VALUES_IN_MINUTES = 120
        const val ONE_TURN_VALUES_IN_MINUTES = 15

        /**
         * Action strings passed to confirmOrder. onPayClick sends create for a new session, and
         * the evOrderStopped observer sends stop.
         */
        const val ACTION_CREATE = "create"
        const val ACTION_STOP = "stop"

        const val DELAY_CHARGING_PROGRESS_VIEW = 500L
        const val NUMBERS_OF_ITEMS_CHARGING_PROGRESS_VIEW = 11

        const val CHARGING_POINT_AVAILABLE = "available"
        /**
         * The polling interval: 1 × 60 × 1000 = 60,000 milliseconds between two status checks in
         * startOrderStatusPolling.
         */
        const val INTERVAL_CHECK_ORDER_REQUEST = 1 * 60 * 1000L

        @JvmStatic
        fun createArguments(pos: Pos?): Bundle {
            return bundleOf("group.flowbird_current_parking" to pos)
        }

    }

    /**
     * Assigned first in onViewCreated. Every helper and composable below reads it, so none of them
     * may run before that assignment.
     */
    private lateinit var pos: Pos // EV Pos
    private var chargingPoint: ChargingPoint? = null
    /**
     * A non-null ticket marks an ongoing session. It forces the CHARGING state, restores the order
     * in the view model, skips order creation and suppresses the snackbar.
     */
    private var parkingTicket: ParkingTicket? = null
    /**
     * Filled either by the view model's default method or by the payment method returned through
     * the activity result. onPayClick and the stop confirmation read it.
     */
    private var selectedPaymentMethod: PaymentMethodModel? = null
    /**
     * Set asynchronously by loadVehicle; it stays null when no favorite or default vehicle exists.
     */
    private var identifiedVehicle: IdentifiedVehicle? = null
    private val viewModel: EvCircularPaymentsViewModel by viewModels { viewModelFactory }

    override var trackScreenNameResId: Int? = null
    private var location: Location? = null
    /**
     * A classic View appended to the binding root, outside the compose tree. It is null until a
     * default or chosen method arrives, and the null checks keep a second copy from being added.
     */
    private var paymentMethodView: View? = null

    /**
     * Gates setContent: loadVehicle posts false before its query and true after it completes.
     */
    private val vehicleLoaded = MutableLiveData<Boolean>()
    /**
     * Text of the payment row in MainContent. Until a value is posted, observeAsState shows its
     * initial string instead.
     */
    private val messageLiveData = MutableLiveData<String>()

    /**
     * Order id from the arguments. startOrderStatusPolling uses its short form when the repository
     * holds no confirmation.
     */
    private var orderId: String? = null
    /**
     * The single polling coroutine. It is replaced only after the previous job is no longer
     * active.
     */
    private var orderStatusJob: Job? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. It serves both the payment methods list and card
     * registration, and every result ends in handleActivityResult.
     */
    private val paymentMethodsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    /**
     * Reassigned on every composition of ContentScreenWithBottomSheet from the view model's
     * charging state. InitSnackBar, MainContent and applyChargingStyle read it, so they depend on
     * that composition having happened.
     */
    private lateinit var stateOfCharging: State<ChargingStates?>


    /**
     * The layout provides composeView, whose content is set once the vehicle is loaded; payment
     * row views are added to its root.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ComposeCircularCalculatorBinding.inflate(inflater, container, false)
    }

    /**
     * Chooses a popup from the charging state while the view model's snackbar flag is true. Time
     * selection shows the info popup, charging shows the charging-started popup, and any other
     * state shows nothing.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    @Composable
    private fun InitSnackBar() {
        val snackBarState =
            viewModel.snackBarStateLiveData.observeAsState()

        // Comes after observeAsState, so the observation is made on every composition. It also
        // means a reopened ticket never shows a popup.
        if (parkingTicket != null) return
        if (snackBarState.value == true) {
            val param = when (stateOfCharging.value) {
                ChargingStates.TIME_SELECTION -> ComposablePopupTypes.INFO_POPUP.data
                ChargingStates.CHARGING -> ComposablePopupTypes.CHARGING_STARTED_POPUP.data
                else -> null
            }
            if (param != null) {
                CustomSnackbar(
                    param,
                    uiParams,
                    viewModel
                )
            }
        }
    }

    /**
     * Does nothing unless the host is a NoTitleActivity; ids other than the two handled here only
     * reach the base implementation.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        val noTitleActivity = activity as NoTitleActivity? ?: return

        when (id) {
            // shows the received value in the message row
            16 -> {
                // The cast requires obj to be an Int for this id; any other type throws. The
                // message is the number followed by the translated charging-started text.
                val intValue = obj as Int
                messageLiveData.value = "$intValue ${getString(R.string.ChargingStarted)}"
            }

            // registers a new payment method for the current order
            36 -> {
                // Every value taken from the confirmation below goes through safe calls, so a
                // missing confirmation passes nulls to the registration intent.
                val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
                // Hides the current payment row while registration runs. handleChosenPaymentMethod
                // rebuilds it and makes it visible on RESULT_OK.
                paymentMethodView?.visibility = View.GONE
                // Only the OrderConfirmationJson implementation supplies the saved list here; any
                // other confirmation type yields null.
                val savedPaymentsMethods = (orderConfirmation as? OrderConfirmationJson)?.paymentMethods
                val creditCardAction = CreditCardAction.GET_UNSAVED_PAYMENT_METHOD
                // The PSP is taken from the last payment method listed in the confirmation.
                val pspFromOrder = orderConfirmation?.paymentMethods?.lastOrNull()?.pspId
                val orderId = orderConfirmation?.orderId
                val productType = orderConfirmation?.productType?.name
                val intent = CreditCardRegistrationActivity.getIntent(
                    noTitleActivity,
                    creditCardAction,
                    savedPaymentsMethods,
                    pspFromOrder,
                    orderId,
                    productType
                )
                paymentMethodsLauncher.launch(intent)
            }
        }
    }

    /**
     * Turns the sheet state into a 0 (collapsed) to 1 (expanded) fade factor.
     * SetCollapsedStateData uses 1 − offset and BottomSheetRow uses offset. For example, an
     * expanded sheet with progress 0.3 gives 0.3, while a non-expanded one with progress 0.3 gives
     * 1 − 0.3 = 0.7.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private fun getSheetOffset(sheetState: BottomSheetState): Float {
        val offset = if (sheetState.isExpanded) {
            abs(sheetState.progress)
        } else {
            1 - abs(sheetState.progress)
        }

        // Fix offset issues when sheet is completely expanded or collapsed
        val sheetOffset = when {
            sheetState.currentValue == BottomSheetValue.Expanded && offset == 0f -> 1f
            sheetState.currentValue == BottomSheetValue.Collapsed && offset == 1f -> 0f
            else -> offset
        }.coerceIn(0f, 1f)

        return sheetOffset
    }

    override fun onResume() {
        super.onResume()

        // Hides the bottom navigation while this screen is shown; onStop shows it again.
        val mainActivity = activity as MainActivity?
        mainActivity?.setBottomNavigationViewVisibility(false)
        // Polling stopped in onStop starts again while charging.
        if (viewModel.chargingStateLiveData.value == ChargingStates.CHARGING) startOrderStatusPolling()
    }

    override fun onStop() {
        super.onStop()
        // Polling stops whenever the screen leaves view (onResume starts it again while charging),
        // and the bottom navigation hidden in onResume is restored.
        orderStatusJob?.cancel()
        val mainActivity = activity as MainActivity?
        mainActivity?.setBottomNavigationViewVisibility(true)
    }

    /**
     * The fields must be read from the arguments first, because initChargingState,
     * observeViewModel and the vehicle observer all read pos and parkingTicket.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return

        // The Pos is mandatory; the other four keys are optional and may be null.
        pos = requireArguments().getParcelable<Pos>("group.flowbird_current_parking")!!
        chargingPoint = requireArguments().getParcelable<ChargingPoint>("group.flowbird_current_charging_point")
        location = requireArguments().getParcelable<Location>("group.flowbird_current_location")
        parkingTicket = requireArguments().getParcelable<ParkingTicket>("group.flowbird_current_parking_session")
        orderId = requireArguments().getString("group.flowbird_current_order_id")

        // loadVehicle posts false synchronously and launches the query. The observer registered
        // below then waits for the true value.
        loadVehicle()
        initChargingState()
        observeViewModel()
        observeParkingFlow(viewModel)

        // On each true value the compose content is set and, if the conditions hold, an order is
        // created. The false value posted before loading is ignored.
        vehicleLoaded.observe(viewLifecycleOwner) {
            if (it != true) return@observe
            requireCalculatorBinding().composeView.setContent {
                ContentScreenWithBottomSheet()
            }
            // Orders are created only for start/stop points without an ongoing ticket, and only
            // when both a vehicle and a charging point exist. Without either of them, no order is
            // requested.
            if (pos.startStop && parkingTicket == null && identifiedVehicle != null && chargingPoint != null) {
                viewModel.createOrder(
                    pos,
                    identifiedVehicle!!,
                    location,
                    null,
                    chargingPoint!!,
                    context,
                    uiParams
                )
            }
        }
    }

    /**
     * The cast holds because initViewBinding always inflates this binding type.
     */
    private fun requireCalculatorBinding(): ComposeCircularCalculatorBinding {
        return binding as ComposeCircularCalculatorBinding
    }

    /**
     * The ticket takes precedence: a reopened session is CHARGING even at a start/stop point.
     * Without a ticket and without startStop, no state is set here.
     */
    private fun initChargingState() {
        if (parkingTicket != null)
            viewModel.setChargingState(ChargingStates.CHARGING)
        else if (pos.startStop)
            viewModel.setChargingState(ChargingStates.TIME_SELECTION)
    }

    /**
     * Prefers the favorite vehicle and falls back to the default one, leaving the vehicle null
     * when neither exists. lifecycleScope resumes on the main thread, so vehicleLoaded can be set
     * directly.
     */
    private fun loadVehicle() {
        vehicleLoaded.value = false
        lifecycleScope.launch {
            val vehicle: LocalVehicle? =
                flowbirdDBRepository.vehicleDao.getFavorite() ?: flowbirdDBRepository.vehicleDao.getDefault()
            identifiedVehicle = vehicle?.toIdentifiedVehicle()
            vehicleLoaded.value = true
        }
    }

    /**
     * Asks for a default only when nothing is selected, so a method the user picked survives a new
     * tariff result. The answer comes back through defaultPaymentMethodLiveData.
     */
    private fun loadDefaultPaymentMethod() {
        if (selectedPaymentMethod == null) {
            val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
            val savedPaymentsMethods = orderConfirmation?.additionalPspData?.psp
            viewModel.getDefaultPaymentMethod(savedPaymentsMethods, pos.parkCode.toString())
        }
    }

    /**
     * With a null method and an AbstractActivity host, returns the shared empty-cards layout,
     * whose action runs onPayClick. Otherwise it inflates a payment row for the method.
     */
    private fun createPaymentMethodView(paymentMethod: PaymentMethodModel?): View? {
        if (paymentMethod == null) {
            (activity as? AbstractActivity)?.let {
                return BasePayForParkingFragment.getEmptyCardsLayout(
                    it,
                    { onPayClick() }
                )
            }
        }

        val binding = PaymentLayoutBinding.inflate(layoutInflater)
        // A method whose type cannot be determined is rendered as a bank card.
        val pmType = PaymentMethodType.findForPaymentMethod(paymentMethod) ?: PaymentMethodType.BANK_CARD

        when (pmType) {
            PaymentMethodType.EPURSE -> {
                binding.cardBrandIcon.setImageDrawable(
                    resourceHelper.getPspIcon(
                        pmType,
                        false,
                        uiParams.primaryIcon100,
                        uiParams.primaryIcon100
                    )
                )
                binding.cardNumber.text =
                    paymentMethod!!.data.recipientName
                // The e-purse line shows the translated amount label and the balance in the
                // method's currency; a null balance shows 0. Currency.getInstance throws for a
                // code that is not an ISO 4217 currency.
                binding.cardExpirationDate.text = "%s %s".format(
                    getTranslatedString(R.string.epurse_amount),
                    ParkeonUtils.adaptCurrencyPositionToSymbol(
                        paymentMethod.data.balance?.toFloat() ?: 0f,
                        Currency.getInstance(paymentMethod.data.currency)
                    )
                )
            }
            else -> {
                // The icon uses cardType when present and falls back to the method's generic type.
                binding.cardBrandIcon.setImageDrawable(
                    resourceHelper.getPspIcon(
                        paymentMethod!!.data.cardType
                            ?: paymentMethod.data.type, false, uiParams.primaryIcon100,
                        uiParams.primaryIcon100
                    )
                )
                binding.cardNumber.text = paymentMethod.data.displayMaskedPAN
                binding.cardExpirationDate.text = paymentMethod.data.expiryDate
            }
        }
        // Tapping the row opens the payment methods list, and the choice returns through
        // handleActivityResult.
        return binding.root.apply {
            setOnClickListener { goToPaymentMethodsList() }
        }
    }

    /**
     * Requires a ResultActivity host; with any other host none of the observers below are
     * registered.
     */
    private fun observeViewModel() {
        val resultActivity = activity as ResultActivity? ?: return

        // Restores the ticket's order in the view model so a reopened session continues from its
        // saved details.
        parkingTicket?.let { viewModel.restoreOngoingOrderDetails(it) }

        // Maps the call error to a message through the order error table before displaying it.
        viewModel.callError.observe(viewLifecycleOwner) {
            val messageId = UserErrorProvider.getUserErrorMessageResID(it, Constants.ORDER_ERRORS)
            displayFailResponseErrorMessage(messageId)
        }

        // The row is added only on the first default. Later defaults update selectedPaymentMethod
        // but leave the existing view in place.
        viewModel.defaultPaymentMethodLiveData.observe(viewLifecycleOwner) { paymentMethod ->
            selectedPaymentMethod = paymentMethod
            if (paymentMethodView == null) {
                paymentMethodView = createPaymentMethodView(paymentMethod)
                paymentMethodView?.visibility = View.VISIBLE
                requireCalculatorBinding().root.addView(paymentMethodView)
                applyChargingStyle()
            }
        }

        // Each new tariff result triggers the default payment lookup.
        viewModel.evOrderCreateResult.observe(viewLifecycleOwner) {
            loadDefaultPaymentMethod()
        }

        // Confirms the stopped order with the currently selected method; a method must already be
        // selected when this fires.
        viewModel.evOrderStopped.observe(viewLifecycleOwner) {
            viewModel.confirmOrder(selectedPaymentMethod!!, secureV2Params, it, ACTION_STOP)
        }

        // After confirmation, an unsaved method is saved through the host. Bank cards use the bank
        // card initializer and every other type uses the third-party PSP initializer. Methods
        // marked as saved are skipped.
        viewModel.evOrderConfirmed.observe(viewLifecycleOwner) { confirmation ->
            selectedPaymentMethod?.let { paymentMethod ->
                val pm = if (paymentMethod.isSaved) null else paymentMethod
                pm?.let {
                    val pmType = PaymentMethodType.findForPaymentMethod(it)
                        ?: PaymentMethodType.BANK_CARD
                    when (pmType) {
                        PaymentMethodType.BANK_CARD -> {
                            resultActivity.savePaymentMethod(
                                paymentMethod,
                                confirmation as ConfirmationModel,
                                ParkingSaveBankCardInit
                            )
                        }
                        else -> {
                            resultActivity.savePaymentMethod(
                                paymentMethod,
                                confirmation as ConfirmationModel,
                                ThirdPartyPspSaveInit
                            )
                        }
                    }
                }
            }
        }

        viewModel.evOrderStopConfirmed.observe(viewLifecycleOwner) {
            (resultActivity as? NoTitleActivity)?.setBottomNavigationViewVisibility(false)
        }
    }

    /**
     * Passes the order's payment methods to the list screen; without an activity nothing is
     * launched.
     */
    private fun goToPaymentMethodsList() {
        val activity = activity ?: return
        val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
        paymentMethodsLauncher.launch(
            PaymentMethodsActivity.getIntent(
                activity,
                orderConfirmation?.paymentMethods
            )
        )
    }

    /**
     * Takes the id from the current confirmation, else from the short form of the argument order
     * id; with no id at all nothing polls. The isActive guard keeps a single job, because
     * ContentScreenWithBottomSheet calls this on every composition while charging.
     */
    private fun startOrderStatusPolling() {
        val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
        val id = orderConfirmation?.orderId ?: orderId?.getShortId()
        id ?: return
        if (orderStatusJob?.isActive == true) return

        // Checks immediately, then every minute (at 0, 60 and 120 seconds, and so on) until the
        // job is cancelled by onStop, a state change or the lifecycle ending.
        orderStatusJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                viewModel.checkOrderStatus(id)
                delay(INTERVAL_CHECK_ORDER_REQUEST)
            }
        }
    }

    /**
     * Only RESULT_OK results are applied; a cancelled screen leaves the selection and the row
     * unchanged.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            handleChosenPaymentMethod(result.data)
        }
    }

    private fun handleChosenPaymentMethod(data: Intent?) {
        data ?: return
        val extras = data.extras ?: return
        // A missing intent, missing extras or missing parcel under this key returns early and
        // keeps the previous selection.
        selectedPaymentMethod = extras.getParcelable<PaymentMethodModel>("chosen_payment_method") ?: return

        // A card-type method with a blank PSP inherits the PSP of the order's additional PSP data.
        // The assignment changes the chosen method's own data object.
        if (selectedPaymentMethod?.isEPurse == false) {
            val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
            val psp = orderConfirmation?.additionalPspData
            if (selectedPaymentMethod?.data?.psp.isNullOrBlank()) {
                selectedPaymentMethod?.data?.psp = psp?.psp
            }
        }

        // Either adds a first row or swaps the old row for a new one built from the chosen method.
        // Removal comes first, so the root never holds two rows.
        if (paymentMethodView == null) {
            paymentMethodView = createPaymentMethodView(selectedPaymentMethod)
            requireCalculatorBinding().root.addView(paymentMethodView)
        } else {
            requireCalculatorBinding().root.removeViewInLayout(paymentMethodView)
            paymentMethodView = createPaymentMethodView(selectedPaymentMethod)
            requireCalculatorBinding().root.addView(paymentMethodView)
        }
        // Forced visible because notification 36 may have hidden the previous row.
        paymentMethodView?.visibility = View.VISIBLE
    }

    /**
     * Confirming needs both a selected method and a current order confirmation. If either is
     * missing, the user is sent to the payment type list instead.
     */
    private fun onPayClick() {
        val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
        if (selectedPaymentMethod != null && orderConfirmation != null) {
            viewModel.confirmOrder(
                selectedPaymentMethod!!,
                secureV2Params,
                orderConfirmation,
                ACTION_CREATE
            )
        } else {
            goToPaymentTypeList()
        }
    }

    /**
     * Opens the list in add-and-pick mode. The order's methods are copied into an ArrayList for
     * the argument bundle, or null when there is no confirmation.
     */
    private fun goToPaymentTypeList() {
        val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
        val screenManager = screenManager ?: return
        screenManager.goToFragment(
            PaymentTypeListFragment::class.java.canonicalName,
            BasePaymentTypeListFragment.createArguments(
                PaymentMethodInteractionMode.ADD_N_PICK,
                orderConfirmation?.paymentMethods?.let { ArrayList(it) }
            ),
            false
        )
    }

    /**
     * While charging, greys the calculator title, subtitle and background, hides the arrow and
     * makes the container unclickable. Missing views are skipped through the safe calls. Nothing
     * in this class reverts the style.
     */
    private fun applyChargingStyle() {
        val calculatorView =
            requireCalculatorBinding().root.findViewById<View>(group.flowbird.mpp.R.id.ev_calculator_container)
        val calculatorTitle = calculatorView?.findViewById<TextView>(R.id.gooey_calculator_title)
        val calculatorSubtitle =
            calculatorView?.findViewById<TextView>(R.id.gooey_calculator_subtitle)
        val bg = calculatorView?.findViewById<ImageView>(R.id.gooey_calculator_background)
        val arrow = calculatorView?.findViewById<ImageView>(R.id.gooey_arrow_select_price)

        if (stateOfCharging.value == ChargingStates.CHARGING) {
            calculatorTitle?.applyTextColor(uiParams.black50)
            calculatorSubtitle?.applyTextColor(uiParams.black50)
            bg?.applyColor(uiParams.black50)

            arrow?.isVisible = false
            calculatorView?.let { calc ->
                calc.isClickable = false
                calc.isFocusable = false
            }
        }
    }

    /**
     * Returns null when the fragment has no context; otherwise it renders the EV charging marker
     * in the Pos color.
     */
    private suspend fun loadPosBitmap(): ImageBitmap? {
        val bitmap = PosMarkerIconDrawableProvider.getPosBitmap(
            context ?: return null,
            PosClassType.EV_CHARGING,
            pos.color,
            uiParams
        )?.asImageBitmap()

        return bitmap
    }

    @Composable
    fun ContentScreenWithBottomSheet() {
        // Runs on every recomposition, so the shared state field always reflects the latest
        // charging state.
        stateOfCharging = viewModel.chargingStateLiveData.observeAsState()

        val sheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed,
        )
        val scaffoldState = rememberBottomSheetScaffoldState(sheetState)
        val chargingTariffs = viewModel.evOrderCreateResult.observeAsState().value

        // Entering CHARGING greys the calculator and starts polling; any other state cancels a
        // running poll.
        if (stateOfCharging.value == ChargingStates.CHARGING) {
            applyChargingStyle()
            startOrderStatusPolling()
        } else {
            orderStatusJob?.cancel()
        }

        paymentMethodView?.apply {
            // The payment row is shown once tariffs exist or when the point is start/stop, and it
            // is gone otherwise.
            val show = chargingTariffs != null || pos.startStop
            visibility = if (show) View.VISIBLE else View.GONE
        }

        val sheetShape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.dimen_16),
            topEnd = dimensionResource(id = R.dimen.dimen_16),
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )
        // A zero peek height keeps the sheet out of view until the first tariff result arrives.
        val sheetPeekHeight =
            if (chargingTariffs != null) BottomSheetScaffoldDefaults.SheetPeekHeight else 0.dp

        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .background(Color(uiParams.white100))
                        .padding(
                            start = dimensionResource(id = R.dimen.dimen_8),
                            end = dimensionResource(id = R.dimen.dimen_12)
                        ),
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                    )
                    // Drag handle of the sheet
                    Row(
                        modifier = Modifier
                            .size(width = 24.dp, height = 4.dp)
                            .align(Alignment.CenterHorizontally)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color.Gray)
                    ) {}

                    // Fills the sheet below the drag handle; it renders nothing while no tariffs
                    // are available.
                    SetBottomSheetData(sheetState)
                }
            },
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState,
            sheetShape = sheetShape,
            sheetPeekHeight = sheetPeekHeight,
            content = {
                Box {
                    MainContent()
                    InitSnackBar()
                }
            }
        )
        // Raises the snackbar flag again on each composition of this function; InitSnackBar reads
        // that flag.
        viewModel.setSnackBarState(true)
    }

    /**
     * Returns without content when detached from an activity. With a ticket, it replaces the
     * current-time default with the ticket's remaining time and its end time.
     */
    @Composable
    fun MainContent() {
        val activity = activity ?: return
        val messageState = messageLiveData.observeAsState("Set reminder")

        var remainingTime by remember { mutableStateOf<String?>(null) }
        var endTime by remember {
            mutableStateOf(formatTime(getCurrentTime(null), null, FormatStyle.SHORT, activity))
        }

        // For example, an end time 135 minutes ahead gives 135 / 60 = 2 and 135 % 60 = 15, shown
        // as 2 hours : 15 minutes with translated units.
        parkingTicket?.let { ticket ->
            // The time left until the ticket's end, in hours and minutes.
            getDateFromString(ticket.endTime)
                ?.let { end -> Duration.between(getCurrentTime(null), end).toMinutes() }
                ?.let { left ->
                    remainingTime = "%s %s : %s %s".format(
                        left / 60,
                        getTranslatedString(R.string.hours),
                        left % 60,
                        getTranslatedString(R.string.minutes)
                    )
                }

            // Converts the ticket's end time from UTC to the device zone before formatting, so the
            // large time shows local clock time.
            getDateFromString(ticket.endTime)
                ?.utcToOffset(ZoneId.systemDefault())
                ?.let { formatTime(it, null, FormatStyle.SHORT, activity) }
                ?.let {
                    endTime = it
                }
        }

        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(uiParams.white100)),
            topBar = {
                TopZoneToolbar()
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .background(Color(uiParams.white100)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The remaining-time line appears only for a reopened ticket, because
                // remainingTime stays null otherwise.
                remainingTime?.let {
                    StyledText(
                        text = getTranslatedString(R.string.time_to_pars_time_remaining_title).format(it),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = R.dimen.dimen_12)),
                        textAlign = TextAlign.Center,
                    )
                }

                val textEnd = endTime

                StyledText(
                    text = textEnd,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(uiParams.accent100),
                    fontSize = dimensionResourceSP(2131166258),
                    textAlign = TextAlign.Center,
                )

                Row(
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.dimen_12)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = ucmob.theme.group.flowbird.mpp.R.drawable.ic_flow_logo_feather_only_icon_32),
                        contentDescription = "logo",
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.dimen_8),
                                end = dimensionResource(id = R.dimen.dimen_12)
                            )

                    )

                    Column {
                        // Shows the plate, or an empty string when it is missing, and the label
                        // underneath only when one exists; no vehicle leaves the column empty.
                        identifiedVehicle?.let {
                            StyledText(
                                text = it.plate.orEmpty(),
                                fontSize = dimensionResourceSP(2131165931),
                            )

                            it.label?.let { label ->
                                StyledText(
                                    text = label,
                                    color = Color(uiParams.black50),
                                    fontSize = dimensionResourceSP(group.flowbird.mpp.R.dimen.text_size_12sp),
                                )
                            }
                        }
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(uiParams.white100))
                ) {
                    // The time chooser receives the same pos, vehicle, charging point and order id
                    // as this fragment. Its confirm action goes through onPayClick, and its time
                    // callback does nothing here.
                    CircleTimeChooserView(
                        activity,
                        viewModel,
                        uiParams,
                        pos,
                        location,
                        identifiedVehicle,
                        chargingPoint,
                        orderId,
                        onTimeSelected = {
                        },
                        orderConfirmAction = {
                            onPayClick()
                        }
                    )

                    // The payment shortcut row is hidden while charging. Tapping it opens the
                    // payment methods list, and its text follows messageLiveData.
                    if (stateOfCharging.value != ChargingStates.CHARGING) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(id = R.dimen.dimen_2))
                                .clickable {
                                    goToPaymentMethodsList()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = ucmob.theme.group.flowbird.mpp.R.drawable.ic_credit_card_icon_24),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(
                                    Color(uiParams.accent100)
                                )
                            )

                            StyledText(
                                text = messageState.value.toString(),
                                color = Color(uiParams.accent100),
                                modifier = Modifier
                                    .padding(
                                        horizontal = dimensionResource(id = R.dimen.dimen_12)
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a MainActivity host. The subtitle uses the Pos city, else the name of the park
     * found by the Pos park code.
     */
    @Composable
    fun TopZoneToolbar() {
        val activity = activity as MainActivity? ?: return
        val label = pos.city ?: activity.parkFacilityProvider.getParkByCode(pos.parkCode)?.name
        val locationIcon = remember {
            mutableStateOf<ImageBitmap?>(null)
        }

        // Keyed on Unit, so the bitmap loads once per time this toolbar enters composition; until
        // then the icon slot stays empty.
        LaunchedEffect(Unit) {
            locationIcon.value = loadPosBitmap()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(uiParams.white100))
                .padding(vertical = dimensionResource(id = R.dimen.dimen_12)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                onClick = {
                    activity.onBackPressed()
                }
            ) {
                Icon(
                    painter = painterResource(id = ucmob.theme.group.flowbird.mpp.R.drawable.ic_arrow_back_24),
                    contentDescription = "back button",
                    tint = Color(uiParams.black100)
                )
            }

            locationIcon.value?.let {
                Image(
                    bitmap = it,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.dimen_24))
                )
            }

            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dimen_13)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Shows the charging point id when known, otherwise the Pos number.
                StyledText(
                    text = getTranslatedString(R.string.ev_pos) + " " + (chargingPoint?.id ?: pos.posNumber),
                    color = Color(uiParams.black100),
                    fontSize = dimensionResourceSP(group.flowbird.mpp.R.dimen.text_size_14sp),
                    fontWeight = FontWeight.SemiBold,
                )

                // The label falls back from the Pos label to the charging point name, then to the
                // ticket label, and finally to an empty string.
                StyledText(
                    text = pos.label ?: chargingPoint?.name
                    ?: parkingTicket?.pndLabel.orEmpty(),
                    color = Color(uiParams.black100),
                    fontSize = dimensionResourceSP(group.flowbird.mpp.R.dimen.text_size_14sp),
                    fontWeight = FontWeight.SemiBold,
                )

                StyledText(
                    text = "$label (${getTranslatedString(2131955765)})",
                    color = Color(uiParams.black50),
                    fontSize = dimensionResourceSP(group.flowbird.mpp.R.dimen.text_size_12sp),
                )
            }

            Spacer(modifier = Modifier.weight(1f).fillMaxWidth())

            // The info button raises the snackbar flag again, so InitSnackBar shows the popup for
            // the current state.
            IconButton(
                onClick = {
                    viewModel.setSnackBarState(true)
                }
            ) {
                Icon(
                    painter = painterResource(id = ucmob.theme.group.flowbird.mpp.R.drawable.information_icon_24),
                    contentDescription = "information",
                    tint = Color(uiParams.black100)
                )
            }
        }
    }

    /**
     * Renders nothing until a tariff result exists. The Box stacks the collapsed summary under the
     * hourly charging row so they cross-fade: at offset 0.25 the summary has alpha 0.75 and the
     * rows have 0.25.
     */
    @Composable
    fun SetBottomSheetData(
        sheetState: BottomSheetState,
    ) {
        val context = context ?: return
        val chargingTariffs = viewModel.evOrderCreateResult.observeAsState().value

        chargingTariffs?.let { tariffs ->
            val currency = Currency.getInstance(tariffs.currencyCode)
            val bottomSheetOffset = getSheetOffset(sheetState)

            Box(modifier = Modifier) {
                SetCollapsedStateData(tariffs, bottomSheetOffset)

                BottomSheetRow(
                    title = getTranslatedString(R.string.pos_price_card_title),
                    value = "%s /%s".format(
                        tariffs.chargingTariff,
                        getTranslatedString(R.string.pos_price_card_value_h)
                    ),
                    alpha = bottomSheetOffset
                )
            }


            // A null or non-numeric parking price counts as 0 before formatting; the price type
            // follows the formatted amount.
            val parkingPriceFloat =
                tariffs.parkingPrice?.toFloatOrNull() ?: 0f

            BottomSheetRow(
                title = getTranslatedString(R.string.parking_price_card_title),
                value = "%s %s".format(
                    ParkeonUtils.getFormattedOrFreeAmount(
                        context,
                        parkingPriceFloat,
                        currency
                    ),
                    tariffs.parkingPriceType
                ),
                alpha = bottomSheetOffset
            )

            // The service fee from the tariffs is shown as the convenience fee; null or
            // non-numeric values count as 0.
            val convenienceFeeFloat =
                tariffs.serviceFee?.toFloatOrNull() ?: 0f

            BottomSheetRow(
                title = getTranslatedString(R.string.convenience_fee),
                value = ParkeonUtils.getFormattedOrFreeAmount(
                    context,
                    convenienceFeeFloat,
                    currency
                ),
                alpha = bottomSheetOffset
            )

            // The total is taken from the tariff's totalAmount as given, not summed from the rows
            // above, and it is the only row in bold.
            val grandTotalFloat =
                tariffs.totalAmount?.toFloatOrNull() ?: 0f
            BottomSheetRow(
                title = getTranslatedString(R.string.total_label),
                value = ParkeonUtils.getFormattedOrFreeAmount(context, grandTotalFloat, currency),
                alpha = bottomSheetOffset,
                isTitle = true
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.dimen_20))
            )
        }
    }

    /**
     * The summary visible in the collapsed sheet shows the hourly charging tariff, the parking
     * price and its type. It fades out as the sheet expands, through alpha 1 − sheetOffset.
     */
    @Composable
    fun SetCollapsedStateData(chargingDetails: ChargingTariffs, sheetOffset: Float) {
        val currency = Currency.getInstance(chargingDetails.currencyCode)

        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dimen_13),
                    top = dimensionResource(id = R.dimen.dimen_12),
                )
                .fillMaxWidth()
                .alpha(1 - sheetOffset),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = ucmob.theme.group.flowbird.mpp.R.drawable.ic_flow_logo_horizontal_116x32),
                contentDescription = "logo",
            )

            StyledText(
                text = "%s /%s".format(
                    chargingDetails.chargingTariff,
                    getTranslatedString(R.string.pos_price_card_value_h)
                ),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dimen_2),
                        end = dimensionResource(id = R.dimen.dimen_18),
                    ),
            )

            Image(
                painter = painterResource(id = ucmob.theme.group.flowbird.mpp.R.drawable.ic_circle_sign_16),
                contentDescription = "logo",
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.dimen_3))
            )

            StyledText(
                text = ParkeonUtils.adaptCurrencyPositionToSymbol(
                    chargingDetails.parkingPrice,
                    currency
                ),
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.dimen_12))
            )

            StyledText(
                text = chargingDetails.parkingPriceType
            )
        }
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.dimen_20))
        )
    }

    /**
     * The title gets a fixed width so every value starts at the same column; isTitle makes both
     * texts semibold.
     */
    @Composable
    fun BottomSheetRow(title: String, value: String, alpha: Float, isTitle: Boolean = false) {
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dimen_2))
                .fillMaxWidth()
                .alpha(alpha),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StyledText(
                text = title,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dimen_130)),
                fontWeight = if (isTitle) FontWeight.SemiBold else FontWeight.Normal
            )
            StyledText(
                text = value,
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dimen_8)),
                fontWeight = if (isTitle) FontWeight.SemiBold else FontWeight.Normal
            )
        }
    }
}
