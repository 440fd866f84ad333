/*
 * Shows the signed-in customer's invoices as a paged list and lets the user download one as a PDF,
 * then open it, share it or jump to its tickets. initPagedListBuilder wires an
 * InvoiceSourceFactory into a LivePagedListBuilder, and its boundary callbacks switch between the
 * empty view and the header and banner. Tapping a row's menu icon stores selectedPosition, waits
 * for the storage-permission check, and then downloadInvoicePdf fetches the PDF, saves it through
 * savePdfToFile and anchors a popup to the row with showInvoiceMenu. The popup's listener sends
 * the choice to the companion's handleMenuAction. selectedPosition is the shared state that links
 * these steps, so it must be set before the download starts.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import lordeno.response.model.options.DateOption
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.InvoiceHistoryFragmentBinding
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.fragments.tickets.paging.invoice.InvoiceSourceFactory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.model.invoice.InvoicePaymentStatus
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceHistoryFragmentSetter
import group.flowbird.transit.utils.DateUtil
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * The constructor parameter overrides the base class's screen-name resource and defaults to the
 * invoice listing screen. Every row uses the same layout and the InvoiceHistoryViewHolder below.
 */
class InvoiceHistoryFragment(override val trackScreenNameResId: Int? = R.string.invoices_listing_screen) :
    AbstractPagingRecyclerFragment<InvoiceModel>() {

    /**
     * The menu dispatch lives here and takes the fragment as an argument, because the popup
     * listener is a nested class with no outer instance.
     */
    companion object {

        /**
         * shareInvoice checks this with contains, not startsWith, and the match is case-sensitive.
         * So "c1042" and "INV-c7" both get the credit-note label, while "C1042" does not.
         */
        const val prefixCreditNote = "c"

        /**
         * Returns true for the three known actions so the popup consumes the click, even when uri
         * is null and open or share then does nothing. It returns false for any other item.
         */
        private fun onInvoiceMenuItemSelected(
            uri: Uri?,
            externalNumber: String?,
            fragment: InvoiceHistoryFragment,
            context: Context,
            item: MenuItem
        ): Boolean {
            when (item.itemId) {
                R.id.action_open_invoice -> {
                    uri?.let {
                        // Wraps the view intent in a chooser. ActivityNotFoundException is caught
                        // so that a device with no activity for the intent shows a message instead
                        // of crashing.
                        val openFileIntent = fragment.createPdfChooserIntent(it)
                        try {
                            context.startActivity(openFileIntent)
                        } catch (e: ActivityNotFoundException) {
                            fragment.displayMessage(R.string.invoice_history_file_not_found)
                        }
                    }
                    return true
                }
                R.id.action_share_invoice -> {
                    uri?.let { fragment.shareInvoice(it) }
                    return true
                }
                R.id.action_show_associated_tickets -> {
                    // The document number is stored in the shared search object before the
                    // notification is sent, so the history list can use it as a filter once the
                    // tickets tab opens.
                    HistoryTicketSearchObject.setDocumentNumber(externalNumber)
                    // Notification id 5 carries a BottomNavData that selects the my-tickets tab
                    // and passes arguments naming HistoryListFragment as the screen to show.
                    NotificationCenter.notify(
                        5,
                        NoTitleActivity.BottomNavData(
                            R.id.navigation_my_tickets,
                            BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName)
                        )
                    )
                    return true
                }
                else -> {
                    return false
                }
            }
        }

        /**
         * The public entry point that InvoiceMenuItemClickListener calls. It only delegates to the
         * private handler.
         */
        fun handleMenuAction(
            uri: Uri?,
            externalNumber: String?,
            fragment: InvoiceHistoryFragment,
            context: Context,
            item: MenuItem
        ): Boolean {
            return onInvoiceMenuItemSelected(uri, externalNumber, fragment, context, item)
        }
    }

    override val headerStringResId
        get() = R.string.invoice_history_no_result_title

    /**
     * Called by the view holder with the row's adapter position. It logs the download event, then
     * stores the position before the permission check, because downloadInvoicePdf runs later and
     * reads selectedPosition, not an argument.
     */
    private val onItemClick: (position: Int) -> Unit = {position ->
        (activity as? AuthenticatedActivity)?.let {
            val name = getString(R.string.detail_invoices_screen)
            it.trackEvent(
                name,
                Bundle().apply {
                    putString(
                        getString(R.string.firebase_param_screen_name),
                        getString(R.string.event_action_download_invoice)
                    )
                }
            )
        }
        selectedPosition = position
        runDownloadManagerWithStoragePermissionCheck { downloadInvoicePdf() }
    }

    /**
     * Adapter index of the last row whose menu was tapped. It stays null until the first tap, and
     * downloadInvoicePdf, shareInvoice and showInvoiceMenu all look it up again through
     * pagingAdapter.
     */
    private var selectedPosition: Int? = null
    /**
     * Shows the orange filter icon when the invoice search filter differs from its default, and
     * the selector icon otherwise. It does nothing if the fragment is detached, the toolbar menu
     * is null or the search item is not yet inflated.
     */
    private fun updateSearchIcon() {
        val activity = activity ?: return

        val menu: Menu? = this.invoiceBinding.toolbar.root.menu
        if (menu != null) {
            val isInvoiceFilterDefault: Boolean =
                InvoiceHistorySearchObject.isDefault()

            val action_search_invoice: MenuItem? = menu.findItem(R.id.action_search_invoice)
            if (action_search_invoice != null) {
                if (!isInvoiceFilterDefault) action_search_invoice.icon =
                    AppCompatResources.getDrawable(activity, R.drawable.ic_filter_orange)

                else  action_search_invoice.icon =
                    AppCompatResources.getDrawable(activity, R.drawable.ic_selector_filter)
            }
        }

    }

    /**
     * Does nothing unless a row is selected and its id is non-empty. The request runs in
     * lifecycleScope, so it is cancelled with the fragment. safeApiCall wraps the outcome in an
     * HttpResult. On success the body is treated as a ResponseBody, saved under the invoice's
     * external number, and the popup menu is shown. On Error, onUnSuccessResponse handles the API
     * error. Any other result is ignored.
     */
    fun downloadInvoicePdf() {
        val invoiceSelected: InvoiceModel? =
            selectedPosition?.let { pagingAdapter.getItemByPosition(it) }
        val invoiceID: String? = invoiceSelected?.id?.toString()
        if (invoiceSelected != null && !invoiceID.isNullOrEmpty()) {
            val downloadInvoiceJob = lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.getInvoicePDF(
                        invoiceID
                    )
                }
                when (result) {
                    is HttpResult.Success<*> -> {
                        val uri = savePdfToFile(
                            result.data as ResponseBody,
                            invoiceSelected.externalNumber
                        )
                        showInvoiceMenu(uri, invoiceSelected.externalNumber)
                    }
                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                    else -> {
                    }
                }
            }
            // Ties progress-bar visibility to the lifetime of the download job.
            ProgressBarJobUtils.manageProgressbarVisibility(downloadInvoiceJob)
        }


    }

    /**
     * A cast of the base class's binding. It is valid only while the view that initViewBinding
     * inflated exists.
     */
    private val invoiceBinding get() = binding as InvoiceHistoryFragmentBinding

    private fun createPdfChooserIntent(uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the FileProvider content URI.
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
        return Intent.createChooser(intent, getTranslatedString(R.string.invoice_history_open_pdf_selection_title))
    }

    /**
     * Looks up the selected invoice again and returns silently if there is no context or no
     * selection. It builds a subject from the number and a body with amount, date and status, then
     * sends the PDF URI as the stream.
     */
    private fun shareInvoice(uri: Uri) {
        val context = context ?: return
        val invoice = selectedPosition?.let { pagingAdapter.getItemByPosition(it) } ?: return

        // share text message with external number as subject
        val subject = if (invoice.externalNumber?.contains(prefixCreditNote) == true) {
            getTranslatedString(R.string.document_credit_note_label) +  " " + invoice.externalNumber
        } else {
            getTranslatedString(R.string.invoice_history_invoice_number_label)  + " " + invoice.externalNumber
        }

        // Uses the same status labels as bindPaymentStatus in the row. UNKNOWN gives an empty
        // status value.
        val invoiceStatus = when (invoice.invoicePaymentStatus) {
            InvoicePaymentStatus.INVOICED -> getTranslatedString(R.string.invoice_history_status_issued)
            InvoicePaymentStatus.NOT_PAID -> getTranslatedString(R.string.invoice_history_status_not_paid)
            InvoicePaymentStatus.PAID -> getTranslatedString(R.string.generic_paid)
            InvoicePaymentStatus.PARTIAL_PAID -> getTranslatedString(R.string.invoice_history_status_partial_paid)
            InvoicePaymentStatus.CANCELED -> getTranslatedString(R.string.invoice_history_status_canceled)
            InvoicePaymentStatus.WRITE_OFF -> getTranslatedString(R.string.invoice_history_status_write_off)
            InvoicePaymentStatus.CREDITED -> getTranslatedString(R.string.invoice_history_status_credited)
            InvoicePaymentStatus.CREDIT_ISSUED -> getTranslatedString(R.string.invoice_history_status_credit_issued)
            InvoicePaymentStatus.UNKNOWN -> ""
        }

        // Each line is a translated label, ": " and a value. The lines are joined with a newline
        // followed by a space, so the second and third lines start with a space.
        val text = getTranslatedString(R.string.invoice_history_amount_label) + ": " + invoice.formattedAmount() + "\n " +
                getTranslatedString(R.string.invoice_history_date_label) + ": " + invoice.formattedIssuedDate(context) + "\n " +
                getTranslatedString(R.string.invoice_history_status_label) + ": " + invoiceStatus

        // create share intent
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            type = "application/pdf"
        }
        context.startActivity(shareIntent)
    }

    /**
     * Writes the body to "<pdfName>.pdf" in the app's external Downloads directory, replacing any
     * file with that name. A null pdfName gives "null.pdf". With a null body nothing is written,
     * but a URI for the path is still returned. If the fragment has no context, the result is
     * Uri.EMPTY. FileProvider only resolves the path if a provider with the authority packageName
     * + ".provider" is declared.
     */
    @WorkerThread
    private fun savePdfToFile(responseBody: ResponseBody?, pdfName: String?): Uri {
        var response = Uri.EMPTY
        context?.let {
            val filename = ("$pdfName.pdf")
            val directory = it.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val destinationFile = File(directory?.absoluteFile, filename)

            if (responseBody != null) {
                // The buffered sink copies the whole response source into the file before close
                // flushes it. The URI below points at the finished file.
                val bufferedSink = destinationFile.sink().buffer()
                bufferedSink.writeAll(responseBody.source())
                bufferedSink.close()
            }
            response = FileProvider.getUriForFile(
                it,
                it.applicationContext.packageName + ".provider",
                destinationFile
            )
        }
        return response
    }

    /**
     * The popup is anchored to the selected row's current view. If that row has no view holder,
     * for example because it scrolled off screen, no menu is shown. The listener keeps its own
     * copy of the URI and the external number.
     */
    private fun showInvoiceMenu(uri: Uri?, externalNumer: String?) {
        val anchorView = selectedPosition?.let {
            recyclerView.findViewHolderForLayoutPosition(
                it
            )
        }?.itemView
        anchorView?.let {
            val popup = PopupMenu(it.context, it, Gravity.END)
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.open_invoice_menu, popup.menu)
            popup.setOnMenuItemClickListener(
                InvoiceMenuItemClickListener(
                    uri,
                    externalNumer,
                    this@InvoiceHistoryFragment,
                    it.context
                )
            )
            popup.show()
        }
    }
    /**
     * An inner class so it can reach the fragment's uiParams, context and translated strings.
     * Clicks on the whole row are disabled because onClickAction is null, so only the menu icon
     * starts the download flow.
     */
    inner class InvoiceHistoryViewHolder(
        view: View,
        private val itemClickAction: (Int) -> Unit
    ) : ViewHolder(view) {
        private val externalNumberView: TextView = view.findViewById(R.id.documentNumber)
        private val amountView: TextView = view.findViewById(R.id.amount)
        private val issuedDateView: TextView = view.findViewById(R.id.issueDate)
        private val statusView: TextView = view.findViewById(R.id.invoiceStatus)
        private val menuIcon: ImageView = view.findViewById(R.id.invoiceItemMenuMoreIcon)
        private val balanceView: TextView = view.findViewById(R.id.balance)
        private val payButton: Button = view.findViewById(R.id.payButton)

        /**
         * These colours are fixed and set once per holder. The status colour changes per item and
         * is set in bindPaymentStatus.
         */
        init {
            externalNumberView.applyTextColor(uiParams.black100)
            amountView.applyTextColor(uiParams.black100)
            issuedDateView.applyTextColor(uiParams.black100)
        }

        override val onClickAction: ((InvoiceModel?) -> Unit)? = null


        /**
         * prevItem is not used. The method stops on a null context or a null item, for example a
         * paging placeholder. The menu listener is set again on each bind because holders are
         * recycled.
         */
        override fun updateUI(prevItem: InvoiceModel?, item: InvoiceModel?) {
            val context = context ?: return
            item ?: return
            externalNumberView.text = item.externalNumber
            amountView.text = item.formattedAmount()
            issuedDateView.text = item.formattedIssuedDate(context)
            bindPaymentStatus(item)

            menuIcon.setOnClickListener { onMenuIconClick(it) }
        }

        /**
         * The pay button and balance are hidden first so a recycled holder does not show them from
         * an earlier item. Only NOT_PAID, PARTIAL_PAID and CANCELED may show the pay button, and
         * only PARTIAL_PAID shows the balance. UNKNOWN clears the text but leaves the colour
         * unchanged.
         */
        private fun bindPaymentStatus(invoiceModel: InvoiceModel) {
            payButton.visibility = View.GONE
            balanceView.visibility = View.GONE
            when (invoiceModel.invoicePaymentStatus) {
                InvoicePaymentStatus.INVOICED -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.warning100, R.string.invoice_history_status_issued)
                }
                InvoicePaymentStatus.NOT_PAID -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.error100, R.string.invoice_history_status_not_paid)
                    bindPayButton(invoiceModel)
                }
                InvoicePaymentStatus.PAID -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.success100, R.string.generic_paid)
                }
                InvoicePaymentStatus.PARTIAL_PAID -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.success100, R.string.invoice_history_status_partial_paid)
                    bindPayButton(invoiceModel)
                    showBalance(invoiceModel)
                }
                InvoicePaymentStatus.CANCELED -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.error100, R.string.invoice_history_status_canceled)
                    bindPayButton(invoiceModel)
                }
                InvoicePaymentStatus.WRITE_OFF -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.accent100, R.string.invoice_history_status_write_off)
                }
                InvoicePaymentStatus.CREDITED -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.success100, R.string.invoice_history_status_credited)
                }
                InvoicePaymentStatus.CREDIT_ISSUED -> {
                    setStatusText(this@InvoiceHistoryFragment.uiParams.accent100, R.string.invoice_history_status_credit_issued)
                }
                InvoicePaymentStatus.UNKNOWN -> statusView.text = ""
            }
        }

        private fun setStatusText(color: Int, resId: Int) {
            statusView.applyTextColor(color)
            statusView.text = this@InvoiceHistoryFragment.getTranslatedString(resId)
        }

        /**
         * Returns false for a null or empty date. Otherwise it parses the date with the locale's
         * DATE pattern and returns true only while now is before that instant. If the pattern has
         * no time part, the parsed value is midnight at the start of that day, so the link counts
         * as expired for the whole expiration day.
         */
        private fun isPayLinkValid(payLinkExpirationDate: String?): Boolean {
            if (payLinkExpirationDate.isNullOrEmpty()) return false
            val sdf: DateFormat = SimpleDateFormat(DateUtil.getDatePattern(DateOption.DateType.DATE), Locale.getDefault())
            val currentDate = Date()
            val payLinkExpirationDate = sdf.parse(payLinkExpirationDate)
            return currentDate.before(payLinkExpirationDate)
        }

        /**
         * Shown only when amountBalance is not blank. Currency.getInstance needs a valid ISO 4217
         * code in invoiceModel.currency. The label and the formatted balance are joined with no
         * separator.
         */
        private fun showBalance(invoiceModel: InvoiceModel) {
            val balance = invoiceModel.amountBalance
            if (balance.isNotNullOrBlank()) {
                val currency = Currency.getInstance(invoiceModel.currency)
                balanceView.visibility = View.VISIBLE
                balanceView.text = this@InvoiceHistoryFragment.getTranslatedString(R.string.payment_history_amount_balance_label) + ParkeonUtils.adaptCurrencyPositionToSymbol(balance, currency)
            }
        }

        /**
         * Visible only when payLink is not blank and isPayLinkValid passes. Colour, text and click
         * listener are set either way, so the hidden state still carries the current invoice.
         */
        private fun bindPayButton(invoiceModel: InvoiceModel) {
            payButton.visibility = if (invoiceModel.payLink.isNotNullOrBlank() && isPayLinkValid(invoiceModel.payLinkExpirationDate)) View.VISIBLE else View.GONE
            payButton.applyColorOnButton(this@InvoiceHistoryFragment.uiParams.success100)
            payButton.text = this@InvoiceHistoryFragment.getTranslatedString(R.string.payment_history_pay_button_label)
            payButton.setOnClickListener { onPayButtonClick(invoiceModel) }
        }

        private fun onPayButtonClick(invoiceModel: InvoiceModel) {
            openPayLink(invoiceModel)
        }

        /**
         * Hands the raw payLink to any app that handles ACTION_VIEW for that URI.
         */
        private fun openPayLink(invoiceModel: InvoiceModel) {
            this@InvoiceHistoryFragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(invoiceModel.payLink)
                )
            )
        }

        /**
         * Passes the holder's adapter position at click time, not at bind time. The clicked view
         * is not used.
         */
        private fun onMenuIconClick(view: View) {
            itemClickAction.invoke(adapterPosition)
        }

    }

    override val diffUtilCallback: DiffUtil.ItemCallback<InvoiceModel>
        get() = InvoiceModel.diffUtilCallback

    /**
     * One constant view type for all rows, matching the single layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = -1

    /**
     * The source factory runs its loads on an IO-dispatcher scope. The boundary callbacks check
     * isAdded because they can fire after the fragment is detached.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<InvoiceModel> {
        val factory = InvoiceSourceFactory(flowbirdRepository.accountRepository, CoroutineScope(Dispatchers.IO))
        val livePagedList = LivePagedListBuilder(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<InvoiceModel>() {
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        // The empty view appears only when no items loaded and the adapter has no
                        // extra row. The header and banner are hidden in that case.
                        if (isAdded && !pagingAdapter.hasExtraRow()) {
                            val invoiceHistoryFragmentBinding: InvoiceHistoryFragmentBinding =
                                invoiceBinding

                            invoiceHistoryFragmentBinding.noInvoicesContainer.root.visibility = View.VISIBLE
                            invoiceHistoryFragmentBinding.headerTextView.root.visibility = View.GONE
                            invoiceHistoryFragmentBinding.invoiceHistoryBannerView.root.visibility = View.GONE
                            updateSearchIcon()
                        }

                    }

                    // Reverses the empty-state layout once the first item arrives, and refreshes
                    // the filter icon as well.
                    override fun onItemAtFrontLoaded(itemAtFront: InvoiceModel) {
                        super.onItemAtFrontLoaded(itemAtFront)
                        if (isAdded) {
                            val invoiceHistoryFragmentBinding: InvoiceHistoryFragmentBinding =
                                invoiceBinding


                            invoiceHistoryFragmentBinding.noInvoicesContainer.root.visibility = View.GONE
                            invoiceHistoryFragmentBinding.headerTextView.root.visibility = View.VISIBLE
                            invoiceHistoryFragmentBinding.invoiceHistoryBannerView.root.visibility = View.VISIBLE
                            updateSearchIcon()
                        }
                    }
                })
                .build()

        // switchMap subscribes to the state of whatever source invoiceLiveData currently holds.
        // refresh invalidates that source, and retry asks it to re-run failed loads. Both do
        // nothing when invoiceLiveData has no value yet.
        return Listing(
            pagedList = livePagedList,
            networkState = factory.invoiceLiveData.switchMap { it.networkState },
            refreshState = factory.invoiceLiveData.switchMap { it.initialLoad },
            refresh = { factory.invoiceLiveData.value?.invalidate() },
            retry = { factory.invoiceLiveData.value?.retryAllFailed() }
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The view is inflated without attaching it, because the fragment framework adds the
        // returned root itself.
        return InvoiceHistoryFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.invoice_history_item, parent, false)
        return InvoiceHistoryViewHolder(view, onItemClick)
    }

    /**
     * menu.clear drops any items added before, so only this fragment's menu shows. Book-ticket is
     * hidden, and the search icon is refreshed to reflect the current filter.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.inovice_menu, menu)

        menu.findItem(R.id.action_book_ticket)?.isVisible = false

        updateSearchIcon()
    }

    /**
     * The search action logs an event and opens InvoiceHistorySearchFragment. All other items go
     * to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_search_invoice) {
            (activity as? AuthenticatedActivity)?.let {
                val name = getString(R.string.detail_invoices_screen)
                it.trackEvent(
                    name,
                    Bundle().apply {
                        putString(
                            getString(R.string.firebase_param_screen_name),
                            getString(R.string.event_action_open_search_invoices)
                        )
                    }
                )
            }
            // show filter screen
            screenManager?.goToFragment(InvoiceHistorySearchFragment::class.java.canonicalName, null, false)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the toolbar, applies branding parameters, enables the options menu, removes the banner
     * padding and fills the empty-view text before any data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.let {
            it.setDefaultToolbar(invoiceBinding.toolbar.root)
        }

        InvoiceHistoryFragmentSetter().setParams(binding, uiParams)

        setHasOptionsMenu(true)

        invoiceBinding.invoiceHistoryBannerView.root.setPadding(0, 0, 0, 0)
        initEmptyView()

        // Observed with viewLifecycleOwner so it stops when the view is destroyed. The emitted
        // value is ignored, and each emission only reloads the banner text.
        flowbirdRepository.accountRepository.isUserBlocked().observe(viewLifecycleOwner) {
            updateBannerText()
        }
    }

    /**
     * Defaults to the general banner message. The blocked-user text is used only when a current
     * customer exists and isBlockedInvoice() is true, and fleet members get their own variant.
     */
    private fun updateBannerText() {
        val customer: CustomerModel? = flowbirdRepository.accountRepository.currentCustomer
        var message: Int = R.string.invoice_history_banner_message
        if (customer != null && isBlockedInvoice()) {
            message = if (customer.isFleetMember) R.string.welcome_page_registered_fleet_user_blocked_message else R.string.welcome_page_registered_user_blocked_message
        }

        invoiceBinding.invoiceHistoryBannerView.invoiceBannerSettingsBody.text = getTranslatedString(message)
    }

    private fun initEmptyView() {
        invoiceBinding.noInvoicesContainer.tvNoResultsTitle.text = getTranslatedString(R.string.invoice_history_no_result_title)
        invoiceBinding.noInvoicesContainer.tvNoResultsMessage.text = getTranslatedString(R.string.invoice_history_searching_no_result_message)
    }

    /**
     * No item decoration is added between rows.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun onNotification(notificationId: Int, body: Any?) {
        super.onNotification(notificationId, body)
        // Only notification id 73 reloads the list. Every id is first passed to the base class.
        if (notificationId == 73) refreshData()
    }

    /**
     * A static nested class holding an explicit fragment reference. It forwards each click to
     * handleMenuAction, asserting that the item is non-null.
     */
    private class InvoiceMenuItemClickListener(var uri: Uri?, var externalNumbet: String?, var fragment: InvoiceHistoryFragment, var context: Context) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            return handleMenuAction(uri, externalNumbet, fragment, context, item!!)
        }
    }

}
