/*
 * Turns a text query into place suggestions by calling Navitia's places endpoint for the current
 * coverage and mapping each result to an AutoCompletionItemModel.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.data.expert.Place
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject

class ExpertAutoCompletionRepository @Inject constructor() : AutoCompletionRepository {

    /**
     * Only the four types in PLACE_TYPES are requested, and results keep the order the API returns
     * them in.
     */
    override suspend fun fetchPlaces(query: String): List<AutoCompletionItemModel> =
        ExpertApi.client.placesApi
            .getCoverageRegionPlaces(ExpertApi.coverage, query, PLACE_TYPES)
            .places
            .map { it.toModel() }

    private fun Place.toModel(): AutoCompletionItemModel {
        val embedded = embedded
        // Coordinates arrive as strings; if either is missing or unparsable, coords is null, since
        // both are needed.
        val lon = embedded?.coord?.lon?.toDoubleOrNull()
        val lat = embedded?.coord?.lat?.toDoubleOrNull()
        // The most local region (the city) carries the name and the zip code.
        val city = embedded?.administrativeRegions?.maxByOrNull { it.level }
        // A blank embedded name falls back to the place name, and houseNumber is -1 when absent.
        // roadName is set only for addresses, and an unknown embedded type gives a null type.
        return AutoCompletionItemModel(
            address = embedded?.label ?: name,
            coords = if (lon != null && lat != null) LatLng(lat, lon) else null,
            city = city?.name.orEmpty(),
            distance = distance,
            houseNumber = embedded?.houseNumber ?: -1,
            id = id,
            name = embedded?.name?.ifBlank { null } ?: name,
            osmRegionId = city?.id.orEmpty(),
            postalCode = city?.zipCode.orEmpty(),
            roadName = if (embeddedType == "address") embedded?.name.orEmpty() else "",
            type = when (embeddedType) {
                "address" -> AutoCompletionType.ADDRESS
                "administrative_region" -> AutoCompletionType.ADMINISTRATIVE_REGION
                "poi" -> AutoCompletionType.POI
                "stop_area" -> AutoCompletionType.STOP_AREA
                else -> null
            }
        )
    }

    private companion object {
        /**
         * These are also the only strings the type mapping in toModel recognises.
         */
        val PLACE_TYPES = listOf("address", "administrative_region", "poi", "stop_area")
    }
}
