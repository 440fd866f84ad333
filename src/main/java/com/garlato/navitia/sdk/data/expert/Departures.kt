/*
 * Kotlinx-serialization models for a departures response. Every property has a default, so a
 * missing departures, stop_date_time or date-time key decodes to an empty list, a default object
 * or an empty string.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*** A Navitia departures response. */
@Serializable
data class Departures(
  val departures: List<Departure> = emptyList()
)

@Serializable
data class Departure(
  @SerialName("stop_date_time") val stopDateTime: StopDateTime = StopDateTime()
)

@Serializable
data class StopDateTime(
  @SerialName("departure_date_time") val departureDateTime: String = "",
  @SerialName("base_departure_date_time") val baseDepartureDateTime: String = ""
)
