package group.flowbird.mpp.model.directDebit

/** The company a business customer belongs to. */
data class LegalEntity(val id: String?, val name: String?, val vatNumber: String? = null)
