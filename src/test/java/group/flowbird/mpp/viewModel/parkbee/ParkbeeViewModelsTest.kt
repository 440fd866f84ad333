/*
 * Checks that opening a pedestrian door through PedestrianDoorSelectionViewModel depends on the
 * session's state on the backend from startBackend. A session prepared in P1 but not confirmed is
 * refused with error 409. Once the order is confirmed on the billing account, the same call ends
 * in DataState.Success.
 */
package group.flowbird.mpp.viewModel.parkbee

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParkbeeViewModelsTest {

    private val backend = startBackend()
    private val screen = Screen()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun pedestrianDoorOpensOnlyWhileTheSessionRuns() {
        screen.signedIn("door@example.com")
        val session = runBlocking { Rest.prepareOrder(Order(pos = "P1", vehiclePlate = "AB123CD", durationMinutes = 60)).body()!! }
        val doors = screen.viewModel<PedestrianDoorSelectionViewModel>()
        // The door is selected first, because openDoor is then given only the session's short id.
        doors.selectDoor(Doors(id = "1", name = "Main entrance"))
        doors.openDoor(session.shortId!!, null)
        assertEquals(409, await { doors.doorDataState.value as? DataState.Error }.parkeonApiError.errorCode)

        runBlocking { Rest.orderConfirmationBillingAccountCall(session, null, false, false) }
        doors.openDoor(session.shortId!!, null)
        await { doors.doorDataState.value as? DataState.Success }
    }
}
