/*
 * Shows a customer's past orders as a paged list with a header for each day, built on a paging
 * recycler base. initPagedListBuilder connects a HistorySourceFactory to a LivePagedListBuilder,
 * and a boundary callback switches the empty-state placeholder and refreshes the toolbar menu.
 * Each row is bound by BaseHistoryElementViewHolder, whose click opens a details screen chosen by
 * the kind of order, and HistoryItemDecoration asks sessionCallBack where the day headers go. The
 * toolbar menu and the analytics user properties are recomputed from the adapter's loaded items
 * and the shared HistoryTicketSearchObject state. Notifications either reload the list or fetch
 * one order and patch its note in place.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingsFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.HistoryTicketSearchFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.fragments.tickets.arrive.history.HistoryArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.paging.history.HistoryDataSource
import group.flowbird.mpp.fragments.tickets.paging.history.HistorySourceFactory
import group.flowbird.mpp.model.history.model.SearchOderItemJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.pdfDownload.TicketsListPDFDownloader
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.utils.DateUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

abstract class BaseHistoryListFragment : AbstractPagingRecyclerFragment<SearchOderItemJson>() {
    /**
     * Stays -1 until onCreate sets it; onResume reports the time from creation to the first resume
     * only once, guarded by timingSent.
     */
    private var startTime: Long = -1L
    private var timingSent = false

    /**
     * Narrows the base binding to the ParkingsFragmentBinding that initViewBinding inflates; the
     * value is null whenever the base holds no binding.
     */
    final override val binding: ParkingsFragmentBinding?
        get() = super.binding as ParkingsFragmentBinding?
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ParkingsFragmentBinding {
        return ParkingsFragmentBinding.inflate(inflater, container, false)
    }
    /**
     * The base adds no decoration; day headers come from the HistoryItemDecoration added in
     * onViewCreated.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getRecyclerBGColor(): Int? = null

    /**
     * With placeholders disabled, currentList holds only loaded items, so its size and emptiness
     * reflect what has actually arrived. The first load and every later page both ask for
     * DEFAULT_LIST_SIZE (10) items.
     */
    override fun initPagedListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(DEFAULT_LIST_SIZE)
            .setInitialLoadSizeHint(DEFAULT_LIST_SIZE)
            .build()
    }
    /**
     * All order rows share one layout, and its id doubles as the view type that onCreateViewHolder
     * inflates.
     */
    override fun getItemViewType(position: Int): Int = R.layout.order_card_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        BaseHistoryElementViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun initPagedListBuilder(config: PagedList.Config): Listing<SearchOderItemJson> {
        // Page loads run on a new IO-dispatcher scope. Load errors are posted back to the UI
        // thread and are dropped when the fragment has no activity.
        val sourceFactory = HistorySourceFactory(
            flowbirdRepository.accountRepository,
            CoroutineScope(Dispatchers.IO)
        ) { error ->
            activity?.runOnUiThread {
                onUnSuccessResponse(error)
            }
        }

        val livePagedList = LivePagedListBuilder(sourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<SearchOderItemJson>() {
                // Runs when the first load returns nothing. The isAdded check keeps views and
                // resources untouched after detach. The placeholder is shown only while the
                // adapter has no extra state row.
                override fun onZeroItemsLoaded() {
                    if (isAdded) {
                        if (!pagingAdapter.hasExtraRow()) {
                            binding?.llPlaceholder?.isVisible = true
                        }
                        showNoResultsMessage()
                        updateToolbarMenu()
                    }
                    super.onZeroItemsLoaded()
                }

                // The first item arriving means the list is no longer empty, so the placeholder is
                // hidden and the menu re-evaluated.
                override fun onItemAtFrontLoaded(itemAtFront: SearchOderItemJson) {
                    if (isAdded) {
                        binding?.llPlaceholder?.isVisible = false
                        updateToolbarMenu()
                    }
                    super.onItemAtFrontLoaded(itemAtFront)
                }
            })
            .build()
        // switchMap follows whichever data source the factory last produced, so after an
        // invalidate the state LiveData moves to the new source without re-subscribing.
        val networkState: LiveData<NetworkState> =
            sourceFactory.historyLiveData.switchMap(HistoryDataSource::networkState)
        val refreshState: LiveData<NetworkState> =
            sourceFactory.historyLiveData.switchMap(HistoryDataSource::initialLoad)
        // Invalidating the current data source makes the LivePagedList ask the factory for a fresh
        // source and reload from the first page; if no source exists yet, only the event is
        // tracked.
        val refreshTrigger: () -> Unit = {
            trackEvent(
                getString(R.string.tracking_event_category_history),
                getString(R.string.tracking_event_action_refresh)
            )
            val statistic = sourceFactory.historyLiveData.value
            statistic?.invalidate()
        }
        // Asks the current data source to rerun its failed loads; nothing happens before a source
        // exists.
        val refreshState1: () -> Unit = {
            val historyDataSource =
                sourceFactory.historyLiveData.value
            historyDataSource?.retryAllFailed()
        }
        val listing = Listing(
            livePagedList,
            networkState,
            refreshState,
            refreshTrigger,
            refreshState1
        )
        return listing

    }

    open inner class BaseHistoryElementViewHolder(view: View)  :
        ViewHolder(view) {

        init{
            // The root view gets no click handler; clicks go through cardView, whose listener
            // updateUI binds to the current item.
            itemView.setOnClickListener(null)
        }

        val ticketCarIcon: ImageView? = itemView.findViewById(R.id.ticket_car_icon)
        val textViewCar: TextView? = itemView.findViewById(R.id.ticket_car)
        val ticketCityIcon: ImageView? = itemView.findViewById(R.id.ticket_city_icon)
        val textViewCity: TextView? = itemView.findViewById(R.id.ticket_city)
        private val ticketFineIcon: ImageView? = itemView.findViewById(R.id.ticket_fine_icon)
        private val ticketCategoryIcon: ImageView? = itemView.findViewById(R.id.ticket_category_icon)
        val textViewFares: TextView? = itemView.findViewById(R.id.ticket_fares)
        private val ticketNoteIcon: ImageView? = itemView.findViewById(R.id.ticket_note_icon)
        val textViewNote: TextView? = itemView.findViewById(R.id.ticket_note)
        private val cardView: CardView? = itemView.findViewById(R.id.card_view)
        val ticketIdIcon: ImageView? = itemView.findViewById(R.id.ticket_id_icon)
        val textViewId: TextView? = itemView.findViewById(R.id.ticket_id)

        // Opens the details screen that matches the kind of the selected order
        override val onClickAction: ((SearchOderItemJson?) -> Unit)?
            get() = lambda@{ item ->
                if (item == null) return@lambda
                // Every branch is gated on shortId, so items without one ignore clicks, even in
                // the receipt branch that navigates by orderId.
                val shortId = item.shortId ?: return@lambda
                when {
                    // Fines need a network fetch first: the fine response becomes the arguments of
                    // FineOrderDetailsFragment. An error is handed to onUnSuccessResponse, and a
                    // success with null data leads nowhere.
                    item.cls == "fps" -> {
                        val job = lifecycleScope.launch {
                            when (val response =
                                BaseRepository.safeApiCall { Rest.getFineResponse(shortId) }) {
                                is HttpResult.Success -> response.data?.let {
                                    screenManager?.goToFragment(
                                        FineOrderDetailsFragment::class.java.canonicalName,
                                        FineOrderDetailsFragment.createArguments(it)
                                    )
                                }
                                is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                            }
                        }
                        // Ties the progress bar's visibility to this fetch job.
                        job.manageProgressbarVisibility()
                    }

                    // For ARRIVE orders, a missing isTerminated counts as false, and lastUpdate
                    // must be present.
                    item.productType == ProductType.ARRIVE -> {
                        screenManager?.goToFragment(
                            HistoryArriveTicketDetails::class.java.canonicalName,
                            HistoryArriveTicketDetails.createArguments(
                                shortId,
                                item.isTerminated ?: false,
                                item.lastUpdate!!
                            )
                        )

                    }

                    else -> {
                        // Receipts need the host to be an AbstractActivity; otherwise the click is
                        // ignored before any tracking.
                        val activity = activity as AbstractActivity? ?: return@lambda
                        flowbirdRepository.accountRepository.currentCustomer
                        (activity.applicationContext as ApplicationParkeon?)?.sendGAEvent(
                            getString(R.string.ga_history),
                            getString(R.string.ga_open_receipt_prefix),
                            getString(R.string.ga_open_receipt_zone)
                        )
                        trackEvent(
                            getString(R.string.open_receipt), null
                        )
                        // Opens detailsFragmentClassName, which subclasses may override, with the
                        // order id and HISTORY as the origin screen.
                        screenManager?.goToFragment(
                            detailsFragmentClassName,
                            TicketDetailsFragment.createArguments(item.toOrderDetails().orderId!!, OriginScreen.HISTORY),
                            false
                        )

                    }
                }
            }

        /**
         * Colors, icons and visibilities are reapplied on every bind because rows are recycled.
         * Nothing is bound without an activity or an item.
         */
        override fun updateUI(prevItem: SearchOderItemJson?, item: SearchOderItemJson?) {
            val activity = activity ?: return
            if (item == null) return
            cardView?.setOnClickListener { onClickAction?.invoke(item) }
            ticketIdIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
            textViewId?.applyTextColor(uiParams.black100)
            textViewFares?.applyTextColor(uiParams.black100)
            ticketCarIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
            textViewCar?.applyTextColor(uiParams.black100)
            ticketCityIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
            textViewCity?.applyTextColor(uiParams.black100)
            ticketNoteIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
            textViewNote?.applyTextColor(uiParams.black100)
            ticketFineIcon?.applyTintColorOnImageView(uiParams.warning100)
            ticketCategoryIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)


            // The category icon is visible only while the feature flag is on, and its drawable is
            // loaded only in that case.
            ticketCategoryIcon?.isVisible = uiParams.isCategoryForAddNoteEnabled
            if (ticketCategoryIcon?.isVisible == true) {
                ticketCategoryIcon.setImageDrawable(
                    resourceHelper.getNoteCategoryIcon(item.noteCategory)
                )
            }
            // Picks the order's first car, so the shown vehicle doesn't depend on the row's
            // position.
            val car = item.carList.firstOrNull()
            // When vehicles are shown, the text is the plate joined to a non-empty label, e.g.
            // plate "AB123" with label "Work" gives "AB123-Work"; an empty or null label leaves
            // just "AB123". isInvisible keeps the views' space when the feature is off, so the row
            // layout doesn't shift.
            val vehicleVisibilityEnabled = uiParams.isVehicleVisibilityEnabled
            if (vehicleVisibilityEnabled) {
                if (car != null) {
                    textViewCar?.text = car.label?.takeIf { it.isNotEmpty() }?.let {
                        "${car.plate}-$it"
                    } ?: car.plate
                }
                ticketCarIcon?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity,
                        resHelper.getVehicleIconId(car?.category)
                    )
                )
            }
            textViewCar?.isInvisible = !vehicleVisibilityEnabled
            ticketCarIcon?.isInvisible = !vehicleVisibilityEnabled

            // && binds tighter than ||: the fare reads pending either for a PRDB failure whose
            // retry did not succeed, or for a terminated non-ARRIVE order in post-payment mode.
            // With symbol "€" it shows "€ " followed by the translated pending text; without a
            // symbol, only the text.
            if (item.isPRDBFailure == true && item.isPRDBRetrySuccess == false ||
                item.isTerminated == true && item.productType != ProductType.ARRIVE && isPostPayment
            ) {
                val currency = item.currency
                val isoSymbol = currency?.symbol
                textViewFares?.text =
                    if (!isoSymbol.isNullOrEmpty())
                        "$isoSymbol ${getTranslatedString(R.string.pending)}"
                    else getTranslatedString(R.string.pending)
            } else {
                // Otherwise the amount is formatted as either a free label or an amount in the
                // item's currency.
                val amount = item.amount
                if (amount != null) {
                    textViewFares?.text = ParkeonUtils.getFreeOrAmountLabel(
                        activity,
                        amount,
                        item.currency
                    )
                }
            }

            // Fines reuse the city line for the formatted legal id and show the warning and money
            // icons. Other orders show the parking label and a map pin for off-street, PARKBEE or
            // ARRIVE orders, and a GPS pin otherwise.
            if (item.cls == "fps") {
                setFineLegalIdText(item.fineLegalId, item.timeZone)
                ticketFineIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.circle_warning))
                ticketCityIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.money_black))
                ticketFineIcon?.isVisible = true
            } else {
                bindPndLabel(item)
                ticketCityIcon?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity,
                        if (item.posClass == PosClassType.OFF_STREET || item.productType == ProductType.PARKBEE || item.productType == ProductType.ARRIVE) R.drawable.mapin else R.drawable.ic_gps_pin_svg
                    )
                )
                ticketFineIcon?.isVisible = false
            }

            // A note is shown only when transaction notes are enabled and the note is non-empty.
            // Both views' visibility is set either way, so a recycled row doesn't keep an earlier
            // note.
            val hasNote =
                uiParams.isTransactionNotesEnabled && !item.note.isNullOrEmpty()
            if (hasNote) {
                ticketNoteIcon?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity,
                        R.drawable.ic_transparent_notes_black
                    )
                )
                textViewNote?.text = item.note
            }
            textViewNote?.isVisible = hasNote
            ticketNoteIcon?.isVisible = hasNote
        }

        /**
         * Lays the legal id out over lines split by "\n". A null or empty time zone falls back to
         * "Europe/Paris", and a null legal id leaves the text unchanged.
         */
        private fun setFineLegalIdText(fineLegalID: String?, timezone: String?) {
            fineLegalID?.let {
                textViewCity?.text = FineLegalIdFormatter("\n").format(
                    it,
                    timezone
                        .orEmpty()
                        .ifEmpty { "Europe/Paris" }
                )
            }
        }

        /**
         * The label line is hidden when hidePos is true or the label is null. With zone codes on,
         * pndNumber 42, label "Central", city "Lyon" and operator "Op" give the parking-id text, "
         * 42", a line break, then "Central Lyon (Op)". With no city it ends "Central (Op)"; with
         * operator names off or blank, it ends just "Central".
         */
        private fun bindPndLabel(history: SearchOderItemJson) {
            val label = history.pndLabel
            val isPndVisible = history.hidePos != true && label != null
            val isNumberDisplayed = uiParams.isZoneCodeDisplay
            val pndNumber =
                if (isNumberDisplayed) "${getTranslatedString(R.string.parking_id)} ${history.pndNumber}\n" else ""
            if (isPndVisible) {
                textViewCity?.text = when {
                    uiParams.isOperatorNameDisplayEnabled &&
                            history.operatorName.isNotNullOrBlank() -> {
                        val city =
                            if (history.city != null) "${history.city} " else ""
                        "$pndNumber$label $city(${history.operatorName})"
                    }

                    else -> "$pndNumber$label"
                }
            }
            textViewCity?.isVisible = isPndVisible
        }
    }

    /**
     * Tells HistoryItemDecoration where a day starts: position 0 always does, and later positions
     * do when their medium date differs from the previous item's. Dates 3 Mar, 3 Mar, 4 Mar put
     * headers at 0 and 2. A null previous item also starts a section, and the bottom network-state
     * row never does. Subclasses may replace the whole callback.
     */
    open var sessionCallBack: HistoryItemDecoration.SectionCallback =
        object : HistoryItemDecoration.SectionCallback {
            override fun isSection(position: Int): Boolean {
                val activity = activity ?: return false
                if (isNeworkSection(position)) return false
                if (position == 0) {
                    return true
                }

                if (position < pagingAdapter.itemCount && position > 0) {
                    val previousItem = pagingAdapter.getItemByPosition(position - 1)
                    val currentItem = pagingAdapter.getItemByPosition(position)
                    val date = currentItem?.startDateTime?.getMediumDate(context = activity)
                    if (previousItem != null) {
                        val previousItemDate = previousItem.startDateTime?.getMediumDate(context = activity)
                        if (previousItemDate == date) return false
                    }
                    return true
                }
                return false
            }

            // The paging state row at the end has its own layout id as its view type, so it is
            // recognised by that.
            override fun isNeworkSection(position: Int): Boolean {
                val viewType = pagingAdapter.getItemViewType(position)
                return viewType == R.layout.paging_network_state_bottom_item
            }

            // Gives the medium date of the item at the position, or "" for the state row, for
            // out-of-range positions, for a missing date, or when detached from the activity.
            override fun getSectionHeader(position: Int): String {
                val activity = activity ?: return ""
                var date = ""
                if (position < pagingAdapter.itemCount && position >= 0) {
                    if (pagingAdapter.getItemViewType(position) != R.layout.paging_network_state_bottom_item) {
                        val historyElement = pagingAdapter.getItemByPosition(position)
                        date = historyElement?.startDateTime?.getMediumDate(context = activity) ?: ""
                    }
                }
                return date
            }

            // This list never shows a per-section fare total.
            override fun getSectionTotalFaresHeader(position: Int): String {
                return ""
            }
        }

    override val diffUtilCallback: DiffUtil.ItemCallback<SearchOderItemJson>
        get() = SearchOderItemJson.diffUtilCallback

    /**
     * Empty-state text differs between the default filter and an active advanced search.
     */
    open val noResultTextId: Int
        get() = if (HistoryTicketSearchObject.isDefault) R.string.noResult
        else R.string.no_results_advanced_search

    open val noResultIconId: Int
        get() = R.drawable.ic_history_no_results

    /**
     * Fixed to null here, so the reserve-button setup in onViewCreated does not run.
     */
    private val buttonTextId: Int?
        get() = null


    /**
     * Target screen for orders that are neither fines nor ARRIVE; open so subclasses can send them
     * elsewhere.
     */
    open val detailsFragmentClassName =
       TicketDetailsFragment::class.java.canonicalName


    /**
     * Business customers are tracked under a separate screen name.
     */
    override val trackScreenNameResId: Int get() {
        return if (flowbirdRepository.accountRepository.currentCustomer?.category == CustomerCategory.BUSINESS) R.string.tracking_screen_history_business else R.string.tracking_screen_history
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        // Cleared on every creation, so the shared search state doesn't carry that flag in from
        // elsewhere.
        HistoryTicketSearchObject.filterForOrderHistory = false
    }

    /**
     * Styles the empty state, adds the day-header decoration and styles the account banner. The
     * banner body's background must be a GradientDrawable for the stroke to be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->

            binding.iconNoResults.apply {
                isVisible = true
                setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        noResultIconId
                    )
                )
            }
            binding.tvNoBookings.apply {
                applyTextColor(uiParams.black100)
            }

            buttonTextId?.let {
                binding.btnReserve.apply {
                    isVisible = true
                    text = getTranslatedString(it)
                    applyMainThemeButtonBackground(uiParams)
                    // Switches the bottom navigation to the home tab
                    setOnClickListener {
                        NotificationCenter.notify(5, NoTitleActivity.BottomNavData(R.id.home_tab))
                    }
                }
            }


            activity?.let {
                binding.recyclerView.addItemDecoration(
                    HistoryItemDecoration(
                        uiParams,
                        it.resources.getDimensionPixelSize(R.dimen.default_margin_edge),
                        true,
                        sessionCallBack,
                        resources.getDimension(R.dimen.sm_margin).roundToInt()
                    )
                )
            }

            binding.accountNotCompletedBannerView.apply {
                invoiceBannerSettingsContainer.setBackgroundColor(uiParams.white100)
                invoiceBannerSettingsBody.apply {
                    applyTextColor(uiParams.warning100)
                    (background as GradientDrawable).setStroke(
                        resources.getDimensionPixelSize(R.dimen.sm_border),
                        uiParams.warning100
                    )
                }
            }
        }
        // Every paging state change re-evaluates the menu, since visibility depends on whether
        // items have loaded.
        listing.networkState.observe(viewLifecycleOwner) {
            updateToolbarMenu()
        }
    }

    /**
     * The search item stays visible whenever a non-default filter is active, even on an empty
     * list, so a filter that matched nothing can still be changed. PDF export needs loaded items
     * and the feature flag. The default filter uses the filter_off icon tinted with the nav bar
     * action color; any other filter shows filter_on untinted. Each call also pushes analytics
     * user properties.
     */
    private fun updateToolbarMenu() {
        val activity = activity as AbstractActivity? ?: return
        val isFilterDefault = HistoryTicketSearchObject.isDefault
        val toolbar = activity.findViewById<Toolbar?>(R.id.toolbar)

        val menu = toolbar?.menu
        val isEmptyList = pagingAdapter.currentList.isNullOrEmpty()

        if (menu != null) {
            val searchItem = menu.findItem(R.id.menu_search)
            val downloadPdf = menu.findItem(R.id.export_pdf)
            searchItem?.isVisible = !isFilterDefault || !isEmptyList
            downloadPdf?.isVisible =
                !isEmptyList && uiParams.isPDFExportEnabled
            if (searchItem != null) {
                val drawable =
                    AppCompatResources.getDrawable(
                        activity,
                        if (isFilterDefault) R.drawable.filter_off else R.drawable.filter_on
                    )
                if (isFilterDefault) {
                    drawable?.setColorFilter(
                        uiParams.navBarActionColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                searchItem.setIcon(drawable)
            }
            if (!isEmptyList && downloadPdf != null) {
                var downloadPdfTitleColor = uiParams.black100
                val hasItems = !pagingAdapter.currentList.isNullOrEmpty()
                downloadPdf.isEnabled = hasItems
                if (!hasItems) downloadPdfTitleColor = Color.GRAY
                // The title is recolored through a span, so the color applies regardless of the
                // menu's theme.
                if (TextUtils.isEmpty(downloadPdf.title).not()) {
                    val s = SpannableStringBuilder(downloadPdf.title)
                    s.setSpan(
                        ForegroundColorSpan(downloadPdfTitleColor),
                        0,
                        downloadPdf.title?.length ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    downloadPdf.title = s
                }
            }

        }
        trackAnalyticsProperties(activity)
    }

    /**
     * The screen is tracked on every resume while authenticated; the creation-to-resume timing is
     * sent only for the first resume of this instance.
     */
    override fun onResume() {
        super.onResume()
        if (isUserAuthenticated) {

            trackScreen(getString(R.string.tracking_screen_history))
        }

        if (!timingSent) {
            (activity?.applicationContext as ApplicationParkeon?)?.sendUserTimings(
                System.currentTimeMillis() - startTime,
                getString(R.string.tracking_screen_history)
            )
            timingSent = true
        }
    }

    /**
     * Menu state is recomputed before the base prepares the menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        updateToolbarMenu()
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Ids 18, 25 and 44 reload the list; ids 17 and 21 carry an order id, so their payload must be
     * a String or null.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            18 -> refreshData()
            17, 21 -> (obj as String?)?.let(::openOrderFromNotification)

            25 -> refreshData()
            44 -> refreshData()
        }

    }


    private fun showNoResultsMessage() {
        val textId = noResultTextId
        binding?.apply {
            tvNoBookings.apply {
                isVisible = true
                text = getTranslatedString(textId)
            }
        }

    }

    /**
     * Export runs only after the storage-permission check passes. Search opens the filter screen
     * in the child fragment manager unless the activity's fragment manager already holds one under
     * the class-name tag.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.export_pdf -> {
                trackEvent(getString(R.string.export_pdf), null)
                runDownloadManagerWithStoragePermissionCheck {
                    downloadTicketsPdf()
                }
            }

            R.id.menu_search -> {
                val searchListFrag =
                    activity?.supportFragmentManager?.findFragmentByTag(HistoryTicketSearchFragment::class.java.canonicalName)
                if (searchListFrag == null) {
                    screenManager?.goToFragment(
                        childFragmentManager,
                        HistoryTicketSearchFragment::class.java.canonicalName, null, false
                    )
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The export gets the total count and current request params from HistoryTicketSearchObject,
     * so it follows the active filters rather than the loaded pages. The params must be a
     * HashMap<String, String> for the cast to succeed. Without a context or customer, nothing is
     * exported or tracked.
     */
    private fun downloadTicketsPdf() {
        val context = context ?: return
        val totalSize = HistoryTicketSearchObject.totalSizeOfHistoryList
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return
        TicketsListPDFDownloader(
            context,
            uiParams,
            currentCustomer,
            1,
            totalSize,
            HistoryTicketSearchObject.requestParams as HashMap<String, String>
        ).downloadPDF()
        hideProgressDialog()
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAEvent(
            getString(R.string.ga_history_exported),
            getString(R.string.export_ticket_history_prefix),
            getString(R.string.export_ticket_history_including_filters)
        )
    }

    companion object {
        /**
         * Used as both the page size and the initial load hint in initPagedListConfig.
         */
        const val DEFAULT_LIST_SIZE = 10
    }
    /**
     * Searches only loaded pages and accepts either the full id or the short id; the first match
     * wins.
     */
    private fun findOrderById(orderId: String): SearchOderItemJson? {
        return pagingAdapter.currentList?.firstOrNull { item ->
            item.id == orderId || item.shortId == orderId
        }
    }

    /**
     * Parses with a pattern whose 'Z' is a literal character, then truncates to whole days: 36
     * hours elapsed gives 1.
     */
    private fun daysSinceOrder(endTime: String): Long {
        val startDate = DateUtil.stringToLongDate(endTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - startDate)
    }

    /**
     * The days-since value uses the endTime of the first loaded item, and the city count covers
     * only loaded pages. maxByOrNull keeps the first city reaching the top count, and a null city
     * produces no property.
     */
    private fun trackAnalyticsProperties(activity: AbstractActivity) {

        val daysSinceLastOrder = pagingAdapter.currentList
            ?.firstOrNull()?.endTime?.let(::daysSinceOrder)

        activity.setAnalyticsUserProperty(
            activity.getString(R.string.analytics_total_orders),
            HistoryTicketSearchObject.totalSizeOfHistoryList.toString()
        )

        daysSinceLastOrder?.let {
            activity.setAnalyticsUserProperty(
                activity.getString(R.string.analytics_days_since_last_order),
                it.toString()
            )
        }

        pagingAdapter.currentList?.groupingBy { it.city }?.eachCount()
            ?.maxByOrNull { it.value }?.key?.let { mostVisitedCity ->
                activity.setAnalyticsUserProperty(
                    activity.getString(R.string.analytics_most_visited_city),
                    mostVisitedCity
                )
            }

    }

    /**
     * Acts only on a non-empty id that matches a loaded item while a customer is signed in. Fines
     * are refetched through the fine endpoint and other orders through order details; both paths
     * only refresh the note of the loaded item.
     */
    private fun openOrderFromNotification(orderId: String) {
        if (TextUtils.isEmpty(orderId)) {
            return
        }
        val isOrderIdInTheList = pagingAdapter.currentList?.any { it?.id == orderId || it?.shortId == orderId }
        if (isOrderIdInTheList != true) return
        flowbirdRepository.accountRepository.currentCustomer ?: return
        val orderItem = findOrderById(orderId) ?: return
        if (orderItem.cls == "fps") {
            val job = lifecycleScope.launch {
                when (val response =
                    BaseRepository.safeApiCall { Rest.getFineResponse(orderId) }) {
                    is HttpResult.Success -> response.data?.let {
                        updateOrderNote(it.orderId, it.note)
                    }

                    is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                }
            }
            job.manageProgressbarVisibility()
            return
        }
        fetchOrderDetails(orderId)
    }

    /**
     * The item is mutated in place, so no new list reaches the adapter's diffing, and a full
     * redraw is requested instead. If no loaded item matches, nothing changes.
     */
    private fun updateOrderNote(orderId: String, note: String?) {
        findOrderById(orderId)?.apply {
            this.note = note
            pagingAdapter.notifyDataSetChanged()
        }

    }

    /**
     * A successful response must carry an orderId to locate the loaded item; errors are handed to
     * onUnSuccessResponse.
     */
    private fun fetchOrderDetails(orderId: String) {
        val job = lifecycleScope.launch {
            when (val response = BaseRepository.safeApiCall { Rest.getOrderDetails(orderId) }) {
                is HttpResult.Success -> response.data?.let {
                    updateOrderNote(it.orderId!!, it.note)
                }

                is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
            }
        }
        job.manageProgressbarVisibility()
    }




}
