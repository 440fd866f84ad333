/*
 * Models a parking order confirmation as Gson reads it. Raw string fields keep their JSON names
 * through @SerializedName, and computed getters turn them into typed values. Every date getter
 * passes its UTC string through inZone, which uses timeZone. Order lines sit in orders: the first
 * and last helpers pick the earliest or latest line that carries a ticket order or a ticket
 * response. Start, end and vehicle fall back to those lines when the top-level value is absent.
 * The alert checks read the proposals of the last ticket response.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.epurse.TopUpOrderResponse
import group.flowbird.mpp.model.models.AlertProposal
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.io.Serializable
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * A parking order: its ticket(s), vehicle and times, priced from the zone's tariff. Times come as
 * UTC strings and are read in the order's [timeZone].
 */
class OrderConfirmationJson : ConfirmationModel() {
    /**
     * Fields are vars with defaults so that Gson can fill them, and a key missing from the JSON
     * keeps its default.
     */
    var id: String? = null
    var vehiclePlate: String? = null
    var parkingAmount: String? = null
    /**
     * This is the raw string; read it through startDate, which converts it to the order's zone.
     */
    @SerializedName("startDate") var startDateValue: String? = null
    @SerializedName("endDate") var endDateValue: String? = null
    /**
     * When present, this takes precedence over endDate in confirmedEndDate.
     */
    @SerializedName("terminateDate") var terminateDateValue: String? = null
    @SerializedName("timeStamp") var timeStampValue: String? = null
    /**
     * This is the raw zone id; timeZone uses the device zone instead when it is null or blank.
     */
    @SerializedName("timeZone") var timeZoneValue: String? = null
    /**
     * This is the raw constant; productType falls back to the last ticket order's type, then to
     * HOURLY.
     */
    @SerializedName("productType") var productTypeValue: String? = null
    @SerializedName("noteCategory") var noteCategoryValue: String? = null
    override var orders: List<OrderJson> = emptyList()
    var parkingTicket: ParkingTicketJson? = null
    var area: Area = Area()
    var theme: String? = null
    var operator: String? = null
    var specificPeriodApplied: String? = null
    /**
     * Each Boolean flag stays false when the JSON omits it.
     */
    var isRenewable: Boolean = false
    var isAutoRenewal: Boolean = false
    var isFpsActive: Boolean = false
    var isBillingAccount: Boolean = false
    var isFreeTransaction: Boolean = false
    var isExtendable: Boolean = false
    /**
     * Typed as Any?, so Gson fills it with whatever generic structure (maps, lists, primitives)
     * the JSON holds.
     */
    var shoppingResponse: Any? = null
    /**
     * durationDateHolder subtracts this from the start-to-end time, floored at 0; for example,
     * 3600 s booked with 900 s free gives 2700 s paid.
     */
    var freeDurationSeconds: Long = 0
    var parkFacility: String? = null
    /**
     * These are raw provider strings; paymentModes drops any that findByPSP does not resolve.
     */
    @SerializedName("paymentModes") var paymentModesValue: List<String>? = null
    var isBookmarkVehicleEditable: Boolean = false
    @SerializedName("endTimeExpertModeMax") var endTimeExpertModeMaxValue: String? = null
    /** The backend ends the session before the end of the tariff period and says so. */
    var isEndTimeBeforeEndOfPeriodDetails: Boolean = false
    var withdrawalMessage: String? = null
    /**
     * This is the raw string; specificPeriodEndTime converts it to the order's zone.
     */
    @SerializedName("specificPeriodEndTime") var specificPeriodEndTimeValue: String? = null

    /** The kinds of payment the order accepts. */
    val paymentModes: List<PaymentMethodType> get() = paymentModesValue.orEmpty().mapNotNull { PaymentMethodType.findByPSP(it) }

