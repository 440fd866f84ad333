package group.flowbird.mpp.rest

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
        assertEquals(0, Rest.getPos(2, "101", null).body()!!.poses!!.size)
    }
}
