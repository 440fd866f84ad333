/*
 * Pairs each document kind with its display string resource and the string value it stands for.
 */
package group.flowbird.mpp.ticketSearch

import androidx.annotation.StringRes

import group.flowbird.mpp.R

enum class DocumentType(@StringRes val nameResId: Int, val value: String) {
    INVOICE(R.string.invoices_screen_type_invoice, "invoice"),
    CREDIT_NOTE(R.string.invoices_screen_type_credit_note, "creditMemo")
}