    /**
     * Blank strings count as missing, so "" or "  " also yield the device's default zone. An
     * unparsable id makes ZoneId.of throw in every date getter.
     */
    val timeZone: String get() = timeZoneValue?.takeIf { it.isNotBlank() } ?: ZoneId.systemDefault().id
    /**
     * The lookup order is the explicit productType, then the last ticket order's type; if
     * getTypeByConstant yields null, the result is HOURLY.
     */
    override val productType: ProductType get() = ProductType.getTypeByConstant(productTypeValue ?: lastParkingTicketOrder?.type) ?: ProductType.HOURLY
    val noteCategory: NoteCategory get() = NoteCategory.getByTypeId(noteCategoryValue)
    /**
     * This reads parkingTicket only, so an order without one passes null to getByIdentifier.
     */
    override val vehicleCategory: VehicleCategory get() = VehicleCategory.getByIdentifier(parkingTicket?.vehicleCategory)
    /**
     * True as soon as the latest ticket response has any EV charge amount, zero included.
     */
    val isEVOrder: Boolean get() = lastParkingTicketResponse?.evChargeAmount != null
    /**
     * Lines without a ticket order are skipped, so an extension-only line never supplies the
     * vehicle.
     */
    val vehicle: Vehicle? get() = lastParkingTicketOrder?.vehicle
    /** The latest end the customer may pick in expert mode. */
    val endTimeExpertModeMax: OffsetDateTime? get() = inZone(endTimeExpertModeMaxValue)
    /**
     * This is converted through inZone, like the other dates.
     */
    val specificPeriodEndTime: OffsetDateTime? get() = inZone(specificPeriodEndTimeValue)

    /**
     * The start comes from the top-level value, else from the first ticket order's start time.
     */
    val startDate: OffsetDateTime? get() = inZone(startDateValue ?: firstParkingTicketOrder?.startTime)
    /**
     * The end comes from the top-level value, else from the last ticket order, so a later line's
     * end wins. initialEndDate reverses this and prefers the first ticket order's end.
     */
    val endDate: OffsetDateTime? get() = inZone(endDateValue ?: lastParkingTicketOrder?.endTime)
    /**
     * When set, this replaces endDate in confirmedEndDate.
     */
    val terminateDate: OffsetDateTime? get() = inZone(terminateDateValue)
    /** When the backend priced the order. */
    val timeStamp: OffsetDateTime? get() = inZone(timeStampValue)

    /** The end the customer paid for: the stop time once the session was stopped, else the end. */
    val confirmedEndDate: OffsetDateTime? get() = terminateDate ?: endDate

    /** The end of the first period, before any extension. */
    val initialEndDate: OffsetDateTime? get() = inZone(firstParkingTicketOrder?.endTime ?: endDateValue)

    /**
     * firstOrder and lastOrder take lines as listed, whatever they carry, while the helpers below
     * skip lines lacking the part they return. For example, orders [extend-only, ticket A, ticket
     * B] give firstParkingTicketOrder = A and lastParkingTicketOrder = B.
     */
    val firstOrder: OrderJson? get() = orders.firstOrNull()
    override val lastOrder: OrderJson? get() = orders.lastOrNull()
    val firstParkingTicketOrder: ParkingTicketOrderJson? get() = orders.firstOrNull { it.parkingTicketOrder != null }?.parkingTicketOrder
    val lastParkingTicketOrder: ParkingTicketOrderJson? get() = orders.lastOrNull { it.parkingTicketOrder != null }?.parkingTicketOrder
    val firstParkingTicketResponse: ParkingTicketResponse? get() = orders.firstOrNull { it.parkingTicketResponse != null }?.parkingTicketResponse
    val lastParkingTicketResponse: ParkingTicketResponse? get() = orders.lastOrNull { it.parkingTicketResponse != null }?.parkingTicketResponse

    /**
     * This picks, among the first line's transactions, the one with the largest numeric id,
     * counting missing or non-integer ids as 0. For example, ids "3", "12" and "x" give "12". On
     * ties, maxByOrNull keeps the earliest.
     */
    override val firstTransaction: TransactionJson? get() = firstOrder?.transactions?.maxByOrNull { it.id?.toIntOrNull() ?: 0 }
    /**
     * This scans the transactions of all lines in order and returns the last one with a PSP
     * transaction id. It returns null when none has one.
     */
    override val lastConfirmedTransaction: TransactionJson?
        get() = orders.flatMap { it.transactions.orEmpty() }.lastOrNull { it.pspTransactionId != null }

    /**
     * The proposal's alertClass must equal the reminder type's toString(); if several match, the
     * first wins.
     */
    private fun alertProposal(type: ParkingSessionReminderType): AlertProposal? =
        lastParkingTicketResponse?.alertProposals?.firstOrNull { it.alertClass == type.toString() }

