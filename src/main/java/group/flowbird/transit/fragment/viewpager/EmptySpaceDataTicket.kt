/*
 * Describes an empty-space entry for the in-progress list, with optional text and the empty layout
 * by default.
 */
package group.flowbird.transit.fragment.viewpager

data class EmptySpaceDataTicket(
    val data: String? = null,
    val layout: Int = InProgressLayoutItem.IN_PROGRESS_EMPTY
) : InProgressTicketViewData(layout)
