/*
 * Wraps a blocked bought product as an inactive item, using the inactive in-progress layout by
 * default.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct

data class BlockedTicketBlock(
    val ticketData: BoughtProduct,
    val layout: Int = InProgressLayoutItem.IN_PROGRESS_INACTIVE
) : InactiveBoughtProduct(ticketData, layout)
