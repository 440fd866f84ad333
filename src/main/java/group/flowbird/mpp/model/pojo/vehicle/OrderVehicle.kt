package group.flowbird.mpp.model.pojo.vehicle

/** The vehicle named in an order (read from the order's XHTML form). */
data class OrderVehicle(
    override val label: String?,
    override val plate: String,
    override val countryPlate: String?,
    override val category: String?,
    override val regionPlate: String?,
    override val default: Boolean = false,
    override val isExternalTicketNotification: Boolean = false,
    override val isLPREnabled: Boolean = false,
) : Vehicle()
