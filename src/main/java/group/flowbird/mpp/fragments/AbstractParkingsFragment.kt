/*
 * Shows a user's parking sessions in a paged recycler list. Each row is drawn either as an
 * ongoing-parking card or as a booking card, depending on whether its ticket order carries an
 * event name. initPagedListBuilder feeds a SessionsSourceFactory for the subclass's mode into a
 * LivePagedList; its boundary callbacks toggle the empty-state placeholder and fire the refresh
 * and first-item hooks. Each successful load also pushes the sessions into home-screen widgets and
 * can restart the sessions service. View holders bind each ParkingSessionRespModel from its
 * ongoingModel or its booking model, and colour views from uiParams; subclasses supply mode, the
 * empty-state resources and onCreateViewHolder.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingsFragmentBinding
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.tickets.arrive.ArriveDetailsViewPager
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsSourceFactory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.googlePay.request.IsReadyToPayRequestLocal
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.offstreet.models.BookingModel
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.services.ParkingSessionsService
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketAction
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.widget.FlowbirdWidget
import group.flowbird.transit.utils.DateUtil

import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Base for the session-list fragments of one ParkingSessionMode. Rows are ParkingSessionRespModel
 * items, compared with the model's own DiffUtil callback so that pages can be refreshed without
 * rebinding unchanged rows.
 */
abstract class AbstractParkingsFragment : AbstractPagingRecyclerFragment<ParkingSessionRespModel>() {
    /**
     * Canonical class name of the details screen, which screenManager.goToFragment uses to build
     * the target fragment; subclasses redirect navigation by overriding
     * getDetailsFragmentClassName rather than this field.
     */
    private val detailsClassName = TicketDetailsFragment::class.java.canonicalName

    /**
     * Hook run from onItemAtFrontLoaded after the placeholder is hidden and refresh has run, and
     * only while the fragment is added; the default does nothing.
     */
    open fun afterFirstItemLoaded() {

    }

    /**
     * Override point read by openTicketDetails; whatever name it returns must match a fragment
     * that accepts TicketDetailsFragment.createArguments.
     */
    open fun getDetailsFragmentClassName() = detailsClassName

    /**
     * Runs only while a host activity exists: it logs a page-view event and a click event, then
     * navigates with OriginScreen.CURRENT_PARKINGS as the origin. orderId is asserted non-null, so
     * details must carry an id, and the last argument passed to goToFragment is false.
     */
    private fun openTicketDetails(details: OrderDetails) {
        if (activity as AbstractActivity? != null) {
            trackEvent(
                getString(R.string.type_pageviews),
                getString(R.string.pageviews_title_current_parking),
                getString(R.string.pageviews_action_view_details)
            )
            trackEvent(
                getString(R.string.type_analytic_clicks),
                getString(R.string.event_action_clicks)
            )
            screenManager?.goToFragment(
                getDetailsFragmentClassName(),
                TicketDetailsFragment.createArguments(details.orderId!!, OriginScreen.CURRENT_PARKINGS),
                false
            )
        }
    }

    /**
     * Stops and then starts the service so that it begins again with the sessions just loaded
     * instead of carrying on with its old state; nothing happens without a host activity.
     */
    private fun restartSessionsService() {

        (activity as AbstractActivity?)?.run {
            val parkingSessionService = Intent(
                this, ParkingSessionsService::class.java
            )

            stopService(parkingSessionService)
            startService(parkingSessionService)
        }
    }

    /**
     * Passed to SessionsSourceFactory as its success callback, so it runs after each load with
     * that load's sessions. Widgets are always updated while an activity exists, but the service
     * is restarted only when the live-notifications feature flag is on.
     */
    internal fun updateWidgetsAndService(session: ParkingSessions) {
        activity?.run {
            FlowbirdWidget.updateWidgetsFromSessionsTab(this, session)
            if (uiParams.isLiveNotificationsFeatureEnabled)
                restartSessionsService()
        }
    }

    /**
     * Called on pull-to-refresh through the Listing's refresh lambda and when the first item
     * loads; the base version only logs analytics, and only while the fragment is attached.
     * Subclasses may extend it.
     */
    open fun refresh() {
        checkIfFragmentAttached {
            trackEvent(
                getString(R.string.type_analytic_clicks),
                getString(R.string.event_action_pull_to_refresh)
            )
        }
    }

