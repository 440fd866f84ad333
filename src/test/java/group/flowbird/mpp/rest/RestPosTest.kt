/*
 * Queries a facility's zones by number, by name or with no filter, and snow emergencies by a
 * latitude and longitude box.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.snow.EmergencyClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RestPosTest {

    private val backend: BackendServer = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun zonesOfAFacilityAreFoundByNumberOrName() = runBlocking {
        assertEquals(listOf("101"), Rest.getPos(1, "101", "en").body()!!.poses!!.map { it.posNumber })
        assertEquals(listOf("P1"), Rest.getPos(1, "opera", null).body()!!.poses!!.map { it.posNumber })
        assertEquals(3, Rest.getPos(1, null, null).body()!!.poses!!.size)
        // Facility 2 has no zone 101, so the answer is an empty list rather than an error.
        assertEquals(0, Rest.getPos(2, "101", null).body()!!.poses!!.size)
    }

    @Test
    fun snowEmergenciesAreThoseInsideTheMapBox() = runBlocking {
        val springfield = Rest.getSnowEmergency(44.9, -93.4, 45.1, -93.1, 1).body()!!
        assertEquals(EmergencyClass.SNOW_EMERGENCY, springfield.single().emergencyClass)
        // A box around another area finds no emergency.
        assertEquals(0, Rest.getSnowEmergency(48.8, 2.3, 48.9, 2.4, 1).body()!!.size)
    }
}
