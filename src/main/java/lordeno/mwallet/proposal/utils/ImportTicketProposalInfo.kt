/*
 * Immutable value type holding the settings for importing tickets as a proposal; being a data
 * class, it gets value equality and copy.
 */
package lordeno.mwallet.proposal.utils

import lordeno.mwallet.group.MWalletGroups

/**
 * Only the three description and label texts have defaults; every other field must be given at
 * construction.
 */
data class ImportTicketProposalInfo(
    val operatorId: String,
    val descriptionBig: String = "",
    val descriptionSmall: String = "",
    val proposalLabel: String = "",
    val ticketCategoryParamLabel: String,
    val ticketNameParamLabel: String,
    val imageBaseUrl: String,
    val ticketGroupParamLabel: String,
    val groupNames: MWalletGroups
)
