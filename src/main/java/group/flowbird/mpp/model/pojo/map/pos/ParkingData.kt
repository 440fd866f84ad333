package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The car-park part of a [Pos]: address, operator, price, photos, options and availability. */
@Parcelize
data class ParkingData(
    val address: String? = null,
    val region: String? = null,
    val postalCode: String? = null,
    val operatorName: String? = null,
    val description: String? = null,
    val disclaimers: List<String>? = null,
    val hours: String? = null,
    val currency: String? = null,
    val amount: String? = null,
    val cancellableMessage: String? = null,
    val isExtendable: Boolean = false,
    /** false for a car park that is not booked through the app */
    val isMobile: Boolean = true,
    val images: List<Images>? = null,
    val serviceOptions: List<ServiceOptions>? = null,
    val additions: List<Addition>? = null,
    val tariffInformation: TariffInformation? = null,
    val space: SpaceAvailability? = null,
) : Parcelable {

    val spaceAvailability: SpaceAvailability? get() = space

    /** A group of bookable add-ons (e.g. vehicle sizes, general options); a required one must be picked. */
    @Parcelize
    data class Addition(val name: String? = null, val options: List<GeneralOption>? = null, val required: Boolean = false) : Parcelable
}
