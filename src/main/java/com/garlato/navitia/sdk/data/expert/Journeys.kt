/*
 * Models the Navitia journeys response for kotlinx.serialization. A Journeys holds the found
 * journeys, their links and an optional error. Each Journey splits into sections, and each section
 * can point to places, display information and links. Every field has a default, so a JSON object
 * that lacks a key still decodes, using that default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Navitia journeys response. Date-times are Navitia date-times ("yyyyMMdd'T'HHmmss"); a failed
 * search carries its error instead of journeys.
 */
@Serializable
data class Journeys(
  val journeys: List<Journey> = emptyList(),
  val links: List<Link> = emptyList(),
  val error: ApiError? = null
)

/**
 * One itinerary. Duration stays -1 when the JSON has none, so callers can tell a missing value
 * from a real zero.
 */
@Serializable
data class Journey(
  val duration: Int = -1,
  @SerialName("departure_date_time") val departureDateTime: String = "",
  @SerialName("arrival_date_time") val arrivalDateTime: String = "",
  val type: String = "",
  val status: String = "",
  val sections: List<Section> = emptyList()
)

/**
 * One leg of a journey. Unlike Journey, duration defaults to 0. Mode, freshness, endpoints and
 * display information decode as null when absent.
 */
@Serializable
data class Section(
  val id: String = "",
  val type: String = "",
  val mode: String? = null,
  val duration: Int = 0,
  @SerialName("data_freshness") val dataFreshness: String? = null,
  @SerialName("departure_date_time") val departureDateTime: String = "",
  @SerialName("arrival_date_time") val arrivalDateTime: String = "",
  val from: Place? = null,
  val to: Place? = null,
  @SerialName("display_informations") val displayInformations: DisplayInformations? = null,
  val links: List<Link> = emptyList()
)

/*** How a public transport section's line shows: its code and colours (hex, no "#"). */
@Serializable
data class DisplayInformations(
  val code: String = "",
  val color: String = "",
  @SerialName("text_color") val textColor: String = ""
)

/**
 * A link to a related resource; rel and id decode as null when the JSON leaves them out.
 */
@Serializable
data class Link(
  val type: String = "",
  val href: String = "",
  val rel: String? = null,
  val id: String? = null
)

/**
 * Error block of a failed search, read through Journeys.error.
 */
@Serializable
data class ApiError(
  val id: String = "",
  val message: String = ""
)
