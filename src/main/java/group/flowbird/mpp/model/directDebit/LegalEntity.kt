package group.flowbird.mpp.model.directDebit

/** The company a business customer belongs to, with the payment means and services it allows. */
data class LegalEntity(
    val id: String?,
    val name: String?,
    val vatNumber: String? = null,
    val currency: String? = null,
    val bankCardActive: Boolean? = null,
    val defaultPSPReferenceForBankCard: String? = null,
    val bankCardValidationAmount: String? = null,
    val directDebitActive: Boolean? = null,
    val directDebitValidationMethod: String? = null,
    val directDebitValidationAmount: String? = null,
    val defaultPSPReferenceForDirectDebit: String? = null,
    val productOrderManagementActive: Boolean? = null,
)
