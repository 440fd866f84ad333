/*
 * Base for in-progress rows built from a bought product, defaulting to the inactive card layout.
 */
package group.flowbird.transit.fragment.viewpager

import androidx.annotation.LayoutRes
import lordeno.response.model.datablock.BoughtProduct

sealed class InactiveBoughtProduct(
    val ticket: BoughtProduct,
    @LayoutRes layoutInactive: Int = InProgressLayoutItem.IN_PROGRESS_INACTIVE,
) : InProgressTicketViewData(layoutInactive)
