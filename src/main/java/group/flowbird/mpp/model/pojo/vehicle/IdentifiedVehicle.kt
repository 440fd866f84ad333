package group.flowbird.mpp.model.pojo.vehicle

data class IdentifiedVehicle(
    val id: Int,
    override val label: String?,
    override val plate: String?,
    override val countryPlate: String?,
    override val regionPlate: String?,
    override val category: String?,
    override var default: Boolean = false,
    override val isExternalTicketNotification: Boolean = false,
    val isFleetVehicle: Boolean? = null,
    override val isLPREnabled: Boolean = false,
) : Vehicle() {
    var isDefault: Boolean
        get() = default
        @JvmName("setIsDefault") set(value) { default = value }
}
