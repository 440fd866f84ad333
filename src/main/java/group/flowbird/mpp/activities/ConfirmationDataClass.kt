package group.flowbird.mpp.activities

import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the confirmation screen shows for a confirmed order, already formatted, and the fragment
 * that shows it ([fragmentCanonicalName]). A null value hides its row.
 */
@Parcelize
data class ConfirmationDataClass(
    val fragmentCanonicalName: String,
    val ticketMode: TicketMode = TicketMode.CREATE,
    val productType: ProductType? = null,
    val orderId: String? = null,
    val ticketId: String? = null,
    val ticketDisplayId: String? = null,
    val country: String? = null,
    val city: String? = null,
    val posLabel: String? = null,
    val posClassType: PosClassType? = null,
    val zoneNumber: String? = null,
    val space: String? = null,
    val vehiclePlate: String? = null,
    val vehicleCategory: VehicleCategory? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: String? = null,
    val durationDateHolder: @RawValue DateHolder? = null,
    val paidAndFreeDateHolder: @RawValue DateHolder? = null,
    val rate: String? = null,
    val redeemCode: String? = null,
    val amount: Double? = null,
    val price: String? = null,
    val paymentKind: String? = null,
    val customCardMaskedNumber: String? = null,
    val numberOfProducts: Double? = null,
    val lttType: String? = null,
    val isAutoRenewal: Boolean? = null,
    val fpsNumber: String? = null,
    val isFpsActive: Boolean = false,
    val chargeConsumption: String? = null,
    val evAmount: String? = null,
    val parkingAmount: String? = null,
    val evFeeAmount: String? = null,
    val confirmationTitleString: String? = null,
    val confirmationSecondaryTitleString: String? = null,
    val finishButtonCustomTitle: String? = null,
    val iconResId: Int? = null,
    val differentFinishButtonColor: Int? = null,
    val differentAccentColor: Int? = null,
    val differentValuesColor: Int? = null,
    val isBookmarked: Boolean? = null,
    val hideBookmarkButton: Boolean? = false,
    val isAddingNoteEnabled: Boolean? = null,
    var noteText: String? = null,
    val noteCategory: NoteCategory? = null,
    val downloadLinkLabel: String? = null,
    val downloadLink: String? = null,
    val supportNumber: String? = null,
    val smoothMessage: String? = null,
    val afterPayUidForUpdate: String? = null,
    var bannerText: String? = null,
) : Parcelable
