/*
 * Maps the backend's cls strings to constants. Gson reads them through the SerializedName values,
 * and cls keeps the same string for code.
 */
package group.flowbird.mpp.model.pojo.map.pos

import com.google.gson.annotations.SerializedName

/** A zone's class as the backend names it in `cls`. */
enum class PosClassType(val cls: String) {
    /**
     * Gson reads a cls string that matches no constant as null instead of failing.
     */
    @SerializedName("onstreet") ON_STREET("onstreet"),
    @SerializedName("offstreet") OFF_STREET("offstreet"),
    @SerializedName("bus") BUS("bus"),
    @SerializedName("servicedays") SERVICE_DAYS("servicedays"),
    @SerializedName("evcharging") EV_CHARGING("evcharging"),
    @SerializedName("accessible") ACCESSIBLE("accessible"),
    @SerializedName("smartdelivery") SMART_DELIVERY("smartdelivery"),
}
