package group.flowbird.mpp.model.pojo.map

import java.io.Serializable

/** A city/operator area of the brand, with its zones (POS) served by the backend. */
data class ParkFacility(
    val id: String? = null,
    val parkFacilityId: Double? = null,
    val name: String = "",
    val description: String? = null,
    val img: String? = null,
    val logo: String? = null,
    val companyColor: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val country: String? = null,
    val zipCode: String? = null,
    val timeZone: String? = null,
) : Serializable
