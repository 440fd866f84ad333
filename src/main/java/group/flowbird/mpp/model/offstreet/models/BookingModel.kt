/*
 * Holds one booking's display data: parking site, validity dates, payment card, vehicle and event
 * details, plus a map position and a navigation flag. Only orderId and passNo must be given; every
 * other field defaults to null or false.
 */
package group.flowbird.mpp.model.offstreet.models

import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import java.time.OffsetDateTime

/**
 * Dates and amounts are kept as plain strings, except eventStartTime, which is an OffsetDateTime.
 */
data class BookingModel(
        val orderId: String,
        val parkingName: String?=null,
        val parkingAddress: String?=null,
        val dateFrom: String?=null,
        val dateTo: String?=null,
        val photoLink: String?=null,
        val qrCodeLink: String?=null,
        val purchaseDate: String?=null,
        val cardType: String?=null,
        val cardMaskedPan: String?=null,
        val vehiclePlate: String?=null,
        val vehicleLabel: String?=null,
        val vehicleCategory: VehicleCategory?=null,
        val totalAmount: String?=null,
        val currency:String?=null,
        val eventName: String?=null,
        val eventLocationName: String?=null,
        val eventStartTime: OffsetDateTime?=null,
        val passNo: String,
        val posLocation: LatLng? = null,
        val pedestrianNavigationActive: Boolean = false)
