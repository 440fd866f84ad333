package group.flowbird.mpp.holders

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

/** A row of a static list screen. */
interface ListItemModel : AbstractRecyclerViewFragment.RecyclerItemEntity
