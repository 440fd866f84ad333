/*
 * Holds one parking or charging session for display and passes it on as a Parcelable or as JSON.
 * The JSON getter builds a new object on each read from a subset of the fields, and fromJSON reads
 * that subset back. Every property it leaves out, such as pos, userType, the amounts, autoRenewal
 * and evAmount, returns at its default after a round trip.
 */
package group.flowbird.mpp.model.pojo.parking

import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/** An ongoing parking session as the widget and the session screens show it; times are UTC strings. */
@Parcelize
data class ParkingTicket(
    val type: ProductType,
    val startTime: String,
    val endTime: String,
    val timezone: String,
    val pndNumber: String,
    val pndLabel: String,
    val posAlternateName: String? = null,
    val posAddress: String? = null,
    val city: String? = null,
    val posClass: String? = null,
    val vehiclePlate: String? = null,
    val vehicleLabel: String? = null,
    val vehicleCategory: String? = null,
    val isExtendable: Boolean = false,
    val isStoppable: Boolean = false,
    val pos: String? = null,
    val userType: String? = null,
    val duration: String? = null,
    val freeDuration: String? = null,
    val parkingAmount: String? = null,
    val isBookmarked: Boolean? = null,
    val theme: String? = null,
    val pedestrianNavigationActive: Boolean? = null,
    var autoRenewal: Boolean? = null,
    /** The charged energy amount of an EV charging session; null for parking. */
    val evAmount: String? = null,
) : Parcelable {

    /**
     * Kept out of the parcel because it is computed. type is written as its constant so that
     * getTypeByConstant can map it back. Null optional values are left out as keys, since
     * JSONObject.put with null removes the mapping.
     */
    @IgnoredOnParcel
    val JSON: JSONObject
        get() = JSONObject()
            .put("type", type.constant)
            .put("startTime", startTime)
            .put("endTime", endTime)
            .put("timezone", timezone)
            .put("pndNumber", pndNumber)
            .put("pndLabel", pndLabel)
            .put("posAlternateName", posAlternateName)
            .put("posAddress", posAddress)
            .put("city", city)
            .put("posClass", posClass)
            .put("vehiclePlate", vehiclePlate)
            .put("vehicleLabel", vehicleLabel)
            .put("vehicleCategory", vehicleCategory)
            .put("isExtendable", isExtendable)
            .put("isStoppable", isStoppable)

    /**
     * Besides the required keys, a missing pndLabel reads as an empty string, and a missing
     * isExtendable or isStoppable reads as false. A type constant that names no known product
     * throws a JSONException.
     */
    companion object {
        /** Reads back [JSON]; the type, times, zone and pnd are required. */
        @Throws(JSONException::class)
        fun fromJSON(json: JSONObject): ParkingTicket = ParkingTicket(
            type = ProductType.getTypeByConstant(json.getString("type")) ?: throw JSONException("type"),
            startTime = json.getString("startTime"),
            endTime = json.getString("endTime"),
            timezone = json.getString("timezone"),
            pndNumber = json.getString("pndNumber"),
            pndLabel = json.optString("pndLabel"),
            posAlternateName = json.optNullString("posAlternateName"),
            posAddress = json.optNullString("posAddress"),
            city = json.optNullString("city"),
            posClass = json.optNullString("posClass"),
            vehiclePlate = json.optNullString("vehiclePlate"),
            vehicleLabel = json.optNullString("vehicleLabel"),
            vehicleCategory = json.optNullString("vehicleCategory"),
            isExtendable = json.optBoolean("isExtendable"),
            isStoppable = json.optBoolean("isStoppable"),
        )

        // A missing key and a JSON null both give null, since isNull is true for either. Any other
        // value is converted by getString; for example, the number 5 becomes "5".
        private fun JSONObject.optNullString(name: String): String? = if (isNull(name)) null else getString(name)
    }
}
