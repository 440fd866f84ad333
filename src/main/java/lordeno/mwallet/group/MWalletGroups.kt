/*
 * Holds display names for four wallet groups and turns them into a map keyed by each group's
 * DataBlockGroup key. Names that are empty are left out, so the map has between zero and four
 * entries.
 */
package lordeno.mwallet.group

import lordeno.response.model.datablock.group.DataBlockGroup

data class MWalletGroups(
    val transportGroupName: String,
    val sportGroupName: String,
    val documentGroupName: String,
    val cultureGroupName: String
) {
    /**
     * The map is rebuilt on each access. For example, transport "Bus" with the other three names
     * empty gives one entry under the transport key.
     */
    val groupNamesAsMap: Map<String, String>
        get() {
            val groupNames = mutableMapOf<String, String>()
            if (transportGroupName.isNotEmpty()) {
                groupNames[DataBlockGroup.M_WALLET_TRANSPORT.key] = transportGroupName
            }
            if (cultureGroupName.isNotEmpty()) {
                groupNames[DataBlockGroup.M_WALLET_CULTURE.key] = cultureGroupName
            }
            if (sportGroupName.isNotEmpty()) {
                groupNames[DataBlockGroup.M_WALLET_SPORT.key] = sportGroupName
            }
            if (documentGroupName.isNotEmpty()) {
                groupNames[DataBlockGroup.M_WALLET_DOCUMENT.key] = documentGroupName
            }
            return groupNames
        }
}
