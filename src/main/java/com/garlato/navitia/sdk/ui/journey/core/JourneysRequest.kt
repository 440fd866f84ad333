/*
 * Holds a journeys search as mutable, parcelable state: each endpoint is an id with its label, or
 * a coordinate string, plus the date, what it means, the traveler's profile and data freshness. An
 * endpoint counts as unset when both its id and coordinates are blank, which hasOrigin and
 * hasDestination test; reverse swaps the endpoints in place. The nested enums carry the text value
 * of each option.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.os.Parcelable
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneyPlace
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A journeys search: its endpoints (id and label, or coordinates "lon;lat"), the date and what
 * it means, and the traveler's profile. A null dateTime means now.
 */
@Parcelize
data class JourneysRequest(
    var originId: String = "",
    var originLabel: String = "",
    var originCoordinates: String = "",
    var destinationId: String = "",
    var destinationLabel: String = "",
    var destinationCoordinates: String = "",
    var dateTime: DateTime? = null,
    var dateTimeRepresents: DateTimeRepresents = DateTimeRepresents.DEPARTURE,
    var travelerType: TravelerType = TravelerType.STANDARD,
    var walkingSpeed: Float = 1.0f,
    var wheelchair: Boolean = false,
    var bike: Boolean = false,
    var dataFreshness: DataFreshness = DataFreshness.REALTIME
) : Parcelable {

    /**
     * Tells whether dateTime is the wanted departure or arrival time; value is the text form of
     * the choice.
     */
    enum class DateTimeRepresents(val value: String) {
        DEPARTURE("departure"),
        ARRIVAL("arrival")
    }

    enum class TravelerType(val value: String) {
        STANDARD("standard"),
        SLOW("slow_walker"),
        FAST("fast_walker"),
        LUGGAGE("luggage"),
        WHEELCHAIR("wheelchair")
    }

    enum class DataFreshness(val value: String) {
        BASE_SCHEDULE("base_schedule"),
        REALTIME("realtime")
    }

    /*** A search towards [destination] alone; the origin is chosen later. */
    constructor(destination: JourneyPlace) : this(destinationId = destination.id, destinationLabel = destination.name)

    /**
     * Either the id or the coordinates is enough; a label alone is not, so a request that only has
     * labels reports no origin.
     */
    fun hasOrigin(): Boolean = originId.isNotBlank() || originCoordinates.isNotBlank()

    fun hasDestination(): Boolean = destinationId.isNotBlank() || destinationCoordinates.isNotBlank()

    /**
     * Swaps origin and destination.
     */
    fun reverse() {
        // The three origin fields are saved first because the next three lines overwrite them;
        // each label moves with its id and coordinates so they stay paired.
        val id = originId
        val label = originLabel
        val coordinates = originCoordinates
        originId = destinationId
        originLabel = destinationLabel
        originCoordinates = destinationCoordinates
        destinationId = id
        destinationLabel = label
        destinationCoordinates = coordinates
    }
}
