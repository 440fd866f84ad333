/*
 * Base activity for signed-in screens that host the custom bottom navigation bar and send incoming
 * intents to the right tab. onPostCreate builds the bar from the items each subclass supplies. On
 * first creation it then picks a starting tab from intent extras or from the active parking
 * sessions fetched from the server; after a restore it reuses the saved tab instead. onNewIntent
 * applies similar routing to later intents. Many routes post a BottomNavData through
 * NotificationCenter with id 5, and onNotification receives it, stores its args in bottomNavBundle
 * and selects the tab. Network calls run as lifecycleScope coroutines wrapped by
 * ProgressBarJobUtils, and their results are written back to the shared account repository.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.activities.confirm_initializers.StopConfirmationInit
import group.flowbird.mpp.activities.save_payment_methods_initializers.ParkingSaveBankCardInit
import group.flowbird.mpp.activities.save_payment_methods_initializers.ThirdPartyPspSaveInit
import group.flowbird.mpp.databinding.ActivityMainBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.AccountRatePlanFragment
import group.flowbird.mpp.fragments.account.PaymentSectionFragment
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.history.model.toParkingSessionModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.services.ParkingSessionsService
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.widget.FlowbirdWidget

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * A simple class that creates the navigation bar in the app. Used so that it is added to all the
 * activities that can be accessed from the navigation bar automatically.
 */
abstract class NoTitleActivity : AuthenticatedActivity() {

    companion object {

        /**
         * Returns a spinning progress drawable for use while an image loads; it is tinted only
         * when a colour is given, and start() is needed so the drawable animates right away.
         */
        @JvmStatic
        fun getImagePlaceholder(context: Context, color: Int? = null): Drawable =
            CircularProgressDrawable(context).apply {
                color?.let { applyTintColorOnDrawable(it) }
                start()
            }

        /**
         * Looks up the deployment country from the current customer's favourite country code; with
         * no signed-in customer a null code is passed to TrademarkSingleton.
         */
        @JvmStatic
        fun getUserFavouriteCountry(repository: AccountRepository): DeploymentCountry? =
            TrademarkSingleton.getDeploymentCountry(repository.currentCustomer?.favouriteCountryCode)

        /**
         * True only when the favourite country exists, has a hideServiceFeeUserCategories list,
         * and that list contains the customer's category; any missing link in that chain gives
         * false.
         */
        @JvmStatic
        fun isHideServiceFeeMessage(repository: AccountRepository): Boolean =
            getUserFavouriteCountry(repository)?.hideServiceFeeUserCategories?.contains(
                repository.currentCustomer?.category
            ) ?: false


    }

    /**
     * Natural height of the bar, measured in updateBottomNavigationView; it stays 0 until that
     * method has run.
     */
    var bottomNavigationHeight: Int = 0
    /**
     * Arguments for the tab being opened. They are assigned just before selectNavigationItem, both
     * by the id-5 notification handler and by the open_services branch in onPostCreate.
     */
    var bottomNavBundle: Bundle? = null
    /**
     * Last answer picked in the offers-email dialog; it is copied into the cached customer only
     * after the server accepts the patch.
     */
    internal var acceptOffersEmail: Boolean = false
    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Wraps the subclass listener so every tab click first pops the back stack to its root, then
     * returns whatever the subclass listener returns for the item.
     */
    private val navigationItemClickListener =
        object : CustomBottomNavigationView.OnItemClickListener {
            override fun onItemClicked(item: CustomBottomNavigationView.Item): Boolean {
                popBackStackToRoot()

                return getOnNavigationItemSelectedListener().onItemClicked(item)
            }
        }

    /**
     * Payload of the id-5 notification: the bar item id to select and the optional arguments
     * stored into bottomNavBundle.
     */
    data class BottomNavData(val bottomNavId: Int, val args: Bundle? = null)

    /**
     * Items are added to the bar in list order each time updateBottomNavigationView runs.
     */
    abstract fun initBottomNavigationItemList(): List<BottomNavigationItem>

    /**
     * Fallback tab, used when there are no active sessions, when the session request fails, when
     * forceMap is set, or when the configured default tab index matches no item.
     */
    abstract fun getDefaultNavigationItemId(): Int

    /**
     * Real click handler, called by navigationItemClickListener after the back stack has been
     * popped.
     */
    abstract fun getOnNavigationItemSelectedListener(): CustomBottomNavigationView.OnItemClickListener

    /**
     * Tab selected at startup when the server reports at least one active parking session.
     */
    abstract fun getOngoingsNavigationItemId(): Int

