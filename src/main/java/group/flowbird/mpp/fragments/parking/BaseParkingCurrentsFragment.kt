/*
 * Shows the user's active parking sessions and acts on them: stopping, extending, opening a QR
 * code, starting walking directions, confirming an exit, or cancelling a connection. Actions
 * requested from the home-screen widget arrive as fragment arguments holding a session's pnd
 * number; handleWidgetAction matches that number against the cached session list, checks the order
 * with the server, then routes it to the matching private action. A one-shot timer started in
 * onResume or refresh reloads the list after one minute and is cancelled in onPause and onDestroy.
 * Notifications from elsewhere in the app trigger reloads or patch the auto-renewal flag in place.
 */
package group.flowbird.mpp.fragments.parking

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.AbstractParkingsFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.longTerm.OrderAutoRenewUpdateData
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.widget.FlowbirdWidget
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseParkingCurrentsFragment : AbstractParkingsFragment() {

    /**
     * Pending delayed reload; restartAutoUpdate replaces it and the pause and destroy callbacks
     * cancel it.
     */
    private var refreshJob: Job? = null
    /**
     * Widget action in flight; while it is active, further widget requests are skipped.
     */
    private var widgetActionJob: Job? = null

    /**
     * Limits the inherited session list to sessions in the ACTIVE mode.
     */
    override val mode = ParkingSessionMode.ACTIVE

    override val trackScreenNameResId = 2131953321

    private val accountRepository = flowbirdRepository.accountRepository

    override val noResultIconId = R.drawable.ic_current_findlot
    override val noResultTextId = R.string.NO_RESULTS_MESSAGE_CURRENTS

    companion object {
        const val TAG = "ParkingCurrentsFragment"
        /**
         * 1 × 60 × 1000 gives 60000 ms, so the list reloads one minute after the timer is started.
         */
        const val ACTIVE_TICKETS_AUTO_UPDATE_INTERVAL_IN_MILLIS: Long = 1 * 60 * 1000L
    }

    override val buttonTextId = R.string.BUTTON_TXT_NEW_PARKING

    override fun getItemViewType(position: Int): Int {
        // Sessions whose ticket type is ARRIVE keep the parent's view type; every other type,
        // including a null item, gets the fixed layout below.
        val parkingSessionRespModel = pagingAdapter.getItemByPosition(position)
        return if (parkingSessionRespModel?.parkingTicket?.type == ProductType.ARRIVE) {
            super.getItemViewType(position)
        } else {
            // layout resource used as view type for non-ARRIVE sessions
            2131558901
        }
    }

    /**
     * Runs the widget lookup again once the list has items, since the session search reads the
     * cached accountRepository.parkingSessions.
     */
    override fun afterFirstItemLoaded() {
        handleWidgetAction()
    }

    /**
     * Each widget key in the arguments that names a known pnd number triggers one server lookup of
     * the order. After a successful action its key is removed from the arguments, so a later call
     * does not repeat it. The job check means only the first matching key launches per pass:
     * launch returns an already active job, so later keys wait in the bundle for the next call.
     */
    private fun handleWidgetAction() {
        (activity as AbstractActivity?)?.let { activity ->
            arguments?.let { bundle ->
                FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.forEach { key ->
                    bundle.getString(key)?.let { pndOfSessionReceivedFromWidget ->
                        accountRepository.parkingSessions?.listOfResponses?.find { model ->
                            model.parkingTicket.pndNumber == pndOfSessionReceivedFromWidget
                        }?.takeIf { widgetActionJob?.isActive != true }?.let { parkingOrder ->
                            widgetActionJob = lifecycleScope.launch {
                                // The action runs only if the order can still be fetched by its
                                // short id; on failure the key stays in the arguments and the
                                // error goes to onUnSuccessResponse.
                                when (val apiResponse = BaseRepository.safeApiCall {
                                    Rest.getOrderById(parkingOrder.orderDetails.orderId?.getShortId()!!)
                                }) {
                                    is HttpResult.Success -> {
                                        // Unknown keys fall through with no action but are still
                                        // removed below.
                                        when (key) {
                                            "stopButtonClickFromWidget" -> stopSession(parkingOrder)
                                            "qrButtonClickFromWidget" -> {
                                                val bookingModel = parkingOrder.getBookingModel(activity)
                                                bookingModel?.showQRCode(activity)
                                            }
                                            "exitButtonClickFromWidget" -> fetchStopConfirmation(parkingOrder)
                                            "goButtonClickFromWidget" -> {
                                                val orderDetails = parkingOrder.orderDetails
                                                // Coordinates come from the freshly fetched order
                                                // rather than the cached session.
                                                val area = apiResponse.data?.area!!
                                                // A coordinate of exactly 0.0 counts as missing.
                                                // Directions also need both the order's
                                                // pedestrian-navigation flag and the UI setting
                                                // enabled; otherwise the tap does nothing.
                                                if (area.latitude != 0.0 &&
                                                    area.longitude != 0.0 &&
                                                    orderDetails.pedestrianNavigationActive &&
                                                    uiParams.isPedestrianNavigationEnabled
                                                ) {
                                                    NavigationUtils.showGoogleMapsWithRouteTo(
                                                        activity,
                                                        area.latitude,
                                                        area.longitude
                                                    )
                                                }
                                            }
                                            "extendButtonClickFromWidget" -> goToExtendPayment(parkingOrder)
                                        }
                                        // Consumes the request so that both later calls, from
                                        // initViews and afterFirstItemLoaded, ignore it.
                                        bundle.remove(key)
                                    }

                                    is HttpResult.Error -> onUnSuccessResponse(apiResponse.parkeonApiError)
                                }
                            }.manageProgressbarVisibility()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server to prepare a stop for this session. On success it opens the stop screen
     * instead of stopping at once.
     */
    private fun fetchStopConfirmation(model: ParkingSessionRespModel) {
        lifecycleScope.launch {
            when (
                val apiResponse = BaseRepository.safeApiCall {
                    Rest.initStopOrder(
                        model.shortId,
                        model.platform
                    )
                }
            ) {
                is HttpResult.Success -> {
                    // Stored on the shared account repository before navigation is requested, so
                    // the value is set when the next screen opens.
                    flowbirdRepository.accountRepository.orderConfirmation = apiResponse.data
                    screenManager?.goToFragment(ParkbeeStopSessionFragment::class.java.canonicalName)
                }

                is HttpResult.Error -> onUnSuccessResponse(apiResponse.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Schedules a single reload, not a repeating one; a new timer only starts when onResume or
     * refresh call this again.
     */
    private fun restartAutoUpdate() {
        // Cancelling first keeps at most one pending timer even when onResume and refresh both
        // run.
        refreshJob?.cancel()

        if (isAdded) {
            // This scope is not bound to the fragment's lifecycle, which is why onPause and
            // onDestroy cancel the job explicitly.
            refreshJob = CoroutineScope(Dispatchers.IO).launch {
                delay(ACTIVE_TICKETS_AUTO_UPDATE_INTERVAL_IN_MILLIS)
                refreshData()
            }
        }
    }

    /**
     * Sets the flag on both the ticket and the order details of every loaded item whose id
     * matches; if nothing matches, nothing changes besides the redraw.
     */
    private fun updateAutoRenewal(orderAutoRenewUpdateData: OrderAutoRenewUpdateData) {
        pagingAdapter.currentList?.forEach {
            if (it.id == orderAutoRenewUpdateData.orderId) {
                it.parkingTicket.autoRenewal = orderAutoRenewUpdateData.autoRenewal
                it.orderDetails.autoRenewal = orderAutoRenewUpdateData.autoRenewal
            }
        }
        // The items were changed in place, so the adapter is told to redraw everything.
        pagingAdapter.notifyDataSetChanged()
    }

    private fun stopSession(model: ParkingSessionRespModel) {
        // The stop request carries only the type string of the ticket's product type.
        val orderStopModel = OrderStopModel(model.parkingTicket.type.type)

        lifecycleScope.launch {
            when (val apiResponse = BaseRepository.safeApiCall { Rest.stopOrder(model.shortId, orderStopModel) }) {
                is HttpResult.Success -> {
                    // The confirmation is saved even when it is null, but the confirmation screen
                    // opens only for a non-null response.
                    flowbirdRepository.accountRepository.orderConfirmation = apiResponse.data
                    if (apiResponse.data != null) {
                        launchStopConfirmation()
                    }
                }
                is HttpResult.Error -> onUnSuccessResponse(apiResponse.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    private fun goToExtendPayment(parkingOrder: ParkingSessionRespModel) {
        trackEvent(
            getString(R.string.TrackerScreenCategoryParkingsCurrent),
            getString(R.string.TrackerEventValueParkbeeExtendSession)
        )

        val parkingTicket = parkingOrder.parkingTicket

        // Starts a fresh default order at the old ticket's start time so the payment flow prices
        // the extension from the original start.
        val order = InitUtils.initNewOrder(context?.resources, accountRepository.currentCustomer, null)
        order?.updateStartTime(parkingTicket.startTime)
        accountRepository.defaultParkingOrder = order

        // Dates are parsed from the ticket's UTC strings and shifted into the ticket's own time
        // zone. The start time must parse, because its result is asserted non-null. A missing or
        // unparseable end time becomes the current time in that zone.
        val orderExtendData = OrderExtendData(
            orderId = parkingOrder.id,
            pos = parkingTicket.pos,
            userType = parkingTicket.userType,
            vehiclePlate = parkingTicket.vehiclePlate,
            oldStartTime = parkingTicket.startTime.getDateFromString()
                ?.utcToOffset(ZoneId.of(parkingTicket.timezone))!!,
            oldParkingAmount = IsoUtils.formatDate(parkingTicket.duration),
            oldTotalPrice = parkingTicket.parkingAmount,
            oldFreePeriod = IsoUtils.formatDate(parkingTicket.freeDuration),
            expectedEndTime = parkingTicket.endTime.getDateFromString()?.utcToOffset(ZoneId.of(parkingTicket.timezone))
                ?: getCurrentTime(ZoneId.of(parkingTicket.timezone)),
            isBookmarked = parkingTicket.isBookmarked
        )

        (activity as MainActivity?)?.goToFragment(
            CircularPaymentFragment::class.java.canonicalName,
            bundleOf(
                "com.parkeon-mpp.androidapp.sis_theme" to parkingTicket.theme,
                "com.parkeon-mpp.androidapp.ticket_to_extend" to orderExtendData
            ),
            false
        )
    }

    /**
     * Asks the user to confirm before cancelling the connection on the given order; Cancel only
     * closes the dialog.
     */
    fun onCancelConnectionOngoingSession(parkingOrderId: String) {
        (activity as? AbstractActivity)?.let { activity ->
            ParkeonUtils.createErrorDialog(
                activity,
                null,
                R.string.GENERIC_ERROR_PARKBEE_CANCEL_CONNECTION,
                uiParams.primary100
            ).apply {
                setNegativeButton(getTranslatedString(R.string.BUTTON_CANCEL)) { _, _ -> dismiss() }
                setPositiveButton(getTranslatedString(R.string.BUTTON_TXT_CONFIRM)) { dialog, which ->
                    cancelOngoingSession(activity, this, this@BaseParkingCurrentsFragment, parkingOrderId, dialog, which)
                }
                show()
            }
        }
    }

    /**
     * Cancels a connection on an ongoing/active session.
     */
    private fun cancelOngoingSession(
        activity: AbstractActivity,
        popup: Popup,
        fragment: BaseParkingCurrentsFragment,
        parkingOrderId: String,
        dialog: DialogInterface,
        which: Int
    ) {
        // Uses the activity's scope rather than the fragment's, so the request keeps running even
        // if this fragment goes away.
        activity.lifecycleScope.launch {
            when (val apiResponse = BaseRepository.safeApiCall { Rest.cancelConnectionOngoingSession(parkingOrderId) }) {
                is HttpResult.Success -> {
                    // On success two app-wide notifications are sent, the first carrying
                    // bottom-navigation data for the parkings tab; reloads happen through
                    // onNotification in any listening screen.
                    NotificationCenter.notify(
                        5,
                        NoTitleActivity.BottomNavData(R.id.nav_parkeon)
                    )
                    NotificationCenter.notify(25)
                }

                is HttpResult.Error -> fragment.onUnSuccessResponse(apiResponse.parkeonApiError)
            }
        }.manageProgressbarVisibility()
        // The dialog closes right away and does not wait for the server's answer.
        popup.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshJob?.cancel()
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)

        when (id) {
            // These ids trigger a reload that waits until the fragment is resumed, so a
            // notification received in the background reloads on return.
            21, 24, 25, 44, 45 -> lifecycleScope.launchWhenResumed { refreshData() }

            // Assumes the payload for this id is always OrderAutoRenewUpdateData; any other type
            // fails the cast.
            30 -> updateAutoRenewal(data as OrderAutoRenewUpdateData)

            else -> {
                // Nothing to do
            }
        }
    }

    override fun onPause() {
        super.onPause()
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // The session-count metric is sent only for signed-in users and counts zero when no
        // session list is cached.
        if (isUserAuthenticated) {
            trackScreenWithMetric(
                getString(R.string.TrackerScreenMetricParkingsSessionCount),
                15,
                accountRepository.parkingSessions?.listOfResponses?.size?.toFloat() ?: 0f
            )
        }
        // Starts the one-minute reload timer each time the screen becomes visible.
        restartAutoUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs the widget action handling as soon as the view exists; afterFirstItemLoaded retries
        // it later.
        initViews()
    }

    /**
     * Every manual refresh also restarts the one-minute timer, so the next automatic reload comes
     * a full minute later.
     */
    override fun refresh() {
        super.refresh()

        restartAutoUpdate()
    }

    private fun initViews() {
        (activity as AuthenticatedActivity?)?.updateBookmarkDB()

        handleWidgetAction()
    }
}
