/*
 * Groups the active tickets and the inactive rows of the in-progress screen.
 */
package group.flowbird.transit.fragment.viewpager

data class InProgressTicketsView(
    val active: List<ActiveTicketData>?,
    val inactive: List<InProgressTicketViewData>?,
)
