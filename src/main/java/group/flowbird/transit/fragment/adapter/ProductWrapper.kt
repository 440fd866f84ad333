package group.flowbird.transit.fragment.adapter

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import lordeno.response.model.Product

/** A product as a list row; two rows show the same thing when their product JSON is equal. */
data class ProductWrapper(val product: Product?) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean =
        newItem is ProductWrapper && newItem.product?.jsonDataAsString == product?.jsonDataAsString
}