    /**
     * Binds an item's ongoingModel into the ongoing-parking card. Views are looked up once, when
     * the holder is built; the fields typed as nullable may be missing from some row layouts and
     * are then skipped.
     */
    abstract inner class AbstractParkingViewHolder(view: View) : ViewHolder(view) {
        private val timeLeftTextView: TextView? =
            itemView.findViewById(R.id.tvTimeLeft)
        private val locationTextView: TextView? =
            itemView.findViewById(R.id.tvLocation)
        val posIcon =
            itemView.findViewById<ImageView>(R.id.posIcon)
        val parkFacilityNameTextView: TextView =
            itemView.findViewById(R.id.parkFacilityNameTextView)
        private val directionsButton =
            itemView.findViewById<ImageButton>(R.id.directionsButton)
        private val bookmarkButton =
            itemView.findViewById<ImageButton>(R.id.bookmarkButton)
        private val pedestrianNavButton =
            itemView.findViewById<ImageButton>(R.id.btnPedestrianNavigation)
        val extendButton: Button =
            itemView.findViewById(R.id.extendButton)
        private val paidTextView =
            itemView.findViewById<TextView>(R.id.iPaidAmount)
        val paidIcon: AppCompatImageView =
            itemView.findViewById(R.id.isActivePAidImgIcon)
        private val categoryNoteText =
            itemView.findViewById<TextView>(R.id.categoryNoteText)
        private val noteCategoryIcon =
            itemView.findViewById<AppCompatImageView>(R.id.noteCategoryIcon)
        private val timeTextView =
            itemView.findViewById<TextView>(R.id.tvTime)
        private val brandLogoView: ImageView? =
            itemView.findViewById(R.id.brandLogoView)

        /**
         * When bookmarked, shows a star tinted with the warning colour for LONG_TERM and the
         * primary colour otherwise, and disables the button so the bookmark cannot be added twice.
         * A null or false flag shows the plain star and re-enables the button, which resets
         * recycled rows.
         */
        private fun setBookmarkState(order: OngoingParkingViewData, isBookmarked: Boolean?) {
            if (isBookmarked == true) {
                itemView.context?.let {
                    bookmarkButton.setImageDrawable(
                        AppCompatResources.getDrawable(it, R.drawable.ic_star)?.applyTintColorOnDrawable(
                            when (order.type) {
                                ProductType.LONG_TERM -> uiParams.warning100
                                else -> uiParams.primary100
                            }
                        )
                    )
                }
                bookmarkButton.isEnabled = false
            } else {
                bookmarkButton.setImageResource(R.drawable.ic_star_ooran)
                bookmarkButton.isEnabled = true
            }
        }

        /**
         * A tap disables the button at once to block repeat taps. It then adds the bookmark inside
         * launchWhenResumed, with the progress bar tied to that job, and finally asks the adapter
         * to rebind the row. When there is no current customer login, no job is started.
         */
        private fun bindBookmark(order: OngoingParkingViewData) {
            setBookmarkState(order, order.isBookmarked)
            bookmarkButton.setOnClickListener {
                bookmarkButton.isEnabled = false
                // The position is captured before the suspending call, so the later
                // notifyItemChanged targets the row that was tapped even if the adapter changes
                // meanwhile.
                val position = adapterPosition
                flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
                    ProgressBarJobUtils.manageProgressbarVisibility(
                        lifecycleScope.launchWhenResumed {
                            flowbirdRepository.accountRepository.addBookmark(login, order)
                            pagingAdapter.notifyItemChanged(position)
                        }
                    )
                }
            }
        }

