/*
 * A vehicle the backend knows by its numeric id. Its properties are mutable so it can be edited in
 * place.
 */
package group.flowbird.mpp.model.pojo.vehicle

data class IdentifiedVehicle(
    val id: Int,
    override var label: String?,
    override var plate: String?,
    override var countryPlate: String?,
    override var regionPlate: String?,
    override var category: String?,
    override var default: Boolean = false,
    override var isExternalTicketNotification: Boolean = false,
    val isFleetVehicle: Boolean? = null,
    override var isLPREnabled: Boolean = false,
) : Vehicle() {
    var isDefault: Boolean
        get() = default
        /**
         * The JvmName gives Java callers setIsDefault; both reads and writes go to default.
         */
        @JvmName("setIsDefault") set(value) { default = value }
}
