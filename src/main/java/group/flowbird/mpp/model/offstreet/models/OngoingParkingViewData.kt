package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.NoteCategory

/**
 * What a row of the ongoing sessions list shows about one order. Times are the backend's UTC
 * strings, shown in [timezone]; [isBookmarked] turns true once the order is bookmarked.
 */
data class OngoingParkingViewData(
    val orderId: String,
    val type: ProductType? = null,
    var isBookmarked: Boolean? = null,
    val isExtendable: Boolean? = null,
    val pos: String? = null,
    val userType: String? = null,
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
    val pndNumber: String? = null,
    val pndLabel: String = "",
    val parkFacility: String? = null,
    val posPostalCode: String? = null,
    val posAddress: String? = null,
    val operatorName: String? = null,
    val noteCategory: NoteCategory = NoteCategory.PRIVATE,
    val pedestrianNavigationActive: Boolean = false,
    val targetLatitude: Double? = null,
    val targetLongitude: Double? = null,
)
