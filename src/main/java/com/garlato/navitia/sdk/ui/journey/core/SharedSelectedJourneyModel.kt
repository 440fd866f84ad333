package com.garlato.navitia.sdk.ui.journey.core

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

/**
 * The journey picked on the roadmap screen, as handed to the host.
 */
data class SharedSelectedJourneyModel(
    val sections: List<SectionModel>
) {
    /**
     * @param distance the section's length in meters
     */
    data class SectionModel(
        val departureTime: DateTime,
        val arrivalTime: DateTime,
        val departureCoordinates: LatLng?,
        val arrivalCoordinates: LatLng?,
        val distance: Int,
        val additionalInformation: AdditionalInformation? = null
    ) {
        sealed class AdditionalInformation

        /**
         * A car park on the way; encodedData is the car park's link as given by Navitia.
         */
        data class CarParkingSectionModel(val encodedData: String?) : AdditionalInformation()
    }
}
