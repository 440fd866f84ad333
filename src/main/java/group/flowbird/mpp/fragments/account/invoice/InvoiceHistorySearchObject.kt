package group.flowbird.mpp.fragments.account.invoice

/**
 * The filter of the invoice history, shared by the invoice list and the screens that open it
 * pre-filtered (a ticket's invoice). Empty values are left out of [requestParams].
 */
object InvoiceHistorySearchObject {

    private val filters = LinkedHashMap<String, String>()

    val requestParams: Map<String, String>
        get() = HashMap(filters)

    fun isDefault(): Boolean = filters.isEmpty()

    fun setFilter(name: String, value: String?) {
        if (value.isNullOrBlank()) filters.remove(name) else filters[name] = value
    }

    fun setDocumentNumber(documentNumber: String?) = setFilter(DOCUMENT_NUMBER, documentNumber)

    fun reset() = filters.clear()

    const val DOCUMENT_NUMBER = "documentNumber"
}