        /**
         * timeLeft is the parsed end time minus the current UTC time, taken as seconds and wrapped
         * in a DateHolder. For example, an end at 10:30 UTC seen at 10:00 UTC gives 1800 seconds;
         * an unparseable endTime gives null. The extend action is wired only for extendable
         * orders.
         */
        private fun bindExtendButton(order: OngoingParkingViewData, ticketActionFragment: TicketActionFragment) {
            val timeLeft = order.endTime.getDateFromString()?.run {
                minus(OffsetDateTime.now().toUTC())
            }?.run { DateUtil.getDateHolder(toDuration(DurationUnit.SECONDS).inWholeSeconds.toInt()) }
            with(extendButton) {
                if (order.isExtendable == true) {
                    applyColorOnButton(
                        when (order.type) {
                            ProductType.LONG_TERM -> uiParams.warning100
                            else -> uiParams.primary100
                        }
                    )
                    applyTextColor(uiParams.primaryButton100)
                    // Builds the extend request from the order. The end time is converted into the
                    // order's own timezone, or set to the current time in that zone when endTime
                    // is missing; the start time must parse. Duration and free duration are
                    // ISO-formatted, and the row's button and timeLeft are handed to the action so
                    // it can draw its views.
                    ExtendTicketAction(
                        ticketActionFragment,
                        ExtendTicketActionsData(
                            order.isExtendable,
                            OrderExtendData(
                                order.orderId, order.pos, order.userType, order.vehicle.plate,
                                order.endTime.getDateFromString()?.utcToOffset(ZoneId.of(order.timezone))
                                    ?: getCurrentTime(ZoneId.of(order.timezone)),
                                order.startTime.getDateFromString()?.utcToOffset(ZoneId.of(order.timezone))!!,
                                IsoUtils.formatDate(order.duration), order.parkingAmount,
                                IsoUtils.formatDate(order.freeDuration),
                                order.isBookmarked
                            ), order.interParkingTheme
                        ),
                        this,
                        timeLeft
                    ).initActionsViews()
                }
                // Visibility is set on both branches, so a recycled holder that showed the button
                // for an extendable order hides it for the next order that cannot be extended.
                visibility = if (order.isExtendable == true) View.VISIBLE else View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindLocationText(order: OngoingParkingViewData) {
            locationTextView?.run {
                text = when {
                    order.space.isNotNullOrBlank() -> getTranslatedString(R.string.parking_space) + ": " + order.space
                    uiParams.isShowPosNumberEnabled -> {
                        var res = ""
                        // run with return@run leaves only this small block early, so a blank id
                        // skips the bay line but still lets the label block below run.
                        kotlin.run {
                            val id = order.posAlternateName ?: order.pndNumber
                            if (id.isBlank()) return@run
                            res = "${getTranslatedString(R.string.bay_number)} $id"
                        }
                        kotlin.run {
                            if (order.pndLabel.isBlank()) return@run
                            res = "$res\n${order.pndLabel}"
                        }
                        // When both the id and the label are blank, the text becomes null, which
                        // clears whatever a recycled row showed before.
                        res.ifBlank { null }
                    }
                    else -> order.pndLabel
                }
            }
        }

        /**
         * Optional parts get a leading space (the operator is also wrapped in parentheses) so that
         * missing parts add nothing. trim then drops the space left in front when the facility
         * name is absent. The four values go into the parking_info_panel format string in this
         * order.
         */
        private fun bindParkFacility(order: OngoingParkingViewData) {
            parkFacilityNameTextView.text = String.format(
                getString(R.string.parking_info_panel),
                order.parkFacility ?: "",
                order.posPostalCode?.let { " $it" } ?: "",
                order.posAddress?.let { " $it" } ?: "",
                order.operatorName?.let { " ($it)" } ?: ""
            ).trim()
        }

        /**
         * The logo is hidden or shown purely from the branding flag; the order's data plays no
         * part.
         */
        private fun bindBrandLogo() {
            brandLogoView?.run {
                visibility = if (uiParams.isBrandLogoOngoingTicketEnabled) View.VISIBLE
                else View.GONE
            }
        }

        /**
         * The text and the icon share one visibility. Title, colour and icon are bound only when
         * the feature is on, so a hidden row keeps stale content, but that content is never
         * visible.
         */
        private fun bindNoteCategory(order: OngoingParkingViewData) {
            val isNoteCategoryEnabled = uiParams.isAddNoteCategoryEnabled
            val categoryNoteVisibility =
                if (isNoteCategoryEnabled) View.VISIBLE else View.GONE
            categoryNoteText.visibility = categoryNoteVisibility
            noteCategoryIcon.visibility = categoryNoteVisibility

            if (isNoteCategoryEnabled) {
                categoryNoteText.text = getTranslatedString(order.noteCategory.titleId)
                categoryNoteText.applyTextColor(uiParams.black100)
                noteCategoryIcon.setImageDrawable(
                    resourceHelper.getNoteCategoryIcon(
                        order.noteCategory, uiParams.secondary100
                    )
                )
            }
        }

        /**
         * Despite its view name, the directions button logs a click and opens ticket details. The
         * pedestrian button appears only when the feature flag is on, the order's navigation flag
         * is on and both target coordinates are present; otherwise it is hidden.
         */
        private fun bindPedestrianNav(
            order: OngoingParkingViewData,
            item: ParkingSessionRespModel
        ) {
            directionsButton.setOnClickListener {
                trackEvent(
                    getString(R.string.type_analytic_clicks),
                    getString(R.string.event_action_clicks)
                )
                openTicketDetails(item.orderDetails)
            }

            if (uiParams.isPedestrianNavigationEnabled && order.pedestrianNavigationActive && order.targetLatitude != null && order.targetLongitude != null) {
                pedestrianNavButton.setOnClickListener {
                    (activity as AbstractActivity?)?.let {
                        NavigationUtils.showGoogleMapsWithRouteTo(
                            it,
                            order.targetLatitude,
                            order.targetLongitude
                        )
                    }
                }
                pedestrianNavButton.visibility = View.VISIBLE
            } else {
                pedestrianNavButton.visibility = View.GONE
            }
        }

        /**
         * Shows the end time as a short time in the order's own timezone. Nothing is written when
         * there is no activity or when endTime does not parse or convert.
         */
        private fun bindEndTime(order: OngoingParkingViewData) {
            val activity = activity ?: return
            order.endTime.getDateFromString()?.run {
                val targetDateTime = utcToOffset(ZoneId.of(order.timezone))
                targetDateTime?.let {
                    timeTextView.text = it.getShortTime(
                        context = activity
                    )
                }
            }
        }

        private fun bindPaidAmount(
            order: OngoingParkingViewData,
            parkingTicketResponse: ParkingTicketResponse
        ) {
            // && binds tighter than ||, so this reads (amount test && START_STOP) || PARKBEE: a
            // PARKBEE order always counts as free, while START_STOP counts as free when both fees
            // and the parking amount are "0". The amounts are compared as strings, so
            // only the exact text "0" counts as zero.
            val isFree = ((parkingTicketResponse.serviceFeeAmount == "0"
                    && parkingTicketResponse.remindersAmount == "0") && parkingTicketResponse.parkingAmount == "0")
                    && order.type == ProductType.START_STOP || order.type == ProductType.PARKBEE

            paidTextView.visibility = if (isFree) View.GONE else View.VISIBLE
            paidIcon.visibility = if (isFree) View.GONE else View.VISIBLE
            if (!isFree) {
                // currencyCode must be a valid ISO 4217 code, because Currency.getInstance throws
                // IllegalArgumentException for an unknown one.
                paidTextView.text = ParkeonUtils.getFreeOrAmountLabel(
                    itemView.context,
                    order.totalAmount,
                    Currency.getInstance(order.currencyCode)
                )
                paidTextView.applyTextColor(uiParams.black100)
                paidIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
            }
        }

        /**
         * Open for subclasses. START_STOP and PARKBEE orders, and any order whose end time does
         * not parse, show the consumed time instead of a countdown; if consumedTime is null, the
         * text is left as it was. Other orders show the seconds until the end time, for example
         * 5400 seconds, rendered through DateHolder's short mode.
         */
        open fun initTimeLeftTextView(order: OngoingParkingViewData) {
            val context = context ?: return

            timeLeftTextView?.let {
                timeLeftTextView.setTextColor(uiParams.accent100)

                val timeLeftInSec = order.endTime.getDateFromString()?.run {
                    minus(OffsetDateTime.now().toUTC())
                }

                if (order.type == ProductType.START_STOP || order.type == ProductType.PARKBEE || timeLeftInSec == null) {
                    order.consumedTime?.let {
                        timeLeftTextView.text = it.getShortMode(context, true, false)
                    }
                } else {
                    timeLeftTextView.text =
                        DateHolder().parseSeconds(timeLeftInSec).getShortMode(context, true, false)
                }
            }
        }

        /**
         * Row taps are not handled at the holder level; all actions come from the individual
         * buttons.
         */
        override val onClickAction: ((ParkingSessionRespModel?) -> Unit)? = null

        /**
         * The extend button is enabled unless the user is blocked; a null blocked state leaves the
         * button's current enabled state as it is. The bookmark shows only when the feature is on,
         * no space is assigned, the order is not an off-street START_STOP, and the product is
         * HOURLY, LONG_TERM or START_STOP.
         */
        override fun updateUI(prevItem: ParkingSessionRespModel?, d : ParkingSessionRespModel?) {
            getContext()?.run {
                val isBlocked = flowbirdRepository.accountRepository.isUserBlocked().value
                if (isBlocked != null)
                    extendButton.isEnabled = !isBlocked
                val productType = d?.orderDetails?.productType
                // True only for START_STOP at an OFF_STREET POS; it is used solely to hide the
                // bookmark button.
                val hasPosLimitedExtend = productType == ProductType.START_STOP &&
                        d?.orderDetails?.posClass == PosClassType.OFF_STREET
                d?.ongoingModel?.run {
                    bindPedestrianNav(this, d)
                    if (uiParams.isBookmarkEnabled
                            && (space.isNullOrEmpty() && !hasPosLimitedExtend)
                            && (productType == ProductType.HOURLY || productType == ProductType.LONG_TERM || productType == ProductType.START_STOP)
                    ) {
                        bookmarkButton.visibility = View.VISIBLE
                        bindBookmark(this)
                    } else {
                        bookmarkButton.visibility = View.GONE
                    }

                    bindLocationText(this)
                    bindParkFacility(this)
                    bindEndTime(this)
                    initTimeLeftTextView(this)
                    bindPaidAmount(this, d.parkingTicketResponse)
                    bindNoteCategory(this)
                    // The fragment itself is passed as the TicketActionFragment that hosts the
                    // extend flow.
                    bindExtendButton(this, this@AbstractParkingsFragment)
                    bindBrandLogo()
                }
                // The POS icon is set inside a coroutine on the fragment's lifecycleScope, after
                // the other views have been bound synchronously.
                lifecycleScope.launch {
                    posIcon.setImageDrawable(d?.orderDetails?.getPosDrawable(this@run, uiParams))
                }
            }
        }
    }

    override val diffUtilCallback: DiffUtil.ItemCallback<ParkingSessionRespModel>
        get() = ParkingSessionRespModel.diffUtilCallback

    /**
     * Decides which sessions the source factory loads. In ArriveViewHolder it also picks driving
     * directions and a car icon for UPCOMING, and walking directions otherwise.
     */
    abstract val mode: ParkingSessionMode

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    /**
     * Notification id 20 reloads the list through refreshData; every id is first passed to the
     * superclass.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        if (id == 20) {
            refreshData.invoke()
        }
    }

    /**
     * The layout resource id itself serves as the view type, so subclasses can inflate it
     * directly. Rows whose ticket order has an event name use the event layout; a null item falls
     * back to item_parking.
     */
    override fun getItemViewType(position: Int): Int {
        return with(pagingAdapter.getItemByPosition(position)) {
            if (this?.parkingTicketOrder?.eventName != null) {
                R.layout.item_parking_event
            } else {
                R.layout.item_parking
            }
        }
    }

    /**
     * Builds the QR dialog before wiring its views so the close button can capture it. The QR
     * image is loaded with Glide only when qrCodeLink is non-null, using a placeholder tinted with
     * the primary colour. The layout is inflated with no parent because AlertDialog supplies the
     * container.
     */
    fun BookingModel.showQRCode(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_qr_dialog, null, false)
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        val dialog = builder.create()

        val qrCodeImageView = view.findViewById<AppCompatImageView>(R.id.qrCodeImageView)

        qrCodeLink?.let {
            context.run {
                Glide.with(this)
                    .load(it)
                    .placeholder(
                        NoTitleActivity.getImagePlaceholder(this, uiParams.primary100)
                    )
                    .fitCenter()
                    .into(qrCodeImageView)
            }
        }
        view.findViewById<TextView>(R.id.pnd_description)?.run {
            applyTextColor(uiParams.black100)
            text = this@showQRCode.parkingName
        }

        view.findViewById<TextView>(R.id.scan_qr_description)?.run {
            applyTextColor(uiParams.black50)
            text = String.format(
                "%s %s",
                getTranslatedString(R.string.scan_qr_description),
                this@showQRCode.passNo
            )
        }

        view.findViewById<MButton>(R.id.btnClose)?.run {
            text = getTranslatedString(R.string.got_it)
            applyMainThemeButtonBackground(uiParams)
            setOnClickListener { dialog.dismiss() }
        }

        dialog.show()
    }

