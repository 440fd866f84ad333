package group.flowbird.mpp.model.pojo.vehicle

/** Body that swaps the vehicle of an order created from a bookmark. */
data class OrderVehicleObj(val vehicle: IdentifiedVehicle?)
