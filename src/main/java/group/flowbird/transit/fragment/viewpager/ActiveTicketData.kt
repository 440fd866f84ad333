/*
 * Pairs a bought product with its remaining time, tagged with the active in-progress layout unless
 * another is given.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct

data class ActiveTicketData(
    val boughtProduct: BoughtProduct,
    val remainingTime: Int,
    val layout: Int = InProgressLayoutItem.IN_PROGRESS_ACTIVE
) : InProgressTicketViewData(layout)
