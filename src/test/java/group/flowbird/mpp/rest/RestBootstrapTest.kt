/*
 * Checks the startup calls: the version list with its push system, and the trademark with
 * per-country deployment settings. It then checks that initLocalizedBaseUrl, given a platform
 * name, still reaches the test server.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.Version
import group.flowbird.mpp.repository.BaseRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RestBootstrapTest {

    private val backend: BackendServer = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun versionAndTrademarkLoadWithTheirDeploymentCountries() = runBlocking {
        val version = BaseRepository.safeApiCall { Rest.getVersion() } as HttpResult.Success
        assertEquals(Version.PushSystem.BATCH, version.data!!.version.first().pushSystem)

        val trademark = BaseRepository.safeApiCall { Rest.getTrademark() } as HttpResult.Success
        // getDeploymentCountry looks up a country by ISO code, and the !! requires FR to be
        // present.
        val france = trademark.data!!.getDeploymentCountry("FR")!!
        assertEquals("europe", france.platform)
        assertTrue(france.registrationActive!!.contains("flowbird"))

        // A platform name keeps the configured backend, so the next call still reaches it.
        Rest.initLocalizedBaseUrl(france.platform)
        assertTrue(BaseRepository.safeApiCall { Rest.getParkFacilities() } is HttpResult.Success)
    }
}
