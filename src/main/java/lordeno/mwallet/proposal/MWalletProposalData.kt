/*
 * Describes a wallet proposal, with every field stored as a string. Flags such as nfc, abt and qr
 * hold the text "false" by default rather than booleans, and type and layoutType both default to
 * EXTERNAL_FILE_IMPORTED.
 */
package lordeno.mwallet.proposal

/**
 * Callers must supply the operator, labels, descriptions, images, ticket parameter labels and
 * groupNames, since these fields have no defaults.
 */
internal data class MWalletProposalData constructor(
    val code: String = "",
    val thirdPartyAdapterId: String = "",
    val type: String = "EXTERNAL_FILE_IMPORTED",
    val category: String = "",
    val operatorId: String,
    val label: String,
    val descriptionBig: String,
    val descriptionSmall: String,
    val imageBig: String,
    val imageSmall: String,
    val nfc: String = "false",
    val abt: String = "false",
    val qr: String = "false",
    val layoutType: String = "EXTERNAL_FILE_IMPORTED",
    val ticketNameParamLabel: String,
    val ticketCategoryParamLabel: String,
    val ticketNameParamDefaultValue: String,
    val ticketCategoryDefaultValue: String? = null,
    val ticketGroupParamLabel: String,
    val ticketGroupDefaultValue: String? = null,
    val groupNames: Map<String, String>
)