    /**
     * Binds the BookingModel derived from an item into the booking/event card. The name and
     * address views are asserted present, so any layout used with this holder must contain them.
     */
    inner class ArriveViewHolder(view: View) : ViewHolder(view) {
        private val photoImageView = itemView.findViewById<ImageView>(R.id.photoImageView)
        private val statusIcon: ImageView? = itemView.findViewById(R.id.statusIcon)
        private val gradientView = itemView.findViewById<View>(R.id.gradientView)
        private val parkingNameTextView: TextView? = itemView.findViewById(R.id.parkingNameTextView)
        private val addressTextView: TextView? = itemView.findViewById(R.id.addressTextView)
        private val tvTitleFrom = itemView.findViewById<TextView>(R.id.titleFromTextView)
        private val dateFromTextView = itemView.findViewById<TextView>(R.id.dateFromTextView)
        private val tvTitleTo = itemView.findViewById<TextView>(R.id.titleToTextView)
        private val dateToTextView = itemView.findViewById<TextView>(R.id.dateToTextView)
        private val passNoTextView: TextView? = itemView.findViewById(R.id.tvPassNo)
        private val eventNameTextView: TextView? = itemView.findViewById(R.id.eventName)
        private val eventLocationTextView: TextView? = itemView.findViewById(R.id.eventLocation)
        private val eventTimeTextView: TextView? = itemView.findViewById(R.id.eventTime)
        private val primaryTextView: TextView? = itemView.findViewById(R.id.primaryTextView)
        private val routeContainer: LinearLayout? = itemView.findViewById(R.id.routeContainer)
        private val mapsButton: ImageButton? = itemView.findViewById(R.id.mapsButton)
        private val qrCodeButton: ImageButton? = itemView.findViewById(R.id.qrCodeButton)
        private val gpayButton = itemView.findViewById<MButton>(R.id.gpayButton)
        private val navitiaContainer: LinearLayout? = itemView.findViewById(R.id.navitia_container)
        private val navitiaLabel: TextView? = itemView.findViewById(R.id.guide_me_label)
        private val navitiaIcon: ImageView? = itemView.findViewById(R.id.imgNavitia)

        /**
         * Fills the pass number, name, address and both dates. The name and address use the
         * navigation-bar text colour because they sit on the gradient header.
         */
        private fun bindParkingDetails(item: BookingModel) {
            passNoTextView?.run {
                applyTextColor(uiParams.black50)
                text = String.format(
                    "%s %s",
                    getTranslatedString(R.string.scan_qr_description),
                    item.passNo
                )
            }

            parkingNameTextView!!.run {
                applyTextColor(uiParams.navigationBarTextColor)
                text = item.parkingName
            }

            addressTextView!!.run {
                applyTextColor(uiParams.navigationBarTextColor)
                text = item.parkingAddress
            }

            tvTitleFrom.run {
                applyTextColor(uiParams.black50)
            }

            dateFromTextView?.applyTextColor(uiParams.black100)
            dateFromTextView.text = item.dateFrom

            tvTitleTo.run {
                applyTextColor(uiParams.black50)
            }

            dateToTextView?.applyTextColor(uiParams.black100)
            dateToTextView.text = item.dateTo
        }

        /**
         * The Navitia container's visibility is set first, so it is correct even when the method
         * returns early for bookings that have no event location or whose host is not an
         * AbstractActivity. eventName only overwrites the text when it is non-null.
         */
        private fun bindEventData(item: BookingModel) {
            navitiaContainer?.visibility =
                if (uiParams.isNavitaFeatureEnabled) View.VISIBLE else View.GONE

            if (item.eventLocationName == null) return

            val activity = activity as AbstractActivity? ?: return

            eventNameTextView?.run {
                item.eventName?.let { text = it }
                applyTextColor(uiParams.black100)
            }

            eventLocationTextView?.run {
                text = item.eventLocationName
                applyTextColor(uiParams.black50)
            }

            eventTimeTextView?.run {
                text = item.eventStartTime?.getCustomDateTypeFive(context = activity)
                applyTextColor(uiParams.black50)
            }

            navitiaContainer?.run {
                applyColorOnButton(uiParams.navitiaColor)
            }

            navitiaIcon?.run {
                applyColor(uiParams.white100)
            }

            navitiaLabel?.run {
                applyColor(uiParams.white100)
            }

            navitiaLabel?.run {
                text = getTranslatedString(R.string.pageviews_title_pnd_ui)
            }

            navitiaContainer?.run {
                setOnClickListener {
                    launchNavitiaJourney(activity, item)
                }
            }
        }

        /**
         * The pay flow starts only when the wallet package is installed; the launch runs on
         * lifecycleScope and the progress bar is tied to its job. Without the wallet, a
         * dismiss-only alert asks the user to download it.
         */
        private fun checkWalletAndPay(context: Context, orderId: String) {

            if (ApplicationUtils.isPackageInstalled(GOOGLE_PAY_PACKAGE_NAME, context.packageManager)) {
                val progressBar = lifecycleScope.launch {
                    launchGooglePay(orderId, context)
                }
                ProgressBarJobUtils.manageProgressbarVisibility(progressBar)
            } else {
                showAlertDialog(
                    message = R.string.download_google_wallet,
                    positiveOnClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            }

        }

        /**
         * Nothing is bound unless the host is an AbstractActivity and getBookingModel returns a
         * booking. A tap on the route area shows the QR dialog. The QR button opens the
         * arrive-details pager with the short order id, or the full id when no short form exists,
         * together with this fragment's mode.
         */
        override fun updateUI(prevItem: ParkingSessionRespModel?, item: ParkingSessionRespModel?) {
            val activity = activity as AbstractActivity? ?: return

            item?.getBookingModel(activity)?.let { bookingModel ->
                statusIcon?.applyTintColorOnImageView(uiParams.primary100)
                primaryTextView?.applyTextColor(uiParams.primary100)
                routeContainer?.setOnClickListener {
                    bookingModel.showQRCode(activity)
                }

                qrCodeButton?.run {
                    setOnClickListener {
                        screenManager?.goToFragment(
                            ArriveDetailsViewPager::class.java.canonicalName,
                            ArriveDetailsViewPager.createArguments(
                                bookingModel.orderId.getShortId() ?: bookingModel.orderId,
                                mode
                            )
                        )
                    }
                    applyTintColorOnImageView(uiParams.black50)
                }

                mapsButton?.run {
                    // The maps button is hidden when there is no POS location. For UPCOMING it
                    // always shows the car icon. Otherwise it shows the active-direction icon only
                    // when both the booking's and the app's pedestrian-navigation flags are on,
                    // and is hidden when either is off.
                    visibility = if (bookingModel.posLocation != null) {
                        setOnClickListener {
                            // The coordinates are read again when the button is tapped; the
                            // non-null check above runs at bind time.
                            NavigationUtils.showGoogleMapsWithRouteTo(
                                activity,
                                bookingModel.posLocation!!.latitude,
                                bookingModel.posLocation!!.longitude,
                                if (mode == ParkingSessionMode.UPCOMING) NavigationUtils.NavigationMode.DRIVING
                                else NavigationUtils.NavigationMode.WALKING
                            )
                        }
                        applyTintColorOnImageView(uiParams.black50)
                        if (mode == ParkingSessionMode.UPCOMING) {
                            setImageDrawable(
                                AppCompatResources.getDrawable(
                                    activity,
                                    R.drawable.ic_car_direction
                                )
                            )
                            View.VISIBLE
                        } else {
                            if (!bookingModel.pedestrianNavigationActive || !uiParams.isPedestrianNavigationEnabled) {
                                View.GONE
                            } else {
                                setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        activity,
                                        R.drawable.ic_direction_active
                                    )
                                )
                                View.VISIBLE
                            }
                        }
                    } else View.GONE
                }

                bookingModel.photoLink?.let {
                    itemView.context?.run {
                        Glide.with(this)
                            .load(it)
                            .placeholder(
                                NoTitleActivity.getImagePlaceholder(this)
                            )
                            .into(photoImageView)
                    }
                }

                // The photo header gets a gradient built from the two navigation-bar colours,
                // replacing any background set by the layout.
                gradientView.background = UiParamsSetter.getLinearGradientDrawable(
                    uiParams.navBarGradientFirstColor,
                    uiParams.navBarGradientSecondColor
                )

                // The wallet button's visibility is set on both branches so recycled rows follow
                // the flag; a tap hands the full order id to the pay flow.
                if (uiParams.isGooglePayCardsEnabled) gpayButton.run {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener {
                        checkWalletAndPay(activity, bookingModel.orderId)
                    }
                } else
                    gpayButton.visibility = View.GONE

                // Event data is bound before the parking details; the two fill separate views, so
                // their order does not change the result.
                bindEventData(bookingModel)
                bindParkingDetails(bookingModel)
            }
        }

