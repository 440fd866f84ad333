/*
 * Parcelable result of a journey search that @Parcelize lets Android components pass around:
 * origin and destination labels, the real-time flag, journeys grouped by JourneyType, the request
 * timestamp and mutable links.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.toolbox.model.BasePhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyPhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class JourneysModel(
    val origin: String,
    val destination: String,
    val hasRealTimeRequested: Boolean,
    val journeys: Map<JourneyType, List<JourneyResultModel>>,
    val requestTimestamp: Long,
    var links: List<LinkModel> = listOf()
) : Parcelable {
    /**
     * isTransports builds a set from BasePhysicalMode on each call and tests the mode's id against
     * it, so any other id gives false.
     */
    companion object {
        /*** Whether the physical mode is a public transport one, served by the transports tab. */
        fun isTransports(mode: JourneyPhysicalMode): Boolean = mode.id in BasePhysicalMode.toSet()
    }
}
