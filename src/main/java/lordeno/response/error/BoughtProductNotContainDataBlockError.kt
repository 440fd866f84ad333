/*
 * Reports a bought product lacking a DataBlock; message always returns the fixed constant,
 * whatever JSON is passed.
 */
package lordeno.response.error

class BoughtProductNotContainDataBlockError(
    jsonData: String? = null
) : GetProposalInfoError(jsonData) {

    override val message: String
        get() = DATABLOCK_IS_ABSENT

    companion object {
        const val DATABLOCK_IS_ABSENT = "DataBlock is absent"
    }
}
