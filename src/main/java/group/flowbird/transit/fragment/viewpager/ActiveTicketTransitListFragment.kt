/*
 * Shows the user's active tickets as cards with a countdown ring and opens their detail screens.
 * onViewCreated registers observers on the view model's LiveData streams and starts a first
 * refresh; those streams then drive the list contents, the refresh spinner, errors and a
 * one-minute timer. Each timer tick asks the model for a fresh list, which comes back through
 * observeUpdateByTimer and is submitted with date headers. Each card's view holder binds the
 * title, amount, image, QR button and progress ring. Unlock-QR tickets go through a scanner
 * activity whose result comes back through onActivityResult and opens the ticket's detail
 * fragment.
 */
package group.flowbird.transit.fragment.viewpager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.R
import group.flowbird.transit.customview.progressbar.ProgressBarWithText
import group.flowbird.transit.customview.progressbar.SmallCircleProgress
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.fragment.details.ActiveDetailsTicketFragment
import group.flowbird.transit.fragment.details.InfoDetailsTicketFragment
import group.flowbird.transit.fragment.details.ParkingDetailsTicketFragment
import group.flowbird.transit.fragment.details.UnlockActiveDetailsTicketFragment
import group.flowbird.transit.fragment.dialog.QrCodeDialog
import group.flowbird.transit.fragment.scanner.TransitQrScannerActivity
import group.flowbird.transit.fragment.scanner.UnlockResult
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.getAdditionalAmountInfo
import group.flowbird.transit.utils.getInfoTicketOptions
import group.flowbird.transit.utils.getRestProgressTime
import group.flowbird.transit.utils.typeOfTicket

class ActiveTicketTransitListFragment : AllTicketsTransitAbstractFragment() {

    /**
     * Stays null until the model first emits true on observeInitTimer; until then toggleTimer does
     * nothing.
     */
    private var timer: CustomTimer? = null

