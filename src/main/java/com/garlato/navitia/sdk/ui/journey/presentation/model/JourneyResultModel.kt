package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import kotlinx.parcelize.Parcelize

/**
 * A journey of the results list.
 *
 * @property travelDuration the duration in seconds, -1 when unknown
 */
@Parcelize
data class JourneyResultModel(
    val journeyId: String,
    val travelId: String,
    val travelDuration: Int,
    val departure: String,
    val arrival: String,
    val hasRealTime: Boolean = false,
    val journeyType: JourneyType = JourneyType.TRANSPORTS,
    val bikeJourneyType: BikeJourneyType = BikeJourneyType.NONE,
    val sections: List<SectionModel> = emptyList()
) : Parcelable
