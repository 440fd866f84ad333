/*
 * Pairs a product with its service status for a list row; contents match only when both the status
 * and the product JSON are equal.
 */
package group.flowbird.transit.fragment.adapter

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.transit.fragment.services.ServiceStatus
import lordeno.response.model.Product

data class ServiceStatusProductWrapper(
    val serviceStatus: ServiceStatus,
    val product: Product
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean =
        newItem is ServiceStatusProductWrapper && newItem.serviceStatus == serviceStatus &&
            newItem.product.jsonDataAsString == product.jsonDataAsString
}
