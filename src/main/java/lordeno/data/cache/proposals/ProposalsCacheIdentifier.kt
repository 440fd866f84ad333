/*
 * Data class whose equals and hashCode compare all five fields, including the nullable operatorId.
 */
package lordeno.data.cache.proposals

internal data class ProposalsCacheIdentifier(val basketSignature: String, val basketMedia: String,
                                             val operatorId: String?, val mainCategoryName: String, val categoryName: String)
