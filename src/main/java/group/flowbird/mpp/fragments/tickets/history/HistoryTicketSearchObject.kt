package group.flowbird.mpp.fragments.tickets.history

/**
 * The filter of the order history, shared by the history list, its search screen and the screens
 * that open the history pre-filtered (an invoice's tickets). Empty values are left out of
 * [requestParams].
 */
object HistoryTicketSearchObject {

    private val filters = LinkedHashMap<String, String>()

    /** Set when the history is opened to show the orders of one document. */
    var filterForOrderHistory: Boolean = false

    /** How many orders the history holds for the current filter. */
    var totalSizeOfHistoryList: Int = 0

    val requestParams: Map<String, String>
        get() = HashMap(filters)

    val isDefault: Boolean
        get() = filters.isEmpty()

    fun setFilter(name: String, value: String?) {
        if (value.isNullOrBlank()) filters.remove(name) else filters[name] = value
    }

    fun setDocumentNumber(documentNumber: String?) {
        setFilter(DOCUMENT_NUMBER, documentNumber)
        filterForOrderHistory = !documentNumber.isNullOrBlank()
    }

    fun reset() {
        filters.clear()
        filterForOrderHistory = false
        totalSizeOfHistoryList = 0
    }

    const val DOCUMENT_NUMBER = "documentNumber"
}
