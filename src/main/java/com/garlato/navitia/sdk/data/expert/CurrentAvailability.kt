/*
 * Models an availability record decoded with kotlinx.serialization; every field has a default, so
 * JSON missing any key still decodes.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentAvailability(
  val status: Status? = null,
  val periods: List<Period> = emptyList(),
  @SerialName("updated_at") val updatedAt: String = "",
  val cause: Cause? = null,
  val effect: Effect? = null
  ) {
  /**
   * Each constant decodes from its SerialName string, and value repeats that string for use
   * outside serialization.
   */
  @Serializable
  enum class Status(val value: String) {
    @SerialName("unknown") UNKNOWN("unknown"),
    @SerialName("available") AVAILABLE("available"),
    @SerialName("unavailable") UNAVAILABLE("unavailable");
  }
}