    abstract fun isReservationAvailable(): Boolean

    /**
     * Switches to the account tab and passes the products-and-services and rate-plan fragment
     * class names as the arguments for that tab.
     */
    private fun openRatePlanScreen() {
        NotificationCenter.notify(
            5,
            BottomNavData(
                R.id.account_nav,
                AccountListFragment.createArguments(
                    ProductsAndServicesFragment::class.java.canonicalName,
                    AccountRatePlanFragment::class.java.canonicalName
                )
            )
        )
    }

    private fun openSessionsFromWidget(
        originScreen: OriginScreen
    ) {
        val fragmentName: String
        val openSessionEvent: String
        // HISTORY opens the history list; every other origin, including CURRENT_PARKINGS, opens
        // the active sessions list. The event string is passed twice to createArguments.
        when (originScreen) {
            OriginScreen.HISTORY -> {
                fragmentName = HistoryListFragment::class.java.canonicalName
                openSessionEvent = "openHistorySessionsFromWidget"
            }
            else -> {
                fragmentName = ActiveParkingListFragment::class.java.canonicalName
                openSessionEvent = "openActiveSessionsFromWidget"
            }
        }
        NotificationCenter.notify(
            5,
            BottomNavData(
                R.id.active_sessions_nav,
                BaseMySessionsFragment.createArguments(
                    fragmentName,
                    openSessionEvent,
                    openSessionEvent
                )
            )
        )
    }

