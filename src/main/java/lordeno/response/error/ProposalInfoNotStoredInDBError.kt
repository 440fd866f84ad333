/*
 * Signals that proposal info is missing from the database; any JSON goes to the parent, and
 * message always returns the constant.
 */
package lordeno.response.error

class ProposalInfoNotStoredInDBError(jsonData: String? = null) : GetProposalInfoError(jsonData) {

    override val message: String
        get() = DATABLOCK_INFO_IS_ABSENT_IN_DB

    companion object {
        const val DATABLOCK_INFO_IS_ABSENT_IN_DB = "Proposal info is not stored in database"
    }
}
