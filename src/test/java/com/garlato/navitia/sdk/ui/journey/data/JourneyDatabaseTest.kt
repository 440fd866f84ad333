package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JourneyDatabaseTest {
    @Test
    fun placesKeepTheirLines() = runBlocking {
        // The database lives in memory, so nothing outlives the test. Main-thread queries are
        // allowed because the DAO is called directly on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JourneyDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.historyDao()

        dao.insert(AutoCompletionEntity(navitiaAutoCompletionId = "stop:1", address = "Place", coverage = "fr-idf", lat = 48.8, lon = 2.3,
            osmRegionId = "r", name = "Châtelet", type = "stop_area"))
        dao.insert(listOf(
            LineEntity(navitiaId = "line:1", code = "1", color = "FFCD00", coverage = "fr-idf", commercialMode = "Metro", physicalMode = "Metro", textColor = "000000"),
            LineEntity(navitiaId = "line:4", code = "4", color = "BB4D98", coverage = "fr-idf", commercialMode = "Metro", physicalMode = "Metro", textColor = "FFFFFF"),
        ))
        dao.insert(AutoCompletionLinesCrossRefEntity("stop:1", "line:4", "fr-idf"))

        val place = dao.findAutoCompletions("fr-idf").single()
        assertEquals("Châtelet", place.autoCompletion.name)
        assertEquals(listOf("4"), place.lines.map { it.code })
        assertEquals(listOf("1", "4"), dao.findLines("fr-idf").map { it.code })

        dao.deleteAutoCompletionLine("stop:1", "line:4")
        assertTrue(dao.findAutoCompletions("fr-idf").single().lines.isEmpty())
        db.close()
    }
}
