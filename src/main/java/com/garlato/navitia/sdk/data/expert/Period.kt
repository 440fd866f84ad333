package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * A Navitia period, with begin and end as Navitia date-times ("yyyyMMdd'T'HHmmss").
 */
@Serializable
data class Period(
  val begin: String = "",
  val end: String = ""
)
