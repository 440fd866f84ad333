package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.arrive.Vehicle

/**
 * What a row of the ongoing sessions list shows about one order. Times are the backend's UTC
 * strings, shown in [timezone]; [isBookmarked] turns true once the order is bookmarked;
 * [consumedTime] is the time parked so far (start-stop sessions).
 */
data class OngoingParkingViewData(
    val orderId: String,
    val type: ProductType? = null,
    var isBookmarked: Boolean? = null,
    val isExtendable: Boolean = false,
    val pos: String? = null,
    val userType: String? = null,
    val vehicle: Vehicle = Vehicle(),
    val startTime: String? = null,
    val endTime: String? = null,
    val timezone: String = "UTC",
    val duration: String? = null,
    val freeDuration: String? = null,
    val parkingAmount: String? = null,
    val totalAmount: String? = null,
    val currencyCode: String = "EUR",
    val interParkingTheme: Boolean = false,
    val space: String? = null,
    val posAlternateName: String? = null,
    val pndNumber: String = "",
    val pndLabel: String = "",
    val parkFacility: String? = null,
    val posPostalCode: String? = null,
    val posAddress: String? = null,
    val operatorName: String? = null,
    val noteCategory: NoteCategory = NoteCategory.PRIVATE,
    val pedestrianNavigationActive: Boolean = false,
    val targetLatitude: Double? = null,
    val targetLongitude: Double? = null,
    val consumedTime: DateHolder? = null,
)
