package group.flowbird.mpp.model.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import java.io.Serializable

/** The parking system's answer for one order line: its times, amounts (decimal strings) and flags. */
data class ParkingTicketResponse(
    val type: ProductType? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val previousEndTime: String? = null,
    val totalAmount: String? = null,
    val parkingAmount: String? = null,
    val serviceFeeAmount: String? = null,
    val remindersAmount: String? = null,
    val tariffLabel: String? = null,
    val evChargeAmount: String? = null,
    val evAmount: String? = null,
    val evFeeAmount: String? = null,
    val evChargingOutletId: String? = null,
    val pedestrianNavigationActive: Boolean? = null,
    val hideLegalInformation: Boolean? = null,
    val hidePos: Boolean? = null,
    val posClass: PosClassType? = null,
    val `class`: String? = null,
    val endTimeChanged: Boolean? = null,
    val noPayment: Boolean? = null,
    val alertProposals: List<AlertProposal>? = null,
    val reminderAmount: String? = null,
    val confirmationAmount: String? = null,
    val preferredPaymentMethod: String? = null,
) : Serializable
