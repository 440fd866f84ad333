package group.flowbird.mpp.model.pojo.vehicle

import java.io.Serializable

/** A customer's vehicle, known to the backend (IdentifiedVehicle) or not yet (NotIdentifiedVehicle). */
abstract class Vehicle : Serializable {
    abstract val label: String?
    abstract val plate: String?
    abstract val countryPlate: String?
    abstract val regionPlate: String?
    abstract val category: String?
    abstract val default: Boolean
    abstract val isExternalTicketNotification: Boolean
    abstract val isLPREnabled: Boolean
}
