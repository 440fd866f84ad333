/*
 * Pairs a bought product with its in-progress layout, which defaults to the inactive future-ticket
 * card.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct

data class FutureTicketBlock(
    val ticketData: BoughtProduct,
    val layout: Int = InProgressLayoutItem.IN_PROGRESS_INACTIVE,
) : InactiveBoughtProduct(ticketData, layout)
