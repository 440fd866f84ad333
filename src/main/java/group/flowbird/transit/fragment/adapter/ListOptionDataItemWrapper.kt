/*
 * Wraps a list option so that row diffing treats two rows as having the same contents when the
 * wrappers are equal.
 */
package group.flowbird.transit.fragment.adapter

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.transit.fragment.params.ListParamDataItem

data class ListOptionDataItemWrapper(val dataItem: ListParamDataItem?) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem
}
