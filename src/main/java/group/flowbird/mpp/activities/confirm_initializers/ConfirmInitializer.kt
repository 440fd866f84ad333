/*
 * Base class for opening the confirmation screen once an order is confirmed. show builds a
 * ConfirmationDataClass through buildData and packs it, with the payment method and the
 * confirmation, into ConfirmationActivity's extras. It then launches that screen through the
 * caller's getConfirmationActivityResult, so the result returns to that ResultActivity. Subclasses
 * supply the fragment class and a fallback ticket mode, and may override buildData.
 */
package group.flowbird.mpp.activities.confirm_initializers

import android.content.Intent
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne

/**
 * Opens the confirmation screen for a confirmed order: it picks the fragment ([fragmentClass]),
 * formats what that screen shows and hands the result back to the caller's confirmation launcher.
 */
abstract class ConfirmInitializer {

    /**
     * Must be a class with a canonical name, because buildData reads canonicalName with !!.
     */
    protected abstract val fragmentClass: Class<out BaseConfirmationFragment>

    /** The mode shown when the order does not carry its own. */
    protected abstract val ticketMode: TicketMode

    fun show(activity: ResultActivity, confirmation: ConfirmationModel, paymentMethod: PaymentMethodModel?, bookmarkId: Int? = null) {
        val data = buildData(activity, confirmation, paymentMethod, bookmarkId)
        val intent = Intent(activity, ConfirmationActivity::class.java)
            .putExtras(ConfirmationActivity.getExtras(paymentMethod, confirmation, data))
        // The result goes to whatever callback the activity registered for this launcher.
        activity.getConfirmationActivityResult.launch(intent)
    }

    protected open fun buildData(
        activity: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?,
        bookmarkId: Int?,
    ): ConfirmationDataClass {
        // Only an OrderConfirmationJson supplies the parking and vehicle fields. For any other
        // confirmation they stay null, and the ticket mode falls back to [ticketMode].
        val order = confirmation as? OrderConfirmationJson
        val ticketOrder = order?.lastParkingTicketOrder
        // When this is null, the payment kind falls back to the psp of the passed payment method,
        // and the masked card number stays null.
        val transaction = confirmation.lastConfirmedTransaction
        // Country comes from the last parking ticket order, or else from the first fine order of a
        // FineOrderConfirmation. The parking ticket's plate wins over the order's plate.
        // paymentKind tries the transaction method, then its PSP type, then the passed method's
        // psp. orderId fills both orderId and ticketId. isBookmarked is true only when a
        // bookmarkId is given.
        return ConfirmationDataClass(
            fragmentCanonicalName = fragmentClass.canonicalName!!,
            ticketMode = order?.ticketMode ?: ticketMode,
            productType = confirmation.productType,
            orderId = confirmation.orderId,
            ticketId = confirmation.orderId,
            ticketDisplayId = confirmation.shortId,
            country = ticketOrder?.country ?: (confirmation as? FineOrderConfirmation)?.orders?.firstOrNull()?.fineOrder?.country,
            city = confirmation.city,
            posLabel = ticketOrder?.posLabel,
            zoneNumber = ticketOrder?.pos,
            space = ticketOrder?.space,
            vehiclePlate = order?.parkingTicket?.vehiclePlate ?: order?.vehiclePlate,
            vehicleCategory = order?.vehicleCategory,
            startTime = order?.startDate?.getCustomDateTypeOne(activity),
            endTime = order?.confirmedEndDate?.getCustomDateTypeOne(activity),
            amount = confirmation.totalAmount,
            price = ParkeonUtils.getFreeOrAmountLabel(activity, confirmation.amountText, confirmation.currency),
            paymentKind = transaction?.method ?: transaction?.pspType ?: paymentMethod?.data?.psp,
            customCardMaskedNumber = transaction?.maskedPANNumber,
            isFpsActive = order?.isFpsActive == true,
            isBookmarked = bookmarkId != null,
            isAddingNoteEnabled = true,
            noteText = confirmation.note,
            noteCategory = order?.noteCategory,
        )
    }
}
