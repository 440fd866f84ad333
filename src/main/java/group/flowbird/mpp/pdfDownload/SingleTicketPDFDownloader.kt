package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** Downloads the receipt of one order. */
class SingleTicketPDFDownloader(
    context: Context,
    uiParams: UiParams,
    customer: CustomerModel?,
    orderId: String,
) : AbstractTicketPdfDownloader(context, uiParams, customer, mapOf("orderId" to orderId))
