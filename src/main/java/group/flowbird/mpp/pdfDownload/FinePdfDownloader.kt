package group.flowbird.mpp.pdfDownload

/** A fine is an order: its notice is the receipt of the fine order. */
typealias FinePdfDownloader = SingleTicketPDFDownloader
