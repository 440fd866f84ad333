/*
 * Defines the closed set of outcomes a parking order step can report, each variant carrying only
 * the data needed to act on it. Variants split into errors to show, destinations to navigate to,
 * and dialogs to open; data-less outcomes are singleton objects.
 */
package group.flowbird.mpp.parking.domain

import android.location.Location
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.OffsetDateTime

/**
 * Because the interface is sealed, a when-expression over it can be exhaustive, so adding a
 * variant forces every such when to handle it.
 */
sealed interface ParkingOrderResult {

    /**
     * A plain class rather than a data class, so two instances with the same error compare as
     * unequal.
     */
    class ShowError(val parkeonApiError: ParkeonApiError) : ParkingOrderResult

    class ShowErrorWording(val error: ErrorWording) : ParkingOrderResult

    data class ShowCreationExpiredError(val error: ErrorWording) : ParkingOrderResult

    /**
     * The timestamp is nullable, so this error may arrive without a date.
     */
    class ShowValidFpsError(val parkeonApiError: ParkeonApiError, val offsetDateTime: OffsetDateTime?) : ParkingOrderResult

    object GoToVarioflexParking: ParkingOrderResult

    data class GoToParkbeeParking(val pos: Pos): ParkingOrderResult

    object GoToPayBySpaceParking: ParkingOrderResult

    data class GoToArriveParking(val pos: Pos): ParkingOrderResult

    data class ParkingEligibility(val error: ErrorWording): ParkingOrderResult

    /**
     * The location may be null, and isForce is passed through unchanged with the rest of the
     * ticket context.
     */
    data class ShowDuplicateTicketFound(
        val pos: Pos,
        val vehicle: IdentifiedVehicle,
        val currentLocation: Location?,
        val isForce: Boolean
    ): ParkingOrderResult

    data class ShowDuplicateTicketForParkingOrderConfirmationInit(val order: Order, val isForce: Boolean): ParkingOrderResult

    /**
     * The currency may be null.
     */
    data class ShowCMIDialog(
        val isRequestDetails: Boolean,
        val userType: UserType,
        val currency: String?,
        val noParkingRightsCheck: Boolean,
    ): ParkingOrderResult

    /**
     * noParkingRightsCheck defaults to false, so callers that omit it get the check enabled.
     */
    data class GoToSelectParkingTimeCircular(
        val parkingTheme: String?,
        val noParkingRightsCheck: Boolean = false
    ): ParkingOrderResult

    data class GoToSelectParkingProducts(
        val parkingTheme: String?
    ): ParkingOrderResult

    object OrderConfirmationStarted: ParkingOrderResult

    data class GoToParkingStatusList(
        val noParkingRightsCheck: Boolean = false
    ) : ParkingOrderResult

    data class ShowExistingPermitFound(
        val isPermitExisting: Boolean,
        val noParkingRightsCheck: Boolean = false
    ): ParkingOrderResult

    object ParkingRefusedDueToForceRotation: ParkingOrderResult

    data class ParkingMotorcycleRefused(val wordingKeyPrefix: String) : ParkingOrderResult

    object ParkingRefused: ParkingOrderResult

    object ShowResidentRequired : ParkingOrderResult

    /**
     * Objects are singletons, so every reference to this outcome is the same instance.
     */
    object EvOrderConfirmation : ParkingOrderResult
}
