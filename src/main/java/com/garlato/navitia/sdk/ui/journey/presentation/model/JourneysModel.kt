package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize writes every constructor property, including the mutable links, so JourneyType and
 * JourneyResultModel must be parcelable too.
 */
@Parcelize
data class JourneysModel(
    val origin: String,
    val destination: String,
    val hasRealTimeRequested: Boolean,
    val journeys: Map<JourneyType, List<JourneyResultModel>>,
    val requestTimestamp: Long,
    var links: List<LinkModel> = listOf()
) : Parcelable
