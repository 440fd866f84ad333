/*
 * Gathers the layout resource ids that in-progress list entries use to pick their row layout. The
 * first four come from generated R references. Every remaining entry holds the same raw integer,
 * so code that chooses a view type by comparing layout ids gets one identical type for all of
 * them.
 */
package group.flowbird.transit.fragment.viewpager

import androidx.annotation.LayoutRes
import group.flowbird.transit.R

class InProgressLayoutItem {
    companion object {
        @LayoutRes val IN_PROGRESS_EMPTY = R.layout.layout_in_progress_tab_empty

        @LayoutRes val IN_PROGRESS_TITLE = R.layout.layout_in_progress_tab_title

        @LayoutRes val IN_PROGRESS_ACTIVE = R.layout.layout_in_progress_tab_ticket_card

        /**
         * InactiveBoughtProduct and FutureTicketBlock use this layout as their default.
         */
        @LayoutRes val IN_PROGRESS_INACTIVE = R.layout.item_in_progress_tab_future_ticket

        // The section and card items below all share one layout
        @LayoutRes val IN_PROGRESS_NOT_USABLE_SECTION = 2131559065

        @LayoutRes val IN_PROGRESS_SUSPENDED_SECTION = 2131559065

        @LayoutRes val IN_PROGRESS_CINEMA_MOVIE = 2131559065

        @LayoutRes val IN_PROGRESS_CINEMA_SUBSCRIPTION = 2131559065

        @LayoutRes val IN_PROGRESS_ONE_DAY_EVENT = 2131559065

        @LayoutRes val IN_PROGRESS_OPEN_PAYMENT = 2131559065

        @LayoutRes val IN_PROGRESS_SIMPLE_CARD = 2131559065

        @LayoutRes val IN_PROGRESS_GROUP_ONE_DAY_EVENT = 2131559065
    }
}
