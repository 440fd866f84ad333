/*
 * Signals a missing DataBlockId; the constructor argument is passed up as jsonData, and message
 * always returns the constant.
 */
package lordeno.response.error

class BoughtProductNotContainDataBlockIdError(
    message: String? = null
) : GetProposalInfoError(message) {

    override val message: String
        get() = DATABLOCK_ID_IS_ABSENT

    companion object {
        const val DATABLOCK_ID_IS_ABSENT = "DataBlockId of the product is absent"
    }
}
