/*
 * Tests the vehicle view models against the backend from startBackend: adding a vehicle, finding a
 * duplicate plate, editing the server list, the electric plate lookup, and updating a stored
 * vehicle. Each test calls a view model and polls its LiveData with await. Lists get an empty
 * observer first so they keep updating. Server state is checked directly through Rest.
 */
package group.flowbird.mpp.viewModel.vehicle

import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleViewModelsTest {

    private val backend = startBackend()
    private val screen = Screen()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun addVehicleCreatesTheVehicleAndFindsOrRejectsADuplicatePlate() {
        screen.signedIn("val@example.com")
        val add = screen.viewModel<AddVehicleViewModel>()
        add.createVehicle(NotIdentifiedVehicle("Car", "ab-123-cd", "FR", null, "CAR"))
        val created = await { add.createdVehicle.value }
        // The plate comes back normalised: ab-123-cd, lower case with dashes, becomes AB123CD.
        assertEquals("AB123CD", created.plate)
        // The created vehicle is stored on the device, where the vehicle list reads it.
        val list = screen.viewModel<VehicleListViewModel>()
        // An empty observer keeps vehicles active while await reads its value.
        list.vehicles.observeForever {}
        assertEquals(listOf(created.id), await { list.vehicles.value?.takeIf { it.isNotEmpty() } }.map { it.id })

        // The lookup finds the stored AB123CD from the lower-case ab123cd.
        add.getDuplicateVehicle("ab123cd", null, null)
        assertEquals(created.id, await { add.duplicateVehicle.value }.id)
        add.createVehicle(NotIdentifiedVehicle("Again", "AB123CD", "FR", null, "CAR"))
        // Creating the same plate again is refused with 409, reported on callError.
        assertEquals(409, await { add.callError.value }.errorCode)
    }

    @Test
    fun editListLoadsTheServerVehiclesAndDeletesOnServerAndDevice() {
        val customer = screen.signedIn("vic@example.com")
        runBlocking {
            for (plate in listOf("AA1", "BB2")) Rest.addVehicle(customer.login, IdentifiedVehicle(0, plate, plate, "FR", null, "CAR"))
        }
        val edit = screen.viewModel<EditVehicleListViewModel>()
        edit.vehicles.observeForever {}
        edit.refreshVehicles()
        // takeIf waits for both server vehicles, not an earlier empty or partial list.
        val shown = await { edit.vehicles.value?.takeIf { it.size == 2 } }

        // Only AA1 is deleted; the server then holds only BB2, and the view model's list follows.
        edit.deleteVehicles(shown.filter { it.plate == "AA1" })
        assertTrue(await { edit.deleteResult.value } is HttpResult.Success)
        assertEquals(listOf("BB2"), runBlocking { Rest.getVehicles(customer.login, 1).body()!!.map { it.plate } })
        assertEquals(listOf("BB2"), await { edit.vehicles.value?.takeIf { it.size == 1 } }.map { it.plate })
    }

    @Test
    fun registryLookupMarksAnElectricPlate() {
        val add = screen.viewModel<AddVehicleViewModel>()
        // No sign-in here: the lookup runs without a customer.
        add.evPlateLookup("EL42AB", "FR")
        // takeIf makes await wait for true, since false or null keep it polling, and ten seconds
        // without true fail the test.
        await { add.isEVPlate.value?.takeIf { it } }
    }

    @Test
    fun editedVehicleKeepingItsPlateIsNoDuplicateAndIsSaved() {
        val customer = screen.signedIn("vin@example.com")
        val stored = runBlocking { Rest.addVehicle(customer.login, IdentifiedVehicle(0, "Car", "AA1", "FR", null, "CAR")).body()!! }
        val edit = screen.viewModel<AddVehicleViewModel>()
        val checks = mutableListOf<IdentifiedVehicle?>()
        // Every value posted is recorded, null included, since value alone cannot tell a null
        // answer from no answer yet.
        edit.duplicateVehicle.observeForever { checks += it }
        edit.getDuplicateVehicle("AA1", null, stored)
        // The stored vehicle passed as the one being edited keeps its own plate from counting as a
        // duplicate, so the single answer is null.
        assertEquals(listOf<IdentifiedVehicle?>(null), await { checks.takeIf { it.isNotEmpty() } })

        edit.updateVehicle(stored.copy(label = "Family car"))
        assertEquals("Family car", await { edit.updatedVehicle.value }.label)
        // The new label is saved on the server as well as returned.
        assertEquals("Family car", runBlocking { Rest.getVehicles(customer.login, 1).body()!!.single().label })
    }
}
