/*
 * Converts between the backend vehicle and its Room row, field by field.
 */
package group.flowbird.mpp.model.pojo.vehicle

/**
 * order is left null so that Room assigns it on insert; isFavorite stays false.
 */
fun IdentifiedVehicle.toLocalVehicle(): LocalVehicle = LocalVehicle(
    id = id,
    label = label,
    plate = plate,
    countryPlate = countryPlate,
    regionPlate = regionPlate,
    category = category,
    isDefault = default,
    isExternalTicketNotification = isExternalTicketNotification,
    isFleetVehicle = isFleetVehicle,
    isLPREnabled = isLPREnabled,
)

/**
 * order and isFavorite are dropped. The arguments are positional, so they must follow
 * IdentifiedVehicle's constructor order.
 */
fun LocalVehicle.toIdentifiedVehicle(): IdentifiedVehicle = IdentifiedVehicle(
    id, label, plate, countryPlate, regionPlate, category, isDefault, isExternalTicketNotification,
    isFleetVehicle, isLPREnabled,
)