    /**
     * Does nothing unless the intent carries an order id under open_ev_summary_screen. It fetches
     * that order and shows the stop confirmation only on a successful response.
     */
    private fun openEvSummary() {
        intent.getStringExtra("open_ev_summary_screen")?.let {
            ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                val response = Rest.getOrderById(it)
                if (response.isSuccessful) {
                    StopConfirmationInit().show(
                        this@NoTitleActivity,
                        response.body() as ConfirmationModel,
                        null
                    )
                }
                // The extra is removed once the response arrives, whether or not it succeeded, so
                // the check in onResume does not fetch the same order again on every resume.
                intent.removeExtra("open_ev_summary_screen")
            })
        }
    }

    private fun openVehicleDetail(vehicleId: String?) {
        NotificationCenter.notify(
            5,
            BottomNavData(
                R.id.account_nav,
                AccountListFragment.createArguments(
                    EditVehicleListFragment::class.java.canonicalName,
                    EditVehicleFragment::class.java.canonicalName,
                    vehicleId
                )
            )
        )
    }

    private fun selectNavigationItem(itemId: Int) {
        binding.bottomNavigationView.selectItem(itemId)
    }

    /**
     * From API 26 a service started while the app may be in the background must go through
     * startForegroundService; older versions use plain startService.
     */
    private fun startBadgeService(totalCount: Int) {
        val intent = Intent(this, ParkingSessionsService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, intent)
        } else {
            startService(intent)
        }
    }

    @SuppressLint("InflateParams")
    private fun showAcceptOffersEmailDialog() {
        // The dialog appears only for a customer with mpp data who has not answered yet
        // (isAcceptOffersEmail is null). It cannot be cancelled, so the user has to tap a button.
        // Yes and No send the answer to the server, while Close only dismisses, leaving the value
        // null so the dialog can appear again later.
        flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            val mpp = customer.mpp
            if (mpp != null && mpp.isAcceptOffersEmail == null) {
                AlertDialog.Builder(this).create()
                    .apply {
                        setCancelable(false)
                        // Inflated with a null parent because the dialog, not a container,
                        // receives the view through setView.
                        val view: View = LayoutInflater.from(this@NoTitleActivity)
                            .inflate(R.layout.dialog_accept_offers_email, null, false)
                        this.setView(view)
                        val btnYes = view.findViewById<Button>(R.id.commercial_offers_yes)
                        val btnNo = view.findViewById<Button>(R.id.commercial_offers_no)
                        val btnClose = view.findViewById<Button>(R.id.btnClose)
                        btnYes?.applyTextColor(uiParams.tertiaryButton100)
                        btnNo?.applyTextColor(uiParams.tertiaryButton100)
                        btnClose?.applyTextColor(uiParams.tertiaryButton100)
                        btnYes?.setOnClickListener {
                            updateAcceptOffersEmail(customer, true)
                            dismiss()
                        }
                        btnNo?.setOnClickListener {
                            updateAcceptOffersEmail(customer, false)
                            dismiss()
                        }
                        btnClose?.setOnClickListener { dismiss() }
                        show()
                    }
            }
        }
    }

    private fun updateAcceptOffersEmail(customer: CustomerModel, acceptOffers: Boolean) {
        // The choice is stored in the field first so the coroutine can write it into the cache
        // after the request succeeds.
        acceptOffersEmail = acceptOffers

        ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
            // Apart from the new email choice, the request copies the customer's current push,
            // category and notification-change settings, so those values are sent as they are.
            val notificationData = AccountNotificationData(
                acceptOffers,
                customer.isAcceptOffersPush,
                customer.defaultUserTypeCategory,
                customer.pushNotificationsChanges,
                customer.emailNotificationsChanges,
                customer.sMSNotificationsChanges
            )

            when (val response = BaseRepository.safeApiCall(call = {
                Rest.patchCustomerReminders(customer, notificationData)
            })) {
                is HttpResult.Success -> {
                    // Only a successful patch updates the cached customer; on error the cached
                    // value stays null and the failure goes to onUnSuccessResponse.
                    flowbirdRepository.accountRepository.currentCustomer?.mpp?.isAcceptOffersEmail =
                        acceptOffersEmail
                }
                is HttpResult.Error -> this@NoTitleActivity.onUnSuccessResponse(response.parkeonApiError)
            }
        })
    }

    private fun loadLegalEntity() {
        // An empty or missing legal entity id skips the request altogether; a blank id made only
        // of spaces still passes takeIf.
        val legalEntityId =
            flowbirdRepository.accountRepository.currentCustomer?.person?.legalEntityId?.takeIf { it.isNotEmpty() }

        if (legalEntityId != null) {
            ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall(call = {
                    Rest.getLegalEntity(legalEntityId)
                })) {
                    is HttpResult.Success -> {
                        // A success with no body leaves the previously stored legal entity in
                        // place.
                        result.data?.let {
                            flowbirdRepository.accountRepository.legalEntity = it
                        }
                    }
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before anything else, because later lifecycle methods and
        // notification handlers all reach the bar through binding.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val language: String? =
            flowbirdRepository.accountRepository.currentCustomer?.getLanguage(this)
        if (!language.isNullOrBlank()) {
            // Locale normalises the stored code, so a value such as "EN" becomes "en" before it is
            // passed to secureV2Params.
            secureV2Params.browserLanguage = Locale(language).language
        }

        if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
            loadLegalEntity()
        }
    }

    /**
     * The badge service is stopped whenever this activity is destroyed, including when it is
     * recreated after a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()

        stopService(Intent(this, ParkingSessionsService::class.java))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Runs every time a new intent arrives, before the routing below, so post-payment
        // countries refresh the cached legal entity first.
        if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
            loadLegalEntity()
        }

        handleBatchInApps()

        // Extras are checked in a fixed order and only the first match is acted on. Unlike
        // onPostCreate, this path does not handle open_services and never falls back to the
        // default tab.
        when {
            intent.getBooleanExtra("open_rate_plan_screen", false) -> {
                openRatePlanScreen()
            }
            intent.getStringExtra("open_ev_summary_screen").isNotNullOrEmpty() -> {
                openEvSummary()
            }
            intent.getBooleanExtra("open_invoice_history_screen", false) -> {
                openInvoiceHistoryScreen()
            }
            intent.getBooleanExtra("open_session_history_screen", false) -> {
                openSessionsFromWidget(OriginScreen.HISTORY)
            }
            intent.getBooleanExtra("open_session_active_screen", false) -> {
                openSessionsFromWidget(OriginScreen.CURRENT_PARKINGS)
            }
            else -> {
                val vehicleId = intent.getStringExtra("open_vehicle_detail_with_id")
                if (vehicleId.isNotNullOrEmpty()) {
                    openVehicleDetail(vehicleId)
                } else {
                    // When no dedicated extra matched, a widget action opens the active sessions
                    // list with the widget's value and key as its arguments.
                    val bnwPair = findWidgetActionPair(intent)
                    if (bnwPair != null) {
                        NotificationCenter.notify(
                            5,
                            BottomNavData(
                                R.id.active_sessions_nav,
                                BaseMySessionsFragment.createArguments(
                                    ActiveParkingListFragment::class.java.canonicalName,
                                    bnwPair.first,
                                    bnwPair.second
                                )
                            )
                        )
                    } else {
                        val linkUri = intent.dataString
                        // A refund link is handled first. Otherwise, when the intent data equals
                        // the Swish callback URL, notification 46 is posted with no payload.
                        if (!handleEWalletRefundLink(linkUri) &&
                            linkUri == SwishPaymentPlatform.getSwishCallbackUrl(this, false)
                        ) {
                            NotificationCenter.notify(46)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first widget action found in the intent as (extra value, action key).
     */
    private fun findWidgetActionPair(intent: Intent): Pair<String?, String>? {
        // Checks every widget action key in order and keeps the first one that has a string extra.
        // For example, with keys [A, B] and only B set to "x", the result is ("x", "B"); with none
        // set it is null.
        val pairs = FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.map { intent.getStringExtra(it) to it }
        return pairs.firstOrNull { (value, _) -> value != null }
    }

    private fun handleEWalletRefundLink(uriStr: String?): Boolean {
        // Handles the link only when the URI contains the e-wallet refund link and the customer is
        // PERSONAL or BUSINESS. A null category is not in the set, so the method returns false.
        if (uriStr.isNotNullOrBlank() && uriStr!!.contains(
                NavigationUtils.getEWalletRefundLink(
                    this
                )
            )
        ) {
            val args = setOf(CustomerCategory.PERSONAL, CustomerCategory.BUSINESS)
            val category: CustomerCategory? =
                flowbirdRepository.accountRepository.currentCustomer?.customerCategory
            if (category in args) {
                // Selects the account tab underneath, then opens payment methods in ADD_N_EDIT
                // mode with this activity's intent data and extras copied over.
                selectNavigationItem(R.id.account_nav)
                val intentPayment = PaymentMethodsActivity.getIntent(
                    this,
                    null,
                    PaymentMethodInteractionMode.ADD_N_EDIT,
                    true
                )
                intent.data?.let {
                    intentPayment.data = it
                    intentPayment.putExtras(intent)
                }
                startActivity(intentPayment)
                // Returning true tells callers the intent was consumed, so they skip their own tab
                // selection.
                return true
            }
        }
        return false
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)

        when (id) {
            // open a bottom navigation tab with its arguments
            5 -> {
                (payload as BottomNavData?)?.let {
                    // The args are stored before selecting, so they are already set when the tab
                    // change happens.
                    bottomNavBundle = it.args
                    selectNavigationItem(it.bottomNavId)
                }
            }
            25 -> {
                // Refreshes the active sessions badge without changing the selected tab.
                getActiveSessions()
            }
            52 -> {
                // Reruns the startup tab choice from a fresh active sessions request.
                applyInitialState()
            }
            56 -> {
                val result = payload as ActivityResult

                // Only RESULT_OK is handled; any other result code does nothing.
                when (result.resultCode) {
                    RESULT_OK -> {
                        val isEmployee =
                            flowbirdRepository.accountRepository.currentCustomer?.isEmployee ?: false
                        // The payment method is kept only for non-employees and only when it
                        // suggests tokenization; otherwise pm is null and the plain finish path
                        // runs.
                        val pm: PaymentMethodModel? =
                            result.data?.getParcelableExtra<PaymentMethodModel>("confirmation_payment_method")
                                ?.takeIf { !isEmployee && it.isSuggestTokenization }
                        val model: ConfirmationModel =
                            result.data?.getParcelableExtra<ConfirmationModel>("confirmation_model")!!

                        if (pm == null || pm.isHSCard) {
                            // launchWhenStarted delays the finish action until the activity is at
                            // least started.
                            ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launchWhenStarted {
                                ConfirmActionObject.finishAction?.invoke(
                                    this@NoTitleActivity,
                                    result.data?.extras?.getParcelable<ConfirmationModel>("confirmation_model")
                                )
                            })
                        } else {
                            // Bank cards are saved with ParkingSaveBankCardInit; every other
                            // payment method type goes through ThirdPartyPspSaveInit.
                            when (PaymentMethodType.findForPaymentMethod(pm)) {
                                PaymentMethodType.BANK_CARD -> {
                                    savePaymentMethod(
                                        pm,
                                        model,
                                        ParkingSaveBankCardInit
                                    )
                                }
                                else -> {
                                    savePaymentMethod(pm, model, ThirdPartyPspSaveInit)
                                }
                            }
                        }
                    }
                }
            }
            69 -> {
                // Unlike id 56, this runs the finish action whatever the result code; the
                // confirmation model passed is null if the extra is missing.
                val result = payload as ActivityResult

                ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                    ConfirmActionObject.finishAction?.invoke(
                        this@NoTitleActivity,
                        result.data?.extras?.getParcelable<ConfirmationModel>("confirmation_model")
                    )
                })

            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The bar has to be filled before any route below calls selectNavigationItem, so that the
        // item ids exist.
        updateBottomNavigationView()

        if (savedInstanceState == null) {
            when {
                intent.getBooleanExtra("open_rate_plan_screen", false) -> {
                    openRatePlanScreen()
                }
                intent.getBooleanExtra("open_invoice_history_screen", false) -> {
                    openInvoiceHistoryScreen()
                }
                intent.getBooleanExtra("open_session_history_screen", false) -> {
                    openSessionsFromWidget(OriginScreen.HISTORY)
                }
                intent.getBooleanExtra("open_session_active_screen", false) -> {
                    openSessionsFromWidget(OriginScreen.CURRENT_PARKINGS)
                }
                else -> {
                    // A vehicle id that is present but empty is treated the same as a missing one:
                    // it goes to open_services or to handleBottomNavigation.
                    intent.getStringExtra("open_vehicle_detail_with_id")?.let {
                        if (it.isNotNullOrEmpty()) {
                            openVehicleDetail(it)
                        } else {
                            if (intent.getBooleanExtra("open_services", false)) {
                                val bundle = Bundle()
                                bundle.putBoolean("open_services", true)
                                bottomNavBundle = bundle
                                selectNavigationItem(R.id.account_nav)
                            } else {
                                handleBottomNavigation()
                            }

                        }
                    } ?: run {
                        if (intent.getBooleanExtra("open_services", false)) {
                            val bundle = Bundle()
                            bundle.putBoolean("open_services", true)
                            bottomNavBundle = bundle
                            selectNavigationItem(R.id.account_nav)
                        } else {
                            handleBottomNavigation()
                        }
                    }
                }
            }
        } else {
            // -1 marks "nothing saved"; in that case the tab is chosen again from the active
            // sessions request.
            savedInstanceState.getInt("navigation_bar_index_instance_state", -1).let {
                if (it != -1) {
                    selectNavigationItem(it)
                } else {
                    applyInitialState()
                }
            }
        }
    }

    private fun handleBottomNavigation() {
        // A refund link takes priority over any default tab choice.
        if (handleEWalletRefundLink(intent.dataString)) {
            return
        }

        // A configured default tab index is converted to Int and looked up. An index with no item
        // falls back to the default item id. Only when no index is configured does
        // applyInitialState run.
        uiParams.defaultSelectedTabIndex?.let { tabIndex ->
            selectNavigationItem(
                binding.bottomNavigationView.getItemByIndex(tabIndex.toInt())?.id
                    ?: getDefaultNavigationItemId()
            )
            showRateUsInApp()
        } ?: applyInitialState()
    }

    fun applyInitialState(forceMap: Boolean = false) {
        // Does nothing at all when parking is disabled, so the bar keeps its current selection.
        if (!uiParams.isParkingEnabled) return
        if (forceMap) {
            selectNavigationItem(getDefaultNavigationItemId())
        } else {
            // Otherwise it fetches active orders to decide between the ongoing sessions tab and
            // the default tab.
            ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                when (val result =
                    BaseRepository.safeApiCall(call = { Rest.getAllOrders(ParkingSessionMode.ACTIVE) })) {
                    is HttpResult.Success -> {
                        result.data?.let {
                            val parkingResponse = ParkingSessions(
                                it.size,
                                it.map { it.toParkingSessionModel() })

                            // The ongoing tab is chosen only when there are sessions, no deeplink
                            // position is pending, and the intent has no open_purchase_ticket_pos
                            // extra; any of these failing selects the default tab.
                            if (parkingResponse.listOfResponses.isNotEmpty() && flowbirdRepository.accountRepository.deeplinkPosition == null && intent.extras?.containsKey(
                                    "open_purchase_ticket_pos"
                                ) != true
                            ) {
                                flowbirdRepository.accountRepository.parkingSessions =
                                    parkingResponse

                                // A widget action, when present, is forwarded to the sessions
                                // list; otherwise both arguments are null.
                                val pair = findWidgetActionPair(intent) ?: Pair(null, null)
                                NotificationCenter.notify(
                                    5,
                                    BottomNavData(
                                        getOngoingsNavigationItemId(),
                                        BaseMySessionsFragment.createArguments(
                                            ActiveParkingListFragment::class.java.canonicalName,
                                            pair.first,
                                            pair.second
                                        )
                                    )
                                )

                                showAcceptOffersEmailDialog()
                                // The badge service starts here only when both the app icon badge
                                // and live notifications features are enabled.
                                if (uiParams.isAppIconBadgeEnabled && uiParams.isLiveNotificationsFeatureEnabled) {
                                    startBadgeService(parkingResponse.totalCount)
                                }
                            } else {
                                selectNavigationItem(getDefaultNavigationItemId())
                            }
                            // The badge on the active sessions tab is updated in both branches,
                            // including with 0 when the list is empty.
                            binding.bottomNavigationView.getItemLayoutById(R.id.active_sessions_nav)
                                ?.setBadge(parkingResponse.totalCount, uiParams.error100)
                        }
                        showRateUsInApp()
                    }
                    is HttpResult.Error -> {
                        // Request errors are not reported here; the user just lands on the default
                        // tab.
                        selectNavigationItem(getDefaultNavigationItemId())
                        showRateUsInApp()
                    }
                }
            })
        }
    }

    /**
     * Refreshes only the badge count and, when app icon badges are enabled, the badge service.
     * launchWhenResumed delays the request until the activity is resumed. Unlike
     * applyInitialState, errors are reported through onUnSuccessResponse.
     */
    fun getActiveSessions() {
        ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launchWhenResumed {
            when (val result =
                BaseRepository.safeApiCall(call = { Rest.getAllOrders(ParkingSessionMode.ACTIVE) })) {
                is HttpResult.Success -> {
                    result.data?.let {
                        val parkingResponse = ParkingSessions(
                            it.size,
                            it.map { it.toParkingSessionModel() })

                        binding.bottomNavigationView.getItemLayoutById(R.id.active_sessions_nav)
                            ?.setBadge(
                                parkingResponse.totalCount,
                                uiParams.error100
                            )

                        if (uiParams.isAppIconBadgeEnabled) {
                            startBadgeService(parkingResponse.totalCount)
                        }
                    }
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Retries the EV summary on each resume for as long as the extra remains; openEvSummary
        // removes it once a response arrives.
        if (intent.getStringExtra("open_ev_summary_screen").isNotNullOrBlank()) {
            openEvSummary()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the selected item id that onPostCreate reads back; when nothing is selected no
        // value is written, so the restore path falls back to applyInitialState.
        binding.bottomNavigationView.selectedItemId?.let {
            outState.putInt("navigation_bar_index_instance_state", it)
        }
    }

    fun openInvoiceHistoryScreen() {
        // Opens the account tab with the payment section and invoice history fragment class names
        // as its arguments.
        NotificationCenter.notify(
            5,
            BottomNavData(
                R.id.account_nav,
                AccountListFragment.createArguments(
                    PaymentSectionFragment::class.java.canonicalName,
                    InvoiceHistoryFragment::class.java.canonicalName
                )
            )
        )
    }

    fun setBottomNavigationViewVisibility(isVisible: Boolean) {
        // Uses GONE rather than INVISIBLE so the layout gives the bar's space to other views; a
        // missing view is ignored.
        findViewById<CustomBottomNavigationView>(R.id.bottom_navigation_view)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    open fun setTitleIcon(@DrawableRes drawableRes: Int) {
        // A resource id of 0 means no icon, which clears it through the Drawable overload.
        val drawable =
            if (0 != drawableRes) AppCompatResources.getDrawable(
                this,
                drawableRes
            ) else null
        setTitleIcon(drawable)
    }

    fun updateBottomNavigationView() {
        binding.bottomNavigationView.apply {
            // Theme colours come from uiParams, so calling this again re-applies branding as well
            // as rebuilding the items.
            setBackgroundColor(uiParams.white100)
            setSelectedColor(uiParams.tabBarActive100)
            setUnselectedColor(uiParams.black100)

            // Items are cleared before re-adding so repeated calls do not create duplicates.
            clearItems()

            initBottomNavigationItemList().forEach {
                addItem(it.itemId, it.drawableId, it.title, it.isSelectable)
            }
            // The previous selection is reapplied after the rebuild, and the wrapping click
            // listener is attached again.
            selectedItemId?.let { index -> selectItem(index, false) }
            setOnItemClickListener(navigationItemClickListener)

            // Measuring with UNSPECIFIED specs gives the bar's natural height before any layout
            // pass, which is stored in bottomNavigationHeight.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            bottomNavigationHeight = measuredHeight
        }
    }

    open fun setTitleIcon(drawable: Drawable?) {
        // Has no effect when the activity has no support action bar.
        supportActionBar?.setIcon(drawable)
    }
}
