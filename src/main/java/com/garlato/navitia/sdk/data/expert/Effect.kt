package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * What the unavailability does to travellers, as free text with its label.
 */
@Serializable
data class Effect(
  val label: String = ""
)
