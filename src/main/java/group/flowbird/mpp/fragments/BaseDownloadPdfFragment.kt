/*
 * Base for screens that export a ticket as a PDF: it starts a single-ticket download for a
 * customer and shows or hides the export menu item from the branding flag.
 */
package group.flowbird.mpp.fragments

import android.view.Menu
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.pdfDownload.SingleTicketPDFDownloader

abstract class BaseDownloadPdfFragment : ScreenTrackAbstractFragment() {
    open fun downloadTicketPDF(customerModel: CustomerModel?, ticketId: String) {
        // Without a context or a customer the call returns silently and nothing is downloaded.
        val context = context ?: return
        customerModel?.let {
            SingleTicketPDFDownloader(context, uiParams, it, ticketId).downloadPDF()
        }
    }

    open fun setPDFOptionVisibility(menu: Menu) {
        val exportActionVisibility = menu.findItem(R.id.action_export)
        if (uiParams.isPDFExportEnabled) {
            exportActionVisibility?.isVisible = true
        } else {
            exportActionVisibility?.isVisible = false
        }
    }
}