    override val buttonTextId: Int?
        get() = R.string.my_historic_button_label
    override val onClickAction: ((Int) -> Unit)? = null
    override val noResultTextId: Int?
        get() = R.string.active_ticket_list_description

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitAbstractRecyclerViewFragment.ViewHolder {
        // viewType is ignored, so every row inflates the same time-progress layout.
        return ActiveTicketTransitViewHolder(layoutInflater.inflate(R.layout.item_time_progress, parent,false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no item animator, the changes pushed on each timer tick redraw rows without
        // RecyclerView change animations.
        recyclerView.itemAnimator = null
        observeViewModel()
        // A pull only asks the model to reload; the results come back through the observers
        // registered above.
        swipeRefresh?.setOnRefreshListener { reloadData() }
        startRefreshing()
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and registered again when the view is recreated.
     */
    private fun observeViewModel() {
        observeUpdateView()
        observeInitTimer()
        observeUpdateByTimer()
        observeTimerActive()
        observeError()
        observeActiveTickets()
        observeEmptyList()
    }

    /** Handler for the timer state. Start or stop it. */
    private fun observeTimerActive() {
        model.observeTimerIsActive.observe(viewLifecycleOwner) {
            toggleTimer(it)
        }
    }

    /**
     * Enable or disable the [timer].
     * @param on : [Boolean] active flag.
     * -> true for ON.
     * -> false for OFF.
     */
    private fun toggleTimer(on: Boolean) {
        // Calls on a null timer are skipped, so a start or stop signal that arrives before
        // initTimer is lost rather than queued.
        when (on) {
            true -> timer?.startTimer()
            else -> timer?.stopTimer()
        }
    }

    /** Handle the list sent on each timer tick. Submit it to the adapter. */
    private fun observeUpdateByTimer() {
        model.observeUpdateByTimer.observe(viewLifecycleOwner) {
            showPairList(it)
        }
    }

    /** Handle the timer activation when message is received. */
    private fun observeInitTimer() {
        model.observeInitTimer.observe(viewLifecycleOwner) {
            startTimerIfNeeded(it)
        }
    }

    private fun startTimerIfNeeded(isNeeded: Boolean) {
        if (isNeeded) initTimer()
    }

    /** Create a [CustomTimer] if [timer] does not exist yet. */
    private fun initTimer() {
        // Later true signals reuse the existing timer, so only one timer exists per fragment
        // instance.
        if (timer == null) {
            // The interval is 60000 ms, one tick per minute; `isRefreshing == false` also skips
            // the tick when isRefreshing is null, not only when it is true.
            timer = CustomTimer(
                lifecycle = lifecycle,
                countDownInterval = 60000L) {
                //Avoid the auto update while refreshing
                if (isRefreshing == false) model.updateByTimer()
            }
        }
    }

    /** Handler for updating the view. Start refreshing. */
    private fun observeUpdateView() {
        model.necessaryToUpdateView.observe(viewLifecycleOwner) {
            refreshOnUpdate(it)
        }
    }

    /**
     * The flag is ignored: every emission, true or false, restarts refreshing.
     */
    private fun refreshOnUpdate(hasUpdate: Boolean?)
    {
        startRefreshing()
    }

    /** Handle the error monitoring values sent from the model. */
    private fun observeError() {
        model.getError.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun showError(e: ErrorType)
    {
        // Whether data is present is read from the adapter's current items, because an error
        // carries no list of its own.
        stopRefreshing(dataIsPresent = adapter.items.isNotEmpty())

        showTransitError(e)
    }

    /** Observer to handle the list of active tickets when data are updated. */
    private fun observeActiveTickets() {
        model.observeActiveTicketsList.observe(viewLifecycleOwner) {
            updateItems(it)
        }
    }

    /**
     * Update adapter items list.
     * @param items : ticket data formatted as [ActiveTicketData].
     */
    private fun updateItems(items: MutableList<ActiveTicketData>) {
        // An empty list reports no data, so the fragment can fall back to its no-result state set
        // by noResultTextId.
        stopRefreshing(dataIsPresent = items.isNotEmpty())

        adapter.items = items
    }

    /** Handler for the empty list state. Stop refreshing each time. */
    private fun observeEmptyList() {
        model.observeEmptyList.observe(viewLifecycleOwner) {
            stopRefreshingOnEmpty(it)
        }
    }
    /**
     * The flag is ignored, and stopRefreshing runs with its default arguments on every emission.
     */
    private fun stopRefreshingOnEmpty(canStopAfter: Boolean?)
    {
        stopRefreshing()
    }

    /**
     * Binds one active ticket row; it relies on adapter items being ActiveTicketData.
     */
    inner class ActiveTicketTransitViewHolder(itemView: View) : TransitAbstractRecyclerViewFragment.ViewHolder(itemView) {
        private val ticketImage: ImageView = itemView.findViewById(R.id.ticket_image)
        private val progressBar: ProgressBarWithText = itemView.findViewById(R.id.progress_bar)
        private val freeTicketLabel: TextView = itemView.findViewById(R.id.free_ticket_label)
        private val ticketTitle: TextView = itemView.findViewById(R.id.ticket_title)
        private val additionalInfo: TextView = itemView.findViewById(R.id.ticket_additional_info)
        private val enlargeQrButton: ImageView? = itemView.findViewById(R.id.enlarge_qr_button)
        private val card: CardView = itemView.findViewById(R.id.card)

        init {
            //Set a click listener on the ticket
            card.setOnClickListener {
                // A row whose item is not ActiveTicketData ignores the click.
                val item = adapter.getItem(adapterPosition) as? ActiveTicketData ?: return@setOnClickListener
                openProduct(item.boughtProduct)
            }

            ticketTitle.applyTextColor(uiParams.black100)
            additionalInfo.applyTextColor(uiParams.black50)
            freeTicketLabel.applyTextColor(uiParams.secondary100)
            // The enlarge button may be absent from the layout, hence the null-safe access here
            // and in updateUI.
            enlargeQrButton?.visibility = View.VISIBLE
        }

        /**
         * Returns (duration, startValue) for the ring. Duration is the parsed end minus the parsed
         * activation, divided by 1000, so a gap of 3,600,000 gives 3600. The pair starts at (0,0)
         * and is replaced by whichever block typeOfTicket runs. In the active branch it is only
         * replaced when duration exceeds startValue, so duration 3600 with startValue 3600 stays
         * (0,0).
         */
        private fun computeProgress(
            boughtProduct: BoughtProduct,
            endDate: String,
            activationDate: String
        ): Pair<Int, Int> {
            val duration =
                ((DateUtil.parseFullDate(endDate) - DateUtil.parseFullDate(activationDate)) / 1000).toInt()
            val startValue = getRestProgressTime(endDate, activationDate)
            var pair: Pair<Int, Int> = Pair(0, 0)
            typeOfTicket(boughtProduct,
                validateBlock = {
                    pair = Pair(duration, startValue)
                },
                activeBlock = {
                    if (duration > startValue) {
                        pair = Pair(duration, startValue)
                    }
                },
                errorBlock = {
                    pair = Pair(duration, startValue)
                }
            )
            return pair
        }

        private fun bindProgress(boughtProduct: BoughtProduct) {
            // If the data block or either date is missing, the ring's visibility is not touched
            // here, so it keeps the value the reused holder already had.
            val dataBlock = boughtProduct.dataBlock?.dataBlockContent?.dataBlockData
            if (dataBlock != null) {
                dataBlock.run {
                    val endDate = endDate
                    val activationDate = activationDate
                    if (endDate != null && activationDate != null) {
                        val (duration, startValue) = computeProgress(
                            boughtProduct,
                            endDate,
                            activationDate
                        )
                        progressBar.visibility = View.VISIBLE
                        progressBar.initProgress(
                            SmallCircleProgress(),
                            this@ActiveTicketTransitListFragment.uiParams,
                            duration,
                            startValue,
                            handleAfterError = false
                        )
                    }
                }
            }
        }

        /**
         * PARKING_SESSION hides the button instead of setting an icon. updateUI makes it visible
         * again before each call, so a reused holder is not stuck hidden.
         */
        private fun setIconForLayout(buttonEnlarge : ImageView, type: LayoutType)
        {
            when (type) {
                LayoutType.UNLOCK_QRCODE -> buttonEnlarge.setImageDrawable(ContextCompat.getDrawable(buttonEnlarge.context, R.drawable.enlarge_qr))
                LayoutType.PARKING_SESSION -> buttonEnlarge.setVisibility(View.GONE)
                else -> buttonEnlarge.setImageDrawable(ContextCompat.getDrawable(buttonEnlarge.context, R.drawable.enlarge_qr_unify))
            }
        }

        private fun postLayoutUpdate(): Boolean {
            // Posting defers the notification until after the current layout pass; the result only
            // says whether it was queued.
            return recyclerView.post { notifyRefresh() }
        }

        /**
         * A startValue from 1 to duration just moves the ring. Zero, a negative value or a value
         * above duration falls to the ticket type: validated tickets still show the value, and
         * active or error tickets post a refresh notification. For example, duration 3600 with
         * startValue 0 posts a refresh for an active ticket.
         */
        override fun updateTime(duration: Int, startValue: Int) {
            when (startValue) {
                in 1..duration -> {
                    progressBar.updateProgress(startValue)
                }
                else -> {
                    typeOfTicket((adapter.getItem(bindingAdapterPosition) as ActiveTicketData).boughtProduct,
                        validateBlock = {
                            progressBar.updateProgress(startValue)
                        },
                        activeBlock = {
                            postLayoutUpdate()
                        },
                        errorBlock = {
                            postLayoutUpdate()
                        }
                    )
                }
            }
        }

        /**
         * Title, amount, image and QR button are bound only when dataBlockInfo exists; the INFO
         * and progress part below runs either way.
         */
        override fun updateUI(position: Int) {
            val item = adapter.getItem(position) as ActiveTicketData
            val boughtProduct = item.boughtProduct
            val dataBlockInfo = boughtProduct.dataBlockInfo

            dataBlockInfo?.let { dataBlockInfo ->
                ticketTitle.text = dataBlockInfo.label

                val amountInfo = boughtProduct.getAdditionalAmountInfo()
                if (amountInfo != null) {
                    additionalInfo.visibility = View.VISIBLE
                    // Amount parts are joined with one space, for example "2.50 EUR".
                    additionalInfo.text = "${amountInfo.first} ${amountInfo.second}"
                    ticketTitle.setSingleLine(true)
                } else {
                    additionalInfo.visibility = View.GONE
                }

                Glide.with(ticketImage.context)
                    .load(dataBlockInfo.imageBig)
                    .centerCrop()
                    .into(ticketImage)

                // The string layoutType decides INFO here, while the icon and detail choice use
                // the LayoutType enum.
                if (boughtProduct.layoutType == "INFO") {
                    enlargeQrButton?.visibility = View.GONE
                } else {
                    enlargeQrButton?.apply {
                        visibility = View.VISIBLE
                        setIconForLayout(this, boughtProduct.layout)

                        // The listener is replaced on every bind, so it always captures the item
                        // now shown in this row.
                        setOnClickListener {
                            openDetails(dataBlockInfo, boughtProduct)
                        }
                    }
                }
            }

            // INFO tickets show a sub text from getInfoTicketOptions in place of the progress
            // ring.
            if (boughtProduct.layoutType == "INFO") {
                progressBar.visibility = View.GONE
                freeTicketLabel.visibility = View.VISIBLE
                freeTicketLabel.text = getInfoTicketOptions(boughtProduct).subText
            } else {
                freeTicketLabel.visibility = View.GONE
                bindProgress(boughtProduct)
            }
        }

        private fun openDetails(dataBlockInfo: DataBlockInfo, boughtProduct: BoughtProduct
        ) {
            // This reads dataBlockInfo.layout, while setIconForLayout and openProduct read
            // boughtProduct.layout.
            if (dataBlockInfo.layout == LayoutType.UNLOCK_QRCODE) {
                // openQrScanner is the fragment's method; wrapping it in activity?.apply only
                // stops the call when no activity is attached.
                activity?.apply {
                    openQrScanner(boughtProduct.jsonDataAsString)
                }
            } else {
                activity?.let {
                    val fm = it.supportFragmentManager
                    // The dialog is tagged with its class name in the activity's fragment manager.
                    QrCodeDialog.newInstance(
                        boughtProduct = boughtProduct
                    ).show(fm,  QrCodeDialog::class.java.name)
                }
            }
        }

        private fun notifyRefresh() {
            // Sends id 202 with value 1 through NotificationCenter.
            NotificationCenter.notify(202, 1)
        }
    }

    override fun onNotification(id: Int, value: Any?) {
        super.onNotification(id, value)
        when (id) {
            // Notification 208 opens the scanner only when its value is a String; any other value
            // returns without action.
            208 -> {
                openQrScanner(value as? String ?: return)
            }
        }
    }

    private fun showPairList(it: MutableList<out DatedViewItem>) {
        // Skipped while the fragment has no context; timestamps are turned into header strings by
        // DateUtil.getStringDateHolder.
        context?.let { context ->
            adapter.submitPairList(it) { time ->
                DateUtil.getStringDateHolder(context, time)
            }
        }
    }

    private fun reloadData() {
        model.updateData()
    }

    private fun openProduct(product: BoughtProduct, unlockResult: UnlockResult? = null) {
        // The destination is chosen first by the layout enum, then by the "INFO" layoutType;
        // nothing opens without a screenManager.
        val goTo = screenManager?.let {
            when (product.layout) {
                LayoutType.UNLOCK_QRCODE -> UnlockActiveDetailsTicketFragment::class.java.canonicalName
                LayoutType.PARKING_SESSION -> ParkingDetailsTicketFragment::class.java.canonicalName
                else -> {
                    if (product.layoutType == "INFO") {
                        InfoDetailsTicketFragment::class.java.canonicalName
                    } else {
                        ActiveDetailsTicketFragment::class.java.canonicalName
                    }
                }
            }
        }

        goTo?.let {
            // The detail fragment gets the product as JSON under "product", plus "unlock_result"
            // only when coming back from the scanner.
            val params = Bundle().apply {
                putString("product", product.jsonDataAsString)
                if (unlockResult != null) {
                    putSerializable("unlock_result", unlockResult)
                }
            }
            screenManager?.goToFragment(goTo, params)
        }
    }

    private fun openQrScanner(productJson: String) {
        val intent = Intent(context, TransitQrScannerActivity::class.java)
        val bundle = Bundle().apply {
            putString("product", productJson)
        }
        intent.putExtras(bundle)

        // The result returns to onActivityResult under SCAN_QR_CODE.
        startActivityForResult(intent, SCAN_QR_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This needs the scanner request code, RESULT_OK, an Intent and a "product" extra;
        // otherwise only the super call runs.
        if (requestCode == SCAN_QR_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("product")?.let {
                // This is a hard cast, so a result holding "product" is expected to also carry
                // "unlock_result".
                val unlockResult =
                    data.getSerializableExtra("unlock_result") as UnlockResult
                val shouldGenerateNewCode =
                    data.getBooleanExtra("unlock_generate_code",
                        false)
                // When the scanner asks for a new code, no detail screen is opened. Otherwise the
                // product is rebuilt from its JSON string.
                if (!shouldGenerateNewCode) {
                    openProduct(BoughtProduct(it), unlockResult)
                }
            }
        }
        // super runs for every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Request code that ties scanner results back to this fragment.
         */
        const val SCAN_QR_CODE = 100
    }
}
