/*
 * Serializable record holding one integer, encoded and decoded under the name "executions".
 */
package io.obrilia.android.hscardscan.framework.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RepeatingTaskStatistics(
    @SerialName("executions") val executions: Int,
)
