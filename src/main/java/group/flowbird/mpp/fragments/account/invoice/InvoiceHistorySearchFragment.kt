/*
 * Collects the invoice history filters and writes them into the shared InvoiceHistorySearchObject
 * before going back. onViewCreated gives the three pickers their choices, and the search button
 * reaches search. search clears the shared filter and then sets each key from the current inputs.
 * setFilter drops blank or missing values, so only filled inputs become request parameters. The
 * chosen issue period is turned into a start date counted back from today.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.FragmentInvoiceHistorySearchBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.ticketSearch.DocumentType
import group.flowbird.mpp.ticketSearch.InvoiceStatusType
import group.flowbird.mpp.ticketSearch.Period
import java.time.LocalDate

/**
 * The invoice history filter: document number and type, status, issue period and an amount
 * range. Searching stores the filter in [InvoiceHistorySearchObject] and goes back to the list.
 */
class InvoiceHistorySearchFragment : ScreenTrackAbstractFragment() {

    private val searchBinding: FragmentInvoiceHistorySearchBinding
        get() = binding as FragmentInvoiceHistorySearchBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentInvoiceHistorySearchBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(searchBinding.toolbar.root)
        with(searchBinding) {
            headerTextView.root.text = getTranslatedString(R.string.event_action_open_search_invoices)
            documentTypeInputField.businessObjects = ArrayList(DocumentType.values().toList())
            statusInputField.businessObjects = ArrayList(InvoiceStatusType.values().toList())
            // Only these four periods are offered, and they are exactly the cases that startOf
            // maps to a date.
            issueDateInputField.businessObjects = arrayListOf(Period.LAST_WEEK, Period.LAST_MONTH, Period.LAST_3_MONTH, Period.LAST_6_MONTH)
            searchButton.setOnClickListener { onViewClick(this@InvoiceHistorySearchFragment, it) }
        }
    }

    private fun search() {
        with(searchBinding) {
            // The filter is reset first, so a field left empty this time does not keep a value
            // from an earlier search.
            InvoiceHistorySearchObject.reset()
            InvoiceHistorySearchObject.setDocumentNumber(documentNumberInputField.editText?.text?.toString())
            InvoiceHistorySearchObject.setFilter(DOCUMENT_TYPE, documentTypeInputField.selectedValue?.value)
            // The status is sent as its enum name in lower case, not as a display text.
            InvoiceHistorySearchObject.setFilter(PAYMENT_STATUS, statusInputField.selectedValue?.name?.lowercase())
            // LocalDate.toString gives the ISO year-month-day form. With LAST_MONTH chosen, the
            // date is one calendar month before today, and no period means no issue-date filter.
            InvoiceHistorySearchObject.setFilter(ISSUED_FROM, issueDateInputField.selectedValue?.let { startOf(it) }?.toString())
            // The amounts are passed exactly as typed and are not parsed or compared, so a minimum
            // above the maximum is not caught here.
            InvoiceHistorySearchObject.setFilter(MIN_AMOUNT, minInputField.editText?.text?.toString())
            InvoiceHistorySearchObject.setFilter(MAX_AMOUNT, maxInputField.editText?.text?.toString())
        }
        // This runs only after every filter is written.
        activity?.onBackPressed()
    }

    /**
     * Returns null for any other Period. minusMonths clamps to the last valid day, so the 31st
     * minus one month lands on the 30th when the earlier month has 30 days.
     */
    private fun startOf(period: Period): LocalDate? {
        val today = LocalDate.now()
        return when (period) {
            Period.LAST_WEEK -> today.minusWeeks(1)
            Period.LAST_MONTH -> today.minusMonths(1)
            Period.LAST_3_MONTH -> today.minusMonths(3)
            Period.LAST_6_MONTH -> today.minusMonths(6)
            else -> null
        }
    }

    companion object {
        /**
         * These are the request parameter names used next to
         * InvoiceHistorySearchObject.DOCUMENT_NUMBER.
         */
        private const val DOCUMENT_TYPE = "documentType"
        private const val PAYMENT_STATUS = "paymentStatus"
        private const val ISSUED_FROM = "issuedFrom"
        private const val MIN_AMOUNT = "minAmount"
        private const val MAX_AMOUNT = "maxAmount"

        @JvmStatic
        fun onViewClick(fragment: InvoiceHistorySearchFragment, view: View) = fragment.search()
    }
}
