/*
 * Models Navitia places responses. Each Place may carry one embedded object among address, poi,
 * stop area and administrative region, and embedded returns the first present in that order.
 * Coordinates stay strings, so callers convert them to numbers themselves.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*** A Navitia places (auto-completion) response. */
@Serializable
data class Places(
  val places: List<Place> = emptyList()
)

/*** A place; coordinates are those of the embedded object, "lon" and "lat" as strings. */
@Serializable
data class Place(
  val id: String = "",
  val name: String = "",
  @SerialName("embedded_type") val embeddedType: String = "",
  val distance: String? = null,
  val address: Embedded? = null,
  val poi: Embedded? = null,
  @SerialName("stop_area") val stopArea: Embedded? = null,
  @SerialName("administrative_region") val administrativeRegion: Embedded? = null
) {
  /**
   * Shared shape of the four embedded kinds. houseNumber stays -1 when the JSON has none, and
   * coord may be null.
   */
  @Serializable
  data class Embedded(
    val id: String = "",
    val name: String = "",
    val label: String = "",
    @SerialName("house_number") val houseNumber: Int = -1,
    val coord: Coord? = null,
    @SerialName("administrative_regions") val administrativeRegions: List<Region> = emptyList()
  )

  /**
   * Longitude and latitude as text, empty when absent.
   */
  @Serializable
  data class Coord(val lon: String = "", val lat: String = "")

  /**
   * An administrative region holding the place, with its zip code and level.
   */
  @Serializable
  data class Region(val id: String = "", val name: String = "", @SerialName("zip_code") val zipCode: String = "", val level: Int = 0)

  /*** The object the place stands for. */
  val embedded: Embedded?
    get() = address ?: poi ?: stopArea ?: administrativeRegion
}
