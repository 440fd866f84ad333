package group.flowbird.mpp.model.pojo.arrive

import java.io.Serializable

/** The vehicle of an order line, as the order carries it. */
data class Vehicle(
    val plate: String? = null,
    val country: String? = null,
    val label: String? = null,
    val regionPlate: String? = null,
    val category: String? = null,
) : Serializable