        override val onClickAction: ((ParkingSessionRespModel?) -> Unit)? = null
    }

    /**
     * Pages of 5 with an initial hint of 5. Placeholders are disabled, so the list holds only rows
     * that have loaded and never null placeholder entries for unloaded ones.
     */
    override fun initPagedListConfig(): PagedList.Config =
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(5)
            .setInitialLoadSizeHint(5)
            .build()

    /**
     * Builds the paging pipeline for this fragment's mode. The data source runs on a
     * Dispatchers.IO scope, so errors are posted back to the UI thread before reaching
     * onUnSuccessResponse; successful loads go to updateWidgetsAndService.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<ParkingSessionRespModel> {
        val onUnSuccessResponse: (ParkeonApiError) -> Unit = {
            activity?.runOnUiThread {
                this@AbstractParkingsFragment.onUnSuccessResponse(it)
            }
        }

        val factory = SessionsSourceFactory(
            flowbirdRepository.accountRepository,
            mode,
            CoroutineScope(Dispatchers.IO),
            { updateWidgetsAndService(it) },
            onUnSuccessResponse
        )

        val livePagedList = LivePagedListBuilder(factory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<ParkingSessionRespModel>() {
                // Shows the empty-state placeholder only while the fragment is added and the
                // adapter has no extra row. The active-session count is updated in every case.
                override fun onZeroItemsLoaded() {
                    if (isAdded && !pagingAdapter.hasExtraRow()) {
                        parkingsBinding?.llPlaceholder?.visibility = View.VISIBLE
                    }
                    updateNumberOFActiveSessions()
                    super.onZeroItemsLoaded()
                }

                // Every step is skipped once the fragment is detached. Otherwise it hides the
                // placeholder, runs refresh, calls the first-item hook and updates the count, in
                // that order.
                override fun onItemAtFrontLoaded(itemAtFront: ParkingSessionRespModel) {
                    if (isAdded) {
                        parkingsBinding?.llPlaceholder?.visibility = View.GONE
                        super.onItemAtFrontLoaded(itemAtFront)
                        refresh()
                        this@AbstractParkingsFragment.afterFirstItemLoaded()
                        updateNumberOFActiveSessions()
                    }
                }
            })
            .build()

        // switchMap follows whichever data source the factory holds at the moment, so after an
        // invalidate the initial-load and network states come from the new source.
        val refreshState = factory.bookingLiveDataSource.switchMap {
            it.initialLoad
        }

        val currState = factory.bookingLiveDataSource.switchMap {
            it.networkState
        }

        // Logs the refresh first, then invalidates the current source; the factory then creates a
        // fresh source that reloads from the first page.
        val refresh: () -> Unit = {
            this.refresh()
            factory.bookingLiveDataSource.value?.invalidate()
        }

        return Listing(
            pagedList = livePagedList,
            networkState = currState,
            refreshState = refreshState,
            refresh = refresh,
            retry = {
                factory.bookingLiveDataSource.value?.retryAllFailed()
            }
        )
    }

    /**
     * Hook run after both zero-item and first-item loads; the default does nothing.
     */
    open fun updateNumberOFActiveSessions() {}

    /**
     * The base binding cast to this fragment's layout; it is null while there is no view, so every
     * caller goes through a safe call.
     */
    private val parkingsBinding: ParkingsFragmentBinding?
        get() {
            return binding as ParkingsFragmentBinding?
        }

    /**
     * Empty-state resources supplied by subclasses. A null icon id leaves the icon visible but
     * with no drawable, while a null text or button id leaves that view in its layout state.
     */
    abstract val noResultIconId: Int?
    abstract val noResultTextId: Int?
    abstract val buttonTextId: Int?

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ParkingsFragmentBinding.inflate(inflater, container, false)

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getRecyclerBGColor(): Int? = null

    /**
     * Fills the empty-state views once the view exists. Whether the whole placeholder is shown is
     * decided later by the boundary callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parkingsBinding?.run {
            iconNoResults.run {
                visibility = View.VISIBLE
                setImageDrawable(
                    noResultIconId?.let {
                        context?.let { ctx -> AppCompatResources.getDrawable(ctx, it) }
                    }
                )
            }

            noResultTextId?.let {
                tvNoBookings.run {
                    visibility = View.VISIBLE
                    text = getTranslatedString(it)
                    applyTextColor(uiParams.black100)
                }
            }

            buttonTextId?.let {
                btnReserve.run {
                    visibility = View.VISIBLE
                    text = getTranslatedString(it)
                    applyMainThemeButtonBackground(uiParams)
                    applyTextColor(uiParams.primaryButton100)
                    setOnClickListener {
                        // Posts notification id 5 with BottomNavData pointing at the map
                        // navigation item.
                        NotificationCenter.notify(5, NoTitleActivity.BottomNavData(R.id.navigation_map))
                    }
                }
            }
        }
    }

    /**
     * Asks the wallet whether it can take the pass of booking [orderId]. The wallet here is a
     * stand-in that is never ready, so the user is asked to get the wallet and nothing is saved.
     */
    private suspend fun launchGooglePay(orderId: String, context: Context) {
        // Returns silently unless the context is an Activity. The readiness request lists no
        // allowed payment methods. await suspends until the Play Services task finishes and
        // rethrows the task's exception if it fails; the alert appears only when the result is
        // false.
        val activity = context as? Activity ?: return
        val request = IsReadyToPayRequestLocal(allowedPaymentMethods = emptyList()).convertToIsReadyToPayRequest()
        if (!GooglePayHelper.createPaymentsClient(activity).isReadyToPay(request).await()) {
            showAlertDialog(
                message = R.string.download_google_wallet,
                positiveOnClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    /**
     * Does nothing when no journey planner exists. The destination is sent as
     * "longitude;latitude", and a missing event location name is sent as an empty string.
     */
    private fun launchNavitiaJourney(activity: AbstractActivity, item: BookingModel) {
        navitiaJourneyPlanner?.launchJourneysRequest(
            activity,
            locationHelper?.lastLocation,
            "${item.posLocation?.longitude};${item.posLocation?.latitude}",
            item.eventLocationName.orEmpty(),
            item.eventStartTime
        )
    }

    companion object {
        /**
         * Package name passed to isPackageInstalled to decide whether the pay flow may start.
         */
        const val GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.walletnfcrel"
    }

}
