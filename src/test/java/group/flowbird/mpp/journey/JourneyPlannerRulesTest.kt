/*
 * Calls the journey planner's repositories and use cases directly against a local planner server,
 * without any screens. It covers journeys grouped by type, roadmap lookup by ids, the bike-sharing
 * favourite lookup, and the place and search history. The server starts with each test instance,
 * configure points the planner's base URL at it, and close resets the URL and stops the server, so
 * each test talks to its own server.
 */
package group.flowbird.mpp.journey

import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.JourneyPlannerServer

/** The rules the journey planner rests on: how the journeys found fill the tabs and the roadmap, and the search history. */
@RunWith(RobolectricTestRunner::class)
class JourneyPlannerRulesTest {

    private val planner = JourneyPlannerServer(0).start()

    @Before
    fun configure() {
        NavitiaJourneyPlanner.baseUrl = planner.url
        // The instance is not kept; the tests rely only on what building it sets up.
        NavitiaJourneyPlanner(RuntimeEnvironment.getApplication(), JourneyEnvironment.CUS)
    }

    @After
    fun close() {
        // Resetting the base URL keeps later tests from reaching this stopped server.
        NavitiaJourneyPlanner.baseUrl = null
        planner.stop()
    }

    @Test
    fun journeysFillTheTabsByTheirSectionsInTheOrderFoundAndTheRoadmapShowsThePickedOne() = runBlocking {
        // The departure time is fixed in the planner's default time zone.
        val request = JourneysRequest(
            originId = "stop_area:DET:grand_circus", originLabel = "Grand Circus Park",
            destinationId = "poi:DET:dia", destinationLabel = "Detroit Institute of Arts",
            dateTime = DateTime(2026, 12, 16, 8, 0, DateTimeZone.forID(NavitiaJourneyPlanner.DEFAULT_TIMEZONE))
        )
        // Asking for walking and car direct paths adds the WALK and CAR tabs beside the transports
        // tab, and no other tab appears.
        val params = JourneysRequestParams(directPathModes = mutableSetOf("walking", "car"))
        val repository = ExpertJourneyRepository()
        val journeys = FetchJourneysUseCase(repository)(request, params).journeys

        assertEquals(setOf(JourneyType.TRANSPORTS, JourneyType.WALK, JourneyType.CAR), journeys.keys)
        val transports = journeys.getValue(JourneyType.TRANSPORTS)
        // More than one transport journey is needed for the second-journey roadmap check below.
        assertTrue(transports.size > 1)
        // The best journey, arriving first, leads the tab; each one rides a line and keeps its steps in order.
        assertEquals(transports.sortedBy { it.arrival }, transports)
        transports.forEach { journey ->
            assertTrue(journey.sections.any { it.type == SectionType.PUBLIC_TRANSPORT && it.line?.code?.isNotBlank() == true })
            // A journey's departure and arrival equal those of its first and last sections.
            assertEquals(journey.departure, journey.sections.first().departure)
            assertEquals(journey.arrival, journey.sections.last().arrival)
            assertEquals("Detroit Institute of Arts", journey.sections.last().to)
        }
        // The walking tab holds exactly one journey, and it has no public transport section.
        assertTrue(journeys.getValue(JourneyType.WALK).single().sections.none { it.type == SectionType.PUBLIC_TRANSPORT })

        // A later journey of the same trip opens its own roadmap, not the first one's.
        val picked = transports[1]
        // Journeys from one search share a travelId, so only journeyId tells the picked one apart.
        assertEquals(transports[0].travelId, picked.travelId)
        assertEquals(picked, FetchRoadmapUseCase(repository)(request, params, picked.travelId, picked.journeyId))
    }

    @Test
    fun aBikeSharingFavoriteFoundByTheBikeSearchIsStillOffered() = runBlocking {
        val request = JourneysRequest(
            originId = "stop_area:DET:grand_circus", originLabel = "Grand Circus Park",
            destinationId = "poi:DET:dia", destinationLabel = "Detroit Institute of Arts"
        )
        val repository = ExpertJourneyRepository()
        // The bike search asks for bike sharing, and the first BSS journey across all tabs becomes
        // the favourite.
        val favorite = FetchBikeJourneysUseCase(repository)(request, JourneysRequestParams(), BikeJourneyType.BSS)
            .journeys.values.flatten().first { it.bikeJourneyType == BikeJourneyType.BSS }

        // With the final flag set, the lookup by the favourite's travelId still reports it as
        // found.
        assertTrue(FetchFavoriteJourneyUseCase(repository)(request, JourneysRequestParams(), favorite.travelId, true))
    }

    @Test
    fun historyKeepsEachPlaceAndSearchOnce() = runBlocking {
        val history = DatabaseHistoryRepository()
        val places = ExpertAutoCompletionRepository()
        val fetchAutoCompletion = FetchAutoCompletionUseCase(places, history, JourneyBookmarkRepository())
        val saveAutoCompletion = SaveHistoryAutoCompletionUseCase(history)
        // Place suggestions are fetched from the server by typed text, then chosen by name.
        val park = places.fetchPlaces("grand circus").first { it.name == "Grand Circus Park" }
        val museum = places.fetchPlaces("institute").first { it.name == "Detroit Institute of Arts" }
        // The park is saved twice to show it is stored once.
        listOf(park, museum, park).forEach { saveAutoCompletion(it) }

        // Picked places come back, once each, in the order of their ids, before anything is typed.
        val picked = fetchAutoCompletion(null).items.filter { it.id in setOf(park.id, museum.id) }
        // The museum comes first even though the park was saved first.
        assertEquals(listOf(museum.id, park.id), picked.map { it.id })
        // Every history item here has showMenu set.
        assertTrue(picked.all { it.showMenu })

        val saveJourney = SaveHistoryJourneyUseCase(history)
        // The last field joins both place ids with a semicolon, in the direction of travel.
        val search = HistoryJourneyModel(park.name, park.id, museum.name, museum.id, "${park.id};${museum.id}")
        val back = HistoryJourneyModel(museum.name, museum.id, park.name, park.id, "${museum.id};${park.id}")
        listOf(search, back, search).forEach { saveJourney(it) }
        // Only these two searches are kept from the list, which may hold others.
        val saved = FetchSavedJourneysUseCase(history, JourneyBookmarkRepository())().filter { it == search || it == back }
        assertEquals(setOf(search, back), saved.toSet())
        // The size of 2, next to the set check, shows the repeated search was not stored twice.
        assertEquals(2, saved.size)
    }
}
