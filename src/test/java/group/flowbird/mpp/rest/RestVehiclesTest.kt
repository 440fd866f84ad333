/*
 * Adds vehicles up to the per-customer limit of five, checks how plates are normalised and which
 * vehicle is the default, then deletes one.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RestVehiclesTest {

    private val backend: BackendServer = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun vehiclesAreStoredUpToTheLimit() = runBlocking {
        val customer = signUp("dan@example.com", "secret1")
        signAs(customer.login, "secret1")
        for (i in 1..5) {
            val added = Rest.addVehicle(customer.login, IdentifiedVehicle(0, "Car $i", "ab-12$i-cd", "FR", null, "CAR"))
            // Plates are upper-cased and lose their hyphens: for i = 3, "ab-123-cd" comes back as
            // "AB123CD".
            assertEquals("AB12${i}CD", added.body()!!.plate)
        }
        // A sixth vehicle goes over the limit and is refused with VEHICLE_LIMIT_IS_REACHED.
        val sixth = BaseRepository.safeApiCall {
            Rest.addVehicle(customer.login, IdentifiedVehicle(0, "Van", "VAN1", "FR", null, "VAN"))
        } as HttpResult.Error
        assertEquals(ErrorWording.VEHICLE_LIMIT_IS_REACHED, sixth.parkeonApiError.errorWording)

        val listed = Rest.getVehicles(customer.login, 1).body()!!
        assertEquals(5, listed.size)
        // The first vehicle listed is the default one.
        assertTrue(listed.first().default)
        assertEquals(204, Rest.deleteVehicle(customer.login, listed.first().id).code())
        assertEquals(4, Rest.getVehicles(customer.login, 1).body()!!.size)
    }
}