    /**
     * These SMS and push checks test only for the channel's proposal, or for its confirmation or
     * reminder part.
     */
    fun hasSMSAlertProposals(): Boolean = alertProposal(ParkingSessionReminderType.SMS) != null
    fun confirmationSMSAllowed(): Boolean = alertProposal(ParkingSessionReminderType.SMS)?.confirmation != null
    fun reminderSMSAllowed(): Boolean = alertProposal(ParkingSessionReminderType.SMS)?.reminder != null
    fun pushReminderAllowed(): Boolean = alertProposal(ParkingSessionReminderType.PUSH)?.reminder != null
    /**
     * Unlike the checks above, these look at proposals of every channel. They are false when there
     * is no ticket response or no proposal list.
     */
    fun hasConfirmationAlerts(): Boolean = lastParkingTicketResponse?.alertProposals?.any { it.confirmation != null } == true
    fun hasReminders(): Boolean = lastParkingTicketResponse?.alertProposals?.any { it.reminder != null } == true

    /**
     * This yields null whenever getDateFromString returns null, e.g. for a null input.
     */
    private fun inZone(utc: String?): OffsetDateTime? = utc.getDateFromString()?.utcToOffset(ZoneId.of(timeZone))

    /** Seconds from [from] to [to]; 0 when either is missing or [to] comes first. */
    fun durationSeconds(from: OffsetDateTime?, to: OffsetDateTime?): Long =
        if (from == null || to == null || to < from) 0 else Duration.between(from, to).seconds

    companion object {
        /**
         * Exposed as a static Java field named CREATOR.
         */
        @JvmField
        val CREATOR = SerializedCreator(OrderConfirmationJson::class.java)

        /**
         * Each call builds a new Gson. Fields absent from json keep their declared defaults.
         */
        fun parse(json: JsonObject): OrderConfirmationJson? = Gson().fromJson(json, OrderConfirmationJson::class.java)
    }
}

/** One line of an order: the first period, an extension or a stop. */
data class OrderJson(
    val id: String? = null,
    val status: String? = null,
    val parkingTicketOrder: ParkingTicketOrderJson? = null,
    val parkingTicketOrderExtend: ParkingTicketOrderExtendJson? = null,
    val parkingTicketResponse: ParkingTicketResponse? = null,
    val transactions: List<TransactionJson>? = null,
    val topUpOrderResponse: TopUpOrderResponse? = null,
) : Serializable

/**
 * Mirrors one ticket order's JSON. Its times stay raw strings and are converted only by
 * OrderConfirmationJson's getters.
 */
data class ParkingTicketOrderJson(
    val pos: String? = null,
    val posLabel: String? = null,
    val posAddress: String? = null,
    val posAlternateName: String? = null,
    val space: String? = null,
    val country: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val durationMinutes: Long? = null,
    val duration: String? = null,
    val amount: Double? = null,
    val vehicle: Vehicle? = null,
    val type: String? = null,
    val validationCode: String? = null,
    val eventName: String? = null,
    val eventLocationName: String? = null,
    val eventStartTime: String? = null,
    val usertypeExpirationDate: String? = null,
    val usertype: String? = null,
    val usertypeLabel: String? = null,
    val productLabel: String? = null,
    val operatorName: String? = null,
    val posClass: PosClassType? = null,
    val posColor: String? = null,
) : Serializable {
    /** The zone number (the same as [pos]). */
    val posNumber: String? get() = pos
}

/** An extension: the added duration as an ISO-8601 period ("PT30M"). */
data class ParkingTicketOrderExtendJson(
    val duration: String? = null,
) : Serializable

/** The parking ticket of an order, as the parking system holds it. */
data class ParkingTicketJson(
    val cls: String? = null,
    val posLabel: String? = null,
    val posAddress: String? = null,
    val posLocation: String? = null,
    /** The booked time in seconds. */
    val duration: Long? = null,
    val vehiclePlate: String? = null,
    val vehicleLabel: String? = null,
    val vehicleCategory: String? = null,
    val invoiceExternalNumber: String? = null,
    val endTimeFromPRDB: String? = null,
    val isPRDBFailure: Boolean? = null,
    val isPRDBRetrySuccess: Boolean? = null,
    val pedestrianNavigationActive: Boolean? = null,
    val isTerminatable: Boolean? = null,
    val isTerminated: Boolean? = null,
) : Serializable

/** The parking system's answer for this order line. */
val OrderJson.ticketResponse: ParkingTicketResponse? get() = parkingTicketResponse
