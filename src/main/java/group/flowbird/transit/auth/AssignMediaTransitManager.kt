package group.flowbird.transit.auth

import group.flowbird.mpp.model.customer.CustomerModel

/** Keeps which customer this device's transit media was assigned to. */
class AssignMediaTransitManager {

    private val assigned = mutableMapOf<String, String>()

    fun assign(customer: CustomerModel, mediaId: String): CustomerModel {
        assigned[customer.customerId] = mediaId
        return customer
    }

    fun mediaOf(customer: CustomerModel): String? = assigned[customer.customerId]
}
