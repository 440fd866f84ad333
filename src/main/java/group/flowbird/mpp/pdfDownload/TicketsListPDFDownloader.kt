package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** Downloads the order history as one document: [size] orders from [page], filtered by [filters]. */
class TicketsListPDFDownloader(
    context: Context,
    uiParams: UiParams,
    customer: CustomerModel?,
    page: Int,
    size: Int,
    filters: Map<String, String>,
) : AbstractTicketPdfDownloader(
    context,
    uiParams,
    customer,
    filters + mapOf("page" to page.toString(), "size" to size.toString()),
    context.getString(R.string.export_ticket_history_prefix),
)
