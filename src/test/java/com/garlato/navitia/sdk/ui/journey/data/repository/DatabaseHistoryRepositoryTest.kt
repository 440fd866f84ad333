/*
 * Round-trips a journey and a place through DatabaseHistoryRepository. Both are saved and then
 * read back equal to what was saved. Then both are deleted by their ids and are no longer found.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseHistoryRepositoryTest {
    @Test
    fun journeysAndPlacesAreSavedReadAndDeleted() = runBlocking {
        // The host configures the journey module (its coverage) before the history is used.
        NavitiaJourneyPlanner(RuntimeEnvironment.getApplication(), JourneyEnvironment.PROD)
        val repository = DatabaseHistoryRepository()
        // The last argument, "j-1", is the journey's history id, the key that the filter and the
        // delete below use.
        val journey = HistoryJourneyModel("Home", "a", "Work", "b", "j-1")
        val place = AutoCompletionItemModel(address = "1 Main street", coords = LatLng(42.33, -83.05), id = "stop:1", name = "Campus",
            osmRegionId = "r", showMenu = true, type = AutoCompletionType.STOP_AREA)

        repository.saveJourney(journey)
        repository.saveAutoCompletion(place)
        // The history database is the process's own: other tests' searches may stand in it too.
        assertEquals(listOf(journey), repository.fetchJourneys().filter { it.historyId == "j-1" })
        assertEquals(listOf(place), repository.fetchAutoCompletions().filter { it.id == "stop:1" })

        // Deletion goes by the journey's history id and the place's id, the same keys the reads
        // filtered on.
        repository.deleteJourney("j-1")
        repository.deleteAutoCompletion("stop:1")
        assertTrue(repository.fetchJourneys().none { it.historyId == "j-1" })
        assertTrue(repository.fetchAutoCompletions().none { it.id == "stop:1" })
    }
}
