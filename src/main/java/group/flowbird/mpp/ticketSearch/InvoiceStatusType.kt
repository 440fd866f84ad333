/*
 * Invoice statuses, each tied to a string resource for its label. The companion builds selectable
 * lists of them.
 */
package group.flowbird.mpp.ticketSearch

import androidx.annotation.StringRes

import group.flowbird.mpp.R

enum class InvoiceStatusType(@StringRes val nameResId: Int) {
    INVOICED(R.string.invoices_screen_invoice_form_invoiced),
    PAID(R.string.products_statuses_option_paid),
    PARTIAL_PAID(R.string.invoices_screen_invoice_form_partial_paid),
    NOT_PAID(R.string.invoices_screen_invoice_form_not_paid),
    CANCELED(R.string.invoices_screen_invoice_form_canceled),
    WRITE_OFF(R.string.invoices_screen_invoice_form_write_off),
    CREDITED(R.string.invoices_screen_invoice_form_credited);

    companion object {
        /**
         * Returns a new mutable list of all statuses in declaration order, without exceptStatus
         * when one is given. For example, passing PAID leaves six entries; passing null keeps all
         * seven.
         */
        fun getInvoiceStatusTypeList(exceptStatus: InvoiceStatusType? = null): ArrayList<InvoiceStatusType> {
            val invoiceStatusTypeList = arrayListOf<InvoiceStatusType>()
            invoiceStatusTypeList.addAll(InvoiceStatusType.values().toMutableList())
            exceptStatus?.let {
                invoiceStatusTypeList.remove(it)
            }
            return invoiceStatusTypeList
        }
    }
}
