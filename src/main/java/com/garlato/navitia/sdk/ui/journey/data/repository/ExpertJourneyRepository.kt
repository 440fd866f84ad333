/*
 * Requests journeys from Navitia for the current coverage and turns the answer into the journey
 * screen's model. fetchJourneys builds the call from the request and its parameters. It takes the
 * success body or the decoded error body, then groups the journeys by the tab they belong to. Each
 * journey and section becomes a presentation model; unknown section types are dropped and
 * unparsable colours are replaced by defaults.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import android.content.Context
import android.graphics.Color
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.data.expert.Journeys
import com.garlato.navitia.sdk.data.expert.Section
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneysException
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.LineModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.LinkModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import javax.inject.Inject
import kotlinx.serialization.json.Json
import org.joda.time.format.DateTimeFormat

class ExpertJourneyRepository @Inject constructor() : JourneyRepository {

    @Inject
    lateinit var context: Context

    /**
     * A lenient parser for error bodies, whose extra fields would otherwise make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun fetchJourneys(request: JourneysRequest, params: JourneysRequestParams): JourneysModel {
        // Coordinates are preferred over ids at both ends whenever they are not blank, and a null
        // dateTime sends no formatted value.
        val response = ExpertApi.client.journeysApi.getCoverageRegionJourneys(
            region = ExpertApi.coverage,
            from = request.originCoordinates.ifBlank { request.originId },
            to = request.destinationCoordinates.ifBlank { request.destinationId },
            datetime = request.dateTime?.let { DateTimeFormat.forPattern(NAVITIA_DATE_TIME).print(it) },
            datetimeRepresents = request.dateTimeRepresents.value,
            travelerType = request.travelerType.value,
            wheelchair = request.wheelchair,
            dataFreshness = request.dataFreshness.value,
            firstSectionMode = params.firstSectionModes.toList(),
            lastSectionMode = params.lastSectionModes.toList(),
            directPathMode = params.directPathModes.toList(),
            forbiddenUris = params.forbiddenUris.toList(),
            addPoiInfos = params.addPoiInfos.toList()
        )
        // When the call failed, the error body is read as Journeys; if that decoding throws, body
        // ends as null.
        val body = response.body()
            ?: response.errorBody()?.string()?.let { runCatching { json.decodeFromString(Journeys.serializer(), it) }.getOrNull() }
        // Either no readable body or an error field throws, carrying the error id or null.
        if (body == null || body.error != null) throw JourneysException(body?.error?.id)

        // Journeys are grouped by tab, so a tab with no journey has no key in the map. Links whose
        // type matches no LinkType name, compared ignoring case, are dropped.
        return JourneysModel(
            origin = request.originLabel,
            destination = request.destinationLabel,
            hasRealTimeRequested = request.dataFreshness == JourneysRequest.DataFreshness.REALTIME,
            journeys = body.journeys.groupBy { it.journeyType() }.mapValues { (_, journeys) -> journeys.map { it.toModel() } },
            requestTimestamp = System.currentTimeMillis(),
            links = body.links.mapNotNull { link ->
                LinkType.values().firstOrNull { it.name.equals(link.type, true) }?.let { LinkModel(it, link.href) }
            }
        )
    }

    /*** Journeys with public transport go to the transports tab; the others by their direct path mode. */
    private fun Journey.journeyType(): JourneyType {
        if (sections.any { it.type == "ridesharing" || it.mode == "ridesharing" }) return JourneyType.RIDESHARING
        if (sections.any { it.type == "public_transport" || it.type == "on_demand_transport" }) return JourneyType.TRANSPORTS
        // For example, modes walking and car give CAR, while walking plus a section whose type
        // starts with bss gives BIKE; walking alone falls through to WALK.
        val modes = sections.mapNotNull { it.mode }.toSet()
        return when {
            "car" in modes -> JourneyType.CAR
            "bike" in modes || "bss" in modes || sections.any { it.type.startsWith("bss") } -> JourneyType.BIKE
            else -> JourneyType.WALK
        }
    }

    /**
     * journeyId is the hash of departure, arrival and the section ids, so it can be negative.
     * travelId joins type:mode pairs: sections typed public_transport with no mode and
     * street_network with mode walking give "public_transport:|street_network:walking".
     */
    private fun Journey.toModel() = JourneyResultModel(
        journeyId = "$departureDateTime-$arrivalDateTime-${sections.joinToString("-") { it.id }}".hashCode().toString(),
        // The same trip found again (e.g. from a favorite) keeps its travel id: its modes and sections.
        travelId = sections.joinToString("|") { "${it.type}:${it.mode.orEmpty()}" },
        travelDuration = duration,
        departure = departureDateTime,
        arrival = arrivalDateTime,
        hasRealTime = sections.any { it.dataFreshness == "realtime" },
        journeyType = journeyType(),
        bikeJourneyType = when {
            // BSS is tested before BIKE, so a journey that mixes both counts as BSS.
            sections.any { it.mode == "bss" || it.type.startsWith("bss") } -> BikeJourneyType.BSS
            sections.any { it.mode == "bike" } -> BikeJourneyType.BIKE
            else -> BikeJourneyType.NONE
        },
        sections = sections.mapNotNull { it.toModel() }
    )

    /*** The section as the roadmap shows it; a type the app does not know is left out. */
    private fun Section.toModel(): SectionModel? {
        // Types are matched on typeName, and the caller's mapNotNull removes a null result; an
        // unmatched mode only leaves mode null.
        val sectionType = SectionType.values().firstOrNull { it.typeName == type } ?: return null
        // Endpoint names prefer the embedded object's name, then the place's own name, then empty.
        // A line is built only when display informations exist, with ids taken from the first link
        // of each type or left empty.
        return SectionModel(
            type = sectionType,
            mode = SectionMode.values().firstOrNull { it.modeName == mode },
            from = from?.embedded?.name ?: from?.name.orEmpty(),
            to = to?.embedded?.name ?: to?.name.orEmpty(),
            departure = departureDateTime,
            arrival = arrivalDateTime,
            duration = duration,
            line = displayInformations?.let { display ->
                LineModel(
                    id = links.firstOrNull { it.type == "line" }?.id.orEmpty(),
                    code = display.code,
                    color = color(display.color, Color.GRAY),
                    colorHex = display.color,
                    textColor = color(display.textColor, Color.WHITE),
                    textColorHex = display.textColor,
                    commercialModeId = links.firstOrNull { it.type == "commercial_mode" }?.id.orEmpty(),
                    physicalModeId = links.firstOrNull { it.type == "physical_mode" }?.id.orEmpty()
                )
            }
        )
    }

    /**
     * The hex arrives without a leading #, so "FF0000" becomes "#FF0000"; an empty or malformed
     * value makes parseColor throw, and the default is used.
     */
    private fun color(hex: String, default: Int): Int = runCatching { Color.parseColor("#$hex") }.getOrDefault(default)

    private companion object {
        // Navitia's compact date-time form, with no separators except the literal T.
        const val NAVITIA_DATE_TIME = "yyyyMMdd'T'HHmmss"
    }
}
