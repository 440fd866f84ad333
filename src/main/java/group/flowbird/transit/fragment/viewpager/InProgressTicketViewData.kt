/*
 * Common base for in-progress list rows, each carrying its layout id.
 */
package group.flowbird.transit.fragment.viewpager

import androidx.annotation.LayoutRes

sealed class InProgressTicketViewData(
    @LayoutRes val itemLayout: Int,
)
