package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Why an equipment or a line is unavailable, as free text with its label.
 */
@Serializable
data class Cause(
  val label: String = ""
)
